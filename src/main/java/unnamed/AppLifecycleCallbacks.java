/*
 * Keeps the host Delegate's config flags and ShapeFactory's current activity and foreground flag
 * in step with the activity lifecycle. Creating an activity triggers a refresh unless a load is
 * already pending. Pausing clears the resumed flag and flushes the session manager. Resuming sends
 * any pending ad message, re-arms the config flags and dispatches any pending presenter event. It
 * also restarts the SDK when the scheduler is missing or shut down. Save-state, start, stop and
 * destroy events do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

// To monitor lifecycle events to activities within your application.
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Delegate host;

    public AppLifecycleCallbacks (Delegate host) {
        this.host = host;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Refresh only when no load is in flight, so recreating an activity does not start a
        // second load.
        if (Delegate.getConfig(host).pendingLoad == false) {
            Delegate.getConfig(host).refresh(true);
        }

        ShapeFactory.setActivity (activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing marks the app as background and not resumed but leaves visible true; the session
        // manager is flushed before the app may be stopped.
        ShapeFactory.foreground = false;
        Delegate.getConfig(host).resumed = false;
        Delegate.getConfig(host).visible = true;
        ShapeFactory.getInstance().getSessionManager ().flush();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ShapeFactory.foreground = true;
        ShapeFactory.setActivity(activity);

        Context ctx = ShapeFactory.getCurrentContext();
        // The early return keeps a resume from an ActivityState screen that is still running from
        // repeating the refresh and dispatch steps below.
        if (ctx != null && Delegate.getConfig(host).resumed
                && ctx instanceof ActivityState && !((ActivityState) ctx).finishing)
        {
            // ignore this event while the current ActivityState context is not finishing
            LogLevel.log (LogLevel.DEBUG, "Ignoring onActivityResumed");
            return;
        } // otherwise, continue forward with refresh
        LogLevel.log (LogLevel.DEBUG, "onActivityResumed() Activity Lifecycle Callback");

        ShapeFactory.setActivity (activity);

        // The pending ad message is sent once and then cleared, so a later resume does not send it
        // again.
        if (Delegate.getPendingAd(host) != null)
        {
            Delegate.getPendingAd(host).createMessage(Delegate.getPendingAd(host).payload).send();
            Delegate.setPendingAd(host, null);
        }

        Delegate.setResumedFlag(host, false);
        Delegate.getConfig (host).resumed = true;
        Delegate.getConfig (host).visible = true;
        Delegate.getConfig (host).pendingStop = false;

        // Refresh here only if a resume-time load was requested and nothing is already loading.
        if (host.resumeLoadPending && !Delegate.getConfig (host).pendingLoad)
        {
            Delegate.getConfig (host).refresh(true);
        }

        AdPresenter presenter = Delegate.getAdPresenter(host);
        if (presenter.pendingEvent != null)
        {
            presenter.dispatch (presenter.pendingEvent);
            presenter.pendingEvent = null;
        }

        // Restart the SDK whenever the executors or their scheduler are absent, shut down or
        // terminated, so background work can run again.
        if (SdkContext.executors == null || SdkContext.executors.scheduler == null || SdkContext.executors.scheduler.isShutdown() || SdkContext.executors.scheduler.isTerminated())
        {
            AdColonyWrapper.start(activity, Delegate.getLaunchInfo(ShapeFactory.getInstance()));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
