/* Stand-in for the AdColony SDK's listener of custom messages of one type, which no registry serves. */
package unnamed;

public interface CustomMessageListener {
    void onCustomMessage(CustomMessage message);
}
