/*
 * Runnable that calls onFrameUpdate on the request's listener, passing the request itself; the
 * listener must be a MoviePlayerView or the cast throws.
 */
package unnamed;

public class ReloadRunnable implements Runnable {
   public final VideoPlayer request;

   public ReloadRunnable(VideoPlayer request) {
      this.request = request;
   }

   @Override
   public void run() {
      VideoPlayer handler = this.request;
      ((MoviePlayerView)handler.listener).onFrameUpdate(handler);
   }
}
