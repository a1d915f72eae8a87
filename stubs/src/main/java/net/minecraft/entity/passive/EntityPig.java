// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public class EntityPig extends EntityAnimal {
    public EntityPig(World w) {
        super(w);
        func_70105_a(0.9F, 0.9F);
    }

    public EntityPig func_90011_a(EntityAgeable mate) { return new EntityPig(field_70170_p); }
}
