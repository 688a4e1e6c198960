/*
 * Handles the result of a Nend native video load for one NendNativeAdHolder. A failure is logged
 * and passed to NendNativeAdHolder.onLoadFailed. A success stores the video on the holder. When
 * the holder shows a progress bar, it also binds the title, call-to-action and media views in the
 * holder's container, then swaps the bar for the ad.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import net.nend.android.NendAdNativeMediaView;
import net.nend.android.NendAdNativeVideo;
import net.nend.android.NendAdNativeVideoLoader;

public class NendVideoLoadCallback implements NendAdNativeVideoLoader.Callback
{

    public final NendNativeAdHolder owner;


    public NendVideoLoadCallback( final NendNativeAdHolder owner )
    { this.owner = owner; }


    @Override
    public void onFailure( final int errorCode )
    {
        Log.i( NendVideoLoadCallback.class.getSimpleName(), "広告取得失敗 " + errorCode );
        // Failure handling is left to the holder's static method; this callback keeps no state of
        // its own.
        NendNativeAdHolder.onLoadFailed( owner );
    }


    @Override
    public void onSuccess( final NendAdNativeVideo video )
    {
        // A success without a video is passed to onLoadFailed, like a failure.
        if( video.hasVideo() )
        {
            NendNativeAdHolder.setVideoAd( owner, video );

            // When showProgress is false, the video is stored but no views are bound here.
            if( owner.showProgress )
            {
                if( owner.videoAd != null )
                {
                    owner.mediaView = ( NendAdNativeMediaView ) owner.container.findViewById( NendViewIds.ad_video );
                    owner.titleView = ( TextView ) owner.container.findViewById( NendViewIds.ad_title );
                    owner.descriptionView = ( TextView ) owner.container.findViewById( NendViewIds.ad_action );
                    // All three views must be found in the container; if any is missing, the ad
                    // stays hidden and the progress bar stays up.
                    if( owner.mediaView != null && owner.titleView != null && owner.descriptionView != null )
                    {
                        owner.titleView.setText( StringUtil.newBuilderWith( "PR／" ).append( owner.videoAd.getTitleText() ).toString() );
                        owner.descriptionView.setText( owner.videoAd.getCallToActionText() );
                        owner.descriptionView.setBackgroundColor( owner.progressColor );

                        owner.mediaView.setMedia( owner.videoAd );

                        /* 広告のクリック可能領域を設定 */
                        owner.videoAd.registerInteractionViews( new NendVideoClickListener( owner ) );

                        // The progress bar is removed and the ad shown only after the media and
                        // click areas are set up.
                        owner.removeProgressBar();
                        owner.setAdVisible( true );
                    }
                }
            }
        }
        else
        {
            NendNativeAdHolder.onLoadFailed( owner );
        }
    }

}
