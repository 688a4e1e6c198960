/*
 * Plays a mini diagnosis in one round, built from the JSON string in the "Contents" extra, and
 * shows a banner where the title image would be. When play ends, the answers become a result text
 * chosen by the "CalcType" extra (0 score percent, 1 rank message, 2 one of four quadrant
 * details). That text, the calc type and the result title then go to the custom mini diagnosis
 * result screen.
 */
package net.dalterel.pstemp.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.dalterel.pstemp.contents.activities.CustomMiniShindanResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewUtils;
import unnamed.ResultData;

public class MiniShindanPlayActivity extends PlayActivity2 {


    /**
     * タイトルモチーフの位置にバナーを配置します。
     * @param imgView タイトルモチーフを描画するImageView
     */
    @Override
    public void setTitleMotif(ImageView imgView) {
        // The parent is read before the image is swapped, so the banner can be added to the same
        // parent.
        ViewGroup parent = (ViewGroup)imgView.getParent();
        ViewUtils.replaceToMargin(imgView);
        // Imobileバナー
        LinearLayout bannerParentCarp;
        ViewGroup.LayoutParams layoutParams100;
        bannerParentCarp = new LinearLayout(this);
        // A LinearLayout created on the line above has no parent, so the first branch is the one
        // that runs.
        if(bannerParentCarp.getParent() == null){
            // 親が無い場合は初期化します。
            layoutParams100 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT
            );
            bannerParentCarp.setLayoutParams(layoutParams100);
        }else{
            layoutParams100 = bannerParentCarp.getLayoutParams();
            layoutParams100.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams100.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bannerParentCarp.setLayoutParams(layoutParams100);
        }
        this.addImobileBanner(bannerParentCarp, this.getImobileBigBannerId());
        // 親にレイアウトを追加
        parent.addView(bannerParentCarp);
    }

    /**
     * クイズを作成するメソッド
     *
     * @return  このゲームのクイズクラスのインスタンス
     */
    @Override
    public ResultData createQuizModel() {
        //この回のクイズ問題作成
        ResultData quizModel = null;
        try {
            Intent intent = getIntent();
            JSONObject mainJson = new JSONObject(intent.getStringExtra("Contents"));
            quizModel = new ResultData(mainJson);
        } catch (JSONException e) {
            // 今のところなし
        }
        // A JSON parse failure is caught and left, so null is returned.
        return quizModel;
    }


    /**
     * ラウンド数を1に設定します。
     */
    @Override
    public void applyRotationSetting() {
        this.setRoundCount(1);
    }


    /**
     * Viewのセットや初期化を行います。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 計算タイプに応じた結果で結果画面に遷移します。
     */
    @Override
    public void launchResultActivity() {
        ResultData resultData = getQuizModel();
        String detail = "";

        Intent intent = this.getIntent();
        // A missing extra means 0, the plain percentage result.
        int calcType = intent.getIntExtra("CalcType", 0);
        ArrayList<Integer> list = resultData.getAnswerNumbers();

        // Any calc type other than 0, 1 or 2 leaves detail as an empty string.
        switch (calcType){
            case 0: //通常
                // A score of 75 gives "75％".
                detail = resultData.calculateScore() + "％";
                break;
            case 1: //単一
                int selectedRate = resultData.calculateScore();
                detail = resultData.getRankMessage(selectedRate);
                break;
            case 2: //dimension
                // Index 0 sums the answers at odd positions and index 1 those at even positions.
                // For answers [2, -1, 3, -1], index 0 is -2 and index 1 is 5.
                ArrayList<Integer> sumList = new ArrayList<>();
                sumList.add(0,0);
                sumList.add(1,0);
                int size = list.size();

                for(int i = 0; i < size; i++ ){
                    if(i%2 != 0){
                        //奇数
                        int origin = sumList.get(0);
                        sumList.set(0, origin + list.get(i));
                    }else{
                        //偶数
                        int origin = sumList.get(1);
                        sumList.set(1, origin + list.get(i));
                    }
                }

                // Each sign pair picks one of four details. With -2 and 5 the third branch sets
                // mode 2. A sum of exactly 0 matches no branch, so mode stays 0.
                int mode = 0;

                if(sumList.get(0) > 0 && sumList.get(1) > 0){
                    mode = 0;
                } else if(sumList.get(0) > 0 && sumList.get(1) < 0){
                    mode = 1;
                } else if(sumList.get(0) < 0 && sumList.get(1) > 0){
                    mode = 2;
                } else if(sumList.get(0) < 0 && sumList.get(1) < 0){
                    mode = 3;
                }

                detail = resultData.details.get(mode);
                break;
        }
        Intent i = new Intent(this, CustomMiniShindanResultActivity.class);
        i.putExtra("mainMode", false);
        // Percent is fixed at 0; this result screen gets its text through "detail".
        i.putExtra("percent", 0);
        i.putExtra("detail", detail);
        i.putExtra("CalcType", calcType);
        i.putExtra("ResultTitle", intent.getStringExtra("ResultTitle"));

        startActivity(i);
        finishActivityWithDelay(this, 1000);
    }
}
