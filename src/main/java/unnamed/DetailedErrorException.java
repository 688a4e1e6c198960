/*
 * Ad exception built from a known ErrorCode and a raw integer code. Its message holds the enum's
 * name, the enum's own code and the raw value, and it has no cause.
 */
package unnamed;

public class DetailedErrorException extends AdException {
    public DetailedErrorException(ErrorCode detailedErrorCode, int errorCode) {
        super(
                detailedErrorCode,
                String.format("DetailedErrorCode name %s: DetailedErrorCode enum value: %d, unknown enum value %d",
                        detailedErrorCode.name(),
                        detailedErrorCode.code,
                        errorCode
                ),
                null
        );
    }
}
