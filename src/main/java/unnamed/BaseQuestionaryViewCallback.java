/*
 * Partial QuestionaryViewCallback that keeps an activity and the question and button parent views.
 * Only onSetBtnParentLayout builds anything; the per-question update hooks do nothing, and the
 * remaining hooks execute throw null, which raises NullPointerException, so a subclass must
 * override those before they are called.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BaseQuestionaryViewCallback implements LayoutProvider {
   /**
    * Static and non-final, so a change applies to every instance; getDefaultPadding reads it.
    */
   public static int defaultPadding = 30;
   public Activity activity;
   public ViewGroup questionParent;
   public ViewGroup btnParent;

   public BaseQuestionaryViewCallback(Activity activity, ViewGroup questionParent, ViewGroup btnParent) {
      this.activity = activity;
      this.questionParent = questionParent;
      this.btnParent = btnParent;
   }

   public static int getDefaultPadding() {
      return defaultPadding;
   }

   public Activity getActivity() {
      return this.activity;
   }

   public ViewGroup getBtnParent() {
      return this.btnParent;
   }

   public ViewGroup getQuestionParent() {
      return this.questionParent;
   }

   @Override
   public ViewGroup onSetQuestionParentLayout() {
      throw null;
   }

   @Override
   public TextView onSetQuestionAreaTextView(ViewGroup questionParentLayout) {
      throw null;
   }

   @Override
   public ViewGroup onSetBtnParentLayout() {
      LinearLayout layout = new LinearLayout(this.activity);
      // Orientation 1 is LinearLayout.VERTICAL, and both layout sizes are MATCH_PARENT.
      layout.setOrientation(1);
      layout.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
      // Each call appends a new layout to btnParent, so calling twice leaves two.
      this.btnParent.addView(layout);
      return layout;
   }

   @Override
   public ViewGroup onSetBtnBackgroundLayout(ViewGroup btnParent, int questionNo, int buttonNo) {
      throw null;
   }

   @Override
   public ViewGroup onSetBtnLayout(ViewGroup btnBackgroundLayout, int questionNo, int buttonNo) {
      throw null;
   }

   @Override
   public TextView onSetBtnTextView(ViewGroup btnLayout, int questionNo, int buttonNo) {
      throw null;
   }

   /**
    * Default no-op; subclasses can override it to refresh views per question number.
    */
   @Override
   public void onUpdateQuestionAreaViewPerQuesNo(ViewGroup questionAreaLayout, TextView questionAreaTextView, int questionNo) {
   }

   @Override
   public void onUpdateButtonAreaViewPerQuesNo(ArrayList<ViewGroup> btnBackgroundLayouts, ArrayList<ViewGroup> btnLayouts, ArrayList<TextView> btnTextViews, int questionNo) {
   }
}
