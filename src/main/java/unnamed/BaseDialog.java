/*
 * Base dialog that fills the screen over a transparent background and resizes started banner ads
 * whenever window focus changes. The context must be an Activity, since the constructor casts it.
 * While adManager is null, no ads are resized.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.socdm.d.adgeneration.ADG;

import java.util.Map;

import net.dalterel.pstemp.framework.main.ads.BannerAdContainer;

public class BaseDialog extends Dialog {

	@ColorInt
	public Integer themeColor = null;

	public boolean richMessage = true;

	public AdgManager adManager;

	public Activity activity;

	public BaseDialog(Context context) {
		super(context);
		new DismissClickListener2(this);
		activity = (Activity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;

		// Changes made to the window attributes take effect only once they are passed back through
		// setAttributes.
		getWindow().setAttributes(getWindow().getAttributes());

		ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT); // 透明色を指定
		getWindow().setBackgroundDrawable(backgroundDrawable);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (adManager != null) {
			for (Map.Entry<String, ADG> entry : adManager.adsById.entrySet()) {
				// Each ad's parent must be a BannerAdContainer or null; any other parent type
				// throws ClassCastException.
				BannerAdContainer adContainer = (BannerAdContainer) entry.getValue().getParent();
				if (adContainer != null && adManager.startedIds.contains(entry.getKey())) {
					adManager.setLayoutParamsToLayout(adContainer, entry.getValue(), entry.getKey());
				}
			}
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// The no-title feature must be requested before content is set, which is why it comes
		// before the super call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(layoutResID);
	}
}
