/*
 * Checked exception whose message always comes from an ErrorCode constant, each a readable text
 * ending in a bracketed code; the second constructor also keeps the causing throwable.
 */
package unnamed;

public class BannerException extends Exception{
    public enum ErrorCode {
        APP_ID_IS_REQUIRED("App Id is required.[W001]"),
        INVALID_BANNER_DATA("Invalid banner data.[W002]"),
        BANNER_EMPTY("Banner data is empty.[W003]"),
        NETWORK_ERROR("An error occured while loading banner data.[W004]");

        public String message;
        ErrorCode(String message) {this.message = message;}
    }

    /**
     * バナーエラーを作る
     */
    public BannerException(ErrorCode errorCode) {
        super(errorCode.message);
    }

    /**
     * 他のエラーから包んで、バナーエラーにする
     */
    public BannerException(ErrorCode errorCode, final Throwable e) {

        super(errorCode.message, e);
    }
}
