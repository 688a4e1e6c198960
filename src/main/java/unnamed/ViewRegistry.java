package unnamed;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Keeps, for each ViewGroup, an insertion-ordered map of SettingWidgets keyed by tag.
 */
public class ViewRegistry {
    public HashMap<ViewGroup, LinkedHashMap<String, SettingWidget>> viewsByGroup = new HashMap<ViewGroup, LinkedHashMap<String, SettingWidget>>();

    public ViewRegistry() {
    }

    @Nullable
    public SettingWidget getView(ViewGroup creator, String tag) {
        // Returns null when the group has no map or its map has no widget for the tag.
        LinkedHashMap<String, SettingWidget> atGroup = this.viewsByGroup.get(creator);
        if(atGroup != null) {
            return atGroup.get(tag);
        } else {
            return null;
        }
    }
}
