/*
 * Groups RequestParams-to-Service maps by ObjectType in an EnumMap. getOrCreateSlots creates a
 * bucket on first request and afterwards returns that same live map, so changes callers make to it
 * persist.
 */
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class TypeKeyedMap {

	public HashMap<RequestParams, Service> getOrCreateSlots(final ObjectType type) {
		if (cacheByType.containsKey(type)) {
			return cacheByType.get(type);
		} else {
			final HashMap<RequestParams, Service> newBucket = new HashMap<>();
			cacheByType.put(type, newBucket);
			return newBucket;
		}
	}

	public Map<ObjectType, HashMap<RequestParams, Service>> cacheByType = new EnumMap<>(ObjectType.class);
}
