/*
 * Stand-in for the nend SDK's URL launcher: opens the address in the browser.
 */
package net.nend.android.internal.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class UrlLauncher {
    private UrlLauncher() {
    }

    public static void launch(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
