/*
 * Defines a container block whose state combines a FACING direction and an OPEN flag, packed into
 * four metadata bits, while a TileEntityBarrel at the position holds the inventory. The
 * placer-based state method picks only the facing. func_180633_a passes a value from the stack on
 * to the tile entity. On the server, right-clicking hands the tile entity to the player. Removal
 * scatters any inventory at the position before the superclass call runs. func_180641_l derives
 * its int purely from the tile entity found at the position.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Barrel. A rotatable inventory block with an open state, stored in the
 * block metadata alongside the facing.
 */
public class BlockBarrel extends BlockContainer {

    /**
     * FACING comes from BlockDirectional, so it can hold any of six directions; that is why the
     * metadata gives it three bits (meta & 7) rather than two.
     */
    public static final PropertyDirection FACING = BlockDirectional.field_176387_N;
    /**
     * OPEN lives in metadata bit 8; within this class it only becomes true when func_176203_a
     * reads a meta value with that bit set.
     */
    public static final PropertyBool OPEN = PropertyBool.func_177716_a("open");

    public BlockBarrel(String name) {
        super(Material.field_151575_d);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.5f);
        func_149647_a(ModCreativeTab.DECORATION);
        // The default state faces north and is closed; func_176223_P() in the placement and
        // metadata methods starts from this state.
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(OPEN, Boolean.valueOf(false)));
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // The meta argument is ignored, so every barrel gets a fresh TileEntityBarrel whatever its
        // state.
        return new TileEntityBarrel();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                    EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Only the server touches the tile entity, yet the method returns true on both sides
        // whether or not a barrel tile entity was found.
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);

            // The instanceof test also rejects a null lookup, so a missing tile entity simply does
            // nothing.
            if (te instanceof TileEntityBarrel) {
                // Opens the barrel's inventory for the player.
                player.func_71007_a((TileEntityBarrel) te);
            }
        }

        return true;
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY,
                                            float hitZ, int meta, EntityLivingBase placer) {
        // Only FACING depends on pos and placer; OPEN keeps the default false.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_190914_a(pos, placer));
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // When the lookup does not yield a TileEntityBarrel, the stack's value is not applied
        // anywhere.
        if (stack.func_82837_s()) {
            TileEntity te = world.func_175625_s(pos);

            if (te instanceof TileEntityBarrel) {
                ((TileEntityBarrel) te).func_190575_a(stack.func_82833_r());
            }
        }
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);

        // Testing for IInventory rather than TileEntityBarrel empties any inventory tile entity
        // found here, and world.func_175666_e runs only in that case.
        if (te instanceof IInventory) {
            // Dumps the contents before deleting.
            InventoryHelper.func_180175_a(world, pos, (IInventory) te);
            world.func_175666_e(pos, this);
        }

        // The superclass call comes last so the tile entity is still present while its contents
        // are dropped.
        super.func_180663_b(world, pos, state);
    }

    @Override
    public boolean func_149740_M(IBlockState state) {
        return true;
    }

    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        return Container.func_178144_a(world.func_175625_s(pos));
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The low three bits pick the facing and bit 8 the open flag; for example meta 13 (8 | 5)
        // gives facing index 5 and OPEN true.
        return func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_82600_a(meta & 7))
                .func_177226_a(OPEN, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Facing indices 0–5 fit in bits 0–2, so OR-ing in 8 never collides with them; index 2
        // while open gives 10, which func_176203_a splits back into 2 and true.
        int i = state.func_177229_b(FACING).func_176745_a();

        if (state.func_177229_b(OPEN).booleanValue()) {
            i |= 8;
        }

        return i;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Lists exactly the two properties that func_176203_a and func_176201_c encode.
        return new BlockStateContainer(this, new IProperty[] { FACING, OPEN });
    }

    public ItemBlock createItemBlock() {
        // The item shares the block's registry name, so this relies on setRegistryName having run
        // in the constructor.
        ItemBlock ib = new ItemBlock(this);
        ib.setRegistryName(getRegistryName());
        return ib;
    }

}
