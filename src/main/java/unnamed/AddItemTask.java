package unnamed;

public class AddItemTask implements Runnable {

	// dependencies
	public final ItemList owner;
	public final Item item;

	public AddItemTask(ItemList owner, Item item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		// do the actual work- add the item to the list
		this.owner.items.add(this.item);
	}
}
