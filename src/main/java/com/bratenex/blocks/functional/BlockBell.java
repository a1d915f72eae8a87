/*
 * Implements a bell block backed by a TileEntityBell, whose state packs a horizontal FACING and
 * one of four Attachment mounts into four metadata bits. Right-clicks and rising redstone edges
 * both go through ring, which plays a sound and queues block event 1 carrying a direction index.
 * func_189539_a then forwards that event to the tile entity's func_145842_c. The tile entity's
 * powered field remembers the last signal seen by func_189540_a, which is what makes edge
 * detection possible. The placer-based state method chooses the mount from the clicked face and,
 * for walls, from the block beyond the bell. The bounding box follows the mount and facing.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;
import com.bratenex.init.ModFunctionalBlocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Bell. Rings when right-clicked or when it receives a rising redstone
 * signal. Can be mounted on the floor, the ceiling or a wall.
 */
public class BlockBell extends BlockContainer {
    
    /**
     * Only horizontal directions are possible, so two metadata bits (meta & 3) are enough for
     * FACING.
     */
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    /**
     * Attachment ordinals 0–3 fill metadata bits 2–3, which leaves no room for a fifth constant.
     */
    public static final PropertyEnum<Attachment> ATTACHMENT = PropertyEnum.func_177709_a("attachment", Attachment.class);

    /**
     * A centred column, half a block wide, rising from 0.25 to the top; wall and ceiling mounts
     * use it.
     */
    private static final AxisAlignedBB BELL = new AxisAlignedBB(0.25, 0.25, 0.25, 0.75, 1.0, 0.75);
    /**
     * Spans the full width along X and the middle half along Z, so it is chosen when FACING lies
     * on the Z axis; FLOOR_EW is the same box turned a quarter.
     */
    private static final AxisAlignedBB FLOOR_NS = new AxisAlignedBB(0, 0, 0.25, 1.0, 1.0, 0.75);
    private static final AxisAlignedBB FLOOR_EW = new AxisAlignedBB(0.25, 0, 0, 0.75, 1.0, 1.0);

    public BlockBell(String name) {
        super(Material.field_151573_f);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185858_k);
        func_149711_c(5.0f);
        func_149647_a(ModCreativeTab.DECORATION);
        // The default state is a north-facing floor mount, and every placement path starts from
        // it.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(ATTACHMENT, Attachment.FLOOR));
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityBell();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    /**
     * Makes the bell ring. Plays the ring sound and sends a block event
     * carrying the direction it was struck from.
     */
    public void ring(World world, BlockPos pos, EnumFacing from) {
        // The sound plays with a null player at volume 2.0; the block event uses id 1, with the
        // direction's index as its param.
        world.func_184133_a(null, pos, ModFunctionalBlocks.BELL_USE, SoundCategory.BLOCKS, 2.0f, 1.0f);
        world.func_175641_c(pos, this, 1, from.func_176745_a());
    }

    @Override
    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param) {
        TileEntity te = world.func_175625_s(pos);

        // Returns false when no tile entity exists, and otherwise whatever the tile entity reports
        // for the given id and param.
        return te != null && te.func_145842_c(id, param);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                    EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Rings only on the server, but returns true on both sides; for example, a click on the
        // top face by a player facing north rings from the south, while a click on a side face
        // rings from that face.
        if (!world.field_72995_K) {
            // If hit on the side, rings in that direction. If hit on top or
            // bottom, it rings opposite to the way the player is facing.
            ring(world, pos, facing.func_176740_k().func_176722_c() ? facing : player.func_174811_aO().func_176734_d());
        }

        return true;
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        TileEntity te = world.func_175625_s(pos);

        // Requiring a TileEntityBell also rules out a null lookup, since powered is stored on it.
        if (!world.field_72995_K && te instanceof TileEntityBell) {
            boolean powered = world.func_175640_z(pos);
            TileEntityBell bell = (TileEntityBell) te;

            // Rings in the facing direction, on a rising edge of the
            // redstone signal.
            if (powered && !bell.powered) {
                // The ring direction is always the block's FACING, never the side the signal came
                // from.
                ring(world, pos, state.func_177229_b(FACING));
            }

            // The flag is stored on every update, so a falling signal clears it and the next rise
            // rings again.
            bell.powered = powered;
        }
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY,
                                            float hitZ, int meta, EntityLivingBase placer) {
        // The placer's horizontal facing is used only by the floor and ceiling mounts; wall mounts
        // take their facing from the clicked face instead.
        EnumFacing horizontal = placer.func_174811_aO();

        // Floor or ceiling mount.
        if (facing == EnumFacing.UP) {
            return func_176223_P().func_177226_a(ATTACHMENT, Attachment.FLOOR).func_177226_a(FACING, horizontal);
        }

        else if (facing == EnumFacing.DOWN) {
            return func_176223_P().func_177226_a(ATTACHMENT, Attachment.CEILING).func_177226_a(FACING, horizontal);
        }

        // Wall mount.
        else {
            // The block beyond the bell, on the side away from the clicked block, is checked for a
            // SOLID face pointing back at the bell. For example, clicking a block's north face
            // gives facing NORTH, so the check looks at the south face of the block north of pos,
            // and FACING becomes SOUTH.
            EnumFacing facing2 = facing.func_176734_d();
            boolean hasWall = world.func_180495_p(pos.func_177972_a(facing)).func_193401_d(world, pos.func_177972_a(facing), facing2) == BlockFaceShape.SOLID;

            return func_176223_P().func_177226_a(ATTACHMENT, hasWall ? Attachment.DOUBLE_WALL : Attachment.SINGLE_WALL).func_177226_a(FACING, facing2);
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        if (state.func_177229_b(ATTACHMENT) == Attachment.FLOOR) {
            // For example, FACING SOUTH lies on the Z axis and selects FLOOR_NS, while EAST
            // selects FLOOR_EW.
            return state.func_177229_b(FACING).func_176740_k() == EnumFacing.Axis.Z ? FLOOR_NS : FLOOR_EW;
        }

        // Wall and ceiling mounts can both share the same bounding box.
        return BELL;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // Every face reports UNDEFINED, whatever the state or side.
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // For example, meta 9 (binary 1001) gives horizontal index 1 and attachment ordinal 2,
        // which is SINGLE_WALL.
        return func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(ATTACHMENT, Attachment.values()[(meta >> 2) & 3]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // This is the inverse of func_176203_a: horizontal index 1 with SINGLE_WALL (ordinal 2)
        // gives 1 | (2 << 2) = 9.
        return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(ATTACHMENT).ordinal() << 2);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { FACING, ATTACHMENT });
    }

    public ItemBlock createItemBlock() {
        // The item takes the block's registry name, so the constructor must already have set it.
        ItemBlock ib = new ItemBlock(this);
        ib.setRegistryName(getRegistryName());
        return ib;
    }

    // ---------------------------------------------------------------------
    // Enums
    // ---------------------------------------------------------------------

    public static enum Attachment implements IStringSerializable {

        /**
         * The declaration order fixes the ordinals stored in metadata, so reordering these
         * constants would change how existing meta values decode.
         */
        FLOOR, CEILING, SINGLE_WALL, DOUBLE_WALL;

        @Override
        public String func_176610_l() {
            // The name is the constant's name in lower case, for example "single_wall".
            return this.name().toLowerCase();
        }

    }

}
