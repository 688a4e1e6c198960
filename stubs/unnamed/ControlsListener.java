/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ControlsListener):
 * the overlay controls' seek bar: while dragged the bar is left to the finger; where it is let go,
 * the ad seeks to (SettingsModel.seekAdTo). */
package unnamed;

import android.widget.SeekBar;

public class ControlsListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoOverlayView overlay;
    public SettingsHolder2 controls;

    public ControlsListener(VideoOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controls.dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controls.dragging = false;
        overlay.controller.seekAdTo(seekBar.getProgress() * controls.duration / seekBar.getMax());
    }
}
