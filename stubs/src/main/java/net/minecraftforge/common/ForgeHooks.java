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

    /**
     * A player's item use on a block (server): the blocks it sets are captured; a PlaceEvent for them (the first
     * one when several) fires with the stack as before; cancelling puts the old blocks and the stack back.
     */
    public static net.minecraft.util.EnumActionResult onPlaceItemIntoWorld(net.minecraft.item.ItemStack stack, EntityPlayer player,
            net.minecraft.world.World world, net.minecraft.util.math.BlockPos pos, net.minecraft.util.EnumFacing side,
            float hitX, float hitY, float hitZ, net.minecraft.util.EnumHand hand) {
        int meta = stack.func_77960_j(), size = stack.func_190916_E();
        net.minecraft.nbt.NBTTagCompound nbt = stack.func_77978_p() == null ? null : stack.func_77978_p().func_74737_b();
        world.captureBlockSnapshots = true;
        net.minecraft.util.EnumActionResult ret;
        try {
            ret = stack.func_77973_b().func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ);
        } finally {
            world.captureBlockSnapshots = false;
        }
        java.util.List<java.util.Map.Entry<net.minecraft.util.math.BlockPos, net.minecraft.block.state.IBlockState>> placed =
                new java.util.ArrayList<>(world.capturedBlockSnapshots.entrySet());
        world.capturedBlockSnapshots.clear();
        if (ret != net.minecraft.util.EnumActionResult.SUCCESS || placed.isEmpty()) return ret;
        int newMeta = stack.func_77960_j(), newSize = stack.func_190916_E();
        net.minecraft.nbt.NBTTagCompound newNbt = stack.func_77978_p();
        stack.func_77964_b(meta);
        stack.func_190920_e(size);
        stack.func_77982_d(nbt);
        net.minecraft.util.math.BlockPos at = placed.get(0).getKey();
        net.minecraftforge.event.world.BlockEvent.PlaceEvent event = new net.minecraftforge.event.world.BlockEvent.PlaceEvent(world, at,
                world.func_180495_p(at), world.func_180495_p(at.func_177972_a(side.func_176734_d())), player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            for (int i = placed.size() - 1; i >= 0; i--) world.func_180501_a(placed.get(i).getKey(), placed.get(i).getValue(), 2);
            return net.minecraft.util.EnumActionResult.FAIL;
        }
        stack.func_77964_b(newMeta);
        stack.func_190920_e(newSize);
        stack.func_77982_d(newNbt);
        return ret;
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
