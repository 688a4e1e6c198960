/*
 * Adds an info button to the activity's content view. The button's layout is inflated, given left
 * gravity when the info_btn_pos string is "left", tinted with the main colour and wired through
 * AdManager, then added full width with wrapped height. It touches views, so it has to run on the
 * UI thread.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.patch.PatchTitleActivity;

public class InfoButtonTask implements Runnable {
    public final PatchTitleActivity activity;

    public InfoButtonTask(PatchTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewGroup parentView = this.activity.findViewById(android.R.id.content);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout infoBtnLayout = (LinearLayout) (View.inflate(this.activity,
                R.layout.info_btn, null));
        if (this.activity.getString(R.string.info_btn_pos).equals("left")) {
            // Gravity 3 is Gravity.LEFT; any other string value keeps the layout's own gravity.
            infoBtnLayout.setGravity(3);
        }
        Button infoBtn = infoBtnLayout.findViewById(R.id.title_info_btn);
        infoBtn.setTextColor(ColorUtils.getColor(this.activity, R.color.main));
        AdManager.setOnInfoBtnListener(this.activity, infoBtn);
        parentView.addView(infoBtnLayout, lp2);
    }
}
