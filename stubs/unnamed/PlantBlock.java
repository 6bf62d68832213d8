// Stand-in for the host game's class PlantBlock: only the members this project calls.
package unnamed;

/**
 * Crop plant: its metadata is the growth stage.
 */
public class PlantBlock extends PlantBlock3 {

    public PlantBlock(int id, int texture) {
        super(id, texture);
    }

    protected int getSeedItem() {
        return Item.wheatSeeds.itemId;
    }

    protected int getCropItem() {
        return Item.wheat.itemId;
    }
}
