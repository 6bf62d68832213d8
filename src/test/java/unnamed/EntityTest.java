/*
 * Tests entity behaviour in two settings: some start a full client with an integrated server
 * through TestGame and tick the player or server, stopping the game in a finally block, while the
 * rest work on the world field, a client world with isRemote cleared and chunk (0,0) loaded. The
 * helpers place players, monsters, dropped items, an item frame on a stone wall and an ender
 * dragon in that world, and count entities or solid blocks afterwards. Tests that change global
 * state, such as the RenderStats fields, save and restore it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.Test;

import app.controller.ClientPlayer;

/**
 * Special entities (TNT, crystals, frames, paintings, wither skulls), the ender dragon and the mobs.
 */
public class EntityTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own world; all helper
	 * coordinates fall inside chunk (0,0), x and z 0 to 15.
	 */
	World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());

	public EntityTest() {
		// Cleared so entities act as they would off the client; one TNT test sets it back to true
		// to check the remote path.
		world.isRemote = false;
		((MultiplayerChunkCache) world.chunkProvider).provideChunk(0, 0);
	}

	/**
	 * Names are "p" plus the current player count, so each player in a test gets a different name;
	 * y is the feet height and yOffset is added so the bounding box bottom sits at y.
	 */
	EntityPlayerMP player(double x, double y, double z) {
		EntityPlayerMP player = new EntityPlayerMP(world);
		player.username = "p" + world.playerEntities.size();
		player.setPosition(x, y + player.yOffset, z);
		world.spawnEntityInWorld(player);
		return player;
	}

	/**
	 * Counts loaded entities that are instances of type, subclasses included.
	 */
	int count(Class type) {
		int n = 0;
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			n += type.isInstance(it.next()) ? 1 : 0;
		}
		return n;
	}

	/**
	 * Sets every block in the box to id; both corners are inclusive.
	 */
	void fill(int x0, int y0, int z0, int x1, int y1, int z1, int id) {
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				for (int z = z0; z <= z1; z++) {
					world.setBlock(x, y, z, id);
				}
			}
		}
	}

	/**
	 * Counts non-air blocks in the inclusive box, so a 3 by 1 by 3 box gives at most 9.
	 */
	int solid(int x0, int y0, int z0, int x1, int y1, int z1) {
		int n = 0;
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				for (int z = z0; z <= z1; z++) {
					n += world.getBlockId(x, y, z) != 0 ? 1 : 0;
				}
			}
		}
		return n;
	}

	@Test
	public void playerWalksJumpsAndLandsOnTheGround() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Walker", GameType.SURVIVAL);
		try {
			// A new player starts with the bottom of its bounding box exactly at the server spawn
			// point's y.
			assertEquals(minecraft.getIntegratedServer().worlds[0].getSpawnPoint().y, minecraft.thePlayer.boundingBox.minY, 0.0D);
			minecraft.guiAchievement = new AchievementToast(minecraft);
			// The spawn lies anywhere: the client walks in a chunk of its own.
			((MultiplayerChunkCache) minecraft.theWorld.chunkProvider).provideChunk(0, 0);
			TestGame.clear(minecraft.theWorld, 0, 0, 15, 15);
			// A two-high stone pillar at x 8, z 12 stands in the player's path along z.
			TestGame.fill(minecraft.theWorld, 8, 64, 12, 8, 65, 12, Block.stoneBlock.blockId);
			ClientPlayer player = minecraft.thePlayer;
			player.setPosition(8.5D, 66.0D + player.yOffset, 2.5D);
			minecraft.gameSettings.keyForward.active = true;
			for (int i = 0; i < 12; i++) {
				player.onUpdate();
			}
			// Within 12 ticks of holding forward the player has dropped from 66 to stand at y 64
			// and moved past z 3.5.
			assertTrue(player.onGround);
			assertEquals(64.0D, player.boundingBox.minY, 1e-6D);
			assertTrue(player.posZ > 3.5D);
			minecraft.gameSettings.keyJump.active = true;
			player.onUpdate();
			player.onUpdate();
			player.onUpdate();
			// Three ticks with jump held lift the box bottom more than half a block.
			assertTrue(player.boundingBox.minY > 64.5D);
			minecraft.gameSettings.keyJump.active = false;
			for (int i = 0; i < 40; i++) {
				player.onUpdate();
			}
			assertTrue(player.onGround);
			assertTrue(player.isCollidedHorizontally);
			// Walking on with jump released, the player stops against the pillar at z 11.7: the
			// pillar's face at z 12 less the player's half-width of 0.3.
			assertEquals(11.7D, player.posZ, 1e-6D);
			assertEquals(64.0D, player.boundingBox.minY, 1e-6D);
		} finally {
			// The forward key is released before the game stops so no key stays held.
			minecraft.gameSettings.keyForward.active = false;
			TestGame.stop();
		}
	}

	@Test
	public void waterHoldsNoOneUp() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Swimmer", GameType.SURVIVAL);
		try {
			minecraft.guiAchievement = new AchievementToast(minecraft);
			((MultiplayerChunkCache) minecraft.theWorld.chunkProvider).provideChunk(0, 0);
			TestGame.clear(minecraft.theWorld, 0, 0, 15, 15);
			// A 3 by 4 by 3 block of flowing water fills y 60 to 63 under the player's start at y
			// 64.
			TestGame.fill(minecraft.theWorld, 4, 60, 4, 6, 63, 6, Block.waterFlowingBlock.blockId);
			ClientPlayer player = minecraft.thePlayer;
			player.setPosition(5.5D, 64.0D + player.yOffset, 5.5D);
			for (int i = 0; i < 20; i++) {
				player.onUpdate();
			}
			assertTrue(player.isInWater());
			// After 20 ticks the player is in the water and below its top, so the water did not
			// hold it up.
			assertTrue(player.boundingBox.minY < 63.0D);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void monstersSpawnAroundThePlayerAtNightAndBatsStopAtTheirCap() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Sleeper", GameType.SURVIVAL);
		try {
			ServerWorld server = minecraft.getIntegratedServer().worlds[0];
			// Sets the server clock to 18000 so the following server ticks run at night.
			server.getWorldInfo().dayTime = 18000L;
			int monsters = server.countEntities(FilterableTarget.class);
			for (int i = 0; i < 10; i++) {
				minecraft.runServerTick();
			}
			assertTrue(server.countEntities(FilterableTarget.class) > monsters);
			int bats = server.countEntities(Bat.class);
			for (int i = 0; i < 10; i++) {
				minecraft.runServerTick();
			}
			// Ten more ticks must not raise the bat count beyond what it was before them.
			assertTrue(server.countEntities(Bat.class) <= bats);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void creativePlayerFliesWithoutFalling() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Builder", GameType.CREATIVE);
		try {
			minecraft.guiAchievement = new AchievementToast(minecraft);
			((MultiplayerChunkCache) minecraft.theWorld.chunkProvider).provideChunk(0, 0);
			TestGame.clear(minecraft.theWorld, 0, 0, 15, 15);
			ClientPlayer flyer = minecraft.thePlayer;
			flyer.setPosition(8.5D, 70.0D + flyer.yOffset, 8.5D);
			flyer.capabilities.flying = true;
			for (int i = 0; i < 20; i++) {
				flyer.onUpdate();
			}
			assertTrue(flyer.capabilities.flying);
			// With flying set and no keys held, the player stays within 0.1 of y 70 for 20 ticks.
			assertEquals(70.0D, flyer.boundingBox.minY, 0.1D);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void zombieFallsWalksToThePlayerAndDiesUnderItsBlowsAndDrops() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Hunter", GameType.SURVIVAL);
		try {
			ServerWorld world = minecraft.getIntegratedServer().worlds[0];
			world.getWorldInfo().dayTime = 18000L;
			minecraft.runServerTick();
			TestGame.clear(world, 0, 0, 31, 15);
			EntityPlayer player = (EntityPlayer) world.playerEntities.get(0);
			player.setPosition(4.5D, 64.0D + player.yOffset, 8.5D);
			ZombieEntity zombie = new ZombieEntity(world);
			// The zombie starts 12 blocks from the player along x and 2 blocks up; it must fall to
			// y 64 and close to within 2 blocks in at most 200 updates.
			zombie.setPosition(16.5D, 66.0D, 8.5D);
			world.spawnEntityInWorld(zombie);
			for (int i = 0; i < 200 && zombie.getDistanceToEntity(player) > 2.0F; i++) {
				zombie.onUpdate();
			}
			assertTrue(zombie.getDistanceToEntity(player) <= 2.0F);
			assertEquals(64.0D, zombie.boundingBox.minY, 1e-6D);
			int drops = world.countEntities(DroppedItemEntity.class);
			for (int i = 0; i < 20; i++) {
				assertTrue(zombie.isEntityAlive());
				// Cleared before each blow so no hit lands inside the previous one's resistance
				// window; the zombie must die within 20 hits, dropping exactly one item.
				zombie.hurtResistantTime = 0;
				player.attackTargetEntityWithCurrentItem(zombie);
			}
			assertFalse(zombie.isEntityAlive());
			assertEquals(drops + 1, world.countEntities(DroppedItemEntity.class));
			// After the killing blow the zombie is not alive yet not removed; 20 further updates
			// set isDead.
			for (int i = 0; i < 20; i++) {
				zombie.onUpdate();
			}
			assertTrue(zombie.isDead);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void fireAndLavaHurtAndLightThePlayerAndAZombieTillWaterPutsItOut() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Burner", GameType.SURVIVAL);
		try {
			ServerWorld server = minecraft.getIntegratedServer().worlds[0];
			server.getWorldInfo().dayTime = 18000L;
			TestGame.toOrigin(minecraft);
			TestGame.clear(server, 0, 0, 15, 15);
			EntityPlayerMP player = (EntityPlayerMP) server.playerEntities.get(0);
			server.setBlock(8, 64, 8, Block.fireBlock.blockId);
			// Fire goes at (8,64,8) and lava at (3,64,3), the block the zombie is placed in.
			server.setBlock(3, 64, 3, Block.lavaBlock.blockId);
			ZombieEntity zombie = new ZombieEntity(server);
			zombie.setPosition(3.5D, 64.0D, 3.5D);
			server.spawnEntityInWorld(zombie);
			for (int i = 0; i < 5; i++) {
				// The client sends its position before each server tick so the server works with
				// where the client player stands.
				minecraft.thePlayer.sendMotionUpdates();
				minecraft.runServerTick();
			}
			minecraft.runServerTick();
			assertTrue(player.getHealth() < 20);
			// After one extra tick the client's copy of the player shows the same health as the
			// server's.
			assertEquals(player.getHealth(), minecraft.thePlayer.getHealth());
			assertTrue(zombie.getHealth() < 20);
			assertTrue(zombie.isBurning());
			// With the fire gone the player keeps burning and keeps losing health over 40 ticks;
			// water placed in that block then puts it out within one tick.
			server.setBlock(8, 64, 8, 0);
			int health = player.getHealth();
			for (int i = 0; i < 40; i++) {
				minecraft.thePlayer.sendMotionUpdates();
				minecraft.runServerTick();
			}
			assertTrue(player.isBurning());
			assertTrue(player.getHealth() < health);
			server.setBlock(8, 64, 8, Block.waterBlock.blockId);
			minecraft.thePlayer.sendMotionUpdates();
			minecraft.runServerTick();
			assertFalse(player.isBurning());
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void tntLitOnTheGroundExplodesThereWhenItsFuseRunsOut() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Miner", GameType.SURVIVAL);
		try {
			ServerWorld server = minecraft.getIntegratedServer().worlds[0];
			TestGame.toOrigin(minecraft);
			TestGame.clear(server, 0, 0, 15, 15);
			TestGame.fill(server, 6, 62, 6, 10, 63, 10, Block.dirtBlock.blockId);
			server.setBlock(8, 64, 8, Block.tntBlock.blockId);
			server.setBlockAndMetadata(7, 64, 8, Block.leverBlock.blockId, 5 | 8);
			// The lever next to the TNT makes the block vanish at once, and its primed entity is
			// the newest in the server's entity list.
			assertEquals(0, server.getBlockId(8, 64, 8));
			PrimedTnt tnt = (PrimedTnt) server.loadedEntityList.get(server.loadedEntityList.size() - 1);
			minecraft.runServerTick();
			// After one server tick the client holds its own copy under the same entity id; one
			// client update leaves that copy alive.
			PrimedTnt shown = (PrimedTnt) minecraft.theWorld.getEntityByID(tnt.entityId);
			shown.onUpdate();
			assertFalse(shown.isDead);
			// Together with the server tick, these 79 updates leave the fuse unfinished: the TNT
			// rests at y 64 and the 5 by 2 by 5 dirt bed still counts 50 blocks.
			for (int i = 1; i < 80; i++) {
				tnt.onUpdate();
			}
			assertFalse(tnt.isDead);
			assertEquals(64.0D, tnt.boundingBox.minY, 1e-6D);
			assertEquals(50, TestGame.count(server, 6, 62, 6, 10, 63, 10, Block.dirtBlock.blockId));
			// The next update explodes it: the block under it goes and fewer than 40 of the 50
			// dirt blocks remain.
			tnt.onUpdate();
			assertTrue(tnt.isDead);
			assertEquals(0, server.getBlockId(8, 63, 8));
			assertTrue(TestGame.count(server, 6, 62, 6, 10, 63, 10, Block.dirtBlock.blockId) < 40);
		} finally {
			TestGame.stop();
		}

		// Saving and loading a primed TNT keeps its fuse of 33.
		NbtCompound saved = new NbtCompound();
		PrimedTnt lit = new PrimedTnt(world, 1.0D, 70.0D, 1.0D);
		lit.fuse = 33;
		lit.writeToNBT(saved);
		PrimedTnt loaded = new PrimedTnt(world);
		loaded.readEntityFromNBT(saved);
		assertEquals(33, loaded.fuse);

		// On a remote world a spent fuse still kills the entity, but the 3 by 3 dirt layer keeps
		// all 9 blocks.
		world.isRemote = true;
		fill(1, 60, 1, 3, 60, 3, Block.dirtBlock.blockId);
		PrimedTnt remote = new PrimedTnt(world, 2.5D, 61.0D, 2.5D);
		remote.fuse = 0;
		remote.onUpdate();
		assertTrue(remote.isDead);
		assertEquals(9, solid(1, 60, 1, 3, 60, 3));
	}

	@Test
	public void enderCrystalKeepsFireInItsBlockAndExplodesWhenHit() {
		fill(2, 59, 2, 4, 59, 4, Block.dirtBlock.blockId);
		EnderCrystal crystal = new EnderCrystal(world, 3.5D, 60.0D, 3.5D);
		// One update puts fire in the crystal's own block above the dirt; a player's hit of 1 is
		// accepted, kills it and blows away part of the 3 by 3 dirt.
		crystal.onUpdate();
		assertEquals(Block.fireBlock.blockId, world.getBlockId(3, 60, 3));
		assertTrue(crystal.attackEntityFrom(DamageSource.causePlayerDamage(player(3.5D, 60.0D, 9.0D)), 1));
		assertTrue(crystal.isDead);
		assertTrue(solid(2, 59, 2, 4, 59, 4) < 9);
	}

	/**
	 * Builds a stone wall 3 wide and 3 high in the plane z 7 and hangs a frame with direction 0 at
	 * its middle block; calling it again rebuilds the same wall.
	 */
	ItemFrameEntity frame() {
		fill(7, 63, 7, 9, 65, 7, Block.stoneBlock.blockId);
		return new ItemFrameEntity(world, 8, 64, 7, 0);
	}

	@Test
	public void itemFrameTakesOneItemTurnsOnEachClickAndDropsBothWhenBroken() {
		ItemFrameEntity frame = frame();
		EntityPlayerMP player = player(8.5D, 64.0D, 10.0D);
		player.setHeldItem(new ItemStack(Item.stick, 3));
		// The first click puts one stick in the frame, linked back to it, and takes one from the
		// player's three.
		assertTrue(frame.interact(player));
		assertEquals(Item.stick.itemId, frame.getDisplayedItem().itemId);
		assertEquals(1, frame.getDisplayedItem().stackSize);
		assertSame(frame, frame.getDisplayedItem().getItemFrame());
		assertEquals(2, player.getHeldItem().stackSize);
		// Each further click turns the frame by one step, 1, 2, 3, then back to 0, and uses no
		// sticks.
		for (int i = 1; i <= 4; i++) {
			frame.interact(player);
			assertEquals(i % 4, frame.getRotation());
		}
		assertEquals(2, player.getHeldItem().stackSize);

		int before = count(DroppedItemEntity.class);
		// Breaking drops two items, the frame and the stick, and the stick's link to the frame is
		// cleared.
		assertTrue(frame.attackEntityFrom(DamageSource.causePlayerDamage(player), 0));
		assertTrue(frame.isDead);
		assertEquals(before + 2, count(DroppedItemEntity.class));
		DroppedItemEntity dropped = (DroppedItemEntity) world.loadedEntityList.get(world.loadedEntityList.size() - 1);
		assertNull(dropped.getItemStack().getItemFrame());

		ItemFrameEntity other = frame();
		// With instabuild set, breaking the second frame drops nothing.
		player.capabilities.instabuild = true;
		other.attackEntityFrom(DamageSource.causePlayerDamage(player), 0);
		assertTrue(other.isDead);
		assertEquals(before + 2, count(DroppedItemEntity.class));
	}

	@Test
	public void itemFrameSavesItsItemRotationAndFacing() {
		ItemFrameEntity frame = frame();
		frame.setDisplayedItem(new ItemStack(Item.diamond, 5));
		frame.setRotation(3);
		NbtCompound saved = new NbtCompound();
		frame.writeEntityToNBT(saved);
		// Direction 0 is written as Dir 2 and reads back as direction 0, together with the item,
		// rotation and position.
		assertEquals(2, saved.getByte("Dir"));

		ItemFrameEntity loaded = new ItemFrameEntity(world);
		loaded.readEntityFromNBT(saved);
		assertEquals(Item.diamond.itemId, loaded.getDisplayedItem().itemId);
		assertEquals(3, loaded.getRotation());
		assertEquals(0, loaded.direction);
		assertEquals(frame.posZ, loaded.posZ, 1.0E-6D);

		NbtCompound old = new NbtCompound();
		old.putByte("Dir", (byte) 0);
		old.putInt("TileZ", 7);
		ItemFrameEntity turned = new ItemFrameEntity(world);
		turned.readEntityFromNBT(old);
		// A compound with only Dir 0 and TileZ reads back as direction 2 with no item, the same
		// mapping in reverse.
		assertEquals(2, turned.direction);
		assertNull(turned.getDisplayedItem());
	}

	@Test
	public void hangingEntityFallsOffWhenItsWallGoesOrItIsPushed() {
		ItemFrameEntity frame = frame();
		assertTrue(frame.canStay());
		// With its wall in place the frame survives 101 updates.
		for (int i = 0; i < 101; i++) {
			frame.onUpdate();
		}
		assertFalse(frame.isDead);
		// Once the wall block goes, the frame survives 100 more updates and is removed on the
		// 101st.
		world.setBlock(8, 64, 7, 0);
		for (int i = 0; i < 100; i++) {
			frame.onUpdate();
		}
		assertFalse(frame.isDead);
		frame.onUpdate();
		assertTrue(frame.isDead);

		ItemFrameEntity pushed = frame();
		// A zero push leaves the frame hanging; any non-zero push knocks it off.
		pushed.addVelocity(0.0D, 0.0D, 0.0D);
		assertFalse(pushed.isDead);
		pushed.addVelocity(0.1D, 0.0D, 0.0D);
		assertTrue(pushed.isDead);
	}

	@Test
	public void paintingPicksAMotiveThatFitsAndKeepsItsName() {
		fill(7, 63, 7, 9, 65, 7, Block.stoneBlock.blockId);
		// The motive named "Kebab" is chosen, and it fits on the 3 by 3 wall.
		Painting painting = new Painting(world, 8, 64, 7, 0, "Kebab");
		assertSame(Motive.Kebab, painting.motive);
		assertTrue(painting.canStay());

		NbtCompound saved = new NbtCompound();
		painting.writeEntityToNBT(saved);
		Painting loaded = new Painting(world);
		loaded.readEntityFromNBT(saved);
		assertSame(Motive.Kebab, loaded.motive);
		assertEquals(painting.posX, loaded.posX, 1.0E-6D);
		int before = count(DroppedItemEntity.class);
		// After a save and load the painting keeps its motive and position, and generic damage
		// drops one item.
		loaded.attackEntityFrom(DamageSource.generic, 1);
		assertEquals(before + 1, count(DroppedItemEntity.class));
	}

	@Test
	public void witherSkullWithersByDifficultyAndHealsAKillingShooter() {
		// The shooter starts with 1 health so any healing shows up in its health.
		EntityPlayerMP shooter = player(-40.0D, 70.0D, -40.0D);
		shooter.setHealth(1);
		ChargedFireball skull = new ChargedFireball(world, shooter, 0.0D, 0.0D, 0.0D);
		skull.setPosition(0.0D, 70.0D, 0.0D);
		EntityPlayerMP target = player(20.0D, 70.0D, 20.0D);
		MovingObjectPosition hit = new MovingObjectPosition(20, 70, 20, 0, null);
		hit.entityHit = target;
		world.difficulty = 3;
		skull.onHit(hit);
		// On difficulty 3 the skull takes the target from 20 to 12 and adds wither for 800 ticks;
		// the target survives, so the shooter stays at 1.
		assertEquals(12, target.getHealth());
		assertEquals(800, target.getActivePotionEffect(Potion.wither).getDuration());
		assertEquals(1, shooter.getHealth());
		assertTrue(skull.isDead);

		// The same 8-point hit now meets a target at 8 health, and the shooter is healed from 1 to
		// 6.
		target.setHealth(8);
		target.hurtResistantTime = 0;
		skull = new ChargedFireball(world, shooter, 0.0D, 0.0D, 0.0D);
		skull.setPosition(0.0D, 70.0D, 0.0D);
		skull.onHit(hit);
		assertEquals(6, shooter.getHealth());

		EntityPlayerMP calm = player(-20.0D, 70.0D, 20.0D);
		hit.entityHit = calm;
		world.difficulty = 1;
		// A skull with no shooter on difficulty 1 takes the target only from 20 to 15 and adds no
		// wither.
		new ChargedFireball(world, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D).onHit(hit);
		assertEquals(15, calm.getHealth());
		assertFalse(calm.isPotionActive(Potion.wither));

		ChargedFireball charged = new ChargedFireball(world);
		// An uncharged skull uses a block's normal resistance; a charged one lowers obsidian to
		// 0.8 but leaves bedrock unchanged.
		assertEquals(Block.obsidianBlock.getExplosionResistanceFor(charged), charged.getBlockExplosionResistance(null, Block.obsidianBlock, 0, 0, 0), 0.0F);
		charged.setCharged(true);
		assertEquals(0.8F, charged.getBlockExplosionResistance(null, Block.obsidianBlock, 0, 0, 0), 0.0F);
		assertEquals(Block.bedrockBlock.getExplosionResistanceFor(charged), charged.getBlockExplosionResistance(null, Block.bedrockBlock, 0, 0, 0), 0.0F);
	}

	EnderDragon dragon() {
		// Places the dragon at (8,100,8), which the end-portal test uses as its centre.
		EnderDragon dragon = new EnderDragon(world);
		dragon.setPosition(8.0D, 100.0D, 8.0D);
		world.spawnEntityInWorld(dragon);
		return dragon;
	}

	@Test
	public void dragonPartsPassHitsOnAndOnlyPlayersHurtTheDragon() {
		EnderDragon dragon = dragon();
		EntityPlayerMP player = player(8.0D, 64.0D, 8.0D);
		assertEquals(7, dragon.getParts().length);
		// A player's 10 on the head costs the full 10, 200 down to 190; after the resistance reset
		// a 10 on a wing costs only 3.
		assertTrue(dragon.head.attackEntityFrom(DamageSource.causePlayerDamage(player), 10));
		assertEquals(190, dragon.getHealth());
		dragon.hurtResistantTime = 0;
		dragon.leftWing.attackEntityFrom(DamageSource.causePlayerDamage(player), 10);
		assertEquals(187, dragon.getHealth());
		// Generic damage through the body and a player's hit on the dragon itself change nothing;
		// the direct hit returns false.
		dragon.body.attackEntityFrom(DamageSource.generic, 10);
		assertEquals(187, dragon.getHealth());
		assertFalse(dragon.attackEntityFrom(DamageSource.causePlayerDamage(player), 10));
		assertEquals(187, dragon.getHealth());
		assertTrue(dragon.tail2.isEntityEqual(dragon));

		dragon.onLivingUpdate();
		// RenderStats holds static fields, so they are saved here and restored in the finally
		// block for the other tests.
		float progress = RenderStats.renderProgress;
		int ticks = RenderStats.progressTicks;
		String text = RenderStats.statusText;
		boolean flagged = RenderStats.flagged;
		try {
			RenderStats.update(dragon, true);
			// The progress is current health over 200, here 187 / 200.
			assertEquals(187.0F / 200.0F, RenderStats.renderProgress, 1.0E-6F);
			assertEquals(100, RenderStats.progressTicks);
			assertTrue(RenderStats.flagged);
		} finally {
			RenderStats.renderProgress = progress;
			RenderStats.progressTicks = ticks;
			RenderStats.statusText = text;
			RenderStats.flagged = flagged;
		}
	}

	@Test
	public void aLinkedCrystalHealsTheDragonAndItsLossCostsTen() {
		EnderDragon dragon = dragon();
		dragon.setHealth(100);
		EnderCrystal crystal = new EnderCrystal(world, 8.0D, 100.0D, 40.0D);
		world.spawnEntityInWorld(crystal);
		// A linked live crystal heals 1 on the update when ticksExisted is 10 but not when it is
		// 11.
		dragon.nearestCrystal = crystal;
		dragon.ticksExisted = 10;
		dragon.onLivingUpdate();
		assertEquals(101, dragon.getHealth());
		dragon.ticksExisted = 11;
		dragon.nearestCrystal = crystal;
		dragon.onLivingUpdate();
		assertEquals(101, dragon.getHealth());

		// A crystal that has died while linked costs the dragon 10, 101 down to 91.
		crystal.setDead();
		dragon.nearestCrystal = crystal;
		dragon.onLivingUpdate();
		assertEquals(91, dragon.getHealth());
	}

	@Test
	public void deadDragonLeavesExperienceAndTheExitPortalWithTheEgg() {
		EnderDragon dragon = dragon();
		dragon.setHealth(0);
		// 199 death updates leave the dragon alive with no egg; the 200th removes it.
		for (int i = 0; i < 199; i++) {
			dragon.onDeathUpdate();
		}
		assertFalse(dragon.isDead);
		assertEquals(0, world.getBlockId(8, 68, 8));
		dragon.onDeathUpdate();
		assertTrue(dragon.isDead);
		int xp = 0;
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Object o = it.next();
			xp += o instanceof ExperienceOrb ? ((ExperienceOrb) o).getXpValue() : 0;
		}
		// The orbs it drops total 12000 experience.
		assertEquals(12000, xp);
		// The exit portal is built around x 8, z 8: bedrock at its centre and under it, end portal
		// and a bedrock rim along the edge, a torch on the centre pillar and the egg on top at y
		// 68.
		assertEquals(Block.dragonEggBlock.blockId, world.getBlockId(8, 68, 8));
		assertEquals(Block.bedrockBlock.blockId, world.getBlockId(8, 64, 8));
		assertEquals(Block.endPortalBlock.blockId, world.getBlockId(10, 64, 8));
		assertEquals(Block.bedrockBlock.blockId, world.getBlockId(11, 64, 8));
		assertEquals(Block.torchBlock.blockId, world.getBlockId(7, 66, 8));
		assertEquals(Block.bedrockBlock.blockId, world.getBlockId(9, 63, 8));
	}

	HostileMob monster(Class type, double x, double z) {
		// Only Zombie and CaveSpider are matched; any other class gives a Spider. Each call relays
		// a stone floor at y 63 across the chunk and stands the mob on it at y 64.
		HostileMob mob = type == Zombie.class ? new Zombie(world) : type == CaveSpider.class ? new CaveSpider(world) : new Spider(world);
		fill(0, 63, 0, 15, 63, 15, Block.stoneBlock.blockId);
		mob.setPosition(x, 64.0D, z);
		world.spawnEntityInWorld(mob);
		return mob;
	}

	DroppedItemEntity drop(Item item, double x, double z) {
		DroppedItemEntity dropped = new DroppedItemEntity(world, x, 64.0D, z, new ItemStack(item));
		world.spawnEntityInWorld(dropped);
		return dropped;
	}

	/**
	 * Returns the first live dropped item of that item id, or null when none lies in the world.
	 */
	DroppedItemEntity lying(Item item) {
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof DroppedItemEntity && !((Entity) o).isDead && ((DroppedItemEntity) o).getItemStack().itemId == item.itemId) {
				return (DroppedItemEntity) o;
			}
		}
		return null;
	}

	@Test
	public void aMobLetPickUpLootWearsTheBetterArmourItWalksOverAndDropsWhatItTookWhenKilled() {
		HostileMob zombie = monster(Zombie.class, 8.5D, 8.5D);
		HostileMob other = monster(Zombie.class, 3.5D, 3.5D);
		zombie.canPickUpLoot = true;
		drop(Item.ironSword, 8.5D, 8.5D);
		drop(Item.leatherChestplate, 8.5D, 8.5D);
		drop(Item.stick, 3.5D, 3.5D);
		// In one update the zombie allowed to pick up loot takes the sword and the leather
		// chestplate from its own spot; the other zombie, without canPickUpLoot, leaves the stick
		// lying.
		zombie.onUpdate();
		other.onUpdate();
		assertEquals(Item.ironSword.itemId, zombie.getHeldItem().itemId);
		assertEquals(Item.leatherChestplate.itemId, zombie.getCurrentItemOrArmor(3).itemId);
		assertNull(other.getHeldItem());

		drop(Item.ironChestplate, 8.5D, 8.5D);
		// An iron chestplate replaces the leather one, which is dropped and settles on the floor
		// at y 64 within five updates.
		zombie.onUpdate();
		assertEquals(Item.ironChestplate.itemId, zombie.getCurrentItemOrArmor(3).itemId);
		DroppedItemEntity leather = lying(Item.leatherChestplate);
		for (int i = 0; i < 5; i++) {
			leather.onUpdate();
		}
		assertEquals(64.0D, leather.boundingBox.minY, 0.01D);

		zombie.attackEntityFrom(DamageSource.generic, 100);
		// Killing the zombie drops what it had picked up.
		assertTrue(lying(Item.ironChestplate) != null && lying(Item.ironSword) != null);
	}

	@Test
	public void monsterFindsTheNearestPlayerAndHitsItAgainAfterItsCooldown() {
		Spider spider = (Spider) monster(Spider.class, 8.5D, 8.5D);
		EntityPlayerMP near = player(8.5D, 64.0D, 9.5D);
		player(8.5D, 64.0D, 14.0D);
		spider.onUpdate();
		// Of two players, 1 and 5.5 blocks away, the spider targets the nearer.
		assertSame(near, spider.getTarget());
		spider.onUpdate();
		// Its next update bites for 2; 19 more updates add nothing, and after the resistance reset
		// the following update bites again, 18 down to 16.
		assertEquals(18, near.getHealth());
		for (int i = 0; i < 19; i++) {
			spider.onUpdate();
		}
		assertEquals(18, near.getHealth());
		near.hurtResistantTime = 0;
		spider.onUpdate();
		assertEquals(16, near.getHealth());

		// A dead target is dropped.
		near.setDead();
		spider.onUpdate();
		assertNull(spider.getTarget());
	}

	@Test
	public void monsterTurnsOnWhoeverHurtsItAndVanishesOnPeaceful() {
		HostileMob spider = monster(Spider.class, 8.5D, 8.5D);
		EntityPlayerMP attacker = player(30.0D, 64.0D, 30.0D);
		// A player's hit turns the spider on that player even from far away; damage it causes
		// itself does not change the target.
		assertTrue(spider.attackEntityFrom(DamageSource.causePlayerDamage(attacker), 1));
		assertSame(attacker, spider.getTarget());
		spider.attackEntityFrom(DamageSource.causeMobDamage(spider), 1);
		assertSame(attacker, spider.getTarget());

		// tickDespawn removes the spider only once the difficulty is 0.
		spider.tickDespawn();
		assertFalse(spider.isDead);
		world.difficulty = 0;
		spider.tickDespawn();
		assertTrue(spider.isDead);
	}

	@Test
	public void monstersSpawnOnlyInTheDarkOrInAThunderstorm() {
		HostileMob zombie = new Zombie(world);
		fill(0, 63, 0, 15, 63, 15, Block.stoneBlock.blockId);
		zombie.setPosition(8.5D, 64.0D, 8.5D);
		// With skylightSubtracted at 3 the spawn check fails in all 100 tries; once thundering, it
		// passes within 100 tries.
		world.skylightSubtracted = 3;
		for (int i = 0; i < 100; i++) {
			assertFalse(zombie.getCanSpawnHere());
		}
		world.worldInfo.thundering = true;
		boolean spawned = false;
		for (int i = 0; i < 100 && !spawned; i++) {
			spawned = zombie.getCanSpawnHere();
		}
		assertTrue(spawned);
	}

	@Test
	public void strengthWeaknessAndDifficultyChangeAMonstersBite() {
		HostileMob spider = monster(CaveSpider.class, 8.5D, 8.5D);
		EntityPlayerMP target = player(8.5D, 64.0D, 9.5D);
		// With strength amplifier 1 the bite takes 8, 20 down to 12; adding weakness brings it to
		// 6, 20 down to 14.
		spider.addPotionEffect(new PotionEffect(Potion.strength.id, 100, 1));
		spider.attackEntityAsMob(target);
		assertEquals(12, target.getHealth());
		spider.addPotionEffect(new PotionEffect(Potion.weakness.id, 100, 0));
		target.setHealth(20);
		target.hurtResistantTime = 0;
		spider.attackEntityAsMob(target);
		assertEquals(14, target.getHealth());
		assertFalse(target.isPotionActive(Potion.poison));

		// On difficulty 2 the bite poisons for 140 ticks and on difficulty 3 for 300; the earlier
		// bites added none.
		world.difficulty = 2;
		target.hurtResistantTime = 0;
		spider.attackEntityAsMob(target);
		assertEquals(140, target.getActivePotionEffect(Potion.poison).getDuration());
		world.difficulty = 3;
		target.hurtResistantTime = 0;
		spider.attackEntityAsMob(target);
		assertEquals(300, target.getActivePotionEffect(Potion.poison).getDuration());
	}

	@Test
	public void giantZombieHitsHardAndSeeksLightWhereMonstersSeekDark() {
		Spider spider = new Spider(world);
		Zombie giant = new Zombie(world);
		// This zombie deals 50 to the spider; the spider deals 2.
		assertEquals(50, giant.getAttackDamage(spider));
		assertEquals(2, spider.getAttackDamage(giant));
		// A stone block at y 70 shades the block below it; the zombie weighs the open block above
		// higher, the spider the shaded one below.
		world.setBlock(3, 70, 3, Block.stoneBlock.blockId);
		float dark = giant.getBlockPathWeight(3, 69, 3);
		float light = giant.getBlockPathWeight(3, 71, 3);
		assertTrue(light > dark);
		assertTrue(spider.getBlockPathWeight(3, 71, 3) < spider.getBlockPathWeight(3, 69, 3));
	}

	@Test
	public void snowGolemDropsSnowballsAndThrowsOneAtItsTarget() {
		SnowGolemMob golem = new SnowGolemMob(world);
		golem.setHealth(4);
		// Every dropped entity is a snowball, fewer than 16 in all, and the golem is worth 4
		// experience.
		golem.dropLoot(true, 3);
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			assertEquals(Item.snowball.itemId, ((DroppedItemEntity) it.next()).getItemStack().itemId);
		}
		assertTrue(world.loadedEntityList.size() < 16);
		assertEquals(4, golem.getExperienceValue());

		EntityPlayerMP target = player(10.0D, 64.0D, 10.0D);
		golem.setPosition(10.0D, 64.0D, 4.0D);
		// The target stands 6 blocks away along positive z, so the thrown snowball moves with
		// positive motionZ.
		golem.handle(target);
		Entity ball = (Entity) world.loadedEntityList.get(world.loadedEntityList.size() - 1);
		assertTrue(ball instanceof ThrownSnowball);
		assertTrue(ball.motionZ > 0.0D);
	}

	@Test
	public void tamedPetSavesOwnerAndSittingAndSitsWhenItsOwnerIsAway() {
		Ocelot pet = new Ocelot(world);
		pet.setTamed(true);
		pet.setSitting(true);
		// Untaming keeps the sitting flag set.
		pet.setTamed(false);
		assertTrue(pet.isSitting());
		assertFalse(pet.isTamed());
		pet.setOwner("alice");
		NbtCompound saved = new NbtCompound();
		pet.writeEntityToNBT(saved);
		Ocelot loaded = new Ocelot(world);
		loaded.readEntityFromNBT(saved);
		// The loaded copy reports tamed and sitting with owner "alice", though the saved pet was
		// untamed; an empty compound loads as untamed with an empty owner.
		assertTrue(loaded.isTamed());
		assertTrue(loaded.isSitting());
		assertEquals("alice", loaded.getOwner());
		Ocelot stray = new Ocelot(world);
		stray.readEntityFromNBT(new NbtCompound());
		assertFalse(stray.isTamed());
		assertEquals("", stray.getOwner());

		pet.setSitting(false);
		pet.setTamed(true);
		pet.onGround = true;
		SitGoal sit = new SitGoal(pet);
		// Tamed, on the ground and with no player named "alice" present, the pet may sit; start
		// sets sitting and stop clears it.
		assertTrue(sit.canUse());
		sit.start();
		assertTrue(pet.isSitting());
		assertTrue(sit.canContinueToUse());
		sit.stop();
		assertFalse(pet.isSitting());
		EntityPlayerMP owner = player(3.0D, 64.0D, 3.0D);
		owner.username = "alice";
		// Once a player named "alice" exists the goal may not start until setWantsToSit(true), and
		// it may not start while off the ground.
		assertFalse(sit.canUse());
		sit.setWantsToSit(true);
		assertTrue(sit.canUse());
		pet.onGround = false;
		assertFalse(sit.canUse());
	}

	@Test
	public void squidSinksAndDrownsOutOfWaterAndSpawnsOnlyBetweenHeights() {
		Squid squid = new Squid(world);
		squid.setPosition(8.5D, 50.0D, 8.5D);
		// The spawn check passes at y 50 but fails at 63 and at 45.
		assertTrue(squid.getCanSpawnHere());
		squid.setPosition(8.5D, 63.0D, 8.5D);
		assertFalse(squid.getCanSpawnHere());
		squid.setPosition(8.5D, 45.0D, 8.5D);
		assertFalse(squid.getCanSpawnHere());

		squid.setHealth(10);
		squid.setPosition(8.5D, 70.0D, 8.5D);
		// Out of water the squid sinks and its body pitch goes to -1.8.
		squid.onLivingUpdate();
		assertTrue(squid.motionY < 0.0D);
		assertEquals(-1.8F, squid.bodyPitch, 1.0E-4F);
		// Its 10 health lasts through 319 air updates; the 320th costs 2 and leaves air at 0.
		for (int i = 0; i < 319; i++) {
			squid.updateAir();
		}
		assertEquals(10, squid.getHealth());
		squid.updateAir();
		assertEquals(8, squid.getHealth());
		assertEquals(0, squid.getAir());

		// Inside water one air update refills air to 300, and a living update leaves a motionless
		// squid at rest.
		fill(6, 60, 6, 10, 66, 10, Block.waterBlock.blockId);
		squid.setPosition(8.5D, 62.0D, 8.5D);
		squid.updateAir();
		assertEquals(300, squid.getAir());
		squid.motionY = 0.0D;
		squid.onLivingUpdate();
		assertEquals(0.0D, squid.motionY, 1.0E-9D);
	}

	@Test
	public void minecartFollowsItsRailAndAnUnpoweredGoldenRailBrakesIt() {
		fill(0, 63, 0, 15, 63, 15, Block.stoneBlock.blockId);
		// Plain rail runs along x 8 from z 2 to 13; the track at x 4 turns golden from z 6,
		// unpowered as nothing powers it.
		for (int z = 2; z <= 13; z++) {
			world.setBlock(8, 64, z, Block.railBlock.blockId);
			world.setBlock(4, 64, z, z >= 6 ? Block.goldenRailBlock.blockId : Block.railBlock.blockId);
		}
		CartEntity cart = new CartEntity(world, 8.3D, 64.5D, 4.5D, 0);
		cart.motionZ = 0.2D;
		// One update snaps the cart from x 8.3 to the rail centre 8.5, clears motionX and moves it
		// on along z.
		cart.onUpdate();
		assertTrue(cart.onRails);
		assertEquals(8.5D, cart.posX, 1.0E-6D);
		assertTrue(cart.posZ > 4.5D);
		assertEquals(0.0D, cart.motionX, 1.0E-6D);
		// findRailAt snaps x to the rail centre and keeps z; it gives null off the track.
		Vec3 rail = cart.findRailAt(8.2D, 64.2D, 9.7D);
		assertEquals(8.5D, rail.xCoord, 1.0E-6D);
		assertEquals(9.7D, rail.zCoord, 1.0E-6D);
		assertNull(cart.findRailAt(5.5D, 64.2D, 9.7D));

		CartEntity braked = new CartEntity(world, 4.5D, 64.5D, 7.5D, 0);
		braked.motionZ = 0.3D;
		braked.onUpdate();
		// On the golden rail one update takes away over 40 percent of the 0.3 speed.
		assertTrue(Math.abs(braked.motionZ) < 0.3D * 0.6D);
	}

	@Test
	public void minecartBreaksUnderEnoughDamageAndDropsItselfAndItsLoad() {
		CartEntity chest = new CartEntity(world, 8.5D, 70.0D, 8.5D, 1);
		chest.setInventorySlotContents(3, new ItemStack(Item.stick, 40));
		EntityPlayerMP player = player(8.5D, 70.0D, 10.5D);
		// A player's 2 does not break the chest cart; after one update its damage taken reads 19.
		chest.attackEntityFrom(DamageSource.causePlayerDamage(player), 2);
		assertFalse(chest.isDead);
		chest.onUpdate();
		assertEquals(19, chest.getDamageTaken());
		// A further 3 breaks it, dropping the cart, the chest and all 40 sticks from its slot.
		chest.attackEntityFrom(DamageSource.causePlayerDamage(player), 3);
		assertTrue(chest.isDead);
		int sticks = 0;
		boolean cart = false;
		boolean box = false;
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof DroppedItemEntity) {
				ItemStack stack = ((DroppedItemEntity) o).getItemStack();
				sticks += stack.itemId == Item.stick.itemId ? stack.stackSize : 0;
				cart |= stack.itemId == Item.minecart.itemId;
				box |= stack.itemId == Block.chestBlock.blockId;
			}
		}
		assertEquals(40, sticks);
		assertTrue(cart);
		assertTrue(box);

		CartEntity plain = new CartEntity(world, 2.5D, 70.0D, 2.5D, 0);
		// With instabuild, a hit of 0 breaks a plain cart.
		player.capabilities.instabuild = true;
		plain.attackEntityFrom(DamageSource.causePlayerDamage(player), 0);
		assertTrue(plain.isDead);
	}

	@Test
	public void furnaceCartBurnsCoalAndIsPushedAwayFromThePlayer() {
		CartEntity furnace = new CartEntity(world, 8.5D, 70.0D, 8.5D, 2);
		EntityPlayerMP player = player(8.5D, 70.0D, 10.5D);
		player.setHeldItem(new ItemStack(Item.coal, 1));
		// Coal is used up and the cart gets a push of -2 along z, away from the player 2 blocks
		// toward positive z.
		assertTrue(furnace.interact(player));
		assertNull(player.getHeldItem());
		assertEquals(-2.0D, furnace.pushZ, 1.0E-6D);
		NbtCompound saved = new NbtCompound();
		furnace.writeToNBT(saved);
		// One coal is stored as 3600 fuel; loading restores the furnace type and its push.
		assertEquals(3600, saved.getShort("Fuel"));
		CartEntity loaded = new CartEntity(world);
		loaded.readEntityFromNBT(saved);
		assertEquals(2, loaded.cartType);
		assertEquals(-2.0D, loaded.pushZ, 1.0E-6D);

		CartEntity chest = new CartEntity(world, 2.5D, 70.0D, 2.5D, 1);
		chest.setInventorySlotContents(5, new ItemStack(Item.diamond, 3));
		NbtCompound items = new NbtCompound();
		chest.writeToNBT(items);
		CartEntity reloaded = new CartEntity(world);
		reloaded.readEntityFromNBT(items);
		// The chest cart's slot contents survive a save and load.
		assertEquals(3, reloaded.getStackInSlot(5).stackSize);
	}
}
