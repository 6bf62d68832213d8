// Stand-in for the host game's class MobSpawnerBlock: only the members this project calls.
package unnamed;

public class MobSpawnerBlock extends BlockContainer {

    public MobSpawnerBlock(int id, int texture) {
        super(id, texture, BlockBehavior.dirtType);
    }

    @Override
    public TileEntity createTileEntity(World world) {
        return new SpawnerTileEntity();
    }
}
