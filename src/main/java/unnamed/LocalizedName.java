/*
 * Each instance holds a name and key pair. The static entries list is filled once, when the class
 * loads, with 28 Block constants in the order of the adds below. The list holds Block objects, not
 * LocalizedName instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LocalizedName {
    /**
     * This list is public and mutable, so any code can add, remove or reorder entries after
     * loading.
     */
    public static List entries = new ArrayList();
    public String name;
    public String key;

    static {
        entries.add(Block.stoneBlock);
        entries.add(Block.cobblestoneBlock);
        entries.add(Block.brickBlock);
        entries.add(Block.dirtBlock);
        entries.add(Block.woodPlanksBlock);
        entries.add(Block.logBlock);
        entries.add(Block.leavesBlock);
        entries.add(Block.torchBlock);
        entries.add(Block.stoneSlabBlock);
        entries.add(Block.glassBlockInstance);
        entries.add(Block.mossStoneBlock);
        entries.add(Block.saplingBlock);
        entries.add(Block.flowerBlock);
        entries.add(Block.roseBlock);
        entries.add(Block.brownMushroomBlock);
        entries.add(Block.redMushroomBlock);
        entries.add(Block.sandBlock);
        entries.add(Block.gravelBlock);
        entries.add(Block.spongeBlock);
        entries.add(Block.clothBlock);
        entries.add(Block.oreCoalBlock);
        entries.add(Block.oreIronBlock);
        entries.add(Block.oreGoldBlock);
        entries.add(Block.blockIronBlock);
        entries.add(Block.blockGoldBlock);
        entries.add(Block.bookshelfBlock);
        entries.add(Block.tntBlock);
        entries.add(Block.obsidianBlock);
    }

    /**
     * Stores both strings exactly as given, with no checks on either.
     */
    public LocalizedName(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
