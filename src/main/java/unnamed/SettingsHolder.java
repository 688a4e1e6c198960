package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsHolder {

    @Nullable
    public PrimarySettings primaryInfo;
    @Nullable
    public SecondarySettings secondaryInfo;

    @NonNull
    public Boolean paused = false;
    @NonNull
    public Boolean active;

    @Nullable
    public DownloadConfig cache, fallback;
    @NonNull
    public ScreenOrientation status;
    @NonNull
    public AspectRatio layout;
    @Nullable
    public AspectRatio mediaLayout;

    @Nullable
    public BannerSettings banner;
    @Nullable
    public VideoSettings video;
    @Nullable
    public NativeAdSettings nativeAd;
    @Nullable
    public ImageOptions interstitial;
    @Nullable
    public RewardSettings reward;
}
