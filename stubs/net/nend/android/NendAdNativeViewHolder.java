/*
 * Stand-in for the nend SDK's native ad view holder: the views an app gives for a native ad's
 * parts (any may be null) and the PR label's text.
 */
package net.nend.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NendAdNativeViewHolder {
    public View itemView;
    public TextView titleTextView;
    public TextView contentTextView;
    public TextView promotionUrlTextView;
    public TextView promotionNameTextView;
    public TextView prTextView;
    public TextView actionTextView;
    public ImageView adImageView;
    public ImageView logoImageView;
    public String prText = "PR";

    public NendAdNativeViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
