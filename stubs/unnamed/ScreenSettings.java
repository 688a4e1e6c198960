/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ScreenSettings):
 * the fullscreen settings of an ad's button config (AdResponse2.ButtonConfig): the sound after
 * closing, and what the playing and the end screen show (SettingsModel reads the types by
 * ordinal: playing text or custom overlay; end text overlay, close, replay or custom overlay). */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScreenSettings {
    /** After closing: keep the sound, turn it on, off, or as the player's error state says. */
    public enum SoundOnClose { UNCHANGED, ON, OFF, FROM_PLAYER }

    public enum PlayingType { TEXT, CUSTOM }

    public enum EndType { TEXT, CLOSE, REPLAY, CUSTOM }

    public static class CloseSound {
        @NonNull
        public SoundOnClose type = SoundOnClose.UNCHANGED;
    }

    public static class PlayingScreen {
        @NonNull
        public PlayingType type = PlayingType.CUSTOM;
        @Nullable
        public AdResponseBundle2 textConfig;
        @Nullable
        public SettingsHolder customConfig;
    }

    public static class EndScreen {
        @NonNull
        public EndType type = EndType.CLOSE;
        @Nullable
        public AdResponseBundle2 textConfig;
        @Nullable
        public SettingsHolder customConfig;
    }
}
