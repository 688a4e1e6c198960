/*
 * Runnable that, when run, passes one stored AdMessage to the owning EventHub's target through
 * dispatchEvent.
 */
package unnamed;

public class DispatchTask2 implements Runnable
{
	public final EventHub owner;
	public final AdMessage message;

	public DispatchTask2(EventHub r, AdMessage m)
	{
		this.owner = r;
		this.message = m;
	}

	@Override
	public void run()
	{
		owner.target.dispatchEvent(message);
	}
}
