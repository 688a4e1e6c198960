/*
 * Sends an impression event for an AdSessionContext at most once. The session's owner must be
 * valid, an inactive session is started on demand with any failure ignored, and the event goes out
 * only if the session is active afterwards.
 */
package unnamed;

public final class ImpressionSender {

    public final AdSessionContext session;

    public ImpressionSender(AdSessionContext adSessionContext) {
        this.session = adSessionContext;
    }

    public void sendImpression() {
        ShapeFactory.validate(this.session);

        if (!this.session.owner.isValid()) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        } else {

            if (!this.session.isActive()) {
                try {
                    this.session.start();
                } catch (Exception ex) {
                    // ignored
                }
            }

            if (this.session.isActive()) {

                if (this.session.impressionSent) {
                    throw new IllegalStateException("Impression event can only be sent once");
                }

                // The flag is set only after send() returns, so a send that throws leaves the
                // impression marked unsent and able to be sent again.
                this.session.eventSender.send();
                this.session.impressionSent = true;
            }
        }
    }
}
