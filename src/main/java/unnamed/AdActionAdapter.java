/*
 * Adapts the EventListener interface to MessageDispatcher by passing every event unchanged to
 * handleEvent.
 */
package unnamed;

public class AdActionAdapter implements ResultCallback {
   public final MessageDispatcher editor;

   public AdActionAdapter(MessageDispatcher editor) {
      this.editor = editor;
   }

   @Override
   public void onResult(AdMessage event) {
      this.editor.handleEvent(event);
   }
}
