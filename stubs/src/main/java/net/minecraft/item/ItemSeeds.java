// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSeeds extends Item {
    private final Block crops;
    private final Block soil;

    public ItemSeeds(Block crops, Block soil) {
        this.crops = crops;
        this.soil = soil;
    }

    /** Plants the crop on top of the soil block. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        BlockPos up = pos.func_177984_a();
        // Only the exact soil block is accepted here, whereas the game asks the clicked block's
        // canSustainPlant, so other soils may take the seed.
        if (facing == EnumFacing.UP && player.func_175151_a(up, facing, stack)
                && world.func_180495_p(pos).func_177230_c() == soil && world.func_175623_d(up)) {
            world.func_175656_a(up, crops.func_176223_P());
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }
}
