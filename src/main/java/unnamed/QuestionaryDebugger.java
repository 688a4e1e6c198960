/*
 * Debug helper that feeds a fixed list of answer values into the questions of a session's
 * QuestionDeck. It then moves the deck's current index past the answers it applied.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class QuestionaryDebugger {
    public List<Integer> values;

    public QuestionaryDebugger(Integer[] answers) {
        values = Arrays.asList(answers);
    }

    public void checkAnswers(PredictionSource predictionSource) {
        QuestionDeck questionDeck = predictionSource.session;
        int size = values.size();
        int i = 0;
        int last = -1;
        // Applies the answers in order and stops at the first one that cannot be applied.
        while (i < size) {
            try {
                questionDeck.questions.get(i).selectAnswer(values.get(i).intValue());
                last = i;
                i++;
                continue;
            } catch (ArrayIndexOutOfBoundsException e) {
                Log.e(QuestionaryDebugger.class.getSimpleName(), e.getMessage());
            } catch (QuestionData.ScoreNotFoundException e) {
                Log.e(QuestionaryDebugger.class.getSimpleName(), "Scoreと一致する回答が見つかりません.");
            }
            break;
        }
        // last holds the index of the final answer that succeeded, so adding one points at the
        // next question. With three values all applied, last is 2 and currentIndex becomes 3.
        last++;
        questionDeck.currentIndex = last;
    }
}
