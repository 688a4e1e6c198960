/*
 * Pairs each event, device, user and SDK attribute with a short key string. Keys are
 * case-sensitive and all distinct: GROUP_ID is "G" and UNIT_ID is "U", while PKV_P, PKV_K and
 * PKV_V use lowercase "p", "k" and "v", so lookups must match case exactly.
 */
package unnamed;

public enum EventParameterKey {
	EVENT_NAME("e"),
	EVENT_TIME("t"),
	GROUP_ID("G"),
	UNIT_ID("U"),
	PKV_P("p"),
	PKV_K("k"),
	PKV_V("v"),
	AD_FORMAT("adf"),
	PUBLISHER_USER_ID("pubid"),
	IFA("ifa"),
	LIMIT_AD_TRACKING("lmt"),
	ENV("env"),
	ENV_VERSION("envv"),
	BRIDGE_PLUGIN_VERSION("bpv"),
	SDK_VERSION("sv"),
	APP_VERSION("apv"),
	BUNDLE_IDENTIFIER("bundle"),
	ERROR_CODE("ec"),
	ADNW_ERROR_CODE("aec"),
	STACK_TRACE("st"),
	OS("os"),
	OS_VERSION("osv"),
	DEVICE_NAME("dn"),
	HARDWARE_VERSION("hwv"),
	LOCALE("loc"),
	DEVICE_DISK_SPACE("asc"),
	TIMEZONE("tz"),
	NETWORK("ns"),
	MOBILE_NETWORK_CODE("mnc"),
	MOBILE_COUNTRY_CODE("mcc"),
	USER_GENDER("gender"),
	USER_BIRTHDAY("birthday"),
	USER_AGE("age"),
	EXTRA_INFO("ext"),
	CHILD_DIRECTED("child"),
	UNDER_AGE_OF_CONSENT("underage"),
	MAX_AD_CONTENT_RATE("rate"),
	MEDIATION_PLATFORM("mp"),
	MEDIATION_PLATFORM_SDK_VERSION("mpv");

	EventParameterKey(String key) {
		this.key = key;
	}

	public final String key;
}
