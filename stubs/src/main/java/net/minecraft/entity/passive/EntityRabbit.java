// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public class EntityRabbit extends EntityAnimal {
    public EntityRabbit(World w) {
        super(w);
        func_70105_a(0.4F, 0.5F);
    }

    public EntityRabbit func_90011_a(EntityAgeable mate) { return new EntityRabbit(field_70170_p); }
}
