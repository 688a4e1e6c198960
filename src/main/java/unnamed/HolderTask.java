/*
 * Runnable that passes the stored ad message to the owner's target through accept, then calls
 * refresh on that target.
 */
package unnamed;

public class HolderTask implements Runnable  {
  public final Owner owner;
  public final AdMessage item;

  public HolderTask(Owner owner, AdMessage item) {
    this.owner = owner;
    this.item  = item;
  }

  @Override
  public void run() {
    owner.target.accept(item);
    owner.target.refresh();
  }
}
