package com.bratenex.blocks.sign;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSign;
import net.minecraft.block.SoundType;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A hanging sign in one of two forms, chosen by {@code wall}:
 * <ul>
 *   <li><b>Ceiling</b> - hangs below the block above it. {@link #ATTACHED}
 *       is only part of this form's state.</li>
 *   <li><b>Wall</b> - mounted along a wall, supported by a neighbour on
 *       either side of its face.</li>
 * </ul>
 */
public class BlockHangingSign extends BlockSign {

    /** The horizontal direction the sign faces. */
    public static final PropertyDirection FACING =
            PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    /** Ceiling form only; stored in bit 4 of the metadata. */
    public static final PropertyBool ATTACHED = PropertyBool.func_177716_a("attached");

    /**
     * Ceiling boxes are 14/16 wide and 2/16 thick, centred; wall boxes span the full width and are
     * 4/16 thick. The NS boxes are the thin ones along Z.
     */
    private static final AxisAlignedBB CEILING_NS = new AxisAlignedBB(0.0625D, 0.0D, 0.4375D, 0.9375D, 1.0D, 0.5625D);
    private static final AxisAlignedBB CEILING_EW = new AxisAlignedBB(0.4375D, 0.0D, 0.0625D, 0.5625D, 1.0D, 0.9375D);
    private static final AxisAlignedBB WALL_NS    = new AxisAlignedBB(0.0D, 0.0D, 0.375D, 1.0D, 1.0D, 0.625D);
    private static final AxisAlignedBB WALL_EW    = new AxisAlignedBB(0.375D, 0.0D, 0.0D, 0.625D, 1.0D, 1.0D);

    /**
     * Fixed per block instance. It selects the support rule and the bounding box, and whether
     * metadata carries ATTACHED.
     */
    private final boolean wall;
    /**
     * Set after construction because the sign item is built from this block. Drops and pick-block
     * return it, so it must be set before either runs.
     */
    private Item signItem;

    public BlockHangingSign(String name, boolean wall) {
        this.wall = wall;
        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);
        this.func_149711_c(1.0F);
        this.func_149672_a(SoundType.field_185848_a);
        this.func_149649_H();

        IBlockState state = this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.SOUTH);
        // The wall form leaves ATTACHED at the container default, and metadata never sets or reads
        // it for that form.
        if (!wall) state = state.func_177226_a(ATTACHED, Boolean.valueOf(false));
        this.func_180632_j(state);
    }

    public boolean isWallSign() {
        return wall;
    }

    public void setSignItem(Item signItem) {
        this.signItem = signItem;
    }

    /* == Support == */

    /**
     * Can hang at {@code pos}: a ceiling sign needs a non-air block (or another
     * hanging sign) above it; a wall sign needs a non-air neighbour on either
     * side along its face.
     */
    public boolean isSupported(IBlockAccess world, BlockPos pos, IBlockState state) {
        if (!wall) {
            BlockPos up = pos.func_177984_a();
            IBlockState ceiling = world.func_180495_p(up);
            // Any one test is enough, so a sign hangs from another hanging sign as well as from
            // any non-air block.
            return ceiling.func_193401_d(world, up, EnumFacing.DOWN) != BlockFaceShape.UNDEFINED
                    || ceiling.func_177230_c() instanceof BlockHangingSign
                    || !ceiling.func_177230_c().isAir(ceiling, world, up);
        }
        EnumFacing facing = state.func_177229_b(FACING);
        // The neighbours left and right of the sign's face.
        EnumFacing side = facing.func_176746_e();
        // Either neighbour alone is enough to hold the sign.
        return !world.func_175623_d(pos.func_177972_a(side))
                || !world.func_175623_d(pos.func_177972_a(side.func_176734_d()));
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos) {
        if (!isSupported(world, pos, state)) {
            // Drop the sign's item and remove the unsupported block.
            this.func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
        super.func_189540_a(state, world, pos, blockIn, fromPos);
    }

    /* == Geometry & tile entity == */

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // Facing north or south (Z axis) selects an NS box. For example, a NORTH ceiling sign
        // spans x 1/16..15/16 and z 7/16..9/16.
        boolean northSouth = state.func_177229_b(FACING).func_176740_k() == EnumFacing.Axis.Z;
        if (wall) return northSouth ? WALL_NS : WALL_EW;
        return northSouth ? CEILING_NS : CEILING_EW;
    }

    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityModSign();
    }

    /**
     * Overrides the container default so the block model is drawn.
     */
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    /* == Pickup == */

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return signItem;
    }

    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(signItem);
    }

    /* == Blockstate == */

    @Override
    public IBlockState func_176203_a(int meta) {
        // Bits 0-1 hold the horizontal index and bit value 4 holds ATTACHED. For example, meta 6
        // gives index 2 with ATTACHED true. The wall form ignores bit 4.
        IBlockState state = this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
        return this.wall ? state : state.func_177226_a(ATTACHED, Boolean.valueOf((meta & 4) != 0));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        int meta = state.func_177229_b(FACING).func_176736_b();
        // Inverse of func_176203_a. Ceiling metadata stays within 0..7 and wall metadata within
        // 0..3.
        return (!this.wall && state.func_177229_b(ATTACHED)) ? meta | 4 : meta;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Both properties are registered for either form, so wall states also contain ATTACHED.
        return new BlockStateContainer(this, new IProperty[] { FACING, ATTACHED });
    }
}
