/*
 * Shows a test-mode toast on the SDK's stored context naming the error and the slot's spot id.
 */
package unnamed;

import android.widget.Toast;

public final class ToastTask
  implements Runnable
{
  public final AdSlot spot;
  public final AdErrorCode2 error;

  public ToastTask(AdSlot spot, AdErrorCode2 error)
  {
    this.spot = spot;
    this.error = error;
  }
  
  @Override
  public final void run()
  {
    // Duration 1 is Toast.LENGTH_LONG.
    Toast.makeText(SdkState.instance.context,
        StringUtil.newBuilderWith("i-mobile Test Mode Message \n[error] ").append(error).append("\n[spot id] ").append(spot.config.spotId).toString(),
        1).show();
  }
}
