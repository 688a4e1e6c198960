/*
 * Runnable that compares a view's current visibility with the viewable state stored on the
 * checker's outer object and reports only changes. Repeated runs with no change produce no
 * onChange call, because that stored state is shared across runs.
 */
package unnamed;

import android.view.View;

import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.utils.Viewability;

public class ViewabilityCheck implements Runnable {
   public Viewability.a checker;
   public View view;

   // Switches the viewable state when the view enters or leaves the visible area.
   @Override
   public void run() {
      // When this check on the checker fails, the state is left alone and only a verbose log is
      // written.
      if(!Viewability.a.a(this.checker)) {
         LogUtils.v("Viewability not running");
      } else if(Viewability.a(this.checker.this$0, this.view)) {
         // From outView or unmeasured, the state becomes inView and onChange(true) fires. A view
         // that is already inView triggers nothing more.
         switch(this.checker.this$0.e) {
         case outView:
         case unmeasured:
            this.checker.this$0.e = Viewability.ViewableState.inView;
            LogUtils.d("viewable:" + this.checker.this$0.e);
            this.checker.this$0.b.onChange(true);
         case inView:
         default:
            break;
         }
      } else {
         // Mirrors the visible branch, and unmeasured counts as a change here too, so the first
         // measured run reports either true or false.
         switch(this.checker.this$0.e) {
         case inView:
         case unmeasured:
            this.checker.this$0.e = Viewability.ViewableState.outView;
            LogUtils.d("viewable:" + this.checker.this$0.e);
            this.checker.this$0.b.onChange(false);
         case outView:
         default:
         }
      }

   }

   public ViewabilityCheck(Viewability.a checker, View view) {
      this.checker = checker;
      this.view = view;
   }
}
