/*
 * Picks one ad for a placement in two stages. First the slot is checked through the eligibility
 * checker, and any error it returns ends the call. Then the candidates from the item resolver are
 * filtered: a candidate needs a complete-enough level, a positive weight in state, and must pass a
 * chain of time, type, spot, count and timestamp checks. One of the survivors is chosen at random,
 * weighted by state. If none survive, the error held in the shared lastAd reference is returned
 * and cleared, or NO_CACHED_AD if that reference is empty.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public class AdSelector {
    @NonNull
    public EligibilityRule cacheStore;
    @NonNull
    public AtomicReference<ErrorCode> lastAd;
    @NonNull
    public Random random;

    public Result<AdResponse2> selectAd(@NonNull AdSelectionRequest requestWrapper, long currentTimeMillis) {
        // The request must be an Impl whose itemResolver is a DefaultItemResolver, or the casts
        // below throw.
        AdSelectionRequest.Impl request = (AdSelectionRequest.Impl) requestWrapper;
        AdRequest requestData = request.spotInfo;
        AnalyticsTracker tracker = request.tracker;
        EligibilityRule store = cacheStore;
        String path = requestData.placementId;
        AdFormat2 type = requestData.mode;
        // A non-null code means the whole slot is unusable, so no candidate is examined.
        ErrorCode nitemErrorCode = ((AdEligibilityChecker) store).checkSlot(path, type, tracker);
        if (nitemErrorCode != null) {
            return Result.failureWithCode(nitemErrorCode);
        }
        // Show timestamps keyed by ad version; an ad with no entry counts as timestamp 0, which
        // never blocks it.
        Map<VersionTriple, Long> storedTimestampMap = ((SpotItemResolver.DefaultItemResolver) request.itemResolver).timestamps;

        List<AdCandidate> items = new ArrayList<>();
        for (AdCandidate item : ((SpotItemResolver.DefaultItemResolver) request.itemResolver).resolveItems(requestData, currentTimeMillis)) {
            CompletionLevel completionLevel = item.getCompletionLevel();
            // Candidates at any other completion level are dropped before weighting.
            if (completionLevel != CompletionLevel.COMPLETE && completionLevel != CompletionLevel.ENOUGH) {
                continue;
            }

            items.add(item);
        }

        List<AdResponse2> adList = new ArrayList<>();
        // Start of each accepted ad's range on the cumulative weight line; sized for every
        // candidate, but only the first selectedCount slots are filled.
        double[] randomRangeStartArray = new double[items.size()];
        double sum = 0;
        int selectedCount = 0;
        for (AdCandidate messageCountPair : items) {
            AdResponse2 ad = messageCountPair.item;

            Long storedTimestamp = storedTimestampMap.get(ad.version);
            long showTimestamp = null == storedTimestamp ? 0 : storedTimestamp;

            // state is the selection weight; zero or negative weights would give an empty range,
            // so those ads are skipped.
            if (messageCountPair.state <= 0) {
                continue;
            }

            EligibilityRule curStore = store;
            String spotKey = requestData.placementId;
            AdFormat2 spotType = requestData.mode;
            boolean approved = true;
            AdEligibilityChecker defaultStore = (AdEligibilityChecker) curStore;
            // 広告がある、有効期限内である
            if (!defaultStore.canShowSlot(ad, spotKey, spotType) || ad.expiresIn < currentTimeMillis) {
                approved = false;
            }
            // 表示期間が指定されていれば、その期間内である
            List<AdResponse2.TimeRange> timeRange = ad.timeRanges;
            // A null or empty list puts no time restriction on the ad; otherwise one range must
            // hold, with start inclusive and end exclusive.
            if (approved && timeRange != null && timeRange.size() > 0) {
                boolean checkTime = false;
                for (AdResponse2.TimeRange i : timeRange) {
                    if (i.start <= currentTimeMillis && currentTimeMillis < i.end) {
                        checkTime = true;
                        break;
                    }
                }
                if (!checkTime && approved) {
                    approved = false;
                }
            }
            boolean enough = true;
            // 広告の種類が対応している
            if (approved && !defaultStore.config.flags.contains(spotType)) {
                enough = false;
                approved = false;
            }
            // 除外スポットに含まれていない
            if (approved && ad.urls != null && ad.urls.contains(spotKey)) {
                enough = false;
                approved = false;
            }
            // 対象スポットが指定されていれば、それに含まれる
            if (approved && ad.extraUrls != null && !ad.extraUrls.contains(spotKey)) {
                enough = false;
                approved = false;
            }
            // 回数が上限を超えていない
            if (approved && defaultStore.storage.getShowCount(ad) >= ad.mode) {
                enough = false;
                approved = false;
            }
            // 保存された時刻を過ぎている
            if (approved && showTimestamp > currentTimeMillis) {
                enough = false;
                approved = false;
            }
            if (enough && approved) {
                // With weights 2, 3 and 5, the starts become 0, 2 and 5, and sum ends at 10.
                randomRangeStartArray[selectedCount] = sum;
                adList.add(ad);
                sum += messageCountPair.state;
                selectedCount++;
            }
        }

        if (selectedCount <= 0) {
            ErrorCode criticalError = lastAd.getAndSet(null);
            if (criticalError == null) {
                return Result.failureWithCode(ErrorCode.NO_CACHED_AD);
            } else {
                return Result.failureWithCode(criticalError);
            }
        }

        // Uniform in [0, sum). With starts 0, 2, 5 and a draw of 6.1, neither of the first two
        // ranges matches, so the loop falls through and the last ad is returned.
        double randomDouble = random.nextDouble() * sum;
        // 重みに応じてランダムに選ぶ
        for (int i = 0; i < selectedCount - 1; i++) {
            if (randomRangeStartArray[i] <= randomDouble && randomDouble < randomRangeStartArray[i + 1]) {
                return Result.ofValue(adList.get(i));
            }
        }
        return Result.ofValue(adList.get(selectedCount - 1));
    }

    public AdSelector(@NonNull EligibilityRule cacheStore, @NonNull Random random, @NonNull AtomicReference<ErrorCode> lastAd) {
        this.cacheStore = cacheStore;
        this.random = random;
        this.lastAd = lastAd;
    }
}
