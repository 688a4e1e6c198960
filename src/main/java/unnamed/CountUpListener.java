/*
 * Callbacks for a count-up: start, each new value as a string, and end.
 */
package unnamed;

public interface CountUpListener {
	public void onStart();
	public void onCountUp(String nowNum);
	public void onEnd();
}
