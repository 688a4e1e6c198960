/*
 * Click listener that calls reload on what GNAdWebActivity.b returns for the value
 * GNAdWebActivity.b.a gives from the held holder.
 */
package unnamed;

import android.view.View;

import jp.co.geniee.gnadsdk.banner.GNAdWebActivity;

public class ReloadClickListener implements View.OnClickListener {

  public final GNAdWebActivity.b webViewHolder;

  public ReloadClickListener(GNAdWebActivity.b webViewHolder) {
    this.webViewHolder = webViewHolder;
  }

  @Override
  public void onClick(View v) {
    GNAdWebActivity.b(GNAdWebActivity.b.a(this.webViewHolder)).reload();
  }
}
