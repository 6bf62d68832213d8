package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A torch-like block whose instances are either powered or unpowered. The powered one turns into
 * redstoneTorchIdleBlock when its attached block gives it power.
 */
public class RedstoneWire3 extends RedstoneBase {

	private boolean powered = false;
	//recorded toggles of each world, used to detect fast redstone clocks
	private static Map toggleRecords = new HashMap();
	
	public int getTextureForSide(int side, int meta) {
		if(side == 1) {
			return Block.redstoneWireBlock.getTextureForSide(side, meta);
		}
		return super.getTextureForSide(side, meta);
	}
	
	/**
	 * The record list is static and keyed by World, so it is shared by every instance. Passing
	 * record false only counts records. Returns true once this position has 8 or more records.
	 */
	private boolean recordToggle(World world, int x, int y, int z, boolean record) {
		if(!toggleRecords.containsKey(world)) {
			toggleRecords.put(world,new ArrayList());
		}
		List recordedToggles = (List)toggleRecords.get(world);
		//records the states and the time when it was added
		if(record) {
			recordedToggles.add(new TimedBlockPos(x,y,z,world.getWorldTime()));
		}
		int matches = 0;
		for(int i=0; i<recordedToggles.size(); i++) {
			TimedBlockPos pos = (TimedBlockPos)recordedToggles.get(i);
			//searches for matching BlockPos
			if(pos.x == x && pos.y == y && pos.z == z) {
				matches++;
				//if there are 8, it indicates a clock pattern, so it returns true and the update can be cancelled.
				if(matches >= 8) {
					return true;
				}
			}
		}
		return false;
	}	
	
	protected RedstoneWire3(int id, int texture, boolean isPowered) {
		super(id, texture);
		powered = isPowered;
		this.setTileEntityFlag(true);
		this.setCreativeTab(null);
	}

	/**
		* How many world ticks before ticking
		*/
	public int getTickRate() {
		// A neighbour change takes effect 2 ticks later.
		return 2;
	}

	/**
		* Called whenever the block is added into the world. Args: world, x, y, z
		*/
	public void onBlockAdded(World world, int x, int y, int z) {
		// The base onBlockAdded only runs when the state value is 0.
		if(world.getBiomeId(x, y, z) == 0){
			super.onBlockAdded(world, x, y, z);
		}

		// The powered variant notifies all six neighbours here and in breakBlock, so they re-read
		// power.
		if(powered){
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x, y + 1, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x - 1, y, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x + 1, y, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x, y, z - 1, this.blockId);
			world.notifyBlocksOfNeighborChange(x, y, z + 1, this.blockId);
		}
	}

	/**
		* Notifies the neighbours when a powered block is removed.
		*/
	public void breakBlock(World world, int x, int y, int z, int oldBlockId, int oldMeta) {
		if(powered){
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x, y + 1, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x - 1, y, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x + 1, y, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x, y, z - 1, this.blockId);
			world.notifyBlocksOfNeighborChange(x, y, z + 1, this.blockId);
		}
	}

	public boolean isProvidingWeakPower(BlockAccess blockAccess, int x, int y, int z, int side) {
		if(!powered) {
			return false;
		}
		int meta = blockAccess.getBiomeId(x, y, z);
		// The state value gives the attachment direction, and power is never offered back toward
		// the attached block that receivesPower reads from.
		if(meta == 5 && side == 1) {
			return false;
		} else if(meta == 3 && side == 3) {
			return false;
		} else if(meta == 4 && side == 2) {
			return false;
		}
		else if(meta == 1 && side == 5) {
			return false;
		}
		else if(meta == 2 && side == 4) {
			return false;
		}
		else {
			return true;
		}
	}
	private boolean receivesPower(World world, int x, int y, int z) {
		int meta = world.getBiomeId(x, y, z);
		// Reads power from the attached block: 5 below, 3 at z-1, 4 at z+1, 1 at x-1, 2 at x+1.
		// Any other value never receives power.
		if(meta == 5 && world.isSidePowered(x, y - 1, z, 0)) {
			return true;
		}
		else if(meta == 3 && world.isSidePowered(x, y, z - 1, 2)) {
			return true;
		}
		else if(meta == 4 && world.isSidePowered(x, y, z + 1, 3)) {
			return true;
		}
		else if(meta == 1 && world.isSidePowered(x - 1, y, z, 4)) {
			return true;
		}
		else if(meta == 2 && world.isSidePowered(x + 1, y, z, 5)) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
		* Ticks the block: switches it off when the block it is attached to is powered, and back on otherwise.
		*/
	public void updateTick(World world, int x, int y, int z, Random random) {
		boolean receives = this.receivesPower(world, x, y, z);
		//remove outdated records
		List recordedToggles = (List)toggleRecords.get(world);
		// Records older than 60 ticks are removed from the head. This works because records are
		// appended with the current time, so the list stays in time order.
		while(recordedToggles != null && !recordedToggles.isEmpty() && world.getWorldTime() - ((TimedBlockPos)recordedToggles.get(0)).time > 60L){
			recordedToggles.remove(0);
		}

		if(this.powered) {
			
			if(receives) {
				//torch off
				world.setBlockAndMetadata(x, y, z, Block.redstoneTorchIdleBlock.blockId, world.getBiomeId(x, y, z));
				//check for clock
				if(recordToggle(world, x, y, z, true)) {
					//add some neat fizzes and smoke
					world.playSound((double)((float)x + 0.5F), (double)((float)y + 0.5F), (double)((float)z + 0.5F), "random.fizz", 0.5F, 2.6F + (world.random.nextFloat() - world.random.nextFloat()) * 0.8F);
					// Five smoke particles, each placed within 0.2 to 0.8 of the block.
					for(int i = 0; i < 5; ++i) {
						double smokeX = (double)x + random.nextDouble() * 0.6D + 0.2D;
						double smokeY = (double)y + random.nextDouble() * 0.6D + 0.2D;
						double smokeZ = (double)z + random.nextDouble() * 0.6D + 0.2D;
						world.spawnParticle("smoke", smokeX, smokeY, smokeZ, 0.0D, 0.0D, 0.0D);
					}
				}
			}

		} else {
			// The unpowered variant stays off while 8 or more toggles of this position remain in
			// the 60-tick window.
			if(!receives && !recordToggle(world, x, y, z, false)) {
				//torch on
				world.setBlockAndMetadata(x, y, z, Block.redstoneTorchBlock.blockId,world.getBiomeId(x, y, z));
			}
		}
	}

	/**
		* Lets the block know when one of its neighbor changes. Doesn't know which neighbor changed (coordinates passed are
		* their own) Args: x, y, z, neighbor Block
		*/
	public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
		super.onNeighborChange(world, x, y, z, neighborId);
		world.scheduleBlockUpdate(x, y, z, this.blockId, this.getTickRate());
	}

	/**
		* Provides this power only to the side 0.
		*/
	public boolean isProvidingPowerOnSide(BlockAccess blockAccess, int x, int y, int z, int side) {
		// Power goes out through side 0 only, under the same rules as isProvidingWeakPower.
		if(side == 0) {
			return isProvidingWeakPower(blockAccess, x, y, z, side);
		} else {
			return false;
		}
	}

	public int getItemDropped(int meta, Random random, int fortune) {
		return Block.redstoneTorchBlock.blockId;
	}

	/**
		* Can this block provide power.
		*/
	public boolean canProvidePower() {
		return true;
	}

	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
		if(!powered) {
			return;
		}
		int meta = world.getBiomeId(x, y, z);
		double particleX = (double)((float)x + 0.5F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
		double particleY = (double)((float)y + 0.7F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
		double particleZ = (double)((float)z + 0.5F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
		// The particle is lifted 0.22 and shifted 0.27 toward the attachment side.
		double rise = (double)0.22F;
		double offset = (double)0.27F;

		if(meta == 1) {
			world.spawnParticle("reddust", particleX - offset, particleY + rise, particleZ, 0.0D, 0.0D, 0.0D);
		} else if(meta == 2) {
			world.spawnParticle("reddust", particleX + offset, particleY + rise, particleZ, 0.0D, 0.0D, 0.0D);
		} else if(meta == 3) {
			world.spawnParticle("reddust", particleX, particleY + rise, particleZ - offset, 0.0D, 0.0D, 0.0D);
		} else if(meta == 4) {
			world.spawnParticle("reddust", particleX, particleY + rise, particleZ + offset, 0.0D, 0.0D, 0.0D);
		} else {
			world.spawnParticle("reddust", particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
		}
	}

	public int getLightValue(World world, int x, int y, int z) {
		return Block.redstoneTorchBlock.blockId;
	}

}
