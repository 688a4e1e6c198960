/*
 * Stand-in for the NIFCLOUD mbaas SDK's login session, which no registry serves: the app only
 * creates it at start; nobody is logged in to mbaas.
 */
package unnamed;

public class NcmbSession {
    public String sessionToken;
}
