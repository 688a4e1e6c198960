/*
 * Stand-in for the NIFCLOUD mbaas SDK's object that ProductRepository finds, which no registry
 * serves: an object of its class as the backend answers it.
 */
package unnamed;

import org.json.JSONObject;

public class ProductItem extends SystemFieldsObject {
    public ProductItem(String className, JSONObject json) {
        super(className, json);
    }
}
