/*
 * Stand-in for the Ad Generation (ADG) SDK's viewability watcher, which no registry serves: while
 * started, checks a view every second (ViewabilityCheck) and tells its listener when the view
 * comes into sight (at least half of it shown) or goes out of it.
 */
package com.socdm.d.adgeneration.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.ViewabilityCheck;

public class Viewability {
    public enum ViewableState {
        inView,
        outView,
        unmeasured
    }

    public interface ViewabilityListener {
        void onChange(boolean viewable);
    }

    public static final long INTERVAL_MS = 1000;

    public final View view;
    public final ViewabilityListener b;
    public ViewableState e = ViewableState.unmeasured;
    public final a checker = new a();

    public Viewability(View view, ViewabilityListener listener) {
        this.view = view;
        this.b = listener;
    }

    public void start() {
        checker.running = true;
        checker.handler.post(checker);
    }

    public void stop() {
        checker.running = false;
        checker.handler.removeCallbacks(checker);
    }

    /** Whether at least half of the view is on screen. */
    public static boolean a(Viewability viewability, View view) {
        Rect visible = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) visible.width() * visible.height() * 2 >= area;
    }

    /** The repeating check. */
    public class a implements Runnable {
        public final Viewability this$0 = Viewability.this;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public boolean running;

        public static boolean a(a checker) {
            return checker.running;
        }

        @Override
        public void run() {
            new ViewabilityCheck(this, view).run();
            if (running) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    }
}
