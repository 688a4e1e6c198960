/*
 * Ranks priority levels by numeric codes from 1 to 3.
 */
package unnamed;

public enum Priority {
  DEFAULT(1), LOADED(2), PLAYING(3);
  public final int code;

  Priority(int i) {
    this.code = i;
  }

  /**
   * Returns the difference of codes, so DEFAULT against PLAYING gives 1 - 3 = -2 and equal levels
   * give 0.
   */
  public static int compare(Priority softPriority, Priority softPriority2) {
    return softPriority.code - softPriority2.code;
  }
}
