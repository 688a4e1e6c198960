/*
 * Fragment with no view, kept across configuration changes, that holds a dialog's state by key:
 * its views, boolean flags, int values and other objects (such as an ad view). Dialog fragments find it by tag and read it back after
 * the activity is recreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class DialogState extends Fragment {
    public HashMap<String, View> viewsByKey = new HashMap<>();
    public HashMap<String, Boolean> flags = new HashMap<>();
    public HashMap<String, Integer> intValues = new HashMap<>();
    public HashMap<String, Object> objects = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Nullable
    public View getView(String key) {
        return viewsByKey.get(key);
    }
}
