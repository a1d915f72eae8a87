// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

/** The client's side of the player's actions. */
public class PlayerControllerMP {
    private final Minecraft mc;

    public PlayerControllerMP(Minecraft mc) {
        this.mc = mc;
    }

    /** Sends a container button click to the server; the stand-in client has no server connection, so nothing is sent. */
    public void func_78756_a(int windowId, int button) {
    }

    /** A slot click in the player's open container, applied on the client (nothing is sent). */
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        return player.field_71070_bA.func_184996_a(slotId, mouseButton, type, player);
    }
}
