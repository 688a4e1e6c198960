package net.dalterel.pstemp.contents;

import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.hasImage;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.activities.CustomPlayActivity;
import net.dalterel.pstemp.framework.TrackingApp;
import net.nend.android.NendAdNativeVideoLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubWebServer;
import unnamed.AdgeneDialogFragment;
import unnamed.BannerDialogFragment;

/** The title's ads as the app places them: banners, house ads, the rect banner dialog, rewarded videos. */
@RunWith(RobolectricTestRunner.class)
public class TitleAdsTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
        PublisherAdView.fill = false;
        RewardedAd.fill = true;
        NendAdNativeVideoLoader.fill = false;
    }

    private static View dialogView() {
        return shownDialog() == null ? null : shownDialog().getWindow().getDecorView();
    }

    /** The play screen as the title's name dialog starts it. */
    private static Intent playIntent() throws Exception {
        TitleActivity title = startTitleAgain();
        title._startPlayActivity("");
        return shadowOf(title).getNextStartedActivity();
    }

    @Test
    public void thePlayScreensBottomBannerShowsTheNendNativeVideoOrStaysEmptyOnNoFill() throws Exception {
        NendAdNativeVideoLoader.fill = true;
        Intent intent = playIntent();
        ViewGroup bottom = Robolectric.buildActivity(CustomPlayActivity.class, intent).setup().get().findViewById(R.id.flAdBottomArea);
        idleUntil(() -> find(bottom, "PR／広告") != null);
        assertNotNull(find(bottom, "詳しく見る"));
        assertEquals("the progress bar gave way to the ad", 1, bottom.getChildCount());
        assertEquals(View.VISIBLE, bottom.getChildAt(0).getVisibility());

        NendAdNativeVideoLoader.fill = false;
        ViewGroup empty = Robolectric.buildActivity(CustomPlayActivity.class, intent).setup().get().findViewById(R.id.flAdBottomArea);
        idleUntil(() -> empty.getVisibility() == View.GONE);
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void backOnThePlayScreenAsksWithTheQuitDialogsRectBannerAndCancelStays() throws Exception {
        PublisherAdView.fill = true;
        CustomPlayActivity play = Robolectric.buildActivity(CustomPlayActivity.class, playIntent()).setup().get();
        play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> dialogView() != null && find(dialogView(), "広告") != null);
        assertNotNull(find(dialogView(), "終了確認 [PR]"));
        clickOnDialog("キャンセル");
        assertFalse(play.isFinishing());

        play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> dialogView() != null && find(dialogView(), "終了") != null);
        clickOnDialog("終了");
        assertTrue(play.isFinishing());
    }

    @Test
    public void houseAdsShowTheirImagesAndAMissingListLeavesThePlaceholders() throws Exception {
        TitleActivity title = startTitleAgain();
        ViewGroup area = title.findViewById(R.id.scrollAdArea);
        idleUntil(() -> area.getChildCount() == 1 && area.getChildAt(0).findViewById(R.id.btnImage).isClickable());
        assertEquals("one house ad in the list", 1, area.getChildCount());
        assertTrue(hasImage(area));

        server.stop();
        TitleActivity offline = startTitleAgain();
        ViewGroup placeholders = offline.findViewById(R.id.scrollAdArea);
        idleUntil(() -> placeholders.getChildCount() == offline.ownAdsManager.placeholderCount);
        assertEquals(5, placeholders.getChildCount());
    }

    @Test
    public void theRecommendTabShowsThePreloadedRectBannerInItsDialog() throws Exception {
        PublisherAdView.fill = true;
        TitleActivity title = startTitleAgain();
        title.findViewById(R.id.tabLabeledButtonRecommend).performClick();
        idleUntil(() -> dialogView() != null && find(dialogView(), "広告") != null);
        assertNotNull("[PR]オススメ", find(dialogView(), "[PR]オススメ"));
        assertSame(BannerDialogFragment.adView, find(dialogView(), "広告").getParent());
        clickOnDialog("閉じる");
        assertNull(shownDialog());
        // closed, the dialog opens again
        title.findViewById(R.id.tabLabeledButtonRecommend).performClick();
        idleUntil(() -> dialogView() != null && find(dialogView(), "広告") != null);
        assertNotNull(find(dialogView(), "[PR]オススメ"));
        clickOnDialog("閉じる");

        // app info naming adgene for the dialog: the title's preloaded Ad Generation banner shows
        TitleActivity adgene = startTitleAgain();
        ((TrackingApp) adgene.getApplication()).getBannerAdMap().put("banner_tab_300_200_recommend_dialog", "adgene");
        adgene.findViewById(R.id.tabLabeledButtonRecommend).performClick();
        idleUntil(() -> dialogView() != null && find(dialogView(), "ADGのレクタングル広告") != null);
        assertNotNull(find((View) AdgeneDialogFragment.getAdFragment(adgene.getSupportFragmentManager()).objects.get("adg"),
                "ADGのレクタングル広告"));
    }

    @Test
    public void theVideoTabAddsAPointForAWatchedVideoAndSaysSoWhenNoneFills() throws Exception {
        TitleActivity title = startTitleAgain();
        idleUntil(() -> title.pointVideoAdsWrapper.isAvailable());
        int before = title.getVideoPointInstance().getTotal();
        title.findViewById(R.id.tabLabeledButtonVideo).performClick();
        idleUntil(() -> dialogView() != null && find(dialogView(), "動画を観る") != null);
        clickOnDialog("動画を観る");
        idleUntil(() -> title.getVideoPointInstance().getTotal() == before + 1);
        assertEquals(before + 1, title.getVideoPointInstance().getTotal());
        assertEquals("1ポイント獲得（計" + (before + 1) + "ポイント）", ShadowToast.getTextOfLatestToast());

        RewardedAd.fill = false;
        TitleActivity noFill = startTitleAgain();
        assertFalse(noFill.pointVideoAdsWrapper.isAvailable());
        int points = noFill.getVideoPointInstance().getTotal();
        noFill.findViewById(R.id.tabLabeledButtonVideo).performClick();
        idleUntil(() -> dialogView() != null && find(dialogView(), "動画を観る") != null);
        assertNotNull(find(dialogView(), noFill.getString(R.string._dialog_video_error_text)));
        clickOnDialog("動画を観る");
        assertEquals(points, noFill.getVideoPointInstance().getTotal());
    }
}
