/*
 * Keeps one entity in sync for the players that can see it. A player who enters range gets spawn
 * packets, and later updates send movement, rotation, velocity, metadata and riding packets.
 * updateTracking is the per-tick entry point: it rescans the player list after the entity moves
 * more than four blocks, then every updateFrequency calls sends the smallest movement packet that
 * fits. Positions are stored at 32 units per block and angles at 256 steps per turn, and the last
 * values sent are remembered so only changes go out. When a player stops tracking, the entity id
 * is queued in that player's destroyedEntityIds.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EntityTracker2 {
	public Entity trackedEntity;
	public int trackingRange;
	public int updateFrequency;
	/**
	 * Last position sent to clients, in 1/32-block units; relative move packets carry the
	 * difference from these.
	 */
	public int encodedX;
	public int encodedY;
	public int encodedZ;
	/**
	 * Last angles sent, in 1/256-turn steps, so 90 degrees is stored as 64.
	 */
	public int yaw;
	public int pitch;
	public int headYaw;
	public double lastMotionX;
	public double lastMotionY;
	public double lastMotionZ;
	/**
	 * Advanced by the post-increment in the updateFrequency test in updateTracking.
	 */
	public int tickCounter = 0;
	private double lastX;
	private double lastY;
	private double lastZ;
	/**
	 * When false, velocity is never sent on spawn or on the periodic path; the needsVelocityUpdate
	 * broadcast still happens.
	 */
	private boolean sendVelocityUpdates;
	/**
	 * Incremented before each unmounted update; once it reaches 401 the next packet is an absolute
	 * teleport, and the count resets to 0.
	 */
	private int fullUpdateCount = 0;
	/**
	 * Compared by reference each tick, so mounting, dismounting and switching vehicles all send an
	 * attach packet.
	 */
	private Entity lastVehicle;
	public boolean wasUpdated = false;
	public Set trackingPlayers = new HashSet();

	/**
	 * Seeds every last-sent value from the entity's current state, so the first update sends only
	 * what changed since construction.
	 */
	public EntityTracker2(Entity entity, int trackingRange, int updateFrequency, boolean sendVelocityUpdates) {
		this.trackedEntity = entity;
		this.trackingRange = trackingRange;
		this.updateFrequency = updateFrequency;
		this.sendVelocityUpdates = sendVelocityUpdates;
		this.encodedX = MathHelper.floorDouble(entity.posX * 32.0D);
		this.encodedY = MathHelper.floorDouble(entity.posY * 32.0D);
		this.encodedZ = MathHelper.floorDouble(entity.posZ * 32.0D);
		this.yaw = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
		this.pitch = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
		this.headYaw = MathHelper.floor(entity.getRotationYawHead() * 256.0F / 360.0F);
	}

	/**
	 * Equality and hashCode both use only the entity id, so hash-based collections treat two
	 * trackers of the same id as one.
	 */
	@Override
	public boolean equals(Object other) {
		if (other instanceof EntityTracker2) {
			return ((EntityTracker2) other).trackedEntity.entityId == this.trackedEntity.entityId;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.trackedEntity.entityId;
	}

	/**
	 * Set after a tick spent riding, so the next unmounted update fails the relative-move test and
	 * sends a teleport.
	 */
	private boolean skipUpdate = false;
	/**
	 * False until the first updateTracking call, which forces that call to rescan players.
	 */
	private boolean positionInitialized = false;

	public void updateTracking(List players) {
		wasUpdated = false;

		// 16.0 is a squared distance, so a rescan happens after moving more than 4 blocks from the
		// last scan point; a move of (3, 0, 3) gives 18 and triggers one.
		if (!this.positionInitialized || this.trackedEntity.getDistanceSq(this.lastX, this.lastY, this.lastZ) > 16.0D) {
			this.lastX = this.trackedEntity.posX;
			this.lastY = this.trackedEntity.posY;
			this.lastZ = this.trackedEntity.posZ;
			this.positionInitialized = true;
			wasUpdated = true;
			this.updateTrackedPlayers(players);
		}

		if (this.lastVehicle != this.trackedEntity.ridingEntity) {
			this.lastVehicle = this.trackedEntity.ridingEntity;
			this.sendToTrackingPlayers(new AttachEntityPacket(this.trackedEntity, this.trackedEntity.ridingEntity));
		}

		// Item frames holding a map refresh the map for every listed player, not only trackers,
		// and check metadata here instead of on the movement path.
		if (this.trackedEntity instanceof ItemFrameEntity && this.tickCounter % 10 == 0) {
			ItemStack frameStack = ((ItemFrameEntity) this.trackedEntity).getDisplayedItem();
			if (frameStack != null && frameStack.getItem() instanceof ItemMap) {
				MapData mapData = Item.filledMap.getMapData(frameStack, this.trackedEntity.worldObj);

				for (Object object : players) {
					EntityPlayerMP playerMP = (EntityPlayerMP) object;
					mapData.updateTrackers(playerMP, frameStack);
					if (playerMP.connection.getViewDistance() <= 5) {
						Packet packet = Item.filledMap.getContainerItem(frameStack, this.trackedEntity.worldObj, playerMP);
						if (packet != null) {
							playerMP.connection.sendPacket(packet);
						}
					}
				}
			}

			DataWatcher dataWatcher = this.trackedEntity.getDataWatcher();
			if (dataWatcher.isDirty()) {
				this.broadcast(new WindowContentsPacket(this.trackedEntity.entityId, dataWatcher, false));
			}
		} else if (this.tickCounter++ % this.updateFrequency == 0 || this.trackedEntity.forceUpdate) {
			Packet packet;
			if (this.trackedEntity.ridingEntity == null) {
				++this.fullUpdateCount;
				int x = this.trackedEntity.positionEncoder.encode(this.trackedEntity.posX);
				int y = MathHelper.floorDouble(this.trackedEntity.posY * 32.0D);
				int z = this.trackedEntity.positionEncoder.encode(this.trackedEntity.posZ);
				int yaw = MathHelper.floor(this.trackedEntity.rotationYaw * 256.0F / 360.0F);
				int pitch = MathHelper.floor(this.trackedEntity.rotationPitch * 256.0F / 360.0F);
				int dx = x - this.encodedX;
				int dy = y - this.encodedY;
				int dz = z - this.encodedZ;
				packet = null;
				// 4 units is 1/8 block. BlockPos2 is also resent every 60 ticks so that drift does
				// not linger.
				boolean updatePos = Math.abs(dx) >= 4 || Math.abs(dy) >= 4 || Math.abs(dz) >= 4 || this.tickCounter % 60 == 0;
				// Rotation is resent only after a change of at least 4 steps, which is 5.625
				// degrees.
				boolean updateRot = Math.abs(yaw - this.yaw) >= 4 || Math.abs(pitch - this.pitch) >= 4;
				// Relative packets hold signed byte deltas, so each axis must lie in -128..127,
				// just under 4 blocks. Otherwise, or after 400 relative updates, or right after
				// riding, a teleport with absolute values goes out; a dx of 130 teleports.
				if (dx >= -128 && dx < 128 && dy >= -128 && dy < 128 && dz >= -128 && dz < 128 && this.fullUpdateCount <= 400 && !this.skipUpdate) {
					// If neither flag is set, packet stays null and no movement packet is sent.
					if (updatePos && updateRot) {
						packet = new VariantEntityPacket(this.trackedEntity.entityId, (byte) dx, (byte) dy, (byte) dz, (byte) yaw, (byte) pitch);
					} else if (updatePos) {
						packet = new ThreeByteEntityPacket(this.trackedEntity.entityId, (byte) dx, (byte) dy, (byte) dz);
					} else if (updateRot) {
						packet = new ByteEntityPacket(this.trackedEntity.entityId, (byte) yaw, (byte) pitch);
					}
				} else {
					this.fullUpdateCount = 0;
					packet = new PacketEntityTeleport(this.trackedEntity.entityId, x, y, z, (byte) yaw, (byte) pitch);
				}

				// Resent when the change from the last sent velocity is longer than 0.02 (squared
				// 0.0004), or when any change leaves motion exactly zero; a change of (0.01, 0.01,
				// 0.01) gives 0.0003 and is held back.
				if (this.sendVelocityUpdates) {
					double dvx = this.trackedEntity.motionX - this.lastMotionX;
					double dvy = this.trackedEntity.motionY - this.lastMotionY;
					double dvz = this.trackedEntity.motionZ - this.lastMotionZ;
					double threshold = 0.02D;
					double velocityDelta = dvx * dvx + dvy * dvy + dvz * dvz;
					if (velocityDelta > threshold * threshold || velocityDelta > 0.0D && this.trackedEntity.motionX == 0.0D && this.trackedEntity.motionY == 0.0D && this.trackedEntity.motionZ == 0.0D) {
						this.lastMotionX = this.trackedEntity.motionX;
						this.lastMotionY = this.trackedEntity.motionY;
						this.lastMotionZ = this.trackedEntity.motionZ;
						this.sendToTrackingPlayers(new EntityVelocityPacket(this.trackedEntity.entityId, this.lastMotionX, this.lastMotionY, this.lastMotionZ));
					}
				}

				if (packet != null) {
					this.sendToTrackingPlayers(packet);
				}

				DataWatcher dataWatcher = this.trackedEntity.getDataWatcher();
				if (dataWatcher.isDirty()) {
					this.broadcast(new WindowContentsPacket(this.trackedEntity.entityId, dataWatcher, false));
				}

				// Baselines move only when their flag was set, so changes below the threshold keep
				// adding up against the old values until they cross it.
				if (updatePos) {
					this.encodedX = x;
					this.encodedY = y;
					this.encodedZ = z;
				}

				if (updateRot) {
					this.yaw = yaw;
					this.pitch = pitch;
				}

				this.skipUpdate = false;
			} else {
				// While riding, only rotation is sent, and the position baseline is snapped to the
				// current position with no packet.
				int yaw = MathHelper.floor(this.trackedEntity.rotationYaw * 256.0F / 360.0F);
				int pitch = MathHelper.floor(this.trackedEntity.rotationPitch * 256.0F / 360.0F);
				boolean updateRot = Math.abs(yaw - this.yaw) >= 4 || Math.abs(pitch - this.pitch) >= 4;
				if (updateRot) {
					this.sendToTrackingPlayers(new ByteEntityPacket(this.trackedEntity.entityId, (byte) yaw, (byte) pitch));
					this.yaw = yaw;
					this.pitch = pitch;
				}

				this.encodedX = this.trackedEntity.positionEncoder.encode(this.trackedEntity.posX);
				this.encodedY = MathHelper.floorDouble(this.trackedEntity.posY * 32.0D);
				this.encodedZ = this.trackedEntity.positionEncoder.encode(this.trackedEntity.posZ);
				DataWatcher dataWatcher = this.trackedEntity.getDataWatcher();
				if (dataWatcher.isDirty()) {
					this.broadcast(new WindowContentsPacket(this.trackedEntity.entityId, dataWatcher, false));
				}

				this.skipUpdate = true;
			}

			// Head yaw uses the same 4-step threshold and is checked whether or not the entity is
			// riding.
			int headRotation = MathHelper.floor(this.trackedEntity.getRotationYawHead() * 256.0F / 360.0F);
			if (Math.abs(headRotation - this.headYaw) >= 4) {
				this.sendToTrackingPlayers(new EntityStatusPacket(this.trackedEntity.entityId, (byte) headRotation));
				this.headYaw = headRotation;
			}

			// Cleared only inside this branch, so a forced update triggers a single send.
			this.trackedEntity.forceUpdate = false;
		}

		// Checked on every call, whatever updateFrequency is, and broadcast so a tracked player
		// also receives its own velocity.
		if (this.trackedEntity.needsVelocityUpdate) {
			this.broadcast(new EntityVelocityPacket(this.trackedEntity));
			this.trackedEntity.needsVelocityUpdate = false;
		}
	}

	public void sendToTrackingPlayers(Packet packet) {
		for (Object trackingPlayer : trackingPlayers) {
			EntityPlayerMP playerMP = (EntityPlayerMP) trackingPlayer;

			playerMP.connection.sendPacket(packet);
		}
	}

	/**
	 * Also sends to the tracked entity when it is a player; trackingPlayers never contains that
	 * entity, because updateTrackedPlayer skips it.
	 */
	public void broadcast(Packet packet) {
		this.sendToTrackingPlayers(packet);
		if (this.trackedEntity instanceof EntityPlayerMP) {
			((EntityPlayerMP) this.trackedEntity).connection.sendPacket(packet);
		}
	}

	/**
	 * Queues the id for removal on every tracking player but leaves trackingPlayers unchanged.
	 */
	public void destroyForAllPlayers() {
		for (Object trackingPlayer : trackingPlayers) {
			EntityPlayerMP entityplayermp = (EntityPlayerMP) trackingPlayer;
			entityplayermp.destroyedEntityIds.add(this.trackedEntity.entityId);
		}
	}

	/**
	 * Does nothing for a player not in the set, so repeated calls queue the id only once.
	 */
	public void stopTrackingPlayer(EntityPlayerMP player) {
		if (this.trackingPlayers.contains(player)) {
			player.destroyedEntityIds.add(this.trackedEntity.entityId);
			this.trackingPlayers.remove(player);
		}
	}

	/**
	 * The range test is a square on X/Z and ignores Y. Integer division truncates toward zero,
	 * e.g. encodedX -33 gives -1, not -2.
	 */
	public void updateTrackedPlayer(EntityPlayerMP player) {
		if (player != this.trackedEntity) {
			// Range is measured from the last position sent, not from the live entity position.
			double dx = player.posX - (double)(this.encodedX / 32);
			double dz = player.posZ - (double)(this.encodedZ / 32);
			if (dx >= (double)(-this.trackingRange) && dx <= (double)this.trackingRange && dz >= (double)(-this.trackingRange) && dz <= (double)this.trackingRange) {
				// The player must also be watching the entity's chunk; a player in range who is
				// not yet watching it is checked again on the next rescan.
				if (!this.trackingPlayers.contains(player) && this.canSeeEntity(player)) {
					// Packets go out in this order: spawn, metadata, velocity, riding, equipment,
					// bed position, potion effects.
					this.trackingPlayers.add(player);

					Packet spawn = this.createSpawnPacket();
					player.connection.sendPacket(spawn);
					// Metadata is sent only when the watcher holds entries.
					if (!this.trackedEntity.getDataWatcher().isEmpty()) {
						player.connection.sendPacket(new WindowContentsPacket(this.trackedEntity.entityId, this.trackedEntity.getDataWatcher(), true));
					}

					// Resets the shared velocity baseline, so later velocity checks compare
					// against the motion just sent.
					this.lastMotionX = this.trackedEntity.motionX;
					this.lastMotionY = this.trackedEntity.motionY;
					this.lastMotionZ = this.trackedEntity.motionZ;
					// EntityLivingBase spawn packets get no separate velocity packet here.
					if (this.sendVelocityUpdates && !(spawn instanceof SpawnMobPacket)) {
						player.connection.sendPacket(new EntityVelocityPacket(this.trackedEntity.entityId, this.trackedEntity.motionX, this.trackedEntity.motionY, this.trackedEntity.motionZ));
					}

					if (this.trackedEntity.ridingEntity != null) {
						player.connection.sendPacket(new AttachEntityPacket(this.trackedEntity, this.trackedEntity.ridingEntity));
					}

					if (this.trackedEntity instanceof EntityLivingBase) {
						// Queries slots 0 to 4; an empty slot sends nothing.
						for (int slot = 0; slot < 5; ++slot) {
							ItemStack equipment = ((EntityLivingBase) this.trackedEntity).getCurrentItemOrArmor(slot);
							if (equipment != null) {
								player.connection.sendPacket(new EntityEquipmentPacket(this.trackedEntity.entityId, slot, equipment));
							}
						}
					}

					if (this.trackedEntity instanceof EntityPlayer && ((EntityPlayer) this.trackedEntity).isPlayerSleeping()) {
						player.connection.sendPacket(new BedPositionPacket(this.trackedEntity, 0, MathHelper.floorDouble(this.trackedEntity.posX), MathHelper.floorDouble(this.trackedEntity.posY), MathHelper.floorDouble(this.trackedEntity.posZ)));
					}

					if (this.trackedEntity instanceof EntityLivingBase) {
						for (Object o : ((EntityLivingBase) this.trackedEntity).getActivePotionEffects()) {
							PotionEffect effect = (PotionEffect) o;
							player.connection.sendPacket(new EntityEffectPacket(this.trackedEntity.entityId, effect));
						}
					}
				}
			} else if (this.trackingPlayers.contains(player)) {
				this.trackingPlayers.remove(player);
				player.destroyedEntityIds.add(this.trackedEntity.entityId);
			}

		}
	}

	/**
	 * Asks the player's world, cast to ServerWorld, whether this player is watching the entity's
	 * chunk.
	 */
	private boolean canSeeEntity(EntityPlayerMP player) {
		return ((ServerWorld) player.worldObj).getPlayerChunkManager().isChunkVisible(player, this.trackedEntity.chunkX, this.trackedEntity.chunkZ);
	}

	public void updateTrackedPlayers(List players) {
		for (int index = 0; index < players.size(); ++index) {
			EntityPlayerMP playerMP = (EntityPlayerMP) players.get(index);
			this.updateTrackedPlayer(playerMP);
		}
	}

	/**
	 * Chooses a spawn packet by testing the entity's class in a fixed order, so a subclass takes
	 * the packet of the first test it matches. A class that no test matches throws
	 * IllegalArgumentException. A removed entity only prints a console message and still gets a
	 * packet.
	 */
	private Packet createSpawnPacket() {
		if (this.trackedEntity.isRemoved) {
			System.out.println("Fetching addPacket for removed entity");
		}

		if (this.trackedEntity instanceof DroppedItemEntity) {
			return new SpawnObjectPacket(this.trackedEntity, 2, 1);
		} else if (this.trackedEntity instanceof EntityPlayerMP) {
			return new SpawnPlayerPacket((EntityPlayer) this.trackedEntity);
		} else {
			Packet packet;
			// A cart whose cartType is not 0, 1 or 2 falls through to the tests that follow.
			if (this.trackedEntity instanceof CartEntity) {
				CartEntity cart = (CartEntity) this.trackedEntity;
				if (cart.cartType == 0) {
					return new SpawnObjectPacket(this.trackedEntity, 10);
				} else if (cart.cartType == 1) {
					return new SpawnObjectPacket(this.trackedEntity, 11);
				} else if (cart.cartType == 2) {
					return new SpawnObjectPacket(this.trackedEntity, 12);
				}
			}

			if (this.trackedEntity instanceof Boat) {
				return new SpawnObjectPacket(this.trackedEntity, 1);
			} else if (!(this.trackedEntity instanceof Swimmer) && !(this.trackedEntity instanceof EnderDragon)) {
				if (this.trackedEntity instanceof FishingBobber) {
					Entity angler = ((FishingBobber) this.trackedEntity).angler;
					// With no angler the bobber's own id fills the data field; the arrow case
					// below does the same when there is no shooter.
					return new SpawnObjectPacket(this.trackedEntity, 90, angler != null ? angler.entityId : this.trackedEntity.entityId);
				} else if (this.trackedEntity instanceof Arrow) {
					Entity shooter = ((Arrow) this.trackedEntity).shooter;
					return new SpawnObjectPacket(this.trackedEntity, 60, shooter != null ? shooter.entityId : this.trackedEntity.entityId);
				} else if (this.trackedEntity instanceof ThrownSnowball) {
					return new SpawnObjectPacket(this.trackedEntity, 61);
				} else if (this.trackedEntity instanceof ThrownPotion) {
					return new SpawnObjectPacket(this.trackedEntity, 73, ((ThrownPotion) this.trackedEntity).getPotionValue());
				} else if (this.trackedEntity instanceof ThrownExpBottle) {
					return new SpawnObjectPacket(this.trackedEntity, 75);
				} else if (this.trackedEntity instanceof EnderPearl) {
					return new SpawnObjectPacket(this.trackedEntity, 65);
				} else if (this.trackedEntity instanceof EnderEye) {
					return new SpawnObjectPacket(this.trackedEntity, 72);
				} else if (this.trackedEntity instanceof EntityFireworks) {
					return new SpawnObjectPacket(this.trackedEntity, 76);
				} else if (this.trackedEntity instanceof EntityFireball) {
					EntityFireball fireball = (EntityFireball) this.trackedEntity;
					int objectType = 63;
					// Subtypes are tested before the base id 63 is kept, so the more specific id
					// wins.
					if (this.trackedEntity instanceof ThrownBlockPlacer) {
						objectType = 64;
					} else if (this.trackedEntity instanceof ChargedFireball) {
						objectType = 66;
					}

					// Data is the shooter id, or 0 with no shooter; acceleration is scaled by 8000
					// and truncated, so 0.1 becomes 800.
					if (fireball.shooter != null) {
						packet = new SpawnObjectPacket(this.trackedEntity, objectType, fireball.shooter.entityId);
					} else {
						packet = new SpawnObjectPacket(this.trackedEntity, objectType, 0);
					}

					((SpawnObjectPacket) packet).accelX = (int) (fireball.accelX * 8000.0D);
					((SpawnObjectPacket) packet).accelY = (int) (fireball.accelY * 8000.0D);
					((SpawnObjectPacket) packet).accelZ = (int) (fireball.accelZ * 8000.0D);
					return packet;
				} else if (this.trackedEntity instanceof ThrownEgg) {
					return new SpawnObjectPacket(this.trackedEntity, 62);
				} else if (this.trackedEntity instanceof PrimedTnt) {
					return new SpawnObjectPacket(this.trackedEntity, 50);
				} else if (this.trackedEntity instanceof EnderCrystal) {
					return new SpawnObjectPacket(this.trackedEntity, 51);
				} else if (this.trackedEntity instanceof FallingBlockEntity) {
					FallingBlockEntity fallingBlock = (FallingBlockEntity) this.trackedEntity;
					// Packs the block id into the low 16 bits and data above it; tile 12 with data
					// 1 gives 12 | 65536 = 65548.
					return new SpawnObjectPacket(this.trackedEntity, 70, fallingBlock.tile | fallingBlock.data << 16);
				} else if (this.trackedEntity instanceof ExperienceOrb) {
					return new SpawnExpOrbPacket((ExperienceOrb) this.trackedEntity);
				} else if (this.trackedEntity instanceof ItemFrameEntity) {
					ItemFrameEntity itemFrame = (ItemFrameEntity) this.trackedEntity;
					// Item frames send their direction as data and their block coordinates scaled
					// by 32.
					packet = new SpawnObjectPacket(this.trackedEntity, 71, itemFrame.direction);
					((SpawnObjectPacket) packet).fixedX = MathHelper.floor(itemFrame.tileX * 32);
					((SpawnObjectPacket) packet).fixedY = MathHelper.floor(itemFrame.tileY * 32);
					((SpawnObjectPacket) packet).fixedZ = MathHelper.floor(itemFrame.tileZ * 32);
					return packet;
				} else if (this.trackedEntity instanceof Painting) {
					return new SpawnPaintingPacket((Painting) this.trackedEntity);
				} else {
					throw new IllegalArgumentException("Don't know how to add " + this.trackedEntity.getClass() + "!");
				}
			} else {
				// Syncs the head-yaw baseline to the value in the mob spawn packet, so later head
				// checks compare against it.
				this.headYaw = MathHelper.floor(this.trackedEntity.getRotationYawHead() * 256.0F / 360.0F);
				return new SpawnMobPacket((EntityLivingBase) this.trackedEntity);
			}
		}
	}

	public void untrackPlayer(EntityPlayerMP player) {
		if (this.trackingPlayers.contains(player)) {
			this.trackingPlayers.remove(player);
			player.destroyedEntityIds.add(this.trackedEntity.entityId);
		}
	}
}
