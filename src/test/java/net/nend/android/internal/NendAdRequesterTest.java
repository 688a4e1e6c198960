package net.nend.android.internal;

import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.dalterel.pstemp.contents.TitleActivity;
import net.nend.android.internal.exception.AdLoadException;
import net.nend.android.internal.promise.Promise;
import net.nend.android.internal.request.VideoAdRequester;
import net.nend.android.internal.video.VideoEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubWebServer;

/** nend's staged ad request: identifier, device state, posted body, parsed answer or error code. */
@RunWith(RobolectricTestRunner.class)
public class NendAdRequesterTest {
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
    public void theRequestGetsTheAdOrTheServersErrorCode() throws Exception {
        TitleActivity title = startTitleAgain();
        VideoAdRequester requester = new VideoAdRequester(title);
        Promise<VideoAdRequester.VideoAd> ad = requester.requestAd(3174, "apikey", "uid", "session",
                new VideoAdRequester.Parser(VideoEndpoints.rewardedAdUrl));
        idleUntil(ad::isDone);
        assertNull(ad.getError());
        assertEquals("v3174", ad.getValue().json.getString("ad_id"));
        assertTrue(requester.lastRequestTime > 0);

        Promise<VideoAdRequester.VideoAd> none = requester.requestAd(3174, "apikey", "uid", "session",
                new VideoAdRequester.Parser(VideoEndpoints.interstitialAdUrl));
        idleUntil(none::isDone);
        assertEquals(404, ((AdLoadException) none.getError()).getCode());
    }
}
