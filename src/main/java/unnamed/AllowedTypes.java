/*
 * Set of permitted BoxChildren classes of a user data box, preloaded with MetaBox; the registry
 * argument is ignored.
 */
package unnamed;

import java.util.HashSet;

public class AllowedTypes extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
   public AllowedTypes(TypeRegistry registry) {
      this.add(ListAdapter.MetaBox.class);
   }
}
