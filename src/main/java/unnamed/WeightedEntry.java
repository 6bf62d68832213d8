/*
 * A weighted entry built either from a tag holding Weight, Properties and Type, or directly with
 * weight 1; toNbt writes those same three keys back.
 */
package unnamed;

class WeightedEntry extends WeightedRandomItem
{
    public final NbtCompound properties;
    public final String type;
    /**
     * The owner is not written by toNbt, so it must be supplied again when an entry is rebuilt
     * from a tag.
     */
    final SpawnerTileEntity owner;

    public WeightedEntry(SpawnerTileEntity owner, NbtCompound tag)
    {
        super(tag.getInt("Weight"));
        this.owner = owner;
        this.properties = tag.getCompound("Properties");
        this.type = tag.getString("Type");
    }

    public WeightedEntry(SpawnerTileEntity owner, NbtCompound properties, String type)
    {
        super(1);
        this.owner = owner;
        this.properties = properties;
        this.type = type;
    }

    public NbtCompound toNbt()
    {
        NbtCompound tag = new NbtCompound();
        tag.putCompound("Properties", this.properties);
        tag.putString("Type", this.type);
        tag.putInt("Weight", this.weight);
        return tag;
    }
}
