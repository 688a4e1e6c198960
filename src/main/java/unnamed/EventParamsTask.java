/*
 * A background task that adds environment and device properties to an event and then hands it to
 * the dispatcher. Only the first element of the argument array is used. If the event has no
 * source, it is dispatched unchanged.
 */
package unnamed;

import android.os.AsyncTask;

public class EventParamsTask extends AsyncTask {

    public final Dispatcher2 listener;

    public EventParamsTask(Dispatcher2 listener) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] objs) {
        // execute must be given at least one Event, because index 0 is read without a check; any
        // further events are ignored.
        Event[] events = (Event[]) objs;
        Event event = events[0];
        DeviceInfo2 deviceInfo = event.source;
        if (deviceInfo != null) {
            // Every property is read from the source when the task runs, not when the event was
            // created, so the event time reflects the moment of execution.
            event.putProperty(EventParameterKey.EVENT_TIME, deviceInfo.getCurrentTimeSeconds());
            event.putProperty(EventParameterKey.ENV, deviceInfo.getConfigId());
            event.putProperty(EventParameterKey.ENV_VERSION, deviceInfo.getConfigKey());
            event.putProperty(EventParameterKey.BRIDGE_PLUGIN_VERSION, deviceInfo.getConfigSecret());
            event.putProperty(EventParameterKey.SDK_VERSION, deviceInfo.getSdkVersion());
            event.putProperty(EventParameterKey.OS_VERSION, deviceInfo.getOsVersion());
            event.putProperty(EventParameterKey.DEVICE_NAME, deviceInfo.getDeviceModel());
            event.putProperty(EventParameterKey.HARDWARE_VERSION, deviceInfo.getDeviceProduct());
            event.putProperty(EventParameterKey.LOCALE, deviceInfo.getLocale());
            event.putProperty(EventParameterKey.DEVICE_DISK_SPACE, deviceInfo.getFreeDiskGb());
            event.putProperty(EventParameterKey.TIMEZONE, deviceInfo.getTimeZoneId());
            // The network type, carrier codes and app version come from static DeviceInfo helpers
            // that use the source's context. The bundle identifier is that context's package name.
            event.putProperty(EventParameterKey.NETWORK, DeviceInfo.getNetworkType(deviceInfo.context));
            event.putProperty(EventParameterKey.MOBILE_NETWORK_CODE, DeviceInfo.getMobileNetworkCode(deviceInfo.context));
            event.putProperty(EventParameterKey.MOBILE_COUNTRY_CODE, DeviceInfo.getMobileCountryCode(deviceInfo.context));
            event.putProperty(EventParameterKey.APP_VERSION, DeviceInfo.getAppVersion(deviceInfo.context));
            event.putProperty(EventParameterKey.BUNDLE_IDENTIFIER, deviceInfo.context.getPackageName());
            event.putProperty(EventParameterKey.MEDIATION_PLATFORM, deviceInfo.getSessionId());
            event.putProperty(EventParameterKey.MEDIATION_PLATFORM_SDK_VERSION, deviceInfo.getSessionName());
        }
        // Dispatch happens on the AsyncTask worker thread; the task itself returns null.
        listener.dispatch(events[0]);
        return null;
    }

}
