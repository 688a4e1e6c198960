/*
 * Result screen that adds the default percentage chart to resultMotifArea, applies a font to its
 * value and unit labels, then lets the chart base class finish the display.
 */
package net.dalterel.pstemp.contents;

import android.view.View;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.base.BaseChartResultActivity;

public class CustomResultActivity extends BaseChartResultActivity{

    @Override
    public void showResultView(){
        View viGraph = getDefaultResultView(resultPercent);
        resultMotifArea.addView(viGraph);

        // Both labels are looked up inside the chart view just added to resultMotifArea, so adding
        // it first is required or these lookups return null.
        TextView resultPredScore = resultMotifArea.findViewById(R.id.result_value_text);
        TextView resultPredScoreUnit = resultMotifArea.findViewById(R.id.result_value_unit_last);

        applyNikumaruFontToTextView(new TextView[]{resultPredScore,resultPredScoreUnit});


        super.showResultView();
    }
}
