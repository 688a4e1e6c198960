/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.JsonAdResponseParser): reads the ad server's answer, one JSON object in a format of this
 * build's own (the same short keys that AdConfigSerializer writes):
 *   "result": 1 show a new ad (the first of "ads"), 2 show the cached ad "v", 3 show none
 *   "ads": [ad, ...], "cc": next-playable times and deletions, "ss": ads by slot, "mcfg": media config
 * An ad: "id", "v" {"a","av","c"} its version, "type" (1 movie, 2 image), "w", "h", "expires",
 * "maxShows", "movie" (its file's address), "files" (other files), "slots" [{"slot", "creative"}],
 * "creatives" [{"id", "video": true|false, "w", "h", "elements", "actions", "fullscreen"}],
 * "ranges" [{"start","end"}], "redirect" (a click opens 0 in the browser, 1 in the in-app web view),
 * "player" (a CachePlayerType code: 1 the full-cache player, the default, 2 the partial-cache one) and
 * "partial" {"duration" (ms of samples read ahead), "threshold" (bytes of the movie cached ahead)}.
 * A creative's custom layout, on its base size "w" x "h": "elements" [{"media" (a MediaType name:
 * IMAGE with its file's address "src", MOVIE, HTML with its "html", COUNT_CIRCLE with its four
 * "colors"), "x", "y", "z", "w", "h"}] and the tap areas "actions" [{"action" (an Action.Type name),
 * "x", "y", "z", "w", "h"}]. Its "fullscreen" (the expand action's dialog): "orientation" (a
 * ScreenOrientation value), the overlay's layout ("w", "h", "elements", "actions"), and the
 * buttons "close" and "replay" {"text", "at"} and "sound" {"on", "off", "at"}, "at" a Position value.
 * The media config: "slots" [{"slot", "formats", "suppression"}], "errorReport", "chunk".
 * The text of each parsed ad is kept, so ConfigStore can store the ad and read it back.
 * A malformed answer throws JSONException, an unknown value DetailedErrorException (an AdException). */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class JsonAdResponseParser implements ResponseParser {
    public final Map<AdResponse2, String> sources = Collections.synchronizedMap(new WeakHashMap<AdResponse2, String>());

    public ParsedResponse parse(String body) throws JSONException, AdException {
        JSONObject json = new JSONObject(body);
        List<AdResponse2> ads = new ArrayList<>();
        JSONArray adArray = json.optJSONArray("ads");
        for (int i = 0; adArray != null && i < adArray.length(); i++) {
            ads.add(parseAd(adArray.getJSONObject(i).toString()));
        }
        List<ActionRecord> actions = parseActions(json.optJSONArray("cc"));
        Map<String, List<PlacementConfig>> placements = parsePlacements(json.optJSONArray("ss"));
        AnalyticsTracker tracker = json.has("mcfg") ? parseMediaConfig(json.getJSONObject("mcfg")) : null;
        ShowResult type = ShowResult.NOT_SHOW;
        for (ShowResult candidate : ShowResult.values()) {
            if (candidate.code == json.optInt("result", ads.isEmpty() ? 3 : 1)) {
                type = candidate;
            }
        }
        VersionTriple version = json.has("v") ? parseVersion(json.getJSONObject("v")) : null;
        return new ParsedResponse(type, version, ads.isEmpty() ? null : ads.get(0), actions, placements, ads, tracker);
    }

    public AdResponse2 parseAd(String text) throws JSONException, AdException {
        JSONObject ad = new JSONObject(text);
        try {
            CreativeType type = CreativeType.fromCode(ad.getInt("type"));
            int width = ad.getInt("w");
            int height = ad.getInt("h");
            DownloadConfig movie = new DownloadConfig(ad.getString("movie"), false);
            List<DownloadConfig> files = new ArrayList<>();
            files.add(movie);
            JSONArray others = ad.optJSONArray("files");
            for (int i = 0; others != null && i < others.length(); i++) {
                files.add(new DownloadConfig(others.getString(i), false));
            }
            List<AdResponse2.Reward> bindings = new ArrayList<>();
            JSONArray slots = ad.getJSONArray("slots");
            for (int i = 0; i < slots.length(); i++) {
                bindings.add(new AdResponse2.Reward(slots.getJSONObject(i).getString("slot"), slots.getJSONObject(i).getInt("creative")));
            }
            List<AdResponse2.Creative> creatives = new ArrayList<>();
            JSONArray creativeArray = ad.getJSONArray("creatives");
            for (int i = 0; i < creativeArray.length(); i++) {
                JSONObject item = creativeArray.getJSONObject(i);
                AdResponse2.Creative creative = new AdResponse2.Creative();
                creative.id = item.getInt("id");
                creative.video = item.optBoolean("video") ? movie : null;
                creative.creativeSet = parseLayout(item, width, height);
                if (item.has("fullscreen")) {
                    creative.button = parseFullscreen(item.getJSONObject("fullscreen"), width, height);
                }
                creatives.add(creative);
            }
            List<AdResponse2.TimeRange> ranges = null;
            JSONArray rangeArray = ad.optJSONArray("ranges");
            for (int i = 0; rangeArray != null && i < rangeArray.length(); i++) {
                AdResponse2.TimeRange range = new AdResponse2.TimeRange();
                range.start = rangeArray.getJSONObject(i).getLong("start");
                range.end = rangeArray.getJSONObject(i).getLong("end");
                ranges = ranges == null ? new ArrayList<AdResponse2.TimeRange>() : ranges;
                ranges.add(range);
            }
            RedirectMode redirect = RedirectMode.REDIRECT_IN_BROWSER;
            for (RedirectMode mode : RedirectMode.values()) {
                redirect = mode.value == ad.optInt("redirect") ? mode : redirect;
            }
            CachePlayerType player = CachePlayerType.FULL_CACHE_PLAYER;
            for (CachePlayerType candidate : CachePlayerType.values()) {
                player = candidate.code == ad.optInt("player") ? candidate : player;
            }
            PartialCacheSettings partial = null;
            if (ad.has("partial")) {
                partial = new PartialCacheSettings(ad.getJSONObject("partial").getLong("duration"));
                partial.threshold = ad.getJSONObject("partial").getInt("threshold");
            }
            AdResponseBundle state = new AdResponseBundle(new ResponseConfig(), null, null);
            AdResponse2 response = new AdResponse2(ad.getString("id"), type, ad.getString("id"),
                    ad.optLong("created"), parseVersion(ad.getJSONObject("v")), TriggerType.NONE,
                    new DisplaySettings(), ad.getLong("expires"), ranges, 1.0, new AdSize3(width, height),
                    ad.optInt("priority", 1), player, partial, new PlayerSettings(0.5, 0),
                    redirect, null, null, null, null, ad.optInt("maxShows", Integer.MAX_VALUE),
                    movie, null, null, null, null, null, null, null, null, null, null,
                    bindings, creatives, null, 0, state, state, null, null, null, files);
            sources.put(response, text);
            return response;
        } catch (DetailedErrorException e) {
            throw new AdException(ErrorCode.NETWORK_RESPONSE_ERROR, e.toString(), e);
        }
    }

    /** A custom layout: its elements and tap areas on its base size (the ad's size if not given). */
    public static CreativeSet parseLayout(JSONObject json, int width, int height) throws JSONException {
        List<Creative> elements = new ArrayList<>();
        JSONArray items = json.optJSONArray("elements");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            MediaType type = MediaType.valueOf(item.getString("media"));
            JSONArray colors = item.optJSONArray("colors");
            MediaItem media = type == MediaType.MOVIE ? MediaItem.of(new MovieContent(null))
                    : new MediaItem(type, null, item.has("src") ? new DownloadConfig(item.getString("src"), false) : null, null,
                    item.has("html") ? new ImageContent(item.getString("html")) : null, null, null,
                    colors == null ? null : new SeriesContent(colors.getString(0), colors.getString(1), colors.getString(2), colors.getString(3)), null);
            elements.add(new Creative(media, item.getInt("x"), item.getInt("y"), item.getInt("z"), item.getInt("w"), item.getInt("h"), null));
        }
        List<Action> actions = new ArrayList<>();
        items = json.optJSONArray("actions");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            actions.add(new Action(Action.Type.valueOf(item.getString("action")), item.getInt("x"), item.getInt("y"),
                    item.getInt("z"), item.getInt("w"), item.getInt("h"), null, null));
        }
        return new CreativeSet(json.optInt("w", width), json.optInt("h", height), elements, actions);
    }

    /** The expand action's fullscreen: its overlay layout and its close, replay and sound buttons. */
    public static AdResponse2.ButtonConfig parseFullscreen(JSONObject json, int width, int height)
            throws JSONException, DetailedErrorException {
        SettingsHolder overlay = new SettingsHolder();
        overlay.status = ScreenOrientation.fromValue(json.optInt("orientation"));
        overlay.active = true;
        overlay.layout = parseLayout(json, width, height);
        JSONObject close = json.getJSONObject("close");
        overlay.video = new PrimaryActionConfig();
        overlay.video.adSpec = button(close.getString("text"));
        overlay.video.displaySettings = new DisplaySettings();
        overlay.video.position = Position.fromValue(close.getInt("at"));
        overlay.video.displayType = ElementDisplayType.ALWAYS;
        JSONObject replay = json.getJSONObject("replay");
        overlay.nativeAd = new SecondaryActionConfig();
        overlay.nativeAd.logConfig = button(replay.getString("text"));
        overlay.nativeAd.displayConfig = new DisplaySettings();
        overlay.nativeAd.requestConfig = Position.fromValue(replay.getInt("at"));
        overlay.nativeAd.eventConfig = ElementDisplayType.ALWAYS;
        JSONObject sound = json.getJSONObject("sound");
        overlay.interstitial = new ImageOptions();
        overlay.interstitial.cache = button(sound.getString("on"));
        overlay.interstitial.diskCache = button(sound.getString("off"));
        overlay.interstitial.encoder = new DisplaySettings();
        overlay.interstitial.decoder = Position.fromValue(sound.getInt("at"));
        overlay.interstitial.downsampler = ElementDisplayType.ALWAYS;
        AdResponse2.ButtonConfig config = new AdResponse2.ButtonConfig();
        config.playingScreen.customConfig = overlay;
        return config;
    }

    public static BitmapCache button(String text) {
        BitmapCache look = new BitmapCache();
        look.text = text;
        return look;
    }

    /** The config that AdConfigSerializer wrote: next-playable times, ads by slot, media config. */
    public SavedState parseConfig(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        Map<VersionTriple, Long> times = new HashMap<>();
        for (ActionRecord action : parseActions(json.optJSONArray("cc"))) {
            times.put(action.store, action.timestamp);
        }
        return new SavedState(times, parsePlacements(json.optJSONArray("ss")), parseMediaConfig(json.getJSONObject("mcfg")));
    }

    public AnalyticsTracker parseMediaConfig(JSONObject json) throws JSONException {
        AnalyticsTracker tracker = new AnalyticsTracker();
        JSONArray slots = json.optJSONArray("slots");
        for (int i = 0; slots != null && i < slots.length(); i++) {
            JSONObject slot = slots.getJSONObject(i);
            List<AdFormat2> formats = new ArrayList<>();
            JSONArray names = slot.getJSONArray("formats");
            for (int j = 0; j < names.length(); j++) {
                formats.add(AdFormat2.valueOf(names.getString(j)));
            }
            tracker.slots.add(new SlotConfig(slot.getString("slot"), formats, slot.optDouble("suppression", 0)));
        }
        tracker.errorReportEnabled = json.optBoolean("errorReport");
        tracker.cacheSizeLimit = json.optInt("chunk", tracker.cacheSizeLimit);
        tracker.config = json.toString();
        return tracker;
    }

    public static VersionTriple parseVersion(JSONObject json) throws JSONException {
        return new VersionTriple(json.getInt("a"), json.getInt("av"), json.getInt("c"));
    }

    public static List<ActionRecord> parseActions(JSONArray array) throws JSONException {
        List<ActionRecord> actions = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ActionRecord.ActionType type = item.getInt("t") == ActionRecord.ActionType.DELETE.value
                    ? ActionRecord.ActionType.DELETE : ActionRecord.ActionType.SET_NEXT_PLAYABLE_TIMESTAMP_MS;
            actions.add(new ActionRecord(type, parseVersion(item), item.has("npt") ? item.getLong("npt") : null));
        }
        return actions;
    }

    public static Map<String, List<PlacementConfig>> parsePlacements(JSONArray array) throws JSONException {
        Map<String, List<PlacementConfig>> placements = new HashMap<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            List<PlacementConfig> configs = new ArrayList<>();
            JSONArray versions = item.getJSONArray("s");
            for (int j = 0; j < versions.length(); j++) {
                configs.add(new PlacementConfig(parseVersion(versions.getJSONObject(j)), versions.getJSONObject(j).getInt("s")));
            }
            placements.put(item.getString("i"), configs);
        }
        return placements;
    }
}
