/*
 * Gson type token carrying the generic type HashMap<String, String> for deserialising.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken(AppInfoLoader owner) {

    }
}
