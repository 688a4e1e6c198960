/*
 * Keeps a loader and an int value; the start and finish callbacks have empty bodies and do
 * nothing.
 */
package unnamed;

public class CallbackAdapter implements GameSettings.Callback {

	public final SiteTopAdLoader that;
	public final int i;

    public CallbackAdapter(SiteTopAdLoader loader, int value){
    	this.that = loader;
    	this.i = value;
	}

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
