/*
 * Stand-in for the NIFCLOUD mbaas SDK's push installation, which no registry serves. Registering
 * needs a push (FCM) token, and this build has no push service, so register answers at once with
 * an error; the installation then has no id (getTarget returns null).
 */
package unnamed;

public class AdHost {
    public static AdHost instance;

    public String installationId;

    public static AdHost getInstance() {
        if (instance == null) {
            instance = new AdHost();
        }
        return instance;
    }

    public void register(ResponseCallback callback) {
        callback.onResponse(new ApiException(new IllegalStateException("No push service in this build")));
    }

    public String getTarget() {
        return installationId;
    }
}
