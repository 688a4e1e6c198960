/*
 * Callbacks through which a screen asks its host for the views of a question area and a row of
 * answer buttons, then refreshes them per question. The button methods receive the parent group
 * plus organizer size and allowed wrong count to size each cell.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Supplies the views of the question area and the button area.
 */
public interface LayoutProvider {
	  public ViewGroup onSetBtnParentLayout();
	  public ViewGroup onSetQuestionParentLayout();
	  public TextView onSetQuestionAreaTextView(ViewGroup questionParentCel);
	  public ViewGroup onSetBtnBackgroundLayout(ViewGroup btnParentCel, int organizerSize, int allowWrongCount);
	  public ViewGroup onSetBtnLayout(ViewGroup btnParentCel, int organizerSize, int allowWrongCount);
	  public TextView onSetBtnTextView(ViewGroup btnParentCel, int organizerSize, int allowWrongCount);
	  public void onUpdateQuestionAreaViewPerQuesNo(ViewGroup questionParentCel, TextView questionTextView, int questionNo);
	  /**
	   * Given the per-button background, cell and text view lists in parallel, plus how many
	   * buttons are cleared.
	   */
	  public void onUpdateButtonAreaViewPerQuesNo(ArrayList<ViewGroup> btnBgCelList, ArrayList<ViewGroup> ansCelList, ArrayList<TextView> ansTvList, int clearedButtonsCount);

}
