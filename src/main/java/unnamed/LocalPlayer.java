/*
 * Player entity driven by local input. Each living tick it reads a MovementInput, applies sprint
 * and flight double-tap toggles, nudges the player out of solid blocks, and then runs the
 * inherited living update. It also turns game events into client actions: opening screens, adding
 * particles, showing achievements and printing chat lines. onUpdate copies the input into the
 * entity's move fields and eases two view angles toward the real rotation. sprintToggleTimer and
 * flyToggleTimer each open a 7-tick window for a second tap, and sprintingTicksLeft limits how
 * long a sprint lasts.
 */
package unnamed;

import net.minecraft.client.Minecraft;

public class LocalPlayer extends EntityPlayer {
   protected Minecraft minecraft;
   /**
    * Ticks left in the sprint double-tap window; counts down once per onLivingUpdate, and 0 means
    * closed.
    */
   protected int sprintToggleTimer = 0;
   public int sprintingTicksLeft = 0;
   /**
    * Smoothed copies of rotationYaw and rotationPitch updated in onUpdate; the prev fields hold
    * the previous tick's values.
    */
   public float easedYaw;
   public float easedPitch;
   public float prevEasedYaw;
   public float prevEasedPitch;
   private AnimationValue inventoryAnim = new AnimationValue();
   private AnimationValue armAnim = new AnimationValue();
   private AnimationValue sprintAnim = new AnimationValue();
   /**
    * Ramp from 0 to 1 that grows while in a portal or strongly confused and decays otherwise;
    * prevPortalTime holds the previous tick's value.
    */
   public float portalTime;
   public float prevPortalTime;

   public LocalPlayer(Minecraft minecraft, World world, LocalizedName playerName, int dimension) {
      super(world);
      this.minecraft = minecraft;
      this.dimension = dimension;
      // A skin address is built from the name with formatting stripped, only when the name is
      // non-empty.
      if (playerName != null && playerName.name != null && playerName.name.length() > 0) {
         this.skinUrl = "http://skins.minecraft.net/MinecraftSkins/" + TextUtil.stripFormatting(playerName.name) + ".png";
      }

      this.username = playerName.name;
   }

   @Override
   public void moveEntity(double dx, double dy, double dz) {
      super.moveEntity(dx, dy, dz);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      this.moveStrafing = this.movementInput.moveStrafe;
      this.moveForward = this.movementInput.moveForward;
      this.isJumping = this.movementInput.jump;
      // Previous values are saved first. Then easedPitch moves half way toward rotationPitch and
      // easedYaw half way toward rotationYaw, so a gap of 10 shrinks to 5, then 2.5.
      this.prevEasedYaw = this.easedYaw;
      this.prevEasedPitch = this.easedPitch;
      this.easedPitch = (float)((double)this.easedPitch + (double)(this.rotationPitch - this.easedPitch) * 0.5D);
      this.easedYaw = (float)((double)this.easedYaw + (double)(this.rotationYaw - this.easedYaw) * 0.5D);
   }

   @Override
   protected boolean canBePushed() {
      return true;
   }

   /**
    * Fixed camera mode pins the player and spins the view. Otherwise it handles portals, input,
    * block push-out and the sprint and flight toggles before calling the inherited update.
    */
   @Override
   public void onLivingUpdate() {
      // setSprinting(true) sets sprintingTicksLeft to 600, so sprinting ends by itself after 600 ticks.
      if (this.sprintingTicksLeft > 0) {
         --this.sprintingTicksLeft;
         if (this.sprintingTicksLeft == 0) {
            this.setSprinting(false);
         }
      }

      if (this.sprintToggleTimer > 0) {
         --this.sprintToggleTimer;
      }

      // Position ends at (0, 68.5, 0), and yaw grows by 1 every 12 ticks, so 120 ticks gives 10.
      if (this.minecraft.playerController.isFixedCameraMode()) {
         this.posZ = 0.5D;
         this.posX = 0.5D;
         this.posX = 0.0D;
         this.posZ = 0.0D;
         this.rotationYaw = (float)this.ticksExisted / 12.0F;
         this.rotationPitch = 10.0F;
         this.posY = 68.5D;
      } else {
         if (!this.minecraft.statFileWriter.hasAchievementUnlocked(AchievementList.openInventory)) {
            this.minecraft.guiAchievement.showStatistic(AchievementList.openInventory);
         }

         this.prevPortalTime = this.portalTime;
         // In a portal: any open screen is closed, the sound plays only when the ramp starts from
         // 0, and the ramp rises 0.0125 per tick, reaching 1 after 80 ticks. inPortal is cleared
         // so it stays false unless set again.
         if (this.inPortal) {
            if (this.minecraft.currentScreen != null) {
               this.minecraft.displayGuiScreen(null);
            }

            if (this.portalTime == 0.0F) {
               this.minecraft.sndManager.playSoundFX("portal.trigger", 1.0F, this.rand.nextFloat() * 0.4F + 0.8F);
            }

            this.portalTime += 0.0125F;
            if (this.portalTime >= 1.0F) {
               this.portalTime = 1.0F;
            }

            this.inPortal = false;
         } else if (this.isPotionActive(Potion.confusion) && this.getActivePotionEffect(Potion.confusion).getDuration() > 60) {
            this.portalTime += 0.006666667F;
            if (this.portalTime > 1.0F) {
               this.portalTime = 1.0F;
            }
         } else {
            // Otherwise the ramp decays 0.05 per tick, clamped at 0, so a full ramp empties in 20
            // ticks.
            if (this.portalTime > 0.0F) {
               this.portalTime -= 0.05F;
            }

            if (this.portalTime < 0.0F) {
               this.portalTime = 0.0F;
            }
         }

         if (this.portalCooldown > 0) {
            --this.portalCooldown;
         }

         // Last tick's jump and forward state are captured before updateMovement, so a new press
         // can be told from a held key.
         boolean wasJumping = this.movementInput.jump;
         float forwardThreshold = 0.8F;
         boolean wasMovingForward = this.movementInput.moveForward >= forwardThreshold;
         this.movementInput.updateMovement();
         // Using an item cuts both axes to 20% and closes the sprint double-tap window.
         if (this.isUsingItem()) {
            this.movementInput.moveStrafe *= 0.2F;
            this.movementInput.moveForward *= 0.2F;
            this.sprintToggleTimer = 0;
         }

         if (this.movementInput.sneak && this.moveSpeed < 0.2F) {
            this.moveSpeed = 0.2F;
         }

         // Four probe points sit 0.35 of the width from the centre on each diagonal, half a block
         // above the bottom; a width of 0.6 gives offsets of ±0.21.
         this.pushOutOfBlocks(this.posX - (double)this.width * 0.35D, this.boundingBox.minY + 0.5D, this.posZ + (double)this.width * 0.35D);
         this.pushOutOfBlocks(this.posX - (double)this.width * 0.35D, this.boundingBox.minY + 0.5D, this.posZ - (double)this.width * 0.35D);
         this.pushOutOfBlocks(this.posX + (double)this.width * 0.35D, this.boundingBox.minY + 0.5D, this.posZ - (double)this.width * 0.35D);
         this.pushOutOfBlocks(this.posX + (double)this.width * 0.35D, this.boundingBox.minY + 0.5D, this.posZ + (double)this.width * 0.35D);
         // Sprinting needs a food level above 6 unless the player may fly.
         boolean canSprint = this.getFoodStats().getFoodLevel() > 6.0F || this.capabilities.mayFly;
         // Double tap forward: the first press from below the threshold opens a 7-tick window, and
         // a second press inside it calls setSprinting(true).
         if (this.onGround && !wasMovingForward && this.movementInput.moveForward >= forwardThreshold && !this.isSprinting() && canSprint && !this.isUsingItem() && !this.isPotionActive(Potion.slowness)) {
            if (this.sprintToggleTimer == 0) {
               this.sprintToggleTimer = 7;
            } else {
               this.setSprinting(true);
               this.sprintToggleTimer = 0;
            }
         }

         if (this.isSneaking()) {
            this.sprintToggleTimer = 0;
         }

         // A sprint stops once forward input drops below 0.8, the player hits something
         // horizontally, or sprinting is no longer allowed.
         if (this.isSprinting() && (this.movementInput.moveForward < forwardThreshold || this.isCollidedHorizontally || !canSprint)) {
            this.setSprinting(false);
         }

         // A double tap of jump toggles flight, and each toggle is sent with sendPlayerAbilities.
         if (this.capabilities.mayFly && !wasJumping && this.movementInput.jump) {
            if (this.flyToggleTimer == 0) {
               this.flyToggleTimer = 7;
            } else {
               this.capabilities.flying = !this.capabilities.flying;
               this.sendPlayerAbilities();
               this.flyToggleTimer = 0;
            }
         }

         // While flying, sneak and jump add -0.15 and +0.15 to motionY, so holding both cancels
         // out.
         if (this.capabilities.flying) {
            if (this.movementInput.sneak) {
               this.motionY -= 0.15D;
            }

            if (this.movementInput.jump) {
               this.motionY += 0.15D;
            }
         }

         super.onLivingUpdate();
         // Touching the ground while flying turns flight off and sends the change.
         if (this.onGround && this.capabilities.flying) {
            this.capabilities.flying = false;
            this.sendPlayerAbilities();
         }

      }
   }

   /**
    * Starts at 1, multiplies by 1.1 when flying, then by the mean of 1 and
    * walkSpeed·getAIMoveSpeed()/maxSpeed. With a bow in use, draw = use count / 20, squared below
    * 1 and capped at 1: 10 ticks gives 0.25 and a factor of 0.9625; 20 or more gives 0.85.
    */
   public float getFovModifier() {
      float modifier = 1.0F;
      if (this.capabilities.flying) {
         modifier *= 1.1F;
      }

      modifier *= (this.walkSpeed * this.getAIMoveSpeed() / this.maxSpeed + 1.0F) / 2.0F;
      if (this.isUsingItem() && this.getItemInUse().itemId == Item.bow.itemId) {
         float draw = (float)this.getItemInUseCount() / 20.0F;
         if (draw > 1.0F) {
            draw = 1.0F;
         } else {
            draw *= draw;
         }

         modifier *= 1.0F - draw * 0.15F;
      }

      return modifier;
   }

   @Override
   public void updateCloak() {
      this.cloakUrl = "http://skins.minecraft.net/MinecraftCloaks/" + TextUtil.stripFormatting(this.username) + ".png";
      this.cloakTexture = this.cloakUrl;
   }

   @Override
   public void onDeath() {
      super.onDeath();
      this.minecraft.displayGuiScreen(null);
   }

   @Override
   public void openTileEntity(TileEntity tileEntity) {
      // Only signs and command blocks open a screen; other tile entities do nothing.
      if (tileEntity instanceof SignBlockEntity) {
         this.minecraft.displayGuiScreen(new SignEditGui((SignBlockEntity)tileEntity));
      } else if (tileEntity instanceof CommandBlockLogic) {
         this.minecraft.displayGuiScreen(new CommandBlockGui((CommandBlockLogic)tileEntity));
      }

   }

   @Override
   public void openBook(ItemStack stack) {
      Item item = stack.getItem();
      // writtenBook passes false and writableBook passes true as the third argument; any other
      // item opens nothing.
      if (item == Item.writtenBook) {
         this.minecraft.displayGuiScreen(new BookScreen(this, stack, false));
      } else if (item == Item.writableBook) {
         this.minecraft.displayGuiScreen(new BookScreen(this, stack, true));
      }

   }

   @Override
   public void openInventoryScreen(IInventory inventory) {
      this.minecraft.displayGuiScreen(new DualInventoryScreen(this.inventory, inventory));
   }

   @Override
   public void openFurnace(int x, int y, int z) {
      this.minecraft.displayGuiScreen(new FurnaceScreen(this.inventory, this.worldObj, x, y, z));
   }

   @Override
   public void openEnchantTable(int x, int y, int z) {
      this.minecraft.displayGuiScreen(new EnchantTableScreen(this.inventory, this.worldObj, x, y, z));
   }

   @Override
   public void openDispenser(int x, int y, int z) {
      this.minecraft.displayGuiScreen(new DispenserScreen(this.inventory, this.worldObj, x, y, z));
   }

   @Override
   public void openHorse(HorseInventory horseInventory) {
      this.minecraft.displayGuiScreen(new HorseScreen(this.inventory, horseInventory));
   }

   @Override
   public void openBrewingStand(BrewingStand brewingStand) {
      this.minecraft.displayGuiScreen(new BrewingStandScreen(this.inventory, brewingStand));
   }

   @Override
   public void openBeacon(Beacon beacon) {
      this.minecraft.displayGuiScreen(new BeaconScreen(this.inventory, beacon));
   }

   @Override
   public void openNoteBlock(NoteBlock noteBlock) {
      this.minecraft.displayGuiScreen(new NoteBlockScreen(this.inventory, noteBlock));
   }

   @Override
   public void openMerchant(IMerchant merchant) {
      this.minecraft.displayGuiScreen(new MerchantScreen(this.inventory, merchant, this.worldObj));
   }

   @Override
   public void onCriticalHit(Entity target) {
      this.minecraft.effectRenderer.addEffect(new CritParticle(this.minecraft.theWorld, target));
   }

   @Override
   public void onEnchantmentCritical(Entity target) {
      this.minecraft.effectRenderer.addEffect(new CritParticle(this.minecraft.theWorld, target, "magicCrit"));
   }

   @Override
   public void spawnBeam(Entity target, int count) {
      this.minecraft.effectRenderer.addEffect(new BeamParticle(this.minecraft.theWorld, target, this, -0.5F));
   }

   @Override
   public boolean isSneaking() {
      // Sneaking comes from the input but is suppressed while noSneakCheck is set.
      return this.movementInput.sneak && !this.noSneakCheck;
   }

   public void damageEntity(int amount) {
      int difference = this.getHealth() - amount;
      if (difference <= 0) {
         this.setHealth(amount);
         if (difference < 0) {
            this.hurtResistantTime = this.maxHurtResistantTime / 2;
         }

      } else {
         this.lastDamage = difference;
         this.setHealth(this.getHealth());
         this.hurtResistantTime = this.maxHurtResistantTime;
         this.applyDamage(DamageSource.generic, difference);
         this.hurtTime = this.maxHurtTime = 10;
      }
   }

   @Override
   public void printChatMessage(String message) {
      this.minecraft.ingameGUI.getChatGui().addMessage(message);
   }

   @Override
   public void addStat(ItemProperty property, int amount) {
      // Null is ignored. A special property is counted only if it has no owner or its owner is
      // unlocked, and its popup shows only while it is still locked.
      if (property != null) {
         if (property.isSpecial()) {
            Achievement special = (Achievement)property;
            if (special.owner == null || this.minecraft.statFileWriter.hasAchievementUnlocked(special.owner)) {
               if (!this.minecraft.statFileWriter.hasAchievementUnlocked(special)) {
                  this.minecraft.guiAchievement.showAchievement(special);
               }

               this.minecraft.statFileWriter.increase(property, amount);
            }
         } else {
            this.minecraft.statFileWriter.increase(property, amount);
         }
      }

   }

   private boolean isSolidAt(int x, int y, int z) {
      return this.worldObj.isBlockNormalCube(x, y, z);
   }

   @Override
   protected boolean pushOutOfBlocks(double x, double y, double z) {
      int blockX = MathHelper.floorDouble(x);
      int blockY = MathHelper.floorDouble(y);
      int blockZ = MathHelper.floorDouble(z);
      double fracX = x - (double)blockX;
      double fracZ = z - (double)blockZ;
      if (this.isSolidAt(blockX, blockY, blockZ) || this.isSolidAt(blockX, blockY + 1, blockZ)) {
         boolean westFree = !this.isSolidAt(blockX - 1, blockY, blockZ) && !this.isSolidAt(blockX - 1, blockY + 1, blockZ);
         boolean eastFree = !this.isSolidAt(blockX + 1, blockY, blockZ) && !this.isSolidAt(blockX + 1, blockY + 1, blockZ);
         boolean northFree = !this.isSolidAt(blockX, blockY, blockZ - 1) && !this.isSolidAt(blockX, blockY + 1, blockZ - 1);
         boolean southFree = !this.isSolidAt(blockX, blockY, blockZ + 1) && !this.isSolidAt(blockX, blockY + 1, blockZ + 1);
         byte direction = -1;
         double closest = 9999.0D;
         if (westFree && fracX < closest) {
            closest = fracX;
            direction = 0;
         }

         if (eastFree && 1.0D - fracX < closest) {
            closest = 1.0D - fracX;
            direction = 1;
         }

         if (northFree && fracZ < closest) {
            closest = fracZ;
            direction = 4;
         }

         if (southFree && 1.0D - fracZ < closest) {
            direction = 5;
         }

         float push = 0.1F;
         if (direction == 0) {
            this.motionX = (double)(-push);
         }

         if (direction == 1) {
            this.motionX = (double)push;
         }

         if (direction == 4) {
            this.motionZ = (double)(-push);
         }

         if (direction == 5) {
            this.motionZ = (double)push;
         }
      }

      return false;
   }

   @Override
   public void setSprinting(boolean sprinting) {
      super.setSprinting(sprinting);
      // Turning on starts the 600-tick count; turning off clears it.
      this.sprintingTicksLeft = sprinting ? 600 : 0;
   }

   public void setExperience(float experience, int level, int total) {
      this.experience = experience;
      this.experienceLevel = level;
      this.experienceTotal = total;
   }

   @Override
   public void sendChatMessage(String message) {
      this.minecraft.ingameGUI.getChatGui().addMessage(message);
   }

   @Override
   public boolean canUseCommand(int level, String command) {
      // Only permission levels of 0 or below are allowed.
      return level <= 0;
   }

   @Override
   public BlockPos2 getPosition() {
      // Each coordinate is offset by 0.5 and floored, so posX 3.6 gives 4 and -0.4 gives 0.
      return new BlockPos2(MathHelper.floorDouble(this.posX + 0.5D), MathHelper.floorDouble(this.posY + 0.5D), MathHelper.floorDouble(this.posZ + 0.5D));
   }

   @Override
   public ItemStack getHeldItem() {
      return this.inventory.getCurrentItem();
   }

   @Override
   public void playSound(String sound, float volume, float pitch) {
      // The sound is placed at the feet, yOffset below posY.
      this.worldObj.playSound(this.posX, this.posY - (double)this.yOffset, this.posZ, sound, volume, pitch, false);
   }
}
