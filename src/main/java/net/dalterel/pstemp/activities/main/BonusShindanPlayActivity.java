/*
 * Runs a bonus diagnosis as a one-round play screen. The bonus number from the launching intent
 * picks a BonusItem, which supplies the theme color, the title image and the JSON file for the
 * questions. When play ends, the score, its rank message, the detail texts and the answer numbers
 * go to the custom bonus result screen. The bonus field is null until onSetThemeColor runs, so
 * setTitleMotif and createQuizModel depend on that call coming first.
 */
package net.dalterel.pstemp.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import net.dalterel.pstemp.contents.activities.CustomBonusShindanResultActivity;

import unnamed.ContentsState;
import unnamed.BonusItem;
import unnamed.ResultData;

public class BonusShindanPlayActivity extends PlayActivity2 {
    public static String bonusNoExtra = "bonusNo";
    public BonusItem bonus;
    // クイズ
    public ResultData mQuizModel;

    /**
     * Defaults to 0 and is also the fallback in onSetThemeColor, so an intent without the bonusNo
     * extra loads bonus 0.
     */
    public int bonusNo = 0;

    /**
     * タイトルモチーフをセットします。
     * @param imgView タイトルモチーフを描画するImageView
     */
    @Override
    public void setTitleMotif(ImageView imgView) {
        // タイトルモチーフをセット
        imgView.setImageDrawable(bonus.getTitleMotif(this));
    }

    /**
     * クイズを作成するメソッド
     *
     * @return  このゲームのクイズクラスのインスタンス
     */
    @Override
    public ResultData createQuizModel() {

        //スタティック変数をクリア
        ContentsState.formatArgument = "";

        //この回のクイズ問題作成
        mQuizModel = new ResultData(bonus.getJsonFileName(), getResources());

        // Kept in mQuizModel as well as returned, because launchResultActivity reads the score,
        // details and answers from this field.
        return  mQuizModel;
    }

    /**
     * ラウンド数を1に設定します。
     */
    @Override
    public void applyRotationSetting() {
        setRoundCount(1);
    }

    /**
     * Viewのセットや初期化を行います。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ボーナス番号に応じたテーマカラーを返します。
     */
    @Override
    @ColorInt
    public int onSetThemeColor() {
        // Reads the bonus number and builds the BonusItem here, not in onCreate. The theme color
        // lookup is the first place this class needs the bonus.
        bonusNo = getIntent().getIntExtra(bonusNoExtra, bonusNo);
        bonus = new BonusItem(getApplicationContext(), bonusNo);
        return bonus.getColorValue();
    }

    @Override
    public void launchResultActivity() {
        int percent = mQuizModel.calculateScore();
        String detail = mQuizModel.getRankMessage(percent);
        Intent i = new Intent(this, CustomBonusShindanResultActivity.class);
        i.putExtra("details", mQuizModel.details);
        i.putExtra("selectedRates", mQuizModel.getAnswerNumbers());

        i.putExtra("percent", percent);
        i.putExtra("detail", detail);
        i.putExtra(bonusNoExtra, bonusNo);
        onAppendResultIntentParams(i);
        startActivity(i);
        // The result screen starts first, and this play screen is finished only after the delay.
        finishActivityWithDelay(this, 1000);
    }
}
