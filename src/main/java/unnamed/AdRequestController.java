package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

/**
 * 広告取得・ビーコン送信を担当
 */
public class AdRequestController implements AdController {

	public static final String TAG = AdController.class.toString();

	public final RequestBuilder requestBuilder;
	public final ResponseParser responseParser;
	public final TaskExecutor networkExecutor;
	public final HttpClient2 networkClient;
	public final TaskQueue requestQueue;
	public final TaskQueue beaconQueue;
	public final TaskScheduler cacheStore;
	public final AdCache adCache;
	public final ExpirationPolicy expirationPolicy;
	public final AtomicReference<SessionState> sessionRef;
	public final AtomicReference<ErrorCode> errorRef;
	public final Clock clock;
	public boolean syncEnabled = true;

	public AdRequestController(RequestBuilder requestBuilder,
							   ResponseParser responseParser,
							   TaskExecutor networkExecutor,
							   AdCache adCache,
							   ExpirationPolicy expirationPolicy,
							   AtomicReference<SessionState> sessionRef,
							   HttpClient2 networkClient,
							   TaskQueue requestQueue,
							   TaskQueue beaconQueue,
							   TaskScheduler cacheStore,
							   AtomicReference<ErrorCode> errorRef,
							   Clock clock) {
		this.requestBuilder = requestBuilder;
		this.responseParser = responseParser;
		this.networkExecutor = networkExecutor;
		this.adCache = adCache;
		this.expirationPolicy = expirationPolicy;
		this.sessionRef = sessionRef;
		this.networkClient = networkClient;
		this.requestQueue = requestQueue;
		this.beaconQueue = beaconQueue;
		this.cacheStore = cacheStore;
		this.errorRef = errorRef;
		this.clock = clock;
	}

	public void enqueueAdRequest() {
		((DefaultTaskQueue) requestQueue).pendingTasks.addLast(new AdRequestTask());
		((DefaultTaskQueue) requestQueue).runPending();
	}

	public void enqueueBeacon(@NonNull ImpressionEvent event) {
		((DefaultTaskQueue) beaconQueue).pendingTasks.addLast(new AdBeaconRequest(event));
		((DefaultTaskQueue) beaconQueue).runPending();
	}

	public abstract class BeaconRequest extends RetryableTask {
		@Nullable
		public final Runnable successCallback = null;

		public BeaconRequest(final RequestType type) {
			super(type, 0, 0);
		}

		@Override
		public boolean attempt() throws Exception {
			final HttpResponse response =
					networkClient.get(getUrl());
			final boolean success =
					response.success && response.statusCode == 200;
			if (success && successCallback != null) {
				successCallback.run();
			}
			return success;
		}

		public abstract String getUrl();
	}

	public class AdBeaconRequest extends BeaconRequest {
		@NonNull
		public final ImpressionEvent beacon;

		public AdBeaconRequest(@NonNull final ImpressionEvent beacon) {
			super(RequestType.AdBeaconRequest);
			this.beacon = beacon;
		}

		@Override
		public String getUrl() {
			return ((DefaultRequestBuilder) requestBuilder).buildUrl(beacon);
		}
	}

	public class VastBeaconRequest extends BeaconRequest {
		public final String url;

		public VastBeaconRequest(final String url) {
			super(RequestType.VastBeaconRequest);
			this.url = url;
		}

		@Override
		public String getUrl() {
			return url;
		}
	}

	public class AdRequestTask extends RetryableTask {

		public AdRequestTask() {
			super(RequestType.AdRequest);
		}

		@Override
		public boolean attempt() throws Exception {
			// 1回目と2回目のみ試行
			for (int i = 0; i < 2; i++) {
				final Collection<VersionTriple> keys = ((DefaultAdCache) adCache).getKeys();
				final String url = ((DefaultRequestBuilder) requestBuilder).buildUrl(keys);
				final HttpResponse response = networkClient.get(url);
				Result<ParsedResponse, AdException2> parsed;

				if (!response.success) {
					parsed = Result.fail(ErrorCode.NETWORK_CONNECTION_ERROR);
				} else if (response.statusCode == 403) {
					parsed = Result.fail(ErrorCode.BAD_APP_ID);
				} else if (response.statusCode / 100 == 5) {
					parsed = Result.fail(ErrorCode.NETWORK_SERVER_ERROR);
				} else if (response.statusCode / 100 == 4) {
					parsed = Result.fail(ErrorCode.NETWORK_CLIENT_ERROR);
				} else {
					final String body = response.body();
					if (body == null) {
						parsed = Result.fail(ErrorCode.NETWORK_RESPONSE_ERROR);
					} else if (body.isEmpty()) {
						parsed = Result.fail(ErrorCode.NO_FILL);
					} else {
						try {
							parsed = Result.ok(((DefaultResponseParser) responseParser).parse(body));
						} catch (final JSONException e) {
							parsed = Result.fail(ErrorCode.NETWORK_RESPONSE_ERROR);
						} catch (final AdException e) {
							parsed = Result.fail(e.errorCode);
						}
					}
				}

				final Result<Boolean, AdException2> result;
				if (!parsed.success) {
					result = Result.fail(parsed.error);
				} else {
					final Map<VersionTriple, Long> nextPlayableMap = new HashMap<>();
					final List<VersionTriple> deleteKeys = new ArrayList<>();
					final Map<String, List<PlacementConfig>> placements = new HashMap<>();
					final List<AdResponse2> validAds = new ArrayList<>();

					// 変換済みレスポンスを取り出す
					final ParsedResponse response1 = parsed.value;
					final List<ActionRecord> actions = response1.actions;
					if (actions != null) {
						for (final ActionRecord action : actions) {
							if (action.type == ActionRecord.ActionType.SET_NEXT_PLAYABLE_TIMESTAMP_MS) {
								nextPlayableMap.put(action.store, action.timestamp);
							} else if (action.type == ActionRecord.ActionType.DELETE) {
								deleteKeys.add(action.store);
							}
						}
					}
					final Map<String, List<PlacementConfig>> placementMap = response1.placements;
					if (placementMap != null) {
						for (final Map.Entry<String, List<PlacementConfig>> entry : placementMap.entrySet()) {
							placements.put(entry.getKey(), entry.getValue());
						}
					}

					boolean noMoreAds = false;
					final long now = clock.now();
					final List<AdResponse2> bundles = response1.ads;

					// AdResponse2型リストから有効な広告リストを抽出する
					if (bundles != null) {
						for (final AdResponse2 bundle : bundles) {
							if (!((DefaultExpirationPolicy) expirationPolicy).isValid(bundle, now)) {
								noMoreAds = true;
							} else {
								validAds.add(bundle);
							}
						}
					}
					// 広告取得レスポンスの更新を、AdCacheのupdateAds()に送る
					final AnalyticsTracker tracker = response1.tracker;
					final Result<?, AdException2> measurementResult = ((DefaultAdCache) adCache).updateAds(
							validAds, deleteKeys, nextPlayableMap, placements, tracker);
					if (!measurementResult.success) {
						result = Result.fail(measurementResult.error);
					} else {
						if (syncEnabled) {
							// 初回のみ実行。
							// 孤立したキャッシュの削除
							// Storageから孤立したコンテンツを削除する
							final Collection<String> rawKeys =
									cacheStore.cache.keys();
							final Collection<CacheSource> entries =
									cacheStore.config.keys();

							final Set<String> mappedKeys =
									new HashSet<>();
							for (final CacheSource entry : entries) {
								mappedKeys.add(entry.key);
							}

							final Set<String> orphanKeys =
									new HashSet<>();
							for (final String key : rawKeys) {
								if (!mappedKeys.contains(key)) {
									orphanKeys.add(key);
								}
							}

							boolean allRemoved = true;
							for (final String orphanKey : orphanKeys) {
								cacheStore.cache.remove(orphanKey);
								if (!cacheStore.store.remove(orphanKey).success) {
									allRemoved = false;
									break;
								}
							}
							if (allRemoved) {
								// 孤立したファイルをすべて消し終えた場合
								VoidResult.ok();
							}
							syncEnabled = false;
						} else {
							cacheStore.runNext(((DefaultAdCache) adCache).collectIds());
						}
						result = Result.ok(noMoreAds);
					}
				}

				if (!result.success) {
					errorRef.set(result.error.errorCode);
				} else if (!result.value) {
					return true;
				}
			}
			return false;
		}
	}

	public void runAsync(AdRequest request, List<AdSlot> slots, ShowResultListener listener) {
		new Thread(new NetworkFetchTask(this, request, slots, listener)).start();
	}

}
