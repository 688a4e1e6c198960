/*
 * Reports an unfilled request to the listener. It uses the failure stored under the request id in
 * the shared Utils registry or, when none is stored, a new one with error code 6.
 */
package unnamed;

public class RequestNotFilledTask implements Runnable {

    public final AdInfo request;
    public final AdEventListener listener;

    public RequestNotFilledTask(Delegate handler,AdInfo request, AdEventListener listener) {

        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdRequestFailure nfe = Utils.getInstance().requestFailures.get(request.id);
        if (nfe == null){
            nfe = new AdRequestFailure(request.id);
            nfe.errorCode = 6;
        }

        listener.onRequestNotFilled(nfe);
    }
}
