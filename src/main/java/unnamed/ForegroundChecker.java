/*
 * Checks the running-process list on each execute. If this app's process is not reported in the
 * foreground, it closes the host's fullscreen view; otherwise it reposts itself on the host's main
 * handler. The attempts counter lives on the instance across reposts, so one instance bounds its
 * own polling.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Re-checks up to 25 times, every 200 ms, whether the app process is in the foreground, and
 * closes the fullscreen view as soon as it is not.
 */
public class ForegroundChecker extends SafeRunnable
{
    public final SettingsModel host;
    public int attempts = 0;


    public ForegroundChecker(SettingsModel host)
    {
        this.host = host;
    }


    @Override
    public void execute()
    {
        // Post-increment: the check runs with attempts 0 through 25, 26 times in all. On the next
        // run it returns without reposting, which ends the loop without closing anything.
        if (this.attempts++ > 25)
        {
            return;
        }

        Context context = this.host.activity;
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();

        boolean inForeground = false;

        // getRunningAppProcesses may return null. In that case inForeground stays false and the
        // view is closed.
        if (processList != null)
        {
            String packageName = context.getPackageName();

            for (ActivityManager.RunningAppProcessInfo processInfo : processList)
            {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(packageName))
                {
                    inForeground = true;

                    break;
                }
            }
        }

        if (!inForeground)
        {
            this.host.closeFullscreen();
        }

        else
        {
            // The same instance is reposted, so the attempts count carries over.
            this.host.mainHandler.postDelayed(this, 200);
        }
    }
}
