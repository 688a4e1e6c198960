/*
 * Looks up the ad whose id is carried in the event payload and tells that ad's listener its audio
 * stopped.
 */
package unnamed;

public class AudioStopNotifier implements Runnable {
    public final EventForwarder manager;
    public final AdMessage event;

    public AudioStopNotifier(EventForwarder instance, AdMessage message) {
        this.manager = instance;
        this.event = message;
    }

    @Override
    public void run() {
        // Nothing happens when the id has no entry in the target's infoMap or the entry has no
        // listener.
        AdInfo txInfo = this.manager.target.infoMap.get(this.event.payload.optString("id"));
        if (txInfo != null) {
            AdEventListener txListener = txInfo.listener;
            if (txListener != null) {
                txListener.onAudioStopped(txInfo);
            }
        }

    }
}
