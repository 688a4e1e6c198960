/*
 * Holds ad markup: a required default creative set with an optional fallback, optional per-format
 * configurations, and required source type and enabled fields. The video type has three slots:
 * videoAd, secondaryRewardAd and tertiaryAd. Only hasError has an initializer, false, so the other
 * @NonNull fields must be assigned by whoever fills this in.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdMarkupHolder {
    @NonNull
    public ScreenOrientation sourceType;
    @NonNull
    public Boolean enabled;
    @NonNull
    public CreativeSet defaultAd;
    @Nullable
    public CreativeSet fallbackAd;
    @Nullable
    public DownloadConfig rewardAd;
    @Nullable
    public BlankSpaceClickType interstitialAd;
    @Nullable
    public ControlsMode videoAd;
    @Nullable
    public DownloadConfig secondaryRewardAd;
    @Nullable
    public DownloadConfig tertiaryAd;
    @Nullable
    public AdInfo2 inAppAd;
    @Nullable
    public AdDisplayConfig nativeAd;
    @Nullable
    public PrimaryActionConfig bannerAd;
    @Nullable
    public SecondaryActionConfig appOpenAd;
    @NonNull
    public Boolean hasError = false;
}
