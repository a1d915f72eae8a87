// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityGuardian extends EntityMob {
    public EntityGuardian(World w) {
        super(w);
        func_70105_a(0.85F, 0.85F);
    }

    public boolean func_70648_aU() { return true; }
}
