/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ItemListAdapter):
 * the owner of ActionStateHolder, a holder that keeps the bytes received of a partial movie load.
 * No member of it is called, so it holds none. */
package unnamed;

public class ItemListAdapter {
    public static class ListAdapterHolder {
        public static class ListHolderBase {
        }
    }
}
