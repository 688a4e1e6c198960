/*
 * Stand-in for the VeltaNex SDK's error type, which no registry serves: an exception carrying one
 * of the SDK's error codes.
 */
package com.veltanex.exception;

public class AdException extends Exception {
    public static final int INVALID_PARAMETER = 1;
    public static final int FILE_NOT_FOUND = 2;

    public final int code;

    public AdException(int code) {
        super("VeltaNex error " + code);
        this.code = code;
    }
}
