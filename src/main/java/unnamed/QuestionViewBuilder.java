/*
 * Builds the views of a quiz question screen through a LayoutProvider. The constructor asks the
 * provider for the question and answer containers and for a background, button and text view per
 * answer, then stores them in an AdLayoutViews holder and detaches them. setListeners reattaches
 * them, directly or through animations, with answers unclickable until placed. updateViews2 fills
 * the texts from a QuestionDeck's current question.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

// ------------------------------------------------------------
// クラス：問題画面のView組み立て 管理担当
// ------------------------------------------------------------
public class QuestionViewBuilder {
    public LayoutProvider viewProvider;
    /**
     * Fixed at construction and used as the loop bound in updateViews2, so every question needs at
     * least this many answers.
     */
    public int answerCount;

    public AdLayoutViews viewHolder;

    /**
     * Answer-choice callback that takes the question number, the answer number and the correct
     * index.
     */
    public interface AnswerSelectListener { boolean onAnswerSelect(int quizNo, int ansNo, int correctIndex); };

    public QuestionViewBuilder(LayoutProvider layoutProvider, int ansSize) {
        viewProvider = layoutProvider;
        answerCount = ansSize;

        // 問題用
        ViewGroup questionParent = viewProvider.onSetQuestionParentLayout();
        // 答え用
        ViewGroup answerParent = viewProvider.onSetBtnParentLayout();
        // 問題
        TextView questionText = viewProvider.onSetQuestionAreaTextView(questionParent);
        // Views
        ArrayList<ViewGroup> btnViewGroups = new ArrayList<>();
        ArrayList<ViewGroup> btnViews = new ArrayList<>();
        ArrayList<TextView> btnTextViews = new ArrayList<>();

        // 回答のView群を準備
        AppLog.log(this, "View\u306e\u4f5c\u6210: ansSize=" + answerCount);
        // Each answer gets three nested views built in order, each from the one before; e.g.
        // answerCount 3 fills each list with indices 0 to 2.
        for (int answerNo = 0; answerNo < answerCount; answerNo++) {
            // 回答View群の作成
            AppLog.log(this, "\u56de\u7b54View\u3092\u8ffd\u52a0: \u56de\u7b54=" + answerNo);
            ViewGroup btnViewGroup = viewProvider.onSetBtnBackgroundLayout(answerParent, answerCount, answerNo);
            ViewGroup btnView      = viewProvider.onSetBtnLayout          (btnViewGroup, answerCount, answerNo);
            TextView  btnTextView  = viewProvider.onSetBtnTextView        (btnView, answerCount, answerNo);
            btnViewGroups.add(btnViewGroup);
            btnViews.add(btnView);
            btnTextViews.add(btnTextView);
            // The tag is the answer index as an Integer, so the index can be read back from the
            // button view.
            btnView.setTag(answerNo);
        }

        viewHolder = new AdLayoutViews();

        viewHolder.rootLayout = questionParent;
        viewHolder.headerText = questionText;

        viewHolder.footerLayout = answerParent;
        viewHolder.groupLayouts = btnViewGroups;
        viewHolder.itemLayouts = btnViews;
        viewHolder.itemTexts = btnTextViews;
        // Detaches the question text and the buttons right away, so nothing shows until
        // setListeners puts them back.
        clearViews();
    }


    public void setListeners(
            @Nullable QuestionAnimation animation,
            @Nullable Marker2 clearMark
    )
    {
        // Buttons are disabled first and re-enabled at the end only on the non-animated path. A
        // non-null clearMark must be an AnswerButtonsAnimation, since it is cast to one.
        setAnswerClickable(false);
        // 問題
        if (animation != null) {
            animation.animateText(viewHolder.rootLayout,viewHolder.headerText);
        } else {
            if (viewHolder != null) {
                // The text is removed from any old parent first, because addView rejects a view
                // that already has a parent.
                ViewUtils.removeFromParent(viewHolder.headerText);
                viewHolder.rootLayout.addView(viewHolder.headerText);
            }
        }

        // 回答ボタン
        if (clearMark != null) {
            ((AnswerButtonsAnimation) clearMark).animateItems(viewHolder.footerLayout, viewHolder.groupLayouts, viewHolder.itemLayouts, viewHolder.itemTexts);
        } else {
            if (viewHolder != null) {
                int id = 0;
                int btnSize = viewHolder.itemLayouts.size();
                for (id=0; id<btnSize; id++) {
                    ViewUtils.removeFromParent(viewHolder.itemLayouts.get(id));
                    // Each button goes back into the background group with the same index,
                    // restoring the pairing built in the constructor.
                    viewHolder.groupLayouts.get(id).addView(viewHolder.itemLayouts.get(id));
                }
            }
            setAnswerClickable(true);
        }
    }

    // ------------------------------------------------------------
    // 「ビューのクリア」
    // ------------------------------------------------------------
    public final void clearViews() {
        // Runs only when the holder and both containers exist. The question text and the buttons
        // are detached but kept for reuse, and the background groups are not touched.
        if (viewHolder != null      &&
                viewHolder.rootLayout   != null &&
                viewHolder.footerLayout != null) {

            // 問題Viewの消去
            ViewUtils.removeFromParent(viewHolder.headerText);
            // 回答群Viewの消去
            for (View btnView : viewHolder.itemLayouts) {
                ViewUtils.removeFromParent(btnView);
            }
        }
    }

    // ------------------------------------------------------------
    // 「次の問題を表示する」
    // ------------------------------------------------------------
    public void updateViews2(QuestionDeck deck) {
        // Without a holder nothing is shown; otherwise the deck's current index is passed to both
        // provider hooks before the texts are set.
        if (viewHolder == null) return;
        // 問題を取得
        QuestionData nextQuestion = deck.getCurrentQuestion();
        // 問題のIndexを取得
        int nextIndex = deck.currentIndex;

        AppLog.log(this, "call updateViews(): next=" + nextQuestion.name);
        // 問題
        viewProvider.onUpdateQuestionAreaViewPerQuesNo(viewHolder.rootLayout, viewHolder.headerText, nextIndex);
        // 回答群ボタン群
        viewProvider.onUpdateButtonAreaViewPerQuesNo(viewHolder.groupLayouts, viewHolder.itemLayouts, viewHolder.itemTexts, nextIndex);

        // [仮] ----- 問題と答えの表示 -----
        viewHolder.headerText.setText(nextQuestion.name);
        // Reads the first answerCount answers, e.g. 4 buttons use answers 0 to 3.
        for (int j=0; j<answerCount; ++j) {
            // 回答
            viewHolder.itemTexts.get(j).setText(nextQuestion.answers.get(j).name);
        }//for
    }
    // ------------------------------------------------------------
    // 「選択肢ボタンの有効無効の切り替えを行う(true:有効、false:無効)」
    // ------------------------------------------------------------
    public void setAnswerClickable(boolean isClickable) {
        if (viewHolder != null) {
            if (viewHolder.itemLayouts != null) {
                // 回答群Viewの設定
                for (View btnView : viewHolder.itemLayouts) {
                    // Focusability follows clickability, so disabled buttons cannot take focus
                    // either.
                    btnView.setClickable(isClickable);
                    btnView.setFocusable(isClickable);
                }
            }
        }
    }
}
