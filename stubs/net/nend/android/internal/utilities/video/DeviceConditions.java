/*
 * Stand-in for the nend SDK's device conditions of a request: the battery and memory state, the
 * session's options and, when enabled, the geo condition (none here: no location is read).
 */
package net.nend.android.internal.utilities.video;

import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceConditions {
    public final Context context;

    public DeviceConditions(Context context) {
        this.context = context;
    }

    public JSONObject getDevice() {
        JSONObject device = new JSONObject();
        try {
            BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (battery != null) {
                device.put("battery", battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
            }
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
            device.put("low_memory", memory.lowMemory);
        } catch (JSONException ignore) {
        }
        return device;
    }

    public JSONObject getSessionOptions() {
        return new JSONObject();
    }

    public JSONObject getGeoCondition(boolean enabled) {
        return enabled ? new JSONObject() : null;
    }
}
