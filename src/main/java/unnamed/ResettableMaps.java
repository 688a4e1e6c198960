/*
 * DialogState that adds a map of settings lists keyed by name. clear() resets it together with the
 * inherited viewsByKey, flags and intValues by putting a new empty HashMap in each field instead
 * of clearing the old one. Any code still holding an old map keeps its contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class ResettableMaps extends DialogState {
    public HashMap<String, ArrayList<GameSettings>> listsByName;

    public ResettableMaps() {
        super();
        new HashMap<>();
        listsByName = new HashMap<>();
    }

    public void clear() {
        viewsByKey = new HashMap<>();
        new HashMap<>();
        flags = new HashMap<>();
        intValues = new HashMap<>();
        new HashMap<>();
        listsByName = new HashMap<>();
    }
}
