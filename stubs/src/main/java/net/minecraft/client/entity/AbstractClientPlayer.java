// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world) {
        super(world);
    }

    /** The field of view factor (flying widens it), as changed by FOVUpdateEvent handlers. */
    public float func_175156_o() {
        float fov = field_71075_bZ.field_75100_b ? 1.1F : 1.0F;
        FOVUpdateEvent event = new FOVUpdateEvent(this, fov);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewfov();
    }
}
