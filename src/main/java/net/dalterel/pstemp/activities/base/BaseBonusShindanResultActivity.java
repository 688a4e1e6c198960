/*
 * Shows a bonus result whose image, units and colour come from a BonusItem chosen by the intent's
 * bonus number. onSetThemeColor builds that item and stores both bonus and themeColor, which
 * showResultView and onResume then read. saveResultData is empty, so nothing is stored for this
 * result.
 */
package net.dalterel.pstemp.activities.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.V2BonusShindanPlayActivity;

import unnamed.BonusItem;
import unnamed.ViewUtils;

public class BaseBonusShindanResultActivity extends BaseResultActivity {

    public BonusItem bonus;
    public int themeColor;
    /**
     * Size passed to ViewUtils.setTextSize for the percent text and both unit texts.
     */
    public int DEFAULT_PERCENT_FONT_SIZE = 36;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the colour stored by onSetThemeColor; themeColor is 0 until that method has
        // run.
        updateThemeColor(themeColor);
    }

    @Override
    public void saveResultData() {

    }

    @Override
    public void showResultView() {

        // bonus must already be set by onSetThemeColor, or this dereference fails.
        View resultView = getDefaultResultView(resultPercent, bonus.getResultPos());
        Drawable resultMotif = bonus.getResultMotif(this);
        ImageView imageView = (ImageView) resultView.findViewById(R.id.result_motif_img);

        imageView.setImageDrawable(resultMotif);
        TextView percentTextView = (TextView) resultView.findViewById(R.id.result_value_text);
        percentTextView.setTextColor(themeColor);
        ViewUtils.setTextSize(getApplicationContext(), percentTextView, DEFAULT_PERCENT_FONT_SIZE);
        TextView unitFirst = (TextView) resultView.findViewById(R.id.result_value_unit_first);
        TextView unitLast = (TextView) resultView.findViewById(R.id.result_value_unit_last);
        // The unit views are optional in the layout, so each one is styled only if it is found.
        if (unitFirst != null) {
            unitFirst.setText(bonus.getResultFirstUnit());
            unitFirst.setTextColor(themeColor);
            ViewUtils.setTextSize(getApplicationContext(), unitFirst, DEFAULT_PERCENT_FONT_SIZE);
        }
        if (unitLast != null) {
            unitLast.setText(bonus.getResultLastUnit());
            unitLast.setTextColor(themeColor);
            ViewUtils.setTextSize(getApplicationContext(), unitLast, DEFAULT_PERCENT_FONT_SIZE);
        }
        this.resultMotifArea.addView(resultView);
    }

    @Override
    public int onSetThemeColor() {
        // A missing extra falls back to bonus 0. Each call builds a new BonusItem and overwrites
        // both fields.
        int bonusNo = getIntent().getIntExtra(V2BonusShindanPlayActivity.BONUS_NO_EXTRA, 0);
        Log.d(getClass().getSimpleName(), "bonusNo=" + bonusNo);
        this.bonus = new BonusItem(getApplicationContext(), bonusNo);
        this.themeColor = bonus.getColorValue();
        return themeColor;
    }

    @Override
    public int getResultUnitColor() {
        return onSetThemeColor();
    }
}
