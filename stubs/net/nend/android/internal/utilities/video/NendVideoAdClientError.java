/*
 * Stand-in for the nend SDK's video client errors: a code and its message.
 */
package net.nend.android.internal.utilities.video;

public enum NendVideoAdClientError {
    NETWORK_IS_NOT_ACTIVE(1001, "Network is not active.");

    public final int code;
    public final String message;

    NendVideoAdClientError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
