package unnamed;

import org.json.JSONObject;

public class AdResultData {
    public boolean loaded;
    public boolean failed;
    public JSONObject json;

    public AdResultData() {
        this.json = new JSONObject();
    }
}
