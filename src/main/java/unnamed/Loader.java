/*
 * Keeps a persistent queue of tracking requests and sends them one at a time through a single
 * Handler, which runs on either a dedicated HandlerThread or the main looper. send, sendWithParams
 * and enqueue store a JSON item and post the send task. tryProcessNext takes the head event,
 * throttles an immediate resend of the same event, and calls sendCurrent, whose request reports to
 * a TrackerSendListener created for this loader. completeCurrent removes the item, resets the
 * stored retry count and posts the next send. scheduleRetry waits longer after each failure and
 * drops the event once maxRetries is reached. The retry count is kept in SharedPreferences, and
 * the state field gates sending: RUNNING blocks new sends, and PAUSE, set by init, blocks them
 * until resume.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 1. 이벤트큐에서 아이템 추출(현재 대기중 아이템)
 * 2. 네트워크 정상 여부 체크
 * 3. 발송 처리
 * 4. 성공시 -> 큐에서 삭제, 3부터 반복
 * 5. 실패
 *  a. 최대실패 미달 -> [실패 횟수에 따른 지연 후] 3부터 반복
 *  b. 최대실패 도달 -> 현재 이벤트 삭제 후 다음 이벤트 처리
 *
 */
public class Loader {

    /**
     * Optional observer; every call site checks it for null, so leaving it unset only silences
     * notifications.
     */
    public Listener listener;
    /**
     * Shared queue taken from the static registry under "event" in initialize; it is null until
     * then, so enqueue before initialize throws NullPointerException.
     */
    public FileBackedQueue queue = null;
    /**
     * Event being sent or retried. It stays set across failures so retries resend the same item,
     * and only completeCurrent clears it and removes it from the queue.
     */
    public JSONObject currentEvent;
    public Context context;
    /**
     * All sends and retries are posted here, so queue processing runs serially on one looper;
     * initialize creates it once.
     */
    public Handler handler;
    public State state;

    /**
     * Created by the first sendCurrent that needs it and reused for every later request.
     */
    public EventSender.ResponseListener requestCallback;
    /**
     * With the stored count starting at 0, scheduleRetry waits for counts 0 through 4 and drops
     * the event on the sixth failure in a row, when the count is 5.
     */
    public int maxRetries = 5;
    /**
     * Base of the quadratic backoff: the wait is the count squared times this many seconds, so
     * counts 0 to 4 wait 0, 30, 120, 270 and 480 seconds.
     */
    public int retryBaseSeconds = 30;
    /**
     * Millisecond time of the last sendCurrent, used by the same-event throttle; tryProcessNext
     * resets it to 0 when the queue is empty.
     */
    public long lastSendTime = 0;

    /**
     * Minimum gap in seconds before the same event may be sent again, and also the delay before a
     * throttled send is tried again.
     */
    public static int throttleSeconds = 3;
    public static String defaultSendType = "GET";
    /**
     * Must be set before the first initialize, because the handler is built only once and this
     * flag picks its looper; it also chooses which runnables getSendTask and scheduleRetry post.
     */
    public boolean useMainLooper;
    /**
     * Placeholder-to-value pairs that fillTemplate applies before its own macros; each initialize
     * replaces this with an empty map.
     */
    public HashMap<String, String> params;

    /**
     * Private, so the only instance is the one held by InstanceHolder.
     */
    private Loader() {
    }


    /**
     * Lazy-holder singleton: INSTANCE is created the first time the holder class is used, and JVM
     * class initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        public static final Loader INSTANCE = new Loader();
    }


    /**
     * Shared send task; init cancels pending posts of this exact instance.
     */
    public Runnable sendRunnable = new DelegatingRunnable(this);

    /**
     * Shared retry task; init cancels pending posts of this exact instance.
     */
    public Runnable retryRunnable = new CallbackRunner(this);

    /**
     * IDLE lets tryProcessNext send. RUNNING marks a send in progress and makes tryProcessNext
     * return. PAUSE makes isBlocked true and stops completeCurrent from posting the next send.
     */
    private enum State {
        IDLE, RUNNING, PAUSE
    }


    /**
     * On the main looper this builds a new DelegatingRunnable on every call; otherwise it reuses
     * the single shared sendRunnable.
     */
    public final Runnable getSendTask() {
        if (useMainLooper) {
            return new DelegatingRunnable(this);
        } else {
            return sendRunnable;
        }
    }

    /**
     * onFallbackUrl gets a URL-decoded address when an event is dropped or its request cannot be
     * submitted. onRetry gets the stored count before a retry. onUrlFailed gets the raw URL at the
     * start of every sendCurrent.
     */
    public interface Listener {

        void onFallbackUrl(String urlStr, boolean canditateChanged);

        void onRetry(String urlStr, int count);

        void onUrlFailed(String urlStr);
    }

    /**
     * Binds the context and resets the state and params. The handler and queue are created only
     * when missing, so a later call keeps the same looper and the same queue.
     */
    public static void initialize(Context aContext) {
        Loader lLoader = InstanceHolder.INSTANCE;
        lLoader.context = aContext;

        lLoader.state = State.IDLE;

        if (lLoader.handler == null) {
            if (lLoader.useMainLooper){
                lLoader.handler = new Handler(Looper.getMainLooper());
            }else{
                // The thread must be started before getLooper, which returns null for a thread
                // that is not alive.
                HandlerThread lHandlerThread = new HandlerThread("veltaNexLibraryEvent");
                lHandlerThread.start();
                lLoader.handler = new Handler(lHandlerThread.getLooper());
            }
        }
        lLoader.handler = lLoader.handler;

        lLoader.params = new HashMap<String, String>();

        if (lLoader.queue == null) {
            FileBackedQueue lFileBackedQueue;

            // The registry is static, so every initialize gets the same queue instance for the
            // "event" key.
            if (FileBackedQueue.registry == null) {
                FileBackedQueue.registry = new ConcurrentHashMap<>();
            }
            if (FileBackedQueue.registry.get("event") == null) {
                lFileBackedQueue = new FileBackedQueue("event", aContext.getApplicationContext().getCacheDir().getAbsolutePath());
                FileBackedQueue.registry.put("event", lFileBackedQueue);
            } else {
                lFileBackedQueue = FileBackedQueue.registry.get("event");
            }
            lLoader.queue = lFileBackedQueue;
        }


        // A positive stored count means a retry was still pending. Loading the queue head as
        // currentEvent makes the next retry resend that event.
        if (lLoader.getRetryCount() > 0) {
            lLoader.currentEvent = lLoader.nextEvent();
        }
    }

    /**
     * The pause is cleared first. With a stored retry count this goes through scheduleRetry, which
     * adds one to the count and waits the backoff. With no network, scheduleRetry returns early
     * and the state stays IDLE. Otherwise sendRunnable is posted.
     */
    public static void resume() {
        Loader lLoader = InstanceHolder.INSTANCE;
        lLoader.state = State.IDLE;
        if (lLoader.getRetryCount() > 0) {
            lLoader.scheduleRetry();
        }
        else {
            // 상태 업데이트 해준다.
            lLoader.state = State.IDLE;
            // 메시지 발송
            lLoader.handler.post(lLoader.sendRunnable);
        }

    }

    /**
     * Static helpers that take a Loader let code outside this class reach the listener,
     * completeCurrent and scheduleRetry.
     */
    public static Listener getListener(Loader aLoader) {
        return aLoader.listener;
    }

    public static void completeFor(Loader aLoader) {
        aLoader.completeCurrent();
    }

    public static void scheduleRetryFor(Loader aLoader) {
        aLoader.scheduleRetry();
    }

    /**
     * True while paused or without network; tryProcessNext and retryEvent then return without
     * sending.
     */
    public final boolean isBlocked() {
        return state.equals(State.PAUSE) || !ColorUtils.isConnectedToNetwork(this.context);
    }

    /**
     * 현재 이벤트를 완료 처리 한다
     */
    public final void completeCurrent() {
        // With no current event there is nothing to remove, but the count is still reset and the
        // next send is posted.
        if (currentEvent != null) {
            queue.remove(currentEvent);
            currentEvent = null;
        }

        // Resetting the stored count ends the retry sequence; without it, the next event's first
        // failure would start from the old backoff.
        SharedPreferences lPrefs = ColorUtils.getSharedPrefs(this.context, "VeltaNexLibrary");
        if (lPrefs != null) {
            SharedPreferences.Editor lEditor = lPrefs.edit();
            lEditor.putInt("eventRetry", 0);
            lEditor.apply();
        }

        // While paused the next send is not posted; resume posts it later.
        if (state == State.PAUSE) return;
        state = State.IDLE;
        this.handler.post(getSendTask());

    }

    /**
     * Returns the current event if one is set; otherwise it peeks at the queue head without
     * removing it, or returns null for an empty queue. Items leave the queue only through
     * completeCurrent.
     */
    public final synchronized JSONObject nextEvent() {
        if (currentEvent != null) {
            return currentEvent;
        }

        if (queue.size() > 0) {
            return queue.peekItem();
        }
        return null;
    }

    /**
     * When ColorUtils.isEmpty2 is true for the URL, the event is reported and completed without
     * being sent; otherwise an HTTP task for its sendType is built and submitted. If submission is
     * refused, the event stays current and a send is tried again after 1000 ms. After a successful
     * submit the state stays RUNNING.
     */
    public final void sendCurrent() {
        // Recorded before any outcome, so the throttle counts from the attempt rather than from
        // the response.
        lastSendTime = System.currentTimeMillis();
        String lUrlStr = getUrl();
        String lPostBody = getPramString();

        if (listener != null) {
            listener.onUrlFailed(lUrlStr);
        }

        String lLogMessage = "sQueue urlStr : " + lUrlStr;
        if (ColorUtils.isEmpty2(lUrlStr)) {
            if (this.listener != null) {
                String lFallbackUrl = ColorUtils.urlDecode(lUrlStr);
                if (lFallbackUrl != null) {
                    this.listener.onFallbackUrl(lFallbackUrl, false);
                }
            }
            completeCurrent();
            return;
        } else {
            // A missing sendType, or one isEmpty2 flags, falls back to defaultSendType. Only the
            // exact string GET selects GET, so "get" or any other value becomes POST.
            String lSendType = this.currentEvent != null ? this.currentEvent.optString("sendType", null) : null;
            if (ColorUtils.isEmpty2(lSendType)) {
                lSendType = defaultSendType;
            }

            if (this.context != null) {
                EventSender requestTask;
                if ("GET".equals(lSendType)) {
                    // The callback is created once, stored, and shared by both branches.
                    requestTask = new HttpRequestTask2(this.context, this.requestCallback == null ? (this.requestCallback = new TrackerSendListener(this)) : this.requestCallback,
                            lUrlStr, EventSender.Method.GET,
                            60000,
                            60000);
                } else {
                    // The body comes from the event's pramString field and may be null.
                    requestTask = new HttpRequestTask2(this.context, this.requestCallback == null ? (this.requestCallback = new TrackerSendListener(this)) : this.requestCallback,
                            lUrlStr, EventSender.Method.POST, lPostBody,
                            60000,
                            60000);
                }

                if (!EventSender.submit(requestTask)) {
                    if (this.listener != null) {
                        String lFallbackUrl = ColorUtils.urlDecode(lUrlStr);
                        if (lFallbackUrl != null) {
                            this.listener.onFallbackUrl(lFallbackUrl, false);
                        }
                    }
                    requestTask.release();
                    state = State.IDLE;
                    // The event is still current, so the next tryProcessNext treats it as the same
                    // event. For example, with lastSendTime T the check at about T+1000 is below
                    // T+3000, so it is deferred another 3000 ms.
                    ColorUtils.postDelayedSafe(this.handler, getSendTask(), 1000);
                    return;
                }
            }
        }

        return;
    }

    /**
     * Each of these getters reads one field of currentEvent and returns null when no event is
     * current or the field is missing.
     */
    public String getUrl() {
        return currentEvent != null ? currentEvent.optString("url", null) : null;
    }

    public String getSendType() {
        return currentEvent != null ? currentEvent.optString("sendType", null) : null;
    }

    /**
     * enqueue stores the POST value under pramKey, so a body is picked up here only if pramKey was
     * "pramString".
     */
    public String getPramString() {
        return currentEvent != null ? currentEvent.optString("pramString", null) : null;
    }

    /**
     * Records one more failure and either waits a backoff and retries, or drops the event once the
     * old count has reached maxRetries.
     */
    public final void scheduleRetry() {
        // Without network nothing is recorded or scheduled, and the event stays current; a
        // running state returns to IDLE so later send tasks are not turned away.
        if (!ColorUtils.isConnectedToNetwork(this.context)) {
            if (this.state == State.RUNNING) this.state = State.IDLE;
            return;
        } else {
            if (this.state != State.PAUSE) this.state = State.RUNNING;
            // lFailCount is the count before this failure. The incremented value is stored first,
            // so it survives even if the process ends during the wait.
            int lFailCount = getRetryCount();
            int lNewCount = getRetryCount() + 1;

            ColorUtils.putIntPref(this.context, "VeltaNexLibrary", "eventRetry", lNewCount);
            if (lFailCount < maxRetries) {
                if (!ColorUtils.isConnectedToNetwork(this.context)) {
                    if (this.state == State.RUNNING) this.state = State.IDLE;
                    return;
                }

                // Quadratic backoff on the old count: for example, count 3 with base 30 gives
                // 3*3*30*1000 = 270000 ms, and count 0 retries at once. The default limits peak at
                // 480000 ms, well inside int range.
                int lDelayMillis = lFailCount * lFailCount * this.retryBaseSeconds * 1000;

                StringUtil.newBuilderWith("wait before retry event(").append(lDelayMillis / 1000).append(" sec)").toString();

                // The main looper gets a new CallbackRunner each time; otherwise the shared
                // retryRunnable is posted, which init can cancel.
                ColorUtils.postDelayedSafe(this.handler, (useMainLooper) ? (new CallbackRunner(this)) : retryRunnable, lDelayMillis);

            } else {
                if (this.listener != null) {
                    String lFallbackUrl = ColorUtils.urlDecode(getUrl());
                    if (lFallbackUrl != null) {
                        this.listener.onFallbackUrl(lFallbackUrl, false);
                    }
                }

                // Drops the event after the last retry; completeCurrent also resets the count to
                // 0.
                completeCurrent();
            }
        }
    }


    /**
     * @return 저장된 재시도 횟수
     */
    public final int getRetryCount() {
        // If no SharedPreferences are available the count reads as 0, which skips both the restore
        // in initialize and the retry path in resume.
        SharedPreferences lPrefs = ColorUtils.getSharedPrefs(this.context, "VeltaNexLibrary");

        if (lPrefs != null) {
            return lPrefs.getInt("eventRetry", 0);
        } else {
            return 0;
        }
    }

    /**
     * Applies params first, then the device and app macros; each value is URL-encoded, and every
     * occurrence is replaced. Macros that need the context, from __LANGUAGE__ on, stay as literal
     * text when context is null.
     */
    public final String fillTemplate(String aString) {
        String aString5 = replaceParams(aString, params);
        String aString4 = aString5.replace("__SDK_TIME__", ColorUtils.urlEncode(String.valueOf(System.currentTimeMillis() / 1000L)));
        String aString3 = aString4.replace("__USER_AGENT__", ColorUtils.urlEncode(DeviceInfo.getUserAgent()));
        String aString2 = aString3.replace("__OS_VERSION__", ColorUtils.urlEncode(Build.VERSION.RELEASE));
        String aString1 = aString2.replace("__OS__", ColorUtils.urlEncode("Android"));
        String aString7 = aString1.replace("__MODEL__", ColorUtils.urlEncode(Build.MODEL));
        // __HARDWARE_VERSION__ always becomes 1.
        String aString6 = aString7.replace("__HARDWARE_VERSION__", ColorUtils.urlEncode(String.valueOf(1)));
        aString5 = aString6.replace("__MAKER__", ColorUtils.urlEncode(Build.MANUFACTURER));
        if (this.context != null) {
            aString4 = aString5.replace("__LANGUAGE__", ColorUtils.urlEncode(DeviceInfo.getLanguage(this.context)));
            aString3 = aString4.replace("__DEVICE_TYPE__", ColorUtils.urlEncode(String.valueOf(DeviceInfo.getDeviceType(this.context))));
            aString2 = aString3.replace("__COUNTRY__", ColorUtils.urlEncode(DeviceInfo.getCountry(this.context)));
            aString1 = aString2.replace("__CONNECTION_TYPE__", ColorUtils.urlEncode(String.valueOf(DeviceInfo.getConnectionType(this.context))));
            aString7 = aString1.replace("__CARRIER_NAME__", ColorUtils.urlEncode(DeviceInfo.getCarrierName(this.context)));
            String lVersion = "";
            // If the package lookup fails, __APP_VERSION__ becomes an empty string instead of
            // aborting the whole template.
            try {
                lVersion = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            } catch (Exception e) {

            }
            aString6 = aString7.replace("__APP_VERSION__", ColorUtils.urlEncode(lVersion));
            aString5 = aString6.replace("__APP_BUNDLE__", ColorUtils.urlEncode(DeviceInfo.getAppBundle(this.context)));
            String lIfa = DeviceInfo.getAdvertisingId(this.context);

            aString5 = aString5.replace("__IFA__", ColorUtils.urlEncode(lIfa));
        }
        return aString5;
    }

    public static void setListener(Listener lLoaderListener) {
        InstanceHolder.INSTANCE.listener = lLoaderListener;
    }

    /**
     * Macros are expanded at enqueue time, so __SDK_TIME__ records when the event was queued, not
     * when it is sent.
     */
    public static void send(String aString) {
        enqueue("GET", InstanceHolder.INSTANCE.fillTemplate(aString), null, null);
    }

    /**
     * Requires initialize first, because it uses queue and handler. For POST, the value is stored
     * as a field named pramKey, and only when both key and value are non-empty; GET ignores both.
     */
    public static void enqueue(String sendType, String url, String pramKey, String pramValue) {
        Loader loader = InstanceHolder.INSTANCE;

        HashMap<String, Object> map = new HashMap<>();
        map.put("sendType", sendType);
        map.put("url", url);
        if (sendType.equals("POST") &&
                ColorUtils.isNotEmpty(pramKey) &&
                ColorUtils.isNotEmpty(pramValue)) {
            map.put(pramKey, pramValue);
        }
        // The item is persisted before the send task is posted, so the task finds it in the queue.
        // If a send is RUNNING, the posted task returns and the queue moves on after
        // completeCurrent.
        loader.queue.addAndPersist(new JSONObject(map));


        loader.handler.post(loader.getSendTask());
    }

    /**
     * Replaces each key literally with its URL-encoded value, in HashMap order, which is
     * unspecified. A null map returns the input unchanged.
     */
    public final String replaceParams(String aString, HashMap<String, String> aParamsMap) {
        String aString1 = aString;
        if (aParamsMap != null) {
            Iterator<Map.Entry<String, String>> paramsIterator = aParamsMap.entrySet().iterator();
            while (paramsIterator.hasNext()) {
                Map.Entry<String, String> paramPair = paramsIterator.next();
                String replaceKey = paramPair.getKey();
                String replaceValue = paramPair.getValue();
                aString1 = aString1.replace(replaceKey, ColorUtils.urlEncode(replaceValue));
            }
        }
        return aString1;
    }

    /**
     * The caller's params are applied after fillTemplate, so they cannot match a macro that has
     * already been expanded.
     */
    public static void sendWithParams(String trackerURI, HashMap<String, String> paramsMap) {
        Loader lLoader = InstanceHolder.INSTANCE;
        enqueue("GET", lLoader.replaceParams(lLoader.fillTemplate(trackerURI), paramsMap), null, null);
    }

    /**
     * resume 호출 전까지 로깅을 차단
     */
    public static void init() {
        Loader lLoader = InstanceHolder.INSTANCE;

        // 대기중이거나 재시도중 처리 중지
        lLoader.handler.removeCallbacks(lLoader.sendRunnable);
        // removeCallbacks matches by object, so only pending posts of these two shared instances
        // are cancelled.
        lLoader.handler.removeCallbacks(lLoader.retryRunnable);

        // 상태 업데이트 한다.(일시 중단상태로)
        lLoader.state = State.PAUSE;
    }

    /**
     * Picks the next event and either sends it now or, if it repeats the previous event within
     * throttleSeconds, posts the send again after that delay.
     */
    public static void tryProcessNext(Loader aLoader) {
        if (aLoader.state.equals(State.RUNNING)) {
            return;
        }
        if (aLoader.isBlocked()) {
            return;
        }

        JSONObject lNextEvent;
        JSONObject lOldEvent;

        // nextEvent returns currentEvent while it is set, so the old and new events are the same
        // object unless completeCurrent cleared it. After a completion lOldEvent is null and no
        // throttle applies.
        lOldEvent = aLoader.currentEvent;
        aLoader.currentEvent = aLoader.nextEvent();
        lNextEvent = aLoader.currentEvent;

        if (lNextEvent != null) {
            // 직전에 보낸 이벤트와 같은 이벤트인지 여부
            boolean sSameEvent = false;

            if (lOldEvent != null) {
                String lOldPostBody = aLoader.getPramString();
                String lSendType = aLoader.getSendType();
                // The getters now read the new event. GET, or a missing type, compares URLs only;
                // POST also compares pramString.
                boolean lSameUrl = lOldEvent.optString("url", "").equals(aLoader.getUrl());
                if (ColorUtils.isEmpty2(lSendType) || "GET".equals(lSendType)) {
                    sSameEvent = lSameUrl;
                }else{// POST 처리
                    boolean lSamePostBody = lOldEvent.optString("pramString", "").equals(aLoader.getPramString());
                    sSameEvent = lSameUrl && lSamePostBody;
                }
            }else{
                sSameEvent = false;
            }

            boolean sRequestAllowed = false;
            // Example: if the same event was sent at 10000 ms, a call at 11500 is deferred because
            // 11500 < 10000 + 3000, while a call at 13000 goes ahead.
            if (!sSameEvent || System.currentTimeMillis() >= aLoader.lastSendTime + (throttleSeconds * 1000)) {
                sRequestAllowed = true;
            }else{
                sRequestAllowed = false;
            }

            if (sRequestAllowed) {
                // RUNNING is set before sending, so other posted send tasks return early.
                aLoader.state = State.RUNNING;
                aLoader.sendCurrent();
            } else {
                // State goes back to IDLE so the deferred task is not turned away as running.
                ColorUtils.postDelayedSafe(aLoader.handler, aLoader.getSendTask(), throttleSeconds * 1000);
                aLoader.state = State.IDLE;
            }
        } else {// queue empty
            Loader lLoader = InstanceHolder.INSTANCE;
            // An empty queue clears the throttle history.
            lLoader.lastSendTime = 0L;

            lLoader.state = State.IDLE;
        }
    }

    /**
     * Resends the current event after a backoff. While paused or offline it returns without
     * rescheduling, a running state going back to IDLE.
     */
    public static void retryEvent(Loader aLoader) {
        if (aLoader.isBlocked()) {
            if (aLoader.state == State.RUNNING) aLoader.state = State.IDLE;
            return;
        }
        // This count was already incremented by scheduleRetry, so the first retry reports 1.
        int lFailCount = ColorUtils.getIntPref(aLoader.context, "VeltaNexLibrary", "eventRetry", 0);

        if (aLoader.listener != null) {
            String lFallbackUrl = ColorUtils.urlDecode(aLoader.getUrl());
            if (lFallbackUrl != null) {
                aLoader.listener.onRetry(lFallbackUrl, lFailCount);
            }
        }

        StringUtil.newBuilderWith("retry event request (url = ").append(ColorUtils.urlDecode(aLoader.getUrl())).append(", count = ")
                .append(lFailCount).append(")").toString();

        aLoader.sendCurrent();
    }


    /** The send task's step (DelegatingRunnable, sendRunnable): sends the next queued event. */
    public static void load(Loader aLoader) {
        tryProcessNext(aLoader);
    }

}
