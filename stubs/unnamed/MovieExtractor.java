/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.MovieExtractor):
 * reads the samples of a cached movie file for VideoPlayer. It parses the file with the SDK's own MP4
 * parser (ListAdapter, SampleReader), turns the H.264 and AAC sample entries into MediaFormats as
 * MediaLoader.parseMetadata does, and reports them to its listener. It reads only the local cache
 * file, whole; a file that is missing, has no movie box or no video track fails prepare with an
 * IOException. A partial-cache movie that is not wholly cached gets a worker in its download group
 * (RestOfMovie, the part of the SDK's ReadSink that wants the bytes past the threshold), and is read
 * once its download has ended or failed, waiting at most CACHE_WAIT_MS. */
package unnamed;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;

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
    public final ArrayDeque<BufferTimestamp> videoSamples = new ArrayDeque<>();
    public final ArrayDeque<BufferTimestamp> audioSamples = new ArrayDeque<>();
    public boolean hasAudio;
    public long lastVideoTimeUs;
    public long lastAudioTimeUs;
    /** The worker that downloads the rest of the movie being played, or null. */
    @Nullable
    public RestOfMovie rest;

    public static final long CACHE_WAIT_MS = 10000L;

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
        if (session.request.partialCache != null && !source.isStarted()) {
            rest = new RestOfMovie(assetCache, session.request.primaryDownload, source);
            assetCache.handler.post(rest);
        }
        for (long waited = 0; rest != null && !rest.ended() && waited < CACHE_WAIT_MS; waited += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        File file = source.cache.fiveCache.storage.getFile(source.path);
        if (!file.exists()) {
            throw new IOException("movie not cached: " + file.getAbsolutePath());
        }
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        ByteBufferChain chain = new ByteBufferChain(0);
        chain.chunks.addLast(new ByteBufferChain.Chunk(bytes, 0, bytes.length, 0));
        chain.limit = bytes.length;
        ListAdapter.MovieBox movie = null;
        try {
            while (movie == null && chain.position + 8 <= chain.limit) {
                long size = Integer.toUnsignedLong(chain.readInt());
                byte[] type = new byte[4];
                chain.read(type);
                if (Arrays.equals(type, ListAdapter.BoxChildren.typeOf(ListAdapter.MovieBox.class))) {
                    movie = (ListAdapter.MovieBox) ListAdapter.parseBox(chain, size, type, null, 8, logger);
                } else {
                    chain.position += (int) size - 8;
                }
            }
        } catch (ListAdapter.ParseException e) {
            throw new IOException(e.getMessage(), e);
        }
        if (movie == null) {
            throw new IOException("no movie box: " + file.getAbsolutePath());
        }
        ListAdapter.MovieHeaderBox header = SampleReader.findChildOfType(movie, ListAdapter.MovieHeaderBox.class);
        SampleReader reader = new SampleReader(logger);
        MediaFormat videoFormat = null;
        MediaFormat audioFormat = null;
        for (ListAdapter.BoxChildren child : movie.children) {
            ListAdapter.MediaBox media = child instanceof ListAdapter.TrackBox
                    ? SampleReader.findChildOfType(child, ListAdapter.MediaBox.class) : null;
            ListAdapter.HandlerBox handler = media == null ? null : SampleReader.findChildOfType(media, ListAdapter.HandlerBox.class);
            ListAdapter.MediaHeaderBox mediaHeader = media == null ? null : SampleReader.findChildOfType(media, ListAdapter.MediaHeaderBox.class);
            ListAdapter.MediaInformationBox info = media == null ? null : SampleReader.findChildOfType(media, ListAdapter.MediaInformationBox.class);
            ListAdapter.SampleTableBox table = info == null ? null : SampleReader.findChildOfType(info, ListAdapter.SampleTableBox.class);
            ListAdapter.SampleDescriptionBox entries = table == null ? null : SampleReader.findChildOfType(table, ListAdapter.SampleDescriptionBox.class);
            if (handler == null || mediaHeader == null || entries == null) {
                continue;
            }
            if (videoFormat == null && Arrays.equals(handler.handlerType, "vide".getBytes())) {
                ListAdapter.AvcSampleEntry entry = SampleReader.findChildOfType(entries, ListAdapter.AvcSampleEntry.class);
                ListAdapter.AvcConfigurationBox avc = entry == null ? null : SampleReader.findChildOfType(entry, ListAdapter.AvcConfigurationBox.class);
                if (avc == null || avc.sequenceParameterSets.length == 0 || avc.pictureParameterSets.length == 0) {
                    continue;
                }
                videoFormat = MediaFormat.createVideoFormat("video/avc", entry.width, entry.height);
                videoFormat.setByteBuffer("csd-0", withStartCode(avc.sequenceParameterSets[0]));
                videoFormat.setByteBuffer("csd-1", withStartCode(avc.pictureParameterSets[0]));
                reader.primaryTable = new SampleReader.SampleTable(mediaHeader.timescale, table, logger);
            } else if (audioFormat == null && Arrays.equals(handler.handlerType, "soun".getBytes())) {
                ListAdapter.Mp4aSampleEntry entry = SampleReader.findChildOfType(entries, ListAdapter.Mp4aSampleEntry.class);
                ListAdapter.EsdsBox esds = entry == null ? null : SampleReader.findChildOfType(entry, ListAdapter.EsdsBox.class);
                if (esds == null || esds.decoderSpecificInfo == null) {
                    continue;
                }
                audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", entry.sampleRate, entry.channelCount);
                audioFormat.setByteBuffer("csd-0", ByteBuffer.wrap(esds.decoderSpecificInfo));
                reader.secondaryReader = new SecondaryTable(entry.sampleRate, entry.channelCount, ByteBuffer.wrap(esds.decoderSpecificInfo));
                reader.secondaryTable = new SampleReader.SampleTable(mediaHeader.timescale, table, logger);
            }
        }
        if (videoFormat == null) {
            throw new IOException("no video track: " + file.getAbsolutePath());
        }
        Result<ReadResult.Data> samples = reader.readSamples(chain);
        if (!samples.succeeded) {
            throw new IOException(samples.error.code.name());
        }
        videoSamples.addAll(samples.value.firstTrack);
        audioSamples.addAll(samples.value.secondTrack);
        hasAudio = audioFormat != null;
        long durationMs = header == null || header.timescale == 0 ? 0 : header.duration * 1000L / header.timescale;
        listener.onFormatChanged((int) durationMs, videoFormat, audioFormat);
        listener.onSeekComplete();
    }

    static ByteBuffer withStartCode(byte[] parameterSet) {
        ByteBuffer buffer = ByteBuffer.allocate(parameterSet.length + 4);
        buffer.put(new byte[] {0, 0, 0, 1}).put(parameterSet);
        buffer.rewind();
        return buffer;
    }

    @Nullable
    public BufferTimestamp readVideo() {
        BufferTimestamp sample = read(videoSamples, true, lastVideoTimeUs);
        if (sample != null) {
            lastVideoTimeUs = sample.presentationTimeUs;
        }
        return sample;
    }

    @Nullable
    public BufferTimestamp readAudio() {
        BufferTimestamp sample = read(audioSamples, hasAudio, lastAudioTimeUs);
        if (sample != null) {
            lastAudioTimeUs = sample.presentationTimeUs;
        }
        return sample;
    }

    /** The next sample of a track; past its last one, an end-of-stream sample. */
    @Nullable
    public static BufferTimestamp read(ArrayDeque<BufferTimestamp> samples, boolean opened, long lastTimeUs) {
        if (!opened) {
            return null;
        }
        BufferTimestamp sample = samples.pollFirst();
        return sample != null ? sample : new BufferTimestamp(new byte[0], 0, 0, lastTimeUs, 0, true);
    }

    public void release() {
        if (rest != null) {
            rest.wanted = false;
            rest = null;
        }
        videoSamples.clear();
        audioSamples.clear();
        hasAudio = false;
        lastVideoTimeUs = 0L;
        lastAudioTimeUs = 0L;
    }

    /**
     * Posted on the movie cache's handler: joins the movie's download group, which then downloads
     * the rest of the movie, chunk by chunk, while the movie is wanted.
     */
    public static class RestOfMovie implements DownloadWorker, Runnable {
        @NonNull
        public final MovieResourceCache cache;
        @NonNull
        public final DownloadConfig config;
        @NonNull
        public final CacheSource source;
        public volatile boolean wanted = true;
        public volatile boolean refused;
        @Nullable
        public volatile DownloadWorkerGroup group;
        @Nullable
        public DownloadWorkerGroup joined;

        public RestOfMovie(@NonNull MovieResourceCache cache, @NonNull DownloadConfig config, @NonNull CacheSource source) {
            this.cache = cache;
            this.config = config;
            this.source = source;
        }

        @Override
        public void run() {
            Result<Boolean> result = cache.startDownload(config, source, this);
            boolean started = result.succeeded && result.value;
            if (started) {
                MovieResourceCache.resetAndPause(cache);
            }
            group = joined;
            refused = !started;
        }

        /** Whether the movie is cached to its end, or its download can't go on. */
        public boolean ended() {
            DownloadWorkerGroup group = this.group;
            return refused || source.isStarted() || (group != null && group.isFailed());
        }

        @Override
        public void feed(byte[] data, int offset, int length, int syncHint) {
        }

        @Override
        public boolean isSupported(int offset) {
            return wanted;
        }

        @Override
        public void prepare(int expectedSize, boolean allowConcurrent, @NonNull ProgressBridge progress, boolean fallbackToSingle) {
            joined = ((WorkerBridge) progress).group;
        }

        @Override
        public void pause() {
        }

        /** A partial-cache movie is downloaded in chunks. */
        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public boolean isReady() {
            return wanted;
        }

        @Override
        public void stop() {
        }

        @NonNull
        @Override
        public Priority getInfo() {
            return Priority.PLAYING;
        }
    }
}
