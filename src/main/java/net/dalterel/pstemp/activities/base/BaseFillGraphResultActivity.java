/*
 * Shows the result as a picture that fills up to a score percentage. It inflates a fill layout,
 * then grows a coloured graph layer in steps from 0 to percent while a counter shows the current
 * number. When the count passes percent it reveals the detail area. A Handler reposts one shared
 * Runnable that keeps its own step count. getPredictionView builds the same layout as a separate
 * view that fills to a ResultData score once, after layout.
 */
package net.dalterel.pstemp.activities.base;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import unnamed.ColorUtils;
import unnamed.ResultData;

public class BaseFillGraphResultActivity extends BaseResultActivity {

    public View resultDetailWrap;

    public ImageView motif_img_mono;
    public ImageView motif_img_colored;
    public LinearLayout result_value_lay;
    public TextView result_value_txt;
    public LinearLayout graph_lay;

    public FrameLayout resultPattern;

    /**
     * Posts each fill step on the thread that created the activity.
     */
    public Handler mHandler = new Handler();
    /**
     * Delay in milliseconds between fill steps, set in startResultAnimation.
     */
    public int per_sec = 0;

    public int percent;

    public View saveResultViewArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSetViews() {
        super.onSetViews();

        percent = getResultPercent();


        int layout_id = getLayoutId("custom_result_pattern_fill_center");
        int motif_mono_id = getViewId("mono");
        int motif_colored_id = getViewId("colored");
        int result_value_lay_id = getViewId("result_value_lay");
        int result_value_id = getViewId("result_value_text");
        int graph_lay_id = getViewId("graph_lay");


        resultPattern = (FrameLayout) getLayoutInflater().inflate(layout_id, null);

        motif_img_mono = (ImageView) resultPattern.findViewById(motif_mono_id);
        motif_img_colored = (ImageView) resultPattern.findViewById(motif_colored_id);
        result_value_lay = (LinearLayout) resultPattern.findViewById(result_value_lay_id);
        result_value_txt = (TextView) resultPattern.findViewById(result_value_id);
        graph_lay = (LinearLayout) resultPattern.findViewById(graph_lay_id);


        resultDetailWrap = findViewById(R.id.resultDetailWrap);

        saveResultViewArea = findViewById(R.id.saveResultViewArea);

        // The detail area stays hidden until the fill animation passes percent.
        resultDetailWrap.setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewGroup getResultMotifArea() {
        return resultMotifArea;
    }

    @Override
    public void showResultDetail() {
        ArrayList<String> details = getResultDetails();
        if (details == null) {
            getTvDetail().setText(getResultDetail());
        } else {
            // This version picks the detail text by the score percentage rather than by the rates.
            getTvDetail().setText(details.get(getDetailIndex(percent)));
        }
    }

    @Override
    public void showResultView() {

        // Runs onSetViews again, so a freshly inflated pattern is added and percent is read again.
        onSetViews();

        getResultMotifArea().addView(resultPattern);


    }

    @Override
    public void startResultAnimation() {

        final Point size = ColorUtils.getScreenSize(this);
        if (percent == 0) {
            per_sec = 0;
        } else {
            // Spreads the fill over about two seconds. With percent 40 each step waits 50 ms.
            // Integer division gives 666 ms for percent 3. A percent of 0 means no delay, and the
            // single step at 0 reveals the detail straight away.
            per_sec = 2000 / percent;
        }
        // Fills the graph step by step up to percent, then shows the detail
        updateView = new Runnable() {
            public int cnt = 0;

            @Override
            public void run() {

                final int screen_width = size.x;
                // The graph is treated as a square one screen wide. On a 1080-pixel screen, step
                // 40 gives a height of 432 and a bottom padding of 648 on the coloured image.
                final int desired_height = cnt * screen_width / 100;
                // Removes any pending copy before reposting, so only one step is queued at a time.
                mHandler.removeCallbacks(updateView);

                graph_lay.getLayoutParams().height = desired_height;
                motif_img_colored.setPadding(0, 0, 0, screen_width - desired_height);
                result_value_txt.setText(String.valueOf(cnt));

                cnt++;
                // Steps run from 0 to percent inclusive, so percent 40 runs 41 times before the
                // detail is shown.
                if (cnt <= percent) {
                    mHandler.postDelayed(updateView, per_sec);
                } else {
                    resultDetailWrap.setVisibility(View.VISIBLE);
                }
            }
        };
        mHandler.post(updateView);
    }

    public Runnable updateView;

    /**
     * Fills the whole graph at once to resultData.calculateScore, with no stepping. The fill waits
     * for the first global layout because the graph's width is 0 before it is measured. For
     * example, width 600 and score 25 give height 150 and padding 450.
     */
    public static View getPredictionView(final BaseActivity activity, ResultData resultData) {
        final int motif_colored_id = activity.getViewId("colored");
        final int result_value_id = activity.getViewId("result_value_text");
        final int result_value_unit_id = activity.getViewId("result_value_unit_last");
        final int graph_lay_id = activity.getViewId("graph_lay");
        final int percent = resultData.calculateScore();

        int layout_id = activity.getLayoutId("custom_result_pattern_fill_center");
        View resultPieChart = activity.getLayoutInflater().inflate(layout_id, null);

        TextView tvResultValue = (TextView) resultPieChart.findViewById(result_value_id);
        TextView tvResultUnit = (TextView) resultPieChart.findViewById(result_value_unit_id);

        activity.setMoreOrLestTextForPredictionView(percent, tvResultValue, null, tvResultUnit);

        final ViewGroup graphLay = (ViewGroup) resultPieChart.findViewById(graph_lay_id);
        final ImageView ivColored = (ImageView) resultPieChart.findViewById(motif_colored_id);

        ViewTreeObserver vto = graphLay.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int width = graphLay.getWidth();
                final int desired_height = percent * width / 100;

                graphLay.getLayoutParams().height = desired_height;
                ivColored.setPadding(0, 0, 0, width - desired_height);

                ViewTreeObserver obs = graphLay.getViewTreeObserver();
                // Removes the listener so the sizing runs only once, even if later layouts occur.
                obs.removeOnGlobalLayoutListener(this);
            }
        });

        return resultPieChart;
    }
}
