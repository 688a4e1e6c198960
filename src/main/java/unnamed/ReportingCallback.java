/*
 * Response callback that ignores the exception and drains the shared queue for the owner's request
 * key, passing null.
 */
package unnamed;

public class ReportingCallback implements ResponseCallback {
  public final Owner owner;

  public ReportingCallback(Owner owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(ApiException e) {
    SingletonQueue.getInstance().drain(owner.request.getKey(), null);
  }
}
