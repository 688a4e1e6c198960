/*
 * Result callback that removes the image view for a message only when the filter says the message
 * matches its container.
 */
package unnamed;

public class ConditionalForwarder3 implements ResultCallback {

  public final EventFilter target;

  public ConditionalForwarder3(EventFilter target) {
    this.target = target;
  }

  @Override
  public void onResult(AdMessage result) {
    if (target.matchesContainer(result)) {
      target.removeImageView(result);
    }
  }
}
