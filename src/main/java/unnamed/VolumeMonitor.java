/*
 * Ties a broadcast-driven active/inactive signal to ImpressionTracker flushing, and watches system
 * settings for volume changes. start hooks this object into BroadcastStateMonitor, schedules a
 * flush unless the monitor is paused, seeds the observer's volume and registers it for
 * Settings.System changes. stop undoes each of those steps. In between, onStateChanged switches
 * flushing on and off. Both start and stop dereference settingsObserver, so it must be assigned
 * before either is called.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.provider.Settings;

public class VolumeMonitor implements VolumeTarget, BroadcastStateMonitor.Listener {
   public static VolumeMonitor instance;
   public VolumeObserver settingsObserver;
   public EventRegistry sessionRegistry;
   public float volume = 0.0F;
   public final EngineFactory bridge;
   public final StateStore store;

   /**
    * Lazily builds the shared instance on the first call with a fresh StateStore and
    * EngineFactory; later calls return that same object.
    */
   public static VolumeMonitor getInstance() {
      if (instance == null) {
         StateStore stateStore = new StateStore();
         EngineFactory factory = new EngineFactory();
         instance = new VolumeMonitor(factory, stateStore);
      }

      return instance;
   }

   public void onStateChanged(boolean active) {
      if (active) {
         ImpressionTracker.instance.scheduleFlush();
      } else {
         ImpressionTracker.instance.cancelFlush();
      }

   }

   public void start() {
      BroadcastStateMonitor monitor = BroadcastStateMonitor.instance;
      monitor.listener = this;
      monitor.register();
      // paused is read after register, so the first flush decision follows the monitor's state at
      // start; later changes arrive through onStateChanged.
      if (!BroadcastStateMonitor.instance.paused) {
         ImpressionTracker.instance.scheduleFlush();
      }

      VolumeObserver observer = this.settingsObserver;
      // Takes the current ratio and announces it once, because the content observer only reacts to
      // changes made after registration.
      observer.volume = observer.currentVolumeRatio();
      observer.notifyVolumeChanged();
      // Passing true also matches descendant URIs, so a change to any single setting under
      // Settings.System reaches the observer.
      observer.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
   }

   public void stop() {
      ImpressionTracker tracker = ImpressionTracker.instance;
      tracker.cancelFlush();
      tracker.listeners.clear();
      ImpressionTracker.mainHandler.post(new LoadTask(tracker));
      BroadcastStateMonitor monitor = BroadcastStateMonitor.instance;
      Context context = monitor.context;
      if (context != null) {
         BroadcastReceiver receiver = monitor.receiver;
         // The receiver is nulled after unregistering, so a repeated stop skips this block instead
         // of unregistering it again.
         if (receiver != null) {
            context.unregisterReceiver(receiver);
            monitor.receiver = null;
         }
      }

      // Resets the monitor's flags and detaches this listener so that a later start begins from a
      // clean state.
      monitor.started = false;
      monitor.paused = false;
      monitor.listener = null;
      VolumeObserver observer = this.settingsObserver;
      observer.context.getContentResolver().unregisterContentObserver(observer);
   }

   public VolumeMonitor(EngineFactory bridge, StateStore store) {
      this.bridge = bridge;
      this.store = store;
   }
}
