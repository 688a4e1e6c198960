/*
 * Stand-in for the NIFCLOUD mbaas SDK's user find callback, which no registry serves: the type
 * DelegatingDispatcher implements. Also holds the AdColony fragments' string helpers (the SHA-1
 * digest of a text, generated UUIDs and a named file's path), their toast, and the ad container's
 * hand-over of work to the main thread, the media volume and the ad web view's size, which they
 * name under this type.
 */
package unnamed;

public interface Dispatcher extends UsersCallback {
    /** The SHA-1 digest of the text's UTF-8 bytes, as lower-case hex. */
    static String sha1(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-1")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** The AdColony SDK's background executor. */
    java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** The AdColony SDK's post of a task to the main thread. */
    static void post(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    static void dispatch(Runnable task) {
        post(task);
    }

    /** Starts the activity from the AdColony controller's activity. */
    static void startActivity(android.content.Intent intent) {
        android.app.Activity activity = Delegate.instance.activity;
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /** The app's version name, as the AdColony controller's activity knows it; "" without one. */
    static String getAppVersion() {
        android.app.Activity activity = Delegate.instance.activity;
        try {
            return activity == null ? "" : activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The given number of random UUIDs. */
    static org.json.JSONArray generate(int number) {
        org.json.JSONArray uuids = new org.json.JSONArray();
        for (int i = 0; i < number; i++) {
            uuids.put(java.util.UUID.randomUUID().toString());
        }
        return uuids;
    }

    /** Shows the text as a toast on the AdColony controller's activity, on the main thread. */
    static void showToast(final String text, final int duration) {
        post(new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(Delegate.instance.activity, text, duration).show();
            }
        });
    }

    /**
     * The path of the named file in the SDK's storage (the app's files folder), as the ad page
     * names the files it shows (NameResultHandler replies it); "" without the controller's activity.
     */
    static String resolveName(String name) {
        android.content.Context context = ColorUtils.getContext();
        return context == null ? "" : new java.io.File(context.getFilesDir(), name).getAbsolutePath();
    }

    static void execute(Runnable task) {
        post(task);
    }

    static android.media.AudioManager getAudioManager(android.content.Context context) {
        return (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
    }

    /** The media volume as a share of its maximum (0 to 1); 0 without an audio manager. */
    static double getVolumeLevel(android.media.AudioManager audio) {
        if (audio == null || audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC) == 0) {
            return 0;
        }
        return (double) audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC)
                / audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
    }

    /** The ad web view's size on screen; 0 without one. */
    static int getBridgeWidth(MraidBridge bridge) {
        return bridge == null ? 0 : bridge.getWidth();
    }

    static int getBridgeHeight(MraidBridge bridge) {
        return bridge == null ? 0 : bridge.getHeight();
    }
}
