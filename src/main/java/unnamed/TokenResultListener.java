/*
 * Turns a finished Firebase instance-id task into one onTokenResult call on the callback: the
 * token and a null error on success, or a null token and a DeviceTokenException wrapping an
 * IOException on failure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;

public class TokenResultListener
        implements OnCompleteListener<InstanceIdResult> {

  public final TokenCallback callback;

  /**
   * The callback must be a TokenRegistration, because onComplete casts it.
   */
  public TokenResultListener(PushTokenProvider fcm, TokenCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onComplete(@NonNull Task<InstanceIdResult> task) {
    if (task.isSuccessful()) {
      TokenCallback callback = this.callback;
      // Read only after isSuccessful, since getResult throws on a failed task.
      String token = task.getResult().getToken();
      ((TokenRegistration) callback).onTokenResult(token, null);
    } else {
      TokenCallback callback = this.callback;
      String message = "Can not get device token, please check your google-service.json";
      DeviceTokenException error = new DeviceTokenException(new IOException(message));
      ((TokenRegistration) callback).onTokenResult(null, error);
    }
  }
}
