/*
 * Walks the playback requests and rolls back unfinished movie requests that were marked ready, so
 * they have to be prepared again.
 */
package unnamed;

import java.util.List;

public class MovieResetter {
    public List<PlaybackRequest> items;

    public void resetPendingMovies() {
        for (PlaybackRequest request : items) {
            if (!request.finished) {
                final ModuleConfig sink = request.sink;
                if (sink.format == AdFormat.MOVIE && request.ready) {
                    // Requests in succession mode also lose their end time; requests in other
                    // modes keep it.
                    if (sink.positionMode == PositionMode.SUCCESSION) {
                        request.endTime = 0;
                    }
                    request.ready = false;
                }
            }
        }
    }

    public MovieResetter(List<PlaybackRequest> items) {
        this.items = items;
    }
}
