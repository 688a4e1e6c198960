package unnamed;

public class PollingRunnable implements Runnable {

    public final EventFilter owner;
    public final PollingTask task;

    public PollingRunnable(EventFilter wsThread, PollingTask connection) {
        this.owner = wsThread;
        this.task = connection;
    }

    @Override
    public void run() {
        // hand the task over every 200 ms until the owner is closed
        while (!owner.isClosed) {
            Dispatcher.execute(task);
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
            }
        }
    }

}
