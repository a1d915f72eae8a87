// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;

/** An entity's motion as the host sends it: the entity id and each component times 8000, capped at 3.9. */
public class SPacketEntityVelocity implements Packet<Object> {
    private final int entityID;
    private final int motionX;
    private final int motionY;
    private final int motionZ;

    public SPacketEntityVelocity(Entity entity) {
        this.entityID = entity.func_145782_y();
        this.motionX = scaled(entity.field_70159_w);
        this.motionY = scaled(entity.field_70181_x);
        this.motionZ = scaled(entity.field_70179_y);
    }

    private static int scaled(double v) { return (int) (Math.max(-3.9D, Math.min(3.9D, v)) * 8000.0D); }
}
