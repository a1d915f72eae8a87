// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public class EntityChicken extends EntityAnimal {
    public EntityChicken(World w) {
        super(w);
        func_70105_a(0.4F, 0.7F);
    }

    public EntityChicken func_90011_a(EntityAgeable mate) { return new EntityChicken(field_70170_p); }
}
