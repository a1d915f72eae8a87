// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.common;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class ForgeHooks {
    /** Asks the AttackEntityEvent listeners; false when one of them cancelled the attack. */
    public static boolean onPlayerAttackTarget(EntityPlayer player, Entity target) {
        return !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }

    /** The first block hit along the entity's look, up to length blocks from its eyes. */
    public static RayTraceResult rayTraceEyes(EntityLivingBase entity, double length) {
        Vec3d eyes = new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v);
        Vec3d look = entity.func_70040_Z();
        Vec3d end = eyes.func_178787_e(new Vec3d(look.field_72450_a * length, look.field_72448_b * length,
                look.field_72449_c * length));
        return entity.field_70170_p.func_147447_a(eyes, end, false, false, false);
    }
}
