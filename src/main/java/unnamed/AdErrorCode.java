/*
 * Ad error kinds, each carrying a fixed negative int in code; declaration order does not follow
 * the numbers, so compare code rather than ordinal, and UNKNOWN is -1.
 */
package unnamed;

public enum AdErrorCode {
    NOT_READY(-1003),

    NO_ADS(-1004),

    BAD_REQUEST(-1005),

    LOAD_FAILED(-1002),

    WRONG_CONFIGURATION(-1007),

    CONNECTION_TIMEOUT(-1000),

    NOT_CONNECTED_TO_INTERNET(-1008),

    VIDEO_PLAY_FAILED(-1006),

    EXPIRED(-1009),

    INVALID_APP(-1011),

    SERVER_ERROR(-1012),

    ADVERTISING_ID_UNAVAILABLE(-2001),

    ILLEGAL_STATE(-2002),

    NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY(-2003),

    UNSUPPORTED_OPERATION(-2004),

    UNKNOWN(-1);

    public final int code;

    AdErrorCode(int code) {
        this.code = code;
    }
}
