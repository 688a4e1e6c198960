/*
 * Forwards each viewability change reported by the Viewability utility to setIsViewable on the
 * object that ADG.n returns for adgCallback's this$0.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.utils.Viewability;

public class ViewabilityChangeListener implements Viewability.ViewabilityListener {
    public ADG.b adgCallback;

    public ViewabilityChangeListener(ADG.b callback) {
        this.adgCallback = callback;
    }

    @Override
    public void onChange(boolean isViewable) {
        ADG.n(this.adgCallback.this$0).setIsViewable(isViewable);
    }
}
