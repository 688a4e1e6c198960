/*
 * Deferred update that applies a tag and value to one of two targets, chosen by key: the owner's
 * own placement, or the config of a registered task event.
 */
package unnamed;

public class PendingAction implements Runnable {
	public final AdResultData owner;
	public final String key;
	public final String tag;
	public final float value;

	public PendingAction(AdResultData owner, String key, String tag, float value) {
		this.owner = owner;
		this.key = key;
		this.tag = tag;
		this.value = value;
	}

	@Override
	public void run() {
		// A key equal to the placement id updates the placement directly. Any other key is looked
		// up in the task registry.
		if(this.key.equals(this.owner.placement.id)) {
			this.owner.placement.update(this.tag, this.value);
		} else {
			TaskEvent event = ColorUtils.getController().getSessionStore().sessions.get(this.key);
			TaskConfig config = event != null ? event.config : null;
			// An unknown key, or an event with no config, is ignored without error.
			if(config != null) {
				config.update(this.tag, this.value);
			}
		}

	}
}
