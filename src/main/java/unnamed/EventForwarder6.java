/*
 * Listener that passes each connection event to its owner's dispatch only when the owner's accepts
 * check returns true; other events are dropped.
 */
package unnamed;

public class EventForwarder6 implements ResultCallback {
  public final EventOwner event_owner;

  public EventForwarder6(EventOwner owner) {
    this.event_owner = owner;
  }

  @Override
  public void onResult(final AdMessage event) {
    if (EventOwner.accepts(this.event_owner, event)) {
      EventOwner.dispatch(this.event_owner, event);
    }
  }
}
