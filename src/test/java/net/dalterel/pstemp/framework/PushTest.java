package net.dalterel.pstemp.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import org.json.JSONObject;

import unnamed.AdHost;
import unnamed.Adapter;
import unnamed.ApiClient;
import unnamed.ApiException;
import unnamed.ApiResponse;
import unnamed.ApiResultCallback;
import unnamed.ColorUtils;
import unnamed.DelegatingDispatcher;
import unnamed.FileObjectRecord;
import unnamed.FilesRequest;
import unnamed.RoleObject;
import unnamed.RolesApi;
import unnamed.UserSession;
import unnamed.UsersRequest;
import unnamed.AdRequestCallback;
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

    /** Sends through the backend's request path and waits for its answer. */
    private static ApiResponse post(ApiClient client, String path, JSONObject content, String fileName, byte[] file) throws Exception {
        ApiResponse[] answer = new ApiResponse[1];
        client.send(client.baseUrl + path, "POST", content, null, fileName, file, new ApiClient.ApiResponseCallback() {
            @Override public void onSuccess(ApiResponse response) { answer[0] = response; }
            @Override public void onFailure(ApiException error) { throw new AssertionError(error); }
        });
        idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    private static List<Object[]> found(List<Object[]> results) throws Exception {
        idleUntil(() -> !results.isEmpty());
        return results;
    }

    @Test
    public void usersRolesAndFilesFindWhatWasPosted() throws Exception {
        Screens.startTitleAgain();
        ApiClient client = new ApiClient(ColorUtils.getNcmbConfig());
        post(client, "users", new JSONObject("{\"userName\": \"hanako\", \"password\": \"secret\"}"), null, null);
        post(client, "roles", new JSONObject("{\"roleName\": \"admin\"}"), null, null);
        post(client, "roles", new JSONObject("{\"roleName\": \"guest\"}"), null, null);
        post(client, "files/note.txt", new JSONObject("{\"*\": {\"read\": true}}"), "note.txt", "hello".getBytes("UTF-8"));

        List<Object[]> users = new LinkedList<>();
        UsersRequest usersRequest = new UsersRequest(client);
        usersRequest.execute(new JSONObject("{\"where\": {\"userName\": \"hanako\"}}"),
                new DelegatingDispatcher(usersRequest, (list, error) -> users.add(new Object[] {list, error})));
        List<?> user = (List<?>) found(users).get(0)[0];
        assertEquals("hanako", ((UserSession) user.get(0)).getString("userName"));
        assertNull(((UserSession) user.get(0)).getString("password"));

        List<Object[]> roles = new LinkedList<>();
        new RolesApi(client).fetchRoles(new JSONObject("{\"where\": {\"roleName\": \"admin\"}}"),
                (ApiResultCallback) (list, error) -> roles.add(new Object[] {list, error}));
        List<?> role = (List<?>) found(roles).get(0)[0];
        assertEquals(1, role.size());
        assertEquals("admin", ((RoleObject) role.get(0)).getString("roleName"));
        assertNotNull(((RoleObject) role.get(0)).getObjectId());

        List<Object[]> files = new LinkedList<>();
        FilesRequest filesRequest = new FilesRequest(client);
        filesRequest.fetchFiles(new JSONObject(), new Adapter(filesRequest, (ApiResultCallback) (list, error) -> files.add(new Object[] {list, error})));
        FileObjectRecord file = (FileObjectRecord) ((List<?>) found(files).get(0)[0]).get(0);
        assertEquals("note.txt", file.getString("fileName"));
        assertEquals("text/plain", file.getString("mimeType"));
        assertTrue(file.getAcl().permissions.get("*").canRead);
    }

    @Test
    public void requestErrorsReachTheCallbackAsTheCodeMapsThem() throws Exception {
        Screens.startTitleAgain();
        ApiClient client = new ApiClient(ColorUtils.getNcmbConfig());
        UserSession.current = new UserSession(new JSONObject("{\"userName\": \"hanako\"}"));
        ColorUtils.getNcmbConfig().token = "expired";
        List<Object[]> roles = new LinkedList<>();
        new RolesApi(client).fetchRoles(new JSONObject(), (ApiResultCallback) (list, error) -> roles.add(new Object[] {list, error}));
        assertNull(found(roles).get(0)[0]);
        assertEquals("E401001", ((ApiException) roles.get(0)[1]).code);
        assertNull("the session's user is logged out", UserSession.current);

        ColorUtils.getNcmbConfig().token = null;
        server.stop();
        List<Object[]> users = new LinkedList<>();
        UsersRequest usersRequest = new UsersRequest(client);
        usersRequest.execute(new JSONObject(), new DelegatingDispatcher(usersRequest, (list, error) -> users.add(new Object[] {list, error})));
        assertEquals("E401002", ((ApiException) found(users).get(0)[1]).code);
        server = StubWebServer.start();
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
