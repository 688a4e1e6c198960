/*
 * Marker interface that gives BaseStore the Store name for the same payload type.
 */
package unnamed;

public abstract interface Store<Payload>
	extends BaseStore<Payload>
{}
