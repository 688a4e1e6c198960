/*
 * Stand-in for the NIFCLOUD mbaas SDK's push-token source, which no registry serves: asks Firebase
 * for the device's instance id and hands its token, through TokenResultListener, to the callback.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

public class PushTokenProvider {
    public void getToken(TokenCallback callback) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenResultListener(this, callback));
    }
}
