/*
 * Registers a fixed set of generator types, each under a numeric id in the shared BY_ID table,
 * with a name, version, display flag and settings flag. Instances are created only in the static
 * fields. Lookup is by id through BY_ID or by name through fromName, and getVariant maps DEFAULT
 * with variant 0 to DEFAULT_1_1.
 */
package unnamed;

public class ChunkProviderSettings {
   /**
    * Must be initialized before the instance fields below, because each constructor writes into
    * it; with 16 slots, an id of 16 or more would throw.
    */
   public static final ChunkProviderSettings[] BY_ID = new ChunkProviderSettings[16];
   public static final ChunkProviderSettings DEFAULT = (new ChunkProviderSettings(0, "default", 1)).enableSettings();
   public static final ChunkProviderSettings FLAT = new ChunkProviderSettings(1, "flat");
   public static final ChunkProviderSettings LARGE_BIOMES = new ChunkProviderSettings(2, "largeBiomes");
   public static final ChunkProviderSettings DEFAULT_1_1 = (new ChunkProviderSettings(8, "default_1_1", 0)).setDisplayed(false);
   private final int numericId;
   private final String name;
   private final int version;
   private boolean displayed;
   private boolean hasSettings;

   private ChunkProviderSettings(int id, String name) {
      this(id, name, 0);
   }

   private ChunkProviderSettings(int numericId, String name, int version) {
      this.name = name;
      this.version = version;
      this.displayed = true;
      this.numericId = numericId;
      BY_ID[numericId] = this;
   }

   public String getName() {
      return this.name;
   }

   public String getTranslationKey() {
      return "generator." + this.name;
   }

   public int getVersion() {
      return this.version;
   }

   /**
    * Only DEFAULT paired with variant 0 changes, so FLAT.getVariant(0) stays FLAT and
    * DEFAULT.getVariant(1) stays DEFAULT.
    */
   public ChunkProviderSettings getVariant(int variant) {
      return this == DEFAULT && variant == 0?DEFAULT_1_1:this;
   }

   private ChunkProviderSettings setDisplayed(boolean displayed) {
      this.displayed = displayed;
      return this;
   }

   public boolean isDisplayed() {
      return this.displayed;
   }

   private ChunkProviderSettings enableSettings() {
      this.hasSettings = true;
      return this;
   }

   public boolean hasSettings() {
      return this.hasSettings;
   }

   /**
    * Matches ignoring case, scans ids upward and returns the first match, or null when no
    * registered name matches.
    */
   public static ChunkProviderSettings fromName(String name) {
      for(int i = 0; i < BY_ID.length; ++i) {
         if(BY_ID[i] != null && BY_ID[i].name.equalsIgnoreCase(name)) {
            return BY_ID[i];
         }
      }

      return null;
   }

   public int getId() {
      return this.numericId;
   }
}
