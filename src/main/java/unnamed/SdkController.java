/*
 * Builds the SDK's components in a fixed dependency order and then brings them up. The constructor
 * only creates and wires objects. initialize must run once afterwards: it cleans the on-disk
 * cache, starts the worker and media threads, restores stored ads and state, starts the upload and
 * event queues, and registers for connectivity changes. Two atomic references carry shared state
 * into the components built here: sessionRef holds the current session error and userConfigRef
 * holds the parsed user settings. When the network returns, reloadAfterNetworkChange wakes the
 * queues, posts refresh tasks to the media threads and retries a request that stopped on a network
 * error.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Central controller for SDK state.
 */
public class SdkController {

    public final Context context;
    public final RequestConfig settings;
    public final DataSource logger;
    public final ResponseReader deviceInfo;

    /**
     * Starts null. initialize sets it to STORAGE_ERROR when loading stored state fails, and
     * reloadAfterNetworkChange clears it only when its category is NETWORK_ERROR. It is shared
     * with the ad selector and the request controller.
     */
    public final AtomicReference<ErrorCode> sessionRef;
    /**
     * Stays null until initialize parses user_config.txt. After that it holds the UserConfig that
     * the dispatcher and the request controller read through this same reference.
     */
    public final AtomicReference<UserConfig> userConfigRef;
    /**
     * One Random instance is shared by the eligibility checker and the ad selector.
     */
    public final Random random;
    public final ConnectivityChecker connectivityChecker;
    public final HttpClient2 fileStore;
    /**
     * A single clock is shared by all three queues, the report builder and the request controller,
     * so their timestamps come from the same source.
     */
    public final Clock fiveClock;
    /**
     * The download queue goes to the dispatcher, while the upload and event queues go to the
     * request controller. Their worker counts (1, 1 and 3) are fixed in the constructor.
     */
    public final TaskQueue downloadQueue;
    public final TaskQueue uploadQueue;
    public final TaskQueue eventQueue;
    public final CacheHolder storage;
    public final MediaSourceFactory workerThread;
    public final TaskScheduler syncManager;
    public final VideoMetadata statsCollector;
    @VisibleForTesting
    public final EligibilityRule mediaStore;
    public final DataSourceProvider adapter;
    public final AdLoadService dispatcher;
    public final StorageWriter messageBus;
    public final AdLoadFacade adLoadFacade;
    public final PrefStore pref;
    public final ConfigStore configStore;
    public final FileCache fileCache;
    public final MediaSession timerTask;
    public final MovieResourceCache heartbeat;
    public final AdController stateMachine;
    public final ThreadPool2 limiter;

    /** BroadcastReceiver registered in pre 9.0 networking */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The cast holds because the constructor always assigns a DeviceInfoProvider to
                // connectivityChecker.
                final boolean networkConnected = ((DeviceInfoProvider) connectivityChecker).isNetworkConnected(context);

                if (networkConnected) {
                    reloadAfterNetworkChange();
                }
            } catch (Throwable e) {
                ErrorLogger.logError(e);
            }
        }
    };

    /** ConnectivityManager.NetworkCallback registered in post 9.0 networking */
    @Nullable
    public ConnectivityManager.NetworkCallback networkCallback;

    public boolean receiverRegistered = false;

    /**
     * Constructor.
     * @param context Application context.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public SdkController(@NonNull Context context, @NonNull RequestConfig settings,
                         @NonNull DataSource logger, @NonNull ReportConfig analyticsConfig,
                         @NonNull ResponseReader deviceInfo) {
        this.context = context;
        this.settings = settings;
        this.logger = logger;
        this.deviceInfo = deviceInfo;
        this.sessionRef = new AtomicReference<>(null);

        this.random = new Random();

        this.userConfigRef = new AtomicReference<>(null);
        this.connectivityChecker = new DeviceInfoProvider(this.context);
        this.fileStore = new HttpClient2(deviceInfo);
        this.fiveClock = new Clock();

        // The upload and download queues each run one worker and the event queue runs three, all
        // timed by the shared clock.
        this.downloadQueue = new ThreadPool(1, fiveClock);
        this.uploadQueue = new ThreadPool(1, fiveClock);
        this.eventQueue = new ThreadPool(3, fiveClock);

        // The cache lives under the app's files directory. CacheHolder wraps it, and
        // MediaSourceFactory, the StorageView and the TaskScheduler are built on top of it, so
        // this construction order has to be kept.
        FiveCacheHolder fiveCache = new FiveCacheHolder(context.getFilesDir(), this.logger);
        this.storage = new CacheHolder(fiveCache);
        this.workerThread = new MediaSourceFactory(storage);
        StorageView messageBus = new StorageView(workerThread);
        TimeProvider timeProvider = new TimeProvider();
        // The same TimeProvider instance is passed on to the dispatcher, so eligibility checks and
        // ad loading read time from one source.
        this.mediaStore = new AdEligibilityChecker(this.context, this.settings, random, workerThread, timeProvider);

        this.pref = new DefaultPrefStore();
        // ConfigStore also uses the files directory but is separate from the cache. initialize
        // later creates its directory and checks its own sdk.version file.
        this.configStore = new ConfigStore(this.context.getFilesDir(), pref);
        this.fileCache = new ReportBuilder(analyticsConfig, this.context.getPackageName(), this.settings, connectivityChecker, fiveClock);
        this.timerTask = new MediaSession(this.logger, workerThread, this.deviceInfo);
        this.heartbeat = new MovieResourceCache(workerThread, this.deviceInfo);
        AdSelector adSelector = new AdSelector(mediaStore, random, sessionRef);
        // The dispatcher is built only after everything it consumes exists. The request controller
        // needs the dispatcher, so it has to be created after it.
        this.dispatcher = new AdLoadManager(configStore, workerThread, messageBus, timeProvider,
                mediaStore, downloadQueue, userConfigRef, timerTask, heartbeat, adSelector);
        this.adLoadFacade = new AdLoadFacade(dispatcher);
        // Ad views release their sources back to the dispatcher through this writer.
        this.messageBus = new StorageWriter(dispatcher);
        this.syncManager = new TaskScheduler(storage, messageBus, workerThread);
        this.stateMachine = new AdRequestController(fileCache, pref, configStore, dispatcher,
                mediaStore, userConfigRef, fileStore, uploadQueue, eventQueue, syncManager, sessionRef, fiveClock);
        new HashMap<>();
        new Handler(Looper.getMainLooper());
        this.statsCollector = new VideoMetadata();
        this.adapter = new DataSourceProvider(logger, workerThread);
        this.limiter = new ThreadPool2(3);
    }

    /**
     * Module initializer.
     * @param context Application context.
     * @return {@link VoidResultTask} instance describing whether the function was successful.
     */
    public VoidResultTask initialize(Context context) {
        // This first phase cleans the key-value cache. Any failure here is returned at once,
        // before any thread is started.
        CacheHolder storage = this.storage;
        // Every later cache call assumes the store was prepared; if preparation fails, none of
        // them run.
        VoidResultTask prepResult = storage.fiveCache.storage.initialize();

        if (prepResult.succeeded) {
            // True when no SDK version is stored or the stored one differs from the current one.
            Result versionOutdated = storage.fiveCache.storage.exists("sdk.version");
            // If exists() itself fails, versionOutdated keeps that failure, and the check below
            // turns it into the preparation result.
            if (versionOutdated.succeeded) {
                if (!(Boolean) versionOutdated.value) {
                    versionOutdated = Result.ofValue(Boolean.valueOf(true));
                } else {
                    Result versionEntry = storage.fiveCache.storage.readData("sdk.version");
                    if (!versionEntry.succeeded) {
                        versionOutdated = Result.failure(versionEntry.error);
                    } else {
                        // The constant is compared as its decimal text. A stored entry equal to
                        // that text gives false (current version); any other stored text gives
                        // true.
                        versionOutdated = Result.ofValue(Boolean.valueOf(!((RawImage) versionEntry.value).decode()
                                .equals(new StringBuilder().append("").append(20200127).toString())));
                    }
                }
            }

            if (!versionOutdated.succeeded) {
                prepResult = VoidResultTask.createWithCallback(versionOutdated.error);
            } else if ((Boolean) versionOutdated.value) {
                // Drop the cached entries of other versions, then store the current version.
                Result keys = storage.fiveCache.storage.listFileNames();
                if (keys.succeeded) {
                    Iterator iterator = ((List) keys.value).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            prepResult = VoidResultTask.createDefault();
                            break;
                        }
                        String key = (String) iterator.next();
                        // Keys whose parsed type has ordinal 5 survive a version change. Every
                        // other key, including unknown ones, is removed.
                        if (ResourceNames.classify(key).ordinal() == 5) {
                            continue;
                        }
                        // Removal stops at the first failure, and that failure skips writing the
                        // new version. The next start then still sees an outdated version and
                        // repeats the cleanup.
                        prepResult = storage.remove(key);
                        if (!prepResult.succeeded) {
                            break;
                        }
                    }
                } else {
                    prepResult = VoidResultTask.createWithCallback(keys.error);
                }
                if (prepResult.succeeded) {
                    // The current version is recorded only after every removal has succeeded.
                    prepResult = storage.fiveCache.storage.saveData("sdk.version",
                            new StringBuilder().append("").append(20200127).toString().getBytes());
                    if (prepResult.succeeded) {
                        prepResult = VoidResultTask.createDefault();
                    }
                }
            } else {
                Result keys = storage.fiveCache.storage.listFileNames();
                if (keys.succeeded) {
                    Set<String> keptNames = new HashSet<>();
                    List<String> candidates = new ArrayList<>();
                    for (String key : (List<String>) keys.value) {
                        // Keys with type ordinal 2 or 3 are collected as base names. Ordinal 4
                        // keys become candidates, and all other types are ignored in this pass.
                        int ordinal = ResourceNames.classify(key).ordinal();
                        if (ordinal != 2 && ordinal != 3) {
                            if (ordinal != 4) {
                                continue;
                            }
                            candidates.add(key);
                            continue;
                        }
                        keptNames.add(key);
                    }
                    // Remove entries whose base entry no longer exists.
                    Iterator<String> iterator = candidates.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            prepResult = VoidResultTask.createDefault();
                            break;
                        }
                        String key = iterator.next();
                        // A candidate is kept only when ResourceNames.stripSuccessSuffix(key) exactly
                        // matches one of the collected base keys; otherwise it is removed.
                        if (keptNames.contains(ResourceNames.stripSuccessSuffix(key))) {
                            continue;
                        }
                        prepResult = storage.remove(key);
                        if (!prepResult.succeeded) {
                            break;
                        }
                    }
                } else {
                    prepResult = VoidResultTask.createWithCallback(keys.error);
                }
                if (prepResult.succeeded) {
                    // The keys are listed again because the previous pass may have removed some.
                    // Every key that ResourceNames classifies as UNKNOWN is deleted.
                    Result allKeys = storage.fiveCache.storage.listFileNames();
                    if (allKeys.succeeded) {
                        Iterator iterator = ((List) allKeys.value).iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                prepResult = VoidResultTask.createDefault();
                                break;
                            }
                            String key = (String) iterator.next();
                            if (ResourceNames.classify(key) == ResourceNames.ResourceType.UNKNOWN) {
                                prepResult = storage.remove(key);
                                if (!prepResult.succeeded) {
                                    break;
                                }
                            }
                        }
                    } else {
                        prepResult = VoidResultTask.createWithCallback(allKeys.error);
                    }
                    if (prepResult.succeeded) {
                        prepResult = VoidResultTask.createDefault();
                    }
                }
            }
        }

        if (!prepResult.succeeded) {
            return prepResult;
        }

        MediaSourceFactory workerThread = this.workerThread;
        // The thread is started before its looper is read to build the handler. The factory's
        // initialize then runs with that handler already in place.
        workerThread.handlerThread.start();
        workerThread.handler = new Handler(workerThread.handlerThread.getLooper());
        VoidResultTask initResult = this.workerThread.initialize();
        if (!initResult.succeeded) {
            return initResult;
        }

        // The timer and heartbeat threads get their handlers the same way.
        // reloadAfterNetworkChange posts to these handlers, so it relies on this code having run.
        MediaSession timerTask = this.timerTask;
        timerTask.thread.start();
        timerTask.handler = new Handler(timerTask.thread.getLooper());
        MovieResourceCache heartbeat = this.heartbeat;
        heartbeat.downloadThread.start();
        heartbeat.handler = new Handler(heartbeat.downloadThread.getLooper());

        AdRequestController controller = (AdRequestController) this.stateMachine;
        // The current time is read once here and used to judge every stored ad's validity.
        long now = controller.clock.currentTimeMillis();
        File directory = this.configStore.directory;
        Result stepResult;
        // A missing directory is created and made readable, writable and executable for all users;
        // if any of these calls fails, the result is STORAGE_ERROR. An existing directory is
        // accepted as it is.
        if (!directory.exists() && (!directory.mkdirs() || !directory.setReadable(true, false)
                || !directory.setWritable(true, false) || !directory.setExecutable(true, false))) {
            stepResult = VoidResultTask.createFromHandler(ErrorCode.STORAGE_ERROR);
        } else {
            stepResult = VoidResultTask.createDefault();
        }

        Result loadResult;
        boolean trackingEnabled;
        if (stepResult.succeeded) {
            ConfigStore configStore = this.configStore;
            Result versionRead = configStore.read("sdk.version");
            // The stored text is trimmed before comparison. A failed read, for example of a
            // missing file, is treated the same as a different version.
            if (!versionRead.succeeded || !new String((byte[]) versionRead.value).trim().equals("20200127")) {
                // Another SDK version wrote this directory: keep only the user config files.
                File[] files = configStore.directory.listFiles();
                int length = files == null ? 0 : files.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        stepResult = files == null ? VoidResultTask.createFromHandler(ErrorCode.STORAGE_ERROR) : configStore.write("20200127".getBytes(), "sdk.version");
                        break;
                    }
                    File file = files[i];
                    // Deletion stops at the first file that cannot be deleted. The version file is
                    // rewritten only after the whole listing has been processed, so a partial
                    // cleanup repeats on the next start.
                    if (!file.getName().equals("user_config.txt") && !file.getName().equals("user_config.txt_SUCCESS")
                            && !file.delete()) {
                        stepResult = VoidResultTask.createFromHandler(ErrorCode.STORAGE_ERROR);
                        break;
                    }
                    i++;
                }
            } else {
                stepResult = VoidResultTask.createDefault();
            }

            // The result of loadAds replaces stepResult, so a load failure is reported through the
            // branch below.
            if (stepResult.succeeded && (stepResult = this.configStore.loadAds()).succeeded) {
                List storedAds = (List) stepResult.value;
                List<AdResponse2> validAds = new ArrayList<>();
                // A null list is treated as having no stored ads.
                if (storedAds != null) {
                    for (AdResponse2 ad : (List<AdResponse2>) storedAds) {
                        // An ad that is not valid at the current time is deleted from the store;
                        // only the valid ads are passed on to updateAdsWithTime.
                        if (!((AdEligibilityChecker) this.mediaStore).isTimeToShow(ad, now)) {
                            this.configStore.delete(ad);
                            continue;
                        }
                        validAds.add(ad);
                    }
                }

                ConfigStore userConfigStore = this.configStore;
                Result readResult;
                // A missing file counts as an empty config, which leaves UserConfig at its
                // defaults.
                if (!userConfigStore.exists("user_config.txt")) {
                    readResult = Result.ofValue("");
                } else {
                    Result rawConfig = userConfigStore.read("user_config.txt");
                    if (!rawConfig.succeeded) {
                        readResult = Result.failure(rawConfig.error);
                    } else {
                        readResult = Result.ofValue(new String((byte[]) rawConfig.value));
                    }
                }

                if (!readResult.succeeded) {
                    trackingEnabled = false;
                    loadResult = VoidResultTask.createWithCallback(readResult.error);
                } else {
                    String configText = (String) readResult.value;
                    UserConfig userConfig = new UserConfig();
                    // Only a line that splits on ':' into exactly two parts and has the key
                    // soundEnabled changes anything. Lines with no colon, more than one colon or
                    // another key are ignored. A value that is not an exact enum constant name,
                    // with no trimming applied, is swallowed by the catch and leaves the default
                    // in place.
                    String[] lines = configText.split("\n");
                    for (String line : lines) {
                        String[] parts = line.split(":");
                        if (parts.length == 2) {
                            String key = parts[0];
                            String value = parts[1];
                            if (key.equals("soundEnabled")) {
                                try {
                                    userConfig.soundSetting = AdResponse2.SoundSetting.valueOf(value);
                                } catch (Throwable e) {}
                            }
                        }
                    }
                    // trackingEnabled starts as false on every path; only the remote config check
                    // below can turn it on.
                    trackingEnabled = false;
                    // The parsed config is published before state loading, so it is set even when
                    // loadState fails.
                    this.userConfigRef.set(userConfig);
                    readResult = this.configStore.loadState();
                    if (readResult.succeeded) {
                        ValuePair state = (ValuePair) readResult.value;
                        Long savedAt = (Long) state.first;
                        SavedState saved = (SavedState) state.second;
                        AdLoadService dispatcher = this.dispatcher;
                        Map<VersionTriple, Long> timestamps = saved.timestamps;
                        Map<String, List<PlacementConfig>> records = saved.records;
                        AnalyticsTracker savedConfig = saved.remoteConfig;
                        long savedTime = savedAt;
                        // updateAdsWithTime receives the ads that passed the validity check together with
                        // the saved timestamps, records, remote config and save time.
                        loadResult = ((AdLoadManager) dispatcher).updateAdsWithTime(validAds, timestamps, records, savedConfig, savedTime);
                        if (loadResult.succeeded) {
                            loadResult = VoidResultTask.createDefault();
                        }
                    } else {
                        loadResult = VoidResultTask.createWithCallback(readResult.error);
                    }
                }
            } else {
                loadResult = VoidResultTask.createWithCallback(stepResult.error);
                trackingEnabled = false;
            }
        } else {
            loadResult = VoidResultTask.createWithCallback(stepResult.error);
            trackingEnabled = false;
        }

        // Tracking is enabled only when the dispatcher holds a remote config whose tracking
        // setting exists and is enabled. A null anywhere along that chain leaves tracking off.
        AnalyticsTracker remoteConfig = ((AdLoadManager) this.dispatcher).settings;
        if (remoteConfig != null) {
            TrackingConfig tracking = remoteConfig.tracking;
            if (tracking != null) {
                TrackingSetting setting = tracking.setting;
                if (setting != null && setting.enabled) {
                    trackingEnabled = true;
                }
            }
        }
        // This call happens on every path, including failed loads.
        Repository.applyTracking(context, trackingEnabled);

        // The queues start only when loading succeeded. On failure, sessionRef records
        // STORAGE_ERROR and the queues stay stopped.
        if (loadResult.succeeded) {
            ((ThreadPool) this.uploadQueue).startWorkers();
            TaskQueue uploadQueue = this.uploadQueue;
            TaskQueue eventQueue = this.eventQueue;
            // The identity check keeps the same pool from being started twice if both fields
            // referred to one queue.
            if (uploadQueue != eventQueue) {
                ((ThreadPool) eventQueue).startWorkers();
            }
        } else {
            this.sessionRef.set(ErrorCode.STORAGE_ERROR);
        }

        // Register the broadcast receiver listening for network connectivity changes.
        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28, the receiver listens for the connectivity broadcast on the application
            // context. From API 28, a default network callback is registered instead and kept in
            // networkCallback.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            this.context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
        } else {
            networkCallback = new NetworkAvailabilityCallback(this);
            final ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }

        // The method returns success even when loading failed. That failure is visible only
        // through sessionRef.
        return VoidResultTask.createDefault();
    }

    /**
     * Uses the timer and heartbeat handlers, so initialize must have run first. All steps share
     * one try block, so an exception skips the remaining steps and is only logged.
     */
    public final void reloadAfterNetworkChange() {
        try {
            ((ThreadPool) uploadQueue).notifyWorkers();
            ((ThreadPool) eventQueue).notifyWorkers();
            MediaSession timerTask = this.timerTask;
            timerTask.handler.post(new SessionRefreshTask(timerTask));
            MovieResourceCache heartbeat = this.heartbeat;
            heartbeat.handler.post(new ResourceRefreshTask(heartbeat));

            // Only a session error whose category is NETWORK_ERROR is cleared and followed by a
            // new ad request; errors of any other category stay in place.
            if (sessionRef.get() != null) {
                if (sessionRef.get().category == AdCallbacks.AdErrorCode.NETWORK_ERROR) {
                    sessionRef.set(null);
                    ((AdRequestController) stateMachine).enqueueAdRequest();
                }
            }
        }
        catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
