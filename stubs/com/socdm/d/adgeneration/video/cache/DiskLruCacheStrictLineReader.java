/*
 * Stand-in for the Ad Generation (ADG) SDK's cache journal line reader, which no registry serves:
 * reads lines ending in LF (a CR before it is dropped by StrictLineBuffer) in its charset.
 */
package com.socdm.d.adgeneration.video.cache;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import unnamed.StrictLineBuffer;

public class DiskLruCacheStrictLineReader {
    public final InputStream in;
    public final Charset charset;

    public DiskLruCacheStrictLineReader(InputStream in, Charset charset) {
        this.in = in;
        this.charset = charset;
    }

    public static Charset a(DiskLruCacheStrictLineReader reader) {
        return reader.charset;
    }

    public String readLine() throws IOException {
        StrictLineBuffer line = new StrictLineBuffer(this, 80);
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new EOFException();
            }
            line.write(c);
        }
        return line.toString();
    }
}
