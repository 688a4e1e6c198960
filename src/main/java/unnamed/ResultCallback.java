/*
 * Single-method callback that receives an AdMessage result.
 */
package unnamed;

public interface ResultCallback {
    void onResult(AdMessage message);
}
