/*
 * Stand-in for the AdColony SDK's controller, which no registry serves (the app's AdColony
 * fragments reach it through ColorUtils.getController()): holds the message sender those
 * fragments report their JSON messages through. With no AdColony web module to deliver to, the
 * sender keeps the messages in order for whoever drains them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Delegate {
    public static final Delegate instance = new Delegate();

    public final MessageSender messageSender = new MessageSender();

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public static class MessageSender {
        public final List<JSONObject> sent = new ArrayList<>();

        public synchronized void send(JSONObject message) {
            sent.add(message);
        }

        public synchronized List<JSONObject> drain() {
            List<JSONObject> out = new ArrayList<>(sent);
            sent.clear();
            return out;
        }
    }
}
