/*
 * Result callback that passes an ad message to the holder's handle only when the holder's
 * shouldHandle returns true for it.
 */
package unnamed;

public class CallbackAdapterA implements ResultCallback {
  public final Holder holder;

  public CallbackAdapterA(Holder holder) {
    this.holder = holder;
  }

  @Override
  public void onResult(AdMessage result)
  {
    if( holder.shouldHandle(result) )holder.handle(result);
    return;
  }
}
