/*
 * Provider implementation that bundles the hashed key, tracker and item resolver it is given; the
 * config argument is accepted but not kept.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Provider {
	class DefaultProvider implements Provider {
		@NonNull
		public final HashedKey hashedKey;
		@NonNull
		public final SpotTracker tracker;
		@NonNull
		public final SpotItemResolver resolver;

		public DefaultProvider(@NonNull HashedKey hashedKey, @NonNull SpotTracker tracker, @NonNull SpotItemResolver resolver, @NonNull SpotConfig config) {
			this.hashedKey = hashedKey;
			this.tracker = tracker;
			this.resolver = resolver;
		}
	}
}
