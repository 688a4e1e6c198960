/*
 * What one pass of the sample reader read from the bytes held: the samples of the first (video)
 * and the second (audio) track, in file order.
 */
package unnamed;

import java.util.List;

public final class ReadResult {
    public static final class Data {
        public final List<BufferTimestamp> firstTrack;
        public final List<BufferTimestamp> secondTrack;

        public Data(List<BufferTimestamp> firstTrack, List<BufferTimestamp> secondTrack) {
            this.firstTrack = firstTrack;
            this.secondTrack = secondTrack;
        }
    }
}
