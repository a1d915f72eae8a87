// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityAILookIdle extends EntityAIBase {
    private final EntityLiving entity;
    private double lookX, lookZ;
    private int idleTime;

    public EntityAILookIdle(EntityLiving entity) { this.entity = entity; func_75248_a(3); }

    @Override
    public boolean func_75250_a() { return entity.func_70681_au().nextFloat() < 0.02F; }

    @Override
    public boolean func_75253_b() { return idleTime >= 0; }

    @Override
    public void func_75249_e() {
        double angle = Math.PI * 2.0D * entity.func_70681_au().nextDouble();
        lookX = Math.cos(angle); lookZ = Math.sin(angle);
        idleTime = 20 + entity.func_70681_au().nextInt(20);
    }

    @Override
    public void func_75246_d() {
        --idleTime;
        entity.func_70671_ap().func_75650_a(entity.field_70165_t + lookX, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v + lookZ,
            entity.func_184649_cE(), entity.func_70646_bf());
    }
}
