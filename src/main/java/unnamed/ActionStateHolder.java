package unnamed;

public class ActionStateHolder extends ItemListAdapter.ListAdapterHolder.ListHolderBase {

    public final ActionState actionState;

    public ActionStateHolder(ItemListAdapter.ListAdapterHolder parent, ActionState actionState) {
        super();
        this.actionState = actionState;
        actionState.acquire();
        actionState.acquire();
    }
}
