/*
 * Runnable that builds a File from the message payload's filepath string, reports it to the
 * owner's dispatcher and then calls finish on that dispatcher. Both calls run even when the key is
 * absent.
 */
package unnamed;

import java.io.File;

public class FileDownloadTask implements Runnable {

    public final CallbackForwarder owner;
    public final AdMessage event;

    public FileDownloadTask(CallbackForwarder forwarder, AdMessage response) {
        this.owner = forwarder;
        this.event = response;
    }

    @Override
    public void run() {
        File file = new File(this.event.payload.optString("filepath"));
        owner.dispatcher.onFileLoaded(this.event, file);
        owner.dispatcher.finish();
    }
}
