/*
 * Mutable bag of display settings with no behaviour. It holds control and click modes, pause and
 * active flags, two download configs, an orientation, two creative layouts and five further config
 * objects. Only paused has a default. active, status and layout are marked non-null but start null
 * until set.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsHolder {

    @Nullable
    public ControlsMode primaryInfo;
    @Nullable
    public BlankSpaceClickType secondaryInfo;

    @NonNull
    public Boolean paused = false;
    @NonNull
    public Boolean active;

    @Nullable
    public DownloadConfig cache, fallback;
    @NonNull
    public ScreenOrientation status;
    @NonNull
    public CreativeSet layout;
    @Nullable
    public CreativeSet mediaLayout;

    @Nullable
    public AdDisplayConfig banner;
    @Nullable
    public PrimaryActionConfig video;
    @Nullable
    public SecondaryActionConfig nativeAd;
    @Nullable
    public ImageOptions interstitial;
    @Nullable
    public AdInfo2 reward;
}
