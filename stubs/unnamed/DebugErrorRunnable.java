/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.DebugErrorRunnable): posted by AdSlot in debug mode to show a spot's error as a toast.
 */
package unnamed;

import android.widget.Toast;

public final class DebugErrorRunnable implements Runnable {
    public final AdSlot slot;
    public final AdErrorCode2 code;

    public DebugErrorRunnable(AdSlot slot, AdErrorCode2 code) {
        this.slot = slot;
        this.code = code;
    }

    @Override
    public final void run() {
        if (slot.owner.context != null) {
            Toast.makeText(slot.owner.context,
                    "i-mobile Test Mode Message \n[error] " + code + "\n[spot id] " + slot.owner.spotId,
                    Toast.LENGTH_LONG).show();
        }
    }
}
