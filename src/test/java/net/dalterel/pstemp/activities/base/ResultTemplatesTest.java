package net.dalterel.pstemp.activities.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;

/** The result templates a build picks through ConstChild.RESULT_CLASS, opened with the play screens' intents. */
@RunWith(RobolectricTestRunner.class)
public class ResultTemplatesTest {
    /** The five detail texts of assets/questionary.json; answers 2,2,1,0,2 of at most 2 each score 70%. */
    private static final ArrayList<String> DETAILS = new ArrayList<>(Arrays.asList(
            "とても高い適性があります。", "高い適性があります。", "ほどほどの適性があります。",
            "やや控えめな傾向があります。", "控えめな傾向があります。"));

    /** The extras BasePlayActivity.onAppendResultIntentParams puts. */
    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("details", DETAILS);
        intent.putExtra("detail", DETAILS.get(2));
        intent.putIntegerArrayListExtra("selectedRates", new ArrayList<>(Arrays.asList(2, 2, 1, 0, 2)));
        intent.putExtra("percent", 70);
        intent.putExtra("mainMode", true);
        return show(Robolectric.buildActivity(cls, intent));
    }

    /** Opens the screen as the system does (window focus included) and lets its animations run. */
    private static <T extends Activity> T show(ActivityController<T> controller) {
        T activity = controller.setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return activity;
    }

    private static int resId(ImageView view) {
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fillGraphCountsUpToThePercentThenShowsTheDetail() {
        BaseFillGraphResultActivity activity = open(BaseFillGraphResultActivity.class);
        assertEquals("70", text(activity, R.id.result_value_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resultDetailWrap).getVisibility());
        assertEquals(DETAILS.get(2), text(activity, R.id.tvDetail));
    }

    @Test
    public void slideGraphPicksTheDetailByItsOwnBands() {
        BaseSlideGraphActivity activity = open(BaseSlideGraphActivity.class);
        // 70 is in the slide's 60-79 band (index 1), where the other templates' bands give index 2.
        assertEquals(DETAILS.get(1), text(activity, R.id.tvDetail));
        // After the slide the right (upper) half is coloured and the 60-79 text image shows.
        assertEquals(View.VISIBLE, activity.resultDetailWrap.getVisibility());
        assertEquals(View.VISIBLE, activity.motifImgColored1.getVisibility());
        assertEquals(View.INVISIBLE, activity.motifImgColored2.getVisibility());
        assertEquals(R.drawable.result_text2, resId(activity.resultValueImg));
    }

    @Test
    public void alphaShowsTheMotifAsOpaqueAsThePercent() {
        BaseAlphaResultActivity activity = open(BaseAlphaResultActivity.class);
        assertEquals("70", text(activity, R.id.result_value_text));
        assertEquals(0.7f, activity.findViewById(R.id.result_motif_img).getAlpha(), 0.001f);
        assertEquals(DETAILS.get(2), text(activity, R.id.tvDetail));
    }

    /** A build's character test: its rates pick character 3 and the first compatibility text. */
    public static class CharaTestResultActivity extends BaseCharaTestResultActivity {
        @Override
        public int getDetailIndex(ArrayList<Integer> rates) {
            return 3;
        }

        @Override
        public ArrayList<Integer> convertParamArray(ArrayList<Integer> rates) {
            return rates;
        }

        @Override
        public HashMap<String, Integer> getCompatibilityParams(int detailIndex, boolean isSumLeastMinus) {
            HashMap<String, Integer> params = new HashMap<>();
            params.put("img", detailIndex);
            params.put("text", isSumLeastMinus ? 1 : 0);
            return params;
        }
    }

    @Test
    public void charaTestShowsTheCharacterDetailAndCompatibility() {
        CharaTestResultActivity activity = open(CharaTestResultActivity.class);
        assertEquals(DETAILS.get(3), text(activity, R.id.tvDetail));
        assertEquals("相性はとても良いです。自然体で付き合えます。", text(activity, R.id.tvCompatDetail));
        assertEquals(View.VISIBLE, activity.resultDetailWrap.getVisibility());
        assertEquals(View.VISIBLE, activity.motifFront.getVisibility());
        assertEquals(R.drawable.chara3, shadowOf(activity.motifFront.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tn3, shadowOf(activity.ivCompat.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void olderResultShowsThePercentAndDetailOfTheConfig() {
        // The older play screen hands the title's config on, its score in selectedIndex.
        AdConfig config = new AdConfig();
        config.loadAdSettings(Robolectric.buildActivity(Activity.class).get());
        config.selectedIndex = 70;
        config.extraPrefixFlag = DETAILS.get(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("config", config);
        ResultActivity activity = show(Robolectric.buildActivity(ResultActivity.class, intent));
        assertEquals("70", text(activity, R.id.result_value_text));
        assertEquals(DETAILS.get(2), text(activity, R.id.result_detail_txt));
    }
}
