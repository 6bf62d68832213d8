/*
 * A spreading fire block driven by two tables indexed by block id: one for how readily a neighbour
 * lets fire appear beside it, one for how readily the neighbour itself is consumed. The
 * no-argument onBlockAdded fills both tables; until it runs, every entry is 0, so nothing counts
 * as fuel and nothing spreads. The fire's age lives in its metadata (0..15). Each scheduled
 * updateTick ages the fire, reschedules it, puts it out for rain or lack of fuel, and then tries
 * to spread to its neighbours. randomDisplayTick adds sound and smoke.
 */
package unnamed;

import java.util.Random;

public class FireBlock2 extends Block {
    /**
     * Indexed directly by world block ids, so ids must stay below 256. canCatchFire and getMaxOdds
     * read this table.
     */
    private int[] flammability;
    /**
     * Read by spreadFire as the chance that a neighbour gets consumed.
     */
    private int[] encouragement;

    protected FireBlock2(int i, int textureIndex) {
        super(i, textureIndex, BlockBehavior.brickType);
        flammability = new int[256];
        encouragement = new int[256];
        setTileEntityFlag(true);
    }
    
    public void onBlockAdded() {
        setOdds(Block.woodPlanksBlock.blockId, 5, 20);
        setOdds(Block.woodDoubleSlabBlock.blockId, 5, 20);
        setOdds(Block.woodSlabBlock.blockId, 5, 20);
        setOdds(Block.fenceBlock.blockId, 5, 20);
        setOdds(Block.woodStairsBlock.blockId, 5, 20);
        setOdds(Block.birchStairsBlock.blockId, 5, 20);
        setOdds(Block.spruceStairsBlock.blockId, 5, 20);
        setOdds(Block.jungleStairsBlock.blockId, 5, 20);
        setOdds(Block.logBlock.blockId, 5, 5);
        setOdds(Block.leavesBlock.blockId, 30, 60);
        setOdds(Block.bookshelfBlock.blockId, 30, 20);
        setOdds(Block.tntBlock.blockId, 15, 100);
        setOdds(Block.tallGrassBlock.blockId, 60, 100);
        setOdds(Block.clothBlock.blockId, 30, 60);
        setOdds(Block.vineBlock.blockId, 15, 100);
    }
    
    /**
     * Sets both table entries for one id; a later call for the same id overwrites the earlier
     * values.
     */
    private void setOdds(int i, int j, int k) {
        flammability[i] = j;
        encouragement[i] = k;
    }
    
    public AxisAlignedBB getCollisionBoundingBox(World world, int i, int j, int k) {
        return null;
    }
    
    public boolean isOpaqueCubeFlag() {
        return false;
    }
    
    public boolean isSolid() {
        return false;
    }
    
    public int getRenderType() {
        return 3;
    }
    
    public int quantityDropped(Random random1) {
        return 0;
    }
    
    public int getTickRate() {
        return 30;
    }
    
    /**
     * If doFireTick is off, the method returns without rescheduling, so the fire stops ticking
     * until something schedules it again.
     */
    public void updateTick(World world, int i, int j, int k, Random random) {
        if (!world.getGameRules().getBoolean("doFireTick")) {
            return;
        }
        // flag marks a permanent fire, one that sits on netherrack, or on bedrock in the End
        // dimension. Such a fire ignores rain and never burns out for lack of fuel.
        boolean flag = world.getBlockId(i, j - 1, k) == Block.netherrackBlock.blockId;
        if (world.provider instanceof EndDimension && world.getBlockId(i, j - 1, k) == Block.bedrockBlock.blockId) {
            flag = true;
        }
        if (!canPlaceAt(world, i, j, k)) {
            world.setBlock(i, j, k, 0);
        }
        // Rain on this cell or on any of its four horizontal neighbours puts out a non-permanent
        // fire.
        if (!flag && world.isRaining() && (world.isRainingAt(i, j, k) || world.isRainingAt(i - 1, j, k) || world.isRainingAt(i + 1, j, k) || world.isRainingAt(i, j, k - 1) || world.isRainingAt(i, j, k + 1))) {
            world.setBlock(i, j, k, 0);
            return;
        }
        int l = world.getBlockMetadata(i, j, k);
        if (l < 15) {
            // nextInt(3) / 2 yields 0, 0 or 1, so the age rises by one with a 1-in-3 chance. l
            // keeps the old age for the rest of the tick.
            world.setBlockMetadata(i, j, k, l + random.nextInt(3) / 2);
        }
        // Schedules the next tick 30 to 39 ticks ahead.
        world.scheduleBlockUpdate(i, j, k, blockId, getTickRate() + random.nextInt(10));
        if (!flag && !hasAdjacentFlammable(world, i, j, k)) {
            // With no fuel next to it, the fire is removed unless canSeeSky holds for the block
            // below and the age is 3 or less; either way no spreading happens.
            if (!world.canSeeSky(i, j - 1, k) || l > 3) {
                world.setBlock(i, j, k, 0);
            }
            return;
        }
        // A fully aged fire (15) that does not sit on fuel has a 1-in-4 chance each tick to go
        // out.
        if (!flag && !canCatchFire(world, i, j - 1, k) && l == 15 && random.nextInt(4) == 0) {
            world.setBlock(i, j, k, 0);
            return;
        }
        boolean flag1 = world.isRainingAt(i, j, k);
        int i1 = 0;
        if (flag1) {
            // Rain lowers the dice bound that spreadFire rolls against, which makes consumption
            // more likely. For example, a side with value 60 goes from 60/300 = 20% to 60/250 =
            // 24%.
            i1 = -50;
        }
        // Vertical neighbours use a smaller bound (250) than horizontal ones (300), so they are
        // consumed more often.
        spreadFire(world, i + 1, j, k, 300 + i1, random, l);
        spreadFire(world, i - 1, j, k, 300 + i1, random, l);
        spreadFire(world, i, j - 1, k, 250 + i1, random, l);
        spreadFire(world, i, j + 1, k, 250 + i1, random, l);
        spreadFire(world, i, j, k - 1, 300 + i1, random, l);
        spreadFire(world, i, j, k + 1, 300 + i1, random, l);
        // Scans x and z within one block and y from one below to four above, skipping the fire's
        // own cell.
        for (int j1 = i - 1; j1 <= i + 1; j1++) {
            for (int k1 = k - 1; k1 <= k + 1; k1++) {
                for (int l1 = j - 1; l1 <= j + 4; l1++) {
                    if (j1 == i && l1 == j && k1 == k) {
                        continue;
                    }
                    int i2 = 100;
                    if (l1 > j + 1) {
                        // Cells higher than j + 1 get a harder roll: the bound becomes 200 at j +
                        // 2 and 400 at j + 4.
                        i2 += (l1 - (j + 1)) * 100;
                    }
                    int j2 = getEncouragementAround(world, j1, l1, k1);
                    if (j2 <= 0) {
                        continue;
                    }
                    // Worked example: a neighbour value of 60 with fireSpreadFactor 2 gives 60 +
                    // 40 + 14 = 114. Divided by 30 at age 0 that is 3, so at the base bound of 100
                    // the roll passes only on 0..3, a 4% chance.
                    int k2 = (j2 + 40) + world.fireSpreadFactor * 7;
                    k2 /= l + 30;
                    if (flag1) {
                        k2 /= 2;
                    }
                    if (k2 <= 0 || random.nextInt(i2) > k2 || world.isRaining() && world.isRainingAt(j1, l1, k1) || world.isRainingAt(j1 - 1, l1, k1) || world.isRainingAt(j1 + 1, l1, k1) || world.isRainingAt(j1, l1, k1 - 1) || world.isRainingAt(j1, l1, k1 + 1)) {
                        continue;
                    }
                    // The new fire inherits this fire's age, with a 1-in-5 chance of one more,
                    // capped at 15.
                    int l2 = l + random.nextInt(5) / 4;
                    if (l2 > 15) {
                        l2 = 15;
                    }
                    world.setBlockAndMetadata(j1, l1, k1, blockId, l2);
                }
            }
        }
    }
    
    public boolean isFullCube() {
        return false;
    }
    
    /**
     * l is the dice bound and i1 is the spreading fire's age. When the cell is consumed, it
     * becomes fire with probability 5 / (age + 10), which is 50% at age 0 and 20% at age 15,
     * provided it is not raining there; otherwise the cell becomes air.
     */
    private void spreadFire(World world, int i, int j, int k, int l, Random random, int i1) {
        int j1 = encouragement[world.getBlockId(i, j, k)];
        if (random.nextInt(l) < j1) {
            // Whether the cell was TNT is read before the cell is replaced, because afterwards its
            // id is gone.
            boolean flag = world.getBlockId(i, j, k) == Block.tntBlock.blockId;
            if (random.nextInt(i1 + 10) < 5 && !world.isRainingAt(i, j, k)) {
                int k1 = i1 + random.nextInt(5) / 4;
                if (k1 > 15) {
                    k1 = 15;
                }
                world.setBlockAndMetadata(i, j, k, blockId, k1);
            } else {
                world.setBlock(i, j, k, 0);
            }
            if (flag) {
                Block.tntBlock.onBlockBroken(world, i, j, k, 1);
            }
        }
    }
    
    /**
     * Checks the six faces in turn and stops at the first flammable one.
     */
    private boolean hasAdjacentFlammable(World world, int i, int j, int k) {
        if (canCatchFire(world, i + 1, j, k)) {
            return true;
        }
        if (canCatchFire(world, i - 1, j, k)) {
            return true;
        }
        if (canCatchFire(world, i, j - 1, k)) {
            return true;
        }
        if (canCatchFire(world, i, j + 1, k)) {
            return true;
        }
        if (canCatchFire(world, i, j, k - 1)) {
            return true;
        }
        return canCatchFire(world, i, j, k + 1);
    }
    
    private int getEncouragementAround(World world, int i, int j, int k) {
        int l = 0;
        // Returns 0 unless the position is air. Otherwise it returns the highest
        // flammability among its six neighbours.
        if (world.getBlockId(i, j, k) != 0) {
            return 0;
        }
        // Each call keeps the larger of the running maximum and one neighbour's value, starting
        // from 0.
        l = getMaxOdds(world, i + 1, j, k, l);
        l = getMaxOdds(world, i - 1, j, k, l);
        l = getMaxOdds(world, i, j - 1, k, l);
        l = getMaxOdds(world, i, j + 1, k, l);
        l = getMaxOdds(world, i, j, k - 1, l);
        l = getMaxOdds(world, i, j, k + 1, l);
        return l;
    }
    
    public boolean canSilkHarvest() {
        return false;
    }
    
    public boolean canCatchFire(BlockAccess world, int i, int j, int k) {
        return flammability[world.getBlockId(i, j, k)] > 0;
    }
    
    public int getMaxOdds(World world, int i, int j, int k, int l) {
        int i1 = flammability[world.getBlockId(i, j, k)];
        if (i1 > l) {
            return i1;
        } else {
            return l;
        }
    }
    
    /**
     * The fire can stay only if canSeeSky holds for the block below or some face neighbour is
     * flammable. The same test drives onNeighborChange and the placement branch of onBlockAdded.
     */
    public boolean canPlaceAt(World world, int i, int j, int k) {
        return world.canSeeSky(i, j - 1, k) || hasAdjacentFlammable(world, i, j, k);
    }
    
    public void onNeighborChange(World world, int i, int j, int k, int l) {
        if (!world.canSeeSky(i, j - 1, k) && !hasAdjacentFlammable(world, i, j, k)) {
            world.setBlock(i, j, k, 0);
        }
    }
    
    public void onBlockAdded(World world, int i, int j, int k) {
        // The portal attempt happens only in dimensions with id 0 or below and only when obsidian
        // lies underneath. If trySpawnPortal succeeds, this block is neither removed nor
        // scheduled.
        if (world.provider.dimensionId > 0 || world.getBlockId(i, j - 1, k) != Block.obsidianBlock.blockId || !Block.portalBlock.trySpawnPortal(world, i, j, k)) {
            if (!world.canSeeSky(i, j - 1, k) && !hasAdjacentFlammable(world, i, j, k)) {
                world.setBlock(i, j, k, 0);
            } else {
                // Starts the first tick; after that, updateTick keeps rescheduling itself.
                world.scheduleBlockUpdate(i, j, k, blockId, getTickRate() + world.random.nextInt(10));
            }
        }
    }

    public void randomDisplayTick(World world, int i, int j, int k, Random random) {
        // Plays the crackle sound on about 1 in 24 display ticks.
        if (random.nextInt(24) == 0) {
            world.playSound(i + 0.5F, j + 0.5F, k + 0.5F, "fire.fire", 1.0F + random.nextFloat(), random.nextFloat() * 0.7F + 0.3F, false);
        }
        // These checks use the tables of Block.fireBlock, not this instance's. When the block
        // below qualifies, three smoke puffs rise in the upper half of the cell and the side
        // checks are skipped.
        if (world.canSeeSky(i, j - 1, k) || Block.fireBlock.canCatchFire(world, i, j - 1, k)) {
            for (int l = 0; l < 3; l++) {
                world.spawnParticle("largesmoke", i + random.nextFloat(), j + random.nextFloat() * 0.5F + 0.5F, k + random.nextFloat(), 0.0D, 0.0D, 0.0D);
            }

            return;
        }
        // Each flammable side gets two puffs placed within 0.1 of that face.
        if (Block.fireBlock.canCatchFire(world, i - 1, j, k)) {
            for (int i1 = 0; i1 < 2; i1++) {
                world.spawnParticle("largesmoke", i + random.nextFloat() * 0.1F, j + random.nextFloat(), k + random.nextFloat(), 0.0D, 0.0D, 0.0D);
            }
        }
        if (Block.fireBlock.canCatchFire(world, i + 1, j, k)) {
            for (int j1 = 0; j1 < 2; j1++) {
                world.spawnParticle("largesmoke", (i + 1) - random.nextFloat() * 0.1F, j + random.nextFloat(), k + random.nextFloat(), 0.0D, 0.0D, 0.0D);
            }
        }
        if (Block.fireBlock.canCatchFire(world, i, j, k - 1)) {
            for (int k1 = 0; k1 < 2; k1++) {
                world.spawnParticle("largesmoke", i + random.nextFloat(), j + random.nextFloat(), k + random.nextFloat() * 0.1F, 0.0D, 0.0D, 0.0D);
            }
        }
        if (Block.fireBlock.canCatchFire(world, i, j, k + 1)) {
            for (int l1 = 0; l1 < 2; l1++) {
                world.spawnParticle("largesmoke", i + random.nextFloat(), j + random.nextFloat(), (k + 1) - random.nextFloat() * 0.1F, 0.0D, 0.0D, 0.0D);
            }
        }
        if (Block.fireBlock.canCatchFire(world, i, j + 1, k)) {
            for (int i2 = 0; i2 < 2; i2++) {
                world.spawnParticle("largesmoke", i + random.nextFloat(), (j + 1) - random.nextFloat() * 0.1F, k + random.nextFloat(), 0.0D, 0.0D, 0.0D);
            }
        }
    }
}
