/*
 * Lookup tables from CornerLabel enum ordinals to small case numbers, used to switch on Type and
 * Corner values. Ordinals that are not listed keep the default 0.
 */
package unnamed;

public class EnumSwitchMap {
   public static final int[] TypeMap = new int[CornerLabel.Type.values().length];
   public static final int[] CornerMap;

   static {
      // Each entry has its own try block. A constant missing at run time raises NoSuchFieldError
      // and is skipped, leaving that slot 0 while the other slots still fill.
      try {
         TypeMap[CornerLabel.Type.TYPE1.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         TypeMap[CornerLabel.Type.TYPE2.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      // For example, RIGHT_TOP maps to 3, and any Corner constant not listed below maps to 0.
      CornerMap = new int[CornerLabel.Corner.values().length];

      try {
         CornerMap[CornerLabel.Corner.LEFT_BOTTOM.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         CornerMap[CornerLabel.Corner.LEFT_TOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         CornerMap[CornerLabel.Corner.RIGHT_TOP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
