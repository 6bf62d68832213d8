/*
 * Models a cauldron whose block metadata, read back through getBiomeId, serves as a fill level
 * from 0 to 3. Right-clicks on the server change that level. A water bucket refills it to 3, while
 * a glass bottle or cloth armor each take one level. In onBlockUnloaded, a 1-in-20 roll adds one
 * level. Collision is built from five boxes so entities can stand inside the bowl, and both drop
 * methods return the cauldron item.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CauldronBlock extends Block {

	public CauldronBlock(int id) {
		super(id, BlockBehavior.sandType);
		drop = 154;
	}

	@Override
	public int getTextureForSide(int side, int meta) {
		if (side == 1) {
			return 138;
		} else if (side == 0) {
			return 155;
		}
		return 154;
	}

	@Override
	public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
		// Collision is a floor slab 0.3125 high plus four walls 0.125 thick on the x=0, z=0, x=1
		// and z=1 faces. Each setBlockBounds must come before its super call because super reads
		// the block's current bounds.
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.3125F, 1.0F);
		super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
		float thickness = 0.125F;

		setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
		super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
		setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
		setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
		// Restores the full cube so later queries that read the shared bounds do not see the last
		// wall box.
		setDefaultBounds();
	}

	@Override
	public void setDefaultBounds() {
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public boolean isOpaqueCubeFlag() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 24;
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float clickX, float clickY, float clickZ) {
		// The client stops here, so level changes and item swaps happen only on the server.
		if (world.isRemote) {
			return true;
		}
		ItemStack itemStack = player.inventory.getCurrentItem();
		if (itemStack == null) {
			return true;
		}
		int meta = world.getBiomeId(x, y, z);
		if (itemStack.itemId == Item.waterBucket.itemId) {
			// Only a level below 3 is refilled, so a full cauldron leaves the bucket in hand.
			// Instabuild players keep their water bucket.
			if (meta < 3) {
				if (!player.capabilities.instabuild) {
					player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Item.emptyBucket));
				}
				world.setBlockMetadata(x, y, z, 3);
			}
			return true;
		} else if (itemStack.itemId == Item.glassBottle.itemId) {
			if (meta > 0) {
				ItemStack bottle = new ItemStack(Item.potion, 1, 0);
				// If the inventory is full, the potion is spawned above the block's center at y +
				// 1.5. Otherwise an EntityPlayerMP is sent its container so the new item shows up.
				if (!player.inventory.addItemStackToInventory(bottle)) {
					world.spawnEntityInWorld(new DroppedItemEntity(world, x + 0.5, y + 1.5, z + 0.5, bottle));
				} else if (player instanceof EntityPlayerMP) {
					((EntityPlayerMP) player).sendContainerToPlayer(player.inventoryContainer);
				}
				// One bottle is used up. A stack that reaches zero clears the slot instead of
				// keeping a zero-size stack.
				--itemStack.stackSize;
				if (itemStack.stackSize <= 0) {
					player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
				}
				world.setBlockMetadata(x, y, z, meta - 1);
			}
		} else if (meta > 0 && itemStack.getItem() instanceof ItemArmor && ((ItemArmor) itemStack.getItem()).getArmorMaterial() == ArmorMaterial.CLOTH) {
			((ItemArmor) itemStack.getItem()).removeColor(itemStack);
			world.setBlockMetadata(x, y, z, meta - 1);
			return true;
		}
		return true;
	}

	// One in twenty chance to raise the fill level, up to 3
	@Override
	public void onBlockUnloaded(World world, int x, int y, int z) {
		if (world.random.nextInt(20) != 1) {
			return;
		}
		int meta = world.getBiomeId(x, y, z);
		if (meta < 3) {
			world.setBlockMetadata(x, y, z, meta + 1);
		}
	}

	@Override
	public int getItemDropped(int meta, Random rand, int fortune) {
		return Item.cauldron.itemId;
	}

	@Override
	public int getItemDropped(World world, int x, int y, int z) {
		return Item.cauldron.itemId;
	}
}
