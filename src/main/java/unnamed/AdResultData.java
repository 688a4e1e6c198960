package unnamed;

import org.json.JSONObject;

public class AdResultData {
    public boolean confirmationEnabled;
    public boolean resultsEnabled;
    public JSONObject json;

    public AdResultData() {
        this.json = new JSONObject();
    }
}
