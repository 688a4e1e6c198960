/*
 * Runs a bonus quiz chosen by an int intent extra and sends its scored result to
 * CustomBonusShindanResultActivity. The BonusItem built from that number supplies the JSON
 * question file, the theme color and the header title. onCreate must fill bonusData before
 * super.onCreate, because the overridden hooks dereference it and would throw NullPointerException
 * while it is null.
 */
package net.dalterel.pstemp.activities.main;

import android.content.Intent;
import android.os.Bundle;

import net.dalterel.pstemp.activities.base.BaseAdPlayActivity;
import net.dalterel.pstemp.activities.base.BaseResultActivity;
import net.dalterel.pstemp.contents.activities.CustomBonusShindanResultActivity;

import unnamed.BonusItem;
import unnamed.JsonQuestionaryParser;
import unnamed.PredictionSource;
import unnamed.QuestionDeck;

public class V2BonusShindanPlayActivity extends BaseAdPlayActivity {

    /**
     * Extra key under which the bonus position is passed on to the result screen.
     */
    public static String BONUS_NO_EXTRA = "bonusNo";
    public BonusItem bonusData;

    @Override
    public boolean onQuestionaryProceed(PredictionSource addParam, int endPoint){
        return true;
    }

    @Override
    public Intent onAppendResultIntentParams(Intent resultIntent) {

        // computeScore(true) gives the percent and the chosen answers, and getDetailIndex turns
        // both into an index into the parser's details list, so that entry and the whole list
        // travel together.
        QuestionDeck.ScoreResult result = this.getQuestionary().session.computeScore(true);
        int index = BaseResultActivity.getDetailIndex(result.percent, result.selectedChoices);
        resultIntent.putExtra("details", getParser().details);
        resultIntent.putExtra("selectedRates", result.selectedChoices);
        resultIntent.putExtra("percent", result.percent);
        resultIntent.putExtra("detail", getParser().details.get(index));
        resultIntent.putExtra(BONUS_NO_EXTRA, bonusData.position);
        return resultIntent;
    }

    @Override
    public  int onSetQuestionaryRepetition(){ return 0;}

    @Override
    public  void showEndPointDialog(){
        super.showEndPointDialog();
    }

    @Override
    public void showEndPointVideoDialog(){
        super.showEndPointVideoDialog();
    }

    public int onSetThemeColor(){ return bonusData.getColorValue();}

    public String onSetHeaderShindanTitle(){
        return bonusData.displayName;
    }

    @Override
    public Class onSetResultClass(){
        return CustomBonusShindanResultActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The number is read under BonusShindanPlayActivity's key rather than BONUS_NO_EXTRA, and
        // falls back to 0 when the extra is absent.
        int no = getIntent().getIntExtra(BonusShindanPlayActivity.bonusNoExtra, 0);
        bonusData = new BonusItem(getApplicationContext(),no);
        super.onCreate(savedInstanceState);
    }

    @Override
    public JsonQuestionaryParser onCreateJsonParser(){
        return new JsonQuestionaryParser(V2BonusShindanPlayActivity.this,  bonusData.getJsonFileName());
    }

}
