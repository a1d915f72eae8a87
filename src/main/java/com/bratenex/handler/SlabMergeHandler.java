package com.bratenex.handler;

import com.bratenex.blocks.base.BlockVerticalSlabBase;
import com.bratenex.init.ModBlocks;
import com.bratenex.tileentity.TileEntityMixedSlab;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.SoundType;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Lets the player combine two different half slabs (or two vertical slabs)
 * into one mixed slab block by right-clicking.
 *
 * Placing a half slab onto the free face of an existing half slab, or into the
 * block beside the clicked face when that block is a half slab, replaces it with
 * a mixed slab holding both parts. Identical slabs are left to vanilla.
 *
 * Client and server both run this handler; only the server changes the block,
 * and both cancel the interaction.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public class SlabMergeHandler
{
    @SubscribeEvent
    public static void onRightClickBlock(final PlayerInteractEvent.RightClickBlock event)
    {
        final ItemStack stack = event.getItemStack();
        final EnumFacing face = event.getFace();
        // With an empty hand or no clicked face there is nothing to merge.
        if (stack.func_190926_b() || face == null) return;
        if (!(stack.func_77973_b() instanceof ItemBlock)) return;

        final Block held = ((ItemBlock) stack.func_77973_b()).func_179223_d();

        // Held half slab -- try to combine it with a half slab already in place.
        if (held instanceof BlockSlab && !((BlockSlab) held).func_176552_j())
        {
            // A half slab never falls through to the vertical-slab check.
            tryMergeSlab(event, (BlockSlab) held, stack, face);
            return;
        }

        // Held vertical slab -- try to fill the other side of a vertical slab.
        if (held instanceof BlockVerticalSlabBase)
        {
            tryMergeVerticalSlab(event, held, face);
        }
    }

    /**
     * Adds the held slab as the missing half of an existing half slab, either
     * the clicked one (when its free face was clicked) or the one beside the
     * clicked face.
     */
    private static void tryMergeSlab(final PlayerInteractEvent.RightClickBlock event,
            final BlockSlab slab, final ItemStack stack, final EnumFacing face)
    {
        final World world = event.getWorld();
        final BlockPos pos = event.getPos();

        // Clicked the free face of a half slab: merge into it. Otherwise try the
        // block beside the clicked face.
        BlockPos target = pos;
        IBlockState existing = world.func_180495_p(pos);
        // A bottom slab's free face is its top and a top slab's is its bottom. Double slabs are
        // not half slabs, so they never match.
        final boolean clickedFreeSide = isHalfSlab(existing) && (existing.func_177229_b(BlockSlab.field_176554_a) == BlockSlab.EnumBlockHalf.BOTTOM
                ? face == EnumFacing.UP : face == EnumFacing.DOWN);
        if (!clickedFreeSide)
        {
            target = pos.func_177972_a(face);
            existing = world.func_180495_p(target);
            // If neither the clicked block nor its neighbour is a half slab, vanilla placement
            // goes ahead.
            if (!isHalfSlab(existing)) return;
        }
        // Same slab and variant as the held one -- not handled here.
        if (existing.func_177230_c() == slab && existing.func_177229_b(slab.func_176551_l()).equals(slab.func_185674_a(stack))) return;

        // The added slab takes the half the existing one leaves free.
        final BlockSlab.EnumBlockHalf newHalf = existing.func_177229_b(BlockSlab.field_176554_a) == BlockSlab.EnumBlockHalf.BOTTOM
                ? BlockSlab.EnumBlockHalf.TOP : BlockSlab.EnumBlockHalf.BOTTOM;
        // The stack's metadata picks the variant, and then the half is overridden.
        final IBlockState added = slab.func_176203_a(stack.func_77973_b().func_77647_b(stack.func_77960_j()))
                .func_177226_a(BlockSlab.field_176554_a, newHalf);

        // partA is always the bottom part and partB the top part.
        if (newHalf == BlockSlab.EnumBlockHalf.TOP) merge(event, target, face, existing, added, added);
        else merge(event, target, face, added, existing, added);
    }

    private static void tryMergeVerticalSlab(final PlayerInteractEvent.RightClickBlock event,
            final Block held, final EnumFacing face)
    {
        final World world = event.getWorld();
        final BlockPos pos = event.getPos();

        // Clicked the inner face of a vertical slab: merge into it. Otherwise try
        // the block beside the clicked face.
        BlockPos target = pos;
        IBlockState existing = world.func_180495_p(pos);
        // The inner face is the one opposite the slab's FACING.
        final boolean clickedInnerFace = existing.func_177230_c() instanceof BlockVerticalSlabBase
                && face == ((EnumFacing) existing.func_177229_b((IProperty) BlockVerticalSlabBase.FACING)).func_176734_d();
        if (!clickedInnerFace)
        {
            target = pos.func_177972_a(face);
            existing = world.func_180495_p(target);
            if (!(existing.func_177230_c() instanceof BlockVerticalSlabBase)) return;
        }

        // The added slab faces opposite to the one already there.
        final IBlockState added = held.func_176223_P()
                .func_177226_a((IProperty) BlockVerticalSlabBase.FACING,
                        ((EnumFacing) existing.func_177229_b((IProperty) BlockVerticalSlabBase.FACING)).func_176734_d());
        // For vertical slabs the existing part always goes first.
        merge(event, target, face, existing, added, added);
    }

    /**
     * Shared placement tail: edit permission and entity collision checks, mixed
     * slab placement with both parts, sound, item consumption (survival) and
     * event cancellation. {@code partA} and {@code partB} are stored in the mixed
     * slab; {@code added} is the newly placed part, used for the collision check
     * and the sound.
     */
    private static void merge(final PlayerInteractEvent.RightClickBlock event,
            final BlockPos target, final EnumFacing face, final IBlockState partA,
            final IBlockState partB, final IBlockState added)
    {
        final World world = event.getWorld();
        final EntityPlayer player = event.getEntityPlayer();
        final ItemStack stack = event.getItemStack();

        // On a denied edit the event is not cancelled, so vanilla handling still runs.
        if (!player.func_175151_a(target, face, stack)) return;

        final AxisAlignedBB addedBox = added.func_185900_c(world, target).func_186670_a(target);
        // An entity inside the new half also leaves the event uncancelled.
        if (!world.func_72855_b(addedBox)) return;

        // Only the server changes the block, plays the sound and takes the item. The client still
        // cancels so it does not predict a vanilla placement.
        if (!world.field_72995_K)
        {
            // Flag 3 updates neighbours and sends the change to clients.
            world.func_180501_a(target, ModBlocks.MIXED_SLAB.func_176223_P(), 3);
            final TileEntity te = world.func_175625_s(target);
            // The parts are stored only if the new position really holds a mixed slab tile entity.
            if (te instanceof TileEntityMixedSlab)
                ((TileEntityMixedSlab) te).setParts(partA, partB);
            final SoundType sound = added.func_177230_c().getSoundType(added, world, target, player);
            world.func_184133_a(null, target, sound.func_185841_e(), SoundCategory.BLOCKS,
                    (sound.func_185843_a() + 1.0F) / 2.0F, sound.func_185847_b() * 0.8F);
            // Creative players keep the item.
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        }

        event.setCanceled(true);
        // SUCCESS reports the click as handled, so no other use of the item follows.
        event.setCancellationResult(EnumActionResult.SUCCESS);
    }

    private static boolean isHalfSlab(final IBlockState state)
    {
        return state.func_177230_c() instanceof BlockSlab && !((BlockSlab) state.func_177230_c()).func_176552_j();
    }
}
