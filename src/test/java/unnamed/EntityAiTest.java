/*
 * Tests mob AI in two ways. Most tests build scenes by hand in one small world with a stone floor
 * and call the goal selector, target and look goals, path finder, path heap and spot sampler
 * directly. The last tests start a full game through TestGame and let mobs act over many server
 * ticks. JUnit makes a new instance for each test, so the world field and the fill, golem, spider
 * and walker helpers build a fresh scene every time. Every game test builds its scene with
 * started, hut and player. Each one calls TestGame.stop in a finally block, so it runs even when
 * an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.Test;

/**
 * Mob goals chosen and run by the goal selector, target goals, path finding with the navigator,
 * and the mobs of a started game thinking through their goals.
 */
public class EntityAiTest {

	/**
	 * A fresh client world per test instance; the constructor below turns it into one where the
	 * mobs' own logic runs.
	 */
	World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());

	public EntityAiTest() {
		// With isRemote false the world behaves as the server side, where mob goals and path
		// finding act; the tests rely on that for every hand-built scene.
		world.isRemote = false;
		((MultiplayerChunkCache) world.chunkProvider).provideChunk(0, 0);
	}

	/**
	 * Sets every block of the inclusive box to id; an id of 0 clears the box, as the path tests do
	 * to remove walls again.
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
	 * Spawns a snow golem standing on a freshly laid stone floor at y 63 across the whole loaded
	 * chunk, so each call re-lays the floor under any earlier scene.
	 */
	SnowGolemMob golem(double x, double z) {
		SnowGolemMob golem = new SnowGolemMob(world);
		golem.setHealth(4);
		golem.eyeHeight = 1.7F;
		// The floor is laid before the golem is placed, so its position at y 64 rests on top of
		// it.
		fill(0, 63, 0, 15, 63, 15, Block.stoneBlock.blockId);
		golem.setPosition(x, 64.0D, z);
		golem.onGround = true;
		world.spawnEntityInWorld(golem);
		return golem;
	}

	Spider spider(double x, double z) {
		Spider spider = new Spider(world);
		spider.setPosition(x, 64.0D, z);
		world.spawnEntityInWorld(spider);
		return spider;
	}

	/**
	 * Counts the snowball entities now loaded; the golem test uses it to count throws, because the
	 * snowballs are never ticked away there.
	 */
	int snowballs() {
		int n = 0;
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			n += it.next() instanceof ThrownSnowball ? 1 : 0;
		}
		return n;
	}

	@Test
	public void snowGolemTargetsANearbyMonsterAndThrowsSnowballsAtIt() {
		// The spider stands 7 blocks straight along +z from the golem, well within reach, so a
		// single update should pick it.
		SnowGolemMob golem = golem(8.5D, 4.5D);
		Spider spider = spider(8.5D, 11.5D);
		golem.onUpdate();
		assertSame(spider, golem.getAttackTarget());
		assertEquals(0, snowballs());
		// Ten more updates make 11 in all; the test expects exactly one throw by then and a second
		// one only after 20 further updates, at 31 in all.
		for (int i = 0; i < 10; i++) {
			golem.onUpdate();
		}
		assertEquals(1, snowballs());
		// The target lies straight along +z, and the test expects a head yaw within 30 degrees of
		// 0 for that direction.
		assertEquals(0.0F, golem.rotationYawHead, 30.0F);
		for (int i = 0; i < 20; i++) {
			golem.onUpdate();
		}
		assertEquals(2, snowballs());

		// A dead target must be dropped on the very next update.
		spider.setDead();
		golem.onUpdate();
		assertNull(golem.getAttackTarget());
	}

	@Test
	public void golemDoesNotTargetPlayersOrMonstersBehindWalls() {
		SnowGolemMob golem = golem(8.5D, 4.5D);
		RemotePlayer player = new RemotePlayer(world, "friend");
		// The player stands between the golem and the spider, 3 blocks away, so it is the nearest
		// candidate, yet it must not be chosen.
		player.setPosition(8.5D, 65.62D, 7.5D);
		world.spawnEntityInWorld(player);
		spider(8.5D, 11.5D);
		// A stone wall at z 8, spanning x 5..12 and y 64..67, cuts off the spider's line of sight.
		fill(5, 64, 8, 12, 67, 8, Block.stoneBlock.blockId);
		for (int i = 0; i < 12; i++) {
			golem.onUpdate();
		}
		assertNull(golem.getAttackTarget());
		assertEquals(0, snowballs());
	}

	/**
	 * A goal whose usability and interruptibility the test switches by hand; it counts starts,
	 * stops and ticks so the selector's choices can be read back. The flags are bit masks: goals
	 * whose masks share a bit conflict.
	 */
	static class Probe extends Goal {
		boolean use = true;
		boolean interruptable = true;
		int starts;
		int stops;
		int ticks;

		Probe(int flags) {
			setFlags(flags);
		}

		public boolean canUse() {
			return use;
		}

		public boolean isInterruptable() {
			return interruptable;
		}

		public void start() {
			starts++;
		}

		public void stop() {
			stops++;
		}

		public void tick() {
			ticks++;
		}
	}

	@Test
	public void higherPriorityGoalTakesOverAConflictingOneUnlessItMayNotBeInterrupted() {
		GoalSelector selector = new GoalSelector(world.theProfiler);
		// Flags 1, 3 and 2: urgent shares bit 1 with walk, and look shares bit 2 with walk, but
		// urgent and look do not conflict. On the first tick urgent can't be used, so walk runs
		// and blocks look.
		Probe urgent = new Probe(1);
		Probe walk = new Probe(3);
		Probe look = new Probe(2);
		urgent.use = false;
		selector.addGoal(1, urgent);
		selector.addGoal(2, walk);
		selector.addGoal(3, look);
		selector.tick();
		assertEquals(1, walk.starts);
		assertEquals(0, look.starts);
		assertEquals(1, walk.ticks);

		// New goals are only started on full passes, every third tick (ticks 1, 4, 7 and so on).
		// That is why urgent waits until the fourth tick, then displaces walk, and that frees look
		// to start too.
		urgent.use = true;
		selector.tick();
		selector.tick();
		assertEquals(0, urgent.starts);
		selector.tick();
		assertEquals(1, urgent.starts);
		assertEquals(1, walk.stops);
		assertEquals(1, look.starts);

		// The same conflict as before, but the running goal refuses interruption; even across a
		// full pass (tick 4), the higher priority goal must not start.
		GoalSelector stubborn = new GoalSelector(world.theProfiler);
		Probe first = new Probe(1);
		Probe busy = new Probe(1);
		first.use = false;
		busy.interruptable = false;
		stubborn.addGoal(1, first);
		stubborn.addGoal(5, busy);
		stubborn.tick();
		first.use = true;
		for (int i = 0; i < 3; i++) {
			stubborn.tick();
		}
		assertEquals(0, first.starts);
		assertEquals(0, busy.stops);
	}

	@Test
	public void goalsStartOnFullPassesButStopAsSoonAsTheyCannotGoOn() {
		// The profiler records from a "root" section so the selector's section names can be read
		// back at the end.
		Profiler profiler = new Profiler();
		profiler.recording = true;
		profiler.startSection("root");
		GoalSelector selector = new GoalSelector(profiler);
		Probe goal = new Probe(1);
		Probe late = new Probe(2);
		late.use = false;
		selector.addGoal(1, goal);
		selector.addGoal(2, late);
		selector.tick();
		assertEquals(1, goal.starts);
		late.use = true;
		// Goal stops on tick 2 without a second tick, because running goals are checked on every
		// tick. Late is still not started then, because tick 2 is not a full pass.
		goal.use = false;
		selector.tick();
		assertEquals(1, goal.stops);
		assertEquals(0, late.starts);
		assertEquals(1, goal.ticks);
		// Tick 4 is the next full pass, where late starts and ticks once in the same call, as walk
		// did above.
		selector.tick();
		selector.tick();
		assertEquals(1, late.starts);
		// Removing a running goal stops it at once, and the tick that follows no longer ticks it,
		// so its count stays at 1.
		selector.removeGoal(late);
		assertEquals(1, late.stops);
		selector.tick();
		assertEquals(1, late.ticks);
		profiler.endSection();

		List names = new ArrayList();
		for (Iterator it = profiler.getProfilingData("root").iterator(); it.hasNext();) {
			names.add(((ProfilerResult) it.next()).name);
		}
		assertTrue(names.contains("goalStart"));
		assertTrue(names.contains("goalTick"));
	}

	@Test
	public void hurtMobTargetsItsAttackerAndAlertsItsKind() {
		// Near is about 5.7 blocks from the hurt spider and far is 35.5 blocks away. Busy already
		// has a target, and other is not a spider.
		Spider hurt = spider(4.5D, 4.5D);
		Spider near = spider(8.5D, 8.5D);
		Spider busy = spider(6.5D, 6.5D);
		Spider far = spider(4.5D, 40.0D);
		SnowGolemMob other = golem(5.5D, 5.5D);
		busy.setAttackTarget(other);
		RemotePlayer attacker = new RemotePlayer(world, "attacker");
		attacker.setPosition(2.5D, 65.62D, 2.5D);
		hurt.attackEntityFrom(DamageSource.causePlayerDamage(attacker), 1);

		// With the second argument true, the goal also hands the attacker to nearby spiders
		// without a target. Called with false on a spider that was not hurt, it has nothing to
		// use.
		HurtByTargetGoal goal = new HurtByTargetGoal(hurt, true);
		assertTrue(goal.canUse());
		goal.start();
		assertSame(attacker, hurt.getAttackTarget());
		assertSame(attacker, near.getAttackTarget());
		assertSame(other, busy.getAttackTarget());
		assertNull(far.getAttackTarget());
		assertNull(other.getAttackTarget());
		assertFalse(goal.canContinueToUse());
		assertFalse(new HurtByTargetGoal(near, false).canUse());
	}

	@Test
	public void nearestTargetGoalPicksTheClosestAcceptedCandidate() {
		// The friendly golem stands 2 blocks away, nearer than close at 4 and far at 6. Because
		// close wins, FilterableTarget.predicate must reject the other golem.
		SnowGolemMob golem = golem(8.5D, 8.5D);
		Spider far = spider(8.5D, 14.5D);
		Spider close = spider(8.5D, 4.5D);
		SnowGolemMob friend = golem(10.5D, 8.5D);
		friend.setHealth(4);
		NearestAttackableTargetGoal goal = new NearestAttackableTargetGoal(golem, EntityLivingBase.class, 16.0F, 0, true, false, FilterableTarget.predicate);
		assertTrue(goal.canUse());
		goal.start();
		assertSame(close, golem.getAttackTarget());
		close.setDead();
		// Once the target is dead the goal can no longer go on, but it can be used again and now
		// picks far, the nearest one left.
		assertFalse(goal.canContinueToUse());
		assertTrue(goal.canUse());
		goal.start();
		assertSame(far, golem.getAttackTarget());
		goal.stop();
		assertNull(golem.getAttackTarget());

		// Within a range of 5 there is no player at first; the player added 3 blocks away along z
		// makes the goal usable.
		NearestAttackableTargetGoal players = new NearestAttackableTargetGoal(golem, EntityPlayer.class, 5.0F, 0, false);
		assertFalse(players.canUse());
		RemotePlayer player = new RemotePlayer(world, "near");
		player.setPosition(8.5D, 65.62D, 11.5D);
		world.spawnEntityInWorld(player);
		assertTrue(players.canUse());
	}

	@Test
	public void lookGoalTurnsTheHeadToANearbyPlayerForAWhile() {
		SnowGolemMob golem = golem(8.5D, 8.5D);
		RemotePlayer player = new RemotePlayer(world, "watched");
		player.setPosition(12.5D, 65.62D, 8.5D);
		world.spawnEntityInWorld(player);
		// The player is 4 blocks along +x, inside the range of 6; with a probability of 1 the goal
		// is always usable.
		LookAtEntityGoal goal = new LookAtEntityGoal(golem, EntityPlayer.class, 6.0F, 1.0F);
		assertTrue(goal.canUse());
		goal.start();
		for (int i = 0; i < 4; i++) {
			goal.tick();
			golem.getLookHelper().updateLook();
		}
		// The head turns at most 10 degrees per look update, so 4 updates give -40. After 14 it
		// has reached the target's -90 and stays there.
		assertEquals(-40.0F, golem.rotationYawHead, 1.0E-3F);
		for (int i = 0; i < 10; i++) {
			goal.tick();
			golem.getLookHelper().updateLook();
		}
		assertEquals(-90.0F, golem.rotationYawHead, 1.0E-3F);
		assertTrue(goal.canContinueToUse());
		// The goal lasts a limited number of ticks; 80 more are enough for it to end even though
		// the player is still in sight.
		for (int i = 0; i < 80; i++) {
			goal.tick();
		}
		assertFalse(goal.canContinueToUse());

		goal.start();
		// At 12 blocks the player is out of the range of 6, so a restarted goal can't go on. With
		// probability 0 the goal is never usable.
		player.setPosition(20.5D, 65.62D, 8.5D);
		assertFalse(goal.canContinueToUse());
		assertFalse(new LookAtEntityGoal(golem, EntityPlayer.class, 6.0F, 0.0F).canUse());
	}

	/**
	 * A golem on the plain chunk floor at 4.5, 6.5 with a move speed of 1, the start point for
	 * every path test.
	 */
	SnowGolemMob walker() {
		fill(0, 63, 0, 15, 63, 15, Block.stoneBlock.blockId);
		SnowGolemMob golem = golem(4.5D, 6.5D);
		golem.moveSpeed = 1.0F;
		return golem;
	}

	@Test
	public void navigatorStepsDownOffALedge() {
		SnowGolemMob golem = walker();
		// Raises the floor one block for x 0..7, so the golem stands at y 65 and the target on the
		// lower floor lies past the ledge at x 8.
		fill(0, 64, 0, 7, 64, 15, Block.stoneBlock.blockId);
		golem.setPosition(4.5D, 65.0D, 6.5D);
		assertTrue(golem.getNavigator().moveTo(12.5D, 64.0D, 6.5D, 0.25F));
		PathPoint end = golem.getNavigator().getPath().getEndNode();
		assertEquals(12, end.x);
		assertEquals(64, end.y);
	}

	@Test
	public void navigatorFindsAWayRoundAWallAndSteersTheMobAlongIt() {
		// A wall 2 blocks high at x 8 from z 0 to 12 blocks the straight line. The only way round
		// passes z 13 or beyond, about 7 + 8 + 7 = 22 steps against the direct 8, hence the length
		// check.
		fill(8, 64, 0, 8, 65, 12, Block.stoneBlock.blockId);
		SnowGolemMob golem = walker();
		assertTrue(golem.getNavigator().moveTo(12.5D, 64.0D, 6.5D, 0.25F));
		Path2 path = golem.getNavigator().getPath();
		PathPoint end = path.getEndNode();
		assertEquals(12, end.x);
		assertEquals(6, end.z);
		assertTrue(path.getLength() > 14);
		// Every node stays on the floor, avoids the wall, and differs from the one before by
		// exactly one block along x or z, so the path has no diagonal steps.
		for (int i = 0; i < path.getLength(); i++) {
			PathPoint node = path.getNode(i);
			assertEquals(64, node.y);
			assertFalse(node.x == 8 && node.z <= 12);
			if (i > 0) {
				PathPoint prev = path.getNode(i - 1);
				assertEquals(1, Math.abs(node.x - prev.x) + Math.abs(node.z - prev.z));
			}
		}

		// A navigator update hands the next waypoint to the move helper. One movement update
		// applies the speed given to moveTo as forward motion and clears the request, so a later
		// movement update without a navigator update leaves the mob still.
		golem.getNavigator().update();
		assertTrue(golem.getMoveHelper().isUpdating());
		golem.getMoveHelper().updateMovement();
		golem.getNavigator().update();
		golem.getMoveHelper().updateMovement();
		assertEquals(0.25F, golem.moveForward, 1.0E-6F);
		assertFalse(golem.getMoveHelper().isUpdating());
		golem.getMoveHelper().updateMovement();
		assertEquals(0.0F, golem.moveForward, 0.0F);
	}

	@Test
	public void pathStepsUpOneBlockButNotTwoAndPassesDoorsOnlyWithBothDoorFlags() {
		SnowGolemMob golem = walker();
		// A floor one block higher from x 7 on; the path must climb it and end at y 65.
		fill(7, 64, 0, 15, 64, 15, Block.stoneBlock.blockId);
		assertTrue(golem.getNavigator().moveTo(10.5D, 65.0D, 6.5D, 0.25F));
		assertEquals(65, golem.getNavigator().getPath().getEndNode().y);

		// Adding a second layer at x 7 makes a two-block step, so no path may reach past x 6.
		fill(7, 65, 0, 7, 65, 15, Block.stoneBlock.blockId);
		Path2 blocked = golem.getNavigator().findPathToPos(10.5D, 66.0D, 6.5D);
		assertTrue(blocked == null || blocked.getEndNode().x < 7);

		// Clears the raised floor again. A second walker re-lays the base floor, then a wall at x
		// 6 with a two-high wooden door at z 6 stands between it and x 10.
		fill(7, 64, 0, 15, 65, 15, 0);
		SnowGolemMob other = walker();
		fill(6, 64, 0, 6, 65, 15, Block.stoneBlock.blockId);
		world.setBlock(6, 64, 6, Block.woodDoorBlock.blockId);
		world.setBlock(6, 65, 6, Block.woodDoorBlock.blockId);
		// By default the path ends at x 5, before the door. With setCanSwim also on it reaches x
		// 10, and once setCanOpenDoors is off it stops at 5 again, so the test expects the door to
		// be passable only with both settings on.
		assertEquals(5, other.getNavigator().findPathToPos(10.5D, 64.0D, 6.5D).getEndNode().x);
		other.getNavigator().setCanSwim(true);
		assertEquals(10, other.getNavigator().findPathToPos(10.5D, 64.0D, 6.5D).getEndNode().x);
		other.getNavigator().setCanOpenDoors(false);
		assertEquals(5, other.getNavigator().findPathToPos(10.5D, 64.0D, 6.5D).getEndNode().x);
	}

	@Test
	public void unreachableTargetGivesAPathToTheClosestSpotOrNone() {
		SnowGolemMob golem = walker();
		// A 5 by 5 ring of stone with a hollow 3 by 3 inside encloses the target at 12, 6. The
		// path finder returns a partial path to the nearest reachable node, 9, 6, just outside the
		// ring's west wall.
		fill(10, 64, 4, 14, 65, 8, Block.stoneBlock.blockId);
		fill(11, 64, 5, 13, 65, 7, 0);
		Path2 partial = golem.getNavigator().findPathToPos(12.5D, 64.0D, 6.5D);
		PathPoint end = partial.getEndNode();
		assertEquals(9, end.x);
		assertEquals(6, end.z);

		// Four fills wall the golem into its own cell at 4, 6, so no node beyond the start is
		// reachable and no partial path is given.
		fill(3, 64, 5, 5, 65, 5, Block.stoneBlock.blockId);
		fill(3, 64, 7, 5, 65, 7, Block.stoneBlock.blockId);
		fill(3, 64, 6, 3, 65, 6, Block.stoneBlock.blockId);
		fill(5, 64, 6, 5, 65, 6, Block.stoneBlock.blockId);
		assertNull(golem.getNavigator().findPathToPos(12.5D, 64.0D, 6.5D));
		golem.onGround = false;
		// With the golem off the ground and every block of the chunk cleared, no path is found and
		// moveTo reports failure.
		fill(0, 0, 0, 15, 255, 15, 0);
		assertNull(golem.getNavigator().findPathToPos(6.5D, 64.0D, 6.5D));
		assertFalse(golem.getNavigator().moveTo(6.5D, 64.0D, 6.5D, 0.25F));
	}

	@Test
	public void navigatorKeepsProgressOnTheSamePathAndGivesUpWhenStuck() {
		SnowGolemMob golem = walker();
		PathNavigator navigator = golem.getNavigator();
		assertTrue(navigator.moveTo(12.5D, 64.0D, 6.5D, 0.25F));
		Path2 path = navigator.getPath();
		// Following a path equal to the current one keeps the current instance and its progress,
		// index 2 here, rather than starting over.
		path.setIndex(2);
		assertTrue(navigator.followPath(navigator.findPathToPos(12.5D, 64.0D, 6.5D), 0.25F));
		assertSame(path, navigator.getPath());
		assertEquals(2, path.getIndex());

		// Putting the mob on node 3 lets the next update skip the nodes already reached, so the
		// index moves past it.
		golem.setPosition(path.getNode(3).x + 0.5D, 64.0D, path.getNode(3).z + 0.5D);
		navigator.update();
		assertTrue(path.getIndex() >= 4);
		assertTrue(navigator.followPath(path, 0.25F));
		// The mob is never moved in this loop, so it makes no progress. The test expects the
		// navigator to hold on through these 100 updates and give up on the next one, clearing its
		// path.
		for (int i = 0; i < 100; i++) {
			navigator.update();
		}
		assertFalse(navigator.isFinished());
		navigator.update();
		assertTrue(navigator.isFinished());
		assertNull(navigator.getPath());
		assertFalse(navigator.followPath(null, 0.25F));
	}

	@Test
	public void pathHeapPollsTheCheapestAndReordersOnAChangedCost() {
		PathHeap heap = new PathHeap();
		PathPoint[] points = new PathPoint[1500];
		for (int i = 0; i < points.length; i++) {
			// Since 7919 and 1500 share no factor, (i * 7919) % 1500 gives each cost from 0 to
			// 1499 exactly once, in scrambled order.
			points[i] = new PathPoint(i, 0, 0);
			points[i].fCost = (i * 7919) % 1500;
			heap.add(points[i]);
		}
		// Lowering one point's cost to -1 must move it to the top, so it is polled first and
		// marked as out of the heap.
		heap.changePriority(points[1000], -1.0F);
		assertSame(points[1000], heap.poll());
		assertFalse(points[1000].isInHeap());
		float last = -1.0F;
		for (int i = 1; i < points.length; i++) {
			PathPoint next = heap.poll();
			assertTrue(next.fCost >= last);
			last = next.fCost;
		}
		assertTrue(heap.isEmpty());
		// Adding a point that is already in the heap throws IllegalStateException.
		heap.add(points[0]);
		try {
			heap.add(points[0]);
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void spotsAwayFromADangerLieOnTheOtherSideAndNearHome() {
		SnowGolemMob golem = walker();
		// A fixed seed makes the sampled spots repeat from run to run.
		golem.rand = new Random(3L);
		golem.setPosition(8.5D, 64.0D, 8.5D);
		// The danger lies 8 blocks toward -z, so every spot chosen within a horizontal range of 5
		// must lie on the +z side.
		Vec3 danger = Vec3.create(8.5D, 64.0D, 0.5D);
		for (int i = 0; i < 20; i++) {
			Vec3 spot = PositionSampler.findSpotAway(golem, 5, 2, danger);
			assertNotNull(spot);
			assertTrue(spot.zCoord >= 8.0D);
			assertTrue(Math.abs(spot.xCoord - 8.0D) <= 5.0D);
		}
		// Once a home of radius 2 around 8, 64, 8 is set, any spot found must lie inside it; a
		// null result is allowed.
		golem.setHomeArea(8, 64, 8, 2);
		for (int i = 0; i < 20; i++) {
			Vec3 spot = PositionSampler.findSpot(golem, 6, 2);
			if (spot != null) {
				assertTrue(golem.isWithinHomeDistance((int) spot.xCoord, (int) spot.yCoord, (int) spot.zCoord));
			}
		}
	}

	/**
	 * A started game at the given time of day, levelled around the origin once the chunks about
	 * are populated, with its overworld cleared of the mobs and villages it was made with, where
	 * no more mobs spawn.
	 */
	static ServerWorld started(Minecraft minecraft, String name, long time) {
		// The first server world is the overworld the javadoc refers to; dayTime sets the time of
		// day and the game rule stops new spawns.
		minecraft.startWorld(name, GameType.SURVIVAL);
		ServerWorld world = minecraft.getIntegratedServer().worlds[0];
		world.getWorldInfo().dayTime = time;
		world.getGameRules().setRule("doMobSpawning", "false");
		TestGame.toOrigin(minecraft);
		// Chunks -2..3 cover blocks -32 to 63 on each axis, so the area cleared below and its
		// neighbours are generated and populated first. Population can't then undo the clearing.
		for (int x = -2; x <= 3; x++) {
			for (int z = -2; z <= 3; z++) {
				world.chunkProvider.provideChunk(x, z);
			}
		}
		TestGame.clear(world, 0, 0, 31, 31);
		// Marks every entity but the players dead; the server tick below then removes them.
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Entity entity = (Entity) it.next();
			entity.isDead = !(entity instanceof EntityPlayer);
		}
		world.villageManager.getVillages().clear();
		minecraft.runServerTick();
		return world;
	}

	/** A stone hut over 8..12, 8..12 with a wooden door in its north wall at 10, 64, 8. */
	static void hut(World world) {
		// A solid 5 by 5 by 3 block is hollowed to a 3 by 3 by 2 room, leaving walls one block
		// thick and a roof at y 66.
		TestGame.fill(world, 8, 64, 8, 12, 66, 12, Block.stoneBlock.blockId);
		TestGame.fill(world, 9, 64, 9, 11, 65, 11, 0);
		world.setBlockAndMetadata(10, 64, 8, Block.woodDoorBlock.blockId, 1);
		world.setBlockAndMetadata(10, 65, 8, Block.woodDoorBlock.blockId, 8);
	}

	/**
	 * Puts the game's first player at the given spot on the floor. Loops call it every tick to pin
	 * the player in place.
	 */
	static EntityPlayer player(World world, double x, double z) {
		EntityPlayer player = (EntityPlayer) world.playerEntities.get(0);
		player.setPosition(x, 64.0D + player.yOffset, z);
		return player;
	}

	@Test
	public void zombieGoesForTheVillagerInItsHutAndBreaksTheDoorOnHard() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = started(minecraft, "Besieged", 18000L);
			world.difficulty = 3;
			// The player is kept 22 blocks south of the hut, away from the zombie's path.
			player(world, 8.5D, 30.5D);
			hut(world);
			Villager villager = (Villager) SpawnEggItem.spawnMob(world, 120, 10.5D, 64.0D, 10.5D);
			ZombieEntity zombie = (ZombieEntity) SpawnEggItem.spawnMob(world, 54, 10.5D, 64.0D, 3.5D);
			// Runs until the lower door block at 10, 64, 8 is gone, at most 500 ticks; the test
			// expects both door halves removed.
			for (int i = 0; i < 500 && world.getBlockId(10, 64, 8) != 0; i++) {
				minecraft.runServerTick();
			}
			assertSame(villager, zombie.getAttackTarget());
			assertEquals(0, world.getBlockId(10, 64, 8));
			assertEquals(0, world.getBlockId(10, 65, 8));
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void villagerGoesIndoorsAtNightThroughADoorItOpensAndCloses() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = started(minecraft, "Homebody", 13000L);
			hut(world);
			Villager villager = (Villager) SpawnEggItem.spawnMob(world, 120, 10.5D, 64.0D, 2.5D);
			AxisAlignedBB indoors = AxisAlignedBB.create(9.0D, 64.0D, 9.0D, 12.0D, 66.0D, 12.0D);
			boolean opened = false;
			// Runs until the villager is inside the hut's room and the bit tested with & 4 is
			// clear on the lower door block, at most 2000 ticks. It records in opened whether that
			// bit was ever set on the way.
			for (int i = 0; i < 2000 && !(villager.boundingBox.intersects(indoors) && (world.getBlockMetadata(10, 64, 8) & 4) == 0); i++) {
				minecraft.runServerTick();
				opened |= (world.getBlockMetadata(10, 64, 8) & 4) != 0;
			}
			assertTrue(opened);
			assertTrue(villager.boundingBox.intersects(indoors));
			assertEquals(0, world.getBlockMetadata(10, 64, 8) & 4);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void cowsFedWheatMakeACalf() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = started(minecraft, "Farmer", 6000L);
			EntityPlayer player = player(world, 8.5D, 8.5D);
			// Three wheat: each accepted feeding uses one, so two feedings leave one. A second
			// feeding of the same cow must be refused.
			player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Item.wheat, 3);
			Cow first = (Cow) SpawnEggItem.spawnMob(world, 92, 12.5D, 64.0D, 8.5D);
			Cow second = (Cow) SpawnEggItem.spawnMob(world, 92, 15.5D, 64.0D, 8.5D);
			assertTrue(player.interactWith(first));
			assertTrue(player.interactWith(second));
			assertFalse(player.interactWith(first));
			assertEquals(1, player.inventory.getCurrentItem().stackSize);
			// Breeding gives the parent an age of about 6000. The second cow is no longer in love,
			// and the calf found is the last child cow in the entity list.
			for (int i = 0; i < 400 && first.getAge() == 0; i++) {
				minecraft.runServerTick();
			}
			assertEquals(6000, first.getAge(), 1.0F);
			assertFalse(second.isInLove());
			Cow calf = null;
			for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
				Object entity = it.next();
				calf = entity instanceof Cow && ((Cow) entity).isChild() ? (Cow) entity : calf;
			}
			assertTrue(calf.getDistanceToEntity(first) < 2.0F);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void saddledPigCarriesItsRiderWhereItLooksBoostedByACarrotOnAStickTillItSneaks() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = started(minecraft, "Rider", 6000L);
			EntityPlayer rider = player(world, 8.5D, 8.5D);
			rider.inventory.mainInventory[rider.inventory.currentItem] = new ItemStack(Item.saddle);
			EntityPig pig = (EntityPig) SpawnEggItem.spawnMob(world, 90, 10.5D, 64.0D, 8.5D);
			// The tick lets the client see the pig, so the client-side entity with the same id can
			// be pointed at and used with a right click.
			minecraft.runServerTick();
			minecraft.pointedEntity = minecraft.theWorld.getEntityByID(pig.entityId);
			minecraft.clickMouse(1);
			minecraft.runServerTick();
			assertTrue(pig.isSaddled());
			assertNull(rider.inventory.getCurrentItem());
			minecraft.clickMouse(1);
			minecraft.runServerTick();
			assertSame(rider, pig.riddenByEntity);
			assertSame(minecraft.pointedEntity, minecraft.thePlayer.ridingEntity);

			// Clearing the pointed entity stops further clicks from acting on the pig. A yaw of
			// -90 is sent to the server, and the first 40 ticks let the pig settle into its
			// course.
			minecraft.pointedEntity = null;
			minecraft.thePlayer.rotationYaw = -90.0F;
			minecraft.thePlayer.sendMotionUpdates();
			for (int i = 0; i < 40; i++) {
				minecraft.runServerTick();
			}
			double x = pig.posX;
			for (int i = 0; i < 20; i++) {
				minecraft.runServerTick();
			}
			// Over the 20 measured ticks the pig should gain more than a block along x, keep its z
			// within a block, and carry the rider within half a block of its own x.
			assertTrue(pig.posX - x > 1.0D);
			assertEquals(8.5D, pig.posZ, 1.0D);
			assertEquals(pig.posX, rider.posX, 0.5D);

			rider.inventory.mainInventory[rider.inventory.currentItem] = new ItemStack(Item.carrotOnAStick);
			minecraft.runServerTick();
			// Using the carrot on a stick while riding turns on the saddle's boost and wears the
			// item to a damage of 7.
			minecraft.clickMouse(1);
			minecraft.runServerTick();
			assertTrue(pig.getSaddle().isActive());
			assertEquals(7, rider.inventory.getCurrentItem().getItemDamage());

			// Sneaking, once sent to the server, dismounts the rider within two ticks.
			minecraft.thePlayer.movementInput.sneak = true;
			minecraft.thePlayer.sendMotionUpdates();
			minecraft.runServerTick();
			minecraft.runServerTick();
			assertNull(pig.riddenByEntity);
			assertNull(minecraft.thePlayer.ridingEntity);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void villagersOfAGeneratedVillageFindItsDoors() throws Exception {
		TestGame.make();
		try {
			// A seed with a village near the spawn
			ServerWorld world = new ServerWorld(new IntegratedServer("Settler"), new DummySaveHandler(), "world", 0, new WorldSettings(12345L, GameType.SURVIVAL, true, false, ChunkProviderSettings.DEFAULT), new Profiler());
			ScatteredFeature villages = ((OverworldChunkProvider) world.chunkProvider).villages;
			// 99, 99 lies beyond any chunk the search checks (99² + 99² = 19602 against at most
			// 32² + 32² = 2048), so the first village chunk found replaces it. The loop keeps the
			// one closest to the origin.
			int chunkX = 99;
			int chunkZ = 99;
			for (int x = -32; x <= 32; x++) {
				for (int z = -32; z <= 32; z++) {
					if (villages.canGenerateAt(x, z) && x * x + z * z < chunkX * chunkX + chunkZ * chunkZ) {
						chunkX = x;
						chunkZ = z;
					}
				}
			}
			// Loads a 7 by 7 block of chunks around the village chunk so the village and its
			// villagers are generated.
			for (int x = chunkX - 3; x <= chunkX + 3; x++) {
				for (int z = chunkZ - 3; z <= chunkZ + 3; z++) {
					world.chunkProvider.provideChunk(x, z);
				}
			}
			Villager villager = null;
			for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
				Object entity = it.next();
				// Keeps the last villager within 48 blocks of the village chunk's centre.
				villager = entity instanceof Villager && ((Villager) entity).getDistanceSq(chunkX * 16 + 8, 64.0D, chunkZ * 16 + 8) < 48 * 48 ? (Villager) entity : villager;
			}
			// The 240 world ticks let the village manager record the village's doors and give the
			// villager a home.
			for (int i = 0; i < 240; i++) {
				world.tick();
			}
			assertTrue(villager.hasHome());
			Path village = world.villageManager.getNearestVillage((int) villager.posX, (int) villager.posY, (int) villager.posZ, 32);
			MovingPoint door = (MovingPoint) village.getPoints().get(0);
			assertEquals(Block.woodDoorBlock.blockId, world.getBlockId(door.x, door.y, door.z));
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void creeperNearThePlayerSwellsAndExplodes() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = started(minecraft, "Miner", 6000L);
			EntityPlayer player = player(world, 8.5D, 8.5D);
			Creeper creeper = (Creeper) SpawnEggItem.spawnMob(world, 50, 16.5D, 64.0D, 8.5D);
			int swelled = 0;
			for (int i = 0; i < 300 && !creeper.isDead; i++) {
				minecraft.runServerTick();
				// Re-pinning the player every tick keeps it 8 blocks from where the creeper
				// spawns, so the creeper can close in and swell.
				player(world, 8.5D, 8.5D);
				swelled = Math.max(swelled, creeper.getTimer());
			}
			assertTrue(creeper.isDead);
			// The fuse timer must reach 30 before the blast. The blast must hurt the player and
			// leave fewer stone blocks than the 9 × 4 × 9 = 324 cells of the counted box.
			assertEquals(30, swelled);
			assertTrue(player.getHealth() < 20);
			assertTrue(TestGame.count(world, 8, 60, 4, 16, 63, 12, Block.stoneBlock.blockId) < 9 * 4 * 9);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void tamedWolfFollowsItsOwnerAndBitesWhatHurtsIt() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = started(minecraft, "Shepherd", 18000L);
			EntityPlayer owner = player(world, 8.5D, 8.5D);
			owner.inventory.mainInventory[owner.inventory.currentItem] = new ItemStack(Item.bone, 64);
			EntityWolf wolf = (EntityWolf) SpawnEggItem.spawnMob(world, 95, 10.5D, 64.0D, 8.5D);
			// Up to 40 bones are fed until the wolf is tamed, with the owner's name stored as its
			// owner.
			for (int i = 0; i < 40 && !wolf.isTamed(); i++) {
				owner.interactWith(wolf);
			}
			assertEquals(owner.username, wolf.getOwner());
			// The owner is pinned 18 blocks east of the wolf, which must follow to within 3 blocks
			// in at most 100 ticks.
			for (int i = 0; i < 100 && wolf.getDistanceToEntity(owner) > 3.0F; i++) {
				minecraft.runServerTick();
				player(world, 28.5D, 8.5D);
			}
			assertTrue(wolf.getDistanceToEntity(owner) <= 3.0F);
			// The zombie spawns 3 blocks from the owner, so it goes for the owner. The tamed wolf
			// then attacks it, which shows in each mob's getAITarget.
			ZombieEntity zombie = (ZombieEntity) SpawnEggItem.spawnMob(world, 54, 31.5D, 64.0D, 8.5D);
			for (int i = 0; i < 400 && zombie.isEntityAlive(); i++) {
				minecraft.runServerTick();
				player(world, 28.5D, 8.5D);
			}
			assertSame(zombie, owner.getAITarget());
			assertFalse(zombie.isEntityAlive());
			assertSame(wolf, zombie.getAITarget());
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void ironGolemGoesAfterTheZombieThatHurtAVillagerOfItsVillage() throws Exception {
		Minecraft minecraft = TestGame.make();
		try {
			ServerWorld world = started(minecraft, "Guard", 18000L);
			player(world, 8.5D, 30.5D);
			hut(world);
			Villager villager = (Villager) SpawnEggItem.spawnMob(world, 120, 10.5D, 64.0D, 10.5D);
			IronGolemEntity golem = (IronGolemEntity) SpawnEggItem.spawnMob(world, 99, 16.5D, 64.0D, 4.5D);
			// The 130 ticks let the hut's door form a village that the iron golem joins before any
			// enemy appears.
			for (int i = 0; i < 130; i++) {
				minecraft.runServerTick();
			}
			assertNotNull(golem.getVillage());
			assertNull(golem.getAttackTarget());
			ZombieEntity zombie = (ZombieEntity) SpawnEggItem.spawnMob(world, 54, 10.5D, 64.0D, 3.5D);
			// The villager is hurt by the zombie by hand, and the golem must go after that
			// attacker and kill it while the villager lives.
			villager.attackEntityFrom(DamageSource.causeMobDamage(zombie), 1);
			for (int i = 0; i < 600 && zombie.isEntityAlive(); i++) {
				minecraft.runServerTick();
			}
			assertFalse(zombie.isEntityAlive());
			assertSame(golem, zombie.getAITarget());
			assertTrue(villager.isEntityAlive());
		} finally {
			TestGame.stop();
		}
	}
}
