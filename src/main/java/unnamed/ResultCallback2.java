/*
 * Parses a product API response and delivers the items or the error to ListBinder callbacks.
 */
package unnamed;

import java.util.ArrayList;

public class ResultCallback2 extends ProductRepository.RequestCallback {
    public final ProductRepository repository;
    public final ItemsListener callback;

    public ResultCallback2(ProductRepository repository, ProductRepository source, ItemsListener listener, ItemsListener callback) {
        // Builds the inner RequestCallback against repository, passing the source and listener to
        // it.
        repository.super(source, listener);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResult(final ApiResponse args) {
        ArrayList<ProductItem> products;

        try {
            // A parse failure goes to the callback given here, not the inherited listener, and
            // stops.
            products = this.repository.parseItems(args.json);
        } catch (ApiException e) {
            products = null;
            ((ListBinder)this.callback).setItems(null, e);
            return;
        }

        // Parsed items reach the inherited listener only when one is set; otherwise they are
        // dropped.
        if (this.listener != null) {
            ((ListBinder)this.listener).setItems(products, null);
        }

    }

    @Override
    public void onError(final ApiException e) {
        if (this.listener != null) {
            ((ListBinder)this.listener).setItems(null, e);
        }

    }
}
