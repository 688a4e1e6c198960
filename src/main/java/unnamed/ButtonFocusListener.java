/*
 * Swaps a button's text between two fixed labels as its focus changes: the first label when focus
 * is gained, the second when it is lost. The activity passed to the constructor is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.nifcloud.mbaas.core.NCMBDialogActivity;

public class ButtonFocusListener implements View.OnFocusChangeListener {
  public final Button button;
  
  public ButtonFocusListener(NCMBDialogActivity paramNCMBDialogActivity, Button paramButton) {
    this.button = paramButton;
  }
  
  @Override
  public void onFocusChange(View paramView, boolean paramBoolean) {
    if (paramBoolean) {
      this.button.setText("閉じる1");
      return;
    } 
    this.button.setText("閉じる2");
  }
}
