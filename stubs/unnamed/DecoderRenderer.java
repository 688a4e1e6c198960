/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.DecoderRenderer):
 * the audio output side of a Decoder; DecoderThread is the implementation. */
package unnamed;

import androidx.annotation.NonNull;

public interface DecoderRenderer {
    interface Listener {
        void onRendererError(@NonNull DecoderRenderer renderer, @NonNull DetailedError error);
    }
}
