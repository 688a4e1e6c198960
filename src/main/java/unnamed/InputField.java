/*
 * Builds and maintains a labelled input row. Setters store the title, hint, value, colors and
 * length limits, and refresh then applies them. refresh tints the views and the divider's
 * state-list background, fixes the container margins, shows the value, validates it and adds the
 * top and bottom rows. refresh needs titleView, valueView, errorView, divider, topRow and
 * bottomRow assigned first, and setColors called first so the derived colors are set. The text
 * itself is entered in an EditTextDialogFragment opened by showInputDialog with the current length
 * limits.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

public class InputField {

	public AppCompatActivity activity;
	public ViewGroup container;
	public LayoutInflater inflater;

	public TextView titleView;
	public TextView valueView;
	public TextView errorView;

	public View divider;
	public View topRow;

	public String title = "";
	public String hint = "";
	public String value = "";
	public String subtitle = "";

	public int normalColor = Color.parseColor("#555555");
	public int accentColor = Color.parseColor("#555555");
	/**
	 * hintColor stays 0, which is fully transparent, until setColors gives it lightColor.
	 */
	public int hintColor;

	public View bottomRow;
	/**
	 * Used as the fragment tag when showInputDialog shows the dialog.
	 */
	public int requestCode = 0;

	public int keyboardButtonRes = LayoutIds.et_unit_default_keyboard_button;
	public int enterButtonRes = LayoutIds.et_unit_default_enter_button;

	public Listener listener;
	/**
	 * Inclusive length bounds checked by validate and passed to the dialog.
	 */
	public int minLength = 0;
	public int maxLength = Integer.MAX_VALUE;
	/**
	 * 129 is InputType.TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, which masks the value; null
	 * shows it as is.
	 */
	public Integer inputType;
	public int strongColor;
	public int lightColor;
	public int faintColor;
	/**
	 * A value of 0 means unset, so refresh fills it from the container's current margin.
	 */
	public int savedBottomMargin = 0;
	public int savedTopMargin = 0;
	/**
	 * Result of the most recent validate call.
	 */
	public boolean valid = false;

	public DialogActionListener textWatcher = new DefaultTextWatcher(this);

	public InputField(AppCompatActivity activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
		this.inflater = activity.getLayoutInflater();
	}

	public void refresh() {
		// hasValue later serves as validate's update flag, so an empty field is validated but its
		// error text is not replaced.
		final boolean hasValue = !value.equals("");

		valueView = valueView;
		divider = divider;
		titleView.setTextColor(accentColor);
		errorView.setTextColor(normalColor);
		if(value.equals("")) {
			valueView.setTextColor(hintColor);
		} else {
			valueView.setTextColor(accentColor);
		}
		final View div = divider;
		// mutate() gives this drawable its own state, so recoloring its children does not affect
		// other drawables loaded from the same resource.
		StateListDrawable drawable = (StateListDrawable)ResourcesCompat.getDrawable(
			activity.getResources(), ResourceIds.state_list_shape_corner_round_square, null).mutate();
		DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
		if (drawableContainerState != null) {
			Drawable[] children = drawableContainerState.getChildren();

			if (null != children) {
				// The state list must have at least two GradientDrawable children; child 0 gets
				// lightColor and child 1 gets faintColor.
				if (null != children[0]) {
					GradientDrawable normal = (GradientDrawable) children[0];
					normal.setColor(lightColor);
				}
				if (null != children[1]) {
					GradientDrawable pressed = (GradientDrawable) children[1];
					pressed.setColor(faintColor);
				}
			}
		}

		ViewUtils.setBackgroundDrawable(div, drawable);

		titleView.setText(title);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
		// Without params the container gets MATCH_PARENT width (-1) and WRAP_CONTENT height (-2),
		// and the saved margins are used as they stand.
		if (params == null)
			params = new LinearLayout.LayoutParams(
				-1,
				-2);
		else {
			// Margins set by setPadding are kept. For example, savedTopMargin 0 with topMargin 12
			// gives 12, while setPadding(8) keeps 8.
			savedTopMargin = savedTopMargin == 0 ? params.topMargin : savedTopMargin;
			savedBottomMargin = savedBottomMargin == 0 ? params.bottomMargin : savedBottomMargin;
		}
		final int top = savedTopMargin;
		final int bottom = savedBottomMargin;
		params.setMargins(0, top, 0, bottom);
		container.setLayoutParams(params);
		updateValueText();
		validate(hasValue);
		// refresh must run only once per field, because Android throws IllegalStateException when
		// adding a view that already has a parent.
		container.addView(topRow);
		container.addView(bottomRow);
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * An empty value shows the hint in hintColor. Otherwise the value shows in accentColor, masked
	 * with one full-width asterisk per character for type 129, so "abc" becomes "＊＊＊".
	 */
	public final void updateValueText() {
		if (value.equals("")) {
			valueView.setTextColor(hintColor);
			valueView.setText(hint);
		} else {
			// The null check must come first, because comparing a null Integer with 129 would
			// unbox it and throw.
			if (inputType != null) {
				if (inputType == 129) {
					StringBuilder sb = new StringBuilder("");
					int l = value.length();
					for (int i = 0; i < l; i++) sb.append("＊");
					valueView.setText(sb.toString());
				} else {
					valueView.setText(value);
				}
			} else {
				valueView.setText(value);
			}
			valueView.setTextColor(accentColor);
		}
	}

	public final void showInputDialog() {
		// create instance of the dialog fragment and show it
		EditTextDialogFragment dialog = new EditTextDialogFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(EditTextDialogFragment.minTextLengthKey, minLength);
		arguments.putInt(EditTextDialogFragment.maxTextLengthKey, maxLength);
		dialog.setArguments(arguments);
		dialog.show(activity.getSupportFragmentManager(), Integer.toString(requestCode));
	}

	/**
	 * Only normal's RGB feeds the derived colors. For example, normal 0xFF336699 gives r 0x33, g
	 * 0x66, b 0x99 at alphas 200, 80 (also hintColor) and 25.
	 */
	public void setColors(int normal, int accent) {
		this.normalColor = normal;
		this.accentColor = accent;

		int r = Color.red(normal);
		int g = Color.green(normal);
		int b = Color.blue(normal);
		strongColor = Color.argb(200, r, g, b);
		lightColor = Color.argb(80, r, g, b);
		faintColor = Color.argb(25, r, g, b);
		hintColor = lightColor;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/** Space kept above and below the field, in px. */
	public void setPadding(int padding) {
		this.savedTopMargin = padding;
		this.savedBottomMargin = padding;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	/**
	 * The empty string as the error means the value is valid. For example, minLength 3 with value
	 * "ab" selects the first message and sets valid to false.
	 */
	public final void validate(boolean update) {
		final int min = minLength;
		final int max = maxLength;
		final String text = value;
		String error;
		if (!(text.length() >= min))
			error = "文字数不足";
		else if (!(text.length() <= max))
			error = "文字数超過";
		else {
			final Listener validator = listener;
			// No listener, or a listener returning null, counts as no error.
			String message = validator != null ? validator.getErrorMessage(text) : null;
			error = message != null ? message : "";
		}

		// When update is false, the error view keeps its old text but valid is still recomputed.
		if (update)
			errorView.setText(error);
		valid = error.equals("");
	}

	/**
	 * validate consults getErrorMessage only after both length checks pass.
	 */
	public interface Listener {
		/** Called after the entered value is stored and validated. */
		void onValidated(boolean valid, String input);

		/** An error message for the input, or null when it is acceptable. */
		String getErrorMessage(String input);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/** Moves the focus to the field's button, which opens the input dialog. */
	public void requestFocus() {
		// Has no effect until divider has been assigned.
		if (divider != null) divider.requestFocus();
	}

	public void bindEditText(EditText editText) {
	}
}
