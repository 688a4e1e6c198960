/*
 * Stand-in for the Ad Generation (ADG) SDK's mediation runner, which no registry serves: creates
 * the adapter named by the ad server's answer (a class of this package), starts it, gives up
 * after a timeout (MediationTimeoutTask) and, once an ad is shown, tells the listener when the
 * rotation time is reached (RotateTimeRunnable).
 */
package com.socdm.d.adgeneration.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import com.socdm.d.adgeneration.utils.LogUtils;

import unnamed.MediationTimeoutTask;
import unnamed.RotateTimeRunnable;

public class ADGNativeInterface {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final ADGNativeInterfaceListener listener;
    public ADGNativeInterfaceChild adapter;
    public boolean processing;
    public final long timeoutMs;
    public final int rotateSeconds;
    public b timeout;
    public a rotation;

    public ADGNativeInterface(Context context, String className, String adId, ViewGroup layout,
            int width, int height, int rotateSeconds, long timeoutMs, ADGNativeInterfaceListener listener) {
        this.listener = listener;
        this.timeoutMs = timeoutMs;
        this.rotateSeconds = rotateSeconds;
        try {
            adapter = (ADGNativeInterfaceChild) Class.forName(ADGNativeInterface.class.getPackage().getName() + "." + className)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            LogUtils.w("No mediation adapter " + className);
            return;
        }
        adapter.ct = context;
        adapter.adId = adId;
        adapter.layout = layout;
        adapter.width = width;
        adapter.height = height;
        adapter.listener = new Relay();
    }

    public boolean isProcessing() {
        return processing;
    }

    public static ADGNativeInterfaceChild f(ADGNativeInterface adgni) {
        return adgni.adapter;
    }

    /** Starts the adapter; false when there is none. */
    public boolean start() {
        if (adapter == null) {
            return false;
        }
        processing = true;
        timeout = new b();
        HANDLER.postDelayed(timeout.task, timeoutMs);
        adapter.loadProcess();
        return true;
    }

    public void stop() {
        processing = false;
        if (timeout != null) {
            timeout.cancel();
        }
        if (rotation != null) {
            rotation.cancel();
        }
        if (adapter != null) {
            adapter.stopProcess();
        }
    }

    /** Ends the run before passing the adapter's answer on. */
    class Relay extends ADGNativeInterfaceListener {
        void finished(boolean received) {
            processing = false;
            if (timeout != null) {
                timeout.cancel();
            }
            if (received && rotateSeconds > 0) {
                rotation = new a();
                HANDLER.postDelayed(rotation.task, rotateSeconds * 1000L);
            }
        }

        @Override
        public void onReceiveAd() {
            finished(true);
            listener.onReceiveAd();
        }

        @Override
        public void onReceiveAd(Object ad) {
            finished(true);
            listener.onReceiveAd(ad);
        }

        @Override
        public void onFailedToReceiveAd() {
            finished(false);
            listener.onFailedToReceiveAd();
        }

        @Override
        public void onClickAd() {
            listener.onClickAd();
        }
    }

    /** The rotation timer. */
    public class a {
        public final WeakReference<ADGNativeInterfaceListener> b = new WeakReference<>(listener);
        public final Runnable task = new RotateTimeRunnable(this);

        public void cancel() {
            HANDLER.removeCallbacks(task);
        }
    }

    /** The timeout. */
    public class b {
        public final WeakReference<ADGNativeInterface> b = new WeakReference<>(ADGNativeInterface.this);
        public final WeakReference<ADGNativeInterfaceListener> c = new WeakReference<>(listener);
        public final Runnable task = new MediationTimeoutTask(this);

        public void cancel() {
            HANDLER.removeCallbacks(task);
        }
    }
}
