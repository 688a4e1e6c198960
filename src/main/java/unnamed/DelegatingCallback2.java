/*
 * Passes each ad-network list and error straight to the delegate, cast to RoleListReceiver. The
 * Context2 constructor argument is not kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards results to the wrapped delegate.
 */
public class DelegatingCallback2 implements AdEventListener2 {

  public final ContentItem delegate;

  public DelegatingCallback2(RolesApi context, ContentItem delegate) {
    this.delegate = delegate;
  }

  @Override
  public void forward(ArrayList<RoleObject> adNetworks, ApiException error) {
    ((ApiResultCallback) delegate).onError(adNetworks, error);
  }
}
