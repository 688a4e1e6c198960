/*
 * Click handler that reads the URL through GNAdWebActivity.b and opens it with an ACTION_VIEW
 * intent, started from the object that GNAdWebActivity.b.a returns for ctx.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.co.geniee.gnadsdk.banner.GNAdWebActivity;

public class OpenUrlClickListener implements View.OnClickListener {
    public final GNAdWebActivity.b ctx;

    public OpenUrlClickListener(GNAdWebActivity.b context) {
        super();
        this.ctx = context;
    }

    @Override
    public void onClick(View view) {
        GNAdWebActivity.b.a(this.ctx).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GNAdWebActivity.b(GNAdWebActivity.b.a(this.ctx)).getUrl())));
    }
}
