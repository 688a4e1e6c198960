/*
 * Set of permitted BoxChildren classes, preloaded with PrimaryChild and SecondaryChild; the
 * registry argument is ignored.
 */
package unnamed;

import java.util.HashSet;

public class AllowedTypes extends HashSet<Class<? extends AnalyticsTracker.BoxChildren>> {
   public AllowedTypes(TypeRegistry registry) {
      this.add(AnalyticsTracker.PrimaryChild.class);
      this.add(AnalyticsTracker.SecondaryChild.class);
   }
}
