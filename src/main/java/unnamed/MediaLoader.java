/*
 * Loads a partially cached MP4 stream in steps that share the nullable `state` holder, so `state`
 * must be set before any method other than the posting ones runs. startLoad creates a fresh
 * ByteChain and ReadSink and seeks. parseMetadata walks MP4 boxes until the movie box is parsed
 * and reports formats. drainSource then reads samples into two separately locked queues that
 * consumers poll. Callbacks from the reading side are wrapped in tasks and posted to `handler`;
 * flush and error tasks jump to the front of its queue. The poll methods return nothing until the
 * state reaches RECEIVED_METADATA.
 */
package unnamed;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementation of CodecListener using a handler.
 */
public class MediaLoader implements TagInterface.Marker, CodecListener {
    @NonNull
    public final DataSource dataSource;
    /**
     * Handed, with parser and allocator, to every new ReadSink that startLoad creates.
     */
    @NonNull
    public final CacheSource extractor;
    @NonNull
    public final PlayerConfig parser;
    @NonNull
    public final MovieResourceCache allocator;
    @NonNull
    public final Looper looper;
    /**
     * Always cast to MoviePlayerController when used: for onBuffering, onSeekComplete and
     * onFormatChanged, and for its own handler when failWith reports errors.
     */
    @NonNull
    public final Callback listener;

    /**
     * While null, refill requests, read data, flushes and errors are dropped without any signal to
     * the caller.
     */
    @Nullable
    public Handler handler;

    public MediaLoader(@NonNull DataSource dataSource, @NonNull CacheSource extractor,
                @NonNull PlayerConfig parser, @NonNull MovieResourceCache allocator,
                @NonNull Callback listener, @NonNull Looper looper) {
        this.dataSource = dataSource;
        this.extractor = extractor;
        this.parser = parser;
        this.allocator = allocator;
        this.listener = listener;
        this.looper = looper;
    }

    /**
     * Dereferenced without a null check by the queue, poll and drain methods, so it must be
     * assigned before any of them run.
     */
    @Nullable
    public MediaLoadHolder state;

    /**
     * Posts a refill request to the handler, if there is one.
     */
    @Override
    public void requestRefill() {
        // The task is built even when there is no handler; it only runs once MainThreadTask is
        // executed by the handler.
        ViewBinder runnable = new ViewBinder(this);
        if (handler != null) {
            try {
                // Any IllegalStateException from posting is swallowed, so the refill request is
                // lost rather than propagated to the caller.
                handler.post(new MainThreadTask(this, runnable));
            } catch (IllegalStateException e) {
                // The request is dropped.
            }
        }
    }

    /**
     * Posts data read from a TagInterface to the handler, if there is one.
     */
    @Override
    public void onReadData(@NonNull TagInterface source, @NonNull byte[] data, int dataStart, int dataEnd,
              int readStart) {
        // The constructor takes dataEnd before dataStart, unlike this method's own parameter
        // order.
        DataChunkHandler h = new DataChunkHandler(
                this, source, dataEnd, dataStart, readStart, data);
        if (handler != null) {
            try {
                handler.post(new MainThreadTask(this, h));
            } catch (IllegalStateException e) {
                // The data is dropped.
            }
        }
    }

    /**
     * Appends frames to the queue guarded by eventLock and notifies the listener
     * when the queue stops being empty.
     * @param amps the frames to append.
     * @return     true when the queue holds more than 50 frames.
     */
    public final boolean addAudioFrames(@NonNull List<BufferTimestamp> amps) {
        int length; // length of the queue after adding the frames.
        int prevSize; // length of the queue before adding the frames.
        boolean failed = false; // set when the queue holds too many frames.
        boolean becameReady = false; // if the queue was empty before.
        // Only eventLock guards pendingEvents, so the video queue under metadataLock never waits
        // on this block.
        synchronized (state.eventLock) {
            prevSize = state.pendingEvents.size();
            length = prevSize + amps.size();
            // Notifies only on the empty to non-empty transition: 0 queued plus 3 new gives 3, so
            // onBuffering fires; 2 queued plus 3 does not; an empty list on an empty queue stays 0
            // and does not.
            if (prevSize < 1 && length >= 1) {
                becameReady = true;
            }
            // The limit is only reported, never enforced: with 48 queued and 5 added, all 5 are
            // still appended and the result is true (53 > 50).
            if (length > 50) {
                failed = true;
            }
            for (BufferTimestamp a : amps) {
                state.pendingEvents.addLast(a);
            }
            if (!state.pendingEvents.isEmpty()) {
                boolean isKeyFrame = state.pendingEvents.peekLast().keyFrame;
            }
        }
        // The callback runs after the synchronized block, so eventLock is not held while the
        // listener runs.
        if (becameReady) {
            ((MoviePlayerController) listener).onBuffering();
        }
        return failed;
    }

    /** Returns the next frame queued by addAudioFrames, if any.
     * @return either a frame or null.
     */
    @Nullable
    public BufferTimestamp pollAudioFrame() {
        // Do not return if the metadata hasn't been received yet.
        if (state.state != MediaLoadHolder.LoadState.RECEIVED_METADATA) {
            // Before metadata arrives, any frames already queued stay in place and reading is not
            // resumed.
            return null;
        }
        BufferTimestamp sample = null; // the next frame.
        boolean requiresStart = false; // if reading needs to be resumed.
        // The frame is removed and the remaining size is checked under the same lock, so the
        // refill decision matches the queue left behind.
        synchronized (state.eventLock) {
            if (!state.pendingEvents.isEmpty()) {
                sample = state.pendingEvents.pollFirst();
            }
            // Check if we need a refill to keep enough frames queued.
            if (state.pendingEvents.size() < 1000 / 30 / 10) {
                // Integer division gives 1000 / 30 = 33 and 33 / 10 = 3, so reading resumes
                // whenever fewer than 3 frames remain after this poll, including when the queue
                // was already empty.
                requiresStart = true;
            }
        }
        // resumeReading is called outside the lock; state.source is whatever ReadSink startLoad
        // last created.
        if (requiresStart) ((ReadSink) state.source).resumeReading();
        // Null when the queue was empty, even though a resume may just have been requested.
        return sample;
    }


    /**
     * Appends frames to the queue guarded by metadataLock and notifies the listener
     * when the queue stops being empty.
     * @param amps the frames to append.
     * @return     true when the queue holds more than 50 frames.
     */
    public final boolean addVideoFrames(@NonNull List<BufferTimestamp> amps) {
        int length; // length of the queue after adding the frames.
        int prevSize; // length of the queue before adding the frames.
        boolean failed = false; // set when the queue holds too many frames.
        boolean becameReady = false; // if the queue was empty before.
        // A separate lock and queue from the audio side; the size rules match addAudioFrames:
        // transition from empty notifies, and more than 50 returns true.
        synchronized (state.metadataLock) {
            prevSize = state.pendingMetadata.size();
            length = prevSize + amps.size();
            if (prevSize < 1 && length >= 1) {
                becameReady = true;
            }
            if (length > 50) {
                failed = true;
            }
            for (BufferTimestamp a : amps) {
                state.pendingMetadata.addLast(a);
            }
            if (!state.pendingMetadata.isEmpty()) {
                boolean isKeyFrame = state.pendingMetadata.peekLast().keyFrame;
            }
        }
        // Empty to non-empty here notifies onSeekComplete rather than onBuffering.
        if (becameReady) {
            ((MoviePlayerController) listener).onSeekComplete();
        }
        return failed;
    }

    /** Returns the next frame queued by addVideoFrames, if any.
     * @return null or the next frame.
     */
    @Nullable
    public BufferTimestamp pollVideoFrame() {
        // Do not return a frame before the metadata has been received.
        if (state.state != MediaLoadHolder.LoadState.RECEIVED_METADATA) {
            return null;
        }
        BufferTimestamp frame = null; // The next frame.
        boolean requiresStart = false; // if reading needs to be resumed.
        // Uses the same threshold of 3 remaining frames as pollAudioFrame, but checks the
        // metadataLock queue.
        synchronized (state.metadataLock) {
            if (!state.pendingMetadata.isEmpty()) {
                frame = state.pendingMetadata.pollFirst();
            }
            // Check if we need a refill.
            if (state.pendingMetadata.size() < 1000 / 30 / 10) {
                requiresStart = true;
            }
        }
        if (requiresStart) ((ReadSink) state.source).resumeReading();
        return frame;
    }

    /**
     * Reads samples from the loaded bytes and queues them.
     * A failed read puts the state into error. Frames of the second track are only
     * queued when an audio format exists. Reading is paused once the queues are full.
     */
    public final void drainSource(MediaLoadHolder state) {
        // Try reading samples.
        Result result = ((MovieBoxParser) state.config).readSamples(state.media);
        // On a failed read nothing is queued and reading is neither paused nor resumed; failWith
        // reports the error only once.
        if (!result.succeeded) {
            failWith(state, result.error);
            return;
        }
        ReadResult.Samples samples = (ReadResult.Samples) result.value;
        // The first track is always queued; its overflow flag seeds the pause decision.
        boolean wantStop = addAudioFrames(samples.firstTrack);
        if (state.ready) {
            // A compound &= always evaluates its right side, so second-track frames are still
            // queued. Reading pauses only when both queues exceed 50: first 55 (true) and second
            // 20 (false) gives false, so reading continues. When state.ready is false, the first
            // track alone decides.
            wantStop &= addVideoFrames(samples.secondTrack);
        }
        if (wantStop) {
            ((ReadSink) state.source).pauseReading();
        }
    }

    /**
     * Parses the movie box from the loaded bytes. Once it and its track boxes have been
     * read, reports the duration and the media formats to the listener.
     * @param state the load state holder.
     */
    public final void parseMetadata(MediaLoadHolder state) {
        // state.config is later also cast to MediaFormatParser, so the same object must be both
        // types.
        MovieBoxParser boxParser = (MovieBoxParser) state.config;
        boolean metadataReady;
        // Once parsed, the walk is skipped and formats are reported again, so every later call
        // repeats onFormatChanged and resets the state to RECEIVED_METADATA.
        if (!boxParser.parsed) {
            // The reader is kept across calls, so a walk that ran out of bytes resumes in the same
            // state on the next call. It is cleared only after a successful fill.
            if (boxParser.boxReader == null) {
                boxParser.boxReader = new Mp4.BoxReader(state.media, boxParser.logger);
            }
            Mp4.BoxReader reader = boxParser.boxReader;
            if (reader.movieBox == null) {
                // Walk the boxes until the movie box is parsed or more data is needed.
                readLoop:
                while (true) {
                    // A state machine runs BeforeBox, AfterSize, AfterType, AfterExtendedSze,
                    // InBox, then back to BeforeBox. Every state leaves the loop without advancing
                    // when the chain lacks bytes, so the next call retries that same step.
                    ByteChain chain = reader.buffer;
                    switch (reader.state) {
                        case BeforeBox:
                            // headerSize counts header bytes consumed for the current box: 8
                            // normally, plus 8 for a 64-bit size and 16 for a uuid user type.
                            reader.headerSize = 0L;
                            if (chain.end < chain.position + 4) {
                                break readLoop;
                            }
                            // The 32-bit size is read as unsigned; 0 and 1 are handled as special
                            // values in AfterType.
                            reader.boxSize = Mp4.toUnsigned(chain.readInt());
                            reader.state = Mp4.BoxReader.State.AfterSize;
                            reader.headerSize += 4L;
                            break;
                        case AfterSize:
                            if (chain.end < chain.position + 4) {
                                break readLoop;
                            }
                            chain.read(reader.boxType);
                            reader.state = Mp4.BoxReader.State.AfterType;
                            reader.headerSize += 4L;
                            break;
                        case AfterType:
                            // A size of 0 advances the state and ends this call's walk. The next
                            // call reaches InBox, where 0 is below headerSize, so the invalid size
                            // is logged.
                            if (reader.boxSize == 0L) {
                                reader.state = Mp4.BoxReader.State.AfterExtendedSze;
                                break readLoop;
                            }
                            if (reader.boxSize == 1L) {
                                // A 64-bit size follows the type.
                                if (chain.end < chain.position + 8) {
                                    break readLoop;
                                }
                                reader.boxSize = chain.readLong();
                                reader.state = Mp4.BoxReader.State.AfterExtendedSze;
                                reader.headerSize += 8L;
                            } else {
                                reader.state = Mp4.BoxReader.State.AfterExtendedSze;
                            }
                            break;
                        case AfterExtendedSze:
                            // Only uuid boxes carry a user type, read into reader.userType after
                            // the size fields; other types go straight to InBox.
                            if (Arrays.equals(reader.boxType, Mp4.Box.UUID_TYPE)) {
                                byte[] userType = reader.userType;
                                if (chain.end < chain.position + userType.length) {
                                    int length = userType.length;
                                    break readLoop;
                                }
                                chain.read(userType);
                                reader.state = Mp4.BoxReader.State.InBox;
                                reader.headerSize += 16L;
                            } else {
                                reader.state = Mp4.BoxReader.State.InBox;
                            }
                            break;
                        case InBox:
                            // position already sits past the header, so the body is boxSize minus
                            // headerSize. Example: position 100, boxSize 40, headerSize 8 gives an
                            // end of 132.
                            long boxEndPosition = chain.position + reader.boxSize - reader.headerSize;
                            // On this error the state stays InBox, so each later call logs the
                            // same error and makes no progress.
                            if (reader.boxSize < reader.headerSize || boxEndPosition > Integer.MAX_VALUE) {
                                reader.logger.log("com.five_corp.ad.internal.movie.partialcache.h",
                                        StringBuilders.of("Ad parse error ").append("invalid box size").toString());
                                break readLoop;
                            }
                            int boxEnd = (int) boxEndPosition;
                            // The movie box is parsed only when fully buffered. Whether parsing
                            // succeeds or throws, the walk stops; a thrown ParseException is
                            // logged and leaves movieBox null.
                            if (Arrays.equals(reader.boxType, Mp4.Box.typeOf(Mp4.MovieBox.class))) {
                                if (chain.end < boxEnd) {
                                    break readLoop;
                                }
                                try {
                                    reader.movieBox = (Mp4.MovieBox) Mp4.parseBox(chain, reader.boxSize,
                                            reader.boxType, reader.userType, (int) reader.headerSize, reader.logger);
                                } catch (Mp4.ParseException e) {
                                    reader.logger.log("com.five_corp.ad.internal.movie.partialcache.h",
                                            StringBuilders.of("Ad parse error ").append(e.getMessage()).toString());
                                }
                                break readLoop;
                            }
                            // Other boxes must also be fully buffered before they are skipped, so
                            // a large box ahead of the movie box stalls the walk until its bytes
                            // arrive.
                            if (chain.end < boxEnd) {
                                break readLoop;
                            }
                            // Skip any other box.
                            chain.moveTo(boxEnd);
                            // Returning to BeforeBox starts the next box at boxEnd.
                            reader.state = Mp4.BoxReader.State.BeforeBox;
                            break;
                    }
                }
            }
            // `parsed` is always false on this path, so this only tests whether a movie box was
            // found; if not, nothing is reported and the caller must call again with more data.
            if (boxParser.parsed || boxParser.boxReader.movieBox == null) {
                metadataReady = false;
            } else {
                boxParser.movieBox = boxParser.boxReader.movieBox;
                boolean filled = false;
                Mp4.MovieBox movie = boxParser.movieBox;
                // Every required box that is missing breaks out of this block with filled still
                // false.
                fill:
                if (movie != null) {
                    // A missing movie header also leaves filled false, since the loop and the
                    // `filled = true` line sit inside this check.
                    Mp4.MovieHeaderBox header = MovieBoxParser.findChild(movie, Mp4.MovieHeaderBox.class);
                    if (header != null) {
                        // A timescale of 0 is rejected before it is used as a divisor.
                        if (header.timescale == 0) {
                            break fill;
                        }
                        // Converts to milliseconds in long arithmetic, then narrows to int.
                        // Example: duration 90000 at timescale 600 gives 90000 * 1000 / 600 =
                        // 150000 ms.
                        boxParser.durationMs = (int) (header.duration * 1000L / header.timescale);
                        List<Mp4.TrackBox> tracks = new ArrayList<>();
                        // Only direct children of the movie box are gathered as tracks.
                        for (Mp4.Box child : movie.children) {
                            if (Mp4.TrackBox.class.isInstance(child)) {
                                tracks.add((Mp4.TrackBox) child);
                            }
                        }
                        for (Mp4.TrackBox track : tracks) {
                            Mp4.MediaBox media = MovieBoxParser.findChild(track, Mp4.MediaBox.class);
                            // Every track, whatever its handler type, needs a media box and a
                            // handler box; one incomplete track fails the whole fill.
                            if (media == null) {
                                break fill;
                            }
                            Mp4.MediaHeaderBox mediaHeader = MovieBoxParser.findChild(media, Mp4.MediaHeaderBox.class);
                            Mp4.HandlerBox handlerBox = MovieBoxParser.findChild(media, Mp4.HandlerBox.class);
                            if (handlerBox == null) {
                                break fill;
                            }
                            // Compares the 4-byte handler type; tracks with other handler types
                            // pass through without setting any info.
                            if (Arrays.equals(handlerBox.handlerType, "vide".getBytes())) {
                                Mp4.MediaInformationBox info = MovieBoxParser.findChild(media, Mp4.MediaInformationBox.class);
                                if (info == null) {
                                    break fill;
                                }
                                Mp4.SampleTableBox sampleTable = MovieBoxParser.findChild(info, Mp4.SampleTableBox.class);
                                if (mediaHeader == null) {
                                    break fill;
                                }
                                // The track is stored before its sample description is checked, so
                                // a later break can leave videoTrack set while filled is false.
                                boxParser.videoTrack = new MovieBoxParser.Track(mediaHeader.timescale, sampleTable, boxParser.logger);
                                Mp4.SampleDescriptionBox descriptions = MovieBoxParser.findChild(sampleTable, Mp4.SampleDescriptionBox.class);
                                if (descriptions == null) {
                                    break fill;
                                }
                                // Only an AVC sample entry is accepted; a video track with any
                                // other entry fails the fill.
                                Mp4.VisualSampleEntry entry = MovieBoxParser.findChild(descriptions, Mp4.AvcSampleEntry.class);
                                if (entry == null) {
                                    break fill;
                                }
                                Mp4.AvcConfigurationBox avcConfig = MovieBoxParser.findChild(entry, Mp4.AvcConfigurationBox.class);
                                // At least one sequence and one picture parameter set are
                                // required; only the first of each is used.
                                if (avcConfig == null
                                        || avcConfig.sequenceParameterSets == null
                                        || avcConfig.sequenceParameterSets.length == 0
                                        || avcConfig.pictureParameterSets == null
                                        || avcConfig.pictureParameterSets.length == 0) {
                                    break fill;
                                }
                                // The parameter sets are prefixed with a start code.
                                ByteBuffer sps = ByteBuffer.allocate(avcConfig.sequenceParameterSets[0].length + 4);
                                // The buffer is sized as the set's length plus 4, so the start
                                // code and the set fill it exactly.
                                sps.put(new byte[]{0, 0, 0, 1});
                                sps.put(avcConfig.sequenceParameterSets[0]);
                                ((Buffer) sps).rewind();
                                ByteBuffer pps = ByteBuffer.allocate(avcConfig.pictureParameterSets[0].length + 4);
                                pps.put(new byte[]{0, 0, 0, 1});
                                pps.put(avcConfig.pictureParameterSets[0]);
                                ((Buffer) pps).rewind();
                                // Both buffers were rewound to position 0, so their whole
                                // contents, start code included, are readable when placed in the
                                // MediaFormat.
                                boxParser.videoInfo = new VideoTrackInfo(entry.width, entry.height, sps, pps,
                                        avcConfig.profile, avcConfig.level);
                            }
                            if (Arrays.equals(handlerBox.handlerType, "soun".getBytes())) {
                                Mp4.MediaInformationBox info = MovieBoxParser.findChild(media, Mp4.MediaInformationBox.class);
                                if (info == null) {
                                    break fill;
                                }
                                Mp4.SampleTableBox sampleTable = MovieBoxParser.findChild(info, Mp4.SampleTableBox.class);
                                if (mediaHeader == null) {
                                    break fill;
                                }
                                // As with video, audioTrack is set before the sample description,
                                // sample entry and esds checks that can still fail.
                                boxParser.audioTrack = new MovieBoxParser.Track(mediaHeader.timescale, sampleTable, boxParser.logger);
                                Mp4.SampleDescriptionBox descriptions = MovieBoxParser.findChild(sampleTable, Mp4.SampleDescriptionBox.class);
                                if (descriptions == null) {
                                    break fill;
                                }
                                // Only an mp4a entry is accepted, and the decoder config is found
                                // by the path esds, then ES descriptor, then decoder-specific
                                // info.
                                Mp4.AudioSampleEntry entry = MovieBoxParser.findChild(descriptions, Mp4.Mp4aSampleEntry.class);
                                if (entry == null) {
                                    break fill;
                                }
                                Mp4.EsdsBox esds = MovieBoxParser.findChild(entry, Mp4.EsdsBox.class);
                                if (esds == null) {
                                    break fill;
                                }
                                Mp4.EsdsBox.EsDescriptor esDescriptor = MovieBoxParser.findChild(esds.descriptor, Mp4.EsdsBox.EsDescriptor.class);
                                if (esDescriptor == null) {
                                    break fill;
                                }
                                Mp4.EsdsBox.DecoderSpecificInfo specificInfo = MovieBoxParser.findChild(esDescriptor, Mp4.EsdsBox.DecoderSpecificInfo.class);
                                if (specificInfo == null) {
                                    break fill;
                                }
                                // ByteBuffer.wrap shares specificInfo.data rather than copying it.
                                boxParser.audioInfo = new AudioTrackInfo(entry.sampleRate, entry.channelCount,
                                        ByteBuffer.wrap(specificInfo.data));
                            }
                        }
                        // Reached even when no track matched vide or soun; the fill then succeeds
                        // with null video and audio info, and null formats are reported.
                        filled = true;
                    }
                }
                if (!filled) {
                    boxParser.logger.log("com.five_corp.ad.internal.movie.partialcache.o", "Cannot fill often used boxes");
                    // The exception carries no message. parsed stays false and boxReader is kept
                    // with its movie box, so a later call retries this fill.
                    throw new RuntimeException();
                }
                // Dropping the reader and setting parsed makes every later call take the
                // already-parsed branch.
                boxParser.boxReader = null;
                boxParser.parsed = true;
                metadataReady = true;
            }
        } else {
            metadataReady = true;
        }
        if (metadataReady) {
            // This state change is what lets pollAudioFrame and pollVideoFrame start returning
            // frames.
            state.state = MediaLoadHolder.LoadState.RECEIVED_METADATA;
            int durationMs = ((MovieBoxParser) state.config).durationMs;
            MediaFormatParser formats = (MediaFormatParser) state.config;
            MediaFormat v; // format of the video.
            // Each format is built once from the track info and cached on the parser; later calls
            // reuse the cached object.
            if (formats.videoFormat == null) {
                VideoTrackInfo video = formats.videoInfo;
                if (video == null) {
                    v = null;
                } else {
                    // For AVC, MediaFormat's codec-specific keys carry the parameter sets: csd-0
                    // holds the SPS and csd-1 the PPS.
                    MediaFormat format = MediaFormat.createVideoFormat("video/avc", video.width, video.height);
                    format.setByteBuffer("csd-0", video.sps);
                    format.setByteBuffer("csd-1", video.pps);
                    format.setInteger("profile", video.profile);
                    format.setInteger("level", video.level);
                    formats.videoFormat = format;
                    v = formats.videoFormat;
                }
            } else {
                v = formats.videoFormat;
            }
            MediaFormat a = null; // format of the audio.
            if (formats.audioFormat == null) {
                AudioTrackInfo audio = formats.audioInfo;
                if (audio != null) {
                    // audio/mp4a-latm is MediaFormat's AAC type, and csd-0 holds the
                    // decoder-specific info taken from the esds box.
                    MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", audio.sampleRate, audio.channelCount);
                    format.setByteBuffer("csd-0", audio.codecSpecificData);
                    formats.audioFormat = format;
                    a = formats.audioFormat;
                }
            } else {
                a = formats.audioFormat;
            }
            state.ready = a != null; // signal that the audio format is ready.
            ((MoviePlayerController) listener).onFormatChanged(durationMs, v, a); // report duration and formats.
        }
    }

    /**
     * The first error wins; later calls while in ERROR post nothing, so only one report reaches
     * the controller.
     */
    public final void failWith(@NonNull MediaLoadHolder state, @NonNull DetailedError result) {
        if (state.state == MediaLoadHolder.LoadState.ERROR) return; // avoid duplicate error
        state.state = MediaLoadHolder.LoadState.ERROR;
        MoviePlayerController controller = (MoviePlayerController) listener;
        // Posted on the controller's own handler rather than this.handler, so the report does not
        // depend on this class having one.
        controller.handler.post(new ErrorReportTask(controller, result));
    }

    /**
     * Each call replaces the chain and the sink, so bytes and reader position from a previous load
     * are not reused; the queues are not cleared here.
     */
    public final void startLoad(MediaLoadHolder state, int soughtPos) {
        // Start a new ByteChain for the position.
        state.media = new ByteChain(soughtPos);
        // Replace the old reader with a fresh one.
        state.source = new ReadSink(extractor, parser, this, allocator);
        // Then start reading from the position.
        Result result = ((ReadSink) state.source).seek(soughtPos);
        // A failed seek leaves the new chain and sink in place and moves the state to ERROR.
        if (!result.succeeded) {
            failWith(state, result.error);
        }
    }

    /**
     * Posts a FlushTask to the front of the handler's queue, if there is a handler.
     */
    public void scheduleFlush() {
        if (handler == null) return;
        FlushTask runnable = new FlushTask(this);
        if (handler != null) {
            try {
                // Posting at the front of the queue makes the flush run before refill and data
                // tasks that are already waiting.
                handler.postAtFrontOfQueue(new FrontQueueTask(this, runnable));
            } catch (IllegalStateException e) {
                // The task is dropped.
            }
        }
    }

    /**
     * Posts an error to the front of the handler's queue, if there is a handler.
     */
    public void postError(final @NonNull DetailedError t) {
        ErrorTask runnable = new ErrorTask(this, t);
        if (handler != null) {
            try {
                // The error also jumps ahead of queued tasks, so it runs before any pending data
                // is handled.
                handler.postAtFrontOfQueue(new FrontQueueTask(this, runnable));
            } catch (IllegalStateException e) {
                // The task is dropped.
            }
        }
    }
}
