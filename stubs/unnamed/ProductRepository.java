/*
 * Stand-in for a NIFCLOUD mbaas SDK service of one class, which no registry serves (nothing in the
 * app creates it): parseItems reads a find's answer (its "results", each an object of the class);
 * RequestCallback takes a request's answer (onResult) or error (onError) for the listener.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ProductRepository {
    public final String className;

    public ProductRepository(String className) {
        this.className = className;
    }

    public ArrayList<ProductItem> parseItems(JSONObject json) throws ApiException {
        try {
            JSONArray results = json.getJSONArray("results");
            ArrayList<ProductItem> items = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                items.add(new ProductItem(className, results.getJSONObject(i)));
            }
            return items;
        } catch (JSONException e) {
            throw new ApiException("E400001", "Invalid JSON format.");
        }
    }

    public abstract class RequestCallback implements ApiClient.ApiResponseCallback {
        public final ItemsListener listener;

        public RequestCallback(ProductRepository repository, ItemsListener listener) {
            this.listener = listener;
        }

        public abstract void onResult(ApiResponse response);

        public abstract void onError(ApiException error);

        @Override
        public void onSuccess(ApiResponse response) {
            onResult(response);
        }

        @Override
        public void onFailure(ApiException error) {
            onError(error);
        }
    }
}
