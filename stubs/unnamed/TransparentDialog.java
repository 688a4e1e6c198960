/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.TransparentDialog):
 * the fullscreen ad's dialog (SettingsModel): a see-through dialog showing the model's root view;
 * however it goes away (the back key too), the fullscreen closes (DismissHandler). */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

public class TransparentDialog extends Dialog {
    public final SettingsModel model;

    public TransparentDialog(SettingsModel model, Context context, int theme) {
        super(context, theme);
        this.model = model;
        setOnDismissListener(new DismissHandler(model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(model.rootView);
    }
}
