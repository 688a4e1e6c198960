/*
 * Pairs a priority with weak references to an ad response and a player config, so a holder keeps
 * neither of them alive.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class WeakHolder {
    public final WeakReference<AdResponse2> ownerRef;
    public final WeakReference<PlayerConfig> listenerRef;

    @NonNull
    public final Priority config;

    public WeakHolder(@Nullable AdResponse2 owner, @Nullable PlayerConfig listener, @NonNull Priority config) {
        this.ownerRef = new WeakReference<>(owner);
        this.listenerRef = new WeakReference<>(listener);
        this.config = config;
    }
    @Nullable
    public AdResponse2 getOwner() {
        PlayerConfig listener = listenerRef.get();

        // Prefers the request of a listener that is still alive. Only when the listener has been
        // collected does it fall back to the directly held owner, which may also be null.
        return (listener != null) ? listener.request : ownerRef.get();
    }

    public boolean isAlive() {
        // The holder counts as alive while either referent remains, even if only the listener
        // survives.
        return (ownerRef.get() != null) || (listenerRef.get() != null);
    }
}
