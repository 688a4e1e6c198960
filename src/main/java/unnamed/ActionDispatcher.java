/*
 * Passes each result message to its VideoAdView, and handles it only when VideoAdView.accepts
 * approves it for that view.
 */
package unnamed;

public class ActionDispatcher implements ResultCallback
{
    public final VideoAdView view;
    
    public ActionDispatcher(VideoAdView v)
    {
        this.view = v;
    }
    
    @Override
    public void onResult(AdMessage ad)
    {
        if(VideoAdView.accepts(view, ad))
        {
            VideoAdView.handleEvent(view, ad);
        }
    }
}
