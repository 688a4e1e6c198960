/*
 * Fetcher callback that casts each result to AdResponse and passes it to the held VideoPlayer's
 * onRelease; a non-null result of any other type throws ClassCastException.
 */
package unnamed;

public class ResultCallback4 implements CacheFetcher {
    public final VideoPlayer responseHandler;

    @Override
    public void accept(Object result) {
        AdResponse response = (AdResponse)result;
        this.responseHandler.onRelease(response);
    }

    public ResultCallback4(VideoPlayer videoPlayer) {
        this.responseHandler = videoPlayer;
    }
}
