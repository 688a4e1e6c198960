/*
 * Passes a CacheFetcher result to the VideoPlayer after casting it to AdResponse, so any other
 * object type throws ClassCastException.
 */
package unnamed;

public class ResultConsumer implements CacheFetcher {

  public final VideoPlayer consumer;

  @Override
  public void accept(Object response) {
    AdResponse adResponse = (AdResponse) response;
    consumer.onVideoReady(adResponse);
  }

  public ResultConsumer(VideoPlayer consumer) {
    this.consumer = consumer;
  }
}
