/*
 * Defines a block with 16 metadata variants. Each is listed in the creative tab and drops with its
 * own metadata, and the texture index comes from the inverted low 4 bits.
 */
package unnamed;

import java.util.List;

public class ColoredBlock extends Block {

	public ColoredBlock() {
		super(35, 64, BlockBehavior.bedType);
		setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public int getTextureForSide(int side, int meta) {
		if (meta == 0) {
			return drop;
		}
		int colorIndex = ~(meta & 0xF);
		// For example, meta 1: ~1 & 0x8 gives 1 and ~1 & 0x7 gives 6, so the index is 1 + 96 = 97
		// and the texture is 210.
		int dyeIndex = ((colorIndex & 0x8) >> 3) + (colorIndex & 0x7) * 16;
		return 113 + dyeIndex;
	}

	@Override
	public int damageDropped(int meta) {
		return meta;
	}

	public static int getColorIndex(int meta) {
		return ~meta & 0xF;
	}

	public static int getDyeIndex(int meta) {
		return ~meta & 0xF;
	}

	@Override
	public void getSubBlocks(int id, CreativeTabs creativeTab, List list) {
		for (int j = 0; j < 16; ++j) {
			list.add(new ItemStack(id, 1, j));
		}
	}
}
