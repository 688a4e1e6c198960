package unnamed;

import org.json.JSONObject;

public class AdResultData {
    public boolean confirmationEnabled;
    public boolean resultsEnabled;
    public JSONObject json;
    /** The placement these options are for (stand-in: stubs/unnamed/AdPlacement). */
    public final AdPlacement placement = new AdPlacement();

    public AdResultData() {
        this.json = new JSONObject();
    }
}
