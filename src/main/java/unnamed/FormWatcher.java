/*
 * Form listener with no behaviour: both callbacks ignore their input, getErrorMessage always
 * returns null, and the dialog argument is unused.
 */
package unnamed;

public class FormWatcher implements InputField.Listener {
   public FormWatcher(SingleFormDialog dialog) {
   }

   @Override
   public void onValidated(boolean valid, String input) {
   }

   @Override
   public String getErrorMessage(String input) {
      return null;
   }
}
