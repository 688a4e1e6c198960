/*
 * Pairs a mediated network constant with an adapter name. Each Network constant carries a string
 * key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Group mediated network information. */
public class NetworkInfo2 {

  /** The mediated network. */
  public enum Network {
    /** google-mobile-ads. */
    GOOGLE_MOBILE_ADS("google-mobile-ads"),
    /** mopub network. */
    MOPUB("mopub");

    /**
     * Declared nullable, though both constants pass a non-null literal.
     */
    @Nullable public final String key;

    private Network(@Nullable String key) {
      this.key = key;
    }
  }

  @NonNull public final Network network;
  @NonNull public final String adapterName;

  /**
   * No null checks are made; the NonNull annotations only state the contract.
   */
  public NetworkInfo2(@NonNull Network network, @NonNull String adapterName) {
    this.network = network;
    this.adapterName = adapterName;
  }

}
