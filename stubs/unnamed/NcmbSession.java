/*
 * Stand-in for the NIFCLOUD mbaas SDK's login session, which no registry serves: the app only
 * creates it at start; currentUser is the logged-in user (nobody until one logs in).
 */
package unnamed;

public class NcmbSession {
    public String sessionToken;
    public UserSession currentUser;
}
