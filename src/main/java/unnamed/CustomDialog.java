/*
 * Full-screen, untitled dialog with a transparent background, built from the dialog_custom layout.
 * onCreate looks up the title, name, description, icon and two buttons into public fields so
 * callers can fill them in. Those fields stay null until the dialog has been created. Only the
 * cancel button gets a listener here.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

public class CustomDialog extends Dialog {
    public TextView titleText;
    public TextView nameText;
    public TextView descriptionText;
    public ImageView iconView;
    public Button cancelButton;
    public Button startButton;

    public CustomDialog(Context context) {
        super(context);
    }

    // カスタムダイアログのメイン処理を記述
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトルなしに設定
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // This must come after requestWindowFeature, because window features can no longer be
        // requested once content has been added.
        setContentView(R.layout.dialog_custom);

        // ダイアログのサイズ,背景色を設定
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // MATCH_PARENT on both sides makes the dialog fill its window, and the transparent
        // background set below means only the layout's own drawing shows.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Title and name are looked up inside the title_name_d container rather than the whole
        // dialog, so both ids must sit under that container in the layout.
        titleText = (TextView) findViewById(R.id.title_name_d).findViewById(R.id.test_title);
        nameText = (TextView) findViewById(R.id.title_name_d).findViewById(R.id.name);

        descriptionText = (TextView) findViewById(R.id.d_l_desc);

        iconView = (ImageView) findViewById(R.id.d_ic);

        // キャンセルボタンのリスナー
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        // The start button is found but given no listener here, so whoever shows the dialog has to
        // attach one after onCreate.
        startButton = (Button) findViewById(R.id.d_btn_start);
        CancelClickListener2 listener = new CancelClickListener2(CustomDialog.this);
        cancelButton.setOnClickListener(listener);
    }

    public void setLayoutMode(int index) {

    }
}
