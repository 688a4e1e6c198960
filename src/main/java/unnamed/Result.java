/*
 * Success-or-failure holder: failures carry an error and a null value, and ofValue carries a value
 * and a null error, so callers check succeeded before reading value.
 */
package unnamed;

public class Result<T> {
	public boolean succeeded;
	public DetailedError error;
	public T value;

	public Result(boolean succeeded, DetailedError error, T value) {
		this.succeeded = succeeded;
		this.error = error;
		this.value = value;
	}

	public static <T> Result<T> failureWithCode(ErrorCode errorCode) {
		return failure(new DetailedError(errorCode));
	}

	public static <T> Result<T> failure(DetailedError error) {
		return new Result<T>(false, error, null);
	}

	public static <T> Result<T> ofValue(T value) {
		return new Result<T>(true, null, value);
	}
}
