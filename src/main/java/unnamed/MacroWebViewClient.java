/*
 * Intercepts WebView navigations to three fixed URLs and turns them into ClickCallback calls:
 * click, close, and a choice URL whose trailing number becomes a questionnaire answer. Matched
 * URLs return true so the WebView does not load them; others return false and load normally.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MacroWebViewClient extends WebViewClient {
  public final HtmlBuilder.ClickCallback listener;
  public MacroWebViewClient(HtmlBuilder.ClickCallback listener) {
    this.listener = listener;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    try {
      if(url.equals("https://macro.fivecdm.com/click")) {
        listener.onClick();
        return true;
      }
      if(url.equals("https://macro.fivecdm.com/closeDeprecated")) {
        listener.onClose();
        return true;
      }
      if (url.startsWith("https://macro.fivecdm.com/choice")) {
        int choice = -1;
        try {
          // The text after the prefix must be an integer, so a suffix of 3 gives 3. A non-numeric
          // suffix reports the error and still answers with -1.
          choice = Integer.parseInt(url.replace("https://macro.fivecdm.com/choice", ""));
        } catch (Throwable err) {
          listener.onError(err);
          String message = "failed to send onAnswer. url = " + url;
        }
        listener.onQuestionnaireAnswer(choice);
        return true;
      }
      return false;
    } catch (Throwable err) {
      // A throwable from any callback is logged, and the URL still counts as handled.
      ErrorLogger.logError(err);
      return true;
    }
  }
}
