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

    public void resetMaps() {
        mapA = new HashMap<>();
        new HashMap<>();
        mapB = new HashMap<>();
        mapC = new HashMap<>();
        new HashMap<>();
        listsByName = new HashMap<>();
    }
}
