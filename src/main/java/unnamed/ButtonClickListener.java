/*
 * Closes the owning EndCardView through its callback when a click passes ClickDebouncer's
 * onSafeClick; if the view has no callback, the click does nothing.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener extends ClickDebouncer {
        public final EndCardView owner;
        public ButtonClickListener(EndCardView v) {
          super();
          owner = v;
        }

        @Override
        public void onSafeClick(View v) {
          if (EndCardView.getCallback(owner) != null) {
              EndCardView.getCallback(owner).close();
          }
        }
      }
