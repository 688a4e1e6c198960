/*
 * HashSet of box classes, pre-filled at construction with the media header, handler, media
 * information and user data box types.
 */
package unnamed;

import java.util.HashSet;

/**
 * 対応種別セット
 */
public class SupportedClassSet
extends HashSet<Class<? extends ListAdapter.BoxChildren>> {

	// constructor
	public SupportedClassSet(TypeRegistry client) {
		this.add(ListAdapter.MediaHeaderBox.class);
		this.add(ListAdapter.HandlerBox.class);
		this.add(ListAdapter.MediaInformationBox.class);
		this.add(ListAdapter.UserDataBox.class);
	}
}
