/*
 * An Item that also carries a parsed JSON object payload.
 */
package unnamed;

import org.json.JSONObject;

public class JsonResponse extends Item {
  public JSONObject json;
}
