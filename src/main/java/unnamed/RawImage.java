/*
 * Pairs a byte buffer with the count of valid bytes at its start.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 原始字节数组和长度
 */
public class RawImage {
    /**
     * 原始字节数组
     */
    @NonNull
    public final byte[] bytes;
    /**
     * 有效长度
     */
    public final int length;

    public RawImage(@NonNull byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }

    /**
     * 通过当前类包装的字节数组，获取字符串
     *
     * @return 字符串
     */
    public String decode() {
        // Decodes only the first length bytes with the platform default charset; a length above
        // bytes.length throws IndexOutOfBoundsException.
        return new String(bytes, 0, length);
    }
}
