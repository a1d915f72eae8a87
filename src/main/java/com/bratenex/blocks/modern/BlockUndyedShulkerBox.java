/*
 * A shulker box with no dye colour, built on the vanilla shulker box. It gives PURPLE to the
 * parent block and tile, overrides the map colour, and its tile uses this box's own name key
 * unless a custom name is set. DispenseBehavior places the box in front of a dispenser, chooses
 * which way it opens, loads the item's "BlockEntityTag" and display name into the new tile, and
 * picks the dispenser sound from whether placement succeeded.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShulkerBox;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockUndyedShulkerBox extends BlockShulkerBox {
    public BlockUndyedShulkerBox(String name) {
        // Parent block and tile both take a dye colour; PURPLE is used for each, and the map
        // colour is overridden below.
        super(EnumDyeColor.PURPLE);
        func_149711_c(2);
        func_149672_a(SoundType.field_185851_d);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149647_a(ModCreativeTab.MAIN);
    }

    public static Item createItem(Block block) {
        // Item shares the block's registry name.
        return new ItemShulkerBox(block).setRegistryName(block.getRegistryName());
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new Tile();
    }

    @Override
    public MapColor func_180659_g(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        return MapColor.field_151678_z;
    }

    public static class Tile extends TileEntityShulkerBox {
        public Tile() { super(EnumDyeColor.PURPLE); }
        @Override
        public String func_70005_c_() {
            // A custom name wins; otherwise this fixed key is returned.
            return this.func_145818_k_() ? this.field_190577_o : "tile.bratenex.shulker_box.name";
        }
    }

    public static class DispenseBehavior extends BehaviorDefaultDispenseItem {
        /**
         * Result of the last dispense, read afterwards by playDispenseSound.
         */
        private boolean successful = true;

        @Override
        protected net.minecraft.item.ItemStack func_82487_b(IBlockSource source, net.minecraft.item.ItemStack stack) {
            Block block = Block.func_149634_a(stack.func_77973_b());
            World world = source.func_82618_k();
            EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
            BlockPos pos = source.func_180699_d().func_177972_a(facing);
            this.successful = world.func_190527_a(block, pos, false, EnumFacing.DOWN, null);
            if (this.successful) {
                // Opens along the dispenser's facing when the block under the target is air,
                // otherwise upward, e.g. a north-facing dispenser over a gap opens it north.
                EnumFacing opensTo = world.func_175623_d(pos.func_177977_b()) ? facing : EnumFacing.UP;
                IBlockState state = block.func_176223_P().func_177226_a(BlockShulkerBox.field_190957_a, opensTo);
                world.func_175656_a(pos, state);
                TileEntity te = world.func_175625_s(pos);
                // Taking one item off shrinks the stack that is returned to the dispenser.
                net.minecraft.item.ItemStack one = stack.func_77979_a(1);
                if (te instanceof TileEntityShulkerBox) {
                    // Saved contents come from the item's "BlockEntityTag" compound, and a custom
                    // display name is copied to the tile.
                    if (one.func_77942_o())
                        ((TileEntityShulkerBox) te).func_190586_e(one.func_77978_p().func_74775_l("BlockEntityTag"));
                    if (one.func_82837_s())
                        ((TileEntityShulkerBox) te).func_190575_a(one.func_82833_r());
                }
                world.func_175666_e(pos, state.func_177230_c());
            }
            // On failure the stack is returned unchanged, so nothing is used up.
            return stack;
        }

        @Override
        protected void func_82485_a(IBlockSource source) {
            // Event id follows the success flag stored by the last dispense.
            source.func_82618_k().func_175718_b(this.successful ? 1000 : 1001, source.func_180699_d(), 0);
        }
    }
}
