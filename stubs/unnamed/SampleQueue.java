/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SampleQueue):
 * the audio samples read ahead of playback (samples) and those handed to the decoder (outputSamples). */
package unnamed;

import java.util.ArrayDeque;

public class SampleQueue {
    public final ArrayDeque<BufferTimestamp> samples = new ArrayDeque<>();
    public final ArrayDeque<BufferTimestamp> outputSamples = new ArrayDeque<>();
    public boolean endOfStream = false;
    public long lastTimestampUs = 0L;

    /** True once the stream has ended or samples have been read up to timeUs. */
    public boolean hasSamplesUntil(long timeUs) {
        return endOfStream || lastTimestampUs >= timeUs;
    }
}
