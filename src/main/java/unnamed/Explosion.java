/*
 * Simulates an explosion in two phases. doExplosionA casts rays from the centre to collect
 * breakable blocks into affectedBlocks, then damages and pushes entities within reach and records
 * each player's push vector. doExplosionB plays the sound and effects, removes the collected
 * blocks with possible drops and can light fires. B works only from affectedBlocks, so A must run
 * first; A doubles power for its entity pass and restores it at the end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Explosion
{
    
      /**
       * size 16 sets a 16x16x16 grid whose outer shell supplies the ray directions.
       */
      public Explosion(World worldIn, Entity exploder, double x, double y, double z, float strength)
        {
            affectedBlocks = new ArrayList();
            playerKnockback = new HashMap();
            flaming = false;
            spawnParticles = true;
            size = 16;
            random = new Random();
          
            world = worldIn;
            entity = exploder;
            power = strength;
            posX = x;
            posY = y;
            posZ = z;
        }

        /**
         * Collects the affected blocks and damages and pushes nearby entities.
         */
        public void doExplosionA(){
            // Kept so power can be put back after being doubled for the entity pass.
            float f = power;
            // A set drops duplicates where several rays pass through the same block.
            HashSet hashset = new HashSet();
            for(int j = 0; j < size; j++){
                for(int j1 = 0; j1 < size; j1++){
                    for(int l1 = 0; l1 < size; l1++)
                    {
                        // Only cells on the grid's surface cast rays: 16^3 - 14^3 = 1352
                        // directions.
                        if(j == 0 || j == size - 1 || j1 == 0 || j1 == size - 1 || l1 == 0 || l1 == size - 1)
                        {
                            // Maps index 0..15 to -1..1; dividing by the length below makes a unit
                            // vector, e.g. corner (0,0,0) becomes (-1,-1,-1)/sqrt(3).
                            double d = (float)j / ((float)size - 1.0F) * 2.0F - 1.0F;
                            double d1 = (float)j1 / ((float)size - 1.0F) * 2.0F - 1.0F;
                            double d2 = (float)l1 / ((float)size - 1.0F) * 2.0F - 1.0F;
                            double d3 = Math.sqrt(d * d + d1 * d1 + d2 * d2);
                            d /= d3;
                            d1 /= d3;
                            d2 /= d3;
                            // Each ray starts with 70% to 130% of power, which makes the blast
                            // edge uneven.
                            float f1 = power * (0.7F + world.random.nextFloat() * 0.6F);
                            double d4 = posX;
                            double d6 = posY;
                            double d8 = posZ;
                            float f2 = 0.3F;
                            // Steps are 0.3 blocks and each costs 0.225 strength even in air, so a
                            // ray of strength 4 covers at most 18 steps.
                            for(; f1 > 0.0F; f1 -= f2 * 0.75F){
                                int k1 = MathHelper.floorDouble(d4);
                                int i2 = MathHelper.floorDouble(d6);
                                int j2 = MathHelper.floorDouble(d8);
                                int k2 = world.getBlockId(k1, i2, j2);
                                if(k2 > 0){
                                    Block block = Block.blocksById[k2];
                                    // With no exploding entity the block's own resistance is used;
                                    // otherwise the entity supplies the value.
                                    float f3 = entity == null ? block.getExplosionResistanceFor(entity) : entity.getBlockExplosionResistance(this, block, k1, i2, j2);
                                    // A block of resistance 10 drains (10+0.3)*0.3 = 3.09 on top
                                    // of the step cost.
                                    f1 -= (f3 + 0.3F) * f2;
                                }
                                // The block is marked only if the ray still has strength after
                                // paying for it.
                                if(f1 > 0.0F)
                                {
                                    hashset.add(new BlockPos3(k1, i2, j2));
                                }
                                d4 += d * (double)f2;
                                d6 += d1 * (double)f2;
                                d8 += d2 * (double)f2;
                            }
                        }
                    }
                }
            }
            affectedBlocks.addAll(hashset);
            // Doubled power sets the entity reach; the search box extends power*2+1 blocks each
            // way from the centre.
            power *= 2.0F;
            int k = MathHelper.floorDouble(posX - (double)power - 1.0D);
            int l = MathHelper.floorDouble(posX + (double)power + 1.0D);
            int i1 = MathHelper.floorDouble(posY - (double)power - 1.0D);
            int i2 = MathHelper.floorDouble(posY + (double)power + 1.0D);
            int j2 = MathHelper.floorDouble(posZ - (double)power - 1.0D);
            int k2 = MathHelper.floorDouble(posZ + (double)power + 1.0D);
            List list = world.getEntitiesWithinAABBExcludingEntity(entity,  AxisAlignedBB.getPool().obtain(k, i1, j2, l, i2, k2));
            Vec3 vec3d = world.getWorldVec3Pool().getVecFromPool(posX, posY, posZ);
            for(int l2 = 0; l2 < list.size(); l2++)
            {
                Entity entity1 = (Entity)list.get(l2);
                // d5 is distance over the doubled power, 0 at the centre and 1 at the edge of
                // reach; entities farther out in the box are skipped.
                double d5 = entity1.getDistance(posX, posY, posZ) / (double)power;
                if(d5 <= 1.0D)
                {
                    double d7 = entity1.posX - posX;
                    // The push direction points at the entity's eye height, not its feet.
                    double d9 = (entity1.posY + (double)entity1.getEyeHeight()) - posY;
                    double d10 = entity1.posZ - posZ;
                    double d11 = MathHelper.sqrtDouble(d7 * d7 + d9 * d9 + d10 * d10);
                    // An entity whose eye sits exactly at the centre has no direction and takes
                    // neither damage nor push.
                    if(d11 != 0.0D)
                    {
                        d7 /= d11;
                        d9 /= d11;
                        d10 /= d11;
                        double d12 = world.getBlockDensity(vec3d, entity1.boundingBox);
                        // d13 combines closeness (1 - d5) with the value getBlockDensity returns
                        // for the line from the centre to the entity's box.
                        double d13 = (1.0D - d5) * d12;
                        // Uses the doubled power: original power 4 (now 8) and d13 = 0.5 give
                        // (0.25+0.5)/2*8*8+1 = 25.
                        entity1.attackEntityFrom(DamageSource.explosion, (int)(((d13 * d13 + d13) / 2D) * 8D * (double)power + 1.0D));
                        // The push uses d13 passed through
                        // ProtectionEnchantment.reduceExplosionDamage, while the player map below
                        // stores vectors scaled by the unreduced d13.
                        double d14 = ProtectionEnchantment.reduceExplosionDamage(entity1, d13);
                        entity1.motionX += d7 * d14;
                        entity1.motionY += d9 * d14;
                        entity1.motionZ += d10 * d14;
                        if(entity1 instanceof EntityPlayer)
                        {
                            playerKnockback.put((EntityPlayer)entity1, world.getWorldVec3Pool().getVecFromPool(d7 * d13, d9 * d13, d10 * d13));
                        }
                    }
                }
            }

            // Puts power back so doExplosionB and callers see the original value.
            power = f;
        }

        /**
         * particles controls only the debris particles per block; spawnParticles gates the whole
         * loop below, block removal included.
         */
        public void doExplosionB(boolean particles)
        {
            // Pitch is 0.7 times a random factor between 0.8 and 1.2, about 0.56 to 0.84.
            world.playSound(posX, posY, posZ, "random.explode", 4.0F, (1.0F + (world.random.nextFloat() - world.random.nextFloat()) * 0.2F) * 0.7F);
            // Blasts under power 2, or with effects off, use the smaller effect.
            if(power < 2.0F || !spawnParticles){
                world.spawnParticle("largeexplode", posX, posY, posZ, 1.0D, 0.0D, 0.0D);
            } else {
                world.spawnParticle("hugeexplosion", posX, posY, posZ, 1.0D, 0.0D, 0.0D);
            }
            if(spawnParticles){
                for(Iterator iterator = affectedBlocks.iterator(); iterator.hasNext();)
                {
                    BlockPos3 chunkposition = (BlockPos3)iterator.next();
                    int i = chunkposition.x;
                    int j = chunkposition.y;
                    int k = chunkposition.z;
                    int l = world.getBlockId(i, j, k);
                    if(particles)
                    {
                        // A random point inside the block is pushed away from the centre at
                        // 0.5/(dist/power+0.1), so a point at the centre gets 5 and one at
                        // distance power about 0.45, then scaled by a random 0.3..1.3.
                        double d = (float)i + world.random.nextFloat();
                        double d1 = (float)j + world.random.nextFloat();
                        double d2 = (float)k + world.random.nextFloat();
                        double d3 = d - posX;
                        double d4 = d1 - posY;
                        double d5 = d2 - posZ;
                        double d6 = MathHelper.sqrtDouble(d3 * d3 + d4 * d4 + d5 * d5);
                        d3 /= d6;
                        d4 /= d6;
                        d5 /= d6;
                        double d7 = 0.5D / (d6 / (double)power + 0.10000000000000001D);
                        d7 *= world.random.nextFloat() * world.random.nextFloat() + 0.3F;
                        d3 *= d7;
                        d4 *= d7;
                        d5 *= d7;
                        // The explode particle starts halfway between the point and the centre.
                        world.spawnParticle("explode", (d + (posX * 1.0D)) / 2D, (d1 + (posY * 1.0D)) / 2D, (d2 + (posZ * 1.0D)) / 2D, d3, d4, d5);
                        world.spawnParticle("smoke", d, d1, d2, d3, d4, d5);
                    }
                    // Air (id 0) is skipped; other blocks may drop items with a 0.3 chance, are
                    // set to air and are then told they were destroyed.
                    if(l > 0)
                    {
                        Block block = Block.blocksById[l];
                        if(block.canDropFromExplosion(this))
                        {
                            block.dropBlockAsItemWithChance(world, i, j, k, world.getBlockMetadata(i, j, k), 0.3F, 0);
                        }
                        // Neighbours are notified only when the set call reports a change.
                        if(world.setBlockAndMetadata(i, j, k, 0, 0, world.isRemote))
                        {
                            world.notifyBlocksOfNeighborChange(i, j, k, 0);
                        }
                        block.onDestroyedByExplosion(world, i, j, k);
                    }
                }
            }

            if(flaming){
                for(Iterator iterator = affectedBlocks.iterator(); iterator.hasNext();){
                    BlockPos3 chunkposition = (BlockPos3)iterator.next();
                    int j1 = chunkposition.x;
                    int k1 = chunkposition.y;
                    int l1 = chunkposition.z;
                    int i2 = world.getBlockId(j1, k1, l1);
                    // Fire is placed only on air above an opaque block, about one time in three,
                    // using this explosion's own Random.
                    int j2 = world.getBlockId(j1, k1 - 1, l1);
                    if(i2 == 0 && Block.opaqueCubeLookup[j2] && random.nextInt(3) == 0){
                        world.setBlock(j1, k1, l1, Block.fireBlock.blockId);
                    }
                }
            }
        }

        /**
         * Returns the player-to-push-vector map filled by doExplosionA, not block positions.
         */
        public Map getDestroyedBlockVectors()
        {
            return playerKnockback;
        }

        public boolean flaming;
        public boolean spawnParticles;
        private int size;
        private Random random;
        private World world;
        public double posX;
        public double posY;
        public double posZ;
        public Entity entity;
        public float power;
        /**
         * Public, so callers can read or change the collected blocks before doExplosionB uses
         * them.
         */
        public List affectedBlocks;
        private Map playerKnockback;
 
}
