/*
 * Turns three in-memory tables into one compact JSON string: next playable timestamps keyed by
 * version triple, placement configs grouped by string key, and the mediation config. serialize
 * walks each map in its own iteration order, builds a JSONArray of short-keyed objects for each
 * map, and nests them under "cc", "ss" and "mcfg" in one top-level object. The constructor stores
 * the given maps by reference, so later changes to them show up in the next serialize call. A
 * JSONException becomes a failed Result instead of escaping to the caller.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigSerializer {

    @NonNull
    public final Map<VersionTriple, Long> nextPlayableTimes;

    @NonNull
    public final Map<String, List<PlacementConfig>> adsByPlacement;

    @NonNull
    public final AnalyticsTracker mediationConfig;

    public AdConfigSerializer(@NonNull Map<VersionTriple, Long> nextPlayableTimes, @NonNull Map<String, List<PlacementConfig>> adsByPlacement, @NonNull AnalyticsTracker mediationConfig) {
        this.nextPlayableTimes = nextPlayableTimes;
        this.adsByPlacement = adsByPlacement;
        this.mediationConfig = mediationConfig;
    }

    /**
     * @return the json string corresponding to the instance data.
     */
    public Result<String> serialize() {
        try {
            JSONArray nextPlayableTimesArray = new JSONArray();

            for (Map.Entry<VersionTriple, Long> entry : nextPlayableTimes.entrySet()) {
                VersionTriple triple = entry.getKey();
                Long nextPlayableTime = entry.getValue();

                JSONObject jsonEntry = new JSONObject();
                // Each triple is written as "a", "av" and "c" for major, minor and patch; the
                // placement entries below reuse the same three keys.
                jsonEntry.put("a", triple.major);
                jsonEntry.put("av", triple.minor);
                jsonEntry.put("c", triple.patch);
                // Every entry carries the same action type value under "t", taken from
                // SET_NEXT_PLAYABLE_TIMESTAMP_MS.
                jsonEntry.put("t", ActionRecord.ActionType.SET_NEXT_PLAYABLE_TIMESTAMP_MS.value);
                jsonEntry.put("npt", nextPlayableTime);

                nextPlayableTimesArray.put(jsonEntry);
            }

            JSONArray adsByPlacementArray = new JSONArray();

            for (Map.Entry<String, List<PlacementConfig>> entry : adsByPlacement.entrySet()) {

                String placementId = entry.getKey();
                List<PlacementConfig> placementIds = entry.getValue();

                JSONObject jsonEntry = new JSONObject();
                jsonEntry.put("i", placementId);

                JSONArray placementsArray = new JSONArray();
                // Each PlacementConfig in the list becomes an object holding its triple plus
                // slotIndex under "s"; an empty list yields an empty array under the entry's "s".
                for (PlacementConfig placementId1 : placementIds) {
                    JSONObject placementJson = new JSONObject();
                    placementJson.put("a", placementId1.placement.major);
                    placementJson.put("av", placementId1.placement.minor);
                    placementJson.put("c", placementId1.placement.patch);
                    placementJson.put("s", placementId1.slotIndex);
                    placementsArray.put(placementJson);
                }

                jsonEntry.put("s", placementsArray);

                adsByPlacementArray.put(jsonEntry);
            }

            JSONObject jsonConfigObject = new JSONObject();
            jsonConfigObject.put("cc", nextPlayableTimesArray);
            jsonConfigObject.put("ss", adsByPlacementArray);
            // The mediation config's config value goes through the JSONObject constructor and is
            // nested as an object, not as a string.
            jsonConfigObject.put("mcfg", new JSONObject(this.mediationConfig.config));

            return Result.ofValue(jsonConfigObject.toString());
        } catch (JSONException e) {
            // The original JSONException is kept as the cause of the returned error.
            return Result.failure(new DetailedError(ErrorCode.AD_CONFIG_SERIALIZE_EXCEPTION, "failed to serialize AdConfig", e));
        }
    }
}
