/*
 * Adapts the EventListener interface to MessageDispatcher by passing every event unchanged to
 * handleEvent.
 */
package unnamed;

public class AdActionAdapter implements EventListener {
   public final MessageDispatcher editor;

   public AdActionAdapter(MessageDispatcher editor) {
      this.editor = editor;
   }

   @Override
   public void handle(ConnectionEvent event) {
      this.editor.handleEvent(event);
   }
}
