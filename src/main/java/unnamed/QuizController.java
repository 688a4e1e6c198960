/*
 * Runs a quiz. It parses the contents, given as a JSON string with resources or as a JSONObject,
 * into ContentsState, wraps each question in a RandomPicker and steps through them by
 * currentIndex. showQuestion resets the TypewriterHandler to the current phrase, rebuilds one
 * weighted row per answer in the ButtonAnimator and then has it render the answer buttons.
 * updateCounter writes the position text, and the ButtonAnimator holds this controller as its
 * listener. getResultPercent sums the question scores as a percentage of max_points and stores
 * each score in the AdConfig.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;
import java.util.Collections;

import net.dalterel.pstemp.contents.ConstChild;

import org.json.JSONObject;

public class QuizController {
    /**
     * Message code sent to the TypewriterHandler. It is static and not final, so every controller
     * shares one value.
     */
    public static int MSG_UPDATE = 1;
    /**
     * Zero-based index of the question on screen; the counter shows it plus one.
     */
    public int currentIndex = 0;
    public AdConfig config;
    public ContentsState questionData;
    public ArrayList<RandomPicker> questions;
    public int questionCount;
    public ButtonAnimator layoutHolder;
    public TypewriterHandler messageHandler;
    public TextView counterView;

    public RandomPicker currentQuestion() {
        // Throws IndexOutOfBoundsException once currentIndex reaches questionCount, which is why
        // showQuestion checks the index before calling it.
        return this.questions.get(this.currentIndex);
    }

    public QuizController(String contentsJson, Resources res, TypewriterHandler messageHandler2, ButtonAnimator buttonAnimator, TextView counterView2, AdConfig config2) {
        this.questionData = new ContentsState(contentsJson, res);
        this.messageHandler = messageHandler2;
        this.layoutHolder = buttonAnimator;
        this.counterView = counterView2;
        this.config = config2;
        // questionCount comes from the parsed question list and must be set before
        // createQuestions, which loops up to it.
        this.questionCount = this.questionData.questions.size();
        createQuestions();
        this.layoutHolder.listener = this;
    }

    public QuizController(JSONObject json, TypewriterHandler messageHandler2, ButtonAnimator buttonAnimator, TextView counterView2, AdConfig config2) {
        this.questionData = new ContentsState(json);
        this.messageHandler = messageHandler2;
        this.layoutHolder = buttonAnimator;
        this.counterView = counterView2;
        this.config = config2;
        this.questionCount = this.questionData.questions.size();
        createQuestions();
        this.layoutHolder.listener = this;
    }

    public int getResultPercent() {
        int min_rate = 0;
        // Unless the result screen is CharaTestResultActivity, the lowest value in question 0's
        // pickedIds is the per-question minimum; otherwise the minimum is 0.
        if (!ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity")) {
            min_rate = Collections.min(getQuestion(0).pickedIds).intValue();
        }
        int min_points = min_rate * this.questionCount;
        Log.d(QuizController.class.getName(), "min_rate" + min_rate);
        Log.d(QuizController.class.getName(), "offset" + min_points);
        // With min_rate 1, 4 answers and 10 questions, min_points is 10 and max_points is 10 +
        // 3*10 = 40. This assumes every question has as many answers as question 0.
        int max_points = min_points + ((getQuestion(0).picked.size() - 1) * this.questionCount);
        int sum_points = 0;
        ArrayList<Integer> weights = new ArrayList<>();
        for (int i = 0; i < this.questionCount; i++) {
            sum_points += getQuestion(i).score;
            weights.add(i, Integer.valueOf(getQuestion(i).score));
        }
        // As a side effect, calling this overwrites the shared config.weights with the
        // per-question scores.
        this.config.weights = weights;
        Log.d("ctrl#getResultPercent", "max=" + max_points);
        Log.d("ctrl#getResultPercent", "sum=" + sum_points);
        int percent = 0;
        // A zero sum returns 0 without dividing. The division is integer, so Math.round gets a
        // value that is already truncated: a sum of 25 out of 40 gives 2500/40 = 62.
        if (sum_points != 0) {
            percent = Math.round((sum_points * 100) / max_points);
        }
        Log.d("ctrl#getResultPercent", "percent=" + percent);
        return percent;
    }

    public final void createQuestions() {
        this.questions = new ArrayList<>();
        for (int i = 0; i < this.questionCount; i++) {
            // Question i is paired with answers i and rates i, so all three lists must hold at
            // least questionCount entries.
            this.questions.add(i, new RandomPicker(i, this.questionData.questions.get(i), this.questionData.answers.get(i), this.questionData.rates.get(i)));
        }
        // Called from the constructor, currentIndex is still 0, so the counter shows the first
        // question right away.
        updateCounter();
    }

    public void showQuestion() {
        // Runs even past the last question, where the counter reads questionCount+1 of
        // questionCount.
        updateCounter();
        if (this.currentIndex < this.questionCount) {
            // Reset the typewriter state to the new phrase.
            TypewriterHandler handler = this.messageHandler;
            String phrase = currentQuestion().getPhrase();
            // All four typewriter fields are reset before the message is sent, so the handler
            // starts typing the new phrase from its first character.
            handler.index = 0;
            handler.shownText = "";
            handler.currentChar = "";
            handler.text = phrase;
            Log.d("ctrl.showText", new StringBuilder().append(currentQuestion().getPhrase()).toString());
            this.messageHandler.sendEmptyMessage(MSG_UPDATE);
            Log.d("ctrl.showText", "" + this.currentIndex);
        }
        if (this.currentIndex < this.questionCount) {
            // Rebuild one row layout per answer button.
            ButtonAnimator buttonAnimator = this.layoutHolder;
            buttonAnimator.answerCount = this.questions.get(this.currentIndex).picked.size();
            buttonAnimator.clickCount = 0;
            // Old rows are removed and a new list is built, so no row from the previous question
            // remains.
            buttonAnimator.container.removeAllViews();
            buttonAnimator.containers = new ArrayList<>();
            for (int i = 0; i < buttonAnimator.answerCount; i++) {
                LinearLayout layout = new LinearLayout(buttonAnimator.activity);
                // Height 0 with weight 1 gives each row an equal share of a vertical container.
                // With 4 answers, each row gets a quarter.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                params.weight = 1.0f;
                layout.setLayoutParams(params);
                layout.setOrientation(LinearLayout.VERTICAL);
                int layoutType = buttonAnimator.config.designType;
                // Design type 1 gets a background only when the bg_vertical_line string parses as
                // true. Types 2 and 10 share one drawable, type 3 is transparent, and any other
                // type is logged and left without a background.
                if (layoutType == 1) {
                    if (Boolean.parseBoolean(buttonAnimator.activity.getString(R.string.bg_vertical_line))) {
                        layout.setBackground(buttonAnimator.activity.getResources().getDrawable(R.drawable.port_1_btn_9));
                    }
                } else if (layoutType == 2 || layoutType == 10) {
                    layout.setBackground(buttonAnimator.activity.getResources().getDrawable(R.drawable.port_2_btn_lay));
                } else if (layoutType == 3) {
                    layout.setBackgroundColor(0);
                } else {
                    Log.d(ButtonAnimator.class.getName(), "makeLayout\u5931\u6557");
                }
                buttonAnimator.containers.add(layout);
                buttonAnimator.container.addView(layout);
            }
            this.layoutHolder.renderButtons(this.questions.get(this.currentIndex).picked);
            Log.d("ctrl.showButton", "" + this.currentIndex);
        }
    }

    public final void updateCounter() {
        Log.d(QuizController.class.getName(), new StringBuilder().append("q_no_format:").append(this.config.questionText).toString());
        // questionText is a format string taking two ints; with "%d/%d", the first of ten
        // questions shows "1/10".
        this.counterView.setText(String.format(this.config.questionText, new Object[]{Integer.valueOf(this.currentIndex + 1), Integer.valueOf(this.questionCount)}));
    }

    public RandomPicker getQuestion(int i) {
        return this.questions.get(i);
    }
}
