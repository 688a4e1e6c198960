/*
 * Set of box classes that starts with TrackExtendsBox only; the owner argument is not kept.
 */
package unnamed;

import java.util.HashSet;

public class SupportedTypes extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
	public SupportedTypes(TypeRegistry owner) {
		super();
		add(ListAdapter.TrackExtendsBox.class);
	}
}
