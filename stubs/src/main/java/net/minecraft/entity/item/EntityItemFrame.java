// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityHanging;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Always drops a bare frame when broken and plays no place sound.
 */
public class EntityItemFrame extends EntityHanging {
    public EntityItemFrame(World w) { super(w); }

    public EntityItemFrame(World w, BlockPos pos, EnumFacing facing) {
        super(w, pos);
        func_174859_a(facing);
    }

    public int func_82329_d() { return 12; }

    public int func_82330_g() { return 12; }

    public void func_110128_b(Entity breaker) { func_70099_a(new ItemStack(Items.field_151160_bD), 0.0F); }

    public void func_184523_o() {}
}
