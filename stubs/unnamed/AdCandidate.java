/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.AdCandidate): one ad of a response together with its disabled-until time, its
 * placement state, whether it may be played now and the cache sources of its files.
 */
package unnamed;

import java.util.List;

public class AdCandidate {
    public final AdResponse2 item;
    public final long timestamp;
    public final int state;
    public final boolean available;
    public final CacheSource primary;
    public final List<CacheSource> secondary;

    public AdCandidate(AdResponse2 item, long timestamp, int state, boolean available,
                       CacheSource primary, List<CacheSource> secondary) {
        this.item = item;
        this.timestamp = timestamp;
        this.state = state;
        this.available = available;
        this.primary = primary;
        this.secondary = secondary;
    }

    // How far this ad is ready to play (AdSelector keeps ENOUGH and COMPLETE): NEVER when it may
    // not be played, COMPLETE when its main file and all others are in the cache, ENOUGH when the
    // main file is, INSUFFICIENT otherwise.
    public CompletionLevel getCompletionLevel() {
        if (!available) {
            return CompletionLevel.NEVER;
        }
        if (primary == null || !primary.isStarted()) {
            return CompletionLevel.INSUFFICIENT;
        }
        for (CacheSource source : secondary) {
            if (!source.isStarted()) {
                return CompletionLevel.ENOUGH;
            }
        }
        return CompletionLevel.COMPLETE;
    }
}
