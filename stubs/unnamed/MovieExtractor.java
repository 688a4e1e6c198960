/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.MovieExtractor):
 * reads the samples of a cached movie file for VideoPlayer through android.media.MediaExtractor, one
 * extractor per track, and reports the track formats to its listener. It reads only the local cache
 * file; a file that is missing or holds no video track fails prepare with an IOException. */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MovieExtractor implements Extractor {
    @NonNull
    public final DataSource logger;
    @NonNull
    public final CacheSource source;
    @NonNull
    public final PlayerConfig session;
    @NonNull
    public final MovieResourceCache assetCache;
    @NonNull
    public final Extractor.Listener listener;
    @NonNull
    public final Handler handler;
    @Nullable
    public MediaExtractor videoExtractor;
    @Nullable
    public MediaExtractor audioExtractor;
    public long lastVideoTimeUs;
    public long lastAudioTimeUs;

    public MovieExtractor(@NonNull DataSource logger, @NonNull CacheSource source, @NonNull PlayerConfig session,
                          @NonNull MovieResourceCache assetCache, @NonNull Extractor.Listener listener, @NonNull Looper looper) {
        this.logger = logger;
        this.source = source;
        this.session = session;
        this.assetCache = assetCache;
        this.listener = listener;
        this.handler = new Handler(looper);
    }

    /** Opens the cached file and reports its formats and that video samples can be read. */
    public void prepare() throws IOException {
        release();
        File file = source.cache.fiveCache.storage.getFile(source.path);
        if (!file.exists()) {
            throw new IOException("movie not cached: " + file.getAbsolutePath());
        }
        try {
            MediaFormat videoFormat = null;
            MediaFormat audioFormat = null;
            long durationUs = 0L;
            MediaExtractor probe = new MediaExtractor();
            probe.setDataSource(file.getAbsolutePath());
            int videoTrack = -1;
            int audioTrack = -1;
            for (int i = 0; i < probe.getTrackCount(); i++) {
                MediaFormat format = probe.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (videoTrack < 0 && mime.startsWith("video/")) {
                    videoTrack = i;
                    videoFormat = format;
                } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                    audioTrack = i;
                    audioFormat = format;
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
            if (videoTrack < 0) {
                probe.release();
                throw new IOException("no video track: " + file.getAbsolutePath());
            }
            probe.selectTrack(videoTrack);
            videoExtractor = probe;
            if (audioTrack >= 0) {
                audioExtractor = new MediaExtractor();
                audioExtractor.setDataSource(file.getAbsolutePath());
                audioExtractor.selectTrack(audioTrack);
            }
            listener.onFormatChanged((int) (durationUs / 1000L), videoFormat, audioFormat);
            listener.onSeekComplete();
        } catch (IOException e) {
            release();
            throw e;
        }
    }

    @Nullable
    public BufferTimestamp readVideo() {
        BufferTimestamp sample = read(videoExtractor, lastVideoTimeUs);
        if (sample != null) {
            lastVideoTimeUs = sample.presentationTimeUs;
        }
        return sample;
    }

    @Nullable
    public BufferTimestamp readAudio() {
        BufferTimestamp sample = read(audioExtractor, lastAudioTimeUs);
        if (sample != null) {
            lastAudioTimeUs = sample.presentationTimeUs;
        }
        return sample;
    }

    @Nullable
    public static BufferTimestamp read(@Nullable MediaExtractor extractor, long lastTimeUs) {
        if (extractor == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        int size = extractor.readSampleData(buffer, 0);
        if (size < 0) {
            return new BufferTimestamp(new byte[0], 0, 0, lastTimeUs, 0, true);
        }
        byte[] data = new byte[size];
        buffer.get(data, 0, size);
        BufferTimestamp sample = new BufferTimestamp(data, 0, size, extractor.getSampleTime(), extractor.getSampleFlags(), false);
        extractor.advance();
        return sample;
    }

    public void release() {
        if (videoExtractor != null) {
            videoExtractor.release();
            videoExtractor = null;
        }
        if (audioExtractor != null) {
            audioExtractor.release();
            audioExtractor = null;
        }
        lastVideoTimeUs = 0L;
        lastAudioTimeUs = 0L;
    }
}
