/*
 * Ends the owning NativeAdView's playback when the player reports completion. Progress updates are
 * ignored.
 */
package unnamed;

public class CompletionListener implements VideoPlayerView.PlayerListener
{
    public final NativeAdView owner;


    public CompletionListener(NativeAdView owner)
    {
        this.owner = owner;
    }


    @Override
    public void onProgress(int position) { }

    @Override
    public void onComplete()
    {
        // Once the view is in FINISH state, a repeated completion call does nothing.
        if (NativeAdView.State.FINISH == NativeAdView.getState(this.owner))
        {
            return;
        }

        NativeAdView.finishPlayback(this.owner);
    }
}
