/*
 * Runnable whose run passes the stored Loader to the static Loader.load.
 */
package unnamed;

/**
 * 処理委譲クラス
 * @see Loader
 */
public class DelegatingRunnable implements Runnable{

    public final Loader target;

    public DelegatingRunnable(Loader l) {
        target = l;
    }

    @Override
    public void run() {
        Loader.load(target);
    }
}
