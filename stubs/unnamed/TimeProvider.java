/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.TimeProvider):
 * the one time source that SdkController shares between the eligibility checker and the dispatcher. */
package unnamed;

public class TimeProvider implements StorageAccess {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    // Started sessions, held weakly so a finished session does not keep its ad alive, and the
    // number of sessions started per ad version.
    private final ObserverList<PlayerConfig> sessions = new ObserverList<PlayerConfig>();
    private final java.util.Map<VersionTriple, Integer> showCounts = new java.util.HashMap<VersionTriple, Integer>();

    @Override
    public synchronized java.util.Set<AdResponse2> getAll() {
        java.util.Set<AdResponse2> ads = new java.util.HashSet<AdResponse2>();
        for (PlayerConfig session : sessions.toList()) {
            ads.add(session.request);
        }
        return ads;
    }

    @Override
    public synchronized void put(PlayerConfig session) {
        sessions.items.add(new java.lang.ref.WeakReference<PlayerConfig>(session));
        Integer count = showCounts.get(session.request.version);
        showCounts.put(session.request.version, count == null ? 1 : count + 1);
    }

    @Override
    public synchronized int getShowCount(AdResponse2 ad) {
        Integer count = showCounts.get(ad.version);
        return count == null ? 0 : count;
    }
}
