/*
 * Tears down one MraidBridge and the delegate's tracker. An attached bridge is blanked,
 * cache-cleared, emptied, marked cleaned and destroyed. Then any tracker is released, and the
 * delegate's recorder and released flag are reset.
 */
package unnamed;

public class WebViewDestroyTask implements Runnable {
  public final Delegate host;
  public final MraidBridge webView;
  public WebViewDestroyTask(Delegate host, MraidBridge webView) {
    this.host = host;
    this.webView = webView;
  }

  @Override
  public void run() {
    if(webView != null && webView.attached) {
      webView.loadUrl("about:blank");
      webView.clearCache(true);
      webView.removeAllViews();
      webView.cleaned = true;
      webView.destroy();
    }
    if(Delegate.getTracker(host) != null) {
      Delegate.getTracker(host).release();
      Delegate.setRecorder(host, null);
      Delegate.setReleased(host, false);
    }
  }
}
