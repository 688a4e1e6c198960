/*
 * Action kinds whose string form is the label given in the constructor, so CLICK prints as click.
 */
package unnamed;

public enum ActionType {
	CLICK("click"),
	INVITATION_ACCEPTED("invitationAccept");

	public String label;

	ActionType(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return this.label;
	}
}
