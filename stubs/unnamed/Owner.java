/*
 * Stand-in for an AdColony SDK internal that no registry serves: the message listener that posts
 * HolderTask with each message; HolderTask hands the message to its target, then refreshes it.
 * Nothing in the app creates it.
 * Under the same name the NIFCLOUD mbaas SDK's installation recovery (ErrorRecoveryCallback):
 * request is the installation whose save found its device token taken; told the installations
 * found with that token (bind, or onError as a find callback), it takes the first one's id and
 * saves the installation again (ReportingCallback drains the waiting callbacks with the id); an
 * error, or no installation found, drains them with the error.
 */
package unnamed;

import java.util.List;

public class Owner implements ApiResultCallback, ItemsReceiver {
    public Target target;
    public Installation request;

    public Owner() {
    }

    public Owner(Installation request) {
        this.request = request;
    }

    public void bind(List<? extends RemoteObject> results, ApiException error) {
        try {
            if (error == null && results != null && !results.isEmpty()) {
                request.setId(results.get(0).getObjectId());
                request.save(new ReportingCallback(this));
                return;
            }
        } catch (ApiException e) {
            error = e;
        }
        SingletonQueue.getInstance().drain(null, error != null ? error : new ApiException("E404001", "No installation found."));
    }

    @Override
    public void onError(List<? extends RemoteObject> results, ApiException error) {
        bind(results, error);
    }

    /** What the listener hands messages to. */
    public interface Target {
        void accept(AdMessage message);
        void refresh();
    }
}
