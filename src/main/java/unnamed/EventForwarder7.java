/*
 * A result callback that passes every AdMessage it receives, unchanged, to the owning
 * EventDispatcher's dispatch method.
 */
package unnamed;

public class EventForwarder7 implements ResultCallback
{
    public final EventDispatcher owner;


    public EventForwarder7(EventDispatcher owner)
    {
        this.owner = owner;
    }


    @Override
    public void onResult(AdMessage message)
    {
        this.owner.dispatch(message);
    }
}
