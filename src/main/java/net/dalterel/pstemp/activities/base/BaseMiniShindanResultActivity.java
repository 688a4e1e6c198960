/*
 * Shows a short diagnosis result as one square card as wide as the window, with the title and
 * detail text taken from the launching intent. The inherited detail and save-result areas are
 * removed, and the animation and saving steps do nothing. The card's top area, and for calc type 0
 * the detail text, follow the theme color, which is reapplied on every resume. The static helpers
 * turn a scored questionary into the detail string.
 */
package net.dalterel.pstemp.activities.base;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import unnamed.ViewUtils;
import unnamed.JsonQuestionaryParser;
import unnamed.PredictionSource;
import unnamed.QuestionDeck;

/**ミニ診断の結果画面を表すアクティビティの基底クラス
 *
・```R.id.resultMotifArea```に直接結果ビューをセットする
・```resultView (result_pattern_mini_shindan)```が結果ビュー
 */
public class BaseMiniShindanResultActivity extends BaseResultActivity
{
    public View resultView;
    public int calcType;

    public int CALC_TYPE_DEFAULT_PERCENT_FONT_SIZE = 40;

    /**
     * Maps the signs of the two sums to an index: both positive gives 0, positive then negative
     * gives 1, negative then positive gives 2, and both negative gives 3. A sum of exactly zero
     * matches no branch and leaves 0. For example, rates [2, -1, 3, 4] sum to 3 and 5, which gives
     * 0.
     */
    public static int getParamResultIndex(ArrayList<Integer> rateArr)
    {
        //回答のレートを2つのパラメータに集計
        ArrayList<Integer> paramArr = rateArrToParamArr(rateArr);
        int paramResultIndex = 0;

        if (paramArr.get(0) > 0 && paramArr.get(1) > 0)
        { paramResultIndex = 0; }
        if (paramArr.get(0) > 0 && paramArr.get(1) < 0)
        { paramResultIndex = 1; }
        if (paramArr.get(0) < 0 && paramArr.get(1) > 0)
        { paramResultIndex = 2; }
        if (paramArr.get(0) < 0 && paramArr.get(1) < 0)
        { paramResultIndex = 3; }

        return paramResultIndex;
    }

    /** 結果メッセージ詳細の取得 */
    public static String getResultDetail(PredictionSource questionary, JsonQuestionaryParser parser, int calcType)
    {
        //集計結果のパーセント
        QuestionDeck.ScoreResult scoreResult = questionary.session.computeScore(true);
        Log.d(BaseMiniShindanResultActivity.class.getSimpleName(), ("percent=").concat(String.valueOf(scoreResult.percent)));
        ArrayList<Integer> selectedChoices = scoreResult.selectedChoices;
        //判定結果に当てはまる結果と、その結果の詳細の取得
        String resultDetail = "";

        // A calcType other than 0, 1 or 2 leaves the detail empty. For 0, a percent of 72 yields
        // "72％". Cases 1 and 2 index parser.details directly, so the list needs an entry for every
        // index they can produce.
        switch (calcType)
        {
            case 0:
                //パーセントのみ
                resultDetail = scoreResult.percent + "％";
                break;

            case 1:
                //パーセントに合わせた詳細を取得
                int resultIndex = BaseResultActivity.getDetailIndex(scoreResult.percent);
                resultDetail = parser.details.get(resultIndex);
                break;

            case 2:
                //パラメータの組み合わせに当てはまる詳細を取得
                int paramResultIndex = getParamResultIndex(selectedChoices);
                resultDetail = parser.details.get(paramResultIndex);
                break;
        }

        return resultDetail;
    }

    /**選択した回答のレートを奇数番目と偶数番目に分けて合計を返す*/
    public static ArrayList<Integer> rateArrToParamArr(ArrayList<Integer> rateArr)
    {
        // Slot 0 sums the rates at indices 1, 3, 5 and so on, and slot 1 sums those at indices 0,
        // 2, 4 and so on. An empty list yields [0, 0].
        ArrayList<Integer> paramArr = new ArrayList<>();

        //奇数番目、偶数番目の集計結果
        paramArr.add(0, 0); //奇数番目の回答の集計
        paramArr.add(1, 0); //偶数番目の回答の集計

        for (int i = 0, count = rateArr.size(); i < count; i++)
        {
            if (i % 2 != 0)
            {
                paramArr.set(0, paramArr.get(0) + rateArr.get(i));
            } else
            {
                paramArr.set(1, paramArr.get(1) + rateArr.get(i));
            }
        }

        return paramArr;
    }

    public View getResultView()
    {
        return resultView;
    }

    /**----ライフサイクル---------------------------------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Restyles the detail text too once resultView exists, because updateThemeColor is
        // overridden below.
        updateThemeColor(onSetThemeColor());
    }

    @Override
    public void showResultDetail()
    {
        //詳細エリアを除去
        ViewGroup detailParent = (ViewGroup)getResultDetailArea().getParent();
        // Both the inherited detail area and the save-result area are detached from their parents,
        // so neither appears on this screen.
        detailParent.removeView(getResultDetailArea());

        //結果保存を除去
        View elementsArea = findViewById(R.id.saveResultDetailArea);
        ViewGroup elementsAreaParent = (ViewGroup) elementsArea.getParent();
        elementsAreaParent.removeView(elementsArea);
    }

    @Override
    public void showResultView()
    {
        //result_pattern_mini_shindanレイアウトのインフレートとセット
        resultView = getLayoutInflater().inflate(R.layout.result_pattern_mini_shindan, null);
        TextView tvResultTitle = (TextView)resultView.findViewById(R.id.tvResultTitle);
        TextView tvResultDetail = (TextView)resultView.findViewById(R.id.tvResultDetail);
        Point windowSize = getWindowSize(this);
        // Width and height both use windowSize.x, so a 1080-pixel-wide window gives a 1080 by 1080
        // card.
        ViewGroup.LayoutParams resultViewLayoutParam = new ViewGroup.LayoutParams(windowSize.x, windowSize.x);
        //画面幅の正方形とする
        resultView.setLayoutParams(resultViewLayoutParam);

        //結果関連のデータを受け取る
        Intent intent = getIntent();
        tvResultTitle.setText(intent.getStringExtra("ResultTitle"));
        tvResultDetail.setText(intent.getStringExtra("detail"));
        //集計タイプの受け取り
        calcType = intent.getIntExtra("CalcType", 0);
        updateResultFontStyle(tvResultDetail);

        resultMotifArea.addView(resultView);
    }

    @Override
    public void startResultAnimation()
    {//結果画面は表示アニメーションなし

    }

    @Override
    public void saveResultData()
    {//保存はスキップ
    }

    @Override
    public void initSaveResultDetailAsImage()
    {//保存ボタンを表示しないのでスキップ
    }

    @Override
    public void updateThemeColor(@ColorInt int color)
    {
        super.updateThemeColor(color);
        //各ビューに色を適用する

        if(resultView!=null)
        {//resultviewもthemecolorで更新する
            // The null check skips the card until showResultView has inflated it. After that, the
            // card's top area takes the theme color unchanged.
            ViewUtils.setBackgroundColorCompat(resultView.findViewById(R.id.resultTopColoredArea), color);

            //結果詳細の文字スタイルを更新する
            TextView tvResultDetail = (TextView)resultView.findViewById(R.id.tvResultDetail);
            updateResultFontStyle(tvResultDetail);
        }
    }

    private void updateResultFontStyle(TextView tvResultDetail)
    {
        // Only calc type 0 gets the theme color and the 40 sp size. Other types keep the styling
        // from the layout.
        switch (calcType)
        {
            case 0:
                //テーマカラーに設定
                tvResultDetail.setTextColor(onSetThemeColor());
                tvResultDetail.setTextSize(CALC_TYPE_DEFAULT_PERCENT_FONT_SIZE);
                break;
        }
    }

}
