/*
 * Global ad settings: every debug flag resolves to false, ads are enabled, the mode defaults to
 * AUTO, and two timeouts are defined.
 */
package unnamed;

public final class AdConstants
{
	public final static Boolean DEBUG = false;
	public final static Boolean DEFAULT_DEBUG = DEBUG;
	public final static Boolean ENABLED = true;

	public final static AdMode DEFAULT_MODE = AdMode.AUTO;

	public final static Long SHORT_TIMEOUT_MS = 5 * 1000L;

	/**
	 * Five minutes, that is 5 × 60 × 1000 = 300 000 ms, against the 5 000 ms short timeout.
	 */
	public final static Long LONG_TIMEOUT_MS = 5 * 60 * 1000L;

	public final static Boolean FALLBACK_DEBUG = DEFAULT_DEBUG;

}
