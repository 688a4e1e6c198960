/*
 * Forwards ad messages to one VideoAdView and refreshes it only when VideoAdView.shouldHandle
 * accepts the message.
 */
package unnamed;

public class ConditionalListener implements ResultCallback
{

    public final VideoAdView target;


    public ConditionalListener( final VideoAdView target )
    { this.target = target; }


    @Override
    public void onResult( final AdMessage adMessage )
    {
        if( VideoAdView.shouldHandle( target, adMessage ) )
            target.refresh();
    }

}
