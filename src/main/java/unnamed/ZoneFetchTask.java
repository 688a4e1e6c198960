/*
 * Settles a zone request on the main path. A finishing or released controller resets AdCore and
 * refetches. An unset AdCore with a context also refetches. Otherwise the cached zone status
 * decides between a network fetch through the zone fetcher and posting ZoneRunnable with the
 * cached info.
 */
package unnamed;

/**
 * Runnable representing a single zone fetch request.
 */
public final class ZoneFetchTask implements Runnable {
    public final AdEventListener zoneSource;
    public final String zoneId;
    public final AdResultData callback;

    public ZoneFetchTask(AdEventListener zoneSource, String zoneId, AdResultData callback) {
        this.zoneSource = zoneSource;
        this.zoneId = zoneId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Delegate controller = ColorUtils.getController();
        if (controller.finishing || controller.released) {
            // Clears state before the refetch, so the fetch starts from a reset core.
            AdCore.clearState();
            AdCore.fetchZone(zoneSource, zoneId);
            return;
        }

        boolean isSetup = AdCore.isAvailable();
        // With no context available, control falls through to the zone lookup.
        if (!isSetup && ColorUtils.hasContext()) {
            AdCore.fetchZone(zoneSource, zoneId);
            return;
        }

        // get zone info by id
        AdRequestFailure zoneInfo = controller.zones.get(zoneId);
        // A missing entry becomes a fresh AdRequestFailure. Only its status is checked below.
        if (zoneInfo == null) {
            zoneInfo = new AdRequestFailure(zoneId);
            StringBuilder logBuilder = StringUtil.newBuilderWith("Zone info for ");
            logBuilder.append(zoneId + " doesn't exist in hashmap");
            LogLevel.log(LogLevel.INFO, logBuilder.toString());
        }
        // Status 1 or 2 reuses the info via Dispatcher. Any other status starts a fetch that
        // reports to callback.
        if (zoneInfo.status != 2 && zoneInfo.status != 1) {
            controller.getZoneFetcher().fetchZone(zoneId, zoneSource, callback);
        } else {
            Dispatcher.post(new ZoneRunnable(this, zoneInfo));
        }
    }
}
