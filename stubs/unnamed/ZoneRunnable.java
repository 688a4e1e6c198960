/*
 * Stand-in for the AdColony SDK's answer from a zone's kept info, which no registry serves: a zone
 * whose info says it gives no ads (status 1 or 2) is not filled, with that info.
 */
package unnamed;

public class ZoneRunnable implements Runnable {
    public final ZoneFetchTask task;
    public final AdRequestFailure zoneInfo;

    public ZoneRunnable(ZoneFetchTask task, AdRequestFailure zoneInfo) {
        this.task = task;
        this.zoneInfo = zoneInfo;
    }

    @Override
    public void run() {
        task.zoneSource.onRequestNotFilled(zoneInfo);
    }
}
