// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.multiplayer;

import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.storage.WorldInfo;

/** The client's world (isRemote). */
public class WorldClient extends World {
    public WorldClient(WorldSettings settings, String name) {
        super(true, new WorldInfo(settings, name), DimensionType.OVERWORLD);
    }
}
