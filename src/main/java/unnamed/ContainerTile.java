package unnamed;

public class ContainerTile extends DynamicTexture implements TextureAnimation {

    private DataSource inventory;
    private int level = 0;

    /**
     * Initialize a new ContainerTile.
     * 
     * @param index
     *            Texture index.
     * @param textureType
     *            Texture type.
     */
    public ContainerTile(int index, int textureType) {
        super(index);
        this.textureType = textureType;
        // The constructor replaces the field default level of 0 with 16.
        level = 16;
        pixels = null;
    }

    /**
     * Set the tile's level.
     * 
     * @param level
     *            New level.
     */
    public void setSize(int level) {
        // Stored as given, with no range check.
        this.level = level;
    }

    /**
     * Set this ContainerTile's data source.
     * 
     * @param source
     *            The new source to take data from.
     */
    public void setSource(DataSource source) {
        inventory = source;
    }

    /**
     * Ticking does nothing, so level and inventory are only stored here.
     */
    @Override
    public void update() {
    }
}
