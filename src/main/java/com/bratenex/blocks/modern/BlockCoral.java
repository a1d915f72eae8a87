package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * All coral kinds in one class, selected by {@link Kind}: the full block, the plant,
 * and the fan that attaches to the floor or a wall. A coral given a dead counterpart
 * with {@link #setDead} turns into it when no adjacent block is water.
 */
public class BlockCoral extends Block {

    public enum Kind {
        BLOCK, PLANT, FAN
    }

    /** Any face but down: UP for floor fans, horizontal faces for wall fans. */
    public static final PropertyDirection FACING =
            PropertyDirection.func_177712_a("facing", f -> f != EnumFacing.DOWN);

    private static final AxisAlignedBB PLANT_BOX =
            new AxisAlignedBB(2 / 16D, 0.0D, 2 / 16D, 14 / 16D, 15 / 16D, 14 / 16D);
    private static final AxisAlignedBB FAN_BOX =
            new AxisAlignedBB(2 / 16D, 0.0D, 2 / 16D, 14 / 16D, 4 / 16D, 14 / 16D);

    /** Wall fan boxes by facing, in sixteenths. */
    private static final AxisAlignedBB[] WALL_BOXES = new AxisAlignedBB[6];

    static {
        // Each wall fan sits against its support, which is opposite its facing. A NORTH fan spans
        // z from 5/16 to 1, touching the south side. The UP and DOWN entries stay null.
        WALL_BOXES[EnumFacing.NORTH.ordinal()] = new AxisAlignedBB(0.0, 4 / 16D, 5 / 16D, 1.0, 12 / 16D, 1.0);
        WALL_BOXES[EnumFacing.SOUTH.ordinal()] = new AxisAlignedBB(0.0, 4 / 16D, 0.0, 1.0, 12 / 16D, 11 / 16D);
        WALL_BOXES[EnumFacing.WEST.ordinal()] = new AxisAlignedBB(5 / 16D, 4 / 16D, 0.0, 1.0, 12 / 16D, 1.0);
        WALL_BOXES[EnumFacing.EAST.ordinal()] = new AxisAlignedBB(0.0, 4 / 16D, 0.0, 11 / 16D, 12 / 16D, 1.0);
    }

    private final Kind kind;
    /** Dead counterpart; {@code null} for corals that are already dead. */
    @Nullable
    private Block dead;

    public BlockCoral(String name, Kind kind) {
        // Only the full block gets the solid material. Plants and fans share the other one.
        super(kind == Kind.BLOCK ? Material.field_151576_e : Material.field_151585_k);
        this.kind = kind;
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149647_a(ModCreativeTab.MAIN);
        if (kind == Kind.BLOCK) {
            func_149672_a(SoundType.field_185851_d);
            func_149711_c(1.5F);
            func_149752_b(6.0F);
        } else {
            func_149672_a(SoundType.field_185850_c);
        }
        // This only works in Fan, whose state container has FACING. Its default UP is a floor fan.
        if (kind == Kind.FAN) {
            func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.UP));
        }
    }

    /** Registers the dead counterpart and opts the coral into the dry-out rule. */
    public BlockCoral setDead(Block dead) {
        this.dead = dead;
        // Random ticks turn on only for corals that can die.
        func_149675_a(true);
        return this;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Block and plant corals have no properties, so meta is always 0.
        return new BlockStateContainer(this, new IProperty[0]);
    }

    /** Fans need their own class: the block state is built in the super constructor, before {@code kind} is set. */
    public static BlockCoral fan(String name) {
        return new Fan(name);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return kind == Kind.FAN ? func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta)) : func_176223_P();
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return kind == Kind.FAN ? state.func_177229_b(FACING).func_176745_a() : 0;
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // Clicking the side of a solid block makes a wall fan. Otherwise a fan faces UP when the
        // block below supports it, else it faces away from the first solid horizontal neighbour.
        if (kind == Kind.FAN && facing.func_176740_k().func_176722_c() && isSupported(world, pos, facing)) {
            return func_176223_P().func_177226_a(FACING, facing);
        }
        EnumFacing wall = kind == Kind.FAN && !isSupported(world, pos, EnumFacing.UP) ? wallSupport(world, pos) : null;
        return wall != null ? func_176223_P().func_177226_a(FACING, wall) : func_176223_P();
    }

    /** The face a fan sticks out of; ground corals always point up. */
    private EnumFacing attachedFace(IBlockState state) {
        return kind == Kind.FAN ? state.func_177229_b(FACING) : EnumFacing.UP;
    }

    private static boolean isSupported(World world, BlockPos pos, EnumFacing facing) {
        // The support is the neighbour behind the fan. A fan facing east leans on the block to its
        // west, and UP uses the block below. That neighbour's face pointing at the fan must be
        // SOLID.
        BlockPos support = pos.func_177972_a(facing.func_176734_d());
        return world.func_180495_p(support).func_193401_d(world, support, facing) == BlockFaceShape.SOLID;
    }

    /** The first horizontal facing a wall fan could take here, or null when no side is solid. */
    @Nullable
    private static EnumFacing wallSupport(World world, BlockPos pos) {
        for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) {
            if (isSupported(world, pos, facing)) {
                return facing;
            }
        }
        return null;
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        // The inherited check runs first and can veto placement.
        if (!super.func_176196_c(world, pos)) {
            return false;
        }
        if (kind == Kind.BLOCK) {
            return true;
        }
        // Plants and fans need a solid top below. Fans may instead use any solid horizontal
        // neighbour.
        if (isSupported(world, pos, EnumFacing.UP)) {
            return true;
        }
        return kind == Kind.FAN && wallSupport(world, pos) != null;
    }

    private static boolean touchesWater(World world, BlockPos pos) {
        // All six neighbours count, above and below included. Only water material qualifies.
        for (EnumFacing facing : EnumFacing.values()) {
            if (world.func_180495_p(pos.func_177972_a(facing)).func_185904_a() == Material.field_151586_h) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
        if (dead != null) {
            // The first dry check is scheduled 60 to 99 ticks after placement, so a coral placed
            // dry dies without waiting for a random tick.
            world.func_175684_a(pos, this, 60 + world.field_73012_v.nextInt(40));
        }
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        if (kind != Kind.BLOCK && !isSupported(world, pos, attachedFace(state))) {
            // Unsupported plants and fans break off.
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        } else if (dead != null) {
            // Any neighbour change schedules another dry check, so draining the water is noticed.
            world.func_175684_a(pos, this, 60 + world.field_73012_v.nextInt(40));
        }
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // Dry out only when no adjacent block is water.
        if (dead != null && !touchesWater(world, pos)) {
            // A dead fan keeps the facing, so the dead block of a fan must itself have FACING.
            IBlockState deadState = kind == Kind.FAN
                    ? dead.func_176223_P().func_177226_a(FACING, state.func_177229_b(FACING))
                    : dead.func_176223_P();
            // Flag 2 updates clients without notifying neighbours.
            world.func_180501_a(pos, deadState, 2);
        }
    }

    @Override
    protected boolean func_149700_E() {
        return true;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // Plants and fans survive only through silk touch.
        return kind == Kind.BLOCK ? Item.func_150898_a(dead != null ? dead : this) : Items.field_190931_a;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        if (kind == Kind.BLOCK) {
            return field_185505_j;
        }
        if (kind == Kind.PLANT) {
            return PLANT_BOX;
        }
        EnumFacing facing = state.func_177229_b(FACING);
        // DOWN is never a valid facing, so the null WALL_BOXES entry is not reached.
        return facing == EnumFacing.UP ? FAN_BOX : WALL_BOXES[facing.ordinal()];
    }

    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return kind == Kind.BLOCK ? field_185505_j : field_185506_k;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        // By material: the host's constructor reads this before kind is set.
        return field_149764_J == Material.field_151576_e;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return kind == Kind.BLOCK;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // Only coral blocks give a SOLID face, so fans can anchor on them but not on plants or
        // other fans.
        return kind == Kind.BLOCK ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return kind == Kind.BLOCK ? BlockRenderLayer.SOLID : BlockRenderLayer.CUTOUT;
    }

    /** The fan kind, with {@link #FACING} in its block state. */
    private static final class Fan extends BlockCoral {

        Fan(String name) {
            super(name, Kind.FAN);
        }

        @Override
        protected BlockStateContainer func_180661_e() {
            // This overrides the parent's empty container. It is called from the super
            // constructor, so it cannot read kind.
            return new BlockStateContainer(this, FACING);
        }
    }
}
