/*
 * Uses the item on a block to place an EntityCushion carrying this item's color, centred in the
 * block reached by func_177972_a from the clicked face. When that face is UP, the seat height is
 * taken from the clicked block's own box. Placement fails if the player check fails, or if the 1 x
 * 0.25 x 1 area at the seat overlaps any box from func_184144_a or an existing cushion. The entity
 * and sound are created only when field_72995_K is false.
 */
package com.bratenex.item;

import com.bratenex.ModCreativeTab;
import com.bratenex.entity.EntityCushion;
import com.bratenex.init.ModEntities;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Cushion: a soft seat entity. Right-click a block face to place one, as long
 * as the space is free of blocks and other cushions.
 */
public class ItemCushion extends Item {

    /**
     * Fixed at construction and handed to every EntityCushion this item spawns.
     */
    private final int color;

    public ItemCushion(String name, int color) {
        this.color = color;
        func_77655_b("bratenex." + name);
        setRegistryName("bratenex", name);
        func_77637_a(ModCreativeTab.INSTANCE);
    }

    public int getColor() {
        return color;
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
                                      EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        BlockPos spawnPos = pos.func_177972_a(facing);
        if (!player.func_175151_a(spawnPos, facing, stack)) return EnumActionResult.FAIL;

        // Centres the seat in the target block: spawnPos x 10 gives 10.5, while y starts at the
        // block's own height.
        double x = spawnPos.func_177958_n() + 0.5D;
        double y = spawnPos.func_177956_o();
        double z = spawnPos.func_177952_p() + 0.5D;

        // Placed on top of a block: rest on the top of its collision box.
        if (facing == EnumFacing.UP) {
            AxisAlignedBB below = world.func_180495_p(pos).func_185890_d(world, pos);
            // Replaces the spawnPos height with the clicked block's y plus field_72337_e of its
            // box. When the box is null, y stays at spawnPos height.
            if (below != null) y = pos.func_177956_o() + below.field_72337_e;
        }

        // One block wide and 0.25 tall from the seat height, adjusted by func_186662_g with -0.01
        // before the overlap tests.
        AxisAlignedBB area = new AxisAlignedBB(x - 0.5D, y, z - 0.5D, x + 0.5D, y + 0.25D, z + 0.5D).func_186662_g(-0.01D);
        if (!world.func_184144_a(null, area).isEmpty()) return EnumActionResult.FAIL;
        // Refuses placement if any EntityCushion lies in the area, so two cushions never share the
        // spot.
        if (!world.func_72872_a(EntityCushion.class, area).isEmpty()) return EnumActionResult.FAIL;

        if (!world.field_72995_K) {
            float yaw = player.func_174811_aO().func_185119_l();
            world.func_72838_d(new EntityCushion(world, x, y, z, yaw, color));
            world.func_184148_a(null, x, y, z, ModEntities.CUSHION_PLACE, SoundCategory.BLOCKS, 1.0F, 1.0F);
        }
        // Runs on both sides of the field_72995_K test; the stack shrinks by one unless
        // field_75098_d is set.
        if (!player.field_71075_bZ.field_75098_d) {
            stack.func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }
}
