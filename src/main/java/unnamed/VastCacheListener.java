/*
 * Acts on the outcome of caching a VAST ad's media. If ADGPlayerAdManager.k returns null, the
 * completion is logged and ignored. A failed download, or a false result from
 * ADGPlayerAdManager.a(ad), reports CACHE_SERVICE_ERROR. Only success on both steps calls
 * onReadyToPlayAd. The two failure paths log different messages but report the same error.
 */
package unnamed;

import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.video.ADGPlayerAdManager;
import com.socdm.d.adgeneration.video.ADGPlayerError;
import com.socdm.d.adgeneration.video.cache.CachingDownloadTask;
import com.socdm.d.adgeneration.video.vast.VastAd;

public class VastCacheListener implements CachingDownloadTask.CachingDownloadTaskListener {
    public ADGPlayerAdManager adManager;
    public VastAd ad;

    public VastCacheListener(ADGPlayerAdManager adManager, VastAd ad) {
        this.adManager = adManager;
        this.ad = ad;
    }

    @Override
    public void onComplete(boolean result) {
        if (ADGPlayerAdManager.k(this.adManager) == null) {
            LogUtils.e("Already reset.");
        } else if (result) {
            if (ADGPlayerAdManager.a(this.ad)) {
                this.adManager.onReadyToPlayAd();
            } else {
                LogUtils.e("updateBestMediaFileDiskUrl error.");
                this.adManager.onFailedToPlayAd(ADGPlayerError.CACHE_SERVICE_ERROR);
            }
        } else {
            LogUtils.e("CachingDownloadTask error.");
            this.adManager.onFailedToPlayAd(ADGPlayerError.CACHE_SERVICE_ERROR);
        }
    }
}
