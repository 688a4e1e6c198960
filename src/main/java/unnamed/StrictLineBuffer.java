/*
 * Byte buffer for one line whose toString decodes the collected bytes with a charset name taken
 * from the reader and drops one trailing carriage return.
 */
package unnamed;

import com.socdm.d.adgeneration.video.cache.DiskLruCacheStrictLineReader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class StrictLineBuffer extends ByteArrayOutputStream
{
    @Override
    public String toString()
    {
        // 末尾の CR は除く
        int length = (this.count > 0 && this.buf[this.count - 1] == 13) ? this.count - 1 : this.count;

        try
        {
            // Example: the bytes a, b, CR decode as "ab", but a, CR, CR keeps one CR. The charset
            // name is looked up on every call, and an unsupported name becomes an AssertionError
            // instead of a checked exception.
            return new String(this.buf, 0, length, DiskLruCacheStrictLineReader.a(reader).name());
        }
        catch(UnsupportedEncodingException e)
        {
            throw new AssertionError(e);
        }
    }

    public DiskLruCacheStrictLineReader reader;

    public StrictLineBuffer(DiskLruCacheStrictLineReader reader, int size)
    {
        super(size);
        this.reader = reader;
    }
}
