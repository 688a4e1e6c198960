/*
 * Runs ad fetching and beacon sending as tasks on two task queues. The two enqueue methods append
 * a task and wake that queue's workers, and each task's attempt makes one network exchange and
 * reports success as a boolean. The ad fetch turns the HTTP outcome into an error code or a parsed
 * response and keeps only ads whose show time has come. It hands actions, placements and those ads
 * to the ad cache. It then either prunes orphaned stored files or asks the scheduler to run its
 * next step, and it records failures in errorRef.
 */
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
	public final ConfigStore networkExecutor;
	public final HttpClient2 networkClient;
	public final TaskQueue requestQueue;
	public final TaskQueue beaconQueue;
	public final TaskScheduler cacheStore;
	public final AdCache adCache;
	public final ExpirationPolicy expirationPolicy;
	public final AtomicReference<UserConfig> sessionRef;
	/**
	 * Receives the error code of each failed ad fetch pass; nothing in this class clears it on
	 * success.
	 */
	public final AtomicReference<ErrorCode> errorRef;
	public final Clock clock;
	/**
	 * Starts true; the first pass whose cache update succeeds does the orphan cleanup and clears
	 * it, and every later success calls runNext instead.
	 */
	public boolean syncEnabled = true;

	public AdRequestController(RequestBuilder requestBuilder,
							   ResponseParser responseParser,
							   ConfigStore networkExecutor,
							   AdCache adCache,
							   ExpirationPolicy expirationPolicy,
							   AtomicReference<UserConfig> sessionRef,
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

	/**
	 * The task is added before notifying so a woken worker finds it; both queue fields must be
	 * ThreadPool instances or the cast fails.
	 */
	public void enqueueAdRequest() {
		((ThreadPool) requestQueue).taskQueue.addLast(new AdRequestTask());
		((ThreadPool) requestQueue).notifyWorkers();
	}

	public void enqueueBeacon(@NonNull ImpressionEvent event) {
		((ThreadPool) beaconQueue).taskQueue.addLast(new AdBeaconRequest(event));
		((ThreadPool) beaconQueue).notifyWorkers();
	}

	/**
	 * Base for beacon GETs: subclasses supply only the URL, and attempt counts the call as
	 * delivered only on transport success with status exactly 200.
	 */
	public abstract class BeaconRequest extends RetryableTask {
		@Nullable
		public final Runnable successCallback = null;

		public BeaconRequest(final RequestType type) {
			super(type, 0, 0);
		}

		@Override
		public boolean attempt() throws Exception {
			final HttpResult response =
					networkClient.get(getUrl());
			// Any other status, such as 204 or 302, makes attempt return false.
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
			return ((ReportBuilder) requestBuilder).buildUrl(beacon);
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
				// Keys are read anew on each pass, after any cache update the previous pass made.
				final Collection<VersionTriple> keys = ((AdLoadManager) adCache).getKeys();
				final String url = ((ReportBuilder) requestBuilder).buildUrl(keys);
				final HttpResult response = networkClient.get(url);
				Result<ParsedResponse> parsed;

				if (!response.success) {
					parsed = Result.failureWithCode(ErrorCode.NETWORK_CONNECTION_ERROR);
				} else if (response.statusCode == 403) {
					parsed = Result.failureWithCode(ErrorCode.BAD_APP_ID);
				} else if (response.statusCode / 100 == 5) {
					parsed = Result.failureWithCode(ErrorCode.NETWORK_SERVER_ERROR);
				} else if (response.statusCode / 100 == 4) {
					parsed = Result.failureWithCode(ErrorCode.NETWORK_CLIENT_ERROR);
				} else {
					// Every other status, including 2xx and 3xx, reaches this body handling; an
					// empty body gives NO_FILL and a null one NETWORK_RESPONSE_ERROR.
					final String body = response.getBody();
					if (body == null) {
						parsed = Result.failureWithCode(ErrorCode.NETWORK_RESPONSE_ERROR);
					} else if (body.isEmpty()) {
						parsed = Result.failureWithCode(ErrorCode.NO_FILL);
					} else {
						try {
							parsed = Result.ofValue(((DefaultPrefStore) responseParser).parse(body));
						} catch (final JSONException e) {
							parsed = Result.failureWithCode(ErrorCode.NETWORK_RESPONSE_ERROR);
						} catch (final AdException e) {
							// A parser AdException keeps its own error code.
							parsed = Result.failureWithCode(e.errorCode);
						}
					}
				}

				final Result<Boolean> result;
				if (!parsed.succeeded) {
					result = Result.failure(parsed.error);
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
							// Only these two action types are collected; a repeated store key
							// keeps its last timestamp, and DELETE keys may repeat.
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
					final long now = clock.currentTimeMillis();
					final List<AdResponse2> bundles = response1.ads;

					// AdResponse2型リストから有効な広告リストを抽出する
					if (bundles != null) {
						for (final AdResponse2 bundle : bundles) {
							// One ad that fails the check sets noMoreAds; for example three ads
							// with one failing give two valid ads and a further pass.
							if (!((AdEligibilityChecker) expirationPolicy).isTimeToShow(bundle, now)) {
								noMoreAds = true;
							} else {
								validAds.add(bundle);
							}
						}
					}
					// 広告取得レスポンスの更新を、AdCacheのupdateAds()に送る
					final AnalyticsTracker tracker = response1.tracker;
					final Result<?> measurementResult = ((AdLoadManager) adCache).updateAds(
							validAds, deleteKeys, nextPlayableMap, placements, tracker);
					if (!measurementResult.succeeded) {
						result = Result.failure(measurementResult.error);
					} else {
						if (syncEnabled) {
							// 初回のみ実行。
							// 孤立したキャッシュの削除
							// Storageから孤立したコンテンツを削除する
							final Collection<String> rawKeys =
									cacheStore.cache.listUnlockedNames();
							final Collection<CacheSource> entries =
									cacheStore.config.keys();

							final Set<String> mappedKeys =
									new HashSet<>();
							for (final CacheSource entry : entries) {
								mappedKeys.add(entry.path);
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
								cacheStore.cache.removeUnlocked(orphanKey);
								if (!cacheStore.store.remove(orphanKey).succeeded) {
									allRemoved = false;
									break;
								}
							}
							if (allRemoved) {
								// 孤立したファイルをすべて消し終えた場合
								VoidResultTask.createDefault();
							}
							// Cleared even after a failed removal, so cleanup runs at most once
							// per controller.
							syncEnabled = false;
						} else {
							cacheStore.runNext(((AdLoadManager) adCache).collectIds());
						}
						result = Result.ofValue(noMoreAds);
					}
				}

				// A failure records its code and lets the loop try again.
				if (!result.succeeded) {
					errorRef.set(result.error.code);
				} else if (!result.value) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Each call starts a new thread running a NetworkFetchTask bound to this controller, outside
	 * both task queues.
	 */
	public void runAsync(AdRequest request, List<AdSlot> slots, ShowResultListener listener) {
		new Thread(new NetworkFetchTask(this, request, slots, listener)).start();
	}

}
