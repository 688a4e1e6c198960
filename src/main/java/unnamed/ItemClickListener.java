/*
 * Click on a site-top house-ad item: opens the item's store link (empty for placeholders, which
 * open nothing).
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final SiteTopAdLoader owner;
    public final String url;

    public ItemClickListener(SiteTopAdLoader owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity == null || url == null || url.isEmpty()) {
            return;
        }
        try {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.d(ItemClickListener.class.getSimpleName(), "no activity for " + url);
        }
    }
}
