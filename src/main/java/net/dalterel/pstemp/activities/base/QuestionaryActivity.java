/*
 * Runs a question-and-answer session screen. It loads question cards through a JSON parser, wraps
 * them in a PredictionSource session, and binds the current question and answer buttons through a
 * QuestionViewBuilder fed by an inner layout callback. onCreate must run its steps in order: the
 * session must exist before the progress gauge takes its maximum and before the debug answer table
 * reads the question count. Each answer click reaches onAnswerSelectedListener, which moves a thin
 * horizontal gauge one step and then decides whether the session continues, pauses at its
 * midpoint, or ends. The on* factory methods and the proceed, break and end hooks are the points a
 * subclass can override, and the hooks here do nothing.
 */
package net.dalterel.pstemp.activities.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

import net.dalterel.labeledview.LabeledTextViewButton;
import net.dalterel.pstemp.contents.activities.CustomPlayActivity;

import unnamed.AnswerAnimation;
import unnamed.AnswerClickListener;
import unnamed.AppLog;
import unnamed.BaseQuestionaryViewCallback;
import unnamed.ColorToast;
import unnamed.ColorUtils;
import unnamed.JsonQuestionaryParser;
import unnamed.LayoutProvider;
import unnamed.Marker2;
import unnamed.PredictionSource;
import unnamed.QuestionAnimation;
import unnamed.QuestionAnimation2;
import unnamed.QuestionViewBuilder;
import unnamed.QuestionaryDebugger;
import unnamed.SimpleHorizontalGauge;
import unnamed.ViewUtils;

/**
 * Holds the parser, session and gauge as public fields so the inner callback, the answer listener
 * and subclasses all work on the same instances, which are created once in onCreate.
 */
public class QuestionaryActivity extends BaseHeaderActivity {

    public JsonQuestionaryParser parser;
    public PredictionSource questionary;
    public SimpleHorizontalGauge gauge;
    @ColorInt
    public int themeColor;

    /**
     * Stays empty unless onCreate runs inside a CustomPlayActivity whose replace-target check
     * passes; getReplaceName then returns the decorated name.
     */
    public String replaceName = "";

    public JsonQuestionaryParser getParser() {
        return parser;
    }
    public PredictionSource getQuestionary() {
        return questionary;
    }
    public String getReplaceName() {
        return replaceName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionary);

        // Read before anything else, because the gauge colours and the inner view callback's field
        // initialisers use themeColor when they are built later in this method.
        themeColor = onSetThemeColor();

        parser = onCreateJsonParser();
        // With no parser there is nothing to show, so a toast reports the failure and the activity
        // finishes; the return stops the rest of onCreate from touching a null parser.
        if(parser == null) {
            ColorToast toast = new ColorToast(getApplicationContext(), onSetThemeColor());
            toast.messageView.setText("診断データの取得に失敗しました>_<");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            finish();
            return;
        }
        // The name comes from the "replaceName" intent extra and is set as the parser's format
        // argument before parseAll, so it is in place when the cards are built.
        if (hasReplaceTargetName() && this instanceof CustomPlayActivity) {
            // 名前の置換はCustomPlayActivityでのみ行う
            replaceName = optimizeReplacedName(getIntent().getStringExtra("replaceName"));
            parser.formatArgument = replaceName;
        }
        parser.parseAll();

        questionary = new PredictionSource(parser.cards);
        // The repetition is applied only when it is below the session's minChoices; otherwise an
        // error is logged and sessionIndex keeps its existing value. With the rotation resource at
        // 3, repetition is 2, so minChoices must be at least 3.
        int repetition = onSetQuestionaryRepetition();
        if (questionary.minChoices > repetition) {
            questionary.sessionIndex = repetition;
        } else {
            AppLog.error(questionary, "setRepetition(): リピート数が不正.各設問の最小ランダム値以下の場合のみ有効.");
        }
        // The answer listener and both animation callbacks are attached before startSession, while
        // the gauge and debugger below read session data and so must come after it.
        questionary.timerListener = onAnswerSelectedListener;
        questionary.resultHandler = onSetQuestionAnimationCallback();
        questionary.answerPanel = onSetAnswerButtonAnimationCallback();
        questionary.startSession();

        gauge = new SimpleHorizontalGauge(this, findViewById(R.id.llPlayGaugeArea));
        gauge.height = 1; // dp
        // The gauge takes one step per question: with 12 questions the maximum is 12 and each
        // answer adds 1. When the maximum is below 1, the step is left unset.
        gauge.setMax(questionary.session.getQuestionCount()); // 最大値
        if (1 <= gauge.maxValue) {
            gauge.step = 1; // 変移の大きさ.
        }
        gauge.activeColor = themeColor; // 進んだ部分の色
        gauge.inactiveColor = Color.parseColor("#EEEEEE"); // 進んでいない部分の色.
        // 初項：(previous, target)の設定.
        gauge.pivotX = 0;
        gauge.currentValue = 0;
        // ゲージのビューを組み立てる
        ViewGroup gaugeParent = gauge.frame;
        // The -1 here is MATCH_PARENT, so the frame spans the full width and is gauge.height dp
        // tall in pixels, whether or not it already had layout params.
        if (gaugeParent.getLayoutParams() == null) {
            gaugeParent.setLayoutParams(new ViewGroup.LayoutParams(-1,
                    (int) ViewUtils.dpToPx(gauge.activity.getApplicationContext(), gauge.height)));
        } else {
            gaugeParent.getLayoutParams().height = (int) ViewUtils.dpToPx(gauge.activity.getApplicationContext(), gauge.height);
        }
        ViewUtils.setBackgroundColorCompat(gaugeParent, gauge.inactiveColor);
        // The bar is a full-width strip in the active colour, laid over the inactive-coloured
        // frame. It becomes gauge.bar, which the answer listener checks before advancing.
        ViewGroup progressLayout = new LinearLayout(gauge.activity);
        progressLayout.setLayoutParams(new ViewGroup.LayoutParams(-1,
                (int) ViewUtils.dpToPx(gauge.activity.getApplicationContext(), gauge.height)));
        ViewUtils.setBackgroundColorCompat(progressLayout, gauge.activeColor);
        gauge.bar = progressLayout;
        gauge.frame.addView(gauge.bar);
        gauge.start();

        questionary.questionSet = onSetQuestionaryDebugger();

        LayoutProvider viewCallback = onCreateQuestionaryViewCallback();
        // Guards against a session that was not created, so the debugger and view builder below
        // never see a null session.
        if (questionary.session == null) {
            questionary.startSession();
        }
        QuestionaryDebugger debugger = questionary.questionSet;
        // Without a debug table, the session starts at the first question; with one, checkAnswers
        // runs against the session first.
        if (debugger == null) {
            questionary.session.currentIndex = 0;
        } else {
            debugger.checkAnswers(questionary);
        }
        questionary.timer = new QuestionViewBuilder(viewCallback, questionary.minLength);
        questionary.timer.updateViews2(questionary.session);
        QuestionViewBuilder builder = questionary.timer;
        QuestionViewBuilder.AnswerSelectListener listener = questionary.timerListener;
        // Each of the first answerCount item layouts gets its own click listener sharing the same
        // builder, session and answer listener. If the builder has no view holder, no clicks are
        // wired.
        if (builder.viewHolder != null) {
            for (int i = 0; i < builder.answerCount; i++) {
                builder.viewHolder.itemLayouts.get(i).setOnClickListener(new AnswerClickListener(builder, questionary, listener));
            }
        }
        questionary.timer.setListeners(questionary.resultHandler, questionary.answerPanel);
    }

    public JsonQuestionaryParser onCreateJsonParser() {
        return new JsonQuestionaryParser(this, getString(R.string.json_file_name));
    }

    /**
     * Returns the resource value minus one, so a rotation of 1 gives 0.
     */
    public int onSetQuestionaryRepetition() {
        return getResources().getInteger(R.integer.rotation) - 1;
    }

    /**
     * Returns null unless the questionaryDebug resource flag is set. Otherwise it picks one fixed
     * Integer table, first by the configured percent band (90, 75, 50, 25, lower) and then by the
     * question count band, and the first match wins. For example, percent 80 with 12 questions
     * takes the second row of the 75 block. A count under 5 fails every range test and falls
     * through to the last row of its block.
     */
    public QuestionaryDebugger onSetQuestionaryDebugger() {
        if (getResources().getBoolean(R.bool.questionaryDebug)) {
            int questionCount = questionary.session.getQuestionCount();

            int percent = getResources().getInteger(R.integer.questionaryDebugPercent);
            QuestionaryDebugger debugger;
            if(percent >= 90) {
                if      (5 <= questionCount && questionCount < 10)  debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2});
                else if (10 <= questionCount && questionCount < 15) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2});
                else if (15 <= questionCount && questionCount < 20) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2,2, 2,2,2,2});
                else if (20 <= questionCount && questionCount < 30) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2,2, 2,2,2,2,2, 2,2,2, 0});
                else                                                debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2,2, 2,2,2,2,2, 2,2,2,2,2, 2,2,2,2,2, 2,2, 0,0});
            }else if(percent >= 75) {
                if      (5 <= questionCount && questionCount < 10)  debugger = new QuestionaryDebugger(new Integer[]{2,2,2,1});
                else if (10 <= questionCount && questionCount < 15) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2, 1, 0});
                else if (15 <= questionCount && questionCount < 20) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2,2, 2, 1, 0,0});
                else if (20 <= questionCount && questionCount < 30) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2,2, 2,2,2,2,2, 0,0,0,0});
                else                                                debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2,2, 2,2,2,2,2, 2,2,2,2,2, 2,2, 1, 0,0,0,0,0,0});
            }else if(percent >= 50) {
                if      (5 <= questionCount && questionCount < 10)  debugger = new QuestionaryDebugger(new Integer[]{2,2,1,0});
                else if (10 <= questionCount && questionCount < 15) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 0,0,0,0});
                else if (15 <= questionCount && questionCount < 20) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2, 1, 0,0,0,0,0,0});
                else if (20 <= questionCount && questionCount < 30) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2,2, 0,0,0,0,0, 0,0,0,0});
                else                                                debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2,2,2, 2,2,2,2,2, 0,0,0,0,0, 0,0,0,0,0, 0,0,0,0});
            }else if(percent >= 25) {
                if      (5 <= questionCount && questionCount < 10)  debugger = new QuestionaryDebugger(new Integer[]{2,1,0,0});
                else if (10 <= questionCount && questionCount < 15) debugger = new QuestionaryDebugger(new Integer[]{2,2, 1, 0,0,0,0,0,0});
                else if (15 <= questionCount && questionCount < 20) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2, 0,0,0,0,0, 0,0,0,0,0});
                else if (20 <= questionCount && questionCount < 30) debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 0,0,0,0,0, 0,0,0,0,0, 0,0,0,0});
                else                                                debugger = new QuestionaryDebugger(new Integer[]{2,2,2,2,2, 2,2,2, 0,0,0,0,0, 0,0,0,0,0, 0,0,0,0,0, 0,0,0,0,0, 0});
            }else{
                if      (5 <= questionCount && questionCount < 10)  debugger = new QuestionaryDebugger(new Integer[]{0,0,0,0,0});
                else if (10 <= questionCount && questionCount < 15) debugger = new QuestionaryDebugger(new Integer[]{0,0,0,0,0, 0,0,0,0});
                else if (15 <= questionCount && questionCount < 20) debugger = new QuestionaryDebugger(new Integer[]{0,0,0,0,0, 0,0,0,0,0, 0,0,0,0});
                else if (20 <= questionCount && questionCount < 30) debugger = new QuestionaryDebugger(new Integer[]{0,0,0,0,0, 0,0,0,0,0, 0,0,0,0,0, 0,0,0,0});
                else                                                debugger = new QuestionaryDebugger(new Integer[]{0,0,0,0,0, 0,0,0,0,0, 0,0,0,0,0, 0,0,0,0,0, 0,0,0,0,0, 0,0,0,0});
            }
            return debugger;
        }
        return null;
    }
    public LayoutProvider onCreateQuestionaryViewCallback() {
        return new CustomQuestionaryViewCallback(this, findViewById(R.id.llPlayQuesArea), findViewById(R.id.llPlayBtnArea));
    }
    public QuestionAnimation onSetQuestionAnimationCallback() {
        QuestionAnimation2 animation = new QuestionAnimation2();
        animation.lineLimit = 30;
        return animation;
    }
    public Marker2 onSetAnswerButtonAnimationCallback() {
        AnswerAnimation animation = new AnswerAnimation();
        animation.delay = 1200;
        return animation;
    }


    /**
     * Builds the question and answer views for the session. Its field initialisers run when it is
     * constructed, so themeColor must already be set; onCreate ensures this by creating the
     * callback after reading the theme colour.
     */
    class CustomQuestionaryViewCallback extends BaseQuestionaryViewCallback {
        public int borderWidth = 1;
        /**
         * Ten dp converted to pixels, used as padding on all four sides of the question area.
         */
        public int pad = (int) ViewUtils.dpToPx(getApplicationContext(), 10.0f);
        /**
         * The theme colour passed through ColorUtils.withAlpha with 25, used as the fill of each
         * answer background.
         */
        public int questionBgColor = ColorUtils.withAlpha(themeColor, 25);
        public int borderColor = Color.parseColor("#EEEEEE");

        /**
         * @param activity コンテクスト
         * @param questionParent 設問テキストバインド親ビュー
         * @param buttonParent   ボタンバインド親ビュー
         */
        public CustomQuestionaryViewCallback(Activity activity, ViewGroup questionParent, ViewGroup buttonParent) {
            super(activity, questionParent, buttonParent);
        }

        @Override
        public ViewGroup onSetQuestionParentLayout() {
            ViewUtils.setBackgroundColorCompat(getQuestionParent(), Color.parseColor("#eeffffff"));
            getQuestionParent().setPadding(pad, pad, pad, pad);
            return getQuestionParent();
        }

        @Override
        public ViewGroup onSetBtnBackgroundLayout(ViewGroup btnParent, int buttonIndex, int answerCount) {
            LinearLayout buttonBackgroundLayout = new LinearLayout(QuestionaryActivity.this);
            // Height 0 with weight 1 gives each answer background an equal share of the button
            // parent's height when that parent is a vertical LinearLayout.
            LinearLayout.LayoutParams btnBlParams = new LinearLayout.LayoutParams(-1, 0);
            btnBlParams.weight = 1.0f;
            buttonBackgroundLayout.setLayoutParams(btnBlParams);
            ViewUtils.setBackgroundDrawable(
                    buttonBackgroundLayout,
                    ColorUtils.createRoundedBorderDrawable(QuestionaryActivity.this, 0, borderWidth, borderColor, questionBgColor)
            );
            // A bottom padding of borderWidth dp keeps the child button from covering the bottom
            // edge of the background drawable.
            buttonBackgroundLayout.setPadding(0, 0, 0, (int) ViewUtils.dpToPx(getApplicationContext(), borderWidth));
            btnParent.addView(buttonBackgroundLayout);
            return buttonBackgroundLayout;
        }

        @Override
        public ViewGroup onSetBtnLayout(ViewGroup buttonParent, int buttonIndex, int answerCount) {
            // Inflated without a root, so the layout file's own params are not applied, and
            // match-parent params are set right after.
            LabeledTextViewButton button = (LabeledTextViewButton) getLayoutInflater()
                    .inflate(R.layout.v2_questionary_labeled_button_answer, null);
            button.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            button.setButtonSize(-1, 0);
            buttonParent.addView(button);
            return button;
        }

        @Override
        public TextView onSetQuestionAreaTextView(ViewGroup questionParent) {
            TextView question = (TextView) getLayoutInflater()
                    .inflate(R.layout.v2_questionary_textview_question, null);
            questionParent.addView(question);
            return question;
        }

        @Override
        public TextView onSetBtnTextView(ViewGroup buttonParent, int buttonIndex, int answerCount) {
            // The parent passed here must be the LabeledTextViewButton returned by onSetBtnLayout;
            // any other view makes this cast throw ClassCastException.
            LabeledTextViewButton button = (LabeledTextViewButton) buttonParent;
            button.getLabelView().setTextColor(themeColor);
            button.getTextView().setTextColor(themeColor);
            // getDimension returns pixels while setTextSize(float) takes sp, so the size is
            // converted to keep the dimension resource's on-screen size.
            button.getTextView().setTextSize(ColorUtils.pxToSp(getApplicationContext(), getResources().getDimension(R.dimen.q_txt_size)));
            return button.getTextView();
        }

    }
    /**
     * Called for each chosen answer. Returning true lets the session go on to the next question.
     * Returning false stops it here, after a proceed veto, at a break point, or on the last
     * question.
     */
    public QuestionViewBuilder.AnswerSelectListener onAnswerSelectedListener = new QuestionViewBuilder.AnswerSelectListener() {

        @Override
        public boolean onAnswerSelect(int questionIndex, int answerType, int questionNumber) {
            // ゲージを1段階進める
            if (gauge.bar == null) {
                AppLog.error(gauge, "SimpleHorizontalGaugeが初期化されていません.");
            } else {
                int current = gauge.currentValue;
                int next = gauge.step + current;
                // The gauge moves only while the new value stays within 0 to maxValue, so answers
                // past the maximum leave it full; pivotX records the old value before start()
                // redraws.
                if (next >= 0 && next <= gauge.maxValue) {
                    gauge.pivotX = current;
                    gauge.currentValue = next;
                    gauge.start();
                }
            }

            // The gauge has already moved even when a subclass vetoes proceeding.
            if (!onQuestionaryProceed(questionary, questionIndex)) {
                return false;
            }
            // 中断処理か否か
            if (isQuestionaryBreakPoint(questionIndex, questionNumber)) {
                onQuestionaryBreak(questionary);
                return false;
            }
            // 終了処理か否か
            if (questionary.session.isLastQuestion()) {
                onQuestionaryEnd(questionary);
                return false;
            }

            return true;
        }
    };

    /**
     * True only for sessions of at least 20 questions, at the question whose one-based position
     * equals half the count rounded down. With 20 questions that is index 9, and with 25 it is
     * index 11. Shorter sessions never break.
     */
    private boolean isQuestionaryBreakPoint(int questionIndex, int questionNumber) {
        final int limit = 20;
        return limit <= questionNumber && questionIndex + 1 == questionNumber / 2;
    }

    /**
     * The default lets every answer proceed; an override that returns false stops the listener
     * before the break and end checks.
     */
    public boolean onQuestionaryProceed(PredictionSource questionary, int questionIndex) {
        return true;
    }

    /**
     * Empty hooks for pausing and finishing; the listener returns false after calling either one.
     */
    public void onQuestionaryBreak(PredictionSource questionary) {}

    public void onQuestionaryEnd(PredictionSource questionary) {}

    /**
     * Null or empty input gives the fixed fallback "その人"; any other name gets the suffix "さん"
     * appended, so "Name" becomes "Nameさん".
     */
    public String optimizeReplacedName(@Nullable String name) {
        if (name == null || name.equals("")) {
            return "その人";
        }else {
            return name + "さん";
        }
    }

}
