/*
 * Builds result views that show a percent both as text and as the opacity of a motif image.
 * showResultView adds one for this screen's percent, and the static helpers let other screens
 * build the same view from a PredictionSource. Layout and view ids are looked up by name through
 * BaseActivity.
 */
package net.dalterel.pstemp.activities.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.PredictionSource;

public class BaseAlphaResultActivity extends BaseResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showResultView() {
        View resultView = getResultView(this, getResultPercent());
        getResultMotifArea().addView(resultView);
    }

    /**
     * Takes the percent from computeScore(true) on the session and builds the shared view. It then
     * passes the value and last-unit text views, with null for the third argument, to
     * setMoreOrLestTextForPredictionView.
     */
    public static View getPredictionView(BaseActivity context, PredictionSource preSource) {
        int resultViewId = context.getViewId("result_value_text");
        int unitViewId = context.getViewId("result_value_unit_last");

        int resultPercent = preSource.session.computeScore(true).percent;
        View resultView = getResultView(context, resultPercent);

        TextView resultTextView = (TextView) resultView.findViewById(resultViewId);
        TextView unitTextView = (TextView) resultView.findViewById(unitViewId);

        context.setMoreOrLestTextForPredictionView(resultPercent, resultTextView, null, unitTextView);

        return resultView;
    }

    /**
     * The mapping is linear: 0 gives 0.0, 45 gives 0.45, and 100 gives 1.0. Values outside 0–100
     * are not clamped here.
     */
    public static float getImageAlphaFloat(int percent) {
        float alpha = percent / 100.0f;
        return alpha;
    }

    public static View getResultView(BaseActivity context, int percent) {

        int layoutResId = context.getLayoutId("custom_result_pattern_alpha_left");
        int imageViewId = context.getViewId("result_motif_img");
        int percentTextViewId = context.getViewId("result_value_text");
        // The view is inflated without a parent; callers attach it themselves.
        FrameLayout frameLayout = (FrameLayout) context.getLayoutInflater().inflate(layoutResId, null);

        ImageView motifImageView = (ImageView) frameLayout.findViewById(imageViewId);
        TextView percentTextView = (TextView) frameLayout.findViewById(percentTextViewId);

        percentTextView.setText(String.valueOf(percent));
        motifImageView.setAlpha(getImageAlphaFloat(percent));
        return frameLayout;
    }
}
