/*
 * Runs a task and logs any failure. Both catch paths call SafeExecutor.onTaskFailed before
 * ErrorLogger.logError, and a normal return skips both.
 */
package unnamed;

public final class SafeRunnable2 extends SafeRunnable {

    public final SafeExecutor.Task task;

    public final String tag;

    public SafeRunnable2(SafeExecutor.Task task, String tag) {
        this.task = task;
        this.tag = tag;
    }

    @Override
    public void execute() {
        Throwable error;
        try {
            this.task.run();
            return;
        } catch (TaskFailedException e) {
            error = e;
            SafeExecutor.onTaskFailed();
            StringBuilder sb = new StringBuilder();
            sb.append(this.tag);
            sb.append(" failed");
        } catch (Throwable th) {
            error = th;
            SafeExecutor.onTaskFailed();
        }
        ErrorLogger.logError(error);
    }
}
