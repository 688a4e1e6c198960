/*
 * Handles the two buttons of the name-change dialog. The left button closes it and reopens the
 * confirm dialog; the right one sends the old name, new name, app name and pass code to
 * requestUpUser.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lastprojects111.bstest.R;

import java.util.HashMap;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class NameChangeDialogListener implements ButtonDialog.ConfirmDialogListener {

  public final PuzzleActivity activity;

  public NameChangeDialogListener(PuzzleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClickLeft(DialogUnitFragment unit, View view) {
    unit.dismiss();
    PuzzleActivity.showConfirmDialog(activity);
  }

  @Override
  public void onClickRight(DialogUnitFragment unit, View view) {
    // With no input field the click does nothing, and the dialog stays open.
    InputField inputField = PuzzleActivity.getDialogs(activity).getView();
    if (inputField == null) {
      return;
    }
    String newName = inputField.value;
    PuzzleActivity.setPassCode(activity, PuzzleActivity.getPrefs(activity).preferences.getString("password", ""));
    HashMap<String, String> rowData = new HashMap<>();
    rowData.put("appname", activity.getString(R.string.package_app_name));
    rowData.put("oldname", PuzzleActivity.getPrefs(activity).preferences.getString("userName", ""));
    rowData.put("newname", newName);
    rowData.put("pass", PuzzleActivity.getPassCode(activity));
    // The dialog unit is handed on, and a false return leads to a short toast with the
    // no-connection text.
    boolean isNetworkConnected = PuzzleActivity.requestUpUser(activity, rowData, unit);
    if (!isNetworkConnected) {
      Context context = activity.getApplicationContext();
      String message = activity.getString(R.string._common_text_no_internet_connect);
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }
}
