/*
 * Raises a close button into the gap reported by the 300x250 template. The gap is computed for
 * width 300, and when it is positive the button gets a negative top margin of that size; for
 * example, a gap of 20 gives a top margin of -20. A zero or negative gap leaves the layout
 * untouched. The button's layout params must be LinearLayout.LayoutParams.
 */
package unnamed;

import android.widget.LinearLayout;

import com.socdm.d.adgeneration.interstitial.templates.Landscape300x250Template;
import com.socdm.d.adgeneration.interstitial.templates.layout.CloseButtonLayout;

public class CloseButtonOffset implements Runnable {
    public Landscape300x250Template template;
    public CloseButtonLayout closeButton;

    public CloseButtonOffset(Landscape300x250Template interstitialTemplate300x250, CloseButtonLayout closeButtonLayout) {
        this.template = interstitialTemplate300x250;
        this.closeButton = closeButtonLayout;
    }

    @Override
    public void run() {
        int gapForDisplay = this.template.getGapForDisplay(300);

        if (gapForDisplay > 0) {
            LinearLayout.LayoutParams layoutParameters = (LinearLayout.LayoutParams) this.closeButton.getLayoutParams();
            layoutParameters.setMargins(0, -gapForDisplay, 0, 0);
            this.closeButton.setLayoutParams(layoutParameters);
        }
    }
}
