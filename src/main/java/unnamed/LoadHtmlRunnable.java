/*
 * When run, loads the spot's HTML into the owner's ad view as UTF-8 text/html against the spot's
 * base URL.
 */
package unnamed;

public final class LoadHtmlRunnable implements Runnable {

  public final AdBase owner;
  public final SpotState content;

  public LoadHtmlRunnable(AdBase owner, SpotState content) {
    this.owner = owner;
    this.content = content;
  }

  @Override
  public final void run() {
    owner.adView.loadHtml(content.baseUrl, content.html, "text/html", "utf-8");
  }
}
