/*
 * Stand-in for the AdColony SDK's holder of the alert dialog its web module asks for, which no
 * registry serves: the dialog on screen, if any, and whether one is showing.
 */
package unnamed;

import android.app.Dialog;

public class DialogHolder {
    public Dialog dialog;
    public boolean showing;
}
