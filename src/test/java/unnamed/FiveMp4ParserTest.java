package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The Five partial-cache player's MP4 parser on the stand-in ad server's movie,
 * stubs/data/five-ad.example/media/ad1.mp4 (made with ffmpeg:
 * 64x48 H.264 baseline at 10 frames a second and AAC at 8 kHz, 1 s, the movie box before the data).
 */
public class FiveMp4ParserTest {
    static byte[] movie() throws Exception {
        return Files.readAllBytes(Paths.get("stubs/data/five-ad.example/media/ad1.mp4"));
    }

    /** The first size bytes of the file, received in one chunk (as DataChunkHandler appends it). */
    static ByteBufferChain received(byte[] file, int size) {
        ByteBufferChain chain = new ByteBufferChain(0);
        chain.chunks.addLast(new ByteBufferChain.Chunk(file, 0, size, chain.limit));
        chain.limit += size;
        return chain;
    }

    /** Reads the top-level box headers from the chain's position up to the movie box and parses it. */
    static ListAdapter.MovieBox parseMovieBox(ByteBufferChain chain) throws Exception {
        while (true) {
            long size = Integer.toUnsignedLong(chain.readInt());
            byte[] type = new byte[4];
            chain.read(type);
            if (new String(type, StandardCharsets.ISO_8859_1).equals("moov")) {
                return (ListAdapter.MovieBox) ListAdapter.parseBox(chain, size, type, null, 8, new DataSource());
            }
            chain.position += (int) size - 8;
        }
    }

    static <T> T child(ListAdapter.BoxChildren box, Class<T> type) {
        T found = SampleReader.findChildOfType(box, type);
        assertNotNull(type.getSimpleName() + " in " + box.type, found);
        return found;
    }

    static ListAdapter.SampleTableBox sampleTable(ListAdapter.TrackBox track) {
        return child(child(child(track, ListAdapter.MediaBox.class), ListAdapter.MediaInformationBox.class),
                ListAdapter.SampleTableBox.class);
    }

    @Test
    public void movieBoxGivesTracksFormatsAndSampleTables() throws Exception {
        ListAdapter.MovieBox moov = parseMovieBox(received(movie(), movie().length));
        ListAdapter.MovieHeaderBox header = child(moov, ListAdapter.MovieHeaderBox.class);
        assertEquals(1000, header.timescale);
        assertEquals(1000, header.duration);
        List<ListAdapter.BoxChildren> boxes = moov.children;
        // mvhd, two tracks and the user data box
        assertEquals(4, boxes.size());
        ListAdapter.TrackBox video = (ListAdapter.TrackBox) boxes.get(1);
        ListAdapter.TrackBox audio = (ListAdapter.TrackBox) boxes.get(2);

        ListAdapter.MediaBox videoMedia = child(video, ListAdapter.MediaBox.class);
        assertArrayEquals("vide".getBytes(), child(videoMedia, ListAdapter.HandlerBox.class).handlerType);
        assertEquals(10240, child(videoMedia, ListAdapter.MediaHeaderBox.class).timescale);
        ListAdapter.AvcSampleEntry avc = child(child(sampleTable(video), ListAdapter.SampleDescriptionBox.class),
                ListAdapter.AvcSampleEntry.class);
        assertEquals(64, avc.width);
        assertEquals(48, avc.height);
        ListAdapter.AvcConfigurationBox avcC = child(avc, ListAdapter.AvcConfigurationBox.class);
        assertEquals(66, avcC.profile);
        assertEquals(10, avcC.level);
        assertEquals(1, avcC.sequenceParameterSets.length);
        assertEquals(0x67, avcC.sequenceParameterSets[0][0]);
        assertEquals(0x68, avcC.pictureParameterSets[0][0]);

        ListAdapter.MediaBox audioMedia = child(audio, ListAdapter.MediaBox.class);
        assertArrayEquals("soun".getBytes(), child(audioMedia, ListAdapter.HandlerBox.class).handlerType);
        ListAdapter.Mp4aSampleEntry mp4a = child(child(sampleTable(audio), ListAdapter.SampleDescriptionBox.class),
                ListAdapter.Mp4aSampleEntry.class);
        assertEquals(8000, mp4a.sampleRate);
        assertEquals(2, mp4a.channelCount);
        ListAdapter.EsdsBox esds = child(mp4a, ListAdapter.EsdsBox.class);
        assertEquals(0x40, esds.objectType);
        assertArrayEquals(new byte[] {0x15, (byte) 0x88, 0x56, (byte) 0xe5, 0}, esds.decoderSpecificInfo);

        SampleReader.SampleTable frames = new SampleReader.SampleTable(10240, sampleTable(video), new DataSource());
        assertEquals(10, frames.sampleCount);
        assertEquals(913, frames.getSampleSize(0));
        assertEquals(1774, frames.getSampleOffset(0));
        // the fifth chunk holds two frames: the second follows the first's 28 bytes
        assertEquals(3306, frames.getSampleOffset(4));
        assertEquals(3334, frames.getSampleOffset(5));
        assertEquals(3752, frames.getSampleOffset(6));
        assertEquals(900000, frames.sampleTimesUs[9]);
        // key frames 1 and 6 (numbered from 1)
        assertEquals(1, frames.getSampleFlags(0));
        assertEquals(0, frames.getSampleFlags(1));
        assertEquals(1, frames.getSampleFlags(5));
        assertEquals(4, frames.getSampleFlags(10));
    }

    @Test
    public void aFrameBeforeTheFirstKeyFrameIsNoKeyFrame() throws Exception {
        byte[] file = movie();
        // the video's sync-sample table (stss at 650) lists frames 2 and 6 in place of 1 and 6
        ByteBuffer.wrap(file).putInt(666, 2);
        ListAdapter.MovieBox moov = parseMovieBox(received(file, file.length));
        SampleReader.SampleTable frames = new SampleReader.SampleTable(10240,
                sampleTable((ListAdapter.TrackBox) moov.children.get(1)), new DataSource());
        assertEquals(0, frames.getSampleFlags(0));
        assertEquals(1, frames.getSampleFlags(1));
    }

    @Test
    public void samplesAreReadInFileOrderAsFarAsTheBytesReach() throws Exception {
        byte[] file = movie();
        ListAdapter.MovieBox moov = parseMovieBox(received(file, file.length));
        SampleReader reader = new SampleReader(new DataSource());
        reader.primaryTable = new SampleReader.SampleTable(10240,
                sampleTable((ListAdapter.TrackBox) moov.children.get(1)), reader.dataSource);
        reader.secondaryTable = new SampleReader.SampleTable(8000,
                sampleTable((ListAdapter.TrackBox) moov.children.get(2)), reader.dataSource);
        reader.secondaryReader = new SecondaryTable(8000, 2, ByteBuffer.allocate(0));

        // only the first 3000 bytes have arrived: audio 0, video 0, audio 1, video 1 lie within them
        Result<ReadResult.Data> part = reader.readSamples(received(file, 3000));
        assertTrue(part.succeeded);
        assertEquals(2, part.value.firstTrack.size());
        assertEquals(2, part.value.secondTrack.size());

        reader.firstSampleIndex = 0;
        reader.secondSampleIndex = 0;
        Result<ReadResult.Data> all = reader.readSamples(received(file, file.length));
        assertEquals(10, all.value.firstTrack.size());
        assertEquals(9, all.value.secondTrack.size());
        BufferTimestamp first = all.value.firstTrack.get(0);
        assertEquals(913, first.length);
        assertEquals(file[1774], first.data[first.offset]);
        assertEquals(1, first.flags);
        BufferTimestamp last = all.value.firstTrack.get(9);
        assertEquals(900000, last.presentationTimeUs);
        assertTrue(last.endOfStream);
        assertEquals(128000, all.value.secondTrack.get(1).presentationTimeUs);
    }

    @Test
    public void truncatedOrBrokenBoxesGiveTheParseError() throws Exception {
        byte[] file = movie();
        // the movie box (1504 bytes from offset 32) has not all arrived
        try {
            parseMovieBox(received(file, 1000));
            fail("parsed a movie box cut at 1000 bytes");
        } catch (ListAdapter.ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("moov"));
        }
        // a track box that claims more bytes than its movie box holds
        byte[] broken = file.clone();
        ByteBuffer.wrap(broken).putInt(148, 5000);
        try {
            parseMovieBox(received(broken, broken.length));
            fail("parsed a track box longer than its movie box");
        } catch (ListAdapter.ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("trak"));
        }
    }
}
