/* Stand-in for the AdColony SDK's custom message, which no registry serves: its type and text. */
package unnamed;

public class CustomMessage {
    public final String type;
    public final String message;

    public CustomMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }
}
