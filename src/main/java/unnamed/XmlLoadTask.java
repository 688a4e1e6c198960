/*
 * A Runnable that tells the player manager's requesting object to load the XML held by the
 * manager, and only logs an error when that object is null.
 */
package unnamed;

import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.video.ADGPlayerAdManager;

public class XmlLoadTask implements Runnable {
    public ADGPlayerAdManager playerManager;

    public XmlLoadTask(ADGPlayerAdManager aDGPlayerAdManager) {
        this.playerManager = aDGPlayerAdManager;
    }

    @Override
    public void run() {
        if (ADGPlayerAdManager.a(this.playerManager) == null) {
            LogUtils.e("Requesting is null");
            return;
        }
        ADGPlayerAdManager.a(this.playerManager).loadXML(ADGPlayerAdManager.b(this.playerManager));
    }
}
