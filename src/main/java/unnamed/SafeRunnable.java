/*
 * Base Runnable whose final run calls execute and logs any Throwable, errors included, instead of
 * letting it escape.
 */
package unnamed;

public abstract class SafeRunnable implements Runnable {
    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable th) {
            ErrorLogger.logError(th);
        }
    }
}
