/*
 * Blocks that own a tile entity. Placing one asks the subclass factory for a tile entity and
 * stores it at the block's position. Breaking one removes that tile entity after the parent's
 * break logic has run. A player-destroy event is passed on to any tile entity present.
 */
package unnamed;

public abstract class BlockContainer extends Block {

    protected BlockContainer(int id, BlockBehavior behavior) {
        super(id, behavior);
        // Both constructors set the container flag.
        this.isContainer = true;
    }

    protected BlockContainer(int id, int textureIndex, BlockBehavior behavior) {
        super(id, textureIndex, behavior);
        this.isContainer = true;
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        world.setTileEntity(x, y, z, this.createTileEntity(world));
    }

    @Override
    public void breakBlock(World world, int x, int y, int z, int blockId, int metadata) {
        super.breakBlock(world, x, y, z, blockId, metadata);
        world.removeTileEntity(x, y, z);
    }

    /**
     * onBlockAdded calls this each time the block is placed and stores whatever it returns at that
     * position.
     */
    public abstract TileEntity createTileEntity(World world);

    @Override
    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int eventId, int eventParam) {
        super.onBlockDestroyedByPlayer(world, x, y, z, eventId, eventParam);
        TileEntity tileEntity = world.getTileEntity(x, y, z);
        if (tileEntity != null) {
            tileEntity.receiveClientEvent(eventId, eventParam);
        }

    }
}
