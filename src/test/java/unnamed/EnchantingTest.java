/*
 * Tests enchanting in three ways: seeded static EnchantmentHelper calls, the table driven through
 * the client, and the effects of enchantments on players and mobs in an integrated server. Helpers
 * build stacks with one chosen enchantment, dig one stone block tick by tick, and count the items
 * dropped by squid kills. The tests that compare enchanted against plain gear use these helpers to
 * turn each effect into a number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.Test;

/**
 * Enchanting: table costs, weighted compatible picks, stored lists and protection.
 */
public class EnchantingTest {

	/**
	 * Returns a new unenchanted stack on each call, so no two tests or calls share one pickaxe.
	 */
	static ItemStack pickaxe() {
		return new ItemStack(Item.ironPickaxe);
	}

	@Test
	public void enchantingAToolGivesItCompatibleEnchantmentsOfItsKind() {
		// Records whether any seed gives more than one enchantment. Without it, a helper that
		// always picked exactly one enchantment would still pass.
		boolean several = false;
		for (int seed = 0; seed < 100; seed++) {
			// Level 30 with seeds 0 to 99 makes the run repeatable. Every result must be
			// non-empty, applicable to a pickaxe, within its level range, and pairwise compatible.
			ItemStack stack = EnchantmentHelper.enchantItem(new Random(seed), pickaxe(), 30);
			Map found = EnchantmentHelper.getEnchantments(stack);
			assertFalse(found.isEmpty());
			several |= found.size() > 1;
			for (Iterator it = found.keySet().iterator(); it.hasNext();) {
				int id = ((Integer) it.next()).intValue();
				Enchantment enchantment = Enchantment.BY_ID[id];
				int level = ((Integer) found.get(Integer.valueOf(id))).intValue();
				assertTrue(enchantment.slotType.canEnchantItem(Item.ironPickaxe));
				assertTrue(level >= 1 && level <= enchantment.getMaxLevel());
				for (Iterator other = found.keySet().iterator(); other.hasNext();) {
					int otherId = ((Integer) other.next()).intValue();
					assertTrue(otherId == id || enchantment.isCompatible(Enchantment.BY_ID[otherId]));
				}
			}
		}
		assertTrue(several);
		// A stick is not enchantable, so the list builder returns null rather than an empty list.
		assertNull(EnchantmentHelper.buildEnchantmentList(new Random(1), new ItemStack(Item.stick), 30));
	}

	@Test
	public void armourAndASingleBookAreOfferedLevelsAndEnchanted() {
		for (Item item : new Item[] { Item.leatherChestplate, Item.ironChestplate }) {
			ItemStack stack = new ItemStack(item);
			assertTrue(item.isItemEnchantable(stack));
			// Index 2 with 15 shelves is the highest-cost slot. Both leather and iron armour must
			// be offered a cost above zero there.
			assertTrue(EnchantmentHelper.getEnchantmentCost(new Random(1), 2, 15, stack) > 0);
			Map found = EnchantmentHelper.getEnchantments(EnchantmentHelper.enchantItem(new Random(2), stack, 30));
			assertFalse(found.isEmpty());
			for (Iterator it = found.keySet().iterator(); it.hasNext();) {
				assertTrue(Enchantment.BY_ID[((Integer) it.next()).intValue()].slotType.canEnchantItem(item));
			}
		}
		// A book stack of two is refused and a single book is accepted.
		assertFalse(Item.book.isItemEnchantable(new ItemStack(Item.book, 2, 0)));
		ItemStack book = new ItemStack(Item.book);
		assertTrue(Item.book.isItemEnchantable(book));
		assertTrue(EnchantmentHelper.getEnchantmentCost(new Random(1), 2, 15, book) > 0);
		// The return value is ignored because enchantItem turns this same stack into an enchanted
		// book in place, which assertSame then confirms.
		EnchantmentHelper.enchantItem(new Random(3), book, 30);
		assertSame(Item.enchantedBook, book.getItem());
		assertTrue(Item.enchantedBook.getEnchantments(book).size() > 0);
	}

	@Test
	public void enchantingTableOpenedByTheClientEnchantsAPickaxeForTheLevelsItOffers() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Enchanter", GameType.SURVIVAL);
		try {
			EntityPlayer enchanter = (EntityPlayer) minecraft.getIntegratedServer().worlds[0].playerEntities.get(0);
			// Thirty levels cover any offer the table can make.
			enchanter.experienceLevel = 30;
			enchanter.inventory.mainInventory[0] = pickaxe();
			ContainerTest.openBelow(minecraft, Block.enchantingTableBlock.blockId);
			EnchantTableScreen screen = (EnchantTableScreen) minecraft.currentScreen;
			// This is expected to place the pickaxe in slot 0, the item slot whose stack is
			// checked later.
			ContainerTest.move(minecraft, 28, 0);
			minecraft.runServerTick();
			// The offer is computed on the server and must reach the screen's container with the
			// same value.
			int level = ((EnchantmentContainer) enchanter.openContainer).enchantLevels[2];
			assertTrue(level > 0);
			assertEquals(level, ((EnchantmentContainer) screen.container).enchantLevels[2]);
			// The 176x166 window is centred on screen. The third offer, index 2, lies 15 + 19 * 2
			// = 53 pixels below its top and 61 pixels from its left edge. Two ticks pass before
			// both sides are checked.
			screen.mouseClicked((screen.width - 176) / 2 + 61, (screen.height - 166) / 2 + 15 + 19 * 2, 0);
			minecraft.runServerTick();
			minecraft.runServerTick();
			assertFalse(EnchantmentHelper.getEnchantments(enchanter.openContainer.getSlot(0).getStack()).isEmpty());
			assertFalse(EnchantmentHelper.getEnchantments(screen.container.getSlot(0).getStack()).isEmpty());
			// After enchanting, the client's offer for index 2 drops to 0, and both player copies
			// lose exactly the level that was offered.
			assertEquals(0, ((EnchantmentContainer) screen.container).enchantLevels[2]);
			assertEquals(30 - level, enchanter.experienceLevel);
			assertEquals(30 - level, minecraft.thePlayer.experienceLevel);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void tableCostsGrowWithBookshelvesAndTopOutAtThirty() {
		// Each seed's Random is shared across the four calls. The index 2 slot always costs 30 at
		// 15 shelves and at 40, so extra shelves cannot raise it further. Index 0 with no shelves
		// costs 1 or 2, and index 1 with 15 shelves costs between 6 and 21.
		for (int seed = 0; seed < 50; seed++) {
			Random random = new Random(seed);
			assertEquals(30, EnchantmentHelper.getEnchantmentCost(random, 2, 15, pickaxe()));
			assertEquals(30, EnchantmentHelper.getEnchantmentCost(random, 2, 40, pickaxe()));
			int low = EnchantmentHelper.getEnchantmentCost(random, 0, 0, pickaxe());
			assertTrue(low >= 1 && low <= 2);
			int middle = EnchantmentHelper.getEnchantmentCost(random, 1, 15, pickaxe());
			assertTrue(middle >= 6 && middle <= 21);
		}
		// A stick cannot be enchanted, so every slot costs 0.
		assertEquals(0, EnchantmentHelper.getEnchantmentCost(new Random(), 2, 15, new ItemStack(Item.stick)));
	}

	@Test
	public void candidateMapHoldsTheHighestLevelInRangeOrNothing() {
		// Level 0 gives null rather than an empty map. At 11 Efficiency is offered at level 2 and
		// at 41 at level 5, in each case the highest level whose range covers the value.
		assertNull(EnchantmentHelper.buildEnchantmentMap(0, pickaxe()));
		Map map = EnchantmentHelper.buildEnchantmentMap(11, pickaxe());
		assertEquals(2, ((EnchantmentData) map.get(Integer.valueOf(Enchantment.DIG_SPEED.id))).level);
		assertEquals(5, ((EnchantmentData) EnchantmentHelper.buildEnchantmentMap(41, pickaxe()).get(Integer.valueOf(Enchantment.DIG_SPEED.id))).level);
		for (Iterator it = EnchantmentHelper.buildEnchantmentMap(30, new ItemStack(Item.ironSword)).values().iterator(); it.hasNext();) {
			assertTrue(((EnchantmentData) it.next()).enchantment.slotType.canEnchantItem(Item.ironSword));
		}
		// A book at level 1 is offered armour protection, so books are not limited to tool
		// enchantments.
		assertTrue(EnchantmentHelper.buildEnchantmentMap(1, new ItemStack(Item.book)).containsKey(Integer.valueOf(Enchantment.PROTECTION_ALL.id)));
	}

	@Test
	public void enchantmentsAreWrittenInOrderAndAnEmptyMapRemovesThem() {
		// LinkedHashMap keeps insertion order, so reading the map back shows Unbreaking first, as
		// written. An enchantment that is not present reads as level 0.
		Map map = new LinkedHashMap();
		map.put(Integer.valueOf(Enchantment.DURABILITY.id), Integer.valueOf(2));
		map.put(Integer.valueOf(Enchantment.DIG_SPEED.id), Integer.valueOf(3));
		ItemStack stack = pickaxe();
		EnchantmentHelper.setEnchantments(map, stack);
		assertEquals(map, EnchantmentHelper.getEnchantments(stack));
		assertEquals(Integer.valueOf(Enchantment.DURABILITY.id), EnchantmentHelper.getEnchantments(stack).keySet().iterator().next());
		assertEquals(3, EnchantmentHelper.getEnchantmentLevel(Enchantment.DIG_SPEED.id, stack));
		assertEquals(0, EnchantmentHelper.getEnchantmentLevel(Enchantment.SILK_TOUCH.id, stack));

		// Writing an empty map removes the ench key instead of leaving an empty list.
		EnchantmentHelper.setEnchantments(new LinkedHashMap(), stack);
		assertFalse(stack.getTagCompound().hasKey("ench"));

		ItemStack book = new ItemStack(Item.enchantedBook);
		// An enchanted book stores its list under a different key, yet getEnchantments still reads
		// it back.
		EnchantmentHelper.setEnchantments(map, book);
		assertFalse(book.getTagCompound().hasKey("ench"));
		assertEquals(map, EnchantmentHelper.getEnchantments(book));
	}

	static ItemStack armour(Item item, Enchantment enchantment, int level) {
		ItemStack stack = new ItemStack(item);
		stack.addEnchantment(enchantment, level);
		return stack;
	}

	@Test
	public void protectionOfAllPiecesIsCappedAndPartlyRandom() {
		// Index 3 stays null, so the helper must skip empty armour slots.
		ItemStack[] all = { armour(Item.leatherHelmet, Enchantment.PROTECTION_ALL, 4), armour(Item.leatherChestplate, Enchantment.PROTECTION_ALL, 4), armour(Item.leatherLeggings, Enchantment.PROTECTION_ALL, 4), null };
		ItemStack[] fall = { null, armour(Item.leatherBoots, Enchantment.PROTECTION_FALL, 4), armour(Item.leatherBoots, Enchantment.PROTECTION_FALL, 4), null };
		// The result has a random part, so 50 calls test its bounds: three Protection 4 pieces
		// against cactus give 8 to 15, and two Feather Falling 4 boots against a fall give 13 to
		// 25.
		for (int i = 0; i < 50; i++) {
			int amount = EnchantmentHelper.getProtectionAmount(all, DamageSource.cactus);
			assertTrue(amount >= 8 && amount <= 15);
			int falling = EnchantmentHelper.getProtectionAmount(fall, DamageSource.fall);
			assertTrue(falling >= 13 && falling <= 25);
		}
		assertEquals(0, EnchantmentHelper.getProtectionAmount(fall, DamageSource.cactus));
		// Feather Falling gives nothing against cactus, and Protection gives nothing against
		// generic damage. A null armour array counts as no enchantments.
		assertEquals(0, EnchantmentHelper.getProtectionAmount(all, DamageSource.generic));
		assertEquals(4, EnchantmentHelper.getMaxEnchantmentLevel(Enchantment.PROTECTION_FALL.id, fall));
		assertEquals(0, EnchantmentHelper.getMaxEnchantmentLevel(Enchantment.PROTECTION_FALL.id, null));
	}

	@Test
	public void modifiersReadTheHeldItemAndTheWornArmour() {
		World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());
		SnowGolemMob mob = new SnowGolemMob(world);
		ItemStack boots = armour(Item.leatherBoots, Enchantment.THORNS, 3);
		// Index 0 is the held item and index 1 the boots slot. Looting, Thorns and
		// findEnchantedItem each read the slot that carries their enchantment.
		mob.setCurrentItemOrArmor(0, armour(Item.ironSword, Enchantment.LOOT_BONUS_MOBS, 2));
		mob.setCurrentItemOrArmor(1, boots);
		assertEquals(2, EnchantmentHelper.getLootingModifier(mob));
		assertEquals(3, EnchantmentHelper.getThornsModifier(mob));
		assertSame(boots, EnchantmentHelper.findEnchantedItem(Enchantment.THORNS, mob));
		assertNull(EnchantmentHelper.findEnchantedItem(Enchantment.OXYGEN, mob));
		assertFalse(EnchantmentHelper.hasSilkTouch(mob));
	}

	@Test
	public void aPlayersWornArmourThornsItsAttackerAndProtectsItFromFallsAndFire() {
		World world = TestGame.world();
		EntityPlayerMP bare = new EntityPlayerMP(world);
		EntityPlayerMP armoured = new EntityPlayerMP(world);
		ItemStack chestplate = armour(Item.leatherChestplate, Enchantment.THORNS, 3);
		armoured.inventory.armorInventory[2] = chestplate;
		ZombieEntity zombie = new ZombieEntity(world);
		// Resetting health and the hurt timer before each hit makes all 20 hits land. Thorns must
		// hurt the zombie at least once, and the chestplate ends with at least 20 damage.
		for (int i = 0; i < 20; i++) {
			armoured.setHealth(20);
			armoured.hurtResistantTime = 0;
			zombie.attackEntityAsMob(armoured);
		}
		assertTrue(zombie.getHealth() < zombie.getMaxHealth());
		assertTrue(chestplate.getItemDamage() >= 20);

		armoured.inventory.armorInventory[0] = armour(Item.leatherBoots, Enchantment.PROTECTION_ALL, 4);
		armoured.inventory.armorInventory[1] = armour(Item.leatherLeggings, Enchantment.PROTECTION_ALL, 4);
		armoured.inventory.armorInventory[2] = armour(Item.leatherChestplate, Enchantment.PROTECTION_FIRE, 4);
		armoured.setHealth(20);
		armoured.hurtResistantTime = 0;
		// An 18-block fall takes the bare player from 20 down to 5, 15 damage. Protection on boots
		// and leggings leaves the armoured player with more.
		bare.fall(18.0F);
		armoured.fall(18.0F);
		assertEquals(5, bare.getHealth());
		assertTrue(armoured.getHealth() > 5);
		bare.setFire(8);
		armoured.setFire(8);
		// Eight seconds of fire is 160 ticks on the bare player. Fire Protection 4 on the
		// chestplate cuts it to 64.
		assertEquals(160, bare.fire);
		assertEquals(64, armoured.fire);
	}

	@Test
	public void anExplosionPushesAPlayersClientAndBlastProtectionPushesItLess() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = EntityAiTest.started(minecraft, "Blasted", 6000L);
			EntityPlayer player = EntityAiTest.player(world, 8.5D, 8.5D);
			double[] pushes = new double[2];
			for (int i = 0; i < 2; i++) {
				player.setHealth(20);
				player.hurtResistantTime = 0;
				// The blast at x 14 sits east of the player at 8.5, so the push is negative on x.
				// The first pass runs without armour, and Blast Protection is put on only for the
				// second.
				world.createExplosion(null, 14.0D, 64.0D, 8.5D, 4.0F, false);
				minecraft.runServerTick();
				// The push is read on the client after the server tick sends it. sendMotionUpdates
				// and another tick come before the next blast.
				pushes[i] = minecraft.thePlayer.motionX;
				minecraft.thePlayer.sendMotionUpdates();
				minecraft.runServerTick();
				player.inventory.armorInventory[2] = armour(Item.leatherChestplate, Enchantment.PROTECTION_EXPLOSION, 4);
			}
			// Both pushes are negative, so the armoured push being larger means it is smaller in
			// size.
			assertTrue(pushes[0] < pushes[1]);
			assertTrue(pushes[1] < 0.0D);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void hitsWearASwordOneAndAPickaxeTwoTillItBreaks() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = EntityAiTest.started(minecraft, "Fighter", 6000L);
			EntityPlayer fighter = EntityAiTest.player(world, 8.5D, 8.5D);
			ItemStack sword = new ItemStack(Item.ironSword);
			ItemStack pickaxe = pickaxe();
			// Leaving two uses, at 2 wear per hit, means the first pickaxe hit reaches max damage
			// and the second breaks it.
			pickaxe.setItemDamage(pickaxe.getMaxDamage() - 2);
			fighter.inventory.mainInventory[0] = sword;
			fighter.inventory.mainInventory[1] = pickaxe;
			EntityLivingBase golem = (EntityLivingBase) SpawnEggItem.spawnMob(world, 99, 10.5D, 64.0D, 8.5D);
			minecraft.runServerTick();
			Entity target = minecraft.theWorld.getEntityByID(golem.entityId);
			minecraft.playerController.attackEntity(minecraft.thePlayer, target);
			minecraft.runServerTick();
			assertEquals(1, sword.getItemDamage());
			minecraft.thePlayer.inventory.currentItem = 1;
			// Resetting the hurt timer before each hit makes every attack register, so each one
			// wears the tool.
			golem.hurtResistantTime = 0;
			minecraft.playerController.attackEntity(minecraft.thePlayer, target);
			minecraft.runServerTick();
			assertEquals(pickaxe.getMaxDamage(), pickaxe.getItemDamage());
			golem.hurtResistantTime = 0;
			minecraft.playerController.attackEntity(minecraft.thePlayer, target);
			minecraft.runServerTick();
			assertNull(fighter.inventory.mainInventory[1]);
			// The server empties slot 1 at once, and the client sees it empty only one tick later.
			minecraft.runServerTick();
			assertNull(minecraft.thePlayer.inventory.mainInventory[1]);
		} finally {
			TestGame.stop();
		}
	}

	/**
	 * Places stone at (2, 64, 2), starts breaking it with the given tool in the selected slot, and
	 * ticks until the block is air (id 0) or 1000 ticks pass. Returns the ticks used, so a faster
	 * tool gives a smaller number.
	 */
	static int digStone(EntityPlayerMP player, ItemStack tool) {
		player.inventory.mainInventory[player.inventory.currentItem] = tool;
		player.worldObj.setBlock(2, 64, 2, Block.stoneBlock.blockId);
		player.interactionController.startDestroyBlock(2, 64, 2, 1);
		player.interactionController.checkDestroyBlock(2, 64, 2);
		int ticks = 0;
		while (player.worldObj.getBlockId(2, 64, 2) != 0 && ticks < 1000) {
			player.interactionController.tickBlockBreaking();
			++ticks;
		}
		return ticks;
	}

	/**
	 * Spawns 40 squids at 1 health, so one hit with the current item kills each. Sums the stack
	 * sizes of every live dropped item and marks them dead, so the next call counts only its own
	 * drops.
	 */
	static int inkSacs(ServerWorld world, EntityPlayer killer) {
		for (int i = 0; i < 40; i++) {
			Squid squid = new Squid(world);
			squid.setPosition(12.5D, 64.0D, 8.5D);
			world.spawnEntityInWorld(squid);
			squid.setHealth(1);
			killer.attackTargetEntityWithCurrentItem(squid);
		}
		int sacs = 0;
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Object entity = it.next();
			if (entity instanceof DroppedItemEntity && !((Entity) entity).isDead) {
				sacs += ((DroppedItemEntity) entity).getItemStack().stackSize;
				((Entity) entity).setDead();
			}
		}
		return sacs;
	}

	@Test
	public void theHeldItemsEnchantmentsDigFasterBurnThrowBackAndLoot() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = EntityAiTest.started(minecraft, "Hunter", 6000L);
			EntityPlayerMP hunter = (EntityPlayerMP) EntityAiTest.player(world, 8.5D, 8.5D);
			// Efficiency 1 must break the stone in fewer ticks than the plain pickaxe.
			assertTrue(digStone(hunter, armour(Item.ironPickaxe, Enchantment.DIG_SPEED, 1)) < digStone(hunter, pickaxe()));

			ItemStack sword = armour(Item.ironSword, Enchantment.FIRE_ASPECT, 1);
			sword.addEnchantment(Enchantment.KNOCKBACK, 2);
			hunter.inventory.mainInventory[0] = new ItemStack(Item.ironSword);
			hunter.inventory.mainInventory[1] = sword;
			// The two targets stand 4 blocks apart on z, so knockback from the enchanted sword
			// shows up as more than one block of extra x movement.
			EntityLivingBase plainHit = (EntityLivingBase) SpawnEggItem.spawnMob(world, 92, 10.5D, 64.0D, 6.5D);
			EntityLivingBase enchantedHit = (EntityLivingBase) SpawnEggItem.spawnMob(world, 92, 10.5D, 64.0D, 10.5D);
			minecraft.runServerTick();
			minecraft.thePlayer.rotationYaw = -90.0F;
			minecraft.thePlayer.sendMotionUpdates();
			minecraft.playerController.attackEntity(minecraft.thePlayer, minecraft.theWorld.getEntityByID(plainHit.entityId));
			minecraft.thePlayer.inventory.currentItem = 1;
			minecraft.playerController.attackEntity(minecraft.thePlayer, minecraft.theWorld.getEntityByID(enchantedHit.entityId));
			// Five ticks let fire and knockback take effect before the checks.
			for (int i = 0; i < 5; i++) {
				minecraft.runServerTick();
			}
			assertFalse(plainHit.isBurning());
			assertTrue(enchantedHit.isBurning());
			assertTrue(enchantedHit.posX > plainHit.posX + 1.0D);

			hunter.inventory.mainInventory[1] = armour(Item.ironSword, Enchantment.LOOT_BONUS_MOBS, 3);
			int looted = inkSacs(world, hunter);
			hunter.inventory.currentItem = 0;
			// Looting 3 must yield more than 20 extra drops over 40 kills than the plain sword
			// gives.
			assertTrue(looted > inkSacs(world, hunter) + 20);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void smiteHurtsOnlyTheUndeadMore() {
		World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());
		world.isRemote = false;
		RemotePlayer player = new RemotePlayer(world, "smith");
		// Smite 5 goes on a stick, so the zombie's extra loss comes from the enchantment alone.
		// The spider's health is expected to stay at exactly 15, with no bonus damage added.
		player.inventory.mainInventory[0] = armour(Item.stick, Enchantment.DAMAGE_UNDEAD, 5);
		ZombieEntity zombie = new ZombieEntity(world);
		Spider spider = new Spider(world);
		player.attackTargetEntityWithCurrentItem(zombie);
		player.attackTargetEntityWithCurrentItem(spider);
		assertTrue(zombie.getHealth() <= 18);
		assertEquals(15, spider.getHealth());
	}
}
