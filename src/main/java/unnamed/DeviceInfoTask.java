/*
 * Starts a DeviceInfoLoader.Task for the held message, choosing how it is executed from the
 * configured SDK version. A RuntimeException during that start is logged as an error and disables
 * AdColony.
 */
package unnamed;

import android.os.AsyncTask;

public class DeviceInfoTask implements Runnable {
    public final DeviceConfig connectionInfo;
    public final AdMessage callback;

    public DeviceInfoTask(DeviceConfig config, AdMessage message) {
        this.connectionInfo = config;
        this.callback = message;
    }

    @Override
    public void run() {
        try {
            // Below 14, plain execute is used; from 14, executeOnExecutor with the thread pool
            // lets this task run alongside other AsyncTasks instead of waiting on the serial
            // default executor.
            if (this.connectionInfo.settings.getSdkVersion() < 14) {
                new DeviceInfoLoader.Task(this.callback, false).execute(new Void[0]);
            } else {
                new DeviceInfoLoader.Task(this.callback, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } catch (RuntimeException e) {
            LogLevel.log(LogLevel.ERROR_CONSOLE, "Error retrieving device info, disabling AdColony.");
            AdColonyWrapper.disable();
        }

    }
}
