// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}
