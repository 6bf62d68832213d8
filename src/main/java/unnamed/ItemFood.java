/*
 * Edible item. A right click starts a use of length 32 only when the player can eat. Finishing it
 * through onFoodEaten removes one item, feeds the heal and saturation values to the player's food
 * stats, plays a burp and may apply a potion effect. The setters return this, so they can be
 * chained onto the constructor.
 */
package unnamed;

public class ItemFood extends Item {
   public final int maxUseDuration = 32;
   private final int healAmount;
   private final float saturation;
   private final boolean wolfFood;
   /**
    * Passed to canEat; it changes only through setAlwaysEdible.
    */
   private boolean alwaysEdible;
   /**
    * The default 0 means no effect, since applyEffects needs effectId > 0.
    */
   private int effectId;
   private int effectDuration;
   private int effectAmplifier;
   private float effectProbability;

   public ItemFood(int id, int healAmount, float saturation, boolean wolfFood) {
      super(id);
      this.healAmount = healAmount;
      this.wolfFood = wolfFood;
      this.saturation = saturation;
      setCreativeTab(CreativeTabs.food);
   }

   /**
    * Defaults saturation to 0.6.
    */
   public ItemFood(int id, int healAmount, boolean wolfFood) {
      this(id, healAmount, 0.6F, wolfFood);
   }

   @Override
   public ItemStack onFoodEaten(ItemStack stack, World world, EntityPlayer player) {
      --stack.stackSize;
      player.getFoodStats().addStatsFromFood(this);
      world.playSoundAtEntity((Entity)player, "random.burp", 0.5F, world.random.nextFloat() * 0.1F + 0.9F);
      this.applyEffects(stack, world, player);
      return stack;
   }

   protected void applyEffects(ItemStack stack, World world, EntityPlayer player) {
      // Runs on the server only. nextFloat is in [0,1), so probability 0 never applies and 1
      // always does. Duration is multiplied by 20, e.g. 30 becomes 600.
      if (!world.isRemote && this.effectId > 0 && world.random.nextFloat() < this.effectProbability) {
         player.addPotionEffect(new PotionEffect(this.effectId, this.effectDuration * 20, this.effectAmplifier));
      }
   }

   @Override
   public int getMaxItemUseDuration(ItemStack stack) {
      return 32;
   }

   @Override
   public EnumAction getItemUseAction(ItemStack stack) {
      return EnumAction.eat;
   }

   @Override
   public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
      // If canEat refuses, the stack is returned with no use started.
      if (player.canEat(this.alwaysEdible)) {
         player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
      }

      return stack;
   }

   public int getHealAmount() {
      return this.healAmount;
   }

   public float getSaturation() {
      return this.saturation;
   }

   public boolean isWolfFood() {
      return this.wolfFood;
   }

   public ItemFood setPotionEffect(int effectId, int duration, int amplifier, float probability) {
      this.effectId = effectId;
      this.effectDuration = duration;
      this.effectAmplifier = amplifier;
      this.effectProbability = probability;
      return this;
   }

   public ItemFood setAlwaysEdible() {
      this.alwaysEdible = true;
      return this;
   }
}
