/*
 * Marker interface with no members, typed by a RemoteObject subtype.
 */
package unnamed;

public interface ContentItem<T extends RemoteObject> {
}
