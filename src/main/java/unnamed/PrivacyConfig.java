/*
 * Holds a name, an icon bitmap and a numeric id together; the constructor takes the name first and
 * the bitmap second.
 */
package unnamed;

import android.graphics.Bitmap;

public class PrivacyConfig {
    public Bitmap icon;
    public String name;
    public int id;
    /** The privacy page the button opens, and the second of playback from which it shows. */
    public String url;
    public int displayTime;

    public PrivacyConfig(String name, Bitmap bm, int id) {
        this.icon = bm;
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
