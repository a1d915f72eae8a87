// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

@Event.Cancelable
@Event.HasResult
public class FillBucketEvent extends PlayerEvent {
    private final World world;
    private final RayTraceResult target;

    /**
     * This stub drops the held stack, which Forge keeps along with a filled bucket that handlers
     * can set.
     */
    public FillBucketEvent(EntityPlayer player, ItemStack current, World world, RayTraceResult target) {
        super(player);
        this.world = world;
        this.target = target;
    }

    public World getWorld() { return world; }

    public RayTraceResult getTarget() { return target; }
}
