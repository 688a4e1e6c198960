/*
 * Toast with a custom view: a rounded background drawn in the given color around a white,
 * centered, padded line of text. Both setText overloads write into that TextView instead of the
 * standard Toast view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ColorToast extends Toast {
	public TextView messageView;
	public LinearLayout container;
    public LinearLayout innerLayout;

	public ColorToast(final Context context, final int color) {
		super(context);

		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		ViewUtils.setBackgroundDrawable(container, ColorUtils.createRoundedBorderDrawable(context, 10, 2, Color.WHITE, color));
        this.container = container;




		LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		innerLayout.setGravity(Gravity.CENTER);
        this.innerLayout = innerLayout;


		// Padding is given in dp and converted to pixels with the display density, e.g. density
		// 2.0 gives 36 px vertical and 72 px horizontal.
		float pd = context.getResources().getDisplayMetrics().density;
		int v = (int) (18 * pd);
		int h = (int) (36 * pd);


		TextView textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		// Size 12 is in scaled pixels, the default unit for TextView.setTextSize.
		textView.setTextSize(12);
		textView.setPadding(h, v, h, v);
		textView.setGravity(Gravity.CENTER);
		this.messageView = textView;
		innerLayout.addView(this.messageView);
		container.addView(innerLayout);


        // The toast shows this custom container, so text must be set through the overrides below.
        setView(container);
	}


	@Override
	public void setText(int resId) {
		messageView.setText(resId);
	}


	@Override
	public void setText(CharSequence charSequence) {
		messageView.setText(charSequence);
	}
}
