/*
 * Stand-in for the Ad Generation (ADG) SDK's native ad, which no registry serves: the parts of a
 * native ad (its title) and the view whose taps count as clicks on it. The stand-in ADG reports
 * no fill, so none is delivered in this build.
 */
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.view.View;

public class ADGNativeAd {

    /** The ad's title part. */
    public static class Title {
        public final String text;

        public Title(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public Title title;

    public Title getTitle() {
        return title;
    }

    /** Forwards taps on view to listener. */
    public void setClickEvent(Context context, View view, final ADGNativeAdOnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickAd();
            }
        });
    }
}
