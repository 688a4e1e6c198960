/*
 * Form listener with no behaviour: both callbacks ignore their input, getErrorMessage always
 * returns null, and the dialog argument is unused.
 */
package unnamed;

public class FormWatcher implements ClickOwner.Listener {
   public FormWatcher(SingleFormDialog dialog) {
   }

   public void onValidated(boolean valid, String input) {
   }

   public String getErrorMessage(String input) {
      return null;
   }
}
