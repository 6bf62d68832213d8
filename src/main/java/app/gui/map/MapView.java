/*
 * Builds a 128-by-128 top-down map of the terrain around the player and draws it as a texture
 * inside a draggable window. generateMap runs on every tick, scans the loaded chunks and writes
 * one byte per map cell into tiles. drawContent turns those bytes into ARGB pixels each frame,
 * uploads them to the texture created in initialize, and draws that texture as one quad below the
 * title bar. initialize must therefore run before the first draw.
 */
package app.gui.map;

import java.awt.image.BufferedImage;

import org.lwjgl.opengl.GL11;

import unnamed.MathHelper;
import unnamed.Tessellator;
import unnamed.Block;
import unnamed.MaterialType;
import unnamed.Chunk;

import app.ui.window.DraggableWindow;

public class MapView extends DraggableWindow {

    /**
     * One byte per cell, indexed as x + z * 128. The byte divided by 4 picks an entry of the
     * material colour table, and the low two bits pick a brightness; a quotient of 0 marks a cell
     * with no data.
     */
    public byte[] tiles = new byte[16384];
    /**
     * Reset to 0 by each generateMap, so one map cell is one block.
     */
    public byte zoom;
    /**
     * Set to the player's floored block coordinates by each generateMap, and used as the world
     * position of the map's centre.
     */
    public int offsetX;
    public int offsetZ;
    private int textureId;
    private int[] pixels = new int[16384];

    public MapView(String title, int x, int y, int width, int height) {
        super(title, x, y, width, height);
    }

    @Override
    public void initialize() {
        pixels = new int[16384];
        for (int i = 0; i < 16384; i++)
            pixels[i] = 0;
        textureId =
            minecraft.textureManager.allocateTexture(new BufferedImage(128, 128,
                    BufferedImage.TYPE_INT_ARGB));
    }

    @Override
    public void drawContent(int mouseX, int mouseY) {
        height = 128;
        width = 128;
        for (int i = 0; i < 16384; i++) {
            byte tile = tiles[i];
            // Empty cells become black with a very low alpha, alternating between 16 and 24 in a
            // checkerboard. The parity of i + i / 128 is the column parity plus the row parity; i
            // = 129 (row 1, column 1) gives 130, which is even, so the alpha is 16.
            if (tile / 4 == 0) {
                pixels[i] = (i + i / 128 & 1) * 8 + 16 << 24;
            } else {
                int color = MaterialType.colorTable[tile / 4].colorValue;
                // The low two bits set the brightness out of 255: 0 gives 180, 2 gives 255, and 1
                // or 3 give 220. A channel of 200 at shade 0 becomes 200 * 180 / 255 = 141.
                int shadeIndex = tile & 3;
                int brightness = 220;
                if (shadeIndex == 2) {
                	brightness = 255;
                }
                if (shadeIndex == 0) {
                	brightness = 180;
                }
                int red = (color >> 16 & 0xff) * brightness / 255;
                int green = (color >> 8 & 0xff) * brightness / 255;
                int blue = (color & 0xff) * brightness / 255;
                
                // In anaglyph mode, red becomes the 30/59/11 weighted grey, and green and blue
                // each become 30% red plus 70% of themselves.
                if (minecraft.gameSettings.anaglyph) {
                    int gray = (red * 30 + green * 59 + blue * 11) / 100;
                    int newGreen = (red * 30 + green * 70) / 100;
                    int newBlue = (red * 30 + blue * 70) / 100;
                    red = gray;
                    green = newGreen;
                    blue = newBlue;
                }
                
                // The whole buffer is rebuilt each frame and uploaded in one call, so any tile
                // changed by the last tick shows on the next frame.
                pixels[i] = 0xff << 24 | red << 16 | green << 8 | blue;
            }
        }
        minecraft.textureManager.uploadTexture(pixels, 128, 128, textureId);

        final int xOffset = 0;
        final int yOffset = 0;

        float zOffset = 0.0F;
        Tessellator tessellator1 = Tessellator.instance;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GL11.glEnable(GL11.GL_BLEND);
        // With a source factor of ONE the empty cells, whose colour is zero, only darken what lies
        // behind by their small alpha. Alpha testing is off so those pixels are not discarded.
        GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        float scale = 0.00390625F;
        float texScale = scale;
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        // The quad runs from 14 pixels below the top, under the title bar, to the bottom edge.
        // Texture v goes from 0 at the top to 1 at the bottom, so map row 0, the smallest world z,
        // is drawn at the top.
        tessellator.addVertexWithUV(x + xOffset + 0, y + height, yOffset + 128
                - zOffset, 0.0, 1.0);
        tessellator
            .addVertexWithUV(x + width, y + height, yOffset + 128 - zOffset, 1.0, 1.0);
        tessellator.addVertexWithUV(x + width, y + 14, yOffset + 0 + zOffset, 1.0, 0.0);
        tessellator.addVertexWithUV(x + xOffset + 0, y + 14, yOffset + 0 + zOffset, 0.0, 0.0);
        tessellator.draw();
        // Restores the GL state changed above so later drawing is neither blended nor drawn
        // without the alpha test.
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        minecraft.textureManager.bindTexture(minecraft.textureManager.getTexture("/misc/mapicons.png"));
        int iconIndex = 0;
        GL11.glPushMatrix();
        GL11.glTranslatef(0, 0, -0.04F);
        GL11.glScalef(1, 1, 1);
        GL11.glPopMatrix();
    }

    @Override
    public void onTick() {
        generateMap();
    }

    public void generateMap() {
        // The map is recentred on the player on every call, so the player always falls on cell 64,
        // 64. posX minus its own floor lies in [0, 1) and floors to 0, and half the width is then
        // added.
        offsetX = MathHelper.floorDouble(minecraft.thePlayer.posX);
        offsetZ = MathHelper.floorDouble(minecraft.thePlayer.posZ);
        zoom = 0;
        int mapWidth = 128;
        int mapHeight = 128;
        int blockScale = 1 << zoom;
        int centerX = offsetX;
        int centerZ = offsetZ;
        int playerMapX = MathHelper.floorDouble(minecraft.thePlayer.posX - centerX) / blockScale + mapWidth / 2;
        int playerMapZ = MathHelper.floorDouble(minecraft.thePlayer.posZ - centerZ) / blockScale + mapHeight / 2;
        // The scan radius is 128 cells, halved to 64 in worlds without sky; cells outside it keep
        // their old bytes.
        int radius = 128;
        if (minecraft.theWorld.provider.hasNoSky) {
            radius /= 2;
        }
        // Columns are clipped to 0..127 by the check below. Each column is walked in increasing z,
        // so previousHeight holds the height of the cell one z before the current one.
        for (int mapX = playerMapX - radius + 1; mapX < playerMapX + radius; mapX++) {
            int minZ = 255;
            int maxZ = 0;
            double previousHeight = 0.0D;
            for (int mapZ = playerMapZ - radius - 1; mapZ < playerMapZ + radius; mapZ++) {
                // z = -1 passes this check. That row is sampled only to seed previousHeight for
                // row 0 and is never written, because the write requires mapZ >= 0.
                if (mapX < 0 || mapZ < -1 || mapX >= mapWidth || mapZ >= mapHeight) {
                    continue;
                }
                int dx = mapX - playerMapX;
                int dz = mapZ - playerMapZ;
                // Cells farther out than radius - 2, but still inside the radius, are drawn only
                // on odd checkerboard squares.
                boolean onRim = dx * dx + dz * dz > (radius - 2) * (radius - 2);
                // With blockScale 1 this is the centre coordinate plus the cell's offset from 64;
                // cell 70 with a centre of 100 maps to world 106.
                int worldX = (centerX / blockScale + mapX - mapWidth / 2) * blockScale;
                int worldZ = (centerZ / blockScale + mapZ - mapHeight / 2) * blockScale;
                int[] blockCounts = new int[256];
                Chunk chunkOld =
                    minecraft.theWorld.getChunkFromBlockCoords(worldX, worldZ);
                // Cells over chunks reported empty are skipped entirely, keeping their old byte
                // and leaving previousHeight unchanged.
                if (chunkOld.isEmpty()) {
                    continue;
                }
                // Masking with 0xf gives the in-chunk coordinate for negative positions too, for
                // example -1 & 0xf = 15.
                int localX = worldX & 0xf;
                int localZ = worldZ & 0xf;
                int liquidDepth = 0;
                double averageHeight = 0.0D;
                // Worlds without sky get no height scan. Each cell counts as dirt or stone, chosen
                // by a coordinate hash, at a fixed height of 100, so their shading comes only from
                // the checkerboard term.
                if (minecraft.theWorld.provider.hasNoSky) {
                    int hash = worldX + worldZ * 231871;
                    if ((hash * hash * 31287121 + hash * 11 >> 20 & 1) == 0) {
                        blockCounts[Block.dirtBlock.blockId] += 10;
                    } else {
                        blockCounts[Block.stoneBlock.blockId] += 10;
                    }
                    averageHeight = 100D;
                } else {
                    for (int subX = 0; subX < blockScale; subX++) {
                        for (int subZ = 0; subZ < blockScale; subZ++) {
                            // The scan starts one above the chunk's height value and always reads
                            // the block at columnHeight - 1.
                            int columnHeight = chunkOld.getHeightValue(subX + localX, subZ + localZ) + 1;
                            int blockId = 0;
                            if (columnHeight > 1) {
                                // Step down the column until a block that shows on the map is found
                                boolean foundBlock;
                                do {
                                    foundBlock = true;
                                    blockId = chunkOld.getBlockId(subX + localX, columnHeight - 1, subZ + localZ);
                                    if (blockId == 0) {
                                        foundBlock = false;
                                    } else if (columnHeight > 0 && blockId > 0 && Block.blocksById[blockId].blockMaterial.material == MaterialType.opaque) {
                                        foundBlock = false;
                                    }
                                    if (!foundBlock) {
                                        if (--columnHeight <= 0) {
                                            break;
                                        }
                                        blockId = chunkOld.getBlockId(subX + localX, columnHeight - 1, subZ + localZ);
                                    }
                                } while (columnHeight > 0 && !foundBlock);
                                // Count how deep the liquid on top goes
                                if (columnHeight > 0 && blockId != 0 && Block.blocksById[blockId].blockMaterial.isFluid()) {
                                    // The count includes the surface block and every fluid block
                                    // below it, plus the first non-fluid block read; water three
                                    // deep over sand gives 4.
                                    int depthY = columnHeight - 1;
                                    int belowId = 0;
                                    do {
                                        belowId = chunkOld.getBlockId(subX + localX, depthY--, subZ + localZ);
                                        liquidDepth++;
                                    } while (depthY > 0 && belowId != 0 && Block.blocksById[belowId].blockMaterial.isFluid());
                                }
                            }
                            // Height and depth are averaged over the blockScale-by-blockScale
                            // blocks a cell covers; at zoom 0 that is one block, so both stay
                            // unchanged.
                            averageHeight += (double) columnHeight / (blockScale * blockScale);
                            blockCounts[blockId]++;
                        }
                    }
                }
                liquidDepth /= blockScale * blockScale;
                int maxCount = 0;
                int dominantId = 0;
                // The most common id wins, and ties go to the lowest id. Id 0 can win as well,
                // which leaves colour index 0 and so an empty cell.
                for (int id = 0; id < 256; id++) {
                    if (blockCounts[id] > maxCount) {
                        dominantId = id;
                        maxCount = blockCounts[id];
                    }
                }
                // Shade by the height difference to the previous row, with a checkerboard dither
                double shade = (averageHeight - previousHeight) * 4D / (blockScale + 4) + ((mapX + mapZ & 1) - 0.5D) * 0.40000000000000002D;
                byte brightness = 1;
                if (shade > 0.59999999999999998D) {
                    brightness = 2;
                }
                if (shade < -0.59999999999999998D) {
                    brightness = 0;
                }
                int colorIndex = 0;
                if (dominantId > 0) {
                    MaterialType material = Block.blocksById[dominantId].blockMaterial.material;
                    // For this material, depth replaces slope: waterShade is 0.1 per depth plus
                    // 0.2 on odd squares. Depth 3 gives 0.3 or 0.5, so brightness 2 or 1, and
                    // depth 10 or more always gives 0.
                    if (material == MaterialType.ice) {
                        double waterShade = liquidDepth * 0.10000000000000001D + (mapX + mapZ & 1) * 0.20000000000000001D;
                        brightness = 1;
                        if (waterShade < 0.5D) {
                            brightness = 2;
                        }
                        if (waterShade > 0.90000000000000002D) {
                            brightness = 0;
                        }
                    }
                    colorIndex = material.colorIndex;
                }
                // Updated even for cells that are not written, so the next cell's slope compares
                // against this one.
                previousHeight = averageHeight;
                // A cell is written only when it lies on the map, strictly inside the radius and
                // not on an even rim square, and only if its byte changed.
                if (mapZ >= 0 && dx * dx + dz * dz < radius * radius && (!onRim || (mapX + mapZ & 1) != 0)) {
                    byte oldTile = tiles[mapX + mapZ * mapWidth];
                    // Colour index 5 at brightness 2, for example, is stored as 22.
                    byte newTile = (byte)(colorIndex * 4 + brightness);
                    if (oldTile != newTile) {
                        if (minZ > mapZ) {
                            minZ = mapZ;
                        }
                        if (maxZ < mapZ) {
                            maxZ = mapZ;
                        }
                        tiles[mapX + mapZ * mapWidth] = newTile;
                    }
                }
            }

        }
    }

}
