/*
 * A row of radio choices built into a settings widget area: one TextView (id tvRadio) per choice,
 * the selected one drawn in the main colour on the light colour. A tap shows the tapped choice and
 * hands its index to the click listener; the listener returns true when it settles the choice
 * itself (for example after a confirm dialog, calling select to keep or undo it), false to have
 * the tap select the choice at once. While suppressChanges is set (just after a programmatic
 * selection) taps are ignored.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RadioGroupView {

    public interface RadioGroupClickListener {
        boolean onClick(int index);
    }

    public final Activity activity;
    public final ViewGroup container;
    public final ArrayList<View> radioButtons = new ArrayList<>();
    public RadioGroupClickListener clickListener;
    public int selectedIndex = 0;
    public boolean suppressChanges = false;
    public int mainColor = Color.BLACK;
    public int lightColor = ColorUtils.withAlpha(Color.BLACK, 25);

    public RadioGroupView(Activity activity, View widgetArea, String[] choices) {
        this.activity = activity;
        this.container = (ViewGroup) widgetArea;
        setChoices(choices);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setChoices(String[] choices) {
        container.removeAllViews();
        radioButtons.clear();
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < choices.length; i++) {
            TextView radio = new TextView(activity);
            radio.setId(ViewIds.tvRadio);
            radio.setText(choices[i]);
            radio.setGravity(Gravity.CENTER);
            int pad = (int) ViewUtils.dpToPx(activity, 8f);
            radio.setPadding(pad, pad, pad, pad);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            final int index = i;
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRadioTapped(index);
                }
            });
            row.addView(radio, params);
            radioButtons.add(radio);
        }
        container.addView(row);
        showSelection(selectedIndex);
    }

    public void setColors(int mainColor, int lightColor) {
        this.mainColor = mainColor;
        this.lightColor = lightColor;
        showSelection(selectedIndex);
    }

    /** Selects index without asking the listener, and ignores taps until the UI has settled. */
    public void setSelection(int index) {
        suppressChanges = true;
        select(index);
        new Handler(Looper.getMainLooper()).post(new ResetFlagRunnable(this));
    }

    public void select(int index) {
        selectedIndex = index;
        showSelection(index);
    }

    public final void onRadioTapped(int index) {
        if (suppressChanges || index == selectedIndex) return;
        showSelection(index);
        if (clickListener == null || !clickListener.onClick(index)) {
            selectedIndex = index;
        }
    }

    public final void showSelection(int index) {
        for (int i = 0; i < radioButtons.size(); i++) {
            TextView radio = (TextView) radioButtons.get(i);
            boolean selected = i == index;
            radio.setTextColor(selected ? mainColor : ColorUtils.withAlpha(mainColor, 128));
            radio.setBackgroundColor(selected ? lightColor : Color.TRANSPARENT);
        }
    }
}
