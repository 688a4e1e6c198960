/*
 * Tells the listener a request went unfilled, passing the failure the controller recorded for
 * requestId or, when none is recorded, a new AdRequestFailure for that id, so the listener never
 * gets null.
 */
package unnamed;

public final class NotFilledNotifier implements Runnable {

  public final String requestId;
  public final AdEventListener listener;

  public NotFilledNotifier(String requestId, AdEventListener listener) {
    this.requestId = requestId;
    this.listener = listener;
  }

  @Override
  public void run() {
    AdRequestFailure reason = ColorUtils.getController().requestFailures.get(requestId);
    if (reason == null) {
      reason = new AdRequestFailure(requestId);
    }
    listener.onRequestNotFilled(reason);
  }
}
