/*
 * Runnable that closes the held FileReader through FileReader.closeReader whenever it is run or
 * scheduled.
 */
package unnamed;

public class DeferredRunner implements Runnable {
    public final FileReader target;

    @Override
    public void run() {
        FileReader.closeReader(target);
    }

    public DeferredRunner(FileReader reader) {
        target = reader;
    }
}
