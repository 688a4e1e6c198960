package unnamed;

import android.widget.Toast;

public final class ToastTask
  implements Runnable
{
  public final AdSlot spot;
  public final SpotError error;

  public ToastTask(AdSlot spot, SpotError error)
  {
    this.spot = spot;
    this.error = error;
  }
  
  @Override
  public final void run()
  {
    Toast.makeText(SdkState.instance.context,
        StringUtil.newBuilder("i-mobile Test Mode Message \n[error] ").append(error).append("\n[spot id] ").append(spot.config.spotId).toString(),
        1).show();
  }
}
