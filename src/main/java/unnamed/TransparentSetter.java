/*
 * Applies the event's "transparent" flag to target.cache. optBoolean yields false when the key is
 * missing or not a boolean, so such events pass false.
 */
package unnamed;

public class TransparentSetter implements Runnable {
   public final CacheRequestListener target;
   public final AdMessage json;

   public TransparentSetter(CacheRequestListener target, AdMessage json) {
      this.target = target;
      this.json = json;
   }

   @Override
   public void run() {
      boolean transparent = this.json.params.optBoolean("transparent");
      ModuleWebView.setTransparent(this.target.cache, transparent);
   }
}
