package unnamed;

import java.util.HashSet;

/**
 * 対応種別セット
 */
public class SupportedClassSet
extends HashSet<Class<? extends ListAdapter.BoxChildren>> {

	// constructor
	public SupportedClassSet(LayoutParser client) {
		this.add(ListAdapter.TextBox.class);
		this.add(ListAdapter.ImageBox.class);
		this.add(ListAdapter.ButtonBox.class);
		this.add(ListAdapter.VideoBox.class);
		this.add(ListAdapter.LinkBox.class);
	}
}
