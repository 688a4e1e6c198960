/*
 * Stand-in for the NIFCLOUD mbaas SDK's push installation, which no registry serves (the title
 * names it PushClient). register gets the device's push token (PushTokenProvider) and saves the
 * installation (device token and type, app name and version, time zone) to the backend's
 * installations through ApiClient: POST while it has no id, then PUT to its id. The installation
 * and the object id the backend answers are kept in the file currentInstallation; getTarget gives
 * that id. A failure goes to the callback as the ApiException it ended with.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.TimeZone;

public class AdHost {
    public static AdHost instance;

    public static AdHost getInstance() {
        if (instance == null) {
            instance = new AdHost();
        }
        return instance;
    }

    public void register(ResponseCallback callback) {
        new PushTokenProvider().getToken(new TokenRegistration() {
            @Override
            public void onTokenResult(String token, DeviceTokenException error) {
                if (error != null) {
                    callback.onResponse(error);
                } else {
                    save(token, callback);
                }
            }
        });
    }

    public void save(String token, ResponseCallback callback) {
        Context context = ColorUtils.getNcmbConfig().context;
        final JSONObject installation = load();
        String id = installation.optString("objectId", null);
        final JSONObject content = new JSONObject();
        try {
            content.put("deviceToken", token);
            content.put("deviceType", "android");
            content.put("pushType", "fcm");
            content.put("applicationName", context.getPackageName());
            content.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            content.put("timeZone", TimeZone.getDefault().getID());
            ApiClient client = new ApiClient(ColorUtils.getNcmbConfig());
            client.send(client.baseUrl + "installations" + (id == null ? "" : "/" + id), id == null ? "POST" : "PUT",
                    content, null, new ApiClient.ApiResponseCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    try {
                        for (JSONObject part : new JSONObject[] {content, response.json}) {
                            for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                installation.put(key, part.get(key));
                            }
                        }
                        Files.write(file().toPath(), installation.toString().getBytes(StandardCharsets.UTF_8));
                        callback.onResponse(null);
                    } catch (JSONException | IOException e) {
                        callback.onResponse(new ApiException(e));
                    }
                }

                @Override
                public void onFailure(ApiException error) {
                    callback.onResponse(error);
                }
            });
        } catch (ApiException e) {
            callback.onResponse(e);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            callback.onResponse(new ApiException(e));
        }
    }

    /** The installation as last saved, or an empty one. */
    public JSONObject load() {
        try {
            return new JSONObject(new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    public File file() {
        return ColorUtils.find("currentInstallation");
    }

    public String getTarget() {
        return load().optString("objectId", null);
    }
}
