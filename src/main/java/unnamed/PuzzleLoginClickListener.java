/*
 * Handles the two buttons of an input dialog for the puzzle activity. Left dismisses the dialog
 * and shows the confirm dialog. Right takes a valid input value, generates and stores a pass code,
 * and sends the app name, the name and the pass in a new-user request.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.lastprojects111.bstest.R;

import java.util.HashMap;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleLoginClickListener implements ButtonDialog.ConfirmDialogListener {
    public final PuzzleActivity activity;

    public PuzzleLoginClickListener(final PuzzleActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClickLeft(DialogUnitFragment dialog, View v) {
        dialog.dismiss();
        PuzzleActivity.showConfirmDialog(activity);
    }

    @Override
    public void onClickRight(DialogUnitFragment dialog, View v) {
        PuzzleDialogs manager = PuzzleActivity.getDialogs(activity);
        InputField inputField = manager.getView();

        //入力があれば
        if (inputField != null && inputField.valid) {
            final String _id = inputField.value;

            //順番に注意
            PuzzleActivity.setPassCode(activity, PuzzleActivity.generatePassCode(activity));
            // The pass code has to be stored before this map is built, because pass is read back
            // through getPassCode below.
            final HashMap<String, String> params = new HashMap<>();
            params.put("appname", activity.getString(R.string.package_app_name));
            params.put("name", _id);
            params.put("pass", PuzzleActivity.getPassCode(activity));

            //サーバー処理
            final boolean submitRet = PuzzleActivity.requestNewUser(activity, params, dialog);

            // A false result is treated as no connection and shows a short toast; the dialog is
            // not dismissed here in either case.
            if (!submitRet) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string._common_text_no_internet_connect), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
