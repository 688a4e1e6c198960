/*
 * App helpers for colours, unit conversion and the drawables the widget libraries build in code
 * (rounded, bordered rectangles and pressed-state selectors).
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;
import android.view.Window;
import android.view.ViewGroup;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.PorterDuff;
import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

public class ColorUtils {

    /** The i-mobile SDK's debug logging: a throwable goes to the log, a null one marks a step. */
    public static void trace(Throwable throwable) {
        logThrowable(throwable);
    }

    public static void log(Throwable throwable) {
        logThrowable(throwable);
    }

    public static void logThrowable(Throwable throwable) {
        if (throwable != null) {
            android.util.Log.w("ImobileSdkAds", throwable);
        }
    }

    public static void logForced(String message, String where) {
        android.util.Log.w("ImobileSdkAds", message + " " + where);
    }

    /** The colour with its alpha channel replaced by alpha (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxToSp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.scaledDensity;
    }

    /** A rectangle with rounded corners (dp), a border of borderWidth dp and a fill colour. */
    public static GradientDrawable createRoundedBorderDrawable(Context context, int radius, int borderWidth, int borderColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(context, radius));
        drawable.setStroke((int) dpToPx(context, borderWidth), borderColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    /** A rounded rectangle of strokeColor whose inside shows fillColor. */
    public static GradientDrawable createRoundedRect(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        return createRoundedBorderDrawable(context, radius, strokeWidth, strokeColor, fillColor);
    }

    /** Shows pressed while the view is pressed and normal otherwise. */
    public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /**
     * A frame of borderColor, borderWidth dp wide, around a fill of fillColor: two layers, the fill
     * inset by the border on every side. Corners are square until applyCornerRadii rounds them.
     */
    public static LayerDrawable createRoundedBackground(Context context, int borderWidth, int borderColor, int fillColor) {
        int inset = (int) dpToPx(context, borderWidth);
        return createFramedLayers(borderColor, fillColor, inset, inset, inset, inset);
    }

    /** As createRoundedBackground, but with no border along the bottom edge. */
    public static LayerDrawable createTopRoundedBackground(Context context, int borderWidth, int borderColor, int fillColor) {
        int inset = (int) dpToPx(context, borderWidth);
        return createFramedLayers(borderColor, fillColor, inset, inset, inset, 0);
    }

    /**
     * Gives every GradientDrawable layer of drawable the corner radii in dp, in the order of
     * GradientDrawable.setCornerRadii (top-left, top-right, bottom-right, bottom-left; x and y each).
     */
    public static void applyCornerRadii(Context context, LayerDrawable drawable, float[] radii) {
        float[] px = new float[radii.length];
        for (int i = 0; i < radii.length; i++) {
            px[i] = dpToPx(context, radii[i]);
        }
        for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
            Drawable layer = drawable.getDrawable(i);
            if (layer instanceof GradientDrawable) {
                ((GradientDrawable) layer).setCornerRadii(px);
            }
        }
    }

    /** A frame of borderColor around a fill of fillColor, both with corners of radius dp. */
    public static LayerDrawable createRoundedLayerDrawable(Context context, float radius, int borderWidth, int borderColor, int fillColor) {
        LayerDrawable drawable = createRoundedBackground(context, borderWidth, borderColor, fillColor);
        float r = radius;
        applyCornerRadii(context, drawable, new float[]{r, r, r, r, r, r, r, r});
        return drawable;
    }

    public static LayerDrawable createFramedLayers(int borderColor, int fillColor, int left, int top, int right, int bottom) {
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(borderColor);
        GradientDrawable fill = new GradientDrawable();
        fill.setShape(GradientDrawable.RECTANGLE);
        fill.setColor(fillColor);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{border, fill});
        layers.setLayerInset(1, left, top, right, bottom);
        return layers;
    }

    /** Shows normal, and pressed while pressed, each as a plain colour. */
    public static StateListDrawable blend(int normal, int pressed) {
        return createSelector(new ColorDrawable(normal), new ColorDrawable(pressed));
    }

    /**
     * Lets a dialog window draw only its content: a transparent window background, the full
     * screen width and the content's height.
     */
    public static void setupDialog(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** An indeterminate progress spinner of size dp square, tinted with color. */
    public static ProgressBar createProgressBar(Context context, int color, int size) {
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        if (bar.getIndeterminateDrawable() != null) {
            bar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        int px = (int) dpToPx(context, size);
        bar.setLayoutParams(new ViewGroup.LayoutParams(px, px));
        return bar;
    }

    /**
     * A horizontal slide relative to the view's own width (fromX and toX are fractions of it, -1
     * being one width to the left), kept at its end position.
     */
    public static android.view.animation.TranslateAnimation createSlideAnimation(float fromX, float toX, int duration, android.view.animation.Animation.AnimationListener listener) {
        android.view.animation.TranslateAnimation animation = new android.view.animation.TranslateAnimation(
                android.view.animation.Animation.RELATIVE_TO_SELF, fromX,
                android.view.animation.Animation.RELATIVE_TO_SELF, toX,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
    /** A rectangle with per-corner radii (dp, x/y pairs from top-left clockwise), a border and a fill. */
    public static GradientDrawable createRoundRect(Context context, float[] radii, int strokeWidth, int strokeColor, int fillColor) {
        float[] px = new float[radii.length];
        for (int i = 0; i < radii.length; i++) {
            px[i] = dpToPx(context, radii[i]);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(px);
        drawable.setStroke((int) dpToPx(context, strokeWidth), strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    /** Puts a string into the JSON object; false if the key is null. */
    public static boolean putJsonString(org.json.JSONObject json, String key, String value) {
        return putJson(json, key, value);
    }

    /** Puts a boolean into the JSON object; false if the key is null. */
    public static boolean putBoolean(org.json.JSONObject json, String key, boolean value) {
        return putJson(json, key, value);
    }

    public static boolean putJsonBoolean(org.json.JSONObject json, String key, boolean value) {
        return putJson(json, key, value);
    }

    public static boolean putJsonDouble(org.json.JSONObject json, String key, double value) {
        return putJson(json, key, value);
    }

    public static boolean putString(org.json.JSONObject json, String key, String value) {
        return putJson(json, key, value);
    }

    public static boolean putJson(org.json.JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
            return true;
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    /** The activity the AdColony controller was started on; null before it starts. */
    public static Context getContext() {
        return Delegate.instance.activity;
    }

    /** The AdColony controller the SDK fragments report through. */
    public static Delegate getController() {
        return Delegate.instance;
    }

    /** Whether the AdColony controller has an activity to work in. */
    public static boolean hasContext() {
        return Delegate.instance.activity != null;
    }

    /** Whether the AdColony controller has started (AdColonyWrapper.configure). */
    public static boolean isEnabled() {
        return Delegate.instance.module != null;
    }

    /** The AdColony controller's app state (paused, finished). */
    public static Delegate getState() {
        return Delegate.instance;
    }

    /** Whether two request targetings ask for the same user (age, gender, user id, consent). */
    public static boolean isSame(jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting a, jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting b) {
        if (a == null || b == null) {
            return a == b;
        }
        return java.util.Objects.equals(a.a(), b.a()) && a.d() == b.d() && java.util.Objects.equals(a.e(), b.e())
                && jp.lorlevik.fluctsdk.ChildDirectedConfigs.b(a.c()) == jp.lorlevik.fluctsdk.ChildDirectedConfigs.b(b.c())
                && a.h() == b.h();
    }

    /** The mbaas request settings and session the title screen sets up at start. */
    public static RequestParams ncmbConfig;
    public static NcmbSession ncmbSession;

    /** The SDK initializer that InitRunnable starts (stubs/unnamed/SdkInitializer). */
    public static SdkInitializer initializer = new SdkInitializer();

    public static RequestParams getNcmbConfig() {
        return ncmbConfig;
    }

    /** The mbaas services made so far, by object type and request settings. */
    public static TypeKeyedMap services = new TypeKeyedMap();

    /** The mbaas service of the object type for the current request settings, made once. */
    public static Service getService(ObjectType type) {
        java.util.HashMap<RequestParams, Service> slots = services.getOrCreateSlots(type);
        Service service = slots.get(ncmbConfig);
        if (service == null) {
            ApiClient client = new ApiClient(ncmbConfig);
            switch (type) {
                case USER: service = new UsersRequest(client); break;
                case ROLE: service = new RolesApi(client); break;
                case FILE: service = new FilesRequest(client); break;
                case PUSH: service = new PushApi(client); break;
                case INSTALLATION: service = new InstallationApi(client); break;
                default: service = new PlacementLoader(client); break;
            }
            slots.put(ncmbConfig, service);
        }
        return service;
    }

    /** The mbaas session: the logged-in user. */
    public static NcmbSession getInstance() {
        return ncmbSession;
    }

    /** The mbaas SDK's local file of this name (e.g. currentUser), in the app's NCMB folder. */
    public static java.io.File find(String name) {
        return new java.io.File(ncmbConfig.context.getDir("NCMB", Context.MODE_PRIVATE), name);
    }

    public static boolean delete(java.io.File file) {
        return file.delete();
    }

    /** The mbaas date format, e.g. 2013-09-01T12:00:00.000Z, in UTC. */
    public static java.text.SimpleDateFormat dateFormat() {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The preferences where the mbaas keys and base URL are kept. */
    public static android.content.SharedPreferences getPrefs() {
        return ncmbConfig.context.getSharedPreferences("NCMB", Context.MODE_PRIVATE);
    }

    /** A string meta-data value of the app's manifest, or null when it has none. */
    public static String getMetaData(Context context, String name) {
        try {
            android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A background with an under bar: a bar of barHeight dp in barColor along the bottom edge over
     * backgroundColor.
     */
    public static android.graphics.drawable.LayerDrawable createBarDrawable(Context context, int barHeight, int barColor, int backgroundColor) {
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(barColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        android.graphics.drawable.LayerDrawable layers = new android.graphics.drawable.LayerDrawable(new Drawable[]{bar, background});
        layers.setLayerInset(1, 0, 0, 0, (int) dpToPx(context, barHeight));
        return layers;
    }

    /** Opens url in the app that handles it (a browser or the store). */
    public static void openUrl(android.app.Activity activity, String url) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            AppLog.error(ColorUtils.class, "openUrl(): no activity for " + url);
        }
    }

    /** A short toast with message. */
    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        return GameSettings.isNetworkAvailable(context);
    }

    /** "#RRGGBB" with the hex alpha prefixed, e.g. ("#123456", "80") gives "#80123456". */
    public static String applyAlpha(String colorCode, String alpha) {
        String rgb = colorCode.startsWith("#") ? colorCode.substring(1) : colorCode;
        if (rgb.length() == 8) {
            rgb = rgb.substring(2);
        }
        return "#" + alpha + rgb;
    }

    /**
     * Counts from start up to total on the main thread, one number every stepMillis ms, reporting
     * each number and then the end to listener.
     */
    public static void startCountUp(int total, int start, int stepMillis, CountUpListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new CountUpRunnable(start, total, listener, stepMillis));
    }

    /** Schedules the count-up step for next, or reports the end once next is past total. */
    public static void scheduleRetry(int total, int next, int stepMillis, CountUpListener listener) {
        if (next > total) {
            if (listener != null) listener.onEnd();
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new CountUpRunnable(next, total, listener, stepMillis), stepMillis);
    }

    /** A colour drawable that shows pressedColor while its view is pressed and normalColor otherwise. */
    public static android.graphics.drawable.ColorDrawable createPressedColorDrawable(final int normalColor, final int pressedColor) {
        return new android.graphics.drawable.ColorDrawable(normalColor) {
            @Override
            public boolean isStateful() {
                return true;
            }

            @Override
            protected boolean onStateChange(int[] state) {
                boolean pressed = false;
                for (int s : state) {
                    if (s == android.R.attr.state_pressed) pressed = true;
                }
                int color = pressed ? pressedColor : normalColor;
                if (getColor() == color) return false;
                setColor(color);
                return true;
            }
        };
    }

    /** The colour of the colour resource colorResId. */
    public static int getColor(Context context, int colorResId) {
        return androidx.core.content.ContextCompat.getColor(context, colorResId);
    }

    /** A random whole number from min to max, both included (min when max is below min). */
    public static int randomInt(int min, int max) {
        return min + (int) (Math.random() * Math.max(0, max - min + 1));
    }

    /** Placeholder the tracking code calls where a log call once stood; always 0. */
    public static int getZero() {
        return 0;
    }

    // VeltaNex SDK helpers (area veltanex).

    /** Whether the collection is null or empty. */
    public static boolean isEmptyCollection(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the text is null, empty or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /** Closes the stream, ignoring a null stream and a failure to close. */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static void closeReader(java.io.Reader reader) {
        closeQuietly(reader);
    }

    public static void closeStream(java.io.Closeable closeable) {
        closeQuietly(closeable);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static void runOnUiThread(android.app.Activity activity, Runnable task) {
        activity.runOnUiThread(task);
    }

    /** Posts the task after delayMillis; nothing when there is no handler. */
    public static void postDelayed(android.os.Handler handler, Runnable task, long delayMillis) {
        if (handler != null && task != null) {
            handler.postDelayed(task, delayMillis);
        }
    }

    public static void postDelayedSafe(android.os.Handler handler, Runnable task, long delayMillis) {
        postDelayed(handler, task, delayMillis);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** An address without a scheme gets http://. */
    public static String normalizeUrl(String url) {
        return url == null || url.contains("://") ? url : "http://" + url;
    }

    /** Whether the address is a web address (http or https). */
    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Whether the card's page is a web address, so a failure is a load error and not a bad address. */
    public static boolean hasHtmlCreative(String url) {
        return isValidUrl(url) || (url != null && url.startsWith("file:"));
    }

    public static boolean hasHtmlCreative(AdRequest2 adConfig) {
        return adConfig.rewardListener != null && hasHtmlCreative(adConfig.rewardListener.getUrl());
    }

    /** The address to open outside the app (web, store or intent links), or null for others. */
    public static String getExternalUrl(String url) {
        return isValidUrl(url) || (url != null && (url.startsWith("market://") || url.startsWith("intent:"))) ? url : null;
    }

    public static boolean isConnectedToNetwork(Context context) {
        return context != null && isNetworkAvailable(context);
    }

    /** Whether the text is null, empty or the text "null". */
    public static boolean isEmpty2(String text) {
        return text == null || text.isEmpty() || "null".equals(text);
    }

    public static android.content.SharedPreferences getSharedPrefs(Context context, String name) {
        return context != null ? context.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
    }

    public static int getIntPref(Context context, String name, String key, int defaultValue) {
        android.content.SharedPreferences prefs = getSharedPrefs(context, name);
        return prefs != null ? prefs.getInt(key, defaultValue) : defaultValue;
    }

    public static void putIntPref(Context context, String name, String key, int value) {
        android.content.SharedPreferences prefs = getSharedPrefs(context, name);
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    /** The UTF-8 URL encoding of the text; "" for null. */
    public static String urlEncode(String text) {
        try {
            return text == null ? "" : java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    /** The UTF-8 URL decoding of the text; null for null or a malformed text. */
    public static String urlDecode(String text) {
        try {
            return text == null ? null : java.net.URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isValidCode(String code) {
        return isNotBlank(code);
    }

    /** The largest size of the video's shape that fits the box. */
    public static android.graphics.Point scaleSize(int boxWidth, int boxHeight, int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return new android.graphics.Point(boxWidth, boxHeight);
        }
        float scale = Math.min((float) boxWidth / videoWidth, (float) boxHeight / videoHeight);
        return new android.graphics.Point(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
    }

    /** Size of the activity's display in pixels (x width, y height). */
    public static android.graphics.Point getScreenSize(android.app.Activity activity) {
        android.graphics.Point size = new android.graphics.Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /** A fade from alpha from to alpha to over duration milliseconds. */
    public static android.view.animation.AlphaAnimation createFadeAnimation(float from, float to, int duration) {
        android.view.animation.AlphaAnimation fade = new android.view.animation.AlphaAnimation(from, to);
        fade.setDuration(duration);
        return fade;
    }

    /** A slide from (fromX, fromY) to (toX, toY), in pixels relative to the view, over duration milliseconds. */
    public static android.view.animation.TranslateAnimation createTranslateAnimation(float fromX, float toX, float fromY, float toY, int duration) {
        android.view.animation.TranslateAnimation slide = new android.view.animation.TranslateAnimation(fromX, toX, fromY, toY);
        slide.setDuration(duration);
        return slide;
    }

    /** True when value lies above threshold (a visible-area ratio against the ad's required one). */
    public static boolean isAboveThreshold(double value, double threshold) {
        return value > threshold;
    }
    /**
     * Hex SHA-1 digest of the text (a cache file name for a URL), or null when the digest is not
     * available.
     */
    public static String hashName(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** Area of a rectangle in square pixels (BaseAdView's visible-area ratio). */
    public static double area(android.graphics.Rect rect) {
        return (double) rect.width() * (double) rect.height();
    }

    /** The view's z position; of two overlapping siblings the higher one is drawn in front. */
    public static float depth(android.view.View view) {
        return view.getZ();
    }

    // Five fullscreen overlay helpers (VideoOverlayView, SettingsModel).

    /** A colour given as hex digits, with or without a leading '#' (e.g. "FF000000"). */
    public static int parseColor(String color) {
        return android.graphics.Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    public static android.view.View removeFromParent(android.view.View view) {
        return ViewUtils.removeFromParent(view);
    }

    public static void removeViews(java.util.Set<android.view.View> views) {
        for (android.view.View view : views) {
            ViewUtils.removeFromParent(view);
        }
    }

    /** An overlay button: its image when it has one, else its text; null without either. */
    public static android.view.View createAdView(Context context, DataSourceProvider loader, BitmapCache spec) {
        if (spec == null) {
            return null;
        }
        if (spec.image != null) {
            return loader.load(context, spec.image);
        }
        if (spec.text == null) {
            return null;
        }
        android.widget.TextView label = new android.widget.TextView(context);
        label.setText(spec.text);
        label.setGravity(android.view.Gravity.CENTER);
        label.setTextColor(android.graphics.Color.WHITE);
        label.setBackgroundColor(android.graphics.Color.DKGRAY);
        return label;
    }

    /** A square element, its side the settings' part of the screen width for the orientation. */
    public static android.widget.FrameLayout.LayoutParams createLayoutParams(Orientation orientation, DisplaySettings settings, int width) {
        double ratio = orientation == Orientation.LANDSCAPE ? settings.landscapeRatio : settings.portraitRatio;
        int side = (int) (width * ratio);
        return new android.widget.FrameLayout.LayoutParams(side, side);
    }

    public static void setGravity(android.widget.FrameLayout.LayoutParams params, Position position) {
        int vertical;
        int horizontal;
        switch (position) {
            case TOP_LEFT: case TOP_CENTER: case TOP_RIGHT: vertical = android.view.Gravity.TOP; break;
            case BOTTOM_LEFT: case BOTTOM_CENTER: case BOTTOM_RIGHT: vertical = android.view.Gravity.BOTTOM; break;
            default: vertical = android.view.Gravity.CENTER_VERTICAL;
        }
        switch (position) {
            case TOP_LEFT: case MIDDLE_LEFT: case BOTTOM_LEFT: horizontal = android.view.Gravity.LEFT; break;
            case TOP_RIGHT: case MIDDLE_RIGHT: case BOTTOM_RIGHT: horizontal = android.view.Gravity.RIGHT; break;
            default: horizontal = android.view.Gravity.CENTER_HORIZONTAL;
        }
        params.gravity = vertical | horizontal;
    }

    /** Fades the view out after delay ms and then takes it off the overlay. */
    public static void fadeOutView(final android.view.View view, int delay) {
        view.animate().alpha(0f).setStartDelay(delay).withEndAction(new Runnable() {
            @Override
            public void run() {
                ViewUtils.removeFromParent(view);
                view.setAlpha(1f);
            }
        });
    }

    /** Shows a recorded overlay element again; a tap-revealed one fades out after the set time. */
    public static void fadeInView(java.util.Map<android.view.View, ElementDisplayType> views, android.view.View view,
                                  android.view.ViewGroup overlay, AdDisplayConfig config) {
        view.animate().cancel();
        view.setAlpha(1f);
        if (view.getParent() == null) {
            overlay.addView(view);
        }
        if (views.get(view) == ElementDisplayType.ON_TAP && config != null && config.fadeDuration != null) {
            fadeOutView(view, config.fadeDuration);
        }
    }
}
