/*
 * Reads media samples out of a byte chain using a track's ISO base media (MP4) sample tables.
 * SampleTable turns the sample-to-chunk, size, chunk-offset, time-to-sample and sync boxes into
 * per-sample offset, size, time and flag lookups. readSamples walks a primary table and an
 * optional secondary table together in file-offset order and slices each sample's bytes out of a
 * ByteBufferChain into BufferTimestamp lists. The per-table sample indices are fields, so each
 * readSamples call continues where the previous one stopped.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SampleReader {
    public final DataSource dataSource;
    public ListAdapter.MovieBox movieBox;
    public ListAdapter.TrackBox trackBox;
    public int trackIndex;
    public SampleTable primaryTable;
    /**
     * Index of the next primary sample to read; it advances only after that sample's bytes have
     * been sliced.
     */
    public int firstSampleIndex = 0;
    public SecondaryTable secondaryReader;
    public SampleTable secondaryTable;
    /**
     * Index of the next secondary sample to read. The secondary table is consulted only while
     * secondaryReader is non-null.
     */
    public int secondSampleIndex = 0;
    public boolean finished = false;
    public SampleReaderSink sampleDecoder;

    @NonNull
    public Result<ReadResult.Data> readSamples(ByteBufferChain actionState) {
        List<BufferTimestamp> primaryList = new ArrayList<>();
        List<BufferTimestamp> secondaryList = new ArrayList<>();

        while (true) {
            // file offsets of the next sample in each table
            int keyPrimary;
            // An exhausted table reports Integer.MAX_VALUE, so it never wins the comparison below.
            if (firstSampleIndex < primaryTable.sampleCount) {
                keyPrimary = primaryTable.getSampleOffset(firstSampleIndex);
            } else {
                keyPrimary = Integer.MAX_VALUE;
            }
            int keySecondary;
            if (secondaryReader != null && secondSampleIndex < secondaryTable.sampleCount) {
                keySecondary = secondaryTable.getSampleOffset(secondSampleIndex);
            } else {
                keySecondary = Integer.MAX_VALUE;
            }
            // keyMin equals keySecondary, since no int is larger than Integer.MAX_VALUE.
            int keyMin = Math.min(keySecondary, Integer.MAX_VALUE);

            // we do a "merge" on sample reads from the primary and secondary tables
            long timeUs;
            int flags;
            int size;
            boolean last;
            int rank;
            // The table whose next sample starts earlier in the file is read first. With primary
            // offsets 100 and 400 and a secondary offset of 250, samples are taken in the order
            // 100, 250, 400. If both offsets are equal, including both being Integer.MAX_VALUE
            // once both tables have ended, neither branch runs and the loop stops.
            if (keyPrimary < keyMin) { // the primary sample comes first in the file
                rank = primaryTable.getSampleOffset(firstSampleIndex);
                size = primaryTable.getSampleSize(firstSampleIndex);
                timeUs = firstSampleIndex < primaryTable.sampleTimesUs.length ? primaryTable.sampleTimesUs[firstSampleIndex] : -1L;
                flags = primaryTable.getSampleFlags(firstSampleIndex);
                last = firstSampleIndex + 1 >= primaryTable.sampleCount;

                // A sample that would end past the limit stops the call before its index advances,
                // so the next call starts from this same sample.
                if (rank + size > actionState.limit) {
                    return Result.ofValue(new ReadResult.Data(primaryList, secondaryList));
                }
                Result seekResult = actionState.read(rank);
                if (!seekResult.succeeded) {
                    return Result.failure(seekResult.error);
                }

                Result<ByteBufferChain.Chunk> sliceResult = actionState.slice(size);
                if (!sliceResult.succeeded) {
                    return Result.failure(sliceResult.error);
                }
                ByteBufferChain.Chunk chunk = sliceResult.value;
                firstSampleIndex++;
                primaryList.add(new BufferTimestamp(chunk.data, chunk.offset, size, timeUs, flags, last));
            } else if (keySecondary < Math.min(keyPrimary, Integer.MAX_VALUE)) {
                rank = secondaryTable.getSampleOffset(secondSampleIndex);
                size = secondaryTable.getSampleSize(secondSampleIndex);
                timeUs = secondSampleIndex < secondaryTable.sampleTimesUs.length ? secondaryTable.sampleTimesUs[secondSampleIndex] : -1L;
                flags = secondaryTable.getSampleFlags(secondSampleIndex);
                last = secondSampleIndex + 1 >= secondaryTable.sampleCount;

                if (rank + size > actionState.limit) {
                    return Result.ofValue(new ReadResult.Data(primaryList, secondaryList));
                }
                Result seekResult = actionState.read(rank);
                if (!seekResult.succeeded) {
                    return Result.failure(seekResult.error);
                }

                Result<ByteBufferChain.Chunk> sliceResult = actionState.slice(size);
                if (!sliceResult.succeeded) {
                    return Result.failure(sliceResult.error);
                }

                ByteBufferChain.Chunk chunk = sliceResult.value;
                secondSampleIndex++;
                secondaryList.add(new BufferTimestamp(chunk.data, chunk.offset, size, timeUs, flags, last));
            } else {
                break;
            }
        }

        return Result.ofValue(new ReadResult.Data(primaryList, secondaryList));
    }

    public SampleReader(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns the first direct child that is an instance of cls, or null when there is none; later
     * matches are ignored.
     */
    public static <T> T findBoxOfType(ListAdapter.BoxChildren boxChild, Class<T> cls) {
        for (ListAdapter.BoxChildren c : boxChild.children) {
            if (cls.isInstance(c)) {
                return cls.cast(c);
            }
        }

        return null;
    }

    /**
     * Runs the same first-match search over the direct children as findBoxOfType.
     */
    public static <T> T findChildOfType(ListAdapter.BoxChildren boxChildren, Class<T> cls) {
        for (ListAdapter.BoxChildren r : boxChildren.children) {
            if (cls.isInstance(r)) {
                return cls.cast(r);
            }
        }

        return null;
    }

    /**
     * Per-track lookup built once from a sample table box; any box absent from it stays null.
     */
    public static class SampleTable {
        public final DataSource dataSource;
        public final long timescale;
        public final ListAdapter.SampleToChunkBox sampleToChunkBox;
        public final ListAdapter.SampleSizeBox sampleSizeBox;
        public final ListAdapter.Stz2Box stz2Box;
        public final long[] syncSamples;
        public final int[] sampleToChunkIndex;
        public final ListAdapter.ChunkOffsetBox chunkOffsetBox;
        public final ListAdapter.ChunkOffsetLargeBox chunkOffsetLargeBox;
        public final int sampleCount;
        public final long[] sampleTimesUs;

        public SampleTable(long timescale, ListAdapter.SampleTableBox sampleTableBox, DataSource logger2) {
            dataSource = logger2;
            this.timescale = timescale;
            sampleToChunkBox = findBoxOfType(sampleTableBox, ListAdapter.SampleToChunkBox.class);
            sampleSizeBox = findBoxOfType(sampleTableBox, ListAdapter.SampleSizeBox.class);
            stz2Box = findBoxOfType(sampleTableBox, ListAdapter.Stz2Box.class);
            ListAdapter.SyncSampleBox syncSampleBox = findBoxOfType(sampleTableBox, ListAdapter.SyncSampleBox.class);
            chunkOffsetBox = findBoxOfType(sampleTableBox, ListAdapter.ChunkOffsetBox.class);
            chunkOffsetLargeBox = findBoxOfType(sampleTableBox, ListAdapter.ChunkOffsetLargeBox.class);

            // The sample count comes from the SampleSizeBox when present, otherwise from the
            // length of the Stz2Box sizes, otherwise 0.
            if (sampleSizeBox != null) {
                sampleCount = sampleSizeBox.sampleCount;
            } else {
                sampleCount = stz2Box != null ? stz2Box.sizes.length : 0;
            }

            sampleToChunkIndex = new int[sampleCount];
            int remainingInChunk = 0;
            int samplesPerChunk = 0;
            int nextEntry = 0;
            int chunkIndex = 0;

            // map every sample to the (0-based) chunk that holds it
            int sampleIndex;
            // firstChunk in each entry is 1-based, and chunkIndex + 2 is the 1-based number of the
            // chunk after the current one, so a new entry takes over exactly when the run of
            // chunks reaches it. With the entries (firstChunk 1, 2 per chunk) and (firstChunk 3, 1
            // per chunk), five samples map to chunks 0, 0, 1, 1, 2. Without a SampleToChunkBox,
            // every sample maps to chunk 0.
            for (sampleIndex = 0; sampleIndex < sampleCount; ++sampleIndex) {
                if (remainingInChunk <= 0 && sampleToChunkBox != null) {
                    if (sampleToChunkBox.entries.size() > nextEntry && sampleToChunkBox.entries.get(nextEntry).firstChunk <= chunkIndex + 2) {
                        ListAdapter.SampleToChunkBox.Entry entry = sampleToChunkBox.entries.get(nextEntry);
                        chunkIndex = entry.firstChunk - 1;
                        remainingInChunk = entry.samplesPerChunk;
                        ++nextEntry;
                        samplesPerChunk = remainingInChunk;
                    } else {
                        ++chunkIndex;
                        remainingInChunk = samplesPerChunk;
                    }
                }

                sampleToChunkIndex[sampleIndex] = chunkIndex;
                --remainingInChunk;
            }

            ListAdapter.TimeToSampleBox timeToSampleBox = findBoxOfType(sampleTableBox, ListAdapter.TimeToSampleBox.class);
            sampleTimesUs = new long[sampleCount];
            long timestamp = 0L;
            sampleIndex = 0;

            // Each time is the running sum of the deltas, converted to microseconds: with
            // timescale 90000 and delta 3000, the first samples get 0, 33333 and 66666. Samples
            // beyond the listed entries keep 0, and so do all samples when the box is missing or
            // timescale is 0.
            if (timeToSampleBox != null && this.timescale != 0L) {
                for (ListAdapter.TimeToSampleBox.Entry entry : timeToSampleBox.entries) {
                    int entrySample = 0;

                    while (entrySample < entry.count && sampleIndex < sampleCount) {
                        sampleTimesUs[sampleIndex] = 1000000L * timestamp / this.timescale;
                        timestamp += (long)entry.delta;
                        ++sampleIndex;
                        ++entrySample;
                    }
                }
            }

            int count;
            // Sync sample numbers are kept 1-based, as stored; without the box, syncSamples stays
            // null.
            if (syncSampleBox != null) {
                count = syncSampleBox.samples.size();
                syncSamples = new long[count];

                for (int syncIndex = 0; syncIndex < count; ++syncIndex) {
                    syncSamples[syncIndex] = (long) syncSampleBox.samples.get(syncIndex).intValue();
                }
            } else {
                syncSamples = null;
            }
        }

        /**
         * Returns 4 for an index past the sample count, 1 when there is no sync table or when the
         * 1-based sample number is listed in it, and 0 otherwise. The search assumes syncSamples
         * is in ascending order.
         */
        public int getSampleFlags(int index) {
            if (sampleCount <= index) {
                return 4;
            }
            long[] syncSamples = this.syncSamples;
            if (syncSamples == null) {
                return 1;
            }
            long sampleNumber = index + 1;
            int high = syncSamples.length;
            int found;
            // binary search for the last sync sample at or before this 1-based sample number
            if (high == 0 || sampleNumber < syncSamples[0]) {
                found = -1;
            } else {
                // With syncSamples 1, 31 and 61, index 30 is sample 31: found starts at 2, drops
                // to 1 because 31 < 61, and the loop ends because 31 <= 31 < 61, giving 1. Index
                // 40 (sample 41) settles on the same entry but does not equal it, giving 0. The
                // last entry is tested first, so any sample at or after it skips the loop.
                found = high - 1;
                if (sampleNumber < syncSamples[found]) {
                    found = high / 2;
                    int low = 0;
                    for (; syncSamples[found] > sampleNumber || sampleNumber >= syncSamples[found + 1]; found = (high - low) / 2 + low) {
                        if (sampleNumber < syncSamples[found]) {
                            high = found;
                        } else {
                            low = found;
                        }
                    }
                }
            }

            return found >= 0 && this.syncSamples[found] == sampleNumber ? 1 : 0;
        }

        /**
         * The offset is the chunk's start plus the sizes of the earlier samples in the same chunk,
         * found by walking back while sampleToChunkIndex matches. With chunks 0, 0, 1, sizes 100,
         * 200, 50 and chunk offsets 1000, 5000, index 1 gives 1100 and index 2 gives 5000. A chunk
         * of -1, or one beyond the offset list, gives -1.
         */
        public int getSampleOffset(int index) {
            int chunk = sampleToChunkIndex[index];
            int offsetInChunk = 0;

            int previous;
            for (previous = index - 1; previous >= 0 && sampleToChunkIndex[previous] == chunk; --previous) {
                offsetInChunk += getSampleSize(previous);
            }

            if (chunk == -1) {
                dataSource.logTagged("com.five_corp.ad.internal.movie.partialcache.o", "getOffsetOfIndex could not find sample index");
                return -1;
            } else {
                ListAdapter.ChunkOffsetBox offsetBox = chunkOffsetBox;
                // The 32-bit chunk offset box is used when present and the large-offset box only
                // when it is absent; either value is returned as an int.
                if (offsetBox != null) {
                    if (offsetBox.offsets.size() <= chunk) {
                        return -1;
                    } else {
                        return this.chunkOffsetBox.offsets.get(chunk).intValue() + offsetInChunk;
                    }
                } else {
                    assert this.chunkOffsetLargeBox != null;

                    if (this.chunkOffsetLargeBox.offsets.size() <= chunk) {
                        return -1;
                    } else {
                        return this.chunkOffsetLargeBox.offsets.get(chunk).intValue() + offsetInChunk;
                    }
                }
            }
        }

        /**
         * A nonzero fixedSize in the SampleSizeBox applies to every sample; otherwise the
         * per-sample table is read. Without a SampleSizeBox the Stz2Box sizes are used, and
         * indices past the table give -1.
         */
        public int getSampleSize(int index) {
            ListAdapter.SampleSizeBox sizeBox = sampleSizeBox;
            if (sizeBox != null) {
                if (index >= sizeBox.sampleCount) {
                    return -1;
                } else {
                    int fixedSize = sizeBox.fixedSize;
                    return fixedSize == 0 ? sizeBox.sizes[index] : fixedSize;
                }
            } else {
                assert this.stz2Box != null;

                int[] sizes = this.stz2Box.sizes;
                return index >= sizes.length ? -1 : sizes[index];
            }
        }
    }
}
