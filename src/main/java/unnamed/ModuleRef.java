/*
 * Holder that ties a module host to a tag and an optional config; all three fields are final and
 * set once, and only config may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ModuleRef {
  @NonNull
  public final ModuleHost host;
  @NonNull
  public final String tag;
  @Nullable
  public final ModuleConfig config;

  public ModuleRef(@NonNull ModuleHost host, @NonNull String tag, @Nullable ModuleConfig config) {
    this.host = host;
    this.tag = tag;
    this.config = config;
  }
}
