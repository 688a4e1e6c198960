/*
 * Plays a mini quiz whose question JSON, header title, result title and calculation type all
 * arrive as intent extras from the caller. When the quiz ends, the calculation type selects how
 * BaseMiniShindanResultActivity derives the detail text, and that text is forwarded to
 * CustomMiniShindanResultActivity.
 */
package net.dalterel.pstemp.activities.main;

import android.content.Intent;
import android.os.Bundle;

import net.dalterel.pstemp.activities.base.BaseAdPlayActivity;
import net.dalterel.pstemp.activities.base.BaseMiniShindanResultActivity;
import net.dalterel.pstemp.contents.activities.CustomMiniShindanResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.JsonQuestionaryParser;
import unnamed.PredictionSource;

public class V2MiniShindanPlayActivity extends BaseAdPlayActivity {

    @Override
    public boolean onQuestionaryProceed(PredictionSource addParam, int endPoint){
        return true;
    }

    @Override
    public Intent onAppendResultIntentParams(Intent resultIntent) {

        Intent myP = getIntent();

        // CalcType defaults to 0 when missing; the same value picks the detail calculation and is
        // forwarded unchanged.
        int type = myP.getIntExtra("CalcType", 0);
        // Never changed, so the result screen always receives 0 as the percent from this activity.
        int percent = 0;


        String detail = BaseMiniShindanResultActivity.getResultDetail(this.getQuestionary(), this.getParser(), type);

        // mainMode false marks the result as a mini quiz rather than the main one.
        resultIntent.putExtra("mainMode", false);
        resultIntent.putExtra("percent", percent);
        resultIntent.putExtra("detail", detail);
        resultIntent.putExtra("CalcType", type);
        resultIntent.putExtra("ResultTitle", myP.getStringExtra("ResultTitle"));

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


    public String onSetHeaderShindanTitle(){
        return getIntent().getStringExtra("title");
    }

    @Override
    public Class onSetResultClass(){
        return CustomMiniShindanResultActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Parses the Contents extra as JSON. On a JSONException the message is logged and null is
     * returned instead of a parser.
     */
    @Override
    public JsonQuestionaryParser onCreateJsonParser(){
        String quText = getIntent().getStringExtra("Contents");
        try {
            JSONObject quObj = new JSONObject(quText);
            return new JsonQuestionaryParser(quObj);
        } catch (JSONException e) {
            AppLog.error(this,e.getMessage());
            return null;
        }
    }
}
