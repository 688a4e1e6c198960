/*
 * Runnable that calls update() on the given ItemList each time it runs.
 */
package unnamed;

public class RunnableDelegate implements Runnable {

    public final ItemList target;

    public RunnableDelegate(ItemList target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.update();
    }
}
