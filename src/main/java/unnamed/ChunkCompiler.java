/*
 * Compiles a 16-block cube into OpenGL display lists for up to two render layers, and can stop
 * between block rows once a time limit passes, continuing on a later call. compileChunk records
 * each layer into a run of lists in the active buffer. When it pauses, it saves its loop state in
 * savedState. swapBuffers then records baseList + layer as a list that calls that run, flips
 * activeBuffer and empties the now-active buffer's lists for the next compile. rebuild runs an
 * unlimited compile and then a swap, and setPosition finishes any paused compile before moving.
 * Tile entities found during the first pass are reconciled into tileEntityTarget when a compile
 * completes.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ChunkCompiler extends ChunkRenderer2 {
    /**
     * Holds the loop locals of a paused compileChunk (region, renderer, old tile-entity set, pass,
     * row and the three per-pass flags), so the next call picks up at the same row.
     */
    private TickState savedState = new TickState();
    // true while a compile is paused and its state is held in savedState
    private boolean resuming = false;
    /**
     * Selects which half of displayLists compileChunk writes into; swapBuffers flips it between 0
     * and 1 after referencing the half just written.
     */
    public int activeBuffer = 0;
    /**
     * Per layer, the index of the list being written in the active buffer; each pause advances it,
     * and swapBuffers calls lists 0 through this value and then resets it to 0.
     */
    public int[] layerListCount = new int[] {0, 0};
    public int[][][] displayLists = new int[2][2][16];
    /**
     * Per-compile emptiness of each layer: set to true at the start, cleared when a pass renders
     * something, and copied into layerIsEmpty when the compile completes.
     */
    public boolean[] layerEmpty = new boolean[2];

    public ChunkCompiler(World world, List tileEntities, int x, int y, int z, int listId) {
        super(world, tileEntities, x, y, z, listId);
        // Two buffers of two layers, each holding up to 16 display lists
        int base = 393216 + 64 * (baseList / 3);

        // Each compiler takes 64 consecutive ids from base, so compilers whose baseList values
        // differ by 3 do not overlap; e.g. buffer 1, layer 1, list 3 gets base + 32 + 16 + 3 =
        // base + 51.
        for(int buffer = 0; buffer < 2; buffer++) {
            int bufferBase = base + buffer * 2 * 16;

            for(int layer = 0; layer < 2; layer++) {
                int layerBase = bufferBase + layer * 16;

                for(int list = 0; list < 16; list++)
                    displayLists[buffer][layer][list] = layerBase + list;
            }
        }
    }

    @Override
    public void setPosition(int x, int y, int z) {
        // A move during a paused compile first finishes that compile with no time limit and swaps
        // it in, so savedState is never resumed against the new position.
        if(resuming)
            rebuild();

        super.setPosition(x, y, z);
    }

    @Override
    public void rebuild() {
        if (world == null)
            return;

        // Passing 0 turns off the pause check, so this call runs to completion, finishing a paused
        // compile if there is one, before the swap.
        compileChunk(0L);
        swapBuffers();
    }

    /**
     * Returns false when it stops early and true when the compile completes or there is no world.
     * A startNs of 0 means no limit; otherwise it stops at the start of a row once
     * System.nanoTime() exceeds startNs, but only while a list is open in the current pass and
     * that layer's list index is below 15.
     */
    public boolean compileChunk(long startNs) {
        if (world == null)
            return true;

        dirty = false;

        if (!resuming) {
            // The bounding-box list at baseList + 2 is re-recorded only when baseListDirty is set;
            // with f at 0 it spans exactly the 16-unit cube from localX, localY, localZ.
            if (baseListDirty) {
                float f = 0.0F;

                GL11.glNewList(baseList + 2, GL11.GL_COMPILE);
                WireframeRenderer.drawBoundingBox(AxisAlignedBB.getPool().obtain(localX - f, localY - f, localZ - f, localX + 16 + f, localY + 16 + f, localZ + 16 + f));
                GL11.glEndList();
                baseListDirty = false;
            }

            if (DebugHooks.isHookEnabled(3)) {
                DebugHooks.record(DebugHooks.getFieldValue(30), 30, DebugHooks.emptyArgs);
                DebugHooks.fireHook(40, DebugHooks.emptyArgs);
            }

            // Cleared at the start and copied to chunkUpdatesPending at the end, so it reflects only this
            // compile.
            Chunk.updateFlag = false;
        }

        int minX = posX;
        int minY = posY;
        int minZ = posZ;
        int maxX = minX + 16;
        int maxY = minY + 16;
        int maxZ = minZ + 16;
        ChunkRegion chunkRegion = null;
        BlockModelRenderer blockRenderer = null;
        HashSet oldTileEntities = null;

        if (!resuming) {
            for (int i = 0; i < 2; ++i)
                layerEmpty[i] = true;

            // The region reaches one block past each face; e.g. minX 32 gives a region running in
            // x from 31 to 49.
            int border = 1;

            chunkRegion = new ChunkRegion(world, minX - border, minY - border, minZ - border, maxX + border, maxY + border, maxZ + border);
            blockRenderer = new BlockModelRenderer(chunkRegion);
            oldTileEntities = new HashSet();
            oldTileEntities.addAll(tileEntities);
            // tileEntities is emptied and refilled during pass 0, while its previous contents,
            // kept in oldTileEntities, drive the add/remove step at the end.
            tileEntities.clear();
        }

        // When resuming, chunkRegion is still null here, so the resuming test must come first.
        // Otherwise blocks are rendered only when hasSkyLight() returns false, and the tile-entity
        // step below runs either way.
        if (resuming || !chunkRegion.hasSkyLight()) {
            renderedChunkCount = 0;
            Tessellator tessellator = Tessellator.instance;
            boolean debug = DebugHooks.isHookEnabled(1);

            for (int pass = 0; pass < 2; ++pass) {
                boolean hasOtherPass = false;
                boolean rendered = false;
                boolean listStarted = false;

                for (int y = minY; y < maxY; ++y) {
                    if (resuming) {
                        // Continue from the state saved by the previous call
                        resuming = false;
                        chunkRegion = savedState.chunkRegion;
                        blockRenderer = savedState.blockRenderer;
                        oldTileEntities = savedState.oldTileEntities;
                        // pass and y jump to the saved values; the pause came before the saved row
                        // was drawn, so that row is rendered now.
                        pass = savedState.pass;
                        y = savedState.y;
                        hasOtherPass = savedState.hasOtherPass;
                        rendered = savedState.rendered;
                        listStarted = savedState.listStarted;

                        // The list closed at the pause is not reopened; a fresh one starts at the
                        // next index, which the pause already advanced, with the same translation
                        // as a normal start.
                        if (listStarted) {
                            GL11.glNewList(displayLists[activeBuffer][pass][layerListCount[pass]], GL11.GL_COMPILE);

                            if (debug)
                                DebugHooks.fireHook(13, new Object[] { pass });

                            tessellator.setUsingList(true);
                            tessellator.startDrawingQuads();
                            tessellator.setTranslation((double) (-offsetX), 0.0D, (double) (-offsetZ));
                        }
                    } else if (listStarted && startNs != 0L && System.nanoTime() - startNs > 0L && layerListCount[pass] < 15) {
                        // Out of time: close the current list and save the state to resume later
                        if (debug)
                            DebugHooks.fireHook(14, new Object[] { pass });

                        tessellator.draw();
                        GL11.glEndList();
                        tessellator.setUsingList(false);
                        tessellator.setTranslation(0.0D, 0.0D, 0.0D);
                        // The next list for this layer goes into the following slot, and the < 15
                        // guard keeps that index within the 16 slots.
                        ++layerListCount[pass];

                        savedState.chunkRegion = chunkRegion;
                        savedState.blockRenderer = blockRenderer;
                        savedState.oldTileEntities = oldTileEntities;
                        savedState.pass = pass;
                        savedState.y = y;
                        savedState.hasOtherPass = hasOtherPass;
                        savedState.rendered = rendered;
                        savedState.listStarted = listStarted;
                        resuming = true;

                        // Returning false leaves the tile-entity diff, counters and flags below
                        // untouched until a later call completes the compile.
                        return false;
                    }

                    for (int z = minZ; z < maxZ; ++z) {
                        for (int x = minX; x < maxX; ++x) {
                            int blockId = chunkRegion.getBlockId(x, y, z);

                            if (blockId > 0) {
                                // Lists open lazily on the first non-air block, so a pass over an
                                // empty cube leaves listStarted false and records nothing.
                                if (!listStarted) {
                                    listStarted = true;
                                    GL11.glNewList(displayLists[activeBuffer][pass][layerListCount[pass]], GL11.GL_COMPILE);

                                    if (debug)
                                        DebugHooks.fireHook(13, new Object[] { pass });

                                    tessellator.setUsingList(true);
                                    tessellator.startDrawingQuads();
                                    tessellator.setTranslation((double) (-offsetX), 0.0D, (double) (-offsetZ));
                                }

                                Block block = Block.blocksById[blockId];

                                // Tile entities are gathered only in pass 0, so each is added once
                                // even when a second pass runs.
                                if (pass == 0 && block.isContainer()) {
                                    TileEntity tileentity = chunkRegion.getTileEntity(x, y, z);

                                    if (TileEntityRenderRegistry.instance.hasRenderer(tileentity))
                                        tileEntities.add(tileentity);
                                }

                                int renderPass = block.getRenderLayer();
                                boolean shouldRender = true;

                                // A block of another layer means a second pass is needed; pass 1
                                // runs only if pass 0 saw such a block.
                                if (renderPass != pass) {
                                    hasOtherPass = true;
                                    shouldRender = false;
                                }

                                // With debug hooks on, the hook's answer replaces the layer check
                                // entirely.
                                if (debug)
                                    shouldRender = DebugHooks.isBlockHooked(block, 54, new Object[] { pass });

                                if (shouldRender) {
                                    if (debug)
                                        DebugHooks.fireHook(15, new Object[] { block, blockRenderer });

                                    rendered |= blockRenderer.renderBlock(block, x, y, z);

                                    if (debug)
                                        DebugHooks.fireHook(16, new Object[] { block, blockRenderer });
                                }
                            }
                        }
                    }
                }

                if (listStarted) {
                    if (debug)
                        DebugHooks.fireHook(14, new Object[] { pass });

                    // Only lists closed here add the return value of tessellator.draw() to
                    // renderedChunkCount; the draw at a pause does not.
                    renderedChunkCount += tessellator.draw();
                    GL11.glEndList();
                    tessellator.setUsingList(false);
                    tessellator.setTranslation(0.0D, 0.0D, 0.0D);
                } else
                    rendered = false;

                // A pass that never opened a list counts as not rendered, so its layer stays
                // flagged empty.
                if (rendered)
                    layerEmpty[pass] = false;

                if (!hasOtherPass)
                    break;
            }
        }

        // Tile entities found now but not before are added to tileEntityTarget, and those present
        // before but not now are removed; e.g. old {A, B} and new {B, C} adds C and removes A.
        HashSet addedTileEntities = new HashSet();

        addedTileEntities.addAll(tileEntities);
        addedTileEntities.removeAll(oldTileEntities);
        tileEntityTarget.addAll(addedTileEntities);
        oldTileEntities.removeAll(tileEntities);
        tileEntityTarget.removeAll(oldTileEntities);
        chunkUpdatesPending = Chunk.updateFlag;
        hasCompiledData = true;
        updateCount++;
        compiled = true;
        needsRebuild = false;

        // layerIsEmpty receives the emptiness flags, and swapBuffers builds a layer only when
        // its flag is false.
        layerIsEmpty[0] = layerEmpty[0];
        layerIsEmpty[1] = layerEmpty[1];
        resuming = false;

        return true;
    }

    public void swapBuffers() {
        // Each non-empty layer's list at baseList + layer becomes a wrapper calling lists 0
        // through layerListCount of the buffer just compiled; e.g. a count of 2 after two pauses
        // calls three lists.
        for(int layer = 0; layer < 2; layer++) {
            if(!layerIsEmpty[layer]) {
                GL11.glNewList(baseList + layer, GL11.GL_COMPILE);

                for(int list = 0; list <= layerListCount[layer]; list++)
                    GL11.glCallList(displayLists[activeBuffer][layer][list]);

                GL11.glEndList();
            }
        }

        if(activeBuffer == 0)
            activeBuffer = 1;
        else
            activeBuffer = 0;

        // Empties the newly active buffer's lists over the same index ranges, so the next compile
        // writes into blank lists.
        for(int layer = 0; layer < 2; layer++) {
            if(!layerIsEmpty[layer]) {
                for(int list = 0; list <= layerListCount[layer]; list++) {
                    GL11.glNewList(displayLists[activeBuffer][layer][list], GL11.GL_COMPILE);
                    GL11.glEndList();
                }
            }
        }

        // Counts go back to 0 so the next compile starts writing at list 0.
        for(int layer = 0; layer < 2; layer++)
            layerListCount[layer] = 0;
    }
}
