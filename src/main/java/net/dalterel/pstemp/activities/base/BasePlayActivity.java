/*
 * Runs the diagnosis play screen and turns the questionary's callbacks into dialogs. onCreate sets
 * the theme colors, then builds the header, the result class, the dialog helper and the saved
 * result history. While no result has been saved, hint dialogs pause the questionary at stages 0
 * and 1. Breaks offer a preview of the provisional result. The end dialog packs the score into an
 * intent, opens the result activity and closes this one after a delay. The back key and the
 * header's home button both lead to the same quit confirmation.
 */
package net.dalterel.pstemp.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.dialogunit.DialogButton;
import net.dalterel.labeledview.LabeledTextViewButton;
import net.dalterel.pstemp.contents.ConstChild;
import net.dalterel.pstemp.contents.CustomResultActivity;

import unnamed.PlayDialogHelper;
import unnamed.AnswerAnimation;
import unnamed.Marker2;
import unnamed.ColorUtils;
import unnamed.ButtonDialog;
import unnamed.DialogUnitFragment;
import unnamed.LaunchResultStore;
import unnamed.PredictionSource;
import unnamed.QuestionAnimation;
import unnamed.QuestionDeck;
import unnamed.QuestionAnimation2;

/**診断のプレイ画面を表す基底クラス*/
public class BasePlayActivity extends QuestionaryActivity
{
    /**ダイアログコントローラ*/
    public PlayDialogHelper getShindanDialogController()
    { return shindanDialogController;}
    /**
     * Created in onCreate with the theme color; every dialog on this screen is shown through it.
     */
    public PlayDialogHelper shindanDialogController;
    /**結果画面のクラス*/
    public Class resultActivityClass;
    @ColorInt
    public int themeColor;
    @ColorInt
    public int subColor;
    /**
     * onQuestionaryProceed uses this history to decide whether the run counts as a first play.
     */
    public LaunchResultStore history;

    public final int VIDEO_TAG_AT_MIDDLE = 100;//動画途中
    public final int VIDEO_TAG_AT_FINISH = 101;//動画終了

    /**保存内容に追加データのセット（必要があれば呼び出す）*/
    public Intent onAppendResultIntentParams(@NonNull Intent intent)
    {
        ////// 結果のセット
        //レートの集計結果
        QuestionDeck.ScoreResult scoreResult = getQuestionary().session.computeScore(true);


        //結果画面に表示する詳細情報の設定
        intent.putExtra("details", getParser().details);
        // "details" carries the whole detail list, and "detail" carries the single entry
        // BaseResultActivity.getResultDetail picks for this score. The mini result screen displays
        // the "detail" extra as its text.
        intent.putExtra("detail", BaseResultActivity.getResultDetail(scoreResult, getParser().details));

        //選択したA・Bの記録
        intent.putExtra("selectedRates", scoreResult.selectedChoices);

        //集計の割合
        intent.putExtra("percent", scoreResult.percent);


        //メインを表す
        intent.putExtra("mainMode", true);

        //名前置き換え
        if(hasReplaceTargetName()) intent.putExtra("replaceName", getReplaceName());

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // themeColor must be set before the dialog helper is built with it. subColor is the same
        // color passed to withAlpha with a fixed alpha of 25.
        themeColor = onSetThemeColor();
        subColor = ColorUtils.withAlpha(themeColor, 25);
        // onCreateHeader looks up the header views with findViewById, so the content view must
        // already be set when super.onCreate returns.
        initializeHeader();

        resultActivityClass = onSetResultClass();

        shindanDialogController = new PlayDialogHelper(this, themeColor);
        history = createHistory();

        //履歴を読み込む
        history.loadResult();
    }

    @NonNull
    private LaunchResultStore createHistory()
    {
        // The choice rests on the simple name of ConstChild.RESULT_CLASS, not on
        // resultActivityClass. The character test result class gets the store built with the extra
        // argument 1, and any other class gets the default store.
        if(ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity"))
        {//キャラテストの場合は別の履歴を使う
            return new LaunchResultStore(this, 1);

        } else
        {
            return new LaunchResultStore(this);
        }
    }

    @Nullable
    @Override
    public View onCreateHeader()
    {
        LabeledTextViewButton backHomeBtner = findViewById(R.id.labeledButtonHeaderHome);

        TextView tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderShindanTitle);
        String shindanName = onSetHeaderShindanTitle();
        // With the default title this reads "診断名：" followed by the app_name string.
        String headerShindanTitle = String.format("診断名：%s", shindanName);
        tvHeaderTitle.setText(headerShindanTitle);

        backHomeBtner.setOnClickListener(backHomeBtnClickListener);
        // initializeHeader tints this llHeader view.
        return findViewById(R.id.llHeader);
    }

    /**
     * ホーム戻るボタン（戻るキーと同じ動作）
     * */
    public View.OnClickListener backHomeBtnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            showQuitConfirmDialog();
        }
    };

    public void onFinish()
    {
        // The result activity is started before this one finishes, so it opens over the play
        // screen, and the delayed finish then closes the play screen behind it.
        Intent resultIntent = new Intent(this, resultActivityClass);
        resultIntent = onAppendResultIntentParams(resultIntent);
        startActivity(resultIntent);
        //少し遅らせてActivityを閉じる
        finishActivityWithDelay(this, 1000);
    }

    /**
     * 戻るキーを押下した際の処理
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key never reaches super.onKeyDown, so the default back handling that would
        // close the activity does not run. The screen only closes through the quit dialog's right
        // button.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            //戻るキー
            showQuitConfirmDialog();

            //戻る処理をしない
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showQuitConfirmDialog()
    {
        // The left button dismisses and keeps playing, and the right button dismisses and finishes
        // the activity. The last argument is whatever getBannerAdValue returns for the
        // banner_play_300_200_quit_dialog key.
        shindanDialogController.showExitConfirmDialog
                (
                //遷移の確認のダイアログ
                new ButtonDialog.ConfirmDialogListener()
                {//いいえ　継続する
                    @Override
                    public void onClickLeft(DialogUnitFragment dialogFragment, View view)
                    {
                        dialogFragment.dismiss();
                    }
                    //はい　終了する
                    @Override
                    public void onClickRight(DialogUnitFragment dialogFragment, View view)
                    {
                        dialogFragment.dismiss();
                        //終了する
                        finish();
                    }
                },
                //広告の情報
                getBannerAdValue("banner_play_300_200_quit_dialog"));



    }


    @Override
    public Marker2 onSetAnswerButtonAnimationCallback()
    {
        // The cast assumes the superclass returns an AnswerAnimation. Its delay is the
        // ANS_SPEED_LIST entry at the index of the saved speed setting.
        AnswerAnimation answerAnimation = (AnswerAnimation)super.onSetAnswerButtonAnimationCallback();
        answerAnimation.delay = BaseSettingActivity.ANS_SPEED_LIST[BaseSettingActivity.getSettingOfQASpeed(this)];
        return answerAnimation;
    }

    @Override
    public QuestionAnimation onSetQuestionAnimationCallback()
    {
        QuestionAnimation2 questionAnimation = (QuestionAnimation2)super.onSetQuestionAnimationCallback();
        // The same setting indexes QUES_INTERVAL_LIST, and the entry is multiplied by 20, so an
        // entry of 3 gives a lineLimit of 60.
        questionAnimation.lineLimit = BaseSettingActivity.QUES_INTERVAL_LIST[BaseSettingActivity.getSettingOfQASpeed(this)] * 20;
        return questionAnimation;
    }

    @Override
    public void onQuestionaryBreak(PredictionSource source)
    {
        //集計途中の場合
        showConfirmPreviewDialog();
    }

    /**
     * 集計途中へ進むかダイアログを表示する
     * */
    public void showConfirmPreviewDialog()
    {
        // The left button resumes with nextQuestion, and the right button opens the preview, whose
        // own button also calls nextQuestion. Either path continues the questionary.
        shindanDialogController.showProgressDialog(new ButtonDialog.ConfirmDialogListener() {
            @Override
            public void onClickLeft(DialogUnitFragment dialogFragment, View view) {
                dialogFragment.dismiss();
                //診断に戻る
                PredictionSource questionary = getQuestionary();
                questionary.nextQuestion();
            }

            @Override
            public void onClickRight(DialogUnitFragment dialogFragment, View view) {
                dialogFragment.dismiss();
                //プレビューダイアログを表示
                showPreviewDialog();
            }
        });
    }
    /**
     * プレビューを表示する
     * */
    private void showPreviewDialog()
    {
        shindanDialogController.showMotivationPredictionDialog(
                "途中結果",
                getPreviewDialogMessage(),
                new ButtonDialog.DialogClickListener()
                {
                    @Override
                    public void onClick(DialogUnitFragment dialogFragment, View view)
                    {
                        dialogFragment.dismiss();
                        //診断を進める
                        PredictionSource questionary = getQuestionary();
                        questionary.nextQuestion();
                    }
                },
                new ButtonDialog.CustomLayoutCallback()
                {
                    @Override
                    public View onCreate(DialogUnitFragment dialogFragment, ArrayList<DialogButton> buttons)
                    {
                        return createPredictionView();
                    }
                }
        );

    }

    /** 途中結果ダイアログに表示するビューを作成する*/
    private View createPredictionView()
    {
        return BaseResultActivity.getPredictionView(this, getQuestionary());
    }

    @Override
    public boolean onQuestionaryProceed(PredictionSource questionary, int stageNo)
    {
        // Applies only while no result has been saved. At stage 0 or 1 it shows a hint and returns
        // false to hold the questionary, and the hint's button resumes it. Every other case
        // returns true and proceeds.
        if(!history.hasResult())
        {//初回の場合
            if((stageNo == 0 || 1 == stageNo))
            {
                showIntroductionDialog(stageNo);
                //Quesのプロシードはここで停止
                return false;
            }
        }

        return true;
    }

    public void showIntroductionDialog(final int stageNo)
    {
        // Stage numbers count from 0, so stage 0 shows "（1/3）".
        String dialogTitle = String.format("初回ヒント（%s/3）", String.valueOf(stageNo + 1));
        shindanDialogController.showAdDialog(
                dialogTitle,
                getIntroductionDialogMessage(stageNo),
                getString(R.string._common_btn_ok),
                new ButtonDialog.DialogClickListener()
                {
                    @Override
                    public void onClick(DialogUnitFragment dialogFragment, View view)
                    {
                        dialogFragment.dismiss();

                        //次ステージへの遷移（確認なし）
                        if(stageNo == 0)
                        {//最初の遷移
                            // Stage 0 resumes right away. Stage 1 chains into the stage 2 hint,
                            // whose button resumes, so the stop at stage 1 shows two hints in a
                            // row.
                            PredictionSource questionary = getQuestionary();
                            questionary.nextQuestion();
                        } else
                        if(1 == stageNo)
                        {
                            showIntroductionDialog(2);
                        } else
                        if(2 == stageNo)
                        {
                            PredictionSource questionary = getQuestionary();
                            questionary.nextQuestion();
                        }
                    }
                });
    }
    /**診断結果画面のクラスを設定する*/
    public Class onSetResultClass()
    { return CustomResultActivity.class; }

    @Override
    public void onQuestionaryEnd(PredictionSource questionary)
    {
        // Completion only opens the dialog. The result screen is launched from its button through
        // onFinish.
        showFinishDialog();
    }

    public void showFinishDialog()
    {
        shindanDialogController.showAdDialog(
                //広告つきダイアログを表示
                "集計完了",
                getString(R.string._play_msg_end_point_video_finish),
                getString(R.string._play_btn_go_result),
                new ButtonDialog.DialogClickListener()
                {
                    @Override
                    public void onClick(DialogUnitFragment dialogFragment, View view)
                    {
                        dialogFragment.dismiss();
                        //結果画面に遷移する
                        onFinish();
                    }
                });
    }

    /** アクティビティ共通ヘッダーに表示する文字列を設定する*/
    public String onSetHeaderShindanTitle()
    {
        // The default header title is the app_name string resource, and subclasses can override
        // this to show a diagnosis name.
        return getString(com.socdm.d.adgeneration.R.string.app_name);
    }

    private String getIntroductionDialogMessage(int stageNo)
    {
        String msg = "";
        // Stages other than 0 to 2 get an empty message.
        switch (stageNo)
        {
            case 0:
                //最初のセット
                msg = getString(R.string._play_msg_howto1);
                break;
            case 1:
                msg = getString(R.string._play_msg_howto2);
                break;
            case 2:
                msg = getString(R.string._play_msg_howto3);
                break;
        }
        return msg;
    }
    private String getPreviewDialogMessage()
    {
        // resultType picks the preview text. 2 gets the slide-graph message, 4 gets its own
        // variant, 0, 1, 3 and 5 share the common message, and any other value gets an empty
        // string.
        switch (resultType)
        {
            case 0:
            case 1:
                return getString(R.string._play_msg_turning_point_result);
            case 3:
                return getString(R.string._play_msg_turning_point_result);
            case 2:
                //スライドグラフ
                return getString(R.string._play_msg_turning_point_result_slide_graph);
            case 5:
                return getString(R.string._play_msg_turning_point_result);
            case 4:
                return getString(R.string._play_msg_turning_point_result_alpha);
            default:
                return "";
        }
    }
}
