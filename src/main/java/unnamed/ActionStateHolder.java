/*
 * A list holder that keeps a ByteBufferChain and calls acquire on it twice while it is
 * constructed.
 */
package unnamed;

public class ActionStateHolder extends ItemListAdapter.ListAdapterHolder.ListHolderBase {

    public final ByteBufferChain actionState;

    public ActionStateHolder(ItemListAdapter.ListAdapterHolder parent, ByteBufferChain actionState) {
        super();
        this.actionState = actionState;
        actionState.acquire();
        actionState.acquire();
    }
}
