/*
 * Stand-in for the Ad Generation (ADG) SDK's native media view, which no registry serves: puts an
 * ImageView in the template's media container and loads the ad's image URL into it off the main
 * thread.
 */
package com.socdm.d.adgeneration.nativead.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.utils.LogUtils;

public class ADGMediaView {
    public static void show(ViewGroup container, ADGNativeAd ad) {
        final ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.removeAllViews();
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final String url = ad.imageUrl;
        if (url == null || url.length() == 0) {
            return;
        }
        image.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    image.post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.w("Image not loaded: " + url);
                }
            }
        }).start();
    }
}
