/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ScheduledUpdate): the delayed retry of a MovieResourceCache. It runs only while its
 * token is still the cache's scheduled token, so a replaced or cleared schedule does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ScheduledUpdate implements Runnable {
    @NonNull
    public final MovieResourceCache owner;
    @NonNull
    public final Object token;

    public ScheduledUpdate(@NonNull MovieResourceCache owner, @NonNull Object token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        if (token != owner.scheduledToken) {
            return;
        }
        MovieResourceCache.resetAndPause(owner);
    }
}
