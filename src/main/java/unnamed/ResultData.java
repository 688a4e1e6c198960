/*
 * Holds one play-through's answers on top of the loaded contents and turns the choices made into a
 * percent score and a rank message. Each Answer ties a question's text, choice list and per-choice
 * scores to the selectedIndex picked. calculateScore and getAnswerNumbers read answers 0 through
 * currentIndex.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class ResultData extends ContentsState {
    public class Answer {
        public String text;
        public ArrayList<String> choices;
        public ArrayList<Integer> scores;
        public int selectedIndex;

        /**
         * Reads the entry at choicesNum of question questionNum from the parallel questions,
         * answers and rates lists, so all three must share that shape.
         */
        public Answer(ContentsState contents, int questionNum, int choicesNum) {
            // 指定した回答パターンのテキストを取得する
            this.text = contents.questions.get(questionNum).get(choicesNum);
            this.choices = contents.answers.get(questionNum).get(choicesNum);
            this.scores = contents.rates.get(questionNum).get(choicesNum);
        }
        public ArrayList<String> getChoices() {
            return choices;
        }
        public String getText() {
            return text;
        }
        public int getScore() {
            return scores.get(selectedIndex);
        }
    }

    public ArrayList<Answer> answers2;
    public int step = 1;
    public int answeredCount = 0;
    public int currentIndex = 0;   // 何問目まで回答したか
    /**
     * These initializers run after the superclass constructor returns, so questions and rates are
     * already loaded; categoryCount, choicesPerQuestion and maxScore are taken from the first
     * entries only.
     */
    public int categoryCount = questions.size();
    public int choicesPerQuestion = questions.get(0).size();
    public int maxScore = Collections.max(rates.get(0).get(0));

    public ResultData(String filePath, Resources resources) {
        super(filePath, resources);
    }

    public ResultData(JSONObject json) {
        super(json);
    }

    public int calculateScore() {
        int index = currentIndex;
        int count = index + 1;
        // Example: maxScore 5 and currentIndex 9 give ten answers and a total of 50; a score sum
        // of 35 then returns 70.
        int total = maxScore * count; // 満点
        Log.d(ResultData.class.getSimpleName(), "結果算出：最終回答番号=" + index + "：回答済み質問数=" + count);

        // 回答済みの質問のスコアを合計する
        int score = 0;
        for (int i = 0; i < count; i++) {
            score += answers2.get(i).getScore();
        }
        // 最高得点に対する点数の割合を算出して返す
        return Math.round(((float) score / total) * 100);
    }

    public ArrayList<Integer> getAnswerNumbers() {
        ArrayList<Integer> scores = new ArrayList<>();
        int index = currentIndex;
        int completedCount = index + 1;
        Log.d(ResultData.class.getSimpleName(), "結果算出：最終回答番号=" + index + "：回答済み質問数=" + completedCount);
        for (int i = 0; i < completedCount; i++) {
            ResultData.Answer ansWrapper = answers2.get(i);
            ArrayList<Integer> rateList = ansWrapper.scores;
            // 選択された選択肢に紐付いたスコアを単一の配列に詰め直す
            int answerScore = rateList.get(ansWrapper.selectedIndex);
            scores.add(i,
                    answerScore);
        }
        return scores;
    }

    public Answer getCurrentAnswer() {
        return answers2.get(currentIndex);
    }

    public int getAnswerCount() {
        // Zero means not yet counted, so the size of answers2 is cached on the first call.
        if (answeredCount == 0) {
            answeredCount = answers2.size();
        }
        return answeredCount;
    }

    public String getRankMessage(int score) {
        int rank = 0;
        // Example: a score of 80 falls in 75 to 89 and gives rank 1; a score above 100 matches no
        // branch and keeps rank 0.
        if (100 >= score && 90 <= score) {
            rank = 0;
        } else if (90 > score && 75 <= score) {
            rank = 1;
        } else if (75 > score && 50 <= score) {
            rank = 2;
        } else if (50 > score && 25 <= score) {
            rank = 3;
        } else if (25 > score) {
            rank = 4;
        }
        return details.get(rank);
    }
}
