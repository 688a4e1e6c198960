/*
 * Holds the app's ad settings for the running process: the title screen loads them into config,
 * and the screens it starts read them back from there.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lastprojects111.bstest.R;

import jp.maio.sdk.android.MaioAds;

public class AdManager {
    public static AdConfig config;
    /** The screen whose buttons were wired last; click listeners open their links through it. */
    public static Activity activity;
    /** The dialog that a back button shows (see setOnBackBtnWithDListener). */
    public static Dialog dialog;

    /** Share button: sends the app's share text to an app the user picks. */
    public static void setOnSendActionBtnClickListener(final Activity act, View button) {
        activity = act;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, config.shareText);
                act.startActivity(intent);
            }
        });
    }

    /** Mail button: opens a mail with the app's mail subject and share text. */
    public static void setOnSendMailActionBtnClickListener(final Activity act, View button) {
        activity = act;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, config.mailSubject);
                intent.putExtra(Intent.EXTRA_TEXT, config.shareText);
                act.startActivity(intent);
            }
        });
    }

    /** Review button: opens this app's store page. */
    public static void setOnStoreBtnClickListener(Activity act, View button) {
        setOnUrlBtnClickListener(act, button, config.marketUrl);
    }

    /** Others button: opens the list of the other tests. */
    public static void setOnOthersBtnClickListener(Activity act, View button) {
        setOnUrlBtnClickListener(act, button, config.testsListUrl);
    }

    /** Dalterel introduction button: opens the Dalterel home page. */
    public static void setOnDalterelBtnClickListener(Activity act, View button) {
        setOnUrlBtnClickListener(act, button, config.homeUrl);
    }

    /** Ad strip store button: opens the store page of the ad's app (adId is its package). */
    public static void setOnAppStoreBtnClickListener(Activity act, View button, String adId) {
        setOnUrlBtnClickListener(act, button, "market://details?id=" + adId);
    }

    /** "See more" app button: opens the store page through StoreLinkClickListener. */
    public static void setOnDalterelAppStoreBtnClickListener(Activity act, View button) {
        activity = act;
        button.setOnClickListener(new StoreLinkClickListener());
    }

    /** Chatii introduction button: opens the Chatii page. */
    public static void setOnChatiiBtnClickListener(Activity act, View button) {
        setOnUrlBtnClickListener(act, button, config.chatUrl);
    }

    /** Back button: shows the given dialog (which asks before leaving). */
    public static void setOnBackBtnWithDListener(Activity act, View button, Dialog backDialog) {
        activity = act;
        dialog = backDialog;
        button.setOnClickListener(new ShowDialogClickListener());
    }

    public static void setOnUrlBtnClickListener(final Activity act, View button, final String url) {
        activity = act;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorUtils.openUrl(act, url);
            }
        });
    }

    /**
     * Layout of the ad at the bottom of the screen act: the slot type and network set for its
     * screen (result, play or title) in conf; 0 when the slot shows no ad.
     */
    public static int findAdViewBottom(Activity act, AdConfig conf) {
        String screen = act.getClass().getSimpleName();
        if (screen.contains("Result")) {
            return findAdLayout(conf.resultBottomAdType, conf.resultBottomAdNetwork);
        } else if (screen.contains("Play")) {
            return findAdLayout(conf.playBottomAdType, conf.playBottomAdNetwork);
        }
        return findAdLayout(conf.bottomAdType, conf.bottomAdNetwork);
    }

    /** Ad layout of a slot type (1 icon, 2 banner, 3 web view) and network (as AdConfig.applyAdNetwork sets it). */
    public static int findAdLayout(int adType, int network) {
        if (adType == 1) {
            if (network == 2) return R.layout.ad_nend_icon;
            if (network == 3) return R.layout.ad_imobile_icon;
        } else if (adType == 2) {
            if (network == 2) return R.layout.ad_nend_banner;
            if (network == 3) return R.layout.ad_imobile_banner;
            if (network == 7) return R.layout.ad_geniee_banner;
            if (network == 8) return R.layout.ad_dfp_banner;
        } else if (adType == 3) {
            if (network == 5 || network == 6) return R.layout.ad_wv_banner;
        }
        return 0;
    }

    /** Contents JSON of the mini test that the deprecated PlayActivity plays when launched with "mt". */
    public static org.json.JSONObject contentsObj;

    /** Layout of the ad at the top of the screen act (play or title slot in conf); 0 when the slot shows no ad. */
    public static int findAdViewTop(Activity act, AdConfig conf) {
        if (act.getClass().getSimpleName().contains("Play")) {
            return findAdLayout(conf.playTopAdType, conf.playTopAdNetwork);
        }
        return findAdLayout(conf.topAdType, conf.topAdNetwork);
    }

    /** Back button: leaves act the way the system back key does. */
    public static void setOnBackBtnListener(final Activity act, View button) {
        activity = act;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.onBackPressed();
            }
        });
    }

    /** Video button: shows a maio video in act, of the media's default zone. */
    public static void showMaio(Activity act) {
        showMaio(act, null);
    }

    /** Video button: shows a maio video of the zone placementId (null: the default zone) when one can show. */
    public static void showMaio(Activity act, String placementId) {
        activity = act;
        if (placementId == null && MaioAds.canShow()) {
            MaioAds.show();
        } else if (placementId != null && MaioAds.canShow(placementId)) {
            MaioAds.show(placementId);
        }
    }

    /** Info button: like the old title's (OldTitleClickListener), a tap opens nothing. */
    public static void setOnInfoBtnListener(Activity act, View button) {
        activity = act;
    }
}
