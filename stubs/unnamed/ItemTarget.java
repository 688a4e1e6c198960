/*
 * Stand-in for the NIFCLOUD mbaas SDK's object find callback, which no registry serves: told the
 * objects found, or the error the request ended with (Forwarder passes them on).
 */
package unnamed;

import java.util.List;

public interface ItemTarget extends ContentItem<SystemFieldsObject> {
    void forward(List<SystemFieldsObject> objects, ApiException error);
}
