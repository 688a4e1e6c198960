/*
 * Holds one ad response: a required enabled flag and source type, an error flag defaulting to
 * false, an optional configuration per ad format, and an item list. Several formats share config
 * types; for example, interstitialAd is a BlankSpaceClickType.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AdResponseBundle2 {
    @NonNull
    public Boolean enabled;
    @Nullable
    public AdDisplayConfig nativeAd;
    @Nullable
    public BlankSpaceClickType interstitialAd;
    @Nullable
    public DownloadConfig rewardAd;
    @Nullable
    public ControlsMode videoAd;
    @Nullable
    public AdInfo2 inAppAd;
    @Nullable
    public PrimaryActionConfig bannerAd;
    @Nullable
    public SecondaryActionConfig appOpenAd;
    @NonNull
    public ScreenOrientation sourceType;
    @Nullable
    public List<ComponentHolder> items;
    @NonNull
    public Boolean hasError = false;


    public AdResponseBundle2() {
        // Starts items as an empty list, so it is never null unless reassigned.
        items = new ArrayList<>();
    }
}
