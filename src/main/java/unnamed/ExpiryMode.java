/*
 * Two expiry policies, each carrying a fixed integer code, 1 or 2.
 */
package unnamed;

public enum ExpiryMode {
	INSTRUCTURED_BY_SERVER(1),
	UNTIL_IMPRESSION(2);

	ExpiryMode(int value) {
		this.value = value;
	}

	public final int value;
}
