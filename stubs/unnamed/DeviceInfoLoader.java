/*
 * Stand-in for the AdColony SDK's device info loader, which no registry serves: in the background it
 * gathers the device's make, model, OS version and language and answers the message with them.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import java.util.Locale;

import org.json.JSONObject;

public class DeviceInfoLoader {
    public static class Task extends AsyncTask<Void, Void, JSONObject> {
        private final AdMessage message;

        public Task(AdMessage message, boolean unused) {
            this.message = message;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject info = new JSONObject();
            ColorUtils.putJsonString(info, "manufacturer", Build.MANUFACTURER);
            ColorUtils.putJsonString(info, "model", Build.MODEL);
            ColorUtils.putJsonString(info, "os_version", Build.VERSION.RELEASE);
            ColorUtils.putJsonString(info, "ln", Locale.getDefault().getLanguage());
            return info;
        }

        @Override
        protected void onPostExecute(JSONObject info) {
            message.reply(info).send();
        }
    }
}
