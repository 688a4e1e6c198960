/*
 * Stand-in for the NIFCLOUD mbaas SDK's installation save, which no registry serves: the
 * installation whose save ErrorRecoveryCallback recovers. Nothing in the app creates it.
 */
package unnamed;

public class SaveHandler {
    public Installation installation;
}
