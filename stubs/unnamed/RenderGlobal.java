// Stand-in for the host game's class RenderGlobal: only the members this project calls.
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * The world renderer. It keeps a grid of 16-block sections around the camera, each built into
 * display lists by the project's ChunkCompiler through the PathFinder rebuild queue, and draws the
 * visible ones, the entities and the tile entities. As the client world's listener it marks the
 * sections of changed blocks for rebuild. It also keeps the light map: a 16x16 texture on the
 * second texture unit that turns block and sky light levels into brightness.
 */
public class RenderGlobal implements WorldListener {
    /** Sections are kept this many chunks each way from the camera. */
    public static final int RANGE = 5;
    private static final int SIZE = RANGE * 2 + 1;
    /** The sections waiting for a rebuild; PathFinder empties slots as it builds them. */
    public List chunkQueue = new ArrayList();
    public Frustum frustum;
    public boolean immediateRebuild = false;
    public boolean highPriority = false;
    private final PathFinder updater = new PathFinder();
    private final List tileEntities = new ArrayList();
    private World world;
    private ChunkRenderer2[] renderers;
    /** The sections nearest-first from the camera, as they are drawn. */
    private ChunkRenderer2[] sortedRenderers;
    private int listBase;
    private int centerX;
    private int centerZ;
    private int lightmap = -1;
    private final ByteBuffer lightmapPixels = BufferUtils.createByteBuffer(16 * 16 * 4);

    /** True when the entity moved since the last tick. */
    public boolean isMoving(EntityLivingBase entity) {
        return entity.posX != entity.prevPosX || entity.posY != entity.prevPosY || entity.posZ != entity.prevPosZ;
    }

    public boolean canSee(EntityLivingBase entity) {
        return frustum != null && frustum.isBoxInFrustum(entity.boundingBox);
    }

    public boolean isImmediateRebuild() {
        return immediateRebuild;
    }

    public boolean hasHighPriority() {
        return highPriority;
    }

    /** Marks every section for rebuild, so block faces follow a changed X-ray choice. */
    public void loadRenderers() {
        if (renderers != null) {
            for (int i = 0; i < renderers.length; ++i) {
                renderers[i].markDirty();
            }
        }
    }

    /**
     * Makes the sections for the world on first use or when the world changed, moves them to stay
     * around the camera and queues the dirty ones; then lets PathFinder build within its time
     * budget.
     */
    public void updateRenderers(World world, EntityLivingBase camera, Frustum frustum) {
        this.frustum = frustum;
        if (world != this.world) {
            if (renderers != null) {
                for (int i = 0; i < renderers.length; ++i) {
                    renderers[i].clearWorld();
                }
            } else {
                listBase = GL11.glGenLists(SIZE * 16 * SIZE * 3);
                // ChunkCompiler names its lists itself, 64 a section from 393216 up; naming the
                // last one now keeps the lists handed out later above them all. The sections of a
                // new world reuse the same names.
                GL11.glNewList(393216 + 64 * ((listBase + (SIZE * 16 * SIZE - 1) * 3) / 3) + 63, GL11.GL_COMPILE);
                GL11.glEndList();
            }
            this.world = world;
            chunkQueue.clear();
            tileEntities.clear();
            renderers = new ChunkRenderer2[SIZE * 16 * SIZE];
            for (int i = 0; i < renderers.length; ++i) {
                renderers[i] = updater.createTask(world, tileEntities, 0, 0, 0, listBase + i * 3);
                renderers[i].needsRebuild = false;
                renderers[i].markDirty();
            }
            centerX = Integer.MIN_VALUE;
        }
        int cameraX = MathHelper.floorDouble(camera.posX) >> 4;
        int cameraZ = MathHelper.floorDouble(camera.posZ) >> 4;
        if (cameraX != centerX || cameraZ != centerZ) {
            centerX = cameraX;
            centerZ = cameraZ;
            for (int x = 0; x < SIZE; ++x) {
                for (int z = 0; z < SIZE; ++z) {
                    // the chunk within RANGE of the camera whose grid column this is
                    int chunkX = cameraX - RANGE + Math.floorMod(x - cameraX + RANGE, SIZE);
                    int chunkZ = cameraZ - RANGE + Math.floorMod(z - cameraZ + RANGE, SIZE);
                    for (int y = 0; y < 16; ++y) {
                        renderers[(x * 16 + y) * SIZE + z].setPosition(chunkX << 4, y << 4, chunkZ << 4);
                    }
                }
            }
            sortedRenderers = renderers.clone();
            Arrays.sort(sortedRenderers, new OffsetDistanceComparator(camera));
        }
        for (int i = 0; i < renderers.length; ++i) {
            ChunkRenderer2 renderer = renderers[i];
            renderer.updateVisibility(frustum);
            // needsRebuild stays set from queueing until the compile is done
            if (renderer.dirty && !renderer.needsRebuild) {
                renderer.needsRebuild = true;
                chunkQueue.add(renderer);
            }
        }
        updater.processQueue(this, camera, false);
    }

    /** Draws the built lists of one render pass (0 solid, 1 translucent) of the visible sections, nearest first. */
    public void sortAndRender(double cameraX, double cameraY, double cameraZ, int pass) {
        if (renderers == null) {
            return;
        }
        Minecraft mc = Minecraft.getMinecraft();
        mc.textureManager.bindTexture(mc.textureManager.getTexture("/terrain.png"));
        GL11.glPushMatrix();
        GL11.glTranslated((double)ChunkRenderer2.offsetX - cameraX, -cameraY, (double)ChunkRenderer2.offsetZ - cameraZ);
        for (int i = 0; i < sortedRenderers.length; ++i) {
            int list = sortedRenderers[i].getDisplayList(pass);
            if (list >= 0) {
                GL11.glCallList(list);
            }
        }
        GL11.glPopMatrix();
    }

    /**
     * Draws the entities in range and in view through RenderManager2 (the camera entity only when
     * seen from outside), then the tile entities of the built sections through
     * TileEntityRenderRegistry.
     */
    public void renderEntities(EntityLivingBase camera, Frustum frustum, float partialTicks) {
        Minecraft mc = Minecraft.getMinecraft();
        List entities = world.loadedEntityList;
        double range = (double)(RANGE * 16);
        for (int i = 0; i < entities.size(); ++i) {
            Entity entity = (Entity)entities.get(i);
            if ((entity != camera || mc.gameSettings.thirdPersonView != 0) && entity.getDistanceSqToEntity(camera) < range * range && frustum.isBoxInFrustum(entity.boundingBox)) {
                RenderManager2.instance.renderEntityWithShadow(entity, partialTicks);
            }
        }
        for (int i = 0; i < tileEntities.size(); ++i) {
            TileEntityRenderRegistry.instance.renderEntity((TileEntity)tileEntities.get(i), partialTicks);
        }
    }

    /**
     * Fills the light map: texel (block, sky) gets the brighter of the two levels from the world's
     * brightness table, the sky level less the world's darkening, then lifted toward full by the
     * gamma (0 leaves it, 1 lifts half the rest, the Brightness hack's 10 nearly all).
     */
    public void updateLightmap(World world, float gamma) {
        if (lightmap < 0) {
            lightmap = GL11.glGenTextures();
        }
        float[] table = world.provider.brightnessTable;
        lightmapPixels.clear();
        for (int sky = 0; sky < 16; ++sky) {
            for (int block = 0; block < 16; ++block) {
                float level = Math.max(table[Math.max(0, sky - world.skylightSubtracted)], table[block]);
                level += (1.0F - level) * gamma / (gamma + 1.0F);
                byte value = (byte)(Math.min(1.0F, level) * 255.0F);
                lightmapPixels.put(value).put(value).put(value).put((byte)-1);
            }
        }
        lightmapPixels.flip();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, lightmap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 16, 16, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, lightmapPixels);
    }

    /**
     * Puts the light map on the second texture unit; a brightness (block light * 16, sky light *
     * 16) given as its texture coordinate picks the texel.
     */
    public void enableLightmap() {
        OpenGlHelper.setActiveTexture(OpenGlHelper.texture1);
        GL11.glMatrixMode(GL11.GL_TEXTURE);
        GL11.glLoadIdentity();
        GL11.glScalef(1.0F / 256.0F, 1.0F / 256.0F, 1.0F / 256.0F);
        GL11.glTranslatef(8.0F, 8.0F, 8.0F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, lightmap);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.setActiveTexture(OpenGlHelper.texture0);
    }

    public void disableLightmap() {
        OpenGlHelper.setActiveTexture(OpenGlHelper.texture1);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.setActiveTexture(OpenGlHelper.texture0);
    }

    /** Marks the sections holding blocks from the min to the max corner for rebuild. */
    private void markBlocksForUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (renderers == null) {
            return;
        }
        for (int chunkX = minX >> 4; chunkX <= maxX >> 4; ++chunkX) {
            for (int chunkZ = minZ >> 4; chunkZ <= maxZ >> 4; ++chunkZ) {
                for (int y = Math.max(0, minY >> 4); y <= Math.min(15, maxY >> 4); ++y) {
                    ChunkRenderer2 renderer = renderers[(Math.floorMod(chunkX, SIZE) * 16 + y) * SIZE + Math.floorMod(chunkZ, SIZE)];
                    if (renderer.posX == chunkX << 4 && renderer.posZ == chunkZ << 4) {
                        renderer.markDirty();
                    }
                }
            }
        }
    }

    public void markBlockForUpdate(int x, int y, int z) {
        markBlocksForUpdate(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    public void markBlockForRenderUpdate(int x, int y, int z) {
        markBlocksForUpdate(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        markBlocksForUpdate(minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1);
    }

    public void playSound(String name, double x, double y, double z, float volume, float pitch) {
        Minecraft.getMinecraft().sndManager.playSound(name, (float)x, (float)y, (float)z, volume, pitch);
    }

    public void playSoundToNearExcept(EntityPlayer player, String name, double x, double y, double z, float volume, float pitch) {
    }

    /** Smoke becomes the project's smoke particle, any other effect a plain particle. */
    public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.renderViewEntity == null || mc.renderViewEntity.getDistanceSq(x, y, z) > 256.0D) {
            return;
        }
        if (name.equals("smoke") || name.equals("largesmoke")) {
            mc.effectRenderer.addEffect(new SmokeParticle(mc.theWorld, x, y, z));
        } else {
            mc.effectRenderer.addEffect(new Particle(mc.theWorld, x, y, z, motionX, motionY, motionZ));
        }
    }

    public void onEntityCreate(Entity entity) {
    }

    public void onEntityDestroy(Entity entity) {
    }

    public void playRecord(String record, int x, int y, int z) {
    }

    public void broadcastSound(int type, int x, int y, int z, int data) {
    }

    public void playAuxSFX(EntityPlayer player, int type, int x, int y, int z, int data) {
    }

    public void destroyBlockPartially(int entityId, int x, int y, int z, int progress) {
    }
}
