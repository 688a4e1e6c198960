/*
 * The background step passes null to the callback's onReceive and returns null; the callback must be
 * a JsonResponseHandler, or the cast throws ClassCastException.
 */
package unnamed;

public class JsonFetchTask2 extends AdCallbacks2 {
    @Override
    public Object doInBackground(final Object[] doNotUse) {
        ((JsonResponseHandler)callback).onReceive(null);
        return null;
    }

    public JsonFetchTask2(final AdCallbacks2.JsonResponseCallback impl) {
        super(impl);
    }
}
