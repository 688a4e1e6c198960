/*
 * WebView pinned at the origin: any scroll to a nonzero offset is undone by scrolling back to 0,
 * 0.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.socdm.d.adgeneration.ADG;

public class ScrollLockWebView extends WebView {
  public ScrollLockWebView(ADG adg, Context context) {
    super(context);
  }

  @Override
  public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    // The check keeps the scroll back to 0, 0, which calls this method again, from looping.
    if (left != 0 || top != 0) {
      super.scrollTo(0, 0);
    }
  }
}
