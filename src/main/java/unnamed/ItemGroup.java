/*
 * Holds an enabled flag and a list of ad network configurations, with the list stored as passed
 * in.
 */
package unnamed;

import java.util.List;

public class ItemGroup {
	public final boolean enabled;
	public final List<AdNetworkConfig> items;

	public ItemGroup(boolean enabled, boolean randomSort, List<AdNetworkConfig> items) {
		this.enabled = enabled;
		this.items = items;
	}
}
