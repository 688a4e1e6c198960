/*
 * Handles a tap on one answer button. It locks the buttons, clears their views and records the
 * chosen index on the current answer, then picks the next screen from how many answers are done.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class ChoiceClickListener implements View.OnClickListener {
    public final QuestionButtonsView quiz;
    public final int choiceIndex;

    public ChoiceClickListener(QuestionButtonsView quiz, int i) {
        this.quiz = quiz;
        this.choiceIndex = i;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive while clickable is false are ignored.
        if (quiz.clickable) {
            quiz.disableButtons();

            // TextViewを非表示にする
            for (TextView textView : quiz.textViews) {
                textView.setVisibility(View.INVISIBLE);
            }
            // Viewを削除する
            for (ViewGroup container : quiz.containers) {
                container.removeAllViews();
            }
            // 選択した回答を記録して次の画面へ進む
            QuestionButtonsView.Callback callback = quiz.callback;
            int index = choiceIndex;
            // The cast requires the quiz callback to be a PlayActivityListener; any other callback
            // type throws here.
            PlayActivityListener answerCallback = (PlayActivityListener) callback;
            PlayActivity2.getQuestionController(answerCallback.activity).running = false;
            PlayActivity2.quizModelOf(answerCallback.activity).getCurrentAnswer().selectedIndex = index;
            ResultData resultData = PlayActivity2.quizModelOf(answerCallback.activity);
            // 回答済みの割合（%）
            int progress = Math.round((float) (resultData.currentIndex + 1) / resultData.getAnswerCount() * 100.0F);
            int lastIndex = PlayActivity2.quizModelOf(answerCallback.activity).currentIndex;
            // The early screen is shown only when the answer just given is the first or second,
            // there are at least 30 answers and no earlier result is stored.
            if (lastIndex != 0 && lastIndex != 1
                    || PlayActivity2.quizModelOf(answerCallback.activity).getAnswerCount() < 30
                    || PlayActivity2.getBannerAdManager(answerCallback.activity).hasResult()) {
                // Exactly 50 percent in mainMode shows the halfway screen; any other value or mode
                // goes straight to the next question.
                if (progress != 50) {
                    PlayActivity2.advanceQuestion(answerCallback.activity);
                } else if ("mainMode".equals(PlayActivity2.getPlayMode(answerCallback.activity))) {
                    // メインモードでは半分回答した時点で別画面を挟む
                    PlayActivity2.showTurningPointDialog(answerCallback.activity);
                } else {
                    PlayActivity2.advanceQuestion(answerCallback.activity);
                }
            } else {
                PlayActivity2.showPlayIntroDialog(answerCallback.activity, lastIndex);
            }
        }
    }
}
