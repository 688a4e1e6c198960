package net.dalterel.pstemp.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.messaging.RemoteMessage;

import net.dalterel.pstemp.Screens;
import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import stubserver.MbaasBackend;
import stubserver.StubWebServer;
import unnamed.AdHost;
import unnamed.AdRequestCallback;
import unnamed.RequestError;
import unnamed.SingletonQueue;

/** Push: the installation the title registers with the mobile backend, and a pushed message. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTest.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class PushTest {
    /** The device has Google Play services (Robolectric's device has none). */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesOnDevice {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    private StubWebServer server;
    private final List<Object[]> drained = new LinkedList<>();

    @Before
    public void start() throws Exception {
        MbaasBackend.store.clear();
        server = StubWebServer.start();
        SingletonQueue.getInstance().pending = new LinkedList<>();
        SingletonQueue.getInstance().pending.add((AdRequestCallback) (id, error) -> drained.add(new Object[] {id, error}));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void titleRegistersTheInstallationAndKeepsItsId() throws Exception {
        Robolectric.buildActivity(TitleActivity.class).setup();
        idleUntil(() -> !drained.isEmpty());

        Map<String, ?> installations = MbaasBackend.store.get("installations");
        assertEquals(1, installations.size());
        String id = installations.keySet().iterator().next();
        assertEquals(id, AdHost.getInstance().getTarget());
        assertEquals(id, drained.get(0)[0]);
        assertEquals("android", MbaasBackend.store.get("installations").get(id).get("deviceType").getAsString());
    }

    @Test
    public void aFailedRegistrationDrainsTheQueueWithoutAnId() throws Exception {
        server.stop();
        Robolectric.buildActivity(TitleActivity.class).setup();
        idleUntil(() -> !drained.isEmpty());

        assertNull(AdHost.getInstance().getTarget());
        assertEquals(1, drained.size());
        assertNull(drained.get(0)[0]);
        assertNull(drained.get(0)[1]);
        server = StubWebServer.start();
    }

    @Test
    public void aPushPostsItsNotificationAndTheTitleShowsItsRichUrlUntilExit() throws Exception {
        Screens.startTitleAgain().finish();
        Map<String, String> data = new HashMap<>();
        data.put("title", "お知らせ");
        data.put("message", "新しい診断が届きました");
        data.put("com.nifty.RichUrl", "https://diagnosis.example/news.html");
        Robolectric.setupService(NCMBFirebaseCustomService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("お知らせ", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新しい診断が届きました", posted.get(0).extras.getString(Notification.EXTRA_TEXT));

        Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class, tapped).setup().get();
        idleUntil(() -> title.bannerAdSettingLoaded);
        AlertDialog richPage = null;
        WebView page = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), WebView.class) != null) {
                richPage = (AlertDialog) dialog;
                page = (WebView) find(dialog.getWindow().getDecorView(), WebView.class);
            }
        }
        assertEquals("https://diagnosis.example/news.html", shadowOf(page).getLastLoadedUrl());

        richPage.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(richPage.isShowing());
        title.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        clickOnDialog("アプリを終了");
        assertTrue(title.isFinishing());
        assertNull(title.getIntent().getStringExtra("com.nifty.RichUrl"));
    }

    private static android.view.View find(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
