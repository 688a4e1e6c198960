package net.nend.android.internal;

import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dalterel.pstemp.contents.TitleActivity;
import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeViewHolder;
import net.nend.android.internal.ui.bridge.NativeAdBinder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubWebServer;

/** nend's native ad bound into an app's views, its images through the SDK's bitmap cache. */
@RunWith(RobolectricTestRunner.class)
public class NendNativeTest {
    private static final String IMAGE = "https://nend-ad.example/img/ad.png";
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theBinderFillsTheViewsAndCachesTheImages() throws Exception {
        TitleActivity title = startTitleAgain();
        LinearLayout item = new LinearLayout(title);
        NendAdNativeViewHolder holder = new NendAdNativeViewHolder(item);
        holder.titleTextView = new TextView(title);
        holder.prTextView = new TextView(title);
        holder.actionTextView = new TextView(title);
        holder.adImageView = new ImageView(title);
        holder.logoImageView = new ImageView(title);
        holder.logoImageView.setImageDrawable(new ColorDrawable(Color.RED));
        NendAdNative ad = new NendAdNative(new JSONObject().put("title", "夏の新作").put("action", "詳しく見る")
                .put("ad_image_url", IMAGE).put("logo_image_url", "https://nend-ad.example/img/none.png")
                .put("click_url", "https://nend-ad.example/click/1"));

        new NativeAdBinder().bind(holder, ad);
        assertEquals("夏の新作", holder.titleTextView.getText().toString());
        assertEquals("PR", holder.prTextView.getText().toString());
        assertEquals("詳しく見る", holder.actionTextView.getText().toString());
        idleUntil(() -> holder.adImageView.getDrawable() != null && holder.logoImageView.getDrawable() == null);
        assertNotNull("the image was fetched into the cache", ad.getCache(IMAGE));
        assertSame(ad.getCache(IMAGE), ((BitmapDrawable) holder.adImageView.getDrawable()).getBitmap());
        assertEquals("the missing logo leaves no picture", null, holder.logoImageView.getDrawable());

        ImageView again = new ImageView(title);
        holder.adImageView = again;
        new NativeAdBinder().bind(holder, ad);
        assertSame("a cached image shows at once", ad.getCache(IMAGE), ((BitmapDrawable) again.getDrawable()).getBitmap());

        item.performClick();
        assertEquals(1, ad.clicks);
        assertEquals("https://nend-ad.example/click/1", shadowOf(title).getNextStartedActivity().getDataString());
    }
}
