/*
 * Runs a rewarded-video waterfall for one group and unit pair. load() starts an AdInfoTask with a
 * TaskRunner2 listener. loadAdConfig parses a response body, builds one AdNetworkEventListener per
 * config entry, sorts them with InstanceComparator and loads the first; each load failure moves on
 * to the next until one reports onAdLoaded. The controller state goes NOT_LOADED, LOADING, LOADED,
 * PLAY and back to NOT_LOADED, and a network callback is ignored unless the state matches and it
 * comes from the adapter at currentIndex. Steps build an event with createEvent, send it to the
 * ErrorReporter and log it in debug mode, while results go to the listener, cast to
 * RewardedVideoAdManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedAdController implements AdNetworkEventListener.Listener {

    /**
     * Has no methods; every call site casts it to RewardedVideoAdManager, so another
     * implementation would throw ClassCastException.
     */
    public interface Listener {}

    /**
     * Controller-level lifecycle, separate from the per-adapter PlayState kept on each
     * AdNetworkEventListener.
     */
    enum State {
        NOT_LOADED, LOADING, LOADED, PLAY
    }

    // only Test
    @Nullable
    @VisibleForTesting
    public static Integer nextId;

    public final String groupId;
    public final String unitId;

    @Nullable
    public Listener listener;

    public final LorlevikRewardedVideoSettings settings;
    public final ErrorReporter eventReporter;

    public final DeviceInfo2 eventParams;
    /**
     * A weak reference lets a finished activity be collected; show and loadAdapter then report
     * ILLEGAL_STATE. setActivity must run before load, which reads context.
     */
    public WeakReference<Activity> activityRef;

    public Context context;

    @Nullable
    public LorlevikAdRequestTargeting targeting;

    @Nullable
    public AdIdInfo advertisingInfo;

    @Nullable
    public List<AdNetworkEventListener> adapters;
    /**
     * Index of the adapter being loaded or shown; -1 until loadAdConfig builds at least one
     * adapter.
     */
    public int currentIndex;
    public State state;

    public RewardedAdController(
        String groupId,
        String unitId,
        LorlevikRewardedVideoSettings settings,
        DeviceInfo2 eventParams,
        ErrorReporter reporter) {

        this.groupId = groupId;
        this.unitId = unitId;
        this.settings = settings;
        this.eventParams = eventParams;
        this.eventReporter = reporter;

        // -1 marks that no adapter has been chosen yet.
        this.currentIndex = -1;
        this.state = State.NOT_LOADED;
    }

    /**
     * Static accessors give collaborating classes access to private-style state; this one returns
     * the info it stored.
     */
    public static AdIdInfo setAdvertisingInfo(RewardedAdController controller, AdIdInfo info) {
        controller.advertisingInfo = info;
        return info;
    }

    public static Listener getListener(RewardedAdController controller) {
        return controller.listener;
    }

    public static ErrorReporter getEventReporter(RewardedAdController controller) {
        return controller.eventReporter;
    }

    public static AdingoReportRequest createEventFor(RewardedAdController controller, AdingoReportRequest.EventType type) {
        return controller.createEvent(type);
    }

    public static void logEventFor(RewardedAdController controller, Event adresult) {
        controller.logEvent(adresult);
    }

    /**
     * Accepts a start only in LOADED from the current adapter, moves to PLAY, records the play,
     * reports a START event and forwards onStarted. Unlike most callbacks here, it logs an
     * exception as a crash without rethrowing it.
     */
    @Override
    public void onPlayStarted(AdNetworkEventListener listener) {
        try {
            // adapters is null before any config is loaded; the resulting exception is caught
            // below and reported as a crash.
            if (state != State.LOADED || listener != this.adapters.get(this.currentIndex)) {
                return;
            }

            state = State.PLAY;

            // Records the class name of the network config that started playing.
            new PlaybackTracker().recordPlay(listener.config.className);

            AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.START);
            event.setCustomEvent(listener.config);
            event.setAdnwInfo(listener);
            Event adresultStart = event.build();
            this.eventReporter.report(adresultStart);
            logEvent(adresultStart);

            if (this.listener == null) {
                return;
            }
            RewardedVideoAdManager.RewardListener callback = ((RewardedVideoAdManager) this.listener).listener;
            if (callback != null) {
                callback.onStarted(this.groupId, this.unitId);
            }
        } catch (Exception e) {
            logCrash(e);
        }
    }

    /**
     * Accepts a close only during PLAY from the current adapter. Returning to NOT_LOADED lets
     * load() run again, and clearing the manager's adLoader detaches this controller from it
     * before onClosed is forwarded.
     */
    @Override
    public void onPlayClosed(AdNetworkEventListener listener) {
        try {
            if (state != State.PLAY || listener != this.adapters.get(this.currentIndex)) {
                return;
            }

            this.state = State.NOT_LOADED;

            AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.CLOSE);
            event.setCustomEvent(listener.config);
            event.setAdnwInfo(listener);
            Event adresultPlayClosed = event.build();
            this.eventReporter.report(adresultPlayClosed);
            logEvent(adresultPlayClosed);

            if (this.listener == null) {
                return;
            }
            RewardedVideoAdManager dispatcher = (RewardedVideoAdManager) this.listener;
            dispatcher.adLoader = null;
            RewardedVideoAdManager.RewardListener callback = dispatcher.listener;
            if (callback != null) {
                callback.onClosed(this.groupId, this.unitId);
            }
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    /**
     * Failure counts in LOADED or PLAY, so a show that fails before playback also resets the
     * controller to NOT_LOADED and reaches the manager's notifyFailedToPlay.
     */
    @Override
    public void onPlayFailed(AdNetworkEventListener listener, AdErrorCode errorCode, String errorMessage) {
        try {
            if ((state != State.LOADED && state != State.PLAY) || listener != this.adapters.get(this.currentIndex)) {
                return;
            }
            this.state = State.NOT_LOADED;

            AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.FAILED_PLAY);
            event.setCustomEvent(listener.config);
            event.setAdnwInfo(listener);
            Event adresultFailedToLoad = event.setErrorCode(errorCode)
                    .setAdnwErrorCode(errorMessage)
                    .build();
            this.eventReporter.report(adresultFailedToLoad);
            logEvent(adresultFailedToLoad);

            if (this.listener == null) {
                return;
            }
            ((RewardedVideoAdManager) this.listener).notifyFailedToPlay(this.groupId, this.unitId, errorCode);
        } catch (Exception e) {
            logCrash(e);
        }
    }

    /**
     * Clicks are reported only during PLAY, and no listener callback is made for them.
     */
    @Override
    public void onAdClicked(AdNetworkEventListener listener) {
        try {
            if (state != State.PLAY || listener != this.adapters.get(this.currentIndex)) {
                return;
            }
            AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.CLICK);
            event.setCustomEvent(listener.config);
            event.setAdnwInfo(listener);
            Event adresultClick = event.build();
            this.eventReporter.report(adresultClick);
            logEvent(adresultClick);
        } catch (Exception e) {
            logCrash(e);
        }
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        // Only the application context is kept strongly, for building the ad request in load().
        this.context = activity.getApplicationContext();
    }

    /**
     * Asks the current adapter's network for its status; false while adapters is null. Any
     * exception is reported as a crash and rethrown.
     */
    public boolean isLoaded() {
        try {
            return this.adapters != null
                    && this.adapters.get(this.currentIndex).adapter.loadStatus() == RewardedVideoAdNetwork.AdNetworkStatus.LOADED;
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    public void load(@Nullable LorlevikAdRequestTargeting targeting) {
        try {
            // A call while loading, loaded or playing is ignored; only NOT_LOADED starts a new
            // request.
            if (state != State.NOT_LOADED) {
                return;
            }
            this.targeting = targeting;

            AdInfoTask task = new AdRequestBuilder().create(this.context, new LoadRequest(this.groupId, this.unitId), this.targeting);
            task.listener = new TaskRunner2(this);
            // Runs the request on the shared AsyncTask thread pool; results arrive through the
            // TaskRunner2 listener.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    /**
     * A reward counts only during PLAY from the current adapter; it is reported as a COMPLETE
     * event before onShouldReward is forwarded.
     */
    @Override
    public void onRewardEarned(AdNetworkEventListener listener) {
        try {
            if (state != State.PLAY || listener != this.adapters.get(this.currentIndex)) {
                return;
            }

            AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.COMPLETE);
            event.setCustomEvent(listener.config);
            event.setAdnwInfo(listener);
            Event adresultPlayMovie = event.build();
            this.eventReporter.report(adresultPlayMovie);
            logEvent(adresultPlayMovie);

            if (this.listener != null) {
                RewardedVideoAdManager.RewardListener callback = ((RewardedVideoAdManager) this.listener).listener;
                if (callback != null) {
                    callback.onShouldReward(this.groupId, this.unitId);
                }
            }
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    /**
     * Fails with NOT_READY when no adapters exist and ILLEGAL_STATE when the activity is gone;
     * otherwise shows the current adapter if its own PlayState is LOADED.
     */
    public void show() {
        try {
            if (this.adapters == null) {
                if (this.listener == null) {
                    return;
                }
                ((RewardedVideoAdManager) this.listener).notifyFailedToPlay(this.groupId, this.unitId, AdErrorCode.NOT_READY);
                return;
            }

            final Activity activity = this.activityRef.get();

            if (activity == null) {
                if (this.listener == null) {
                    return;
                }
                ((RewardedVideoAdManager) this.listener).notifyFailedToPlay(this.groupId, this.unitId, AdErrorCode.ILLEGAL_STATE);
                return;
            }
            final AdNetworkEventListener adapter = this.adapters.get(this.currentIndex);

            if (adapter.state == AdNetworkEventListener.PlayState.LOADED) {
                // Marking the adapter PLAY before showing makes a second show() call fail with
                // NOT_READY.
                adapter.state = AdNetworkEventListener.PlayState.PLAY;
                adapter.adapter.show(activity);
            } else if (this.listener != null) {
                ((RewardedVideoAdManager) this.listener).notifyFailedToPlay(this.groupId, this.unitId, AdErrorCode.NOT_READY);
            }
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    /**
     * Each of the three failure exits reports WRONG_CONFIGURATION: a body that fails to parse, a
     * config with no items, and a config where no adapter could be built. Entries that fail to
     * build are reported and skipped while the rest are kept.
     */
    public final void loadAdConfig(HttpErrorInfo responseInfo) {
        CreativeParser parser = new CreativeParser(this.settings);
        parser.listener = new ConfigParseListener(this);
        final ItemGroup config;
        try {
            config = parser.parse(responseInfo.body);
        } catch (JSONException e) {
            Event adresultFailledToAdConfig = createEvent(AdingoReportRequest.EventType.FAILED_MAKE_AD_CONFIG)
                    .setErrorCode(AdErrorCode.WRONG_CONFIGURATION)
                    .setStackTrace(Log.getStackTraceString(e))
                    .build();
            this.eventReporter.report(adresultFailledToAdConfig);
            logEvent(adresultFailledToAdConfig);
            if (this.listener != null) {
                ((RewardedVideoAdManager) this.listener).notifyFailedToLoad(this.groupId, this.unitId, AdErrorCode.WRONG_CONFIGURATION);
            }
            return;
        }

        if (config.items.size() == 0) {
            Event adresultFailledToAdConfig = createEvent(AdingoReportRequest.EventType.FAILED_MAKE_AD_CONFIG)
                    .setErrorCode(AdErrorCode.WRONG_CONFIGURATION)
                    .build();
            this.eventReporter.report(adresultFailledToAdConfig);
            logEvent(adresultFailledToAdConfig);
            if (this.listener != null) {
                ((RewardedVideoAdManager) this.listener).notifyFailedToLoad(this.groupId, this.unitId, AdErrorCode.WRONG_CONFIGURATION);
            }
            return;
        }

        List<AdNetworkEventListener> adapters = new ArrayList<AdNetworkEventListener>();

        for (final AdNetworkConfig spec : config.items) {
            try {
                // The test and debug flags reach an adapter only when config.enabled is false and
                // the matching setting is on.
                AdNetworkEventListener adapter = new AdNetworkEventListener(
                        spec,
                        this.activityRef.get(),
                        !config.enabled && this.settings.d(),
                        !config.enabled && this.settings.c(),
                        this,
                        this.targeting);
                adapters.add(adapter);
            } catch (Throwable e) {
                // An InvocationTargetException is unwrapped so the report carries the underlying
                // cause and its error code.
                if (e instanceof InvocationTargetException) {
                    e = ((InvocationTargetException) e).getTargetException();
                }

                Event adresultCreativeParseError;
                // An AdLoadException supplies its own error code; any other throwable is reported
                // as WRONG_CONFIGURATION.
                if (e instanceof RewardedVideoAdNetwork.AdLoadException) {
                    AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.CREATIVE_PARSE_ERROR)
                            .setErrorCode(((RewardedVideoAdNetwork.AdLoadException) e).error);
                    event.setCustomEvent(spec);
                    adresultCreativeParseError = event.setStackTrace(Log.getStackTraceString(e))
                            .build();
                } else {
                    AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.CREATIVE_PARSE_ERROR)
                            .setErrorCode(AdErrorCode.WRONG_CONFIGURATION);
                    event.setCustomEvent(spec);
                    adresultCreativeParseError = event.setStackTrace(Log.getStackTraceString(e))
                            .build();
                }

                this.eventReporter.report(adresultCreativeParseError);
                logEvent(adresultCreativeParseError);
            }
        }

        // The comparator decides the waterfall order in which adapters are tried.
        Collections.sort(adapters, new InstanceComparator(this));

        // Stored even when empty, so the no-adapter exit below leaves adapters non-null.
        this.adapters = adapters;

        if (this.adapters.size() == 0) {
            Event adresultFailedToInstanceGeneration = createEvent(AdingoReportRequest.EventType.FAILED_MAKE_ADAPTERS)
                    .setErrorCode(AdErrorCode.WRONG_CONFIGURATION)
                    .build();
            this.eventReporter.report(adresultFailedToInstanceGeneration);
            logEvent(adresultFailedToInstanceGeneration);
            if (this.listener != null) {
                ((RewardedVideoAdManager) this.listener).notifyFailedToLoad(this.groupId, this.unitId, AdErrorCode.WRONG_CONFIGURATION);
            }
            return;
        }

        // The waterfall starts at index 0 and reports REQUEST_LORLEVIK before the first network
        // request.
        this.currentIndex = 0;
        Event adresultRequestLorlevik = createEvent(AdingoReportRequest.EventType.REQUEST_LORLEVIK)
                .build();
        this.eventReporter.report(adresultRequestLorlevik);
        logEvent(adresultRequestLorlevik);

        loadAdapter(this.adapters, this.currentIndex);
    }

    /**
     * A null adapter or a collected activity resets to NOT_LOADED and reports ILLEGAL_STATE.
     * Otherwise it enters LOADING, arms a 30000 ms (30 s) timeout when the adapter is supported,
     * starts that network's load and reports REQUEST_ADNW. An index outside the list throws.
     */
    @VisibleForTesting
    public void loadAdapter(List<AdNetworkEventListener> adapters, int i) {
        final AdNetworkEventListener adapter = adapters.get(i);
        Activity activity = activityRef.get();
        if (adapter == null || activity == null) {
            this.state = State.NOT_LOADED;
            if (this.listener == null) {
                return;
            }
            ((RewardedVideoAdManager) this.listener).notifyFailedToLoad(this.groupId, this.unitId, AdErrorCode.ILLEGAL_STATE);
            return;
        }

        this.state = State.LOADING;
        if (adapter.isSupported()) {
            adapter.timeoutTask = adapter.new TimeoutTask();
            adapter.handler.postDelayed(adapter.timeoutTask, 30000);
        }

        // Per-adapter state is set before load(), so a callback fired during load() sees LOADING.
        adapter.state = AdNetworkEventListener.PlayState.LOADING;
        adapter.adapter.load(adapter.config.getExtras(), activity);

        AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.REQUEST_ADNW);
        event.setCustomEvent(adapter.config);
        event.setAdnwInfo(adapter);
        Event adresultRequestadnw = event.build();
        this.eventReporter.report(adresultRequestadnw);
        logEvent(adresultRequestadnw);
    }

    /**
     * Builds an event with group and unit ids, written as JSON null when absent, plus the device
     * extras and the test, debug and inactive-network flags. Advertising and targeting keys are
     * added only when those objects are set, so an unset object omits its keys, while a null field
     * inside a set object is written as JSON null.
     */
    public final AdingoReportRequest createEvent(AdingoReportRequest.EventType type) {
        AdingoReportRequest builder = new AdingoReportRequest(type);

        if (this.groupId == null) {
            builder.params.put(EventParameterKey.GROUP_ID.key, JSONObject.NULL);
        } else {
            builder.params.put(EventParameterKey.GROUP_ID.key, this.groupId);
        }
        if (this.unitId == null) {
            builder.params.put(EventParameterKey.UNIT_ID.key, JSONObject.NULL);
        } else {
            builder.params.put(EventParameterKey.UNIT_ID.key, this.unitId);
        }
        builder.extras = this.eventParams;
        builder.putParam(AdingoReportRequest.ParamKey.IS_TEST_MODE, Boolean.valueOf(this.settings.d()));
        builder.putParam(AdingoReportRequest.ParamKey.IS_DEBUG_MODE, Boolean.valueOf(this.settings.c()));
        builder.putParam(AdingoReportRequest.ParamKey.EXIST_INACTIVE_ADNW, Boolean.valueOf(this.settings.a()));

        if (this.advertisingInfo != null) {
            String advertisingId = this.advertisingInfo.advertisingId;
            if (advertisingId == null) {
                builder.params.put(EventParameterKey.IFA.key, JSONObject.NULL);
            } else {
                builder.params.put(EventParameterKey.IFA.key, advertisingId);
            }
            Boolean limitAdTracking = this.advertisingInfo.limitAdTracking;
            if (limitAdTracking == null) {
                builder.params.put(EventParameterKey.LIMIT_AD_TRACKING.key, JSONObject.NULL);
            } else {
                builder.params.put(EventParameterKey.LIMIT_AD_TRACKING.key, limitAdTracking);
            }
        }

        // Publisher user id, gender, birthday and age are written only when non-null;
        // child-directed and under-age-of-consent are always written, as JSON null if unset.
        if (this.targeting != null) {
            if (this.targeting.e() != null) {
                String publisherUserId = this.targeting.e();
                if (publisherUserId == null) {
                    builder.params.put(EventParameterKey.PUBLISHER_USER_ID.key, JSONObject.NULL);
                } else {
                    builder.params.put(EventParameterKey.PUBLISHER_USER_ID.key, publisherUserId);
                }
            }
            if (this.targeting.d() != null) {
                // Gender is stored as its enum ordinal, not its name.
                Integer gender = this.targeting.d().ordinal();
                if (gender == null) {
                    builder.params.put(EventParameterKey.USER_GENDER.key, JSONObject.NULL);
                } else {
                    builder.params.put(EventParameterKey.USER_GENDER.key, gender);
                }
            }
            if (this.targeting.b() != null) {
                // Birthday is formatted as year-month-day using the device's default locale.
                String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this.targeting.b());
                if (birthday == null) {
                    builder.params.put(EventParameterKey.USER_BIRTHDAY.key, JSONObject.NULL);
                } else {
                    builder.params.put(EventParameterKey.USER_BIRTHDAY.key, birthday);
                }
            }
            if (this.targeting.a() != null) {
                Integer age = this.targeting.a();
                if (age == null) {
                    builder.params.put(EventParameterKey.USER_AGE.key, JSONObject.NULL);
                } else {
                    builder.params.put(EventParameterKey.USER_AGE.key, age);
                }
            }
            Boolean childDirected = this.targeting.g();
            if (childDirected == null) {
                builder.params.put(EventParameterKey.CHILD_DIRECTED.key, JSONObject.NULL);
            } else {
                builder.params.put(EventParameterKey.CHILD_DIRECTED.key, childDirected);
            }
            Boolean underAgeOfConsent = this.targeting.h();
            if (underAgeOfConsent == null) {
                builder.params.put(EventParameterKey.UNDER_AGE_OF_CONSENT.key, JSONObject.NULL);
            } else {
                builder.params.put(EventParameterKey.UNDER_AGE_OF_CONSENT.key, underAgeOfConsent);
            }
            // The age group's key is reported as the maximum ad content rating.
            AgeGroup ageGroup = this.targeting.f();
            if (ageGroup != null) {
                String maxAdContentRate = ageGroup.key;
                if (maxAdContentRate == null) {
                    builder.params.put(EventParameterKey.MAX_AD_CONTENT_RATE.key, JSONObject.NULL);
                } else {
                    builder.params.put(EventParameterKey.MAX_AD_CONTENT_RATE.key, maxAdContentRate);
                }
            }
        }

        return builder;
    }

    /**
     * Reports a CRASH event carrying the exception's stack trace string.
     */
    public final void logCrash(Exception e) {
        Event adresult = createEvent(AdingoReportRequest.EventType.CRASH)
                .setStackTrace(Log.getStackTraceString(e))
                .build();
        this.eventReporter.report(adresult);
        logEvent(adresult);
    }

    /**
     * Writes a one-line debug log only when settings.c() is true, choosing the first matching form
     * below.
     */
    public final void logEvent(Event adresult) {
        if (!this.settings.c()) {
            return;
        }
        Object name = adresult.properties.get(AdingoReportRequest.ParamKey.CUSTOM_EVENT_NAME.getKey());

        String message = null;
        Object errorCode = adresult.properties.get(EventParameterKey.ERROR_CODE.key);
        Object extraInfo = adresult.properties.get(EventParameterKey.EXTRA_INFO.key);
        Object adNetworkName = adresult.properties.get(AdingoReportRequest.ParamKey.ADNW_NAME.getKey());
        // For a creative parse error with a string network name, "LorlevikRewardedVideo" is
        // stripped, e.g. "LorlevikRewardedVideoX" gives "Error (adnetwork: X) " followed by the
        // event name.
        if (AdingoReportRequest.EventType.CREATIVE_PARSE_ERROR.value.equals(adresult.name) && name instanceof String) {
            message = StringUtil.newBuilderThreeStrings("Error (adnetwork: ", ((String) name).replace("LorlevikRewardedVideo", ""), ") ")
                    .append(adresult.name)
                    .toString();
        } else if (errorCode instanceof Integer) {
            // An integer error code gives "Error <name> (code: N)", with the extra info appended
            // when it is a string.
            if (extraInfo instanceof String) {
                message = StringUtil.newBuilderWith("Error ")
                        .append(adresult.name)
                        .append(" (code: ")
                        .append(errorCode)
                        .append(") ")
                        .append(extraInfo)
                        .toString();
            } else {
                message = StringUtil.newBuilderWith("Error ")
                        .append(adresult.name)
                        .append(" (code: ")
                        .append(errorCode)
                        .append(")")
                        .toString();
            }
        } else if (adNetworkName instanceof String) {
            // Without an error code, a network name gives an Info line naming that network.
            message = StringUtil.newBuilderObjectSuffix("Info (adnetwork: ", adNetworkName, ") ")
                    .append(adresult.name)
                    .toString();
        } else {
            message = StringUtil.newBuilderWith("Info ")
                    .append(adresult.name)
                    .toString();
        }
        Log.d("[LorlevikSDK]", message);
    }

    /**
     * Accepts a load only in LOADING from the current adapter, moves to LOADED, reports READY and
     * forwards onLoaded; exceptions are reported and rethrown.
     */
    @Override
    public void onAdLoaded(AdNetworkEventListener listener) {
        try {
            if (state != State.LOADING || listener != this.adapters.get(this.currentIndex)) {
                return;
            }
            this.state = State.LOADED;

            AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.READY);
            event.setCustomEvent(listener.config);
            event.setAdnwInfo(listener);
            Event adresultReady = event.build();
            this.eventReporter.report(adresultReady);
            logEvent(adresultReady);

            if (this.listener == null) {
                return;
            }
            RewardedVideoAdManager.RewardListener callback = ((RewardedVideoAdManager) this.listener).listener;
            if (callback != null) {
                callback.onLoaded(this.groupId, this.unitId);
            }
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    /**
     * Reports FAILED_READY for each failing adapter. With 3 adapters, failures at index 0 and 1
     * start loads of 1 and 2 while state stays LOADING; a failure at index 2 resets to NOT_LOADED,
     * reports NOFILL and sends NO_ADS to the manager.
     */
    @Override
    public void onLoadFailed(AdNetworkEventListener listener, AdErrorCode errorCode, @Nullable String errorMessage) {
        try {
            if (state != State.LOADING || listener != this.adapters.get(this.currentIndex)) {
                return;
            }

            AdingoReportRequest event = createEvent(AdingoReportRequest.EventType.FAILED_READY);
            event.setCustomEvent(listener.config);
            event.setAdnwInfo(listener);
            Event adresultFailedReady = event.setErrorCode(errorCode)
                    .setAdnwErrorCode(errorMessage)
                    .build();
            this.eventReporter.report(adresultFailedReady);
            logEvent(adresultFailedReady);

            // try the next adapter before giving up
            if (this.adapters.size() - 1 > this.currentIndex) {
                this.currentIndex++;
                loadAdapter(this.adapters, this.currentIndex);
                return;
            }

            this.state = State.NOT_LOADED;

            AdingoReportRequest noFillEvent = createEvent(AdingoReportRequest.EventType.NOFILL);
            noFillEvent.setCustomEvent(listener.config);
            noFillEvent.setAdnwInfo(listener);
            Event adresultNoFill = noFillEvent.setErrorCode(errorCode)
                    .setAdnwErrorCode(errorMessage)
                    .build();
            this.eventReporter.report(adresultNoFill);
            logEvent(adresultNoFill);

            if (this.listener == null) {
                return;
            }
            ((RewardedVideoAdManager) this.listener).notifyFailedToLoad(this.groupId, this.unitId, AdErrorCode.NO_ADS);
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

}
