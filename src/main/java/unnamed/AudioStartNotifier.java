/*
 * Runnable that looks up an ad record by the message's id field and, if the record has a listener,
 * reports that its audio has started.
 */
package unnamed;

public class AudioStartNotifier implements Runnable {
    public final AsyncResultForwarder manager;
    public final AdMessage json;

    public AudioStartNotifier(AsyncResultForwarder resultForwarder, AdMessage json) {
        this.manager = resultForwarder;
        this.json = json;
    }

    @Override
    public void run() {
        // An id with no entry in the map, or an entry without a listener, makes the run do
        // nothing.
        final AdInfo info = manager.source.infoMap.get(json.data.optString("id"));
        if (info != null) {
            final AdEventListener listener = info.listener;
            if (listener != null) {
                listener.onAudioStarted(info);
                return;
            }
        }
    }
}
