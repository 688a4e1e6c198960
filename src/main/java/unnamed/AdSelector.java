package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public class AdSelector {
    @NonNull
    public AdStore cacheStore;
    @NonNull
    public AtomicReference<ErrorCode> lastAd;
    @NonNull
    public Random random;

    public Result<AdResponse2> selectAd(@NonNull AdSelectionRequest requestWrapper, long currentTimeMillis) {
        AdSelectionRequest.Impl request = (AdSelectionRequest.Impl) requestWrapper;
        SpotInfo requestData = request.spotInfo;
        AnalyticsTracker tracker = request.tracker;
        AdStore store = cacheStore;
        String path = requestData.spotId;
        AdType type = requestData.adType;
        ErrorCode nitemErrorCode = ((DefaultAdStore) store).checkError(path, type, tracker);
        if (nitemErrorCode != null) {
            return Result.failure(nitemErrorCode);
        }
        Map<ImageSize, Long> storedTimestampMap = ((SpotItemResolver.DefaultItemResolver) request.itemResolver).timestamps;

        List<WeightedAd> items = new ArrayList<>();
        for (WeightedAd item : ((SpotItemResolver.DefaultItemResolver) request.itemResolver).resolveItems(requestData, currentTimeMillis)) {
            CompletionLevel completionLevel = item.getCompletionLevel();
            if (completionLevel != CompletionLevel.COMPLETE && completionLevel != CompletionLevel.ENOUGH) {
                continue;
            }

            items.add(item);
        }

        List<AdResponse2> adList = new ArrayList<>();
        double[] randomRangeStartArray = new double[items.size()];
        double sum = 0;
        int selectedCount = 0;
        for (WeightedAd messageCountPair : items) {
            AdResponse2 ad = messageCountPair.ad;

            Long storedTimestamp = storedTimestampMap.get(ad.imageSize);
            long showTimestamp = null == storedTimestamp ? 0 : storedTimestamp;

            if (messageCountPair.weight <= 0) {
                continue;
            }

            AdStore curStore = store;
            String spotKey = requestData.spotId;
            AdType spotType = requestData.adType;
            boolean approved = true;
            DefaultAdStore defaultStore = (DefaultAdStore) curStore;
            // 広告がある、有効期限内である
            if (!defaultStore.isAvailable(ad, spotKey, spotType) || ad.duration < currentTimeMillis) {
                approved = false;
            }
            // 表示期間が指定されていれば、その期間内である
            List<AdResponse2.TimeRange> timeRange = ad.trackingUrls;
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
            if (approved && !defaultStore.config.supportedTypes.contains(spotType)) {
                enough = false;
                approved = false;
            }
            // 除外スポットに含まれていない
            if (approved && ad.excludedSpots != null && ad.excludedSpots.contains(spotKey)) {
                enough = false;
                approved = false;
            }
            // 対象スポットが指定されていれば、それに含まれる
            if (approved && ad.includedSpots != null && !ad.includedSpots.contains(spotKey)) {
                enough = false;
                approved = false;
            }
            // 回数が上限を超えていない
            if (approved && defaultStore.showCounter.getShowCount(ad) >= ad.retryCount) {
                enough = false;
                approved = false;
            }
            // 保存された時刻を過ぎている
            if (approved && showTimestamp > currentTimeMillis) {
                enough = false;
                approved = false;
            }
            if (enough && approved) {
                randomRangeStartArray[selectedCount] = sum;
                adList.add(ad);
                sum += messageCountPair.weight;
                selectedCount++;
            }
        }

        if (selectedCount <= 0) {
            ErrorCode criticalError = lastAd.getAndSet(null);
            if (criticalError == null) {
                return Result.failure(ErrorCode.NO_CACHED_AD);
            } else {
                return Result.failure(criticalError);
            }
        }

        double randomDouble = random.nextDouble() * sum;
        // 重みに応じてランダムに選ぶ
        for (int i = 0; i < selectedCount - 1; i++) {
            if (randomRangeStartArray[i] <= randomDouble && randomDouble < randomRangeStartArray[i + 1]) {
                return Result.success(adList.get(i));
            }
        }
        return Result.success(adList.get(selectedCount - 1));
    }

    public AdSelector(@NonNull AdStore cacheStore, @NonNull Random random, @NonNull AtomicReference<ErrorCode> lastAd) {
        this.cacheStore = cacheStore;
        this.random = random;
        this.lastAd = lastAd;
    }
}
