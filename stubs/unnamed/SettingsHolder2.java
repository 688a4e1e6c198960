/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SettingsHolder2):
 * an overlay's playback controls: a seek bar over the ad's duration and the played time; dragging
 * the bar seeks the ad (ControlsListener). The controls' settings give no thumbnails. */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsHolder2 extends LinearLayout {
    public final SettingsModel model;
    public final AdInfo2 settings;
    public final DisplaySettings view = new DisplaySettings();
    public final SeekBar seekBar;
    public final TextView timeLabel;
    public final int duration;
    public final List<ValuePair> thumbnails = new ArrayList<>();
    public boolean dragging = false;

    public SettingsHolder2(Activity activity, SettingsModel model, DeviceInfoProvider metrics, AdInfo2 settings,
                           ControlsListener listener) {
        super(activity);
        this.model = model;
        this.settings = settings;
        duration = Math.max(1, model.adController.getDuration());
        seekBar = new SeekBar(activity);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(listener);
        listener.controls = this;
        timeLabel = new TextView(activity);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timeLabel);
    }

    public String formatTime(int position) {
        int seconds = position / 1000;
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }

    public Bitmap loadBitmap(Object key) {
        return null;
    }
}
