package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

// To monitor lifecycle events to activities within your application.
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ActivityHost host;

    public AppLifecycleCallbacks (ActivityHost host) {
        this.host = host;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (ActivityHost.getConfig(host).pendingLoad == false) {
            ActivityHost.getConfig(host).refresh(true);
        }

        ShapeFactory.setActivity (activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ShapeFactory.foreground = false;
        ActivityHost.getConfig(host).resumed = false;
        ActivityHost.getConfig(host).visible = true;
        ShapeFactory.getInstance().getSessionManager ().flush();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ShapeFactory.foreground = true;
        ShapeFactory.setActivity(activity);

        Context ctx = ShapeFactory.getCurrentContext();
        if (ctx != null && ActivityHost.getConfig(host).resumed
                && ctx instanceof ActivityState && !((ActivityState) ctx).finishing)
        {
            // ignore this event while the current ActivityState context is not finishing
            LogLevel.log (LogLevel.DEBUG, "Ignoring onActivityResumed");
            return;
        } // otherwise, continue forward with refresh
        LogLevel.log (LogLevel.DEBUG, "onActivityResumed() Activity Lifecycle Callback");

        ShapeFactory.setActivity (activity);

        if (ActivityHost.getPendingAd(host) != null)
        {
            ActivityHost.getPendingAd(host).createMessage(ActivityHost.getPendingAd(host).payload).send();
            ActivityHost.setPendingAd(host, null);
        }

        ActivityHost.setResumedFlag(host, false);
        ActivityHost.getConfig (host).resumed = true;
        ActivityHost.getConfig (host).visible = true;
        ActivityHost.getConfig (host).pendingStop = false;

        if (host.resumeLoadPending && !ActivityHost.getConfig (host).pendingLoad)
        {
            ActivityHost.getConfig (host).refresh(true);
        }

        AdPresenter presenter = ActivityHost.getAdPresenter(host);
        if (presenter.pendingEvent != null)
        {
            presenter.dispatch (presenter.pendingEvent);
            presenter.pendingEvent = null;
        }

        if (SdkContext.executors == null || SdkContext.executors.scheduler == null || SdkContext.executors.scheduler.isShutdown() || SdkContext.executors.scheduler.isTerminated())
        {
            AdColonyWrapper.start(activity, ActivityHost.getLaunchInfo(ShapeFactory.getInstance()));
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
