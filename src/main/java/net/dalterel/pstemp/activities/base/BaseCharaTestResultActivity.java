/*
 * Builds the result screen for a character-style test: it works out a detail index from the
 * selected rates, slides a strip of eight silhouettes across the screen and stops on the matching
 * one, then fades in the character image and reveals the detail, extra and save areas. The order
 * of calls matters. onSetViews finds the views, reads the screen width and computes detailIndex
 * and drawableId. showResultView builds bgLay and fills the compatibility views.
 * startResultAnimation builds the animation chain from that width and attaches bgLay to its
 * parent. The animation listeners pass control from one slide to the next and finish in
 * showColoredViews.
 */
package net.dalterel.pstemp.activities.base;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import net.dalterel.labeledview.LabeledLayoutButton;
import net.dalterel.labeledview.LabeledTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ColorUtils;
import unnamed.StringUtil;

public class BaseCharaTestResultActivity extends BaseResultActivity {

    public LinearLayout bgLay;
    public LinearLayout bgParent;

    public int detailIndex;
    public int drawableId;

    public ImageView motifFront;

    public FrameLayout resultPattern;

    public TranslateAnimation anim1;
    public TranslateAnimation anim2;
    public TranslateAnimation anim3;
    public TranslateAnimation anim4;
    public TranslateAnimation anim5;
    public TranslateAnimation last_anim1;
    public TranslateAnimation last_anim2;


    public ViewGroup resultDetailWrap;
    public ViewGroup resultExtraWrap;

    public int width = 0;

    public ViewGroup resultCompatDetailArea;
    public TextView tvCompatDetail;
    public ImageView ivCompat;

    public ViewGroup saveResultViewArea;


    // Reads the "mr_N" texts of the first "m_result" entry from the JSON asset
    private ArrayList<String> getExtendedDetails() {
        JSONObject jObj = null;

        String fileName = getString(R.string.mr_json_file_name);
        Resources resources = getResources();

        try {
            InputStream stream = resources.getAssets().open(fileName);
            BufferedReader r = new BufferedReader(new InputStreamReader(stream));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            r.close();
            String s = total.toString();
            jObj = new JSONObject(s);
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<String> list = new ArrayList<>();
        try {
            JSONObject o = jObj.getJSONArray("m_result").getJSONObject(0);

            for (int i = 0; i < o.length(); i++) {
                list.add(i, o.getString("mr_" + (i + 1)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void showResultDetail() {
        ArrayList<String> details = getResultDetails();
        if (details == null) {
            getTvDetail().setText(getResultDetail());
        } else {
            getTvDetail().setText(details.get(getDetailIndex(getSelectedRates())));
        }
    }

    /**
     * The first five listeners chain the slides in order: anim1, anim2, anim3, anim4, then either
     * anim5 or last_anim1.
     */
    private Animation.AnimationListener aniList1 = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            bgLay.startAnimation(anim2);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Animation.AnimationListener aniList2 = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            bgLay.startAnimation(anim3);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Animation.AnimationListener aniList3 = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            bgLay.startAnimation(anim4);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Animation.AnimationListener aniList4 = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // Indexes up to 3 go through anim5 to -4 widths and then last_anim2 comes back from
            // there. Higher indexes go straight from -3 widths with last_anim1. For detailIndex 2
            // the strip goes -3w, then -4w, then -2w. For detailIndex 6 it goes -3w, then -6w.
            if (detailIndex <= 3) {
                bgLay.startAnimation(anim5);
            } else {
                bgLay.startAnimation(last_anim1);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private Animation.AnimationListener aniList5 = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            bgLay.startAnimation(last_anim2);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    @Override
    public void startResultAnimation() {

        // width is the screen width stored by onSetViews, so each step of the slide moves by
        // exactly one silhouette.
        int offset = width;

        int rid = getViewId("bg_parent");

        // setAnimation needs bgLay, which setView builds, so showResultView must run before this.
        setAnimation(offset);

        bgParent = (LinearLayout) findViewById(rid);

        bgParent.addView(bgLay);
        ViewGroup.LayoutParams lParam = bgParent.getLayoutParams();
        // Widens the parent to hold all eight width-by-width silhouettes. For example, a
        // 1080-pixel screen gives 8640.
        lParam.width = offset * 8;
    }

    /**
     * Both final listeners end in the same reveal. Only one of them runs per result, depending on
     * the branch in aniList4.
     */
    private Animation.AnimationListener last_aniList1 = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showColoredViews();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Animation.AnimationListener last_aniList2 = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showColoredViews();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    // Slides the strip of silhouettes horizontally and stops on the one of detailIndex
    private void setAnimation(int offset) {
        anim1 = ColorUtils.createTranslateAnimation(0, -offset * 7, 0, 0, 1000);
        anim1.setFillAfter(true);
        anim1.setInterpolator(new LinearInterpolator());

        anim2 = ColorUtils.createTranslateAnimation(-offset * 7, -offset * 2, 0, 0, 1000);
        anim2.setFillAfter(true);
        anim2.setInterpolator(new LinearInterpolator());

        anim3 = ColorUtils.createTranslateAnimation(-offset * 2, -offset * 5, 0, 0, 1000);
        anim3.setFillAfter(true);
        anim3.setInterpolator(new LinearInterpolator());

        anim4 = ColorUtils.createTranslateAnimation(-offset * 5, -offset * 3, 0, 0, 1000);
        anim4.setFillAfter(true);
        anim4.setInterpolator(new LinearInterpolator());


        anim5 = ColorUtils.createTranslateAnimation(-offset * 3, -offset * 4, 0, 0, 1000);
        anim5.setFillAfter(true);
        anim5.setInterpolator(new LinearInterpolator());


        // From -3 widths this reaches the chosen silhouette. For detailIndex 5 it slides to -5
        // widths.
        last_anim1 = ColorUtils.createTranslateAnimation(-offset * 3, -offset * detailIndex, 0, 0, 1000);
        last_anim1.setFillAfter(true);
        last_anim1.setInterpolator(new LinearInterpolator());

        last_anim2 = ColorUtils.createTranslateAnimation(-offset * 4, -offset * detailIndex, 0, 0, 1000);
        last_anim2.setFillAfter(true);
        last_anim2.setInterpolator(new LinearInterpolator());


        anim1.setAnimationListener(aniList1);
        anim2.setAnimationListener(aniList2);
        anim3.setAnimationListener(aniList3);
        anim4.setAnimationListener(aniList4);
        anim5.setAnimationListener(aniList5);
        last_anim1.setAnimationListener(last_aniList1);
        last_anim2.setAnimationListener(last_aniList2);


        // anim1 leads the chain, and the listeners attached above carry the slide from here on.
        bgLay.setAnimation(anim1);
    }

    /**
     * setView reads element 3 of the list this returns and treats a negative value as a negative
     * least sum.
     */
    public ArrayList<Integer> convertParamArray(ArrayList<Integer> rates) {
        return new ArrayList<>();
    }


    @Override
    public void showResultView() {

        // setView fills bgLay and the compatibility views before the pattern is added to the motif
        // area.
        setView();


        ViewGroup rma = getResultMotifArea();
        rma.addView(resultPattern);
    }

    private void setView() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The eight silhouettes must be named sil0 to sil7. Their array order matches the
        // translate offsets, so image k sits k widths from the left.
        Bitmap b = BitmapFactory.decodeResource(getResources(), getDrawableId("sil0"), opts);
        Bitmap b1 = BitmapFactory.decodeResource(getResources(), getDrawableId("sil1"), opts);
        Bitmap b2 = BitmapFactory.decodeResource(getResources(), getDrawableId("sil2"), opts);
        Bitmap b3 = BitmapFactory.decodeResource(getResources(), getDrawableId("sil3"), opts);
        Bitmap b4 = BitmapFactory.decodeResource(getResources(), getDrawableId("sil4"), opts);
        Bitmap b5 = BitmapFactory.decodeResource(getResources(), getDrawableId("sil5"), opts);
        Bitmap b6 = BitmapFactory.decodeResource(getResources(), getDrawableId("sil6"), opts);
        Bitmap b7 = BitmapFactory.decodeResource(getResources(), getDrawableId("sil7"), opts);
        Bitmap[] bmArray = new Bitmap[]{b, b1, b2, b3, b4, b5, b6, b7};


        bgLay = new LinearLayout(this);
        bgLay.setOrientation(LinearLayout.HORIZONTAL);
        for (Bitmap bm : bmArray) {

            ImageView iv = new ImageView(this);
            // Each silhouette gets a square cell one screen width wide, so the strip is eight
            // screens long.
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(width, width);
            iv.setLayoutParams(lParam);
            iv.setAdjustViewBounds(true);
            iv.setImageBitmap(bm);

            bgLay.addView(iv);
        }


        // Stays hidden until showColoredViews fades it in at the end of the slide.
        motifFront.setVisibility(View.INVISIBLE);
        motifFront.setImageResource(drawableId);

        ArrayList<String> extendedDetails = getExtendedDetails();


        int sumLeast = convertParamArray(getSelectedRates()).get(3);
        boolean isSumLeastMinus = sumLeast < 0;

        // The map is expected to hold "img", the number appended to "tn" to name the compatibility
        // drawable, and "text", an index into the extended details. For example, img 3 names "tn3"
        // and text 0 picks "mr_1".
        HashMap<String, Integer> compatParams = getCompatibilityParams(detailIndex, isSumLeastMinus);

        int compatDrawableId = getDrawableId(StringUtil.newBuilderWith("tn").append(compatParams.get("img")).toString());

        tvCompatDetail.setText(extendedDetails.get(compatParams.get("text")));
        ivCompat.setImageResource(compatDrawableId);
    }

    private void showColoredViews() {
        // Fades the character image in from transparent to opaque over 1000 ms. It then shows the
        // areas that onSetViews hid.
        Animation a1 = ColorUtils.createFadeAnimation(0, 1, 1000);
        motifFront.setAnimation(a1);
        motifFront.setVisibility(View.VISIBLE);

        saveResultViewArea.setVisibility(View.VISIBLE);
        resultDetailWrap.setVisibility(View.VISIBLE);
        resultExtraWrap.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSetViews() {
        super.onSetViews();

        int layout_id = getLayoutId("custom_result_pattern_chara");
        // The pattern is inflated without a parent. showResultView later adds it to the motif
        // area.
        resultPattern = (FrameLayout) getLayoutInflater().inflate(layout_id, null);

        motifFront = (ImageView) resultPattern.findViewById(R.id.result_motif_img);

        Point size = BaseActivity.getWindowSize(this);
        // The screen width sets both the silhouette cell size and the slide distance.
        width = size.x;

        resultDetailWrap = (ViewGroup) findViewById(R.id.resultDetailWrap);

        saveResultViewArea = (ViewGroup) findViewById(R.id.saveResultViewArea);

        int resultCompatDetailArea = getViewId("resultCompatDetailArea");
        int tvCompatDetail = getViewId("tvCompatDetail");
        int ivCompat = getViewId("ivCompat");

        resultExtraWrap = (ViewGroup) findViewById(R.id.resultExtraWrap);

        // The compatibility views are looked up only when both ids resolve to non-zero values.
        // Otherwise the fields keep their previous values.
        if (resultCompatDetailArea != 0 && ivCompat != 0) {
            this.resultCompatDetailArea = (ViewGroup) findViewById(resultCompatDetailArea);
            this.tvCompatDetail = (TextView) findViewById(tvCompatDetail);
            this.ivCompat = (ImageView) findViewById(ivCompat);
        }

        // These areas stay hidden until the slide ends in showColoredViews.
        saveResultViewArea.setVisibility(View.INVISIBLE);
        resultDetailWrap.setVisibility(View.INVISIBLE);
        resultExtraWrap.setVisibility(View.INVISIBLE);

        ArrayList<Integer> rates = getSelectedRates();

        detailIndex = getDetailIndex(rates);

        // Names the character drawable by index: detailIndex 5 gives "chara5". getIdentifier
        // returns 0 if no drawable has that name.
        String drawableName = StringUtil.newBuilderWith("chara").append(detailIndex).toString();
        drawableId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
    }

    @Override
    public void initSaveResultAsImage() {
        initSaveResultViewAsImage();
        initSaveResultDetailAsImage();

        // Adds a third save button besides the view and detail buttons. It saves the compatibility
        // detail area as an image.
        ViewGroup compatDetailArea = (ViewGroup) findViewById(getViewId("saveCompatDetailArea"));

        LabeledLayoutButton saveCompatDetailAreaAsImage = (LabeledLayoutButton) compatDetailArea.findViewById(R.id.btnSave);
        ((LabeledTextView) saveCompatDetailAreaAsImage.findViewById(R.id.labeledView)).getTextView().setText("相性結果を画像として保存♪");
        saveCompatDetailAreaAsImage.setOnClickListener(getSaveAsImageListener(resultCompatDetailArea));
    }

    /**
     * setView reads the "img" and "text" entries of the returned map.
     */
    public HashMap<String, Integer> getCompatibilityParams(int detailIndex, boolean isSumLeastMinus) {
        return null;
    }

    @Override
    public void saveResultData() {
        super.saveResultData();
        // Stores the selected rates as a JSON array string under "rates". For example, rates 2,
        // -1, 3 become "[2,-1,3]". commit writes the change synchronously.
        SharedPreferences prefs = getSharedPreferences("ResultData", MODE_PRIVATE);

        ArrayList<Integer> rates = getSelectedRates();
        JSONArray jarr = new JSONArray();
        for (int i = 0, len = rates.size(); i < len; i++) {
            try {
                jarr.put(i, rates.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        prefs.edit().putString("rates", jarr.toString()).commit();
    }

    /**
     * Moves a positive rate one step down and any other rate one step up. So 3 becomes 2, -2
     * becomes -1, and 0 becomes 1.
     */
    public static int adjustLastRateOfChara(int rate) {
        if (rate > 0) {
            rate--;
        } else {
            rate++;
        }
        return rate;
    }

    /**
     * The index chooses the detail text, the character drawable and the silhouette the slide stops
     * on. This base version always returns 0.
     */
    public int getDetailIndex(ArrayList<Integer> rates) {
        return 0;
    }

    @Override
    public void updateSaveButtonColors() {
        super.updateSaveButtonColors();
        // Includes the compatibility save button in the colour update.
        updateSaveButtonColor("saveCompatDetailArea");
    }
}
