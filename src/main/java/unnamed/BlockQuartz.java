/*
 * Block with three metadata variants (0, 1, 2); each variant drops itself as item damage and
 * appears separately in the creative tab.
 */
package unnamed;

import java.util.List;

public class BlockQuartz extends Block {

	public static final String[] variantNames = new String[] {"default", "chiseled", "smooth"};

	public BlockQuartz(int blockId) {
		super(blockId, 192, BlockBehavior.dirtType);
		setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public int getTextureForSide(int side, int meta) {
		// The top face is always 176, and the bottom is 176 for meta 1 or 2 and 208 otherwise. The
		// other faces use 229 for meta 1, 230 for meta 2 and 192 for any other meta.
		return side != 1 && (side != 0 || meta != 1 && meta != 2) ? (side == 0 ? 208 : (meta == 1 ? 229 : (meta == 2 ? 230 : 192))) : 176;
	}

	@Override
	public int getTextureForSide(int side) {
		return side == 1 ? this.drop - 16 : (side == 0 ? this.drop + 16 : this.drop);
	}

	@Override
	public int damageDropped(int meta) {
		return meta;
	}

	@Override
	public void getSubBlocks(int itemId, CreativeTabs creativeTab, List list) {
		list.add(new ItemStack(itemId, 1, 0));
		list.add(new ItemStack(itemId, 1, 1));
		list.add(new ItemStack(itemId, 1, 2));
	}
}
