/*
 * Logs each message's "message" parameter at VERBOSE under its "module" id; optString and optInt
 * default to an empty string and 0 when missing.
 */
package unnamed;

import android.util.Log;

/**
 * モジュールのログを出力する
 */
public final class ModuleLogListener implements ResultCallback {

    @Override
    public void onResult(AdMessage resJson) {
        String message = resJson.params.optString("message");
        int moduleId = resJson.params.optInt("module");
        SdkContext.log(moduleId, Log.VERBOSE, message, false);
    }

}
