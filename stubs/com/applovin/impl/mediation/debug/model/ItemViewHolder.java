/*
 * Stand-in for AppLovin's mediation-debugger row holder: shows a ListItem in its row's views
 * (a row's layout may lack the subtitle or the icon).
 */
package com.applovin.impl.mediation.debug.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public ListItem item;

    public void bind(ListItem item) {
        this.item = item;
        title.setText(item.title);
        if (subtitle != null) {
            subtitle.setText(item.subtitle);
        }
        if (icon != null) {
            icon.setImageResource(item.iconId);
            icon.setVisibility(item.iconId != 0 ? View.VISIBLE : View.GONE);
        }
    }

    public ListItem getItem() {
        return item;
    }
}
