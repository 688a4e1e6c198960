package unnamed;

public class DetailedErrorException extends AdException {
    public DetailedErrorException(DetailedErrorCode detailedErrorCode, int errorCode) {
        super(
                detailedErrorCode,
                String.format("DetailedErrorCode name %s: DetailedErrorCode enum value: %d, unknown enum value %d",
                        detailedErrorCode.name(),
                        detailedErrorCode.value,
                        errorCode
                ),
                null
        );
    }
}
