// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemDoor extends Item {
    private final Block block;

    public ItemDoor(Block block) { this.block = block; }

    /** Places the lower and upper halves of the door above the clicked face. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (facing != EnumFacing.UP) return EnumActionResult.FAIL;
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        BlockPos up = pos.func_177984_a();
        if (!player.func_175151_a(pos, facing, stack) || !block.func_176196_c(world, pos)
                || !world.func_180495_p(up).func_177230_c().func_176200_f(world, up)) {
            return EnumActionResult.FAIL;
        }
        // The door keeps its default hinge and powered values and no sound plays, whereas the game
        // picks the hinge from the click point and neighbouring blocks and sets powered from
        // redstone.
        EnumFacing dir = EnumFacing.func_176733_a(player.field_70177_z);
        world.func_180501_a(pos, block.func_176223_P().func_177226_a(BlockDoor.field_176520_a, dir)
                .func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.LOWER), 2);
        world.func_180501_a(up, block.func_176223_P().func_177226_a(BlockDoor.field_176520_a, dir)
                .func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER), 2);
        world.func_175685_c(pos, block, false);
        world.func_175685_c(up, block, false);
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
