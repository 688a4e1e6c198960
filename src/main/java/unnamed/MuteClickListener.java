/*
 * Click handler that sets the controller's sound to the negation of controller.isAdShowing(). Any
 * throwable is logged rather than passed on.
 */
package unnamed;

import android.view.View;

public class MuteClickListener implements View.OnClickListener
{
	public final VideoOverlayView overlay;

	public MuteClickListener(VideoOverlayView v)
	{
		this.overlay = v;
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			overlay.controller.adEventListener.setSoundEnabled(!overlay.controller.isAdShowing());
		}
		catch(Throwable e)
		{
			ErrorLogger.logError(e);
		}
	}
}
