/*
 * Section header built from a layout inflated on the holder's activity. attachTo gives the first
 * child the background color at alpha 240 and turns both icons white. It gives each icon's parent
 * a two-state rounded background, curved on the side facing the other icon, and then adds the
 * header to the container.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.base.BaseActivity;
import net.dalterel.widgeticonview.IconView;

public class SectionHeaderView extends ActivityHolder {
	public IconView leftIcon;
	public IconView rightIcon;
	public int backgroundColor;

	public View sectionView;
	public SectionHeaderView(BaseActivity dialog, @ColorInt int backgroundColor) {
		super(dialog);
		this.backgroundColor = backgroundColor;
		// Inflated with a null parent, so the layout root's layout attributes are not applied, and
		// addView later assigns default params.
		sectionView = activity.getLayoutInflater().inflate(
			R.layout.section_header,
			null);
		leftIcon = (IconView)sectionView.findViewById(R.id.iconLeft);
		rightIcon = (IconView)sectionView.findViewById(R.id.iconRight);
	}
	/**
	 * Returns a selector of two round rects with the given radii. One is transparent (0), and the
	 * other is -1 (0xFFFFFFFF, white) passed through withAlpha with 25.
	 */
	public final Drawable createCornerBackground(float[] radiuses) {
		return ColorUtils.createSelector(
			ColorUtils.createRoundRect(activity, radiuses, 0, 0, 0),
			ColorUtils.createRoundRect(activity, radiuses, 0, 0, ColorUtils.withAlpha(-1, 25)));
	}
	public void attachTo(ViewGroup container) {
		int color = backgroundColor;
		// sectionView must be a ViewGroup, because its first child receives the translucent
		// background.
		final View la = ((ViewGroup)sectionView).getChildAt(0);
		int alpha = 240;
		la.setBackgroundColor(ColorUtils.withAlpha(color, alpha));
		// -1 is the ARGB int for opaque white.
		leftIcon.setPrimaryColor(-1);
		leftIcon.setSecondaryColor(-1);
		rightIcon.setPrimaryColor(-1);
		rightIcon.setSecondaryColor(-1);
		ViewUtils.setBackgroundDrawable(
			(View)leftIcon.getParent(),
			createCornerBackground(new float[]{
				0, 0, //top-left x,y
				15, 15, //top-right x,y
				15, 15, //bottom-right x,y
				0, 0 //bottom-left x,y
			}));
		ViewUtils.setBackgroundDrawable(
			(View)rightIcon.getParent(),
			createCornerBackground(new float[]{
				15, 15, //top-left x,y
				0, 0, //top-right x,y
				0, 0, //bottom-right x,y
				15, 15 //bottom-left x,y
			}));

		// attachTo must run only once, because a second addView of the same view throws
		// IllegalStateException.
		container.addView(sectionView);
	}
}
