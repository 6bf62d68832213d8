/*
 * Grows a large branching tree from a base position. generate reseeds the private generator,
 * canGenerate checks the ground and may shorten height, and generateBranches fills the branches
 * array with leaf-cluster positions. generateLeaves, generateTrunk and generateBranchConnections
 * then read that array in that order. Leaves go down first because placeCircle writes only into
 * air or leaves while drawLine overwrites anything, so the logs placed later replace leaves in
 * their path.
 */
package unnamed;

import java.util.Random;

public class BigTreeGenerator2 extends WorldFeature {
   /**
    * For a major axis a, entries a and a+3 name the other two axes: 0 gives 2 and 1, 1 gives 0 and
    * 2, and 2 gives 0 and 1.
    */
   static final byte[] AXIS_ORDER = new byte[]{(byte)2, (byte)0, (byte)0, (byte)1, (byte)2, (byte)1};
   Random random = new Random();
   World world;
   int[] origin = new int[]{0, 0, 0};
   int height = 0;
   int trunkHeight;
   double trunkRatio = 0.618;
   double baseScale = 1.0;
   double branchSlope = 0.381;
   double canopyRadius = 1.0;
   double radiusMultiplier = 1.0;
   int trunkWidth = 1;
   int heightVariance = 12;
   int canopyHeight = 4;
   /**
    * Each row holds cluster x, cluster base y, cluster z, and the y at which its limb leaves the
    * trunk.
    */
   int[][] branches;

   public BigTreeGenerator2(boolean doBlockNotify) {
      super(doBlockNotify);
   }

   void generateBranches() {
      this.trunkHeight = (int)((double)this.height * this.trunkRatio);
      if (this.trunkHeight >= this.height) {
         this.trunkHeight = this.height - 1;
      }

      // Example: height 13 and multiplier 1.0 give (int)(1.382 + 1.0) = 2 cluster attempts per
      // layer.
      int clustersPerLayer = (int)(1.382D + Math.pow(this.radiusMultiplier * (double)this.height / 13.0D, 2.0D));
      if (clustersPerLayer < 1) {
         clustersPerLayer = 1;
      }

      // This has room for entry 0 plus clustersPerLayer entries on each of height - canopyHeight +
      // 1 layers, which fits because canopyHeight is at least 2.
      int[][] candidates = new int[this.height * clustersPerLayer][4];
      int layerY = this.origin[1] + this.height - this.canopyHeight;
      int count = 1;
      int trunkTop = this.origin[1] + this.trunkHeight;
      int relativeY = layerY - this.origin[1];
      // Entry 0 is the top cluster straight above the trunk, and it is added without a clearance
      // check.
      candidates[0][0] = this.origin[0];
      candidates[0][1] = layerY;
      candidates[0][2] = this.origin[2];
      candidates[0][3] = trunkTop;
      --layerY;

      while(relativeY >= 0) {
         int attempt = 0;
         float layerRadius = this.leafRadius(relativeY);
         // Layers in the lower 30% of the tree get a negative radius, so they get no clusters.
         if (layerRadius >= 0.0F) {
            double centerOffset = 0.5D;

            for(; attempt < clustersPerLayer; ++attempt) {
               double length = this.canopyRadius * ((double)layerRadius * ((double)this.random.nextFloat() + 0.328D));
               double angle = (double)(this.random.nextFloat() * 2.0F) * 3.14159D;
               int clusterX = MathHelper.floorDouble(length * Math.sin(angle) + (double)this.origin[0] + centerOffset);
               int clusterZ = MathHelper.floorDouble(length * Math.cos(angle) + (double)this.origin[2] + centerOffset);
               int[] clusterBase = new int[]{clusterX, layerY, clusterZ};
               int[] clusterTop = new int[]{clusterX, layerY + this.canopyHeight, clusterZ};
               // A cluster is kept only if its own column of canopyHeight blocks and the limb from
               // the trunk both meet nothing but air or leaves.
               if (this.checkLineClear(clusterBase, clusterTop) == -1) {
                  int[] branchBase = new int[]{this.origin[0], this.origin[1], this.origin[2]};
                  double horizontalDist = Math.sqrt(Math.pow((double)Math.abs(this.origin[0] - clusterBase[0]), 2.0D) + Math.pow((double)Math.abs(this.origin[2] - clusterBase[2]), 2.0D));
                  double drop = horizontalDist * this.branchSlope;
                  // The limb base lies horizontal distance times branchSlope below the cluster,
                  // capped at trunkTop. Example: a cluster 5 blocks out at y 80 with trunkTop 75
                  // gives 78.095, so the base is 75; at y 76 it gives 74.095, truncated to 74.
                  if ((double)clusterBase[1] - drop > (double)trunkTop) {
                     branchBase[1] = trunkTop;
                  } else {
                     branchBase[1] = (int)((double)clusterBase[1] - drop);
                  }

                  if (this.checkLineClear(branchBase, clusterBase) == -1) {
                     candidates[count][0] = clusterX;
                     candidates[count][1] = layerY;
                     candidates[count][2] = clusterZ;
                     candidates[count][3] = branchBase[1];
                     ++count;
                  }
               }
            }

            --layerY;
            --relativeY;
         } else {
            --layerY;
            --relativeY;
         }
      }

      this.branches = new int[count][4];
      System.arraycopy(candidates, 0, this.branches, 0, count);
   }

   /**
    * Fills a disc on the plane perpendicular to axis, writing only over air (id 0) or leaves.
    * Offsets (a, b) are included when (|a| + 0.5)^2 + (|b| + 0.5)^2 is at most radius^2. Example:
    * radius 2 yields only the centre and its four neighbours, since (1,1) scores 4.5; radius 3
    * reaches offset 2 but not (2,2) or (3,0).
    */
   void placeCircle(int x, int y, int z, float radius, byte axis, int blockId) {
      int extent = (int)((double)radius + 0.618D);
      byte firstAxis = AXIS_ORDER[axis];
      byte secondAxis = AXIS_ORDER[axis + 3];
      int[] center = new int[]{x, y, z};
      int[] pos = new int[]{0, 0, 0};
      int offsetA = -extent;
      pos[axis] = center[axis];

      for(int offsetB = -extent; offsetA <= extent; ++offsetA) {
         pos[firstAxis] = center[firstAxis] + offsetA;

         for(offsetB = -extent; offsetB <= extent; ++offsetB) {
            double distSq = Math.pow((double)Math.abs(offsetA) + 0.5D, 2.0D) + Math.pow((double)Math.abs(offsetB) + 0.5D, 2.0D);
            if (!(distSq > (double)(radius * radius))) {
               pos[secondAxis] = center[secondAxis] + offsetB;
               int existingId = this.world.getBlockId(pos[0], pos[1], pos[2]);
               if (existingId == 0 || existingId == Block.leavesBlock.blockId) {
                  this.setBlockAndMetadata(this.world, pos[0], pos[1], pos[2], blockId, 0);
               }
            }
         }
      }

   }

   /**
    * Returns half of the half-chord of a circle whose diameter is height, centred at mid-height.
    * Example: height 20 and relativeY 6 give 0.5 * sqrt(100 - 16) ≈ 4.58; any relativeY below 6
    * returns the negative skip value.
    */
   float leafRadius(int relativeY) {
      if (relativeY < (float)this.height * 0.3) {
         return -1.618F;
      } else {
         float halfHeight = (float)this.height / 2.0F;
         float offset = (float)this.height / 2.0F - (float)relativeY;
         float radius;
         if (offset == 0.0F) {
            radius = halfHeight;
         } else if (Math.abs(offset) >= halfHeight) {
            radius = 0.0F;
         } else {
            radius = (float)Math.sqrt(Math.pow((double)Math.abs(halfHeight), 2.0D) - Math.pow((double)Math.abs(offset), 2.0D));
         }

         radius *= 0.5F;
         return radius;
      }
   }

   /**
    * With canopyHeight 4 the cluster layers get widths 2, 3, 3, 2; a layer outside the cluster
    * returns -1.
    */
   float leafWidthAt(int layer) {
      if (layer >= 0 && layer < this.canopyHeight) {
         return layer != 0 && layer != this.canopyHeight - 1 ? 3.0F : 2.0F;
      } else {
         return -1.0F;
      }
   }

   void generateLeafCluster(int x, int y, int z) {
      int topY = y + this.canopyHeight;

      for(int layerY = y; layerY < topY; ++layerY) {
         float width = this.leafWidthAt(layerY - y);
         this.placeCircle(x, layerY, z, width, (byte)1, Block.leavesBlock.blockId);
      }

   }

   /**
    * Draws blockId from start to end inclusive, one block per step along the axis of largest
    * change, and rounds the other two coordinates to the nearest block. It overwrites any block. A
    * zero-length line draws nothing, and on a tie the lower-numbered axis becomes the major axis.
    */
   void drawLine(int[] start, int[] end, int blockId) {
      int[] delta = new int[]{0, 0, 0};
      byte majorAxis = 0;

      for(byte axis = 0; axis < 3; ++axis) {
         delta[axis] = end[axis] - start[axis];
         if (Math.abs(delta[axis]) > Math.abs(delta[majorAxis])) {
            majorAxis = axis;
         }
      }

      if (delta[majorAxis] != 0) {
         byte minorA = AXIS_ORDER[majorAxis];
         byte minorB = AXIS_ORDER[majorAxis + 3];
         int step;
         if (delta[majorAxis] > 0) {
            step = 1;
         } else {
            step = -1;
         }

         double slopeA = (double)delta[minorA] / delta[majorAxis];
         double slopeB = (double)delta[minorB] / delta[majorAxis];
         int[] pos = new int[]{0, 0, 0};

         int dz;
         for(int i = 0; i != delta[majorAxis] + step; i += step) {
            pos[majorAxis] = MathHelper.floorDouble((double)start[majorAxis] + (double)i + 0.5D);
            pos[minorA] = MathHelper.floorDouble((double)start[minorA] + (double)i * slopeA + 0.5D);
            pos[minorB] = MathHelper.floorDouble((double)start[minorB] + (double)i * slopeB + 0.5D);
            // metadata follows the dominant horizontal direction
            byte metadata = 0;
            // Example: a block 3 out in x and 1 in z gets 4, one 1 out in x and 2 in z gets 8, and
            // one directly over start gets 0; ties give 4.
            int dx = Math.abs(pos[0] - start[0]);
            dz = Math.abs(pos[2] - start[2]);
            int maxHoriz = Math.max(dx, dz);
            if (maxHoriz > 0) {
               if (dx == maxHoriz) {
                  metadata = 4;
               } else if (dz == maxHoriz) {
                  metadata = 8;
               }
            }

            this.setBlockAndMetadata(this.world, pos[0], pos[1], pos[2], blockId, metadata);
         }

      }
   }

   void generateLeaves() {
      for(int i = 0; i < this.branches.length; ++i) {
         int x = this.branches[i][0];
         int y = this.branches[i][1];
         int z = this.branches[i][2];
         this.generateLeafCluster(x, y, z);
      }

   }

   boolean isBranchHigh(int relativeY) {
      return (double)relativeY >= (double)this.height * 0.2D;
   }

   void generateTrunk() {
      int x = this.origin[0];
      int bottomY = this.origin[1];
      int topY = this.origin[1] + this.trunkHeight;
      int z = this.origin[2];
      int[] bottom = new int[]{x, bottomY, z};
      int[] top = new int[]{x, topY, z};
      this.drawLine(bottom, top, Block.logBlock.blockId);
      // A width of 2 adds columns at +x, +x+z and +z, giving a 2x2 trunk.
      if (this.trunkWidth == 2) {
         ++bottom[0];
         ++top[0];
         this.drawLine(bottom, top, Block.logBlock.blockId);
         ++bottom[2];
         ++top[2];
         this.drawLine(bottom, top, Block.logBlock.blockId);
         --bottom[0];
         --top[0];
         this.drawLine(bottom, top, Block.logBlock.blockId);
      }

   }

   /**
    * Each limb runs from the trunk axis at the entry's base y to its cluster, and is skipped when
    * the base lies below 20% of the height. Entry 0 therefore extends the trunk from trunkTop up
    * to the top cluster.
    */
   void generateBranchConnections() {
      int count = this.branches.length;
      int[] base = new int[]{this.origin[0], this.origin[1], this.origin[2]};

      for(int i = 0; i < count; ++i) {
         int[] branch = this.branches[i];
         int[] end = new int[]{branch[0], branch[1], branch[2]};
         base[1] = branch[3];
         int relativeY = base[1] - this.origin[1];
         if (this.isBranchHigh(relativeY)) {
            this.drawLine(base, end, Block.logBlock.blockId);
         }
      }

   }

   /** Returns -1 if the line is free, else the number of steps to the first blocking block. */
   int checkLineClear(int[] start, int[] end) {
      // Steps the major axis one block at a time and floors the other coordinates; only air and
      // leaves count as free. Example: a check from y 64 to 75 tests 12 blocks and returns 6 if y
      // 70 is stone. A zero-length line counts as free without any check, and a blocked start
      // returns 0.
      int[] delta = new int[]{0, 0, 0};
      byte majorAxis = 0;

      for(byte axis = 0; axis < 3; ++axis) {
         delta[axis] = end[axis] - start[axis];
         if (Math.abs(delta[axis]) > Math.abs(delta[majorAxis])) {
            majorAxis = axis;
         }
      }

      if (delta[majorAxis] == 0) {
         return -1;
      } else {
         byte minorA = AXIS_ORDER[majorAxis];
         byte minorB = AXIS_ORDER[majorAxis + 3];
         int step;
         if (delta[majorAxis] > 0) {
            step = 1;
         } else {
            step = -1;
         }

         double slopeA = (double)delta[minorA] / delta[majorAxis];
         double slopeB = (double)delta[minorB] / delta[majorAxis];
         int[] pos = new int[]{0, 0, 0};

         int i;
         int blockId;
         for(i = 0; i != delta[majorAxis] + step; i += step) {
            pos[majorAxis] = start[majorAxis] + i;
            pos[minorA] = MathHelper.floorDouble((double)start[minorA] + (double)i * slopeA);
            pos[minorB] = MathHelper.floorDouble((double)start[minorB] + (double)i * slopeB);
            blockId = this.world.getBlockId(pos[0], pos[1], pos[2]);
            if (blockId != 0 && blockId != Block.leavesBlock.blockId) {
               break;
            }
         }

         if (i == delta[majorAxis] + step) {
            return -1;
         } else {
            return Math.abs(i);
         }
      }
   }

   /**
    * Needs grass or dirt below the origin. Example: a blocking block 8 steps up shortens height to
    * 8, while a block found fewer than 6 steps up rejects the site.
    */
   boolean canGenerate() {
      int[] bottom = new int[]{this.origin[0], this.origin[1], this.origin[2]};
      int[] top = new int[]{this.origin[0], this.origin[1] + this.height - 1, this.origin[2]};
      int groundId = this.world.getBlockId(this.origin[0], this.origin[1] - 1, this.origin[2]);
      if (groundId != Block.grassBlock.blockId && groundId != Block.dirtBlock.blockId) {
         return false;
      } else {
         int freeSteps = this.checkLineClear(bottom, top);
         if (freeSteps == -1) {
            return true;
         } else if (freeSteps < 6) {
            return false;
         } else {
            this.height = freeSteps;
            return true;
         }
      }
   }

   @Override
   public void onPlace(double heightScale, double canopyRadius, double radiusMultiplier) {
      // Example: heightScale 1.0 gives heights 5 to 16; any scale above 0.5 also makes clusters 5
      // layers tall.
      this.heightVariance = (int)(heightScale * 12.0D);
      if (heightScale > 0.5D) {
         this.canopyHeight = 5;
      }

      this.canopyRadius = canopyRadius;
      this.radiusMultiplier = radiusMultiplier;
   }

   @Override
   public boolean generate(World world, Random rand, int x, int y, int z) {
      this.world = world;
      this.random.setSeed(rand.nextLong());
      this.origin[0] = x;
      this.origin[1] = y;
      this.origin[2] = z;
      // height is rolled only when it is 0, and generate never resets it, so a value left by an
      // earlier call or by canGenerate is reused.
      if (this.height == 0) {
         this.height = 5 + this.random.nextInt(this.heightVariance);
      }

      if (!this.canGenerate()) {
         return false;
      } else {
         this.generateBranches();
         this.generateLeaves();
         this.generateTrunk();
         this.generateBranchConnections();
         return true;
      }
   }
}
