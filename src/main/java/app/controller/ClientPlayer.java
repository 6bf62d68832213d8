package app.controller;

import app.hack.Client;
import app.ClientState;
import app.module.Module;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import unnamed.AchievementList;
import unnamed.AxisAlignedBB;
import unnamed.Block;
import unnamed.Entity;
import unnamed.ClientPlayerEntity;
import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.MathHelper;
import unnamed.NetClientHandler;
import unnamed.BaseEntityPacket;
import unnamed.DoublePositionPacket;
import unnamed.RotationPacket;
import unnamed.PositionRotationPacket;
import unnamed.EntityActionPacket;
import unnamed.Potion;
import unnamed.LocalizedName;
import unnamed.StatList;
import unnamed.World;
import unnamed.DebugHooks;

public class ClientPlayer extends ClientPlayerEntity {

	public NetClientHandler connection;
	private double lastSentX;
	private double lastSentBoxY;
	private double lastSentY;
	private double lastSentZ;
	private float lastSentYaw;
	private float lastSentPitch;
	private boolean wasOnGround = false;
	private boolean lastSentSprinting = false;
	private boolean lastSentSneaking = false;
	private int positionUpdateTicks = 0;
	private boolean unusedFlag = false;
	private int nextStepDistance;
	private int fireTicks;

	public ClientPlayer(Minecraft minecraft, World world, LocalizedName session, NetClientHandler connection) {
		super(minecraft, world, session, connection);
		this.connection = connection;
	}

	@Override
	public void onLivingUpdate() {
		if (sprintingTicksLeft > 0) {
			sprintingTicksLeft--;
			if (sprintingTicksLeft == 0)
				setSprinting(false);
		}
		if (sprintToggleTimer > 0)
			sprintToggleTimer--;
		if (minecraft.playerController.isFixedCameraMode()) {
			posZ = 0.5D;
			posX = 0.5D;
			posX = 0D;
			posZ = 0D;
			rotationYaw = ticksExisted / 12.0F;
			rotationPitch = 10f;
			posY = 68.5D;
		} else {
			if (!minecraft.statFileWriter.hasAchievementUnlocked(AchievementList.openInventory))
				minecraft.guiAchievement.showStatistic(AchievementList.openInventory);
			prevPortalTime = portalTime;
			if (inPortal) {
				if (minecraft.currentScreen != null)
					minecraft.displayGuiScreen(null);
				if (portalTime == 0.0F)
					minecraft.sndManager.playSoundFX("portal.trigger", 1.0F, rand.nextFloat() * 0.4F + 0.8F);
				portalTime += 0.0125F;
				if (portalTime >= 1.0F)
					portalTime = 1.0F;
				inPortal = false;
			} else if (isPotionActive(Potion.confusion) && getActivePotionEffect(Potion.confusion).getDuration() > 60) {
				portalTime += 0.006666667F;
				if (portalTime > 1.0F)
					portalTime = 1.0F;
			} else {
				if (portalTime > 0.0F)
					portalTime -= 0.05F;
				if (portalTime < 0.0F)
					portalTime = 0.0F;
			}
			if (portalCooldown > 0)
				portalCooldown--;
			boolean wasJumping = movementInput.jump;
			float sprintThreshold = 0.8F;
			int wasMovingForward = movementInput.moveForward >= sprintThreshold ? 1 : 0;
			movementInput.updateMovement();
			if (isUsingItem()) {
				movementInput.moveStrafe = movementInput.moveStrafe * 0.2F;
				movementInput.moveForward = movementInput.moveForward * 0.2F;
				sprintToggleTimer = 0;
			}
			if (movementInput.sneak && ySize < 0.2F) {
				ySize = 0.2F;
			}
			pushOutOfBlocks(posX - width * 0.35d, boundingBox.minY + 0.5D, posZ + width * 0.35d);
			pushOutOfBlocks(posX - width * 0.35d, boundingBox.minY + 0.5D, posZ - width * 0.35d);
			pushOutOfBlocks(posX + width * 0.35d, boundingBox.minY + 0.5D, posZ - width * 0.35d);
			pushOutOfBlocks(posX + width * 0.35d, boundingBox.minY + 0.5D, posZ + width * 0.35d);
			int canSprint = !(getFoodStats().getFoodLevel() > 6.0F) && !capabilities.mayFly ? 0 : 1;
			if (onGround && wasMovingForward == 0 && movementInput.moveForward >= sprintThreshold && !isSprinting() && canSprint != 0 && !isUsingItem() && !isPotionActive(Potion.blindness))
				if (sprintToggleTimer == 0)
					sprintToggleTimer = 7;
				else {
					setSprinting(true);
					sprintToggleTimer = 0;
				}
			if (isSneaking())
				sprintToggleTimer = 0;
			if (isSprinting() && (movementInput.moveForward < sprintThreshold || isCollidedHorizontally || canSprint == 0))
				setSprinting(false);
			if (capabilities.mayFly && !wasJumping && movementInput.jump)
				if (flyToggleTimer == 0)
					flyToggleTimer = 7;
				else {
					capabilities.flying = !capabilities.flying;
					sendPlayerAbilities();
					flyToggleTimer = 0;
				}
			if (capabilities.flying) {
				if (movementInput.sneak)
					motionY -= 0.15D;
				if (movementInput.jump)
					motionY += 0.15D;
			}
			if (flyToggleTimer > 0)
				flyToggleTimer--;
			if (worldObj.difficulty == 0 && getHealth() < getMaxHealth() && ticksExisted % 20 * 12 == 0)
				heal(1);
			inventory.decrementAnimations();
			prevCameraYaw = cameraYaw;
			if (jumpTicks > 0)
				jumpTicks--;
			if (newPosRotationIncrements > 0) {
				double newX = posX + (newPosX - posX) / newPosRotationIncrements;
				double newY = posY + (newPosY - posY) / newPosRotationIncrements;
				double newZ = posZ + (newPosZ - posZ) / newPosRotationIncrements;
				double yawDelta = MathHelper.wrapDegrees(newRotationYaw - rotationYaw);
				rotationYaw = (float) (rotationYaw + yawDelta / newPosRotationIncrements);
				rotationPitch = (float) (rotationPitch + (newRotationPitch - rotationPitch) / newPosRotationIncrements);
				newPosRotationIncrements--;
				setPosition(newX, newY, newZ);
				setRotation(rotationYaw, rotationPitch);
			} else if (!isClientWorld()) {
				motionX *= 0.98D;
				motionY *= 0.98D;
				motionZ *= 0.98D;
			}
			if (Math.abs(motionX) < 0.005D)
				motionX = 0.0D;
			if (Math.abs(motionY) < 0.005D)
				motionY = 0.0D;
			if (Math.abs(motionZ) < 0.005D)
				motionZ = 0.0D;
			worldObj.theProfiler.startSection("ai");
			if (isMovementBlocked()) {
				isJumping = false;
				moveStrafing = 0.0F;
				moveForward = 0.0F;
				randomYawVelocity = 0.0F;
			} else if (isClientWorld())
				if (isAIEnabled()) {
					worldObj.theProfiler.startSection("newAi");
					updateAITasks();
					worldObj.theProfiler.endSection();
				} else {
					worldObj.theProfiler.startSection("oldAi");
					updateEntityActionState();
					worldObj.theProfiler.endSection();
					rotationYawHead = rotationYaw;
				}
			worldObj.theProfiler.endSection();
			worldObj.theProfiler.startSection("jump");
			if (isJumping) {
				if (!isInWater() && !handleLavaMovement()) {
					if (onGround && jumpTicks == 0) {
						jump();
						jumpTicks = 10;
					}
				} else
					motionY += 0.039999999105930328D;
			} else
				jumpTicks = 0;
			worldObj.theProfiler.endSection();
			worldObj.theProfiler.startSection("travel");
			moveStrafing *= 0.98F;
			moveForward *= 0.98F;
			randomYawVelocity *= 0.9F;
			float savedMovementFactor = this.landMovementFactor;
			this.landMovementFactor = this.landMovementFactor * this.getSpeedModifier();
			moveEntityWithHeading(moveStrafing, moveForward);
			this.landMovementFactor = savedMovementFactor;
			worldObj.theProfiler.endSection();
			worldObj.theProfiler.startSection("push");
			if (!worldObj.isRemote)
				collideWithNearbyEntities();
			worldObj.theProfiler.endSection();
			worldObj.theProfiler.startSection("looting");
			pickUpLoot();
			worldObj.theProfiler.endSection();
			landMovementFactor = capabilities.getWalkSpeed();
			jumpMovementFactor = speedInAir;
			if (isSprinting()) {
				landMovementFactor = (float) (landMovementFactor + capabilities.getWalkSpeed() * 0.3);
				jumpMovementFactor = (float) (jumpMovementFactor + speedInAir * 0.3);
			}
			float horizontalSpeed = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
			float tilt = (float) Math.atan(-motionY * 0.20000000298023224f) * 15.0F;
			if (horizontalSpeed > 0.1f)
				horizontalSpeed = 0.1f;
			if (!onGround || getHealth() <= 0)
				horizontalSpeed = 0.0f;
			if (onGround || getHealth() <= 0)
				tilt = 0.0f;
			cameraYaw += (horizontalSpeed - cameraYaw) * 0.4f;
			cameraPitch += (tilt - cameraPitch) * 0.8f;
			if (getHealth() > 0) {
				List list = worldObj.getEntitiesWithinAABBExcludingEntity(this, boundingBox.expand(1.0D, 0.5D, 1.0D));
				if (list != null)
					for (int i = 0; i < list.size(); i++) {
						Entity entity = (Entity) list.get(i);
						if (!entity.isDead)
							collideWithEntity(entity);
					}
			}
			if (onGround && capabilities.flying) {
				capabilities.flying = false;
				sendPlayerAbilities();
			}
		}
	}

	private void collideWithEntity(Entity entity) {
		entity.onCollideWithPlayer(this);
	}

	@Override
	public void sendMotionUpdates() {
		if (Client.freeCam.isEnabled()) {
			onGround = true;
			isAirBorne = false;
			return;
		}

		boolean sprinting = isSprinting();

		// modules run before the movement packet is built
		for (Module module : (ArrayList<Module>) Module.modules) {
			try {
				module.onTick();
			} catch (Exception ignored) {
			}
		}

		if (sprinting != lastSentSprinting) {
			if (sprinting)
				connection.sendPacket(new EntityActionPacket(this, 4));
			else
				connection.sendPacket(new EntityActionPacket(this, 5));
			lastSentSprinting = sprinting;
		}

		boolean sneaking = isSneaking() || Client.sneak.isEnabled();

		if (sneaking != lastSentSneaking) {
			if (sneaking)
				connection.sendPacket(new EntityActionPacket(this, 1));
			else
				connection.sendPacket(new EntityActionPacket(this, 2));
			lastSentSneaking = sneaking;
		}

		int pitchOverrideChanged = Client.serverPitch - Client.lastServerPitch != 0.0 ? 1 : 0;
		int yawOverrideChanged = Client.serverYaw - Client.lastServerYaw != 0.0 ? 1 : 0;

		double dx = posX - lastSentX;
		double dy = boundingBox.minY - lastSentBoxY;
		double dz = posZ - lastSentZ;

		double dYaw = rotationYaw - lastSentYaw;
		double dPitch = rotationPitch - lastSentPitch;

		int sendPosition = dx * dx + dy * dy + dz * dz > 0.00090000000000000002d || positionUpdateTicks >= 20 ? 1 : 0;
		int sendRotation = dYaw != 0.0D || dPitch != 0.0D || pitchOverrideChanged != 0 || yawOverrideChanged != 0 ? 1 : 0;

		if (pitchOverrideChanged != 0 || yawOverrideChanged != 0) {
			Client.lastServerPitch = Client.serverPitch;
			Client.lastServerYaw = Client.serverYaw;
		}

		int rotationOverride = !Client.killAura.isEnabled() && !Client.smasher.isEnabled() && !Client.nuker.isEnabled() && !Client.retard.isEnabled() && !Client.headInBody.isEnabled() && !Client.moonWalk.isEnabled() ? 0 : 1;

		// these modules send their own rotation instead of the player's view
		float yaw = rotationOverride != 0 ? Client.serverYaw : rotationYaw;
		float pitch = rotationOverride != 0 ? Client.serverPitch : rotationPitch;

		if (ridingEntity != null) {
			connection.sendPacket(new PositionRotationPacket(motionX, -999D, -999D, motionZ, yaw, pitch, ClientState.groundFlag.booleanValue()));
			sendPosition = 0;
		} else if (sendPosition != 0 && sendRotation != 0)
			connection.sendPacket(new PositionRotationPacket(posX, boundingBox.minY, posY, posZ, yaw, pitch, ClientState.groundFlag.booleanValue()));
		else if (sendPosition != 0)
			connection.sendPacket(new DoublePositionPacket(posX, boundingBox.minY, posY, posZ, ClientState.groundFlag.booleanValue()));
		else if (sendRotation != 0)
			connection.sendPacket(new RotationPacket(yaw, pitch, ClientState.groundFlag.booleanValue()));
		else
			connection.sendPacket(new BaseEntityPacket(ClientState.groundFlag.booleanValue()));

		positionUpdateTicks++;
		wasOnGround = onGround;
		if (sendPosition != 0) {
			lastSentX = posX;
			lastSentBoxY = boundingBox.minY;
			lastSentY = posY;
			lastSentZ = posZ;
			positionUpdateTicks = 0;
		}
		if (sendRotation != 0) {
			lastSentYaw = rotationYaw;
			lastSentPitch = rotationPitch;
		}

		for (Module module : (ArrayList<Module>) Module.modules) {
			try {
				module.onPostTick();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public void moveEntity(double x, double y, double z) {

		if (Client.speed.isEnabled() && !Client.freeCam.isEnabled() && !Client.flight.isEnabled()) {
			x *= Client.runSpeed.getValue();
			z *= Client.runSpeed.getValue();
		}

		if (Client.freeCam.isEnabled() || Client.flight.isEnabled()) {
			x *= Client.flightSpeed.getValue() * 5.0F;
			z *= Client.flightSpeed.getValue() * 5.0F;
		}

		if (noClip || Client.freeCam.isEnabled()) {
			boundingBox.move(x, y, z);
			posX = (boundingBox.minX + boundingBox.maxX) / 2D;
			posY = (boundingBox.minY + yOffset) - ySize;
			posZ = (boundingBox.minZ + boundingBox.maxZ) / 2D;
		} else {
			worldObj.theProfiler.startSection("move");
			ySize *= 0.4F;
			double prevX = posX;
			double prevY = posY;
			double prevZ = posZ;
			if (isInWeb) {
				isInWeb = false;
				x *= 0.25D;
				y *= 0.05000000074505806D;
				z *= 0.25D;
				motionX = 0.0D;
				motionY = 0.0D;
				motionZ = 0.0D;
			}
			double origX = x;
			double origY = y;
			double origZ = z;
			AxisAlignedBB originalBox = boundingBox.copy();

			int sneakingOnEdge = onGround && isSneaking() && this instanceof EntityPlayer ? 1 : 0;

			// while sneaking, shrink the motion so the player does not walk off an edge
			if (sneakingOnEdge != 0) {
				double step = 0.050000000000000003D;

				while (x != 0.0D && worldObj.getCollidingBoundingBoxes(this, boundingBox.offset(x, -1D, 0.0D)).isEmpty()) {
					if (x < step && x >= -step)
						x = 0.0D;
					else if (x > 0.0D)
						x -= step;
					else
						x += step;
					origX = x;
				}

				while (z != 0.0D && worldObj.getCollidingBoundingBoxes(this, boundingBox.offset(0.0D, -1D, z)).isEmpty()) {
					if (z < step && z >= -step)
						z = 0.0D;
					else if (z > 0.0D)
						z -= step;
					else
						z += step;
					origZ = z;
				}

				while (x != 0.0D && z != 0.0D && worldObj.getCollidingBoundingBoxes(this, boundingBox.offset(x, -1D, z)).isEmpty()) {
					if (x < step && x >= -step)
						x = 0.0D;
					else if (x > 0.0D)
						x -= step;
					else
						x += step;
					if (z < step && z >= -step)
						z = 0.0D;
					else if (z > 0.0D)
						z -= step;
					else
						z += step;
					origX = x;
					origZ = z;
				}
			}
			List collisions = worldObj.getCollidingBoundingBoxes(this, boundingBox.expandTowards(x, y, z));
			AxisAlignedBB yBox;
			for (Iterator<AxisAlignedBB> iterator = collisions.iterator(); iterator.hasNext(); y = yBox.calculateYOffset(boundingBox, y))
				yBox = iterator.next();

			boundingBox.move(0.0D, y, 0.0D);
			if (!slidesAlongWalls && origY != y) {
				z = 0.0D;
				y = 0.0D;
				x = 0.0D;
			}

			int canStep = !onGround && (origY == y || !(origY < 0.0D)) ? 0 : 1;

			AxisAlignedBB xBox;
			for (Iterator<AxisAlignedBB> iterator1 = collisions.iterator(); iterator1.hasNext(); x = xBox.calculateXOffset(boundingBox, x))
				xBox = iterator1.next();

			boundingBox.move(x, 0.0D, 0.0D);
			if (!slidesAlongWalls && origX != x) {
				z = 0.0D;
				y = 0.0D;
				x = 0.0D;
			}
			AxisAlignedBB zBox;
			for (Iterator<AxisAlignedBB> iterator2 = collisions.iterator(); iterator2.hasNext(); z = zBox.calculateZOffset(boundingBox, z))
				zBox = iterator2.next();

			boundingBox.move(0.0D, 0.0D, z);
			if (!slidesAlongWalls && origZ != z) {
				z = 0.0D;
				y = 0.0D;
				x = 0.0D;
			}
			// try stepping up and keep whichever attempt moved further horizontally
			if (stepHeight > 0.0F && canStep != 0 && (sneakingOnEdge != 0 || ySize < 0.05F) && (origX != x || origZ != z)) {
				double flatX = x;
				double flatY = y;
				double flatZ = z;
				x = origX;
				double stepY = stepHeight;
				z = origZ;
				AxisAlignedBB flatBox = boundingBox.copy();
				boundingBox.setFrom(originalBox);
				List stepCollisions = worldObj.getCollidingBoundingBoxes(this, boundingBox.expandTowards(origX, stepY, origZ));
				AxisAlignedBB stepYBox;
				for (Iterator<AxisAlignedBB> iterator3 = stepCollisions.iterator(); iterator3.hasNext(); stepY = stepYBox.calculateYOffset(boundingBox, stepY))
					stepYBox = iterator3.next();

				boundingBox.move(0.0D, stepY, 0.0D);
				if (!slidesAlongWalls && origY != stepY) {
					z = 0.0D;
					stepY = 0.0D;
					x = 0.0D;
				}
				AxisAlignedBB stepXBox;
				for (Iterator<AxisAlignedBB> iterator4 = stepCollisions.iterator(); iterator4.hasNext(); x = stepXBox.calculateXOffset(boundingBox, x))
					stepXBox = iterator4.next();

				boundingBox.move(x, 0.0D, 0.0D);
				if (!slidesAlongWalls && origX != x) {
					z = 0.0D;
					stepY = 0.0D;
					x = 0.0D;
				}
				AxisAlignedBB stepZBox;
				for (Iterator<AxisAlignedBB> iterator5 = stepCollisions.iterator(); iterator5.hasNext(); z = stepZBox.calculateZOffset(boundingBox, z))
					stepZBox = iterator5.next();

				boundingBox.move(0.0D, 0.0D, z);
				if (!slidesAlongWalls && origZ != z) {
					z = 0.0D;
					stepY = 0.0D;
					x = 0.0D;
				}
				if (!slidesAlongWalls && origY != stepY) {
					z = 0.0D;
					y = 0.0D;
					x = 0.0D;
				} else {
					y = -stepHeight;
					AxisAlignedBB downBox;
					for (Iterator<AxisAlignedBB> iterator6 = stepCollisions.iterator(); iterator6.hasNext(); y = downBox.calculateYOffset(boundingBox, y))
						downBox = iterator6.next();

					boundingBox.move(0.0D, y, 0.0D);
				}
				if (flatX * flatX + flatZ * flatZ >= x * x + z * z) {
					x = flatX;
					y = flatY;
					z = flatZ;
					boundingBox.setFrom(flatBox);
				} else {
					double stepFraction = boundingBox.minY - (int) boundingBox.minY;
					if (stepFraction > 0.0D)
						ySize = (float) (ySize + stepFraction + 0.01D);
				}
			}
			worldObj.theProfiler.endSection();
			worldObj.theProfiler.startSection("rest");
			posX = (boundingBox.minX + boundingBox.maxX) / 2D;
			posY = (boundingBox.minY + yOffset) - ySize;
			posZ = (boundingBox.minZ + boundingBox.maxZ) / 2D;
			isCollidedHorizontally = origX != x || origZ != z;
			isCollidedVertically = origY != y;
			onGround = origY != y && origY < 0.0D;
			isCollided = isCollidedHorizontally || isCollidedVertically;
			updateFallState(y, onGround);
			if (origX != x)
				motionX = 0.0D;
			if (origY != y)
				motionY = 0.0D;
			if (origZ != z)
				motionZ = 0.0D;
			double movedX = posX - prevX;
			double movedY = posY - prevY;
			double movedZ = posZ - prevZ;

			if (canTriggerWalking() && sneakingOnEdge == 0 && ridingEntity == null) {
				int blockX = MathHelper.floorDouble(posX);
				int blockY = MathHelper.floorDouble(posY - 0.20000000298023224D - yOffset);
				int blockZ = MathHelper.floorDouble(posZ);
				int blockId = worldObj.getBlockId(blockX, blockY, blockZ);
				if (blockId == 0 && worldObj.getBlockId(blockX, blockY - 1, blockZ) == Block.fenceBlock.blockId)
					blockId = worldObj.getBlockId(blockX, blockY - 1, blockZ);

				if (blockId != Block.ladderBlock.blockId)
					movedY = 0.0D;
				distanceWalkedModified = (float) (distanceWalkedModified + MathHelper.sqrtDouble(movedX * movedX + movedZ * movedZ) * 0.6D);
				distanceWalkedOnStepModified = (float) (distanceWalkedOnStepModified + MathHelper.sqrtDouble(movedX * movedX + movedY * movedY + movedZ * movedZ) * 0.6D);
				if (distanceWalkedOnStepModified > nextStepDistance && blockId > 0) {
					nextStepDistance = (int) distanceWalkedOnStepModified + 1;
					if (isInWater()) {
						float volume = MathHelper.sqrtDouble(motionX * motionX * 0.20000000298023224D + motionY * motionY + motionZ * motionZ * 0.20000000298023224D) * 0.35F;
						if (volume > 1.0F)
							volume = 1.0F;
						worldObj.playSoundAtEntity(this, "liquid.swim", volume, 1.0F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);
					}
					playStepSound(blockX, blockY, blockZ, blockId);
					Block.blocksById[blockId].onEntityWalking(worldObj, blockX, blockY, blockZ, this);
				}
			}
			doBlockCollisions();
			boolean wet = isWet();
			if (worldObj.isBoundingBoxBurning(boundingBox.contract(0.001D, 0.001D, 0.001D))) {
				dealFireDamage(1);
				if (!wet) {
					fireTicks++;
					if (fireTicks == 0)
						setFire(8);
				}
			} else if (fireTicks <= 0)
				fireTicks = -fireResistance;
			if (wet && fireTicks > 0) {
				worldObj.playSoundAtEntity(this, "random.fizz", 0.7F, 1.6F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);
				fireTicks = -fireResistance;
			}
			worldObj.theProfiler.endSection();
		}
	}

	@Override
	protected boolean pushOutOfBlocks(double x, double y, double z) {
		int blockX = MathHelper.floorDouble(x);
		int blockY = MathHelper.floorDouble(y);
		int blockZ = MathHelper.floorDouble(z);
		double fracX = x - blockX;
		double fracZ = z - blockZ;
		if (isSolidAt(blockX, blockY, blockZ) || isSolidAt(blockX, blockY + 1, blockZ)) {
			int westFree = !isSolidAt(blockX - 1, blockY, blockZ) && !isSolidAt(blockX - 1, blockY + 1, blockZ) ? 1 : 0;
			int eastFree = !isSolidAt(blockX + 1, blockY, blockZ) && !isSolidAt(blockX + 1, blockY + 1, blockZ) ? 1 : 0;
			int northFree = !isSolidAt(blockX, blockY, blockZ - 1) && !isSolidAt(blockX, blockY + 1, blockZ - 1) ? 1 : 0;
			int southFree = !isSolidAt(blockX, blockY, blockZ + 1) && !isSolidAt(blockX, blockY + 1, blockZ + 1) ? 1 : 0;
			int side = -1;
			double closest = 9999D;
			if (westFree != 0 && fracX < closest) {
				closest = fracX;
				side = 0;
			}
			if (eastFree != 0 && 1.0D - fracX < closest) {
				closest = 1.0D - fracX;
				side = 1;
			}
			if (northFree != 0 && fracZ < closest) {
				closest = fracZ;
				side = 4;
			}
			if (southFree != 0 && 1.0D - fracZ < closest) {
				double distance = 1.0D - fracZ;
				side = 5;
			}
			float push = 0.1F;
			if (side == 0)
				motionX = -push;
			if (side == 1)
				motionX = push;
			if (side == 4)
				motionZ = -push;
			if (side == 5)
				motionZ = push;
		}
		if (Client.flight.isEnabled() || Client.freeCam.isEnabled()) {
			motionX = 0.0D;
			motionZ = 0.0D;

			motionY = 0.0D;

			if (Keyboard.isKeyDown(Keyboard.KEY_SPACE) && minecraft.inGameHasFocus)
				motionY += Client.flightSpeed.getValue() / 1.5f;

			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && minecraft.inGameHasFocus)
				motionY -= Client.flightSpeed.getValue() / 1.5f;

		}
		return false;
	}

	private boolean isSolidAt(int x, int y, int z) {
		return worldObj.isBlockNormalCube(x, y, z);
	}

	@Override
	public void sendChatMessage(String message) {
		if (Client.leetSpeak.isEnabled())
			message = minecraft.fontRenderer.leetSpeak(message);

		if (Client.capsSpeak.isEnabled())
			message = minecraft.fontRenderer.capitalizeWords(message);

		if (Client.ermahgerdSpeak.isEnabled())
			message = minecraft.fontRenderer.erify(message);

		String translated = minecraft.fontRenderer.replaceWordFilter(message);

		if (Client.noCurse.isEnabled())
			translated = minecraft.fontRenderer.filterProfanity(translated);

		super.sendChatMessage(translated);
	}

	@Override
	public void swingItem() {
		if (!Client.noSwing.isEnabled())
			super.swingItem();
	}

	public int getArmSwingAnimationEnd() {
		return isPotionActive(Potion.digSpeed) ? 6 - (1 + getActivePotionEffect(Potion.digSpeed).getAmplifier()) * 1 : isPotionActive(Potion.digSlowdown) ? 6 + (1 + getActivePotionEffect(Potion.digSlowdown).getAmplifier()) * 2 : 6;
	}

	@Override
	public void printChatMessage(String text) {
		super.printChatMessage(text);
	}

	@Override
	public void jump() {
		motionY = 0.41999998688697815D * (Client.highJump.isEnabled() ? Client.jumpHeight.getValue() : 1.0F);
		if (isPotionActive(Potion.jump))
			motionY += (getActivePotionEffect(Potion.jump).getAmplifier() + 1) * 0.1F;
		if (isSprinting()) {
			float yawRadians = rotationYaw * 0.017453292F;
			motionX -= MathHelper.sin(yawRadians) * 0.2F;
			motionZ += MathHelper.cos(yawRadians) * 0.2F;
		}
		isAirBorne = true;
		if (DebugHooks.isHookEnabled(9))
			DebugHooks.fireHook(97, new Object[] { this });
		addStat(StatList.jumpStat, 1);
		if (isSprinting())
			addExhaustion(0.8F);
		else
			addExhaustion(0.2F);
	}

	@Override
	public boolean isEntityInsideOpaqueBlock() {
		if (Client.freeCam.isEnabled())
			return false;
		return super.isEntityInsideOpaqueBlock();
	}
}
