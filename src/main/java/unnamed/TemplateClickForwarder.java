/*
 * Forwards a native ad click to the ADGNativeAdTemplateListener held in view.b on the template
 * view given at construction.
 */
package unnamed;

import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener;
import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateListener;
import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateRectView;

/**
 * Simple click forwarder
 */
public class TemplateClickForwarder extends ADGNativeAdOnClickListener {
    public ADGNativeAdTemplateRectView view;

    public TemplateClickForwarder(ADGNativeAdTemplateRectView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClickAd() {
        // The field is read at click time, so a listener set after construction is still used.
        ADGNativeAdTemplateListener listener = view.b;
        // When no listener is set, the click is dropped silently.
        if (listener != null) {
            listener.onClickAd();
        }
    }
}
