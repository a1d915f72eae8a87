// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

@Event.Cancelable
public class EntityMountEvent extends EntityEvent {
    private final Entity entityMounting;
    private final World world;

    /**
     * Unlike Forge, this stub drops the entity being mounted and the mounting flag.
     */
    public EntityMountEvent(Entity entityMounting, Entity entityBeingMounted, World world, boolean mounting) {
        super(entityMounting);
        this.entityMounting = entityMounting;
        this.world = world;
    }

    public Entity getEntityMounting() { return entityMounting; }

    public World getWorldObj() { return world; }
}
