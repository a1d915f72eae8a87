// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public class PlayerContainerEvent extends PlayerEvent {
    /**
     * The container is dropped here, whereas Forge keeps it for getContainer.
     */
    public PlayerContainerEvent(EntityPlayer player, Container container) {
        super(player);
    }

    public static class Open extends PlayerContainerEvent {
        public Open(EntityPlayer player, Container container) { super(player, container); }
    }

    public static class Close extends PlayerContainerEvent {
        public Close(EntityPlayer player, Container container) { super(player, container); }
    }
}
