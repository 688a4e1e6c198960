/*
 * Result callback that hands every AdMessage unchanged to its EventDispatcher.
 */
package unnamed;

public class TargetForwarder implements ResultCallback {

  public final EventDispatcher target;

  public TargetForwarder(EventDispatcher target) {
    this.target = target;
  }

  @Override
  public void onResult(AdMessage result) {
    target.dispatch(result);
  }
}
