/*
 * Raises an obsidian column of random height and radius on a flat patch of the configured ground
 * block. It then spawns an EnderCrystal and sets bedrock in the column's top cell. Nothing is
 * written unless the start cell is air resting on ground and every cell in the footprint rests on
 * ground.
 */
package unnamed;

import java.util.Random;

/**
 * PillarFeature - 圆柱生成器
 * 
 * 生成逻辑：
 * - 检查地面是否平坦
 * - 生成墩柱和末影晶体
 */
public class PillarFeature extends WorldFeature {
    private int groundBlockId;

    /**
     * @param groundBlockId 地面方块ID
     */
    public PillarFeature(int groundBlockId) {
        this.groundBlockId = groundBlockId;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // 检查起始位置：空气+正下方为地面
        if (world.isAirBlock(x, y, z) && world.getBlockId(x, y - 1, z) == this.groundBlockId) {
            // 随机高度：6-37个方块
            int pillarHeight = random.nextInt(32) + 6;
            // 随机半径：1-4
            int pillarRadius = random.nextInt(4) + 1;
            int dx, dz;

            // 验证地面是否平坦
            for (dx = x - pillarRadius; dx <= x + pillarRadius; ++dx) {
                for (dz = z - pillarRadius; dz <= z + pillarRadius; ++dz) {
                    int distX = dx - x;
                    int distZ = dz - z;

                    // The footprint test uses r² + 1, so radius 2 covers squared distances up to
                    // 5, such as (2,1) but not (2,2). Any covered cell without groundBlockId under
                    // it aborts with no changes.
                    if (distX * distX + distZ * distZ <= pillarRadius * pillarRadius + 1 && world.getBlockId(dx, y - 1, dz) != this.groundBlockId) {
                        return false;
                    }
                }
            }

            // 生成墩柱（圆柱形）
            for (dx = y; dx < y + pillarHeight && dx < 128; ++dx) {
                for (dz = x - pillarRadius; dz <= x + pillarRadius; ++dz) {
                    for (int dy = z - pillarRadius; dy <= z + pillarRadius; ++dy) {
                        int distX = dz - x;
                        int distZ = dy - z;

                        if (distX * distX + distZ * distZ <= pillarRadius * pillarRadius + 1) {
                            world.setBlock(dz, dx, dy, Block.obsidianBlock.blockId);
                        }
                    }
                }
            }

            // 生成末影晶体 (Ender Crystal)
            Entity enderCrystal = new EnderCrystal(world);
            // The crystal sits at the centre of the cell at y + pillarHeight, with a random yaw.
            // Bedrock then fills that same cell, which is one above the last obsidian layer unless
            // the 128 cap cut the column short.
            enderCrystal.setLocationAndAngles(x + 0.5F, y + pillarHeight, z + 0.5F, random.nextFloat() * 360.0F, 0.0F);
            world.spawnEntityInWorld(enderCrystal);

            // 在墩柱顶部放置基岩
            world.setBlock(x, y + pillarHeight, z, Block.bedrockBlock.blockId);
            return true;
        } else {
            return false;
        }
    }
}
