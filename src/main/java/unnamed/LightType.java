/*
 * Enumerates Sky light with value 15 and Block light with value 0; cloneValues returns a fresh
 * array.
 */
package unnamed;

public enum LightType {
   Sky(15),
   Block(0);

   public final int lightValue;

   public static LightType[] cloneValues() {
      return values().clone();
   }

   private LightType(int lightValue) {
      this.lightValue = lightValue;
   }
}
