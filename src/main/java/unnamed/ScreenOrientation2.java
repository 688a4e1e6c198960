/*
 * Fixed set of three screen orientation choices: automatic, portrait or landscape.
 */
package unnamed;

public enum ScreenOrientation2 {
   AUTO,
   PORTRAIT,
   LANDSCAPE;

   private ScreenOrientation2() {
   }
}
