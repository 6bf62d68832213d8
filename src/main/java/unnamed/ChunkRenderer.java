/*
 * Builds one 16-block cube of the world into OpenGL display lists, one per render layer (0 and 1),
 * and keeps a shared tile-entity set in step with the blocks found. rebuild runs rebuildChunk and
 * then compileLists. rebuildChunk records geometry into baseList + layer. compileLists then swaps
 * baseList with altListBase, so getDisplayList hands out the lists just recorded while the other
 * set is rewritten. The per-layer empty flags written by rebuildChunk decide which lists are
 * returned and which are re-recorded.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ChunkRenderer extends ChunkRenderer2 {
    // second set of display lists, swapped with the base set after each rebuild
    private int altListBase = baseList + 393216;
    /**
     * Sits directly after the two layer lists (baseList + 0 and + 1) of the starting set.
     */
    private int dynamicList = baseList + 2;

    public ChunkRenderer(World world, List tileEntities, int posX, int posY, int posZ, int renderChunkSize) {
        super(world, tileEntities, posX, posY, posZ, renderChunkSize);
    }

    @Override
    public void rebuild() {
        if (world == null) {
            return;
        }
        rebuildChunk(null);
        compileLists();
    }

    public void rebuildChunk(ChunkRebuildListener updateListener) {
        if (world == null) {
            return;
        }
        dirty = false;
        int startX = this.posX;
        int startY = this.posY;
        int startZ = this.posZ;
        // End bounds are exclusive, so each axis covers exactly 16 blocks.
        int endX = this.posX + 16;
        int endY = this.posY + 16;
        int endZ = this.posZ + 16;
        // One flag per layer, starting true; each is cleared only when its pass produced geometry,
        // then copied into layerIsEmpty.
        boolean[] layerEmpty = new boolean[2];

        for (int layer = 0; layer < layerEmpty.length; ++layer) {
            layerEmpty[layer] = true;
        }

        if (DebugHooks.isHookEnabled(3)) {
            DebugHooks.record(DebugHooks.getFieldValue(30), 30, DebugHooks.emptyArgs);
            DebugHooks.fireHook(40, DebugHooks.emptyArgs);
        }

        // Reset before building and read back into chunkUpdatesPending at the end, so anything
        // that sets it during the build is carried over.
        Chunk.updateFlag = false;
        // The old tile entities are snapshotted before clearing so the end of the method can work
        // out which ones were added and which were removed.
        HashSet previousTileEntities = new HashSet();
        previousTileEntities.addAll(tileEntities);
        tileEntities.clear();
        int margin = 1;
        // The cache reaches one block past the region on every side, e.g. posX 32 gives x from 31
        // to 49.
        ChunkRegion chunkCache = new ChunkRegion(world, startX - margin, startY - margin, startZ - margin, endX + margin, endY + margin, endZ + margin);

        // Geometry is built only when hasSkyLight() is false; otherwise both layers stay flagged
        // empty.
        if (!chunkCache.hasSkyLight()) {
            ++ChunkRenderer.updateCount;
            BlockModelRenderer blockRenderer = new BlockModelRenderer(chunkCache);
            renderedChunkCount = 0;
            Tessellator tessellator = Tessellator.instance;
            boolean hookEnabled = DebugHooks.isHookEnabled(1);
            boolean chunkContainsBlocks;
            RenderListState updateInfo = new RenderListState();

            for (int pass = 0; pass < 2; ++pass) {
                updateInfo.setState(pass);
                int otherLayerFound = 0;
                chunkContainsBlocks = false;
                boolean startedRecording = false;

                for (int y = startY; y < endY; ++y) {
                    // The listener is notified once per y-slice, and only after some block in this
                    // pass has produced geometry.
                    if (chunkContainsBlocks && updateListener != null) {
                        updateListener.accept(updateInfo);
                    }

                    for (int z = startZ; z < endZ; ++z) {
                        for (int x = startX; x < endX; ++x) {
                            int blockId = chunkCache.getBlockId(x, y, z);
                            if (blockId <= 0 || Block.blocksById[blockId] == null) {
                                continue;
                            }

                            // The list is opened lazily on the first real block, so a pass that
                            // meets only air or unknown ids never opens or overwrites its list.
                            if (!startedRecording) {
                                startedRecording = true;
                                GL11.glNewList(baseList + pass, GL11.GL_COMPILE);
                                tessellator.setUsingList(true);
                                if (hookEnabled) {
                                    DebugHooks.fireHook(13, new Object[]{pass});
                                }

                                tessellator.startDrawingQuads();
                                tessellator.setTranslation(-offsetX, 0.0D, -offsetZ);
                            }

                            Block block = Block.blocksById[blockId];
                            // Tile entities are collected only in pass 0, so each one is added
                            // once per rebuild.
                            if (pass == 0 && block.isContainer()) {
                                TileEntity tileEntity = chunkCache.getTileEntity(x, y, z);
                                if (TileEntityRenderRegistry.instance.hasRenderer(tileEntity)) {
                                    tileEntities.add(tileEntity);
                                }
                            }

                            int renderLayer = block.getRenderLayer();
                            boolean isValidRenderPass = true;
                            // A block of the other layer is skipped here but flags that another
                            // pass is needed.
                            if (renderLayer != pass) {
                                otherLayerFound = 1;
                                isValidRenderPass = false;
                            }

                            if (hookEnabled) {
                                // When hooks are on, the hook's answer replaces the layer test
                                // entirely.
                                isValidRenderPass = DebugHooks.isBlockHooked(block, 54, new Object[]{pass});
                            }

                            if (isValidRenderPass) {
                                if (hookEnabled) {
                                    DebugHooks.fireHook(15, new Object[]{block, blockRenderer});
                                }

                                // Or-accumulates so a single block that draws anything marks the
                                // pass non-empty.
                                chunkContainsBlocks |= blockRenderer.renderBlock(block, x, y, z);
                                if (hookEnabled) {
                                    DebugHooks.fireHook(16, new Object[]{block, blockRenderer});
                                }
                            }
                        }
                    }
                }

                // glEndList must pair with the glNewList above, so the list is closed only if it
                // was opened; draw's return value is added to renderedChunkCount.
                if (startedRecording) {
                    if (updateListener != null) {
                        updateListener.accept(updateInfo);
                    }

                    if (hookEnabled) {
                        DebugHooks.fireHook(14, new Object[]{pass});
                    }

                    renderedChunkCount += tessellator.draw();
                    GL11.glEndList();
                    tessellator.setUsingList(false);
                    tessellator.setTranslation(0.0D, 0.0D, 0.0D);
                } else {
                    chunkContainsBlocks = false;
                }

                if (chunkContainsBlocks) {
                    layerEmpty[pass] = false;
                }

                // If no block belonged to another layer, pass 1 is skipped; pass 1 never loops
                // further because it is the last pass.
                if (otherLayerFound == 0) {
                    break;
                }
            }
        }

        for (int layer = 0; layer < 2; ++layer) {
            layerIsEmpty[layer] = layerEmpty[layer];
        }

        // Set difference: with previous {A,B} and current {B,C}, C is added to tileEntityTarget
        // and A is removed.
        HashSet newTileEntities = new HashSet();
        newTileEntities.addAll(tileEntities);
        newTileEntities.removeAll(previousTileEntities);
        tileEntityTarget.addAll(newTileEntities);
        previousTileEntities.removeAll(tileEntities);
        tileEntityTarget.removeAll(previousTileEntities);
        chunkUpdatesPending = Chunk.updateFlag;
        hasCompiledData = true;
        this.compiled = true;
        needsRebuild = false;
    }

    public void compileLists() {
        // After the swap, altListBase points at the lists rebuildChunk just recorded, and baseList
        // points at the set the next rebuild will record into.
        int prevBaseList = this.baseList;
        this.baseList = altListBase;
        altListBase = prevBaseList;

        for (int layer = 0; layer < 2; ++layer) {
            // Each non-empty layer has an empty list recorded into the new baseList slot, which
            // clears the stale geometry there.
            if (!layerIsEmpty[layer]) {
                GL11.glNewList(this.baseList + layer, GL11.GL_COMPILE);
                GL11.glEndList();
            }
        }

        // With expand at zero, the outline is exactly the 16-block cube starting at the local
        // origin.
        if (baseListDirty && !isEmpty()) {
            float expand = 0.0F;
            GL11.glNewList(dynamicList, GL11.GL_COMPILE);
            WireframeRenderer.drawBoundingBox(AxisAlignedBB.getPool().obtain(localX - expand, localY - expand, localZ - expand, localX + 16 + expand, localY + 16 + expand, localZ + 16 + expand));
            GL11.glEndList();
        }
    }

    @Override
    public int getDisplayList(int layer) {
        // Returns -1 when the chunk is hidden or the layer drew nothing; otherwise it returns the
        // list id from the set most recently swapped in.
        if (!visible) {
            return -1;
        }
        return !layerIsEmpty[layer] ? altListBase + layer : -1;
    }

    @Override
    public void callDisplayList() {
        // Calls the outline list whether or not compileLists recorded it.
        GL11.glCallList(dynamicList);
    }
}
