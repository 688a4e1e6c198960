package unnamed;

import java.io.File;

public class AdRequest2 {
    public String slotId;
    public int width;
    public int height;
    public String url;
    public File cacheFile;
    public boolean loaded;
    public MediaType mediaType = MediaType.VIDEO;
    public Placement listener;
    public PrivacyConfig rewardListener;
    public TaskInfo htmlListener;
    public CropArea nativeListener;
    public AdType adType;
    public boolean active = false;
    /** Whether the end card's page is still to be loaded when it shows. */
    public boolean endCardPending;
    /** Whether the clickable card reports its own load. */
    public boolean loadingCardEnabled;

    public String getUrl() {
        return this.url;
    }

    public static enum ContentSource {
        URL,
        HTML;

        private ContentSource() {
        }
    }

    public static enum MediaType {
        VIDEO,
        HTML;

        private MediaType() {
        }
    }

    public AdRequest2() {
    }

    public static enum AdType {
        REWARD,
        INTERSTITIAL,
        NATIVE_AD,
        NATIVE_AD_FLEX;

        private AdType() {
        }
    }
}
