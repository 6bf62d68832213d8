/*
 * Passes 200 to the PlantBlock constructor and returns Item.tntBlock's id as both the seed item
 * and the crop item.
 */
package unnamed;

public class GrowingCropBlock extends PlantBlock {
    public GrowingCropBlock(int id) {
        super(id, 200);
    }

    @Override
    public int getTextureForSide(int side, int stage) {
        // Stages 0..6 map to offsets 0,0,1,1,2,2,2 (6 is clamped to 5 before halving); stage 7 and
        // above use offset 3.
        if (stage < 7) {
            if (stage == 6) {
                stage = 5;
            }

            return this.drop + (stage >> 1);
        } else {
            return this.drop + 3;
        }
    }

    @Override
    protected int getSeedItem() {
        return Item.tntBlock.itemId;
    }

    @Override
    protected int getCropItem() {
        return Item.tntBlock.itemId;
    }
}
