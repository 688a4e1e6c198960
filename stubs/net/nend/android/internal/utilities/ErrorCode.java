/*
 * Stand-in for the nend SDK's error codes (the SDK is not served): a code number and its message,
 * with the debug text that a caller adds.
 */
package net.nend.android.internal.utilities;

public enum ErrorCode {
    SUCCESS(200, "Success."),
    ERR_INVALID_SPOT_ID(201, "Invalid spot id."),
    ERR_INVALID_API_KEY(202, "Invalid api key."),
    ERR_HTTP_REQUEST(300, "Failed to http request."),
    ERR_FAILED_TO_PARSE(301, "Failed to parse response."),
    ERR_UNEXPECTED(999, "Unexpected error.");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return "[" + code + "] " + message;
    }

    public String getMessage(String detail) {
        return formatMessage(detail);
    }

    public String formatMessage(String detail) {
        return detail == null ? getMessage() : getMessage() + " " + detail;
    }
}
