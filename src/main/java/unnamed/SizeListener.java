/*
 * Callback interface with a single method that receives a new width and height.
 */
package unnamed;

public interface SizeListener {

    void onSizeChanged2(int width, int height);
}
