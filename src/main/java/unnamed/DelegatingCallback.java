/*
 * Result callback that forwards every ad message, without any check, to the delegate's handle
 * method.
 */
package unnamed;

public class DelegatingCallback implements ResultCallback {

  public final Delegate delegate;

  public DelegatingCallback(Delegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onResult(AdMessage result) {

    delegate.handle(result);
    return;
  }
}
