/*
 * Stand-in for the Ad Generation (ADG) SDK's ad-information icon, which no registry serves: an
 * "i" mark (c) beside a folded label (b). A first tap unfolds the label for three seconds
 * (InformationIconTouchListener, IconAnimator); a tap on the unfolded label opens the ad's
 * information page in the browser.
 */
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.nativead.icon.ADGAnimation;

import unnamed.InformationIconTouchListener;

public class ADGInformationIconView extends LinearLayout {
    public static final String INFO_URL = "https://adg.example/info";
    public static final int LABEL_WIDTH_DP = 60;

    public final ADGNativeAd nativeAd;
    public final TextView mark;
    public final TextView label;

    public ADGInformationIconView(Context context, ADGNativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
        mark = new TextView(context);
        mark.setText("i");
        mark.setTextColor(Color.GRAY);
        label = new TextView(context);
        label.setText("広告情報");
        label.setTextColor(Color.GRAY);
        addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mark, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int width = (int) (LABEL_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        setOnTouchListener(new InformationIconTouchListener(this, INFO_URL,
                new ADGAnimation(label, 0, width, 300), new ADGAnimation(label, width, 0, 300)));
    }

    /** Whether the label can unfold. */
    public static boolean a(ADGInformationIconView view) {
        return view.label != null;
    }

    public static View b(ADGInformationIconView view) {
        return view.label;
    }

    public static View c(ADGInformationIconView view) {
        return view.mark;
    }

    public static void a(ADGInformationIconView view, View part, boolean shown) {
        part.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public static void a(ADGInformationIconView view, View tapped, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
