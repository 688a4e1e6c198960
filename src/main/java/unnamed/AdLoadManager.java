/*
 * Holds the current set of loaded ads as an immutable DefaultItemResolver snapshot, and replaces
 * that snapshot copy-on-write whenever ads are added, removed or given a fixed timestamp.
 * removeKeys and updateAds copy the items and timestamps under lock, build the new snapshot
 * outside it, and install it only if lastUpdateTime has not moved; otherwise they retry.
 * disableKey does its whole swap under the lock. Readers such as createRequest and getKeys take
 * the current snapshot under the same lock, and collectAds merges the snapshots recorded in
 * history with the ads held in store. After a successful updateAds, the change is pushed to sink,
 * eventBus, sessionHandler and tracker.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SpotItemResolver.DefaultItemResolver;

public class AdLoadManager implements AdLoadService {

    static {
        AdLoadService.class.toString();
    }

    public final AtomicBoolean started = new AtomicBoolean(false);
    public final ConfigStore tracker;
    public final MediaSourceFactory resolver;
    public final StorageView sink;
    public final StorageAccess store;
    public final EligibilityRule loader;
    public final TaskQueue reporter;
    public final AtomicReference<UserConfig> configRef;
    public final MediaSession eventBus;
    public final MovieResourceCache sessionHandler;
    public final AdSelector selector;
    public AnalyticsTracker settings;
    /**
     * Guards state, settings, history, lastUpdateTime and loadTime; the methods below take it for
     * each read or swap of these fields.
     */
    public final Object lock = new Object();
    public SpotItemResolver state;
    /**
     * Holds weak references to installed snapshots, so this list alone does not keep an old
     * snapshot alive.
     */
    public ObserverList<SpotItemResolver> history;
    /**
     * Version stamp for the optimistic swaps. Each swap sets it to max(now, previous + 1), so it
     * strictly grows even when two swaps fall in the same millisecond (e.g. 1000, then 1001).
     */
    public long lastUpdateTime = 0L;
    /**
     * Set to the commit time by updateAds, or to the caller's value by updateAdsWithTime before it
     * delegates; the value read before an update is what tracker.setLoadTime receives.
     */
    public long loadTime = 0L;

    public AdLoadManager(ConfigStore tracker,
                         MediaSourceFactory resolver,
                         StorageView sink,
                         StorageAccess store,
                         EligibilityRule loader,
                         TaskQueue reporter,
                         AtomicReference<UserConfig> configRef,
                         MediaSession eventBus,
                         MovieResourceCache sessionHandler,
                         AdSelector selector) {
        this.tracker = tracker;
        this.resolver = resolver;
        this.sink = sink;
        this.store = store;
        this.loader = loader;
        this.reporter = reporter;
        this.configRef = configRef;
        this.eventBus = eventBus;
        this.sessionHandler = sessionHandler;
        this.selector = selector;

        this.lastUpdateTime = System.currentTimeMillis();
        // Starts from an empty snapshot with no items, timestamps or groups, and records it in
        // history so collectAds sees it.
        this.state = new DefaultItemResolver(new ArrayList<>(), new HashMap<>(), new HashMap<>(), resolver, loader);
        this.history = new ObserverList<>();
        this.history.items.add(new WeakReference<>(this.state));
    }

    /**
     * Gives one version a fixed timestamp in a new snapshot. The swap happens entirely under the
     * lock, so it needs no retry, but bumping lastUpdateTime forces any removeKeys or updateAds
     * already in flight to retry on top of it. This snapshot is not added to history.
     */
    public void disableKey(VersionTriple versionTriple) {
        Map<String, List<PlacementConfig>> groups;
        List<AdResponse2> items;
        Map<VersionTriple, Long> newMap;
        synchronized (lock) {
            // The groups map is passed on to the new snapshot rather than copied, because this
            // path never changes it.
            groups = ((DefaultItemResolver) state).groupedStates;
            items = new ArrayList<>(((DefaultItemResolver) state).items);
            newMap = new HashMap<>(((DefaultItemResolver) state).timestamps);

            newMap.put(versionTriple, 4102444800000L);
            lastUpdateTime = Math.max(System.currentTimeMillis(), lastUpdateTime + 1);
            state = new DefaultItemResolver(
                items,
                newMap,
                groups,
                resolver,
                loader
            );
        }
    }

    @NonNull
    public final Set<AdResponse2> collectAds() {
        final List<SpotItemResolver> states;
        synchronized (lock) {
            states = history.toList();
        }
        Set<AdResponse2> ads = store.getAll();
        for (final SpotItemResolver scheduleState : states) {
            List<AdResponse2> items = ((DefaultItemResolver) scheduleState).items;
            ads.addAll(items);
        }
        return ads;
    }

    @NonNull
    public Collection<String> collectIds() {
        Set<String> result = new HashSet<>();
        for (AdResponse2 ad : collectAds()) {
            for (final CacheSource source : resolver.getFilesFor(ad)) {
                result.add(source.path);
            }
        }
        return result;
    }

    /**
     * Removes every item whose version is in keys, together with those timestamps, using the
     * optimistic pattern. Keys with no matching item are ignored. Removed items are released to
     * tracker only after the swap has succeeded, so a retry never releases them twice.
     */
    public void removeKeys(Collection<VersionTriple> keys) {
        List<AdResponse2> items;
        Map<VersionTriple, Long> newMap;
        long before, after;
        Map<String, List<PlacementConfig>> groups;
        synchronized (lock) {
            items = new ArrayList<>(((DefaultItemResolver) state).items);
            newMap = new HashMap<>(((DefaultItemResolver) state).timestamps);
            groups = ((DefaultItemResolver) state).groupedStates;

            before = lastUpdateTime;
        }

        List<AdResponse2> toReleaseIds = new ArrayList<>();
        for (AdResponse2 item : items) {
            if (keys.contains(item.version)) {
                toReleaseIds.add(item);
            }
        }
        items.removeAll(toReleaseIds);

        for (VersionTriple id : keys) {
            newMap.remove(id);
        }

        DefaultItemResolver st = new DefaultItemResolver(
            items,
            newMap,
            groups,
            resolver,
            loader
        );

        after = System.currentTimeMillis();
        // Try put state
        boolean updated = false;
        synchronized (lock) {
            // A different stamp means another writer installed a snapshot in the meantime;
            // installing st now would discard that writer's change.
            if (lastUpdateTime == before) {
                state = st;
                history.items.add(new WeakReference<>(st));
                lastUpdateTime = Math.max(after, lastUpdateTime + 1);
                updated = true;
            }
        }

        if (!updated) {
            // Starts over from the newer snapshot so both changes survive.
            removeKeys(keys);
            return;
        }

        for (AdResponse2 itemsByPlacement : toReleaseIds) {
            tracker.release(itemsByPlacement);
        }
    }

    /**
     * Reads only the current snapshot, not history or store.
     */
    public Collection<VersionTriple> getKeys() {
        Set<VersionTriple> result = new HashSet<>();
        synchronized (lock) {
            for (final AdResponse2 item : ((DefaultItemResolver) state).items) {
                result.add(item.version);
            }
        }
        return result;
    }

    /**
     * Collects the versions of items that have any tracked form whose resource name equals
     * identifier.path. The lock is released before removeKeys runs, and removeKeys reads the state
     * again, so an item removed in between is simply skipped.
     */
    public void removeByIdentifier(CacheSource identifier) {
        List<VersionTriple> keys = new ArrayList<>();
        synchronized (lock) {
            for (AdResponse2 item : ((DefaultItemResolver) state).items) {
                boolean match = false;
                for (final DownloadConfig action : item.trackedForms) {
                    if (ResourceNames.buildResourceName(action).equals(identifier.path)) {
                        match = true;
                        break;
                    }
                }
                if (match) {
                    keys.add(item.version);
                }
            }
        }
        removeKeys(keys);
    }

    /**
     * Selects an ad against the current snapshot and settings at the present time. The callback
     * must be a ShowCallbackImpl because it is cast without a check. On success, newResult wraps
     * the ad and also records it in store.
     */
    public void requestAd(@NonNull AdRequest request, @NonNull final AdRequestCallback callback) {
        Result result = selector.selectAd(createRequest(request), System.currentTimeMillis());
        if (result.succeeded) {
            ((ShowCallbackImpl) callback).onSuccess(newResult((AdResponse2) result.value, request.mode));
            return;
        }
        ((ShowCallbackImpl) callback).onError(result.error.code);
    }

    /**
     * Drops items whose version is in removeKeys, appends ads, merges adsTimestamps, then deletes
     * every timestamp whose version no longer has an item. For example, items {A,B}, removeKeys
     * [A], ads [C], old timestamps {A:1,B:2} and new {C:5} give items {B,C} and timestamps
     * {B:2,C:5}. groupedAds replaces the groups outright and may be null.
     */
    public VoidResultTask updateAds(List<AdResponse2> ads,
                               List<VersionTriple> removeKeys,
                               Map<VersionTriple, Long> adsTimestamps,
                               @Nullable Map<String, List<PlacementConfig>> groupedAds,
                               AnalyticsTracker settings) {
        List<AdResponse2> items;
        Map<VersionTriple, Long> newMap;
        long beforeLoadTime;
        long beforeLastUpdateTime;

        // Put latest data for calculate
        synchronized (lock) {
            items = new ArrayList<>(((DefaultItemResolver) state).items);
            newMap = new HashMap<>(((DefaultItemResolver) state).timestamps);

            beforeLoadTime = this.loadTime;
            beforeLastUpdateTime = lastUpdateTime;
        }


        List<AdResponse2> toReleaseIds = new ArrayList<>();
        for (final AdResponse2 item : items) {
            if (removeKeys.contains(item.version)) {
                toReleaseIds.add(item);
            }
        }
        items.removeAll(toReleaseIds);
        items.addAll(ads);

        newMap.putAll(adsTimestamps);
        Set<VersionTriple> currentKeySet = new HashSet<>();
        for (final AdResponse2 v : items) {
            currentKeySet.add(v.version);
        }

        // Keys are gathered first and removed afterwards, because removing from newMap while
        // iterating its key set would throw ConcurrentModificationException.
        List<VersionTriple> removeMapKeys = new ArrayList<>();
        for (final VersionTriple mapKey : newMap.keySet()) {
            if (!currentKeySet.contains(mapKey)) {
                removeMapKeys.add(mapKey);
            }
        }
        for (final VersionTriple k : removeMapKeys) {
            newMap.remove(k);
        }

        DefaultItemResolver st = new DefaultItemResolver(items, newMap, groupedAds, resolver, loader);

        long now = System.currentTimeMillis();
        // Try put state
        boolean updated = false;
        synchronized (lock) {
            // settings and loadTime are committed in the same locked step as state, so
            // createRequest never pairs the new snapshot with the old settings.
            if (lastUpdateTime == beforeLastUpdateTime) {
                state = st;
                lastUpdateTime = Math.max(now, lastUpdateTime + 1);
                history.items.add(new WeakReference<>(st));
                // Save Schedule settings to use
                this.settings = settings;
                // 広告更新時間とロード時間は同じもの
                this.loadTime = now;
                updated = true;
            }
        }

        // Recursive call until able to put state
        if (!updated) {
            // Each retry recomputes the result from the newer snapshot, and only the attempt that
            // installs it runs the steps below.
            return updateAds(ads, removeKeys, adsTimestamps, groupedAds, settings);
        }

        // The in-memory swap is already done at this point; a failure reported below by tracker
        // does not undo it or these notifications.
        for (AdResponse2 newItem : ads) {
            sink.onAdAdded(newItem);
        }

        eventBus.handler.post(new ItemsTask(eventBus, ads));
        sessionHandler.applyConfig(settings);
        sessionHandler.handler.post(new BatchUpdateTask(sessionHandler, ads));

        for (final AdResponse2 itemsByPlacement : toReleaseIds) {
            tracker.release(itemsByPlacement);
        }

        // Stops at the first ad that tracker rejects and returns that result; later ads are not
        // checked and nothing is committed.
        for (final AdResponse2 itemsByPlacement : ads) {
            VoidResultTask taskResult = tracker.check(itemsByPlacement);
            if (!taskResult.succeeded) {
                return taskResult;
            }
        }

        // Commits this update's timestamps, groups and settings, stamped with the same now that
        // became loadTime. On success, tracker gets the load time read before the update, which
        // for updateAdsWithTime is the caller's value.
        VoidResultTask commitResult = tracker.commit(new AdConfigSerializer(adsTimestamps, groupedAds, settings), now);
        if (commitResult.succeeded) {
            tracker.setLoadTime(beforeLoadTime);
        } else {
            return commitResult;
        }

        return VoidResultTask.createDefault();
    }

    /**
     * Stores the given loadTime before delegating with no removals, so updateAds reads it as the
     * earlier load time and passes it to tracker.setLoadTime. On commit, the field itself is then
     * overwritten with the commit time.
     */
    public VoidResultTask updateAdsWithTime(List<AdResponse2> ads,
                                       Map<VersionTriple, Long> adsTimestamps,
                                       @Nullable Map<String, List<PlacementConfig>> groupedAds,
                                       AnalyticsTracker settings,
                                       long loadTime) {
        synchronized (lock) {
            this.loadTime = loadTime;
        }
        VoidResultTask result = updateAds(ads, new ArrayList<>(), adsTimestamps, groupedAds, settings);
        // A failure passes through unchanged; success becomes a fresh default result.
        return !result.succeeded ? result : VoidResultTask.createDefault();
    }

    public static EligibilityRule getLoader(final AdLoadManager manager) {
        return manager.loader;
    }

    public static PlayerConfig newLoad(final AdLoadManager loadManager, final AdResponse2 ad, final AdFormat2 requestMeta) {
        return loadManager.newResult(ad, requestMeta);
    }

    @NonNull
    public final AdSelectionRequest createRequest(@NonNull AdRequest request) {
        final SpotItemResolver currItemResolver;
        final AnalyticsTracker currentSetting;
        synchronized (lock) {
            currItemResolver = state;
            currentSetting = settings;
        }
        return new AdSelectionRequest.Impl(request, currentSetting, currItemResolver, loader);
    }

    /**
     * Every config built here is also put into store, whose contents collectAds includes.
     */
    public final PlayerConfig newResult(final AdResponse2 ad, final AdFormat2 meta) {
        PlayerConfig result = new PlayerConfig(ad, meta);
        store.put(result);
        return result;
    }
}
