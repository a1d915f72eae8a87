// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Clears its block at the spawn spot on the first tick, then falls; on landing it places the block
 * if the spot is replaceable, else drops it. Unlike the game it skips placement checks, entity
 * damage and tile-entity data, and gives up below y 1 without waiting 100 ticks.
 */
public class EntityFallingBlock extends Entity {
    private IBlockState state;
    public int field_145812_b;
    public boolean field_145813_c = true;

    public EntityFallingBlock(World w) { super(w); }

    public EntityFallingBlock(World w, double x, double y, double z, IBlockState state) {
        super(w);
        this.state = state;
        func_70105_a(0.98F, 0.98F);
        func_70107_b(x, y + (1.0F - field_70131_O) / 2.0F, z);
        field_70159_w = 0.0D;
        field_70181_x = 0.0D;
        field_70179_y = 0.0D;
    }

    protected void func_70088_a() {}

    public void func_70071_h_() {
        if (state == null) { func_70106_y(); return; }
        super.func_70071_h_();
        Block block = state.func_177230_c();
        if (field_145812_b++ == 0) {
            BlockPos origin = new BlockPos(this);
            if (field_70170_p.func_180495_p(origin).func_177230_c() == block) field_70170_p.func_175698_g(origin);
            else if (!field_70170_p.field_72995_K) { func_70106_y(); return; }
        }
        if (!func_189652_ae()) field_70181_x -= 0.04D;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.98D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.98D;
        if (field_70170_p.field_72995_K) return;
        BlockPos pos = new BlockPos(this);
        if (field_70122_E) {
            func_70106_y();
            if (field_70170_p.func_180495_p(pos).func_177230_c().func_176200_f(field_70170_p, pos)) {
                field_70170_p.func_180501_a(pos, state, 3);
            } else if (field_145813_c) {
                func_70099_a(new ItemStack(block, 1, block.func_180651_a(state)), 0.0F);
            }
        } else if (field_145812_b > 600 || pos.func_177956_o() < 1) {
            if (field_145813_c) func_70099_a(new ItemStack(block, 1, block.func_180651_a(state)), 0.0F);
            func_70106_y();
        }
    }

    public void func_70014_b(NBTTagCompound tag) {
        if (state != null) {
            tag.func_74778_a("Block", String.valueOf(state.func_177230_c().getRegistryName()));
            tag.func_74774_a("Data", (byte) state.func_177230_c().func_176201_c(state));
        }
        tag.func_74768_a("Time", field_145812_b);
        tag.func_74757_a("DropItem", field_145813_c);
    }

    public void func_70037_a(NBTTagCompound tag) {
        Block block = Block.func_149684_b(tag.func_74779_i("Block"));
        state = block == null ? Blocks.field_150354_m.func_176223_P() : block.func_176203_a(tag.func_74771_c("Data") & 255);
        field_145812_b = tag.func_74762_e("Time");
        if (tag.func_74764_b("DropItem")) field_145813_c = tag.func_74767_n("DropItem");
    }
}
