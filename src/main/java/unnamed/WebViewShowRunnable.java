/*
 * Makes the ad WebView visible, logging only when the visibility actually changes, then calls
 * onReceiveAd on what ADG.i returns for adg's this$0. As a Runnable it can be queued to the thread
 * that owns the view.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.utils.LogUtils;

public class WebViewShowRunnable implements Runnable {
   public ADG.b adg;
   public WebView webView;

   public WebViewShowRunnable(ADG.b adg, WebView webView) {
      this.adg = adg;
      this.webView = webView;
   }

   @Override
   public void run() {
      if (this.webView.getVisibility() != View.VISIBLE) {
         LogUtils.d("WebView.setVisibility(VISIBLE)");
         this.webView.setVisibility(View.VISIBLE);
      }

      ADG.i(this.adg.this$0).onReceiveAd();
   }
}
