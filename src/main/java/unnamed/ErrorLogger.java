/*
 * Sends error reports in the background: send checks the settings flag, lazily starts one shared
 * HandlerThread and Handler, and posts a ReportSender carrying the given key-value map. logMessage
 * and logError build that map. All of this runs under lock, so the thread and the handler are
 * created only once.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ErrorLogger {
    public static HandlerThread thread = null;
    public static Handler handler = null;
    public static final Object lock = new Object();

    public static String getLoggerName() {
        return "com.five_corp.ad.m2";
    }

    public static void send(Map<String, String> args) {
        synchronized (lock) {
            // エラー送信が有効か
            AnalyticsTracker settings =
                    ((AdLoadManager) AdManagerSingleton.getInstance().sdk.dispatcher).settings;
            // Reports are also dropped while the settings have not been loaded yet.
            if (settings == null || !settings.errorReportEnabled) {
                return;
            }

            try {
                // ログを送信するためのスレッド。
                if (thread == null) {
                    thread = new HandlerThread(getLoggerName());
                    thread.start();
                }
                if (handler == null) {
                    handler = new Handler(thread.getLooper());
                }
                // ログを送信。
                handler.post(new ReportSender(args));
            } catch (Throwable ignored) {
            }
        }
    }

    public static void logMessage(String message) {
        Map<String, String> args = new HashMap<>();
        args.put("wa", message);
        send(args);
    }

    public static void reportError(Throwable throwable) {
        if (throwable != null) {
            logError(throwable);
        }
    }

    public static void logError(Throwable throwable) {
        Map<String, String> args = new HashMap<>();
        // Sends both the exception's toString and its full stack trace.
        args.put("err", throwable.toString());
        args.put("st", Log.getStackTraceString(throwable));
        send(args);
    }
}
