/*
 * Three-valued flag whose constants carry the integer codes 0, 1 and 2.
 */
package unnamed;

public enum TriState2 {
  UNSPECIFIED(0x0), FALSE(0x1), TRUE(0x2);

  public final int value;

  TriState2(int value) {
    this.value = value;
  }
}
