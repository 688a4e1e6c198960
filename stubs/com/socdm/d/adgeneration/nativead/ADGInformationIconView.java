/*
 * Stand-in for the Ad Generation (ADG) SDK's ad-information icon, which no registry serves: the
 * small view placed beside a native ad for its ad information; the stand-in draws nothing.
 */
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.view.View;

public class ADGInformationIconView extends View {
    public final ADGNativeAd nativeAd;

    public ADGInformationIconView(Context context, ADGNativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
    }
}
