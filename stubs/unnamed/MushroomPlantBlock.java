// Stand-in for the host game's class MushroomPlantBlock: only the members this project calls.
package unnamed;

public class MushroomPlantBlock extends PlantBlock3 {

    public MushroomPlantBlock(int id, int texture) {
        super(id, texture);
    }
}
