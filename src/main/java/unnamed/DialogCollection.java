/*
 * Keeps per-activity maps of dialog fragments and callbacks, keyed by string, inside a fragment
 * with no view that is kept across configuration changes. create finds that fragment by a tag
 * built from the activity's class name, or adds a new one, so callers from the same activity class
 * share the same maps.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public class DialogCollection extends Fragment {
    public interface DialogCallback {
    }

    public HashMap<String, DialogUnitFragment> dialogs = new HashMap<>();
    public HashMap<String, DialogCreateCallback> callbacks = new HashMap<>();
    public HashMap<String, DialogDismissCallback> showCallbacks = new HashMap<>();
    public HashMap<String, DismissListener> dismissListeners = new HashMap<>();
    public HashMap<String, DialogLayoutCallback> orientationCallbacks = new HashMap<>();

    public static DialogCollection create(AppCompatActivity target) {
        // The tag joins both simple names, e.g. DialogCollection plus MainActivity gives
        // "DialogCollectionMainActivity", so each activity class gets its own instance.
        final String TAG = DialogCollection.class.getSimpleName() + target.getClass().getSimpleName();
        FragmentManager m = target.getSupportFragmentManager();
        DialogCollection fragment = (DialogCollection) m.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new DialogCollection();

            m.beginTransaction()
                    .add(fragment, TAG)
                    .commit();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these maps alive when the activity is recreated, for
        // example on rotation.
        this.setRetainInstance(true);
    }
}
