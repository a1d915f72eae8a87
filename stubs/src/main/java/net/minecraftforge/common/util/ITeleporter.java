// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.common.util;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** Places an entity in the world it travels to (Entity.changeDimension). */
public interface ITeleporter {
    void placeEntity(World world, Entity entity, float yaw);
}
