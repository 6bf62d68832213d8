// Stand-in for the host game's class SoundManager: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the state of the sounds tied to entities (name, volume, pitch, looping, playing). There is
 * no audio output, so one-off sounds are not kept.
 */
public class SoundManager {
    private Map entitySounds = new HashMap();

    private static class EntitySound {
        String name;
        float volume;
        float pitch;
        boolean loop;
        boolean playing;
        Entity source;
    }

    /** A one-off sound not tied to a position. */
    public void playSoundFX(String name, float volume, float pitch) {
    }

    /** A one-off sound at a position. */
    public void playSound(String name, float x, float y, float z, float volume, float pitch) {
    }

    public void playRandomMusicIfReady() {
    }

    public void playSound(String name, Entity entity, float volume, float pitch, boolean loop) {
        EntitySound sound = new EntitySound();
        sound.name = name;
        sound.volume = volume;
        sound.pitch = pitch;
        sound.loop = loop;
        sound.playing = true;
        sound.source = entity;
        entitySounds.put(entity, sound);
    }

    public boolean isPlaying(Entity entity) {
        EntitySound sound = (EntitySound)entitySounds.get(entity);
        return sound != null && sound.playing;
    }

    public void stopSound(Entity entity) {
        EntitySound sound = (EntitySound)entitySounds.get(entity);
        if (sound != null) {
            sound.playing = false;
        }
    }

    public void startSound(Entity entity) {
        startSound(entity, entity);
    }

    /** Resumes the entity's sound, heard from the source's position. */
    public void startSound(Entity entity, Entity source) {
        EntitySound sound = (EntitySound)entitySounds.get(entity);
        if (sound != null) {
            sound.playing = true;
            sound.source = source;
        }
    }

    public void setVolume(Entity entity, float volume) {
        EntitySound sound = (EntitySound)entitySounds.get(entity);
        if (sound != null) {
            sound.volume = volume;
        }
    }

    public void setPitch(Entity entity, float pitch) {
        EntitySound sound = (EntitySound)entitySounds.get(entity);
        if (sound != null) {
            sound.pitch = pitch;
        }
    }
}
