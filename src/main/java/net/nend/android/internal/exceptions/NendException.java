/*
 * Checked exception whose message is either a plain debug string or text taken from an ErrorCode,
 * which can also merge an extra debug string into its message.
 */
package net.nend.android.internal.exceptions;

import net.nend.android.internal.utilities.ErrorCode;

/**
 * Nend SDK system exception class
 */
public final class NendException extends Exception {
    /**
     * Generate System Exception.
     */
    public NendException() {
        super();
    }

    /**
     * Generate System Exception.
     *
     * @param s Exception error message(For debug)
     */
    public NendException(String s) {
        super(s);
    }

    /**
     * Generate System Exception.
     *
     * @param errorCode ErrorCode Object
     */
    public NendException(ErrorCode errorCode) {
        super(errorCode.getMessage());
    }

    /**
     * Generate System Exception.
     *
     * @param errorCode ErrorCode Object
     * @param s         Exception error message(For debug)
     */
    public NendException(ErrorCode errorCode, String s) {
        // The message is whatever ErrorCode.formatMessage builds from s, and a null errorCode
        // throws NullPointerException here before the exception exists.
        super(errorCode.formatMessage(s));
    }
}
