package jp.lorlevik.mediation.gma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.ads.AdSize;

import net.dalterel.pstemp.GmaAdapterExample;
import net.nend.android.NendAdVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import stubserver.StubWebServer;

/** The Lorlevik adapters as Google Mobile Ads loads them: the README's example does the host's part. */
@RunWith(RobolectricTestRunner.class)
public class GmaAdaptersTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        NendAdVideo.fill = false;
        server.stop();
    }

    private String[] runExample() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        GmaAdapterExample.run(new PrintStream(printed, true, "UTF-8"));
        return printed.toString("UTF-8").split("\n");
    }

    @Test
    public void eachAdapterLoadsThroughTheLorlevikSdkAndReportsItsCallbacks() throws Exception {
        NendAdVideo.fill = true;
        assertEquals(Arrays.asList(
                "banner 1000,2000: loaded",
                "banner 1000,2000: clicked",
                "banner 1000,2000: left application",
                "banner group,unit: failed to load, error 1",
                "interstitial 1000,2001: loaded",
                "interstitial 1000,2001: closed",
                "rewarded 1000,2002: initialized",
                "rewarded 1000,2002: loaded",
                "rewarded 1000,2002: opened",
                "rewarded 1000,2002: video start",
                "rewarded 1000,2002: reward 1",
                "rewarded 1000,2002: closed"), Arrays.asList(runExample()));
    }

    @Test
    public void withNoFillTheInterstitialReportsTheMappedNoFillError() throws Exception {
        String[] lines = runExample();
        assertEquals("interstitial 1000,2001: failed to load, error 3", lines[4]);
        assertEquals("rewarded 1000,2002: failed to load, Failed to load.", lines[6]);
    }

    @Test
    public void serverParametersWithoutAUnitAndUnservedSizesAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> AdapterUtils.splitIds("1000"));
        assertThrows(IllegalArgumentException.class, () -> AdapterUtils.splitIds("1000,"));
        assertThrows(IllegalArgumentException.class, () -> AdapterUtils.findAdSize(new AdSize(468, 60)));
    }
}
