/*
 * The MP4 (ISO base media file) box tree of the Five SDK's partial-cache movie player, and its
 * parser. A box is read whole from a ByteBufferChain; a container box parses only the child types
 * that childrenByClass (TypeRegistry) allows for it and skips the others; a box whose body runs past
 * the bytes it holds fails with ParseException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ListAdapter {
    /** The box types that may stand at the top of a file. */
    public static final Set<Class<? extends BoxChildren>> baseClasses = new HashSet<>(Arrays.asList(
            FileTypeBox.class, MovieBox.class, MovieFragmentBox.class, MediaDataBox.class, FreeBox.class));
    /** The child box types each container box allows. */
    public static final TypeRegistry childrenByClass = new TypeRegistry();

    public static final Map<Class<? extends BoxChildren>, String> TYPES = new HashMap<>();
    static {
        String[] types = {"ftyp", "moov", "mvhd", "trak", "tkhd", "tref", "edts", "elst", "mdia", "mdhd", "hdlr",
                "minf", "vmhd", "smhd", "dinf", "dref", "stbl", "stsd", "avc1", "avcC", "mp4a", "esds", "stts",
                "ctts", "stsc", "stsz", "stz2", "stco", "co64", "stss", "udta", "meta", "mvex", "trex", "moof",
                "mfhd", "traf", "tfhd", "trun", "mdat", "free"};
        Class<?>[] classes = {FileTypeBox.class, MovieBox.class, MovieHeaderBox.class, TrackBox.class,
                TrackHeaderBox.class, TrackReferenceBox.class, EditBox.class, EditListBox.class, MediaBox.class,
                MediaHeaderBox.class, HandlerBox.class, MediaInformationBox.class, VideoMediaHeaderBox.class,
                SoundMediaHeaderBox.class, DataInformationBox.class, DataReferenceBox.class, SampleTableBox.class,
                SampleDescriptionBox.class, AvcSampleEntry.class, AvcConfigurationBox.class, Mp4aSampleEntry.class,
                EsdsBox.class, TimeToSampleBox.class, CompositionOffsetBox.class, SampleToChunkBox.class,
                SampleSizeBox.class, Stz2Box.class, ChunkOffsetBox.class, ChunkOffsetLargeBox.class,
                SyncSampleBox.class, UserDataBox.class, MetaBox.class, MovieExtendsBox.class, TrackExtendsBox.class,
                MovieFragmentBox.class, MovieFragmentHeaderBox.class, TrackFragmentBox.class,
                TrackFragmentHeaderBox.class, TrackRunBox.class, MediaDataBox.class, FreeBox.class};
        for (int i = 0; i < types.length; i++) {
            TYPES.put(classes[i].asSubclass(BoxChildren.class), types[i]);
        }
    }
    /** Each registered box class by its four-character type. */
    public static final Map<String, Class<? extends BoxChildren>> classesByType = new HashMap<>();
    static {
        for (Class<? extends BoxChildren> c : new ClassRegistrySet()) {
            classesByType.put(TYPES.get(c), c);
        }
    }

    public static class ParseException extends Exception {
        public ParseException(String message) {
            super(message);
        }
    }

    /** A box: its type, its size in the file, and the child boxes parsed from its body. */
    public static class BoxChildren {
        public static final byte[] UUID_TYPE = "uuid".getBytes(StandardCharsets.ISO_8859_1);
        public String type;
        public long size;
        public final List<BoxChildren> children = new ArrayList<>();

        /** Reads the box's own fields from its body; the buffer ends where the body ends. */
        public void parseBody(ByteBuffer body) throws ParseException {
        }

        public static byte[] typeOf(Class<? extends BoxChildren> boxClass) {
            return TYPES.get(boxClass).getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    /** A box made only of child boxes. */
    public static class ContainerBox extends BoxChildren {
        @Override
        public void parseBody(ByteBuffer body) throws ParseException {
            parseChildren(this, body);
        }
    }

    public static class FileTypeBox extends BoxChildren {
        public String majorBrand;

        @Override
        public void parseBody(ByteBuffer body) {
            majorBrand = fourCc(body);
        }
    }

    public static class MovieBox extends ContainerBox {
    }

    public static class MovieHeaderBox extends BoxChildren {
        public long timescale;
        public long duration;

        @Override
        public void parseBody(ByteBuffer body) {
            int version = body.getInt() >>> 24;
            body.position(body.position() + (version == 1 ? 16 : 8));
            timescale = Integer.toUnsignedLong(body.getInt());
            duration = version == 1 ? body.getLong() : Integer.toUnsignedLong(body.getInt());
        }
    }

    public static class TrackBox extends ContainerBox {
    }

    public static class TrackHeaderBox extends BoxChildren {
    }

    public static class TrackReferenceBox extends BoxChildren {
    }

    public static class EditBox extends ContainerBox {
    }

    public static class EditListBox extends BoxChildren {
    }

    public static class MediaBox extends ContainerBox {
    }

    public static class MediaHeaderBox extends MovieHeaderBox {
    }

    public static class HandlerBox extends BoxChildren {
        public byte[] handlerType = new byte[4];

        @Override
        public void parseBody(ByteBuffer body) {
            body.position(body.position() + 8);
            body.get(handlerType);
        }
    }

    public static class MediaInformationBox extends ContainerBox {
    }

    public static class VideoMediaHeaderBox extends BoxChildren {
    }

    public static class SoundMediaHeaderBox extends BoxChildren {
    }

    public static class DataInformationBox extends ContainerBox {
    }

    public static class DataReferenceBox extends BoxChildren {
    }

    public static class SampleTableBox extends ContainerBox {
    }

    /** The sample entries of a track, one child box each. */
    public static class SampleDescriptionBox extends BoxChildren {
        @Override
        public void parseBody(ByteBuffer body) throws ParseException {
            body.position(body.position() + 8);
            parseChildren(this, body);
        }
    }

    public static class VisualSampleEntry extends BoxChildren {
        public int width;
        public int height;

        @Override
        public void parseBody(ByteBuffer body) throws ParseException {
            body.position(body.position() + 24);
            width = body.getShort() & 0xffff;
            height = body.getShort() & 0xffff;
            body.position(body.position() + 50);
            parseChildren(this, body);
        }
    }

    public static class AvcSampleEntry extends VisualSampleEntry {
    }

    /** The H.264 decoder configuration: profile, level and the parameter sets. */
    public static class AvcConfigurationBox extends BoxChildren {
        public int profile;
        public int level;
        public byte[][] sequenceParameterSets;
        public byte[][] pictureParameterSets;

        @Override
        public void parseBody(ByteBuffer body) {
            body.get();
            profile = body.get() & 0xff;
            body.get();
            level = body.get() & 0xff;
            body.get();
            sequenceParameterSets = parameterSets(body, body.get() & 0x1f);
            pictureParameterSets = parameterSets(body, body.get() & 0xff);
        }

        static byte[][] parameterSets(ByteBuffer body, int count) {
            byte[][] sets = new byte[count][];
            for (int i = 0; i < count; i++) {
                sets[i] = new byte[body.getShort() & 0xffff];
                body.get(sets[i]);
            }
            return sets;
        }
    }

    public static class AudioSampleEntry extends BoxChildren {
        public int channelCount;
        public int sampleRate;

        @Override
        public void parseBody(ByteBuffer body) throws ParseException {
            body.position(body.position() + 16);
            channelCount = body.getShort() & 0xffff;
            body.position(body.position() + 6);
            sampleRate = body.getInt() >>> 16;
            parseChildren(this, body);
        }
    }

    public static class Mp4aSampleEntry extends AudioSampleEntry {
    }

    /** The MPEG-4 elementary stream descriptor; decoderSpecificInfo is the AAC decoder config. */
    public static class EsdsBox extends BoxChildren {
        public int objectType;
        @Nullable
        public byte[] decoderSpecificInfo;

        @Override
        public void parseBody(ByteBuffer body) {
            body.getInt();
            while (body.remaining() > 1) {
                int tag = body.get() & 0xff;
                int length = 0;
                int b;
                do {
                    b = body.get() & 0xff;
                    length = (length << 7) | (b & 0x7f);
                } while ((b & 0x80) != 0);
                if (tag == 3) {
                    int flags = body.getShort(body.position() + 2) & 0xff;
                    body.position(body.position() + 3 + ((flags & 0x80) != 0 ? 2 : 0)
                            + ((flags & 0x20) != 0 ? 2 : 0));
                } else if (tag == 4) {
                    objectType = body.get() & 0xff;
                    body.position(body.position() + 12);
                } else if (tag == 5) {
                    decoderSpecificInfo = new byte[length];
                    body.get(decoderSpecificInfo);
                } else {
                    body.position(body.position() + length);
                }
            }
        }
    }

    public static class TimeToSampleBox extends BoxChildren {
        public static class Entry {
            public final int count;
            public final int delta;

            public Entry(int count, int delta) {
                this.count = count;
                this.delta = delta;
            }
        }

        public final List<Entry> entries = new ArrayList<>();

        @Override
        public void parseBody(ByteBuffer body) {
            body.getInt();
            for (int n = body.getInt(); n > 0; n--) {
                entries.add(new Entry(body.getInt(), body.getInt()));
            }
        }
    }

    public static class CompositionOffsetBox extends BoxChildren {
    }

    public static class SampleToChunkBox extends BoxChildren {
        public static class Entry {
            public final int firstChunk;
            public final int samplesPerChunk;

            public Entry(int firstChunk, int samplesPerChunk) {
                this.firstChunk = firstChunk;
                this.samplesPerChunk = samplesPerChunk;
            }
        }

        public final List<Entry> entries = new ArrayList<>();

        @Override
        public void parseBody(ByteBuffer body) {
            body.getInt();
            for (int n = body.getInt(); n > 0; n--) {
                entries.add(new Entry(body.getInt(), body.getInt()));
                body.getInt();
            }
        }
    }

    public static class SampleSizeBox extends BoxChildren {
        public int fixedSize;
        public int sampleCount;
        public int[] sizes;

        @Override
        public void parseBody(ByteBuffer body) {
            body.getInt();
            fixedSize = body.getInt();
            sampleCount = body.getInt();
            sizes = new int[fixedSize == 0 ? sampleCount : 0];
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = body.getInt();
            }
        }
    }

    public static class Stz2Box extends BoxChildren {
        public int[] sizes;

        @Override
        public void parseBody(ByteBuffer body) {
            body.getInt();
            int fieldSize = body.getInt() & 0xff;
            sizes = new int[body.getInt()];
            for (int i = 0; i < sizes.length; i++) {
                if (fieldSize == 4) {
                    int b = body.get(body.position()) & 0xff;
                    sizes[i] = i % 2 == 0 ? b >> 4 : b & 0xf;
                    if (i % 2 == 1) body.get();
                } else {
                    sizes[i] = fieldSize == 8 ? body.get() & 0xff : body.getShort() & 0xffff;
                }
            }
        }
    }

    public static class ChunkOffsetBox extends BoxChildren {
        public final List<Long> offsets = new ArrayList<>();

        @Override
        public void parseBody(ByteBuffer body) {
            body.getInt();
            for (int n = body.getInt(); n > 0; n--) {
                offsets.add(this instanceof ChunkOffsetLargeBox ? body.getLong() : Integer.toUnsignedLong(body.getInt()));
            }
        }
    }

    public static class ChunkOffsetLargeBox extends ChunkOffsetBox {
    }

    public static class SyncSampleBox extends BoxChildren {
        public final List<Integer> samples = new ArrayList<>();

        @Override
        public void parseBody(ByteBuffer body) {
            body.getInt();
            for (int n = body.getInt(); n > 0; n--) {
                samples.add(body.getInt());
            }
        }
    }

    public static class UserDataBox extends ContainerBox {
    }

    public static class MetaBox extends BoxChildren {
    }

    public static class MovieExtendsBox extends ContainerBox {
    }

    public static class TrackExtendsBox extends BoxChildren {
    }

    public static class MovieFragmentBox extends ContainerBox {
    }

    public static class MovieFragmentHeaderBox extends BoxChildren {
    }

    public static class TrackFragmentBox extends ContainerBox {
    }

    public static class TrackFragmentHeaderBox extends BoxChildren {
    }

    public static class TrackRunBox extends BoxChildren {
    }

    public static class MediaDataBox extends BoxChildren {
    }

    public static class FreeBox extends BoxChildren {
    }

    static String fourCc(ByteBuffer buffer) {
        byte[] type = new byte[4];
        buffer.get(type);
        return new String(type, StandardCharsets.ISO_8859_1);
    }

    /**
     * Parses one box whose header (headerSize bytes, the chain now just past it) has been read: its
     * body is the next boxSize - headerSize bytes of the chain, which are consumed.
     */
    @NonNull
    public static BoxChildren parseBox(@NonNull ByteBufferChain chain, long boxSize, @NonNull byte[] type,
                                       @Nullable byte[] userType, int headerSize, @NonNull DataSource logger)
            throws ParseException {
        long bodySize = boxSize - headerSize;
        if (bodySize < 0 || chain.position + bodySize > chain.limit) {
            throw new ParseException("box " + new String(type, StandardCharsets.ISO_8859_1) + " of " + boxSize
                    + " bytes runs past the data");
        }
        byte[] body = new byte[(int) bodySize];
        chain.read(body);
        String name = new String(type, StandardCharsets.ISO_8859_1);
        Class<? extends BoxChildren> boxClass = classesByType.get(name);
        BoxChildren box = newBox(boxClass == null ? MediaDataBox.class : boxClass);
        box.type = name;
        box.size = boxSize;
        parseBody(box, ByteBuffer.wrap(body));
        return box;
    }

    static BoxChildren newBox(Class<? extends BoxChildren> boxClass) {
        try {
            return boxClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void parseBody(BoxChildren box, ByteBuffer body) throws ParseException {
        try {
            box.parseBody(body);
        } catch (BufferUnderflowException | IllegalArgumentException | IndexOutOfBoundsException e) {
            throw new ParseException("box " + box.type + " is shorter than its fields");
        }
    }

    /** Parses the child boxes in the rest of body, keeping those that parent's type allows. */
    static void parseChildren(BoxChildren parent, ByteBuffer body) throws ParseException {
        Set<Class<? extends BoxChildren>> allowed = childrenByClass.get(parent.getClass());
        while (body.remaining() >= 8) {
            int start = body.position();
            long size = Integer.toUnsignedLong(body.getInt());
            String type = fourCc(body);
            if (size == 1) {
                size = body.getLong();
            } else if (size == 0) {
                size = body.limit() - start;
            }
            if (size < body.position() - start || start + size > body.limit()) {
                throw new ParseException("box " + type + " of " + size + " bytes runs past its parent " + parent.type);
            }
            Class<? extends BoxChildren> boxClass = classesByType.get(type);
            if (boxClass != null && allowed != null && allowed.contains(boxClass)) {
                BoxChildren child = newBox(boxClass);
                child.type = type;
                child.size = size;
                ByteBuffer childBody = body.duplicate();
                childBody.limit((int) (start + size));
                parseBody(child, childBody.slice());
                parent.children.add(child);
            }
            body.position((int) (start + size));
        }
    }
}
