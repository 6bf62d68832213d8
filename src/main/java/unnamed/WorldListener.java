/*
 * Callbacks a world sends to its observers: blocks needing an update or a re-render, single or
 * over a range, sounds, particles, entities created or destroyed, record playback, broadcast and
 * auxiliary effects, and partial block breaking.
 */
package unnamed;

public interface WorldListener
{

    public abstract void markBlockForUpdate(int i, int j, int k);

    public abstract void markBlockForRenderUpdate(int i, int j, int k);

    public abstract void markBlockRangeForRenderUpdate(int i, int j, int k, int l, int i1, int j1);

    public abstract void playSound(String s, double d, double d1, double d2, float f, float f1);

    public abstract void playSoundToNearExcept(EntityPlayer entityplayer, String s, double d, double d1, double d2, float f, float f1);

    public abstract void spawnParticle(String s, double d, double d1, double d2, double d3, double d4, double d5);

    public abstract void onEntityCreate(Entity entity);

    public abstract void onEntityDestroy(Entity entity);

    public abstract void playRecord(String s, int i, int j, int k);

    public abstract void broadcastSound(int i, int j, int k, int l, int i1);

    public abstract void playAuxSFX(EntityPlayer entityplayer, int i, int j, int k, int l, int i1);

    public abstract void destroyBlockPartially(int i, int j, int k, int l, int i1);
}
