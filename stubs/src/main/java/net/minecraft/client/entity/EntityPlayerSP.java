// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.MovementInput;
import net.minecraft.world.World;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

/** The local player; each living update reads its movement input, which InputUpdateEvent handlers may change. */
public class EntityPlayerSP extends AbstractClientPlayer {
    protected final Minecraft field_71159_c;
    public MovementInput field_71158_b = new MovementInput();

    public EntityPlayerSP(Minecraft mc, World world) {
        super(world);
        this.field_71159_c = mc;
    }

    /** Opens the sign editor for the sign. */
    @Override
    public void func_175141_a(net.minecraft.tileentity.TileEntitySign sign) {
        field_71159_c.func_147108_a(new net.minecraft.client.gui.inventory.GuiEditSign(sign));
    }

    @Override
    public void func_70636_d() {
        MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(this, field_71158_b));
        super.func_70636_d();
    }
}
