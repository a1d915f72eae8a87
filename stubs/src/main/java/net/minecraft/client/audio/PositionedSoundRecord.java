// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

/** A sound to play: the event, volume and pitch. */
public class PositionedSoundRecord implements ISound {
    private final SoundEvent sound;
    private final float volume;
    private final float pitch;

    public PositionedSoundRecord(SoundEvent sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A UI sound at full volume and the given pitch. */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) {
        return new PositionedSoundRecord(sound, 0.25F, pitch);
    }
}
