/*
 * Kinds of cache player, each carrying a fixed numeric code: full is 1 and partial is 2.
 */
package unnamed;

public enum CachePlayerType {

  FULL_CACHE_PLAYER(1),
  PARTIAL_CACHE_PLAYER(2), ;

  public final int code;


  CachePlayerType(int code) {
    this.code = code;
  }

}
