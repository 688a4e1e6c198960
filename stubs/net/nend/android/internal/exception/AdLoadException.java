/*
 * Stand-in for the nend SDK's ad load failure: the ad server's status code and answer, or a
 * client error's code.
 */
package net.nend.android.internal.exception;

import net.nend.android.internal.utilities.video.NendVideoAdClientError;

public class AdLoadException extends Exception {
    public final int code;

    public AdLoadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AdLoadException(NendVideoAdClientError error) {
        this(error.code, error.message);
    }

    public int getCode() {
        return code;
    }
}
