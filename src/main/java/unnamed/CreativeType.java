/*
 * Creative kinds, each with a fixed integer code, which fromCode maps back by linear search.
 */
package unnamed;

public enum CreativeType {
	NOT_LOADED(0),
	MOVIE(1),
	IMAGE(2);

	public final int code;

	CreativeType(int code) {
		this.code = code;
	}

	public static CreativeType fromCode(int code) throws DetailedErrorException {
		for (CreativeType c : CreativeType.values())
			if (c.code == code)
				return c;

		// An unmatched code, such as 3, raises DetailedErrorException carrying that code.
		throw new DetailedErrorException(ErrorCode.ENUM_UNKNOWN_CREATIVE_TYPE, code);
	}
}
