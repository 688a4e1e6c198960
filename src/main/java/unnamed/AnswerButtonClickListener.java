/*
 * Answer tap on a ButtonAnimator button: scores the chosen answer (the button's tag is its
 * position) on the current question, then shows the next question or, after the last one, stores
 * the result percent and its detail in the config and moves on to the result.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.base.BaseResultActivity;

public class AnswerButtonClickListener implements View.OnClickListener {
    public final ButtonAnimator animator;

    public AnswerButtonClickListener(ButtonAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onClick(View v) {
        // Taps before ButtonRevealTask has shown every button, or after one answer, are ignored.
        if (!animator.clickable) {
            return;
        }
        animator.clickable = false;

        QuizController quiz = animator.listener;
        RandomPicker question = quiz.currentQuestion();
        question.score = question.pickedIds.get((Integer) v.getTag());
        quiz.currentIndex++;

        if (quiz.currentIndex < quiz.questionCount) {
            quiz.showQuestion();
        } else {
            animator.config.selectedIndex = quiz.getResultPercent();
            animator.config.extraPrefixFlag = quiz.questionData.details.get(
                    BaseResultActivity.getDetailIndex(animator.config.selectedIndex));
            animator.launchNext();
        }
    }
}
