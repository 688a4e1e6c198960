/*
 * Gives any View a background that changes while it is pressed, built from two rounded, bordered
 * drawables. readAttributes reads the colours and sizes from XML attributes, falling back to
 * fixed greys, and makes the view clickable and focusable. applyStyle takes the same five values
 * from code. Both build their drawables through ColorUtils.createRoundedBorderDrawable and install
 * a StateListDrawable as the background.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lastprojects111.bstest.R;

public class ButtonDelegate {
    /**
     * The view whose background and touch state are changed; its context is also used to read
     * attributes and build the drawables.
     */
    public View view;

    public ButtonDelegate(View view) {
        this.view = view;
    }

    public void readAttributes(AttributeSet attrs) {
        int defaultStateColor;
        int selectedStateColor;
        int borderColor;
        int borderWidth;
        int borderRadius;
        // A null AttributeSet gets the same greys the XML path uses as defaults, with no border
        // width and no corner radius.
        if (attrs == null) {
            defaultStateColor = Color.parseColor("#DDDDDD");
            selectedStateColor = Color.parseColor("#CCCCCC");
            borderColor = Color.parseColor("#BBBBBB");
            borderWidth = 0;
            borderRadius = 0;
        } else {
            // Retrieve custom attributes if provided in XML
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.LabeledLayoutButton);

            defaultStateColor = a.getInt(R.styleable.LabeledLayoutButton_LabeledView_defaultStateColor, Color.parseColor("#DDDDDD"));
            selectedStateColor = a.getInt(R.styleable.LabeledLayoutButton_LabeledView_selectedStateColor, Color.parseColor("#CCCCCC"));
            borderColor = a.getInt(R.styleable.LabeledLayoutButton_LabeledView_borderColor, Color.parseColor("#BBBBBB"));
            // The value from pxToDp is truncated by the int cast, so a result of 2.6 becomes 2.
            borderWidth = (int) ColorUtils.pxToDp(view.getContext(), a.getDimension(R.styleable.LabeledLayoutButton_LabeledView_borderWidth, 0));
            borderRadius = (int) ColorUtils.pxToDp(view.getContext(), a.getDimension(R.styleable.LabeledLayoutButton_LabeledView_borderRadius, 0));

            // Returns the TypedArray to the framework; it has to come after the last attribute
            // read.
            a.recycle();
        }
        Drawable defaultDrawable = ColorUtils.createRoundedBorderDrawable(view.getContext(), borderRadius, borderWidth, borderColor, defaultStateColor);
        Drawable selectedDrawable = ColorUtils.createRoundedBorderDrawable(view.getContext(), borderRadius, borderWidth, borderColor, selectedStateColor);

        // Create a StateListDrawable so that when the button is pressed or not pressed the corresponding drawable is shown.
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable shows the first entry that matches. The not-pressed entry can never
        // match a pressed view, so each state maps to exactly one drawable.
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, defaultDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        view.setBackground(stateListDrawable);
        // The view has to be clickable to enter the pressed state, and only then does the selected
        // drawable appear.
        view.setClickable(true);
        view.setFocusable(true);
    }

    /**
     * Values are used as given, with no dp conversion, and clickable and focusable are not set
     * here. A view styled only through this method shows the pressed colour only if it is already
     * clickable.
     */
    public void applyStyle(int defaultStateColor, int selectedStateColor, int borderColor, int borderWidth, int borderRadius) {
        Color.parseColor("#DDDDDD");
        Color.parseColor("#CCCCCC");
        Color.parseColor("#BBBBBB");
        Drawable defaultDrawable = ColorUtils.createRoundedBorderDrawable(view.getContext(), borderRadius, borderWidth, borderColor, defaultStateColor);
        Drawable selectedDrawable = ColorUtils.createRoundedBorderDrawable(view.getContext(), borderRadius, borderWidth, borderColor, selectedStateColor);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, defaultDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        view.setBackground(stateListDrawable);
    }

    /**
     * Pads the view by the given dp on each side, each side grown by extraDp.
     */
    public void setPadding(int leftDp, int topDp, int rightDp, int bottomDp, int extraDp) {
        view.setPadding((int) ColorUtils.dpToPx(view.getContext(), leftDp + extraDp),
                (int) ColorUtils.dpToPx(view.getContext(), topDp + extraDp),
                (int) ColorUtils.dpToPx(view.getContext(), rightDp + extraDp),
                (int) ColorUtils.dpToPx(view.getContext(), bottomDp + extraDp));
    }
}
