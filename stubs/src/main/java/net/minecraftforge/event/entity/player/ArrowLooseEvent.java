// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

@Event.Cancelable
public class ArrowLooseEvent extends PlayerEvent {
    private final World world;
    private final int charge;

    /**
     * Unlike Forge, this stub drops bow and hasAmmo, and charge can't be reset.
     */
    public ArrowLooseEvent(EntityPlayer player, ItemStack bow, World world, int charge, boolean hasAmmo) {
        super(player);
        this.world = world;
        this.charge = charge;
    }

    public World getWorld() { return world; }

    public int getCharge() { return charge; }
}
