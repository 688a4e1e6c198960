/*
 * Hands a question's text to a freshly primed ProgressHandler for animated display after emptying
 * the view and adding it to the layer.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

public class QuestionAnimation2 implements QuestionAnimation {

	public int lineLimit = 30;
  @Override
  public void animateText(ViewGroup pseudoLayer, TextView qTextView) {

  	String text = qTextView.getText().toString();
  	// ここでは、本当は後でsetTextするのでいらないのだけどね。
  	qTextView.setText("");
    // addView throws if qTextView already has a parent, so the view must be detached beforehand.
    pseudoLayer.addView(qTextView);

    ProgressHandler handler = new ProgressHandler(qTextView);
    // A lineLimit of zero or less leaves the handler's own value in place.
    if (lineLimit > 0) {
      handler.lineLimit = lineLimit;
    }
    // アニメーションの状態を初期化して開始する
    handler.fullText = text;
    handler.textView.setText("");
    handler.shownText = "";
    handler.position = 0;
    handler.animating = true;
    handler.sendEmptyMessage(ProgressHandler.MSG_UPDATE);

  }


}
