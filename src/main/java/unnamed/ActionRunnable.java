package unnamed;

public class ActionRunnable implements Runnable {
    public final ActionOwner owner;
    public final AdMessage item;

    public ActionRunnable(ActionOwner playerController, AdMessage message) {
        this.owner = playerController;
        this.item = message;
    }

    @Override
    public void run() {
        this.owner.handler.handle(this.item);
        this.owner.handler.flush();
    }
}
