/*
 * Rather than handling an AdMessage inline, wraps it together with this listener in an
 * ItemDispatchTask and posts that to the dispatcher.
 */
package unnamed;

public class PostingEventListener implements ResultCallback {
    public final EventDispatcher2 dispatcher;

    public PostingEventListener(EventDispatcher2 dispatcher){
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(AdMessage msg) {
       dispatcher.post(new ItemDispatchTask(this, msg));
    }
}
