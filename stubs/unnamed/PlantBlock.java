// Stand-in for the host game's class PlantBlock: only the members this project calls.
package unnamed;

/**
 * Crop plant: its metadata is the growth stage.
 */
public class PlantBlock extends PlantBlock3 {

    public PlantBlock(int id, int texture) {
        super(id, texture);
    }

    // Item ids of the seed and the harvest; the crop subclasses give them
    protected int getSeedItem() {
        return 0;
    }

    protected int getCropItem() {
        return 0;
    }
}
