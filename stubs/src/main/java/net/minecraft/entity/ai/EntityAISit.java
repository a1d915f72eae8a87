// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityTameable;

public class EntityAISit extends EntityAIBase {
    private final EntityTameable tameable;
    private boolean isSitting;

    public EntityAISit(EntityTameable tameable) { this.tameable = tameable; func_75248_a(5); }

    @Override
    public boolean func_75250_a() {
        if (!tameable.func_70909_n() || tameable.func_70090_H() || !tameable.field_70122_E) return false;
        // Minecraft stands while a nearby owner is under attack, but this stub ignores the owner.
        return isSitting;
    }

    @Override
    public void func_75249_e() { tameable.func_70661_as().func_75499_g(); tameable.func_70904_g(true); }

    @Override
    public void func_75251_c() { tameable.func_70904_g(false); }

    public void func_75270_a(boolean sitting) { this.isSitting = sitting; }
}
