/*
 * Lookup tables from CropArea enum ordinals to small case numbers, used to switch on ShapeType and
 * Corner values. Ordinals that are not listed keep the default 0.
 */
package unnamed;

public class EnumSwitchMap {
   public static final int[] TypeMap = new int[CropArea.ShapeType.values().length];
   public static final int[] CornerMap;

   static {
      // Each entry has its own try block. A constant missing at run time raises NoSuchFieldError
      // and is skipped, leaving that slot 0 while the other slots still fill.
      try {
         TypeMap[CropArea.ShapeType.TYPE1.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         TypeMap[CropArea.ShapeType.TYPE2.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      // For example, RIGHT_TOP maps to 3, and any Corner constant not listed below maps to 0.
      CornerMap = new int[CropArea.Corner.values().length];

      try {
         CornerMap[CropArea.Corner.LEFT_BOTTOM.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         CornerMap[CropArea.Corner.LEFT_TOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         CornerMap[CropArea.Corner.RIGHT_TOP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
