/*
 * Flying boss entity built from seven DragonPart hitboxes, which it repositions every tick from a
 * 64-entry ring buffer of its own yaw and Y. While it is alive, onLivingUpdate steers it on the
 * server toward a target point or entity chosen by chooseNewTarget, and that target is reset
 * whenever a part is hit; clients interpolate toward server positions instead. Damage reaches
 * health only through attackDragonPart, and a nearby EnderCrystal heals the dragon until that
 * crystal dies. After death, onDeathUpdate runs 200 ticks of rising, spinning and experience
 * drops, then builds the exit portal and removes the entity.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class EnderDragon extends EntityLivingBase implements DragonInfo, DragonPartOwner {
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * Ring buffer of per-tick samples, [0] yaw and [1] Y; historyIndex points at the newest, and
     * -1 means not yet filled.
     */
    public double[][] posHistory = new double[64][3];
    public int historyIndex = -1;
    public DragonPart[] dragonParts;
    public DragonPart head;
    public DragonPart body;
    public DragonPart tail1;
    public DragonPart tail3;
    public DragonPart tail2;
    public DragonPart leftWing;
    public DragonPart rightWing;
    public float prevFlap = 0.0F;
    public float flap = 0.0F;
    /**
     * When set, the next server tick picks a new target through chooseNewTarget, which clears the
     * flag again.
     */
    public boolean needsNewTarget = false;
    /**
     * True after a tick in which the head or body overlapped obsidian, end stone or bedrock; it
     * halves flap speed and scales movement to 80%.
     */
    public boolean isBlocked = false;
    private Entity targetEntity;
    public int deathTicks = 0;
    /**
     * Crystal that heals the dragon; findNearestCrystal refreshes it, and its death costs the
     * dragon 10 damage on the head.
     */
    public EnderCrystal nearestCrystal = null;

    public EnderDragon(World world) {
        super(world);
		// This order is the order getParts returns; the widths and heights given here are
		// overwritten on each living tick in onLivingUpdate.
		this.dragonParts = (new DragonPart[] {this.head = new DragonPart(this, "head", 6.0F, 6.0F), this.body = new DragonPart(this, "body", 8.0F, 8.0F), this.tail1 = new DragonPart(this, "tail", 4.0F, 4.0F), this.tail2 = new DragonPart(this, "tail", 4.0F, 4.0F), this.tail3 = new DragonPart(this, "tail", 4.0F, 4.0F), this.leftWing = new DragonPart(this, "wing", 4.0F, 4.0F), this.rightWing = new DragonPart(this, "wing", 4.0F, 4.0F)});
		this.setHealth(this.getMaxHealth());
		this.texture = "/mob/enderdragon/ender.png";
		this.setSize(16.0F, 8.0F);
		this.ignoreFrustumCheck = true;
		this.isImmuneToFire = true;
		this.targetY = 100.0D;
		this.noClip = true;
    }

    @Override
    public int getMaxHealth() {
        return 200;
    }

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slot 16 mirrors health for clients; the server rewrites it each living tick and
		// getSyncedHealth reads it.
		this.dataWatcher.addObject(16, new Integer(this.getMaxHealth()));
	}

	// Interpolates the stored yaw/Y history to get the position of a body segment
	public double[] getSegmentPos(int segment, float partialTicks) {
		// A dead dragon ignores partialTicks, so the result is the older of the two samples.
		if (this.health <= 0) {
			partialTicks = 0.0F;
		}

		float inverse = 1.0F - partialTicks;
		// Masking with 63 wraps the ring index: newest index 2 and segment 5 give (2-5)&63 = 61,
		// and the next older sample is 60; this depends on the buffer length being 64.
		int index1 = this.historyIndex - segment * 1 & 63;
		int index2 = this.historyIndex - segment * 1 - 1 & 63;
		double[] pos = new double[3];
		double d = this.posHistory[index1][0];
		// The segment's sample is moved toward the next older one by 1 - partialTicks, and the yaw
		// difference is wrapped so the blend takes the short way round, e.g. 170 to -170 passes
		// through 180 rather than 0.
		pos[0] = d + MathHelper.wrapDegrees(this.posHistory[index2][0] - d) * (double)inverse;
		d = this.posHistory[index1][1];
		pos[1] = d + (this.posHistory[index2][1] - d) * (double)inverse;
		pos[2] = this.posHistory[index1][2] + (this.posHistory[index2][2] - this.posHistory[index1][2]) * (double)inverse;
		return pos;
	}

	@Override
	public void onLivingUpdate() {
		float cosFlap;
		if (!worldObj.isRemote) {
			// The server publishes health into slot 16 for getSyncedHealth on clients.
			this.dataWatcher.updateObject(16, this.health);
		} else {
			cosFlap = MathHelper.cos(this.flap * 3.1415927F * 2.0F); 
			// Plays the wing sound once per flap cycle, on the tick when cos(2π·flap) rises
			// through -0.3.
			if (MathHelper.cos(this.prevFlap * 3.1415927F * 2.0F) <= -0.3F && cosFlap >= -0.3F) {
				worldObj.playSound(this.posX, this.posY, this.posZ, "mob.enderdragon.wings", 5.0F, 0.8F + this.rand.nextFloat() * 0.3F, false);
			}
		}

		this.prevFlap = this.flap;
		float speed2;
		float yaw;
		if (health <= 0) {
			// A dead dragon only spawns a large explosion particle within 4 blocks horizontally
			// and 2 vertically of a point 2 above it; steering and part placement are skipped.
			speed2 = (this.rand.nextFloat() - 0.5F) * 8.0F;
			yaw = (this.rand.nextFloat() - 0.5F) * 4.0F;
			float refDistance2 = (this.rand.nextFloat() - 0.5F) * 8.0F;
			this.worldObj.spawnParticle("largeexplode", this.posX + speed2, this.posY + 2.0D + yaw, this.posZ + refDistance2, 0.0D, 0.0D, 0.0D);
		} else {
			this.findNearestCrystal();
			// Flap advance shrinks with horizontal speed and grows with climb rate: at rest with
			// motionY 0 it is 0.2 per tick, so a full wing cycle takes 5 ticks, or 10 when
			// blocked.
			speed2 = 0.2F / (MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ) * 10.0F + 1.0F);
			speed2 *= (float) Math.pow(2.0D, this.motionY);
			if (this.isBlocked) {
				this.flap += speed2 * 0.5F;
			} else {
				this.flap += speed2;
			}

			this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);
			// On the first live tick every history slot is filled with the current yaw and Y, so
			// the segments start stacked on the dragon instead of at zero.
			if (this.historyIndex < 0) {
				for (int i = 0; i < this.posHistory.length; ++i) {
					this.posHistory[i][0] = (double) this.rotationYaw;
					this.posHistory[i][1] = this.posY;
				}
			}

			// Advances the ring index, wrapping from 64 back to 0, before this tick's sample is
			// recorded.
			if (++this.historyIndex == this.posHistory.length) {
				this.historyIndex = 0;
			}

			this.posHistory[this.historyIndex][0] = (double) this.rotationYaw;
			this.posHistory[this.historyIndex][1] = this.posY;
			double d;
			double d1;
			double d2;
			if (worldObj.isRemote) {
				// Each tick a client covers 1/n of the remaining gap to the server position and
				// rotation while n counts down, so a gap of 9 with n = 3 closes in steps of 3, 3
				// and 3.
				if (this.newPosRotationIncrements > 0) {
					d = this.posX + (this.newPosX - this.posX) / (double) this.newPosRotationIncrements;
					d1 = this.posY + (this.newPosY - this.posY) / (double) this.newPosRotationIncrements;
					d2 = this.posZ + (this.newPosZ - this.posZ) / (double) this.newPosRotationIncrements;
					double wrappedYaw = MathHelper.wrapDegrees(this.newRotationYaw - (double) this.rotationYaw);
					this.rotationYaw = (float) ((double) this.rotationYaw + wrappedYaw / (double) this.newPosRotationIncrements);
					rotationPitch = (float) ((double) rotationPitch + (newRotationPitch - (double) rotationPitch) / (double) this.newPosRotationIncrements);
					--this.newPosRotationIncrements;
					this.setPosition(d, d1, d2);
					this.setRotation(this.rotationYaw, rotationPitch);
				}
			} else {
				// Offsets are taken to the target as it stands before this tick's update, so
				// distSq and the climb below use the previous target.
				d = this.targetX - this.posX;
				d1 = this.targetY - this.posY;
				d2 = this.targetZ - this.posZ;
				double distSq = d * d + d1 * d1 + d2 * d2;
				double d4;
				// When following an entity, the dragon aims at its X and Z and at a height above
				// its feet of 0.4 + horizontal distance / 80 - 1, capped at 10; 80 blocks away
				// gives 0.4 and 800 gives 9.4.
				if (this.targetEntity != null) {
					this.targetX = this.targetEntity.posX;
					this.targetZ = this.targetEntity.posZ;
					d4 = this.targetX - this.posX;
					double d5 = this.targetZ - this.posZ;
					double d6 = Math.sqrt(d4 * d4 + d5 * d5);
					double optimalSteeringHeight = (double) 0.4F + d6 / 80.0D - 1.0D;
					if (optimalSteeringHeight > 10.0D) {
						optimalSteeringHeight = 10.0D;
					}

					this.targetY = this.targetEntity.boundingBox.minY + optimalSteeringHeight;
				} else {
					// With no entity to follow, the target point drifts by a Gaussian step with
					// standard deviation 2 on each horizontal axis per tick.
					this.targetX += this.rand.nextGaussian() * 2.0D;
					this.targetZ += this.rand.nextGaussian() * 2.0D;
				}

				// Retargets on request, on a collision, or when the dragon is closer than 10 or
				// farther than 150 blocks (squared, 100 and 22500).
				if (this.needsNewTarget || distSq < 100.0D || distSq > 22500.0D || this.isCollidedHorizontally || this.isCollidedVertically) {
					this.chooseNewTarget();
				}

				// Vertical offset divided by horizontal distance gives a slope, which is clamped
				// to ±0.6 and added to motionY at a tenth; 20 up over 10 across gives 2, clamped
				// to 0.6, so motionY grows by 0.06.
				d1 /= (double) MathHelper.sqrtDouble(d * d + d2 * d2);
				yaw = 0.6F;
				if (d1 < (double) (-yaw)) {
					d1 = (double) (-yaw);
				}

				if (d1 > (double) yaw) {
					d1 = (double) yaw;
				}

				this.motionY += d1 * 0.10000000149011612D;
				this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);
				double yawDiff = Math.atan2(d, d2);
				// Converts atan2 of the target offset into a heading in the dragon's yaw
				// convention; the turn needed is wrapped and then limited to ±50 degrees.
				d4 = 180.0D - yawDiff * 180.0D / 3.1415927410125732D;
				double wrappedYaw = d4 - (double) this.rotationYaw;
				wrappedYaw = MathHelper.wrapDegrees(wrappedYaw);
				if (wrappedYaw > 50.0D) {
					wrappedYaw = 50.0D;
				}

				if (wrappedYaw < -50.0D) {
					wrappedYaw = -50.0D;
				}

				Vec3 targetDir = this.worldObj.getWorldVec3Pool().getVecFromPool(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ).normalize();
				Vec3 rotDir = this.worldObj.getWorldVec3Pool().getVecFromPool((double) MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F), motionY, (double) (-MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F))).normalize();
				// Measures how well the facing, with motionY as its vertical part, points at the
				// target: full alignment gives 1, and a dot product of -0.5 or lower gives 0.
				float dot = (float) (rotDir.dotProduct(targetDir) + 0.5D) / 1.5F;
				if (dot < 0.0F) {
					dot = 0.0F;
				}

				this.randomYawVelocity *= 0.8F;
				float alt = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ) * 1.0F + 1.0F;
				double speed = Math.sqrt(motionX * motionX + motionZ * motionZ) * 1.0D + 1.0D;
				if (speed > 40.0D) {
					speed = 40.0D;
				}

				// Turn rate decays by 0.8 and then gains the needed turn times 0.7 / (speed *
				// alt); at rest both are 1, so a 50-degree gap adds 35, and rotationYaw moves by a
				// tenth of the total.
				this.randomYawVelocity = (float) ((double) this.randomYawVelocity + wrappedYaw * (0.699999988079071D / speed / (double) alt));
				this.rotationYaw += this.randomYawVelocity * 0.1F;
				// Weighting is 1 at rest, so thrust 0.06 × dot depends fully on facing the target;
				// as speed rises it approaches a flat 0.06.
				float weighting = (float) (2.0D / (speed + 1.0D));
				float dragonAirSpeed = 0.06F;
				this.moveRelative(0.0F, -1.0F, dragonAirSpeed * (dot * weighting + (1.0F - weighting)));
				if (this.isBlocked) {
					this.moveEntity(this.motionX * 0.800000011920929D, this.motionY * 0.800000011920929D, this.motionZ * 0.800000011920929D);
				} else {
					this.moveEntity(this.motionX, this.motionY, this.motionZ);
				}

				Vec3 motionDir = this.worldObj.getWorldVec3Pool().getVecFromPool(this.motionX, this.motionY, this.motionZ).normalize();
				// Horizontal drag depends on how well motion matches facing: aligned motion keeps
				// 0.95 of itself, opposite motion keeps 0.8, and vertical motion always keeps
				// 0.91.
				float dot2 = (float) (motionDir.dotProduct(rotDir) + 1.0D) / 2.0F;
				dot2 = 0.8F + 0.15F * dot2;
				this.motionX *= (double) dot2;
				this.motionZ *= (double) dot2;
				this.motionY *= 0.9100000262260437D;
			}

			this.renderYawOffset = this.rotationYaw;
			this.head.width = 3.0F;
			this.head.height = 3.0F;
			this.tail1.width = 2.0F;
			this.tail1.height = 2.0F;
			this.tail2.width = 2.0F;
			this.tail2.height = 2.0F;
			this.tail3.width = 2.0F;
			this.tail3.height = 2.0F;
			this.body.width = 3.0F;
			this.body.height = 5.0F;
			this.leftWing.width = 2.0F;
			this.leftWing.height = 4.0F;
			this.rightWing.width = 3.0F;
			this.rightWing.height = 4.0F;
			// Pitch comes from the recorded Y difference between 5 and 10 samples back, at 10
			// degrees per block, so a 1-block rise gives 10 degrees.
			float pitchAngle = (float) (this.getSegmentPos(5, 1.0F)[1] - this.getSegmentPos(10, 1.0F)[1]) * 10.0F / 180.0F * 3.1415927F;
			float pitchCos = MathHelper.cos(pitchAngle);
			float pitchSin = -MathHelper.sin(pitchAngle);
			float yawRad = this.rotationYaw * 3.1415927F / 180.0F;
			float yawSin = MathHelper.sin(yawRad);
			float yawCos = MathHelper.cos(yawRad);
			this.body.onUpdate();
			// The body sits 0.5 ahead along the facing, and the wings sit 4.5 to either side along
			// the perpendicular and 2 up.
			this.body.setLocationAndAngles(this.posX + yawSin * 0.5F, this.posY, this.posZ - yawCos * 0.5F, 0.0F, 0.0F);
			this.leftWing.onUpdate();
			this.leftWing.setLocationAndAngles(this.posX + yawCos * 4.5F, this.posY + 2.0D, this.posZ + yawSin * 4.5F, 0.0F, 0.0F);
			this.rightWing.onUpdate();
			this.rightWing.setLocationAndAngles(this.posX - yawCos * 4.5F, this.posY + 2.0D, this.posZ - yawSin * 4.5F, 0.0F, 0.0F);
			// Only on the server and when hurtTime is 0: living entities near each wing (box grown
			// by 4, 2, 4 and lowered 2) are flung, and those touching the grown head box take 10
			// damage.
			if (!this.worldObj.isRemote && this.hurtTime == 0) {
				this.pushEntities(this.worldObj.getEntitiesWithinAABBExcludingEntity(this, this.leftWing.boundingBox.expand(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
				this.pushEntities(this.worldObj.getEntitiesWithinAABBExcludingEntity(this, this.rightWing.boundingBox.expand(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
				this.attackEntities(this.worldObj.getEntitiesWithinAABBExcludingEntity(this, this.head.boundingBox.expand(1.0D, 1.0D, 1.0D)));
			}

			double[] posSeg1 = this.getSegmentPos(5, 1.0F);
			double[] posSeg2 = this.getSegmentPos(0, 1.0F);
			float headSin = MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F - this.randomYawVelocity * 0.01F);
			float headCos = MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F - this.randomYawVelocity * 0.01F);
			this.head.onUpdate();
			// The head goes 5.5 ahead with its yaw lagging by a hundredth of the turn rate in
			// radians; it is tilted by pitch and raised by the Y change between the newest sample
			// and the one 5 back.
			this.head.setLocationAndAngles(this.posX + headSin * 5.5F * pitchCos, this.posY + (posSeg2[1] - posSeg1[1]) * 1.0D + pitchSin * 5.5F, this.posZ - headCos * 5.5F * pitchCos, 0.0F, 0.0F);

			for (int i = 0; i < 3; ++i) {
				DragonPart tail = null;
				if (i == 0) {
					tail = this.tail1;
				}

				if (i == 1) {
					tail = this.tail2;
				}

				if (i == 2) {
					tail = this.tail3;
				}

				// Tail pieces read samples 12, 14 and 16 and turn by their recorded yaw relative
				// to sample 5; they sit 1.5 behind plus 2, 4 and 6 along that yaw, and 1.5 higher.
				double[] tailPos = this.getSegmentPos(12 + i * 2, 1.0F);
				float tailYaw = this.rotationYaw * 3.1415927F / 180.0F + this.wrapDegreesFloat(tailPos[0] - posSeg1[0]) * 3.1415927F / 180.0F * 1.0F;
				float tailSin = MathHelper.sin(tailYaw);
				float tailCos = MathHelper.cos(tailYaw);
				float baseOffset = 1.5F;
				float segmentOffset = (float) (i + 1) * 2.0F;
				tail.onUpdate();
				tail.setLocationAndAngles(this.posX - (yawSin * baseOffset + tailSin * segmentOffset) * pitchCos, this.posY + (tailPos[1] - posSeg1[1]) * 1.0D - (segmentOffset + baseOffset) * pitchSin + 1.5D, this.posZ + (yawCos * baseOffset + tailCos * segmentOffset) * pitchCos, 0.0F, 0.0F);
			}

			if (!this.worldObj.isRemote) {
				// The non-short-circuit | makes both boxes clear blocks every tick; isBlocked is
				// set only when a hard block was met.
				this.isBlocked = this.destroyBlocksIn(this.head.boundingBox) | this.destroyBlocksIn(this.body.boundingBox);
			}

		}
	}

	private void findNearestCrystal() {
		// On the server, a crystal that has died costs 10 head damage, which passes the damage
		// filter in attackDragonPart; a live crystal heals 1 health every 10 ticks up to the
		// maximum.
		if (this.nearestCrystal != null) {
			if (this.nearestCrystal.isDead) {
				if (!this.worldObj.isRemote) {
					this.attackDragonPart(this.head, DamageSource.dragonBreath, 10);
				}

				this.nearestCrystal = null;
			} else if (this.ticksExisted % 10 == 0 && this.health < this.getMaxHealth()) {
				++this.health;
			}
		}

		// About one tick in ten, the dragon rescans crystals within 32 blocks of its bounding box
		// and keeps the closest by squared distance, or null when none is found, which drops the
		// old crystal without the penalty above.
		if (this.rand.nextInt(10) == 0) {
			float f = 32.0F;
			List list = this.worldObj.getEntitiesWithinAABB(EnderCrystal.class, this.boundingBox.expand(f, f, f));
			EnderCrystal closest = null;
			double closestDist = Double.MAX_VALUE;
			Iterator iterator = list.iterator();

			while (iterator.hasNext()) {
				EnderCrystal c = (EnderCrystal) iterator.next();
				double distSq = c.getDistanceSqToEntity(this);
				if (distSq < closestDist) {
					closestDist = distSq;
					closest = c;
				}
			}

			this.nearestCrystal = closest;
		}

	}

	private void pushEntities(List list) {
		double x = (this.body.boundingBox.minX + this.body.boundingBox.maxX) / 2.0D;
		double z = (this.body.boundingBox.minZ + this.body.boundingBox.maxZ) / 2.0D;
		Iterator iterator = list.iterator();

		while (true) {
			Entity entity;
			double ratioX;
			double ratioZ;
			double l;
			// Skips entries that are not EntityLivingBase and returns when the list runs out.
			do {
				if (!iterator.hasNext()) {
					return;
				}

				entity = (Entity) iterator.next();
			} while (! (entity instanceof EntityLivingBase));

			// The push points away from the body centre and is scaled by offset over squared
			// distance, so it falls off as 1/distance: 2 blocks east gives 2 / 4 × 4 = 2 eastward,
			// plus 0.2 upward.
			ratioX = entity.posX - x;
			ratioZ = entity.posZ - z;
			l = ratioX * ratioX + ratioZ * ratioZ;
			entity.addVelocity(ratioX / l * 4.0D, 0.20000000298023224D, ratioZ / l * 4.0D);
		}
	}

	private void attackEntities(List list) {
		for (int i = 0; i < list.size(); ++i) {
			Entity entity = (Entity) list.get(i);
			if (entity instanceof EntityLivingBase) {
				entity.attackEntityFrom(DamageSource.causeMobDamage(this), 10);
			}
		}

	}

	private void chooseNewTarget() {
		this.needsNewTarget = false;
		// Half the time the dragon follows a random entity from the loaded list, which may be of
		// any kind.
		if (this.rand.nextInt(2) == 0 && !this.worldObj.loadedEntityList.isEmpty()) {
			this.targetEntity = (Entity) this.worldObj.loadedEntityList.get(this.rand.nextInt(this.worldObj.loadedEntityList.size()));
		} else {
			boolean farEnough = false;

			// Otherwise it picks a point with X and Z in [-60, 60) and Y in [70, 120), retries
			// until the point is more than 10 blocks from the dragon, and stops following any
			// entity.
			do {
				this.targetX = 0.0D;
				this.targetY = (double) (70.0F + this.rand.nextFloat() * 50.0F);
				this.targetZ = 0.0D;
				this.targetX += (double) (this.rand.nextFloat() * 120.0F - 60.0F);
				this.targetZ += (double) (this.rand.nextFloat() * 120.0F - 60.0F);
				double dx = this.posX - this.targetX;
				double dy = this.posY - this.targetY;
				double dz = this.posZ - this.targetZ;
				farEnough = dx * dx + dy * dy + dz * dz > 100.0D;
			} while (!farEnough);

			this.targetEntity = null;
		}

	}

	private float wrapDegreesFloat(double toWrap) {
		return (float) MathHelper.wrapDegrees(toWrap);
	}

	private boolean destroyBlocksIn(AxisAlignedBB box) {
		int xMin = MathHelper.floorDouble(box.minX);
		int yMin = MathHelper.floorDouble(box.minY);
		int zMin = MathHelper.floorDouble(box.minZ);
		int xMax = MathHelper.floorDouble(box.maxX);
		int yMax = MathHelper.floorDouble(box.maxY);
		int zMax = MathHelper.floorDouble(box.maxZ);
		boolean hitHardBlock = false;
		boolean destroyedBlock = false;

		// Covers every block the box touches, with floored, inclusive bounds: air (id 0) is
		// skipped, obsidian, end stone and bedrock survive and mark a hit, and anything else is
		// removed.
		for (int x = xMin; x <= xMax; ++x) {
			for (int y = yMin; y <= yMax; ++y) {
				for (int z = zMin; z <= zMax; ++z) {
					int blockId = this.worldObj.getBlockId(x, y, z);
					if (blockId != 0) {
						if (blockId != Block.obsidianBlock.blockId && blockId != Block.endStoneBlock.blockId && blockId != Block.bedrockBlock.blockId) {
							destroyedBlock = true;
							this.worldObj.setBlock(x, y, z, 0);
						} else {
							hitHardBlock = true;
						}
					}
				}
			}
		}

		// One explosion particle appears at a random point in the box when anything was removed.
		if (destroyedBlock) {
			double px = box.minX + (box.maxX - box.minX) * (double) this.rand.nextFloat();
			double py = box.minY + (box.maxY - box.minY) * (double) this.rand.nextFloat();
			double pz = box.minZ + (box.maxZ - box.minZ) * (double) this.rand.nextFloat();
			this.worldObj.spawnParticle("largeexplode", px, py, pz, 0.0D, 0.0D, 0.0D);
		}

		return hitHardBlock;
	}

	public boolean attackDragonPart(DragonPart part, DamageSource source, int damage) {
		// Parts other than the head take a quarter of the damage plus one: 10 becomes 3, and 1 or
		// 0 become 1.
		if (part != this.head) {
			damage = damage / 4 + 1;
		}

		float yawRad = this.rotationYaw * 3.1415927F / 180.0F;
		float yawSin = MathHelper.sin(yawRad);
		float yawCos = MathHelper.cos(yawRad);
		// Any hit retargets to a point about 5 ahead along the facing, with ±1 horizontal jitter
		// and 1 to 4 blocks up, and drops any entity target.
		this.targetX = this.posX + (double)(yawSin * 5.0F) + (double)((this.rand.nextFloat() - 0.5F) * 2.0F);
		this.targetY = this.posY + (double)(this.rand.nextFloat() * 3.0F) + 1.0D;
		this.targetZ = this.posZ - (double)(yawCos * 5.0F) + (double)((this.rand.nextFloat() - 0.5F) * 2.0F);
		this.targetEntity = null;
		// Only player-caused damage or dragonBreath lowers health; the method returns true either
		// way.
		if (source.getEntity() instanceof EntityPlayer || source == DamageSource.dragonBreath) {
			this.damageDragon(source, damage);
		}

		return true;
	}

	/**
	 * Direct hits on the main entity are ignored; damage gets in only through the parts, via
	 * damageDragon.
	 */
	@Override
	public boolean attackEntityFrom(DamageSource source, int amount) {
		return false;
	}

	/**
	 * Reaches the inherited damage handling that this class's own attackEntityFrom blocks.
	 */
	protected boolean damageDragon(DamageSource source, int amount) {
		return super.attackEntityFrom(source, amount);
	}

	@Override
	protected void onDeathUpdate() {
		++this.deathTicks;
		float offsetZ;
		float offsetX;
		float offsetY;
		// Ticks 180 to 200 each spawn a huge explosion particle within 4 blocks horizontally and 2
		// vertically of a point 2 above the dragon.
		if (this.deathTicks >= 180 && this.deathTicks <= 200) {
			offsetX = (this.rand.nextFloat() - 0.5F) * 8.0F;
			offsetY = (this.rand.nextFloat() - 0.5F) * 4.0F;
			offsetZ = (this.rand.nextFloat() - 0.5F) * 8.0F;
			this.worldObj.spawnParticle("hugeexplosion", this.posX + (double)offsetX, this.posY + 2.0D + (double)offsetY, this.posZ + (double)offsetZ, 0.0D, 0.0D, 0.0D);
		}

		int xpRemaining;
		int xpSplit;
		if (!this.worldObj.isRemote) {
			// On the server, every fifth tick after 150 (155 to 200, ten rounds) drops 1000
			// experience, split into orbs by ExperienceOrb.getXpSplit until none remains.
			if (this.deathTicks > 150 && this.deathTicks % 5 == 0) {
				xpRemaining = 1000;

				while (xpRemaining > 0) {
					xpSplit = ExperienceOrb.getXpSplit(xpRemaining);
					xpRemaining -= xpSplit;
					this.worldObj.spawnEntityInWorld(new ExperienceOrb(this.worldObj, this.posX, this.posY, this.posZ, xpSplit));
				}
			}

			if (this.deathTicks == 1) {
				this.worldObj.playAuxEffect(1018, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
			}
		}

		// On each death tick the dragon rises 0.1 and spins 20 degrees.
		this.moveEntity(0.0D, 0.10000000149011612D, 0.0D);
		this.renderYawOffset = this.rotationYaw += 20.0F;
		// At tick 200 the server drops 2000 more experience, builds the portal under the floored
		// position and removes the dragon.
		if (this.deathTicks == 200 && !this.worldObj.isRemote) {
			xpRemaining = 2000;

			while (xpRemaining > 0) {
				xpSplit = ExperienceOrb.getXpSplit(xpRemaining);
				xpRemaining -= xpSplit;
				this.worldObj.spawnEntityInWorld(new ExperienceOrb(this.worldObj, this.posX, this.posY, this.posZ, xpSplit));
			}

			this.buildExitPortal(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posZ));
			this.setDead();
		}

	}

	private void buildExitPortal(int x, int z) {
		int yPos = 64;
		// Torch update suppression stays on while the pillar and torches are placed and is
		// switched off at the end.
		BlockTorch.suppressUpdates = true;
		int radius = 4;

		int xIdx;
		for (int yIdx = yPos - 1; yIdx <= yPos + 32; ++yIdx) {
			for (xIdx = x - radius; xIdx <= x + radius; ++xIdx) {
				for (int zIdx = z - radius; zIdx <= z + radius; ++zIdx) {
					double distSq = (xIdx - x);
					double zDist = (zIdx - z);
					distSq = distSq * distSq + zDist * zDist;
					// Only columns within 3.5 of the centre change: a bedrock disk of radius 2.5
					// at Y 63, clearing from Y 65 to 96, and at Y 64 a bedrock ring from 2.5 to
					// 3.5 around portal blocks; offset (3,1) has 10 > 6.25 and lands in the ring,
					// while (2,1) has 5 and becomes portal.
					if (distSq <= (radius - 0.5D) * (radius - 0.5D)) {
						if (yIdx < yPos) {
							if (distSq <= (radius - 1 - 0.5D) * (radius - 1 - 0.5D)) {
								this.worldObj.setBlock(xIdx, yIdx, zIdx, Block.bedrockBlock.blockId);
							}
						} else if (yIdx > yPos) {
							this.worldObj.setBlock(xIdx, yIdx, zIdx, 0);
						} else if (distSq > (radius - 1 - 0.5D) * (radius - 1 - 0.5D)) {
							this.worldObj.setBlock(xIdx, yIdx, zIdx, Block.bedrockBlock.blockId);
						} else {
							this.worldObj.setBlock(xIdx, yIdx, zIdx, Block.endPortalBlock.blockId);
						}
					}
				}
			}
		}

		// Central pillar: bedrock from Y 64 to 67, replacing the middle portal block, with four
		// torches at Y 66 and the dragon egg on top at 68.
		this.worldObj.setBlock(x, yPos + 0, z, Block.bedrockBlock.blockId);
		this.worldObj.setBlock(x, yPos + 1, z, Block.bedrockBlock.blockId);
		this.worldObj.setBlock(x, yPos + 2, z, Block.bedrockBlock.blockId);
		this.worldObj.setBlock(x - 1, yPos + 2, z, Block.torchBlock.blockId);
		this.worldObj.setBlock(x + 1, yPos + 2, z, Block.torchBlock.blockId);
		this.worldObj.setBlock(x, yPos + 2, z - 1, Block.torchBlock.blockId);
		this.worldObj.setBlock(x, yPos + 2, z + 1, Block.torchBlock.blockId);
		this.worldObj.setBlock(x, yPos + 3, z, Block.bedrockBlock.blockId);
		this.worldObj.setBlock(x, yPos + 4, z, Block.dragonEggBlock.blockId);
		BlockTorch.suppressUpdates = false;
	}

	@Override
	protected void updateAITasks() {
	}

	/**
	 * Exposes the seven hitboxes; the main entity is not collidable, so collisions go through
	 * them.
	 */
	@Override
	public Entity[] getParts() {
		return this.dragonParts;
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}

	public int getSyncedHealth() {
		return this.dataWatcher.getWatchableObjectInt(16);
	}

	public String getDisplayName() {
		return this.getEntityName();
	}

	public World getWorld() {
		return this.worldObj;
	}

	@Override
	protected String getLivingSound() {
		return "mob.enderdragon.growl";
	}

	@Override
	protected String getHurtSound() {
		return "mob.enderdragon.hit";
	}

	@Override
	protected float getSoundVolume() {
		return 5.0F;
	}
}
