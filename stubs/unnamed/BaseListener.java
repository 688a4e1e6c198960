/*
 * Stand-in for the NIFCLOUD mbaas SDK's role find callback, which no registry serves: told the
 * roles found, or the error the request ended with (DelegatingCallback2 passes them on).
 */
package unnamed;

import java.util.ArrayList;

public interface BaseListener extends Callback {
    void forward(ArrayList<RoleObject> roles, ApiException error);
}
