/*
 * Turns a right click with an axe-class tool on a strippable block into the stripped form of that
 * block. onRightClickBlock checks the held stack and asks strip for a replacement state. strip
 * handles the two vanilla log blocks through vanillaStripped and toAxis, and any other block
 * through ModWoodBlocks.getStripped, carrying the pillar axis over. A successful strip cancels the
 * event with SUCCESS so the default right-click handling does not also run.
 */
package com.bratenex.handler;

import com.bratenex.init.ModBlocks;
import com.bratenex.init.ModWoodBlocks;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockNewLog;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Axe-stripping for mod wood blocks + vanilla logs. */
@Mod.EventBusSubscriber(modid = "bratenex")
public class StrippingHandler {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b()) return;
        // The tool class comes from the item for this stack, so any item that reports "axe"
        // strips, not only vanilla axes.
        if (!stack.func_77973_b().getToolClasses(stack).contains("axe")) return;

        World world = event.getWorld();
        BlockPos pos = event.getPos();
        EntityPlayer player = event.getEntityPlayer();
        IBlockState state = world.func_180495_p(pos);
        IBlockState stripped = strip(state);
        // Blocks with no stripped form return here, leaving the event uncancelled for normal
        // handling.
        if (stripped == null) return;
        // When this player check fails, nothing changes and the event stays uncancelled.
        if (!player.func_175151_a(pos, event.getFace(), stack)) return;

        world.func_184133_a(player, pos, SoundEvents.field_187889_gU, SoundCategory.BLOCKS, 1.0F, 0.8F);
        // The sound above plays regardless of this field. The block replacement and the stack call
        // happen only when it is false, yet the event is cancelled with SUCCESS in both cases.
        if (!world.field_72995_K) {
            world.func_180501_a(pos, stripped, 3 | 8);
            stack.func_77972_a(1, player);
        }
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
    }

    @Nullable
    private static IBlockState strip(IBlockState state) {
        Block block = state.func_177230_c();
        // vanilla logs
        if (block == Blocks.field_150364_r || block == Blocks.field_150363_s) {
            BlockPlanks.EnumType type = block == Blocks.field_150364_r
                    ? state.func_177229_b(BlockOldLog.field_176301_b)
                    : state.func_177229_b(BlockNewLog.field_176300_b);
            Block strippedLog = vanillaStripped(type);
            // The log's axis is mapped to the pillar axis, so a sideways log stays sideways after
            // stripping.
            EnumFacing.Axis axis = toAxis(state.func_177229_b(BlockLog.field_176299_a));
            return strippedLog.func_176223_P().func_177226_a(BlockRotatedPillar.field_176298_M, axis);
        }
        // mod wood blocks
        Block target = ModWoodBlocks.getStripped(block);
        if (target == null) return null;
        IBlockState newState = target.func_176223_P();
        // The axis is copied only when both the old and the new state have the pillar axis
        // property; otherwise the new block's default state is used unchanged.
        if (state.func_177227_a().contains(BlockRotatedPillar.field_176298_M)
                && newState.func_177227_a().contains(BlockRotatedPillar.field_176298_M)) {
            newState = newState.func_177226_a(BlockRotatedPillar.field_176298_M,
                    state.func_177229_b(BlockRotatedPillar.field_176298_M));
        }
        return newState;
    }

    private static Block vanillaStripped(BlockPlanks.EnumType type) {
        switch (type) {
            case SPRUCE:   return ModBlocks.STRIPPED_SPRUCE_LOG;
            case BIRCH:    return ModBlocks.STRIPPED_BIRCH_LOG;
            case JUNGLE:   return ModBlocks.STRIPPED_JUNGLE_LOG;
            case ACACIA:   return ModBlocks.STRIPPED_ACACIA_LOG;
            case DARK_OAK: return ModBlocks.STRIPPED_DARK_OAK_LOG;
            // Any type not listed above, oak included, maps to the stripped oak log.
            default:       return ModBlocks.STRIPPED_OAK_LOG;
        }
    }

    private static EnumFacing.Axis toAxis(BlockLog.EnumAxis axis) {
        switch (axis) {
            case X: return EnumFacing.Axis.X;
            case Z: return EnumFacing.Axis.Z;
            // Any value other than X and Z becomes Y.
            default: return EnumFacing.Axis.Y;
        }
    }
}
