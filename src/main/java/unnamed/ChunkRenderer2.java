/*
 * Compiles one 16×16×16 block section into OpenGL display lists and tracks whether it is visible
 * and whether its lists hold anything. setPosition moves the section and marks it dirty. When the
 * section is dirty and has a world, rebuild records block geometry into lists baseList and
 * baseList + 1, one per render layer, and an outline into baseList + 2 when the position changed.
 * It also syncs the shared tileEntityTarget list with the tile entities it found. updateVisibility
 * tests the box against a frustum, and getDisplayList returns a layer's list only if the section
 * is visible and that layer was not empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ChunkRenderer2 {
   public World world;
   /**
    * First of three consecutive display list ids: +0 and +1 hold layers 0 and 1, +2 holds the
    * outline.
    */
   protected int baseList = -1;
   /**
    * Shared by all instances; incremented by each rebuild in which region.hasSkyLight() returns
    * false.
    */
   public static volatile int updateCount = 0;
   /**
    * World coordinates of the section's minimum corner; the constructor seeds posX with -999 so
    * the first setPosition always counts as a move.
    */
   public int posX;
   public int posY;
   public int posZ;
   /**
    * localX/Z minus originX/Z gives back posX/Z; originY is always 0 because localY equals y.
    */
   public int originX;
   public int originY;
   public int originZ;
   public int localX;
   public int localY;
   public int localZ;
   public boolean visible;
   /**
    * One flag per render layer (0 and 1); true until a rebuild renders something in that layer.
    */
   public boolean[] layerIsEmpty;
   public int centerX;
   public int centerY;
   public int centerZ;
   /**
    * Set by markDirty; rebuild does nothing while it is false.
    */
   public volatile boolean dirty;
   public AxisAlignedBB boundingBox;
   public int listIndex;
   public boolean needsRebuild;
   public boolean unusedFlag;
   public int frameCount;
   public boolean chunkUpdatesPending;
   /**
    * False until a rebuild completes and again after resetLayers; isEmpty reports false while it
    * is false.
    */
   protected boolean hasCompiledData;
   public List tileEntities;
   /**
    * List shared with other sections; rebuild only adds and removes this section's own entries.
    */
   protected List tileEntityTarget;
   protected int renderedChunkCount;
   public boolean pendingRebuild;
   public double lastDistance;
   public double scratchX;
   public double scratchY;
   public boolean tileEntityVisible;
   /**
    * Set by each move so the next rebuild recompiles the outline list.
    */
   protected boolean baseListDirty;
   public volatile boolean building;
   // set when a compile finishes; a queued task with this set is not picked again
   public volatile boolean compiled;
   /**
    * Shared by all sections and subtracted through the tessellator translation while geometry is
    * compiled.
    */
   public static int offsetX = 0;
   public static int offsetZ = 0;

   public ChunkRenderer2(World world, List tileEntityTarget, int x, int y, int z, int baseList) {
      this.visible = false;
      this.layerIsEmpty = new boolean[2];
      this.needsRebuild = true;
      this.hasCompiledData = false;
      this.tileEntities = new ArrayList();
      this.pendingRebuild = false;
      this.tileEntityVisible = false;
      this.baseListDirty = false;
      this.building = false;
      this.world = world;
      this.tileEntityTarget = tileEntityTarget;
      this.baseList = baseList;
      this.posX = -999;
      this.setPosition(x, y, z);
      // setPosition marked the new section dirty; clearing it here means nothing is compiled until
      // markDirty is called.
      this.dirty = false;
   }

   /**
    * Does nothing if the position is unchanged. Example: x=1040, y=64, z=-16 gives center (1048,
    * 72, -8), localX 16 with originX 1024, and localZ 1008 with originZ -1024.
    */
   public void setPosition(int x, int y, int z) {
      if (x != this.posX || y != this.posY || z != this.posZ) {
         this.resetLayers();
         this.posX = x;
         this.posY = y;
         this.posZ = z;
         this.centerX = x + 8;
         this.centerY = y + 8;
         this.centerZ = z + 8;
         this.localX = x & 1023;
         this.localY = y;
         this.localZ = z & 1023;
         this.originX = x - this.localX;
         this.originY = y - this.localY;
         this.originZ = z - this.localZ;
         float grow = 0.0F;
         // With grow at 0 the box spans exactly x..x+16, y..y+16 and z..z+16.
         this.boundingBox = AxisAlignedBB.create((double)((float)x - grow), (double)((float)y - grow), (double)((float)z - grow), (double)((float)(x + 16) + grow), (double)((float)(y + 16) + grow), (double)((float)(z + 16) + grow));
         this.baseListDirty = true;
         this.markDirty();
         this.pendingRebuild = false;
      }

   }

   private void translateToOrigin() {
      GL11.glTranslatef((float)this.localX, (float)this.localY, (float)this.localZ);
   }

   /**
    * Returns early when detached from a world or not dirty. Otherwise it scans the section once
    * per pass, opening a pass's list only at the first non-air block, then diffs tile entities.
    */
   public void rebuild() {
      if (this.world == null) {
         return;
      }

      if (!this.dirty) {
         return;
      }

      // GL_COMPILE records the lists here; it does not draw them.
      if (this.baseListDirty) {
         float grow = 0.0F;
         // list baseList + 2 holds the outline of the bounding box
         GL11.glNewList(this.baseList + 2, GL11.GL_COMPILE);
         WireframeRenderer.drawBoundingBox(AxisAlignedBB.getPool().obtain((double)((float)this.localX - grow), (double)((float)this.localY - grow), (double)((float)this.localZ - grow), (double)((float)(this.localX + 16) + grow), (double)((float)(this.localY + 16) + grow), (double)((float)(this.localZ + 16) + grow)));
         GL11.glEndList();
         this.baseListDirty = false;
      }

      this.needsRebuild = true;
      this.pendingRebuild = false;
      // dirty is cleared before compiling, so a markDirty that arrives during the compile leaves
      // it set for another rebuild.
      this.dirty = false;
      // Bounds are half-open: blocks from pos up to pos+15 on each axis.
      int minX = this.posX;
      int minY = this.posY;
      int minZ = this.posZ;
      int maxX = this.posX + 16;
      int maxY = this.posY + 16;
      int maxZ = this.posZ + 16;

      int layer;
      for(layer = 0; layer < 2; ++layer) {
         this.layerIsEmpty[layer] = true;
      }

      if(DebugHooks.isHookEnabled(3)){
         DebugHooks.record(DebugHooks.getFieldValue(30), 30, DebugHooks.emptyArgs);
         DebugHooks.fireHook(40, DebugHooks.emptyArgs);
      }
      // Cleared here and copied into chunkUpdatesPending at the end, so that field tells whether
      // the flag was set during this rebuild.
      Chunk.updateFlag = false;
      // The old set is copied before tileEntities is cleared so the diff at the end can find added
      // and removed entries.
      HashSet oldTileEntities = new HashSet();
      oldTileEntities.addAll(this.tileEntities);
      this.tileEntities.clear();
      byte padding = 1;
      // The region reaches one block past each face, so it spans 18 blocks per axis and lookups of
      // a border block's neighbours stay inside it.
      ChunkRegion region = new ChunkRegion(this.world, minX - padding, minY - padding, minZ - padding, maxX + padding, maxY + padding, maxZ + padding);
      // If this check is true, no geometry is compiled and both layers stay empty; the diff below
      // still runs and removes the old tile entities from the target.
      if (!region.hasSkyLight()) {
         ++ChunkRenderer2.updateCount;
         BlockModelRenderer blockRenderer = new BlockModelRenderer(region);
         this.renderedChunkCount = 0;
         Tessellator tessellator = Tessellator.instance;
         boolean hooksEnabled = DebugHooks.isHookEnabled(1);

         for(int pass = 0; pass < 2; ++pass) {
            // Set when any block belongs to another layer; if pass 0 finds none, the break below
            // skips pass 1.
            int otherLayerFound = 0;
            boolean renderedAny = false;
            // The list is opened lazily at the first non-air block, so a pass that sees only air
            // compiles no list.
            boolean started = false;

            for(int y = minY; y < maxY; ++y) {
               for(int z = minZ; z < maxZ; ++z) {
                  for(int x = minX; x < maxX; ++x) {
                     int blockId = region.getBlockId(x, y, z);
                     if (blockId > 0) {
                        if (!started) {
                           started = true;
                           GL11.glNewList(this.baseList + pass, GL11.GL_COMPILE);
                           tessellator.setUsingList(true);
                           if(hooksEnabled){
                              DebugHooks.fireHook(13, new Object[]{pass});
                           }
                           tessellator.startDrawingQuads();
                           tessellator.setTranslation((double) (-offsetX), 0.0D, (double) (-offsetZ));
                        }

                        // An id without a Block still opens the list but draws nothing.
                        Block block = Block.blocksById[blockId];
                        if (block != null) {
                           // Tile entities are gathered only in pass 0, and only for container
                           // blocks that TileEntityRenderRegistry can render.
                           if (pass == 0 && block.isContainer()) {
                              TileEntity tileEntity = region.getTileEntity(x, y, z);
                              if (TileEntityRenderRegistry.instance.hasRenderer(tileEntity)) {
                                 this.tileEntities.add(tileEntity);
                              }
                           }

                           int blockLayer = block.getRenderLayer();
                           boolean shouldRender = true;
                           if (blockLayer != pass) {
                              otherLayerFound = 1;
                              shouldRender = false;
                           }

                           // With hooks on, the hook's answer replaces the layer decision
                           // entirely, even for blocks of the other layer.
                           if(hooksEnabled) shouldRender = DebugHooks.isBlockHooked(block, 54, new Object[]{pass});

                           if (shouldRender) {
                              if(hooksEnabled) DebugHooks.fireHook(15, new Object[]{block, blockRenderer});
                              // The OR keeps renderedAny true once any block in this pass reports
                              // it drew something.
                              renderedAny |= blockRenderer.renderBlock(block, x, y, z);
                              if(hooksEnabled) DebugHooks.fireHook(16, new Object[]{block, blockRenderer});
                           }
                        }
                     }
                  }
               }
            }

            if (started) {
               if(hooksEnabled) DebugHooks.fireHook(14, new Object[]{pass});
               this.renderedChunkCount += tessellator.draw();
               GL11.glEndList();
               tessellator.setUsingList(false);
               tessellator.setTranslation(0.0D, 0.0D, 0.0D);
            } else {
               // A list that was never opened is not drawn, so this layer stays empty.
               renderedAny = false;
            }

            if (renderedAny) {
               this.layerIsEmpty[pass] = false;
            }

            if (otherLayerFound == 0) {
               break;
            }
         }
      }

      HashSet newTileEntities = new HashSet();
      newTileEntities.addAll(this.tileEntities);
      // Example: old {A, B} and new {B, C} adds C to the target and removes A, leaving B
      // untouched.
      newTileEntities.removeAll(oldTileEntities);
      this.tileEntityTarget.addAll(newTileEntities);
      oldTileEntities.removeAll(this.tileEntities);
      this.tileEntityTarget.removeAll(oldTileEntities);
      this.chunkUpdatesPending = Chunk.updateFlag;
      this.hasCompiledData = true;

   }

   /**
    * Squared float distance to the centre, without a square root. Example: section at the origin,
    * entity at (11, 12, 8) gives 9 + 16 + 0 = 25.
    */
   public float distanceSqTo(Entity entity) {
      float dx = (float)(entity.posX - (double)this.centerX);
      float dy = (float)(entity.posY - (double)this.centerY);
      float dz = (float)(entity.posZ - (double)this.centerZ);
      return dx * dx + dy * dy + dz * dz;
   }

   /**
    * Leaves dirty and the compiled list contents as they are; only the flags change.
    */
   public void resetLayers() {
      for(int layer = 0; layer < 2; ++layer) {
         this.layerIsEmpty[layer] = true;
      }

      this.visible = false;
      this.hasCompiledData = false;
   }

   public void clearWorld() {
      this.resetLayers();
      // With world null, rebuild returns at once until a world is set again.
      this.world = null;
   }

   /**
    * Returns -1 when the section is invisible or the layer is empty; layer must be 0 or 1 or the
    * array index fails.
    */
   public int getDisplayList(int layer) {
      if (!this.visible) {
         return -1;
      } else if (!this.layerIsEmpty[layer]) {
         return this.baseList + layer;
      } else {
         return -1;
      }
   }

   public void updateVisibility(Frustum frustum) {
      this.visible = frustum.isBoxInFrustum(this.boundingBox);
      // Tile entity visibility is only computed when the box is visible and both config options
      // are on; otherwise it is false.
      if (this.visible && GameConfig.isOcclusionEnabled() && GameConfig.isTileEntityCulling()) {
         this.tileEntityVisible = frustum.isTileEntityVisible(this.boundingBox);
      } else {
         this.tileEntityVisible = false;
      }

   }

   public void callDisplayList() {
      // Calls only the outline list, not the block geometry.
      GL11.glCallList(this.baseList + 2);
   }

   public boolean isEmpty() {
      // A section never compiled counts as not empty, so it is not skipped before its first
      // rebuild.
      if (!this.hasCompiledData) {
         return false;
      } else {
         return this.layerIsEmpty[0] && this.layerIsEmpty[1];
      }
   }

   public void markDirty() {
      this.dirty = true;
   }

}
