/*
 * Creative inventory tab for building blocks that uses the brick block's id as its icon.
 */
package unnamed;

final class CreativeTabBuildingBlocks extends CreativeTabs {

    CreativeTabBuildingBlocks(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Block.brickBlock.blockId;
    }
}
