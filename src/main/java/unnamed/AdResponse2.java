/*
 * Holds one parsed ad response as final fields, plus nested mutable classes describing each
 * creative's buttons, end-of-play behaviour, tracking and layout. Lookups tie the parts together.
 * findBinding maps a reward name to a creative id and then to the creative with that id.
 * findStateByKey and getTrackingKeys scan the response bundles and events by tracking key.
 * isPartialCacheMovie combines the creative type, the player type and the partial cache settings.
 * The nested enums store integer codes, and ShowButtonType and Position can turn a code back into
 * a constant or throw DetailedErrorException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdResponse2 {
    /**
     * The stored codes 0 and 1 follow declaration order, so each value equals the constant's
     * ordinal.
     */
    public enum ImpressionType {

        OnLoad(0),

        Impression(1),
        ;

        public final int value;

        private ImpressionType(int value) {
            this.value = value;
        }
    }

    // ----------------------------------------------------------------------------------

    public final @NonNull String adId;
    public final @NonNull CreativeType creativeType;
    public final @NonNull String creativeKey;
    public final @NonNull Long createdAt;
    public final @NonNull VersionTriple version;
    public final @Nullable TriggerType trigger;
    public final @NonNull DisplaySettings display;
    public final @NonNull Long expiresIn;
    public final @Nullable List<TimeRange> timeRanges;
    public final @NonNull AdSize3 adSize;
    public final @NonNull Integer priority;
    public final @NonNull CachePlayerType cachePlayerType;
    /**
     * Whether this is non-null is one of the three conditions isPartialCacheMovie checks.
     */
    public final @Nullable PartialCacheSettings partialCache;
    public final @NonNull PlayerSettings playerSettings;
    public final @NonNull RedirectMode redirectMode;
    public final @Nullable String label;
    public final @Nullable List<String> urls;
    public final @Nullable List<String> extraUrls;
    public final int mode;
    public final @NonNull DownloadConfig primaryDownload;
    public final @Nullable DownloadConfig secondaryDownload;
    public final @Nullable DownloadConfig tertiaryDownload;
    public final @Nullable Object passbackCustomEvent;
    /**
     * Each reward pairs a name with a creative id; findBinding resolves names through this list
     * before it searches creatives.
     */
    public final @NonNull List<Reward> rewards;
    /**
     * Searched by id in findBinding, which returns the first creative whose id matches.
     */
    public final @NonNull List<Creative> creatives;
    /**
     * Each event's non-null key is added to the set built by getTrackingKeys; a null list is
     * skipped.
     */
    public final @Nullable List<AdEvent> events;
    public final double overflowLimit;
    public final @NonNull AdResponseBundle startResponse;
    public final @NonNull AdResponseBundle endResponse;
    /**
     * Scanned by findStateByKey and getTrackingKeys; when this is null, the first returns null and
     * the second adds nothing from bundles.
     */
    public final @Nullable List<AdResponseBundle> allResponses;
    public final @Nullable VastTracking vastTracking;
    public final @Nullable String rewardUrl;
    public final @NonNull List<DownloadConfig> trackedForms;

    /**
     * Assigns each argument to its field directly, without copying the lists. Callers that keep
     * the rewards, creatives, events or bundle lists therefore share them with this object.
     */
    public AdResponse2(
            final @NonNull String adId,
            final @NonNull CreativeType creativeType,
            final @NonNull String creativeKey,
            final @NonNull Long createdAt,
            final @NonNull VersionTriple version,
            final @Nullable TriggerType trigger,
            final @NonNull DisplaySettings display,
            final @NonNull Long expiresIn,
            final @Nullable List<TimeRange> timeRanges,
            final double ratio,
            final @NonNull AdSize3 adSize,
            final @NonNull Integer priority,
            final @NonNull CachePlayerType cachePlayerType,
            final @Nullable PartialCacheSettings partialCache,
            final @NonNull PlayerSettings playerSettings,
            final @NonNull RedirectMode redirectMode,
            final @Nullable String label,
            final @Nullable String subtitle,
            final @Nullable List<String> urls,
            final @Nullable List<String> extraUrls,
            final int mode,
            final @NonNull DownloadConfig primaryDownload,
            final @Nullable DownloadConfig secondaryDownload,
            final @Nullable DownloadConfig tertiaryDownload,
            final @Nullable DownloadConfig extraDownload,
            final @Nullable DownloadConfig fallbackDownload,
            final @Nullable String pkvClass,
            final @Nullable Object passbackCustomEvent,
            final @Nullable String extraName,
            final @Nullable String extraKey,
            final @Nullable String extraValue,
            final @Nullable String extraInfo,
            final @NonNull List<Reward> rewards,
            final @NonNull List<Creative> creatives,
            final @Nullable List<AdEvent> events,
            double overflowLimit,
            final @NonNull AdResponseBundle startResp,
            final @NonNull AdResponseBundle endResp,
            final @Nullable List<AdResponseBundle> allResp,
            final @Nullable VastTracking vastTracking,
            final @Nullable String rewardURL,
            final @NonNull List<DownloadConfig> trackedForm) {
        this.adId = adId;
        this.creativeType = creativeType;
        this.creativeKey = creativeKey;
        this.createdAt = createdAt;
        this.version = version;
        this.trigger = trigger;
        this.display = display;
        this.expiresIn = expiresIn;
        this.timeRanges = timeRanges;
        this.adSize = adSize;
        this.priority = priority;
        this.cachePlayerType = cachePlayerType;
        this.partialCache = partialCache;
        this.playerSettings = playerSettings;
        this.redirectMode = redirectMode;
        this.label = label;
        this.urls = urls;
        this.extraUrls = extraUrls;
        this.mode = mode;
        this.primaryDownload = primaryDownload;
        this.secondaryDownload = secondaryDownload;
        this.tertiaryDownload = tertiaryDownload;
        this.passbackCustomEvent = passbackCustomEvent;
        this.rewards = rewards;
        this.creatives = creatives;
        this.events = events;
        this.overflowLimit = overflowLimit;
        this.startResponse = startResp;
        this.endResponse = endResp;
        this.allResponses = allResp;
        this.vastTracking = vastTracking;
        this.rewardUrl = rewardURL;
        this.trackedForms = trackedForm;
    }

    /**
     * Links a reward name to the id of the creative that findBinding returns for it.
     */
    public static class Reward {

        public Reward(final @NonNull String name, final @NonNull int creativeId) {
            this.name = name;
            this.creativeId = creativeId;
        }

        public final @NonNull String name;
        public final @NonNull int creativeId;
    }

    /**
     * Settings for one creative: optional configs for mute, replay, end card, completion,
     * progress, close, skip, tracking, position and button. It also carries the id that
     * findBinding matches and one slot per ad format.
     */
    public static class Creative {

        public enum ShowButtonType {
            NONE(0),
            ALL_TIME(1),
            AFTER_VIEW_THROUGH(2),
            BEFORE_VIEW_THROUGH(3),
            ;

            /**
             * Scans the constants in declaration order and returns the first whose code equals
             * value. For example, 2 gives AFTER_VIEW_THROUGH, while 7 throws
             * DetailedErrorException carrying ENUM_UNKNOWN_SHOW_BUTTON_TYPE and the value 7.
             */
            public static ShowButtonType fromValue(final int value) throws DetailedErrorException {
                for (final ShowButtonType type : values()) {
                    if (type.value == value) {
                        return type;
                    }
                }
                throw new DetailedErrorException(ErrorCode.ENUM_UNKNOWN_SHOW_BUTTON_TYPE, value);
            }

            public final int value;

            private ShowButtonType(final int value) {
                this.value = value;
            }
        }

        /**
         * Three slots, each with a show type and a ratio. Every slot starts as NONE with ratio
         * 0.09375, and the fields are public and non-final, so code that fills this object
         * overwrites those defaults slot by slot.
         */
        public static class ButtonVisibility {
            public @NonNull ShowButtonType first = ShowButtonType.NONE;
            public @NonNull Double firstRatio = 0.09375;

            public @NonNull ShowButtonType second = ShowButtonType.NONE;
            public @NonNull Double secondRatio = 0.09375;

            public @NonNull ShowButtonType third = ShowButtonType.NONE;
            public @NonNull Double thirdRatio = 0.09375;
        }

        public static class Defaults {
            public Defaults() {
                EntryAnimation entryAnimation = EntryAnimation.NONE;
            }
        }

        /**
         * By annotation, max is required while min may stay null.
         */
        public static class Bounds {
            public @Nullable Insets min;
            public @NonNull Insets max;
        }

        public static class Insets {
            public @NonNull Integer left;
            public @NonNull Integer top;
            public @NonNull Integer right;
            public @NonNull Integer bottom;
        }

        public static class ReplayConfig {
            public @NonNull ReplayType type;
            public @NonNull EndAction endAction;
            public @Nullable PromptSettings prompt;
            public @Nullable Link link;
            public @Nullable Bounds bounds;
        }

        public static class EndCardConfig {
            public @Nullable TrackerSet trackers;
            public @Nullable ActionConfig action;
        }

        /**
         * Only allEvents has an initializer: it starts as an empty list that can be appended to at
         * once. The three DownloadConfig fields and delay are null until assigned.
         */
        public static class TrackerSet {
            public @NonNull DownloadConfig startEvents;
            public @NonNull DownloadConfig midEvents;
            public @NonNull DownloadConfig endEvents;
            public @NonNull Integer delay;
            public @NonNull List<DownloadConfig> allEvents = new ArrayList<>();
        }

        /**
         * As in TrackerSet, allEvents starts as an empty list, and the other reference fields are
         * null until set.
         */
        public static class CompletionConfig {

            public @Nullable ActionConfig action;
            public @NonNull DownloadConfig startEvents;
            public @NonNull DownloadConfig endEvents;
            public @NonNull Integer delay;
            public @NonNull List<DownloadConfig> allEvents = new ArrayList<>();
        }

        /**
         * events starts as an empty list but is annotated nullable, so readers may still meet null
         * if it is reassigned.
         */
        public static class ProgressConfig {

            public @Nullable ActionConfig action;
            public @Nullable List<DownloadConfig> events = new ArrayList<>();
        }

        public static class PositionConfig {
            public @NonNull Position initial;
            /**
             * The chained assignment first sets initial to NONE and then gives current the same
             * value, so both fields start as NONE.
             */
            public @NonNull Position current = initial = Position.NONE;
        }



        public static class SkipConfig {

            public @Nullable ActionConfig action;
        }

        public static class CloseConfig {

            public @Nullable ActionConfig action;
        }

        public static class MuteConfig {

            public @Nullable ActionConfig action;
        }

        /**
         * Holds a primary url and text, with optional fallback url and text.
         */
        public static class Link {

            public String url;
            public String text;
            public @Nullable String fallbackUrl;
            public @Nullable String fallbackText;
        }

        /**
         * The stored codes 0 to 2 follow declaration order, and no lookup from code to constant is
         * provided here.
         */
        public enum ReplayType {
            NONE(0),
            REPLAY_WITH_BEACON(1),
            REPLAY_WITHOUT_BEACON(2),
            ;

            public final int value;

            ReplayType(final int value) {
                this.value = value;
            }
        }

        /**
         * The stored codes 0 to 3 follow declaration order.
         */
        public enum EndAction {
            NONE(0),
            OS_PROMPT(1),
            HTML_PROMPT(2),
            LAST_FRAME(3),
            ;

            public final int value;

            EndAction(final int value) {
                this.value = value;
            }
        }

        /**
         * The stored codes 0 to 4 follow declaration order.
         */
        public enum ClickAction {
            NONE(0),
            PAUSE_RESUME(1),
            REDIRECT(2),
            PLAY_IN_FULLSCREEN(3),
            TOGGLE_SOUND(4);

            public final int value;

            ClickAction(final int value) {
                this.value = value;
            }
        }

        public enum EntryAnimation {
            NONE(0),
            FADE_IN(1),
            SCALE(2),
            ;

            public final int value;

            EntryAnimation(final int value) {
                this.value = value;
            }
        }

        public enum Position {
            NONE(0),
            TOP_LEFT(1),
            TOP_RIGHT(2),
            BOTTOM_LEFT(3),
            BOTTOM_RIGHT(4);

            /**
             * Same scan as ShowButtonType.fromValue: 4 gives BOTTOM_RIGHT, and any code outside 0
             * to 4 throws DetailedErrorException with ENUM_UNKNOWN_POSITION.
             */
            public static Position fromValue(final int value) throws DetailedErrorException {
                for (final Position p : values()) {
                    if (p.value == value) {
                        return p;
                    }
                }
                throw new DetailedErrorException(ErrorCode.ENUM_UNKNOWN_POSITION, value);
            }

            public final int value;

            Position(final int value) {
                this.value = value;
            }
        }

        /**
         * Until assigned, the action is ClickAction.NONE with delay 0.
         */
        public static class ActionConfig {

            public @NonNull ClickAction action = ClickAction.NONE;
            public @NonNull Integer delay = 0;
        }

        public @Nullable MuteConfig mute;
        public @Nullable ReplayConfig replay;
        public @Nullable EndCardConfig endCard;
        public @Nullable CompletionConfig completion;
        public @Nullable ProgressConfig progress;
        public @Nullable CloseConfig close;
        public @Nullable SkipConfig skip;
        public @Nullable TrackingSettings tracking;
        public @Nullable PositionConfig position;
        public @Nullable ButtonConfig button;
        public @Nullable CreativeSet creativeSet;
        /**
         * findBinding compares this with a reward's creative id using Integer.equals, so a
         * creative whose id is null never matches.
         */
        public @NonNull Integer id;

        // The parts of each ad format; a format can be shown only when its part is set.
        public @Nullable Object video;
        public @Nullable Image image;
        public @Nullable Object html;
        public @Nullable Object banner;
        public @Nullable Object nativeAd;
        public @Nullable Object rectangle;
        public @Nullable Object text;
        public @Nullable Object overlay;

        /**
         * Holds only an optional url.
         */
        public static class Image {
            public @Nullable String url;
        }
    }

    /**
     * color and backgroundColor both default to the string FF000000. The three ScreenSettings
     * objects are created with the button config, so they are non-null from construction, while
     * text, icon, background and shadow have no initializer.
     */
    public static class ButtonConfig {

        public @NonNull String color = "FF000000";

        public @NonNull TextStyle text;
        public @NonNull IconStyle icon;
        public @NonNull BackgroundStyle background;
        public @NonNull ShadowStyle shadow;

        // The fullscreen dialog's settings (SettingsModel).
        public @NonNull String backgroundColor = "FF000000";
        public @NonNull ScreenSettings.CloseSound closeSound = new ScreenSettings.CloseSound();
        public @NonNull ScreenSettings.PlayingScreen playingScreen = new ScreenSettings.PlayingScreen();
        public @NonNull ScreenSettings.EndScreen endScreen = new ScreenSettings.EndScreen();
    }

    @Nullable
    public static Creative findBinding(final @Nullable AdResponse2 resp, final @Nullable String varName) {
        if (resp == null) {
            return null;
        }
        if (varName == null) {
            return null;
        }
        Integer id = null;
        for (final Reward r : resp.rewards) {
            if (varName.equals(r.name)) {
                id = r.creativeId;
            }
        }
        if (id == null) {
            return null;
        }
        for (final Creative e : resp.creatives) {
            if (id.equals(e.id)) {
                return e;
            }
        }
        return null;
    }

    @Nullable
    public AdResponseBundle findStateByKey(final @NonNull TrackingKey name) {
        if (allResponses == null) {
            return null;
        }
        for (final AdResponseBundle r : allResponses) {
            if (name.equals(r.result)) {
                return r;
            }
        }
        return null;
    }

    @NonNull
    public Set<TrackingKey> getTrackingKeys() {
        final Set<TrackingKey> set = new HashSet<>();

        /* states */ {
            if (allResponses != null) {
                for (final AdResponseBundle r : allResponses) {
                    if (r.result != null) {
                        set.add(r.result);
                    }
                }
            }
        }

        /* events */ {
            if (events != null) {
                for (final AdEvent e : events) {
                    if (e.key != null) {
                        set.add(e.key);
                    }
                }
            }
        }

        return set;
    }

    /**
     * True only when all three conditions hold. For example, a MOVIE creative with the partial
     * cache player but null partialCache gives false.
     */
    public boolean isPartialCacheMovie() {
        return creativeType == CreativeType.MOVIE
                && cachePlayerType == CachePlayerType.PARTIAL_CACHE_PLAYER
                && partialCache != null;
    }

    public static class VastTracking {
        @Nullable
        public TrackingEvent event;
    }

    /**
     * One tracking event: its impression type, name and list of trackers, each tracker being a url
     * with a name.
     */
    public static class TrackingEvent {
        @NonNull
        public ImpressionType type;
        @NonNull
        public List<EventTracker> trackers;
        @NonNull
        public String name;
    }

    public static class EventTracker {
        @NonNull
        public String url;
        @NonNull
        public String name;
    }

    /**
     * Both bounds are primitive longs, so an unset range reads as 0 to 0.
     */
    public static class TimeRange {
        @NonNull public long start;
        @NonNull public long end;
    }

    public enum ViewabilityState {
        UNSPECIFIED(0),
        ENABLED(1),
        DISABLED(2),
        ;

        ViewabilityState(final int i) {}
    }

    public enum SoundSetting {
        UNSPECIFIED,
        ENABLED,
        DISABLED,
    }
}
