/*
 * Settings widget that places a ButtonUnitView inside the base widget's area. createView builds
 * the base view and adds the button unit, then applies color, texts, padding and clickability
 * before returning the base view. createView reads titleText, subtitleText, the paddings and
 * clickListener only once, so set them before calling it. setMessageColor can be called again
 * later to recolor the button.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import net.dalterel.widgetbuttonunit.ButtonUnitView;

/**
 * ボタンユニットうぃじぇっと
 */

public class ButtonUnitItem extends SettingWidget {
    public String titleText = "";

    public String subtitleText = "";

    public int iconPosition = 5;

    /**
     * 垂直方向のパディング
     */
    public int verticalPadding = 8;

    /**
     * 水平方向のパディング
     */
    public int horizontalPadding = 8;

    /**
     * 設定
     */
    public ButtonUnitStyle style;

    /**
     * ボタンユニット
     */
    public ButtonUnitView buttonUnit;

    public View.OnClickListener clickListener;

    public ButtonUnitItem(AppCompatActivity activity) {
        super(activity, new ButtonUnitStyle());
        // style reads the inherited state field as a ButtonUnitStyle. createView and
        // setMessageColor take textSize, clickable and color from it.
        this.style = (ButtonUnitStyle)state;
    }

    public static class ButtonUnitStyle extends SettingState {
        /**
         * テキストサイズ(単位 sp)
         */
        public int textSize = 14;

        /**
         * クリック可能状態かフラグ
         */
        public boolean clickable = true;

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }
    }

    @Override
    public View createView() {
        View view = super.createView();

        // If the base layout has no ViewIds3.settingWidgetArea, findViewById returns null and
        // addView below throws.
        ViewGroup wArea = view.findViewById(
                ViewIds3.settingWidgetArea
        );

        this.buttonUnit = new ButtonUnitView(
                activity
        );

        this.buttonUnit.setTextSize(
                style.textSize
        );

        ButtonUnitView buttonUnitView =
                this.buttonUnit;
        buttonUnitView.clickPending = true;

        // The listener is attached only here, so assigning clickListener after createView has no
        // effect on the view already built.
        if (this.clickListener != null) {
            buttonUnitView.setOnClickListener(
                    this.clickListener
            );

        }
        wArea.addView(buttonUnitView);

        // This is called after buttonUnit is created so that the override below can push the color
        // into the button unit.
        this.setMessageColor(
                style.color
        );

        super.refresh();

        // The title becomes the enabled text and the subtitle the disabled text. refreshState then
        // redraws for the view's current clickable state.
        if (this.widgetView != null &&
                this.buttonUnit != null) {
            ButtonUnitView btnUnitView =
                    this.buttonUnit;
            btnUnitView.enabledText =
                    this.titleText;
            btnUnitView.disabledText =
                    this.subtitleText;
            btnUnitView.refreshState(
                    btnUnitView
                            .isClickable());
        }

        if (this.widgetView != null &&
                this.buttonUnit != null) {
            // The paddings are in dp and are converted to pixels. The vertical value goes to top
            // and bottom, the horizontal value to left and right.
            int h = (int) ViewUtils.dpToPx(
                    activity,
                    (float) verticalPadding
            );
            int w = (int) ViewUtils.dpToPx(
                    activity,
                    (float) horizontalPadding
            );
            this.buttonUnit.setPadding(
                    w, h, w, h
            );

            ButtonUnitView btnUnitView =
                    this.buttonUnit;


            btnUnitView.cornerRadius =
                    this.iconPosition;


            btnUnitView.refreshState(
                    btnUnitView
                            .isClickable());
        }

        // Clickability from the style is applied last, after both refreshState calls have already
        // run.
        ButtonUnitView btnUnitView = this.buttonUnit;
        if (btnUnitView != null) {
            btnUnitView.setClickable(
                    this.style.clickable
            );
        }

        return view;
    }

    @Override
    public void setMessageColor(
            @ColorInt int color
    ) {
        super.setMessageColor(color);

        // Before createView, buttonUnit is null, so only the base color is set.
        if (this.widgetView != null &&
                this.buttonUnit != null) {
            ButtonUnitView btnUnitView = this.buttonUnit;
            int enabledColor = color;
            // The selected and disabled colors are the same color passed through
            // ColorUtils.withAlpha with 25 and 50.
            int selectedColor = ColorUtils.withAlpha(
                    enabledColor, 25
            );
            int disabledColor = ColorUtils.withAlpha(
                    enabledColor, 50
            );

            btnUnitView.enabledColor =
                    enabledColor;
            btnUnitView.selectedColor = selectedColor;
            btnUnitView.disabledColor = disabledColor;

            btnUnitView.refreshState(
                    btnUnitView
                            .isClickable());
        }
    }

}
