// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.audio;

/** Sounds are not played by the stand-in. */
public class SoundHandler {
    public void func_147682_a(ISound sound) {
    }
}
