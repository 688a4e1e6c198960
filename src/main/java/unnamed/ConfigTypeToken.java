/*
 * Captures the generic type HashMap<String, HashMap<String, String>> for Gson deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ConfigTypeToken extends TypeToken<HashMap<String, HashMap<String, String>>> {
	public ConfigTypeToken(AppInfoLoader owner) {
	}
}
