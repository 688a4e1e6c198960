/*
 * Holds grouped question data plus the objects used to show it, and steps a QuestionDeck through
 * the questions. The constructor works out the smallest group size and the smallest choice count.
 * startSession builds the deck from sessionIndex, and nextQuestion advances it and refreshes the
 * views through timer.
 */
package unnamed;

import java.util.ArrayList;

public class PredictionSource {
    public QuestionaryDebugger questionSet;
    public QuestionDeck session = null;
    public QuestionViewBuilder timer = null;
    public QuestionViewBuilder.AnswerSelectListener timerListener = null;
    public QuestionAnimation resultHandler = null;
    public Marker2 answerPanel = null;
    public int sessionIndex = 0;
    public ArrayList<ArrayList<QuestionData>> questions;
    public int minChoices;
    public int minLength;
    public PredictionSource(ArrayList<ArrayList<QuestionData>> questions) {
        this.questions = questions;

        int length = questions.size();
        // An empty outer list throws here, because the first group is read before any check.
        int temp = questions.get(0).size();
        for (int i = 1; i < length; i++) {
            if (temp > questions.get(i).size()) {
                temp = questions.get(i).size();
            }
        }
        minChoices =temp;

        // 全質問の中で最も少ない選択肢数（上限100）
        int minSize = 100;
        int groupCount = questions.size();
        for (int i = 0; i < groupCount; i++) {
            int itemCount = questions.get(i).size();
            for (int j = 0; j < itemCount; j++) {
                int size = questions.get(i).get(j).getAnswers().size();
                if (minSize > size) {
                    minSize = size;
                }
            }
        }
        minLength = minSize;
    }
    public void startSession() {
        session = new QuestionDeck(questions, sessionIndex);
    }

    public void nextQuestion() {
        // ＜＜最後の質問だった場合＞＞それ以上質問する必要がないので処理を終了する。
        if (session.isLastQuestion()) {
            AppLog.debug(this, "全質問終了");
            return;
        }
        // ＜＜最後の質問ではない場合＞＞次の質問に移る
        // 回答している質問の番号を1増やす
        session.currentIndex = session.currentIndex + 1;
        // 次の質問のview周りを更新する
        timer.updateViews2(session);
        // リスナーをセットする
        timer.setListeners(resultHandler, answerPanel);
    }
}
