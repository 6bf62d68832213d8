/*
 * Implements a flat wire whose power level, 0 to 15, is written with setBlockMetadata and read
 * back through getBiomeId. Placing, breaking and neighbor changes call updateSurroundingWires. It
 * runs the recursive updatePower walk, then notifies every position that walk queued in
 * blocksToUpdate. A wire beside outside power takes 15. Otherwise it takes the highest linked wire
 * level minus one, and wires one step up or down count past solid or open sides.
 * isProvidingWeakPower then decides which sides a powered wire drives, and is silenced through
 * poweringEnabled while outside power is checked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RedstoneWire2 extends Block {
	/**
	 * Instance state shared by every call on this block. While it is false, canProvidePower,
	 * isProvidingPowerOnSide and isProvidingWeakPower all report no power.
	 */
	private boolean poweringEnabled = true;
	/**
	 * Filled by updatePower during one walk and drained by updateSurroundingWires afterwards.
	 */
	private Set blocksToUpdate = new HashSet();
	
	public RedstoneWire2(int id, int texture) {
		super(id, texture, BlockBehavior.chestType);
		// One full block wide and one sixteenth tall, the same height randomDisplayTick uses for
		// particles.
		this.setBlockBounds(0F, 0F, 0F, 1F, 0.0625F, 1F);
	}

	@Override
	public int getTextureForSide(int dataword, int rand) {
		return this.drop;
	}	

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int i, int j, int k) {
		return null;
	}

	@Override
	public boolean isOpaqueCubeFlag() {
		return false;
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 5;
	}

	@Override
	public int getMapColor(BlockAccess world, int i, int j, int k) {
		return 0x800000;
	}
    
	@Override
	public boolean canPlaceAt(World world, int i, int j, int k) {
		// onNeighborChange re-checks this rule and drops the wire as soon as it fails.
		return world.canSeeSky(i, j - 1, k) || world.getBlockId(i, j - 1, k) == Block.glowstoneBlock.blockId;
	}

	private void updateSurroundingWires(World world, int i, int j, int k) {
		// Passing the wire's own position as the source means none of its neighbors is skipped.
		updatePower(world, i, j, k, i, j, k);
		// The set is copied and cleared before notifying. A notified wire can re-enter
		// updateSurroundingWires and refill the set while this loop runs.
		List list = new ArrayList(this.blocksToUpdate);
		
		this.blocksToUpdate.clear();
		
		for(int h =0; h<list.size(); h++) {
			BlockPos pos = (BlockPos)list.get(h);
			world.notifyBlocksOfNeighborChange(pos.x, pos.y, pos.z, this.blockId);
		}
	}
    
	private void updatePower(World world, int i, int j, int k, int l1, int i2, int j2) {
		// The level stored before recomputation. It is compared at the end to decide whether
		// neighbors get queued.
		int power = world.getBiomeId(i, j, k);
		int newPower = 0;
		
		// wires must not count as power sources while checking for outside power
		this.poweringEnabled = false;
		boolean flag = world.isBlockPowered(i, j, k);
		this.poweringEnabled = true;
		
		if(flag) {
			newPower = 15;
		} else {
			for(int direction = 0; direction < 4; direction++) {
				int i6 = i;
				int k6 = k;
				
				if(direction == 0) { i6--; }
				if(direction == 1) { ++i6; }
				if(direction == 2) { k6--; }
				if(direction == 3) { ++k6; }
				
				// (l1, i2, j2) is the wire that triggered this update and is skipped
				if(i6 != l1 || j != i2 || k6 != j2) {
					newPower = getPowerFrom(world, i6, j, k6, newPower);
				}
				
				// With a normal-cube side and no normal cube above this wire, the wire one step up
				// on that side counts. With any other side block, the wire one step down counts
				// instead.
				if(world.isBlockNormalCube(i6, j, k6) && !world.isBlockNormalCube(i, j + 1, k)) {
					
					if(i6 != l1 || j + 1 != i2 || k6 != j2) {
						newPower = getPowerFrom(world, i6, j + 1, k6, newPower);
					}
				} else if(!world.isBlockNormalCube(i6, j, k6) && (i6 != l1 || j - 1 != i2 || k6 != j2)) {
					newPower = getPowerFrom(world, i6, j - 1, k6, newPower);
				}
			}
    	           
			// Example: neighbor wires at 7 and 5 give 6. With no powered neighbor, newPower stays
			// 0 and is kept at 0.
			if(newPower > 0) { --newPower; } else { newPower = 0; }
		}

		if(power != newPower) {
			// suppressUpdates is raised only around the write and the render mark, and is lowered
			// again before the recursive calls below.
			world.suppressUpdates = true;
			world.setBlockMetadata(i, j, k, newPower);
    		world.markBlockRangeForRenderUpdate(i, j, k, i, j, k);
			world.suppressUpdates = false;
    		
			// Each side is checked at this height and at j3. j3 is one below, or one above when
			// the side is a normal cube (j - 1 + 2 = j + 1).
			for(int iter = 0; iter < 4; iter++) {
    			int i3 = i;
    			int k3 = k;
    			int j3 = j - 1;
    			
    			if(iter == 0) { i3--; }
    			if(iter == 1) { ++i3; }
    			if(iter == 2) { k3--; }
    			if(iter == 3) { ++k3; }
    			
    			if(world.isBlockNormalCube(i3, j, k3)) { j3 += 2; }
    			
    			// Starting getPowerFrom at -1 makes k4 stay -1 when no wire is there, so k4 >= 0
    			// means a wire exists.
    			int k4 = getPowerFrom(world, i3, j, k3, -1);
    			int currentPower = world.getBiomeId(i, j, k);
    			if(currentPower > 0) { currentPower--; }
    			
    			// A neighbor wire is recomputed, with this wire as its skipped source, when its
    			// level differs from this wire's level minus one (floored at 0).
    			if(k4 >= 0 && k4 != currentPower) { updatePower(world, i3, j, k3, i, j, k); }
    			
    			k4 = getPowerFrom(world, i3, j3, k3, -1);
    			newPower = world.getBiomeId(i, j, k);
    			if(newPower > 0) { newPower--; }
    			
    			if(k4 >= 0 && k4 != newPower) { updatePower(world, i3, j3, k3, i, j, k); }
    		}

    		// newPower now holds the value last set in the loop, the stored level minus one,
    		// floored at 0. Example: old 3 and new 8 gives 7, so the wire is queued. Old 8 and new
    		// 3 gives 2, so it is not queued. Old 1 and new 0 gives 0, so it is queued.
    		if(power < newPower || newPower == 0) {
    			this.blocksToUpdate.add(new BlockPos(i, j, k));
    			this.blocksToUpdate.add(new BlockPos(i - 1, j, k));
    			this.blocksToUpdate.add(new BlockPos(i + 1, j, k));
    			this.blocksToUpdate.add(new BlockPos(i, j - 1, k));
    			this.blocksToUpdate.add(new BlockPos(i, j + 1, k));
    			this.blocksToUpdate.add(new BlockPos(i, j, k - 1));
    			this.blocksToUpdate.add(new BlockPos(i, j, k + 1));
    		}
    	}
	}
    
	/**
	 * Notifies only when the position holds this wire. Then that wire and its six neighbors are
	 * told this block changed.
	 */
	private void notifyWireNeighbors(World world, int i, int j, int k) {
		if(world.getBlockId(i, j, k) != this.blockId) return;

		world.notifyBlocksOfNeighborChange(i, j, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i - 1, j, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i + 1, j, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i, j, k - 1, this.blockId);
		world.notifyBlocksOfNeighborChange(i, j, k + 1, this.blockId);
		world.notifyBlocksOfNeighborChange(i, j - 1, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i, j + 1, k, this.blockId);
	}
    
	@Override
	public void onBlockAdded(World world, int i, int j, int k) {
		super.onBlockAdded(world, i, j, k);
    	
		// Only the server recomputes levels and sends notifications.
		if(world.isRemote) return;
    	
		this.updateSurroundingWires(world, i, j, k);
		// Blocks directly above and below are notified separately, since notifyWireNeighbors acts
		// only on wire positions.
		world.notifyBlocksOfNeighborChange(i, j + 1, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i, j - 1, k, this.blockId);
		notifyWireNeighbors(world, i - 1, j, k);
		notifyWireNeighbors(world, i + 1, j, k);
		notifyWireNeighbors(world, i, j, k - 1);
		notifyWireNeighbors(world, i, j, k + 1);
		
		// Same rule as updatePower: a normal-cube side reaches the wire one step up, otherwise
		// the one step down.
		if(world.isBlockNormalCube(i - 1, j, k)) {
			notifyWireNeighbors(world, i - 1, j + 1, k);
		} else {
			notifyWireNeighbors(world, i - 1, j - 1, k);
		}
    	
		if(world.isBlockNormalCube(i + 1, j, k)) {
			notifyWireNeighbors(world, i + 1, j + 1, k);
		} else {
			notifyWireNeighbors(world, i + 1, j - 1, k);
		}
    	
		if(world.isBlockNormalCube(i, j, k - 1)) {
			notifyWireNeighbors(world, i, j + 1, k - 1);
		} else {
			notifyWireNeighbors(world, i, j - 1, k - 1);
		}
    	
		if(world.isBlockNormalCube(i, j, k + 1)) {
			notifyWireNeighbors(world, i, j + 1, k + 1);
		} else {
			notifyWireNeighbors(world, i, j - 1, k + 1);
		}
	}
    
	@Override
	public void breakBlock(World world, int i, int j, int k, int l, int i1) {
		super.breakBlock(world, i, j, k, l, i1);
    	
		if(world.isRemote) return;
    	
		// The parent's breakBlock runs first, then the six neighbors are notified. The
		// recomputation then runs at the vacated position, and its propagation loop re-evaluates
		// the adjacent wires.
		world.notifyBlocksOfNeighborChange(i, j + 1, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i, j - 1, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i + 1, j, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i - 1, j, k, this.blockId);
		world.notifyBlocksOfNeighborChange(i, j, k + 1, this.blockId);
		world.notifyBlocksOfNeighborChange(i, j, k - 1, this.blockId);
    	this.updateSurroundingWires(world, i, j, k);
    	
		notifyWireNeighbors(world, i - 1, j, k);
		notifyWireNeighbors(world, i + 1, j, k);
		notifyWireNeighbors(world, i, j, k - 1);
		notifyWireNeighbors(world, i, j, k + 1);
    	
		if(world.isBlockNormalCube(i - 1, j, k)) {
			notifyWireNeighbors(world, i - 1, j + 1, k);
		} else {
			notifyWireNeighbors(world, i - 1, j - 1, k);
		}
    	
		if(world.isBlockNormalCube(i + 1, j, k)) {
			notifyWireNeighbors(world, i + 1, j + 1, k);
		} else {
			notifyWireNeighbors(world, i + 1, j - 1, k);
		}
    	
		if(world.isBlockNormalCube(i, j, k - 1)) {
			notifyWireNeighbors(world, i, j + 1, k - 1);
		} else {
			notifyWireNeighbors(world, i, j - 1, k - 1);
		}
    	
		if(world.isBlockNormalCube(i, j, k + 1)) {
			notifyWireNeighbors(world, i, j + 1, k + 1);
		} else {
			notifyWireNeighbors(world, i, j - 1, k + 1);
		}
	}
    
	/**
	 * Returns the larger of l and the level at this position when it holds this wire. Otherwise it
	 * returns l unchanged, so chained calls build a running maximum.
	 */
	private int getPowerFrom(World world, int i, int j, int k, int l) {
		if(world.getBlockId(i, j, k) != this.blockId) return l;
		
		int power = world.getBiomeId(i, j, k);
		
		if(power > l) return power;
		
		return l;
	}
    
	@Override
	public void onNeighborChange(World world, int i, int j, int k, int rand) {
		if(world.isRemote) return;

		int power = world.getBiomeId(i, j, k);
		
		// A wire that cannot stay is dropped with its current level as the drop argument, then
		// removed.
		if(this.canPlaceAt(world, i, j, k)) {
			this.updateSurroundingWires(world, i, j, k);
		} else {
			this.dropBlockAsItem(world, i, j, k, power, 0);
			world.setBlock(i, j, k, 0);
		}
		
		super.onNeighborChange(world, i, j, k, rand);
	}

	@Override
	public int getItemDropped(int dataword, Random rand, int fortune) {
		return Item.redstone.itemId;
	}
   
	@Override
	public boolean isProvidingPowerOnSide(BlockAccess world, int i, int j, int k, int l) {
		// Both power queries give the same answer; each returns false first while poweringEnabled
		// is off.
		if(!this.poweringEnabled) return false;

		return isProvidingWeakPower(world, i, j, k, l);
	}
   
    @Override
    public boolean isProvidingWeakPower(BlockAccess world, int i, int j, int k, int l) {
    	
    	if(!this.poweringEnabled) return false;
    	
    	// An unpowered wire drives nothing. Side 1 is always driven by a powered wire.
    	if(world.getBiomeId(i, j, k) == 0) return false;
    	
    	if(l == 1) return true;
    	
    	// flag, flag1, flag2 and flag3 mark providers on -x, +x, -z and +z. Each counts one at the
    	// same height, or one below past a side that is no normal cube.
    	boolean flag = isPowerProviderInDirection(world, i - 1, j, k, 1) ||  !world.isBlockNormalCube(i - 1, j, k) && isPowerProviderInDirection(world, i - 1, j - 1, k, -1);
    	boolean flag1 = isPowerProviderInDirection(world, i + 1, j, k, 3) || !world.isBlockNormalCube(i + 1, j, k) && isPowerProviderInDirection(world, i + 1, j - 1, k, -1);
    	boolean flag2 = isPowerProviderInDirection(world, i, j, k - 1, 2) || !world.isBlockNormalCube(i, j, k - 1) && isPowerProviderInDirection(world, i, j - 1, k - 1, -1);
    	boolean flag3 = isPowerProviderInDirection(world, i, j, k + 1, 0) || !world.isBlockNormalCube(i, j, k + 1) && isPowerProviderInDirection(world, i, j - 1, k + 1, -1);
    	
    	// With no normal cube above, a provider one step up past a normal-cube side also counts.
    	if(!world.isBlockNormalCube(i, j + 1, k)) {
    		if(world.isBlockNormalCube(i - 1, j, k) && isPowerProviderInDirection(world, i - 1, j + 1, k, -1)) {
    			flag = true;
    		}
    		
    		if(world.isBlockNormalCube(i + 1, j, k) && isPowerProviderInDirection(world, i + 1, j + 1, k, -1)) {
    			flag1 = true;
    		}
    		
    		if(world.isBlockNormalCube(i, j, k - 1) && isPowerProviderInDirection(world, i, j + 1, k - 1, -1)) {
    			flag2 = true;
    		}
    		
    		if(world.isBlockNormalCube(i, j, k + 1) && isPowerProviderInDirection(world, i, j + 1, k + 1, -1)) {
    			flag3 = true;
    		}
    	}
    	
    	// A wire with no connections drives all four horizontal sides 2 to 5. Otherwise it drives
    	// a side only along a straight run. For example, flag2 alone with no x-axis link drives
    	// side 2, but not side 3, which needs flag3.
    	if(!flag2 && !flag1 && !flag && !flag3 && l >= 2 && l <= 5) return true;
    	if(l == 2 && flag2 && !flag && !flag1) return true;
    	if(l == 3 && flag3 && !flag && !flag1) return true;
    	if(l == 4 && flag && !flag2 && !flag3) return true;
    	if(l == 5 && flag1 && !flag2 && !flag3) return true;
    	
    	return false;
    }

    @Override
    public boolean canProvidePower() {
    	return this.poweringEnabled;
    }
   
    @Override
    public void randomDisplayTick(World world, int i, int j, int k, Random random) {
    	int meta = world.getBiomeId(i, j, k);
    	
    	if(meta > 0) {
    		// The particle is jittered up to 0.1 either way from the block center and sits at the
    		// wire's top surface.
    		double d = i + 0.5 + (random.nextFloat() - 0.5) * 0.2;
    		double d1 = j + 0.0625F;
    		double d2 = k + 0.5 + (random.nextFloat() - 0.5) * 0.2;
    		float f = meta / 15.0F;
    		// Red runs from 0.4 at level 0 to 1.0 at level 15.
    		float f1 = f * 0.6F + 0.4F;
    		
    		if(meta == 0) f1 = 0F;
    			
    		// Both values clamp to 0 at low levels. At 15, green is 0.2 and blue 0.7 * 1 - 0.7 =
    		// 0. Green only turns positive from level 13 up, since (13/15)^2 * 0.7 - 0.5 ≈ 0.026.
    		float f2 = f * f * 0.7F - 0.5F;
    		float f3 = f * f * 0.6F - 0.7F;
    			
    		if(f2 < 0F) f2 = 0F;
    		if(f3 < 0F) f3 = 0F;
    			
    		world.spawnParticle("reddust", d, d1, d2, f1, f2, f3);
       }
    }
    
    public static boolean isConnectedInDirection(BlockAccess world, int i, int j, int k, int l) {
    	int id = world.getBlockId(i, j, k);
    	
    	// Wire counts as connected from every direction, including the vertical -1 used for up and
    	// down lookups.
    	if(id == Block.redstoneWireBlock.blockId) return true;

    	if(id == 0) return false;
    	
    	if(id == Block.repeaterIdleBlock.blockId || id == Block.repeaterActiveBlock.blockId) {
    		int meta = world.getBiomeId(i, j, k);
    		// A repeater links only along its own axis: direction meta & 3 or its opposite from
    		// Direction.opposite.
    		return l == (meta & 3) || l == Direction.opposite[meta & 3];
    	} else if(Block.blocksById[id].canProvidePower() && l != -1) {
    		return true;
    	}
    	
    	return false;
    }

    public static boolean isPowerProviderInDirection(BlockAccess world, int i, int j, int k, int l) {
    	// Repeaters are checked here before the active-repeater branch below.
    	if(isConnectedInDirection(world, i, j, k, l)) return true;
    	
    	if(world.getBlockId(i, j, k) == Block.repeaterActiveBlock.blockId) {
    		int meta = world.getBiomeId(i, j, k);
    		return l == (meta & 3);
    	}

    	return false;
    }
    
    @Override
    public int getItemDropped(World world, int i, int j, int k) {
    	return Item.redstone.itemId;
    }
}
