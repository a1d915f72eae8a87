// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.dispenser;

import net.minecraft.world.World;

public interface ILocation extends IPosition {
    World func_82618_k();
}
