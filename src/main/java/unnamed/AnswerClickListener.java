/*
 * Handles a tap on an answer view in a quiz. The view's Integer tag is the chosen index. A tap
 * turns off answer clicks, clears the views, records the choice on the deck's current card and
 * asks the optional listener whether to go on.
 */
package unnamed;

import android.view.View;

public class AnswerClickListener implements View.OnClickListener {

    public final QuestionViewBuilder quizView;
    public final PredictionSource quiz;
    public final QuestionViewBuilder.AnswerSelectListener answerListener;

    public AnswerClickListener(QuestionViewBuilder quizView, PredictionSource quiz, QuestionViewBuilder.AnswerSelectListener answerListener) {
        this.quizView = quizView;
        this.quiz = quiz;
        this.answerListener = answerListener;
    }

    @Override
    public void onClick(View view) {
        // A tag that is missing or not an Integer only logs an error; no answer is recorded.
        if (view.getTag() instanceof Integer) {
            int selectedIndex = (Integer) view.getTag();
            QuestionViewBuilder quizView = this.quizView;
            PredictionSource quiz = this.quiz;
            QuestionViewBuilder.AnswerSelectListener answerListener = this.answerListener;
            quizView.setAnswerClickable(false);
            quizView.clearViews();
            QuestionDeck deck = quiz.session;
            QuestionData card = deck.getCurrentQuestion();
            card.setSelectedIndex(selectedIndex);
            boolean proceed;
            if (answerListener != null) {
                // The listener gets the current index, the stored selection and the question
                // count, and its result decides whether to advance. For example, on index 2 of 5
                // with true returned, nextQuestion runs.
                proceed = answerListener.onAnswerSelect(deck.getCurrentIndex(), card.selectedIndex, deck.getQuestionCount());
            } else {
                // With no listener, the quiz advances after every answer except the last.
                proceed = true;
            }

            // On the last question nothing advances, whatever the listener returned.
            if (!deck.isLastQuestion() && proceed) {
                quiz.nextQuestion();
            }
        } else {
            AppLog.logError(this.quizView, "setOnAnswerSelectedListener(): 回答選択番号の取得に失敗");
        }

    }
}
