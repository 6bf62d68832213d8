/*
 * Tests that the registry's ids and names decide which entity gets made: a spawn egg's damage
 * value picks the mob it places, the creative tab gets one egg per registered mob, a lit portal
 * frame spawns pig zombies only on a non-zero difficulty and not in dimension -1, a mineshaft
 * spawner's mob name builds a real entity, and a crash description prints the registered name.
 * Each test looks up results with mobs, which filters a world's loaded entities by class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.TestGame;

import org.junit.Test;

/**
 * Entities the game makes by registered id or name: spawn eggs, nether portals, spawners and crash details.
 */
public class EntityRegistryTest {

	/**
	 * Returns, in list order, every loaded entity of the world that is an instance of kind,
	 * subclasses included, and an empty list when none match.
	 */
	static List mobs(World world, Class kind) {
		List found = new ArrayList();
		for (Object entity : world.loadedEntityList) {
			if (kind.isInstance(entity)) {
				found.add(entity);
			}
		}
		return found;
	}

	@Test
	public void spawnEggUsedOnABlockSpawnsItsMobAboveTheFaceAndIsUsedUp() {
		World world = ItemTest.world();
		EntityPlayerMP player = BlockTest.player(world);
		ItemStack egg = new ItemStack(Item.spawnEgg, 2, 57);
		// The click hits block (3,0,4) on face 1, so the mob appears at the block centre, x 3.5
		// and z 4.5, one block up at y 1.0, and one of the two eggs is used up.
		assertTrue(Item.spawnEgg.onItemUse(egg, player, world, 3, 0, 4, 1, 0.5F, 1.0F, 0.5F));
		List spawned = mobs(world, PigZombie.class);
		assertEquals(1, spawned.size());
		PigZombie mob = (PigZombie) spawned.get(0);
		assertEquals(3.5D, mob.posX, 1.0E-9D);
		assertEquals(1.0D, mob.posY, 1.0E-9D);
		assertEquals(4.5D, mob.posZ, 1.0E-9D);
		assertEquals(1, egg.stackSize);

		// Damage 0 names no registered mob, so the use still returns true but spawns nothing and
		// takes no egg; the living count stays at the one pig zombie from above.
		ItemStack blank = new ItemStack(Item.spawnEgg, 2, 0);
		assertTrue(Item.spawnEgg.onItemUse(blank, player, world, 3, 0, 4, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(1, mobs(world, EntityLivingBase.class).size());
		assertEquals(2, blank.stackSize);
	}

	@Test
	public void creativeTabListsOneEggPerRegisteredMob() {
		List stacks = new ArrayList();
		Item.spawnEgg.fillItemCategory(Item.spawnEgg.itemId, CreativeTabs.misc, stacks);
		// One stack per spawnEggs entry, and the first carries damage 57, the value that made a
		// PigZombie above.
		assertEquals(EntityRegistry.spawnEggs.size(), stacks.size());
		assertEquals(57, ((ItemStack) stacks.get(0)).getItemDamage());
	}

	@Test
	public void litNetherPortalSpawnsItsMobOnTheFrameWithAPortalCooldown() {
		World world = TestGame.world();
		WorldMechanicsTest.frame(world, 5, 64, 8, true);
		world.setBlock(5, 64, 8, Block.fireBlock.blockId);
		Block.fireBlock.onBlockAdded(world, 5, 64, 8);
		world.difficulty = 3;
		Random random = new Random(3L);
		// Spawning is random, so the seeded Random keeps runs repeatable; the loop stops at the
		// first pig zombie or after 10000 ticks at the portal block one above the fire.
		for (int i = 0; i < 10000 && mobs(world, PigZombie.class).isEmpty(); i++) {
			Block.portalBlock.updateTick(world, 5, 65, 8, random);
		}
		List spawned = mobs(world, PigZombie.class);
		assertEquals(1, spawned.size());
		PigZombie mob = (PigZombie) spawned.get(0);
		// The mob stands 0.1 above the frame's bottom at y 64, and its portalCooldown already
		// holds the full getPortalCooldown value.
		assertEquals(64.1D, mob.posY, 1.0E-9D);
		assertEquals(mob.getPortalCooldown(), mob.portalCooldown);

		// On difficulty 0 another 10000 ticks add no second mob.
		world.difficulty = 0;
		for (int i = 0; i < 10000; i++) {
			Block.portalBlock.updateTick(world, 5, 65, 8, random);
		}
		assertEquals(1, mobs(world, PigZombie.class).size());

		// The same frame, fire and difficulty 3 in dimension -1 spawn nothing, so the dimension
		// counts as well as the difficulty.
		World nether = BlockTest.world(-1);
		WorldMechanicsTest.frame(nether, 5, 64, 8, true);
		nether.setBlock(5, 64, 8, Block.fireBlock.blockId);
		Block.fireBlock.onBlockAdded(nether, 5, 64, 8);
		nether.difficulty = 3;
		for (int i = 0; i < 10000; i++) {
			Block.portalBlock.updateTick(nether, 5, 65, 8, random);
		}
		assertTrue(mobs(nether, PigZombie.class).isEmpty());
	}

	@Test
	public void mineshaftSpawnerNamesAMobTheRegistryMakes() {
		// Searches upward from 0 for the first seed whose first draw from nextInt(3) is not 0 and
		// whose next draw from nextInt(23) is 0; the corridor built from that seed is then
		// expected to hold a spawner.
		long seed = 0;
		while (true) {
			Random random = new Random(seed);
			if (random.nextInt(3) != 0 && random.nextInt(23) == 0) {
				break;
			}
			seed++;
		}
		World world = TestGame.world();
		TestGame.fill(world, 0, 30, 0, 15, 40, 31, Block.stoneBlock.blockId);
		MineshaftCorridor spiders = new MineshaftCorridor(0, new Random(seed), new BoundingBox(4, 35, 2, 6, 37, 16), 0);
		spiders.addComponentParts(world, new Random(5L), new BoundingBox(0, 0, 0, 15, 255, 31));
		// The spawner is the first tile entity the corridor adds; its mobName must build a
		// CaveSpider through the registry, while an unknown name gives null.
		SpawnerTileEntity spawner = (SpawnerTileEntity) world.loadedTileEntityList.get(0);
		Entity mob = EntityRegistry.createEntityByName(spawner.mobName, world);
		assertTrue(mob instanceof CaveSpider);
		assertNull(EntityRegistry.createEntityByName("Nothing", world));
	}

	@Test
	public void crashDetailNamesAnEntityByItsRegisteredName() {
		World world = ItemTest.world();
		// The description is the registered name followed by the class name in parentheses.
		assertEquals("Pig (unnamed.EntityPig)", new EntityDescription(new EntityPig(world)).call());
	}
}
