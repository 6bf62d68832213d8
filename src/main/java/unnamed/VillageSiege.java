/*
 * Runs a nightly zombie siege against a large village near a player. Daytime resets state to 0; at
 * night, once the celestial angle enters a narrow window, state becomes 1 with a one-in-ten chance
 * and 2 otherwise, and 2 stops all activity until daytime. In state 1 findSpawnTarget picks a
 * village and an edge point, kept in fields that spawnZombie and trySpawnNear then read, and spawn
 * attempts follow until the count runs out.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class VillageSiege {
	private World world;
	private boolean hasTarget = false;
	private int state = -1;
	private int spawnsLeft;
	private int cooldown;
	private Path village;
	private int targetX;
	private int targetY;
	private int targetZ;

	public VillageSiege(World world) {
		this.world = world;
	}

	public void tick() {
		if (0 != 0) {
			if (state == 2) {
				spawnsLeft = 100;
				return;
			}
		} else {
			if (world.isDaytime()) {
				state = 0;
				return;
			}

			if (state == 2) {
				return;
			}

			if (state == 0) {
				float celestialAngle = world.getCelestialAngle(0.0F);
				if (celestialAngle < 0.5 || celestialAngle > 0.501) {
					return;
				}

				state = world.random.nextInt(10) == 0 ? 1 : 2;
				hasTarget = false;
				if (state == 2) {
					return;
				}
			}
		}

		if (!hasTarget) {
			if (!findSpawnTarget()) {
				return;
			}

			hasTarget = true;
		}

		if (cooldown > 0) {
			--cooldown;
		} else {
			// Cooldown 2 is counted down over the next two ticks, so attempts land on every third
			// tick; spawnsLeft drops even when spawnZombie fails, giving at most 20 zombies.
			cooldown = 2;
			if (spawnsLeft > 0) {
				spawnZombie();
				--spawnsLeft;
			} else {
				state = 2;
			}
		}
	}

	private boolean findSpawnTarget() {
		Iterator iterator = world.playerEntities.iterator();
		while (iterator.hasNext()) {
			EntityPlayer player = (EntityPlayer) iterator.next();
			// Radius 1 means the player must be within the village radius plus one block of its
			// center.
			village = world.villageManager.getNearestVillage((int) player.posX, (int) player.posY, (int) player.posZ, 1);
			if (village == null) {
				continue;
			}
			if (village.getDoorCount() < 10) {
				continue;
			}
			if (village.getTicksSinceLastDoor() < 20) {
				continue;
			}
			if (village.getVillagerCount() < 20) {
				continue;
			}

			BlockPos2 center = village.getCenter();
			float radius = village.getRadius();
			boolean invalid = false;
			// Pick a random point near the village edge that lies in no other village.
			for (int attempt = 0; attempt < 10; attempt++) {
				// Separate random angles feed cos and sin, so the point lies in a square of
				// half-width 0.9 times the radius rather than on a circle; radius 20 gives offsets
				// up to 18 either way.
				targetX = center.x + (int) (MathHelper.cos(world.random.nextFloat() * 3.1415927F * 2.0F) * radius * 0.9);
				targetY = center.y;
				targetZ = center.z + (int) (MathHelper.sin(world.random.nextFloat() * 3.1415927F * 2.0F) * radius * 0.9);
				invalid = false;

				for (Path other : (List<Path>) world.villageManager.getVillages()) {
					if (other != village && other.isInRange(targetX, targetY, targetZ)) {
						invalid = true;
						break;
					}
				}

				if (!invalid) {
					break;
				}
			}

			// If all ten points fall in another village, the search ends without trying the
			// remaining players.
			if (invalid) {
				return false;
			}

			Vec3 spawnPos = trySpawnNear(targetX, targetY, targetZ);
			if (spawnPos != null) {
				cooldown = 0;
				spawnsLeft = 20;
				return true;
			}
		}

		return false;
	}

	private boolean spawnZombie() {
		Vec3 spawnPos = trySpawnNear(targetX, targetY, targetZ);
		if (spawnPos == null) {
			return false;
		}

		ZombieEntity zombie;
		try {
			zombie = new ZombieEntity(world);
			zombie.initCreature();
			zombie.setVillager(false);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		zombie.setLocationAndAngles(spawnPos.xCoord, spawnPos.yCoord, spawnPos.zCoord, world.random.nextFloat() * 360.0F, 0.0F);
		world.spawnEntityInWorld(zombie);
		BlockPos2 center = village.getCenter();
		zombie.setHomeArea(center.x, center.y, center.z, village.getRadius());
		return true;
	}

	private Vec3 trySpawnNear(int x, int y, int z) {
		for (int attempt = 0; attempt < 10; attempt++) {
			// Offsets span -8 to 7 horizontally and -3 to 2 vertically, and the candidate must
			// also lie in range of the chosen village.
			int candidateX = x + world.random.nextInt(16) - 8;
			int candidateY = y + world.random.nextInt(6) - 3;
			int candidateZ = z + world.random.nextInt(16) - 8;
			if (village.isInRange(candidateX, candidateY, candidateZ) && CreatureSpawner.canSpawnAt(EntityType.monster, world, candidateX, candidateY, candidateZ)) {
				return world.getWorldVec3Pool().getVecFromPool(candidateX, candidateY, candidateZ);
			}
		}

		return null;
	}
}
