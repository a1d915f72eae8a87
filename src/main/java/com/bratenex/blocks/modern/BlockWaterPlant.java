package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Underwater plants that sit in water source blocks. The {@link Kind} decides
 * the behaviour:
 * <ul>
 *   <li>{@link Kind#KELP} &mdash; a column of stacked segments that grows
 *       upward on random ticks up to a height that varies by position.</li>
 *   <li>{@link Kind#SEAGRASS} &mdash; a single block on a solid floor.</li>
 *   <li>{@link Kind#TALL_SEAGRASS} &mdash; two blocks tall; needs two water
 *       sources stacked, and losing either half removes the other.</li>
 * </ul>
 * Breaking a plant leaves water behind. Seagrass is harvested with shears.
 */
public class BlockWaterPlant extends Block implements IShearable {

    public enum Kind { KELP, SEAGRASS, TALL_SEAGRASS }

    public static final PropertyBool TIP = PropertyBool.func_177716_a("tip");
    public static final PropertyBool SURFACE = PropertyBool.func_177716_a("surface");
    /** Lower or upper half of tall seagrass. */
    public static final PropertyEnum<BlockTallPlant.Half> HALF = BlockTallPlant.HALF;

    private static final AxisAlignedBB BOX = new AxisAlignedBB(0.125D, 0.0D, 0.125D, 0.875D, 0.75D, 0.875D);

    private final Kind kind;

    public static BlockWaterPlant kelp(String name) { return new Kelp(name); }
    public static BlockWaterPlant tall(String name) { return new Tall(name); }

    /** Kelp: water level, surface and tip. */
    private static final class Kelp extends BlockWaterPlant {
        Kelp(String name) { super(name, Kind.KELP); }
        @Override
        protected BlockStateContainer func_180661_e() {
            // Kelp and tall seagrass need extra properties, and the container is built in the
            // Block constructor before kind is set, so each gets its own subclass. The water level
            // property is in every container so the default state can carry level 0.
            return new BlockStateContainer(this, BlockLiquid.field_176367_b, SURFACE, TIP);
        }
    }

    /** Tall seagrass: water level, half and surface. */
    private static final class Tall extends BlockWaterPlant {
        Tall(String name) { super(name, Kind.TALL_SEAGRASS); }
        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, BlockLiquid.field_176367_b, HALF, SURFACE);
        }
    }

    public BlockWaterPlant(String name, Kind kind) {
        super(Material.field_151586_h);
        this.kind = kind;
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185850_c);
        // dims light passing through slightly, like water
        func_149713_g(1);
        func_149647_a(ModCreativeTab.MAIN);
        func_149675_a(kind == Kind.KELP); // only kelp grows on random ticks

        // Every plant starts at water level 0 with SURFACE false. TIP and HALF are set only for
        // kinds whose container has them, since setting an absent property throws.
        IBlockState state = this.field_176227_L.func_177621_b()
                .func_177226_a(BlockLiquid.field_176367_b, 0).func_177226_a(SURFACE, false);
        if (kind == Kind.KELP) {
            state = state.func_177226_a(TIP, true);
        } else if (kind == Kind.TALL_SEAGRASS) {
            state = state.func_177226_a(HALF, BlockTallPlant.Half.LOWER);
        }
        func_180632_j(state);
    }

    public Kind getKind() { return this.kind; }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Plain seagrass has only level and surface.
        return new BlockStateContainer(this, BlockLiquid.field_176367_b, SURFACE);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Bit 0 selects the upper half of tall seagrass. Level and surface are not stored, so
        // every other kind reads back its default state.
        IBlockState state = this.func_176223_P();
        return this.kind == Kind.TALL_SEAGRASS
                ? state.func_177226_a(HALF, (meta & 1) != 0 ? BlockTallPlant.Half.UPPER : BlockTallPlant.Half.LOWER)
                : state;
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // only the half of tall seagrass is stored in the metadata
        return this.kind == Kind.TALL_SEAGRASS && state.func_177229_b(HALF) == BlockTallPlant.Half.UPPER ? 1 : 0;
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // SURFACE is true when the block above is not water, for example air over the top of a
        // column.
        state = state.func_177226_a(SURFACE, world.func_180495_p(pos.func_177984_a()).func_185904_a() != Material.field_151586_h);
        if (this.kind == Kind.KELP) {
            // the tip is the topmost segment of the column
            state = state.func_177226_a(TIP, world.func_180495_p(pos.func_177984_a()).func_177230_c() != this);
        }
        return state;
    }

    /**
     * The level is read only after the block check passes, because only water blocks carry that
     * property.
     */
    private static boolean isWaterSource(IBlockState state) {
        // still or flowing water at level 0
        return (state.func_177230_c() == Blocks.field_150355_j || state.func_177230_c() == Blocks.field_150358_i)
                && state.func_177229_b(BlockLiquid.field_176367_b) == 0;
    }

    /**
     * Kelp may rest on kelp and the upper half of tall seagrass needs its lower
     * half; everything else needs a solid floor that is not water.
     */
    private boolean canStay(World world, BlockPos pos, IBlockState state) {
        IBlockState below = world.func_180495_p(pos.func_177977_b());
        if (this.kind == Kind.KELP && below.func_177230_c() == this) return true;
        if (this.kind == Kind.TALL_SEAGRASS && state.func_177229_b(HALF) == BlockTallPlant.Half.UPPER) {
            return below.func_177230_c() == this; // upper half needs its lower half
        }
        return below.func_193401_d(world, pos.func_177977_b(), EnumFacing.UP) == BlockFaceShape.SOLID
                && below.func_185904_a() != Material.field_151586_h;
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        // canStay gets the default state, which for tall seagrass is the lower half, so placement
        // always needs a real floor.
        return isWaterSource(world.func_180495_p(pos))
                && canStay(world, pos, this.func_176223_P())
                // tall seagrass also needs a water source above
                && (this.kind != Kind.TALL_SEAGRASS
                        || isWaterSource(world.func_180495_p(pos.func_177984_a())));
    }

    @Override
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
        // placing the lower half of tall seagrass adds the upper half
        if (this.kind == Kind.TALL_SEAGRASS
                && state.func_177229_b(HALF) == BlockTallPlant.Half.LOWER
                && isWaterSource(world.func_180495_p(pos.func_177984_a()))) {
            // Flag 2 sends the new upper half to clients without notifying neighbours.
            world.func_180501_a(pos.func_177984_a(), state.func_177226_a(HALF, BlockTallPlant.Half.UPPER), 2);
        }
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos neighbor) {
        // tall seagrass pops as one: either half being gone takes the other
        boolean pairOk = this.kind != Kind.TALL_SEAGRASS
                || (state.func_177229_b(HALF) == BlockTallPlant.Half.LOWER
                        ? world.func_180495_p(pos.func_177984_a()).func_177230_c() == this
                        : world.func_180495_p(pos.func_177977_b()).func_177230_c() == this);
        // The water source is written with flag 3, which notifies neighbours. The other half of
        // tall seagrass then gets its own update, finds its partner gone and pops as well.
        if (!canStay(world, pos, state) || !pairOk) {
            func_176226_b(world, pos, state, 0);
            world.func_180501_a(pos, Blocks.field_150355_j.func_176223_P(), 3);
        }
    }

    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        // the plant sits in water: breaking it leaves a water source, not air
        func_176208_a(world, pos, state, player);
        // Flag 11 on the client adds 8 to the usual 3, so the change is redrawn right away.
        return world.func_180501_a(pos, Blocks.field_150355_j.func_176223_P(), world.field_72995_K ? 11 : 3);
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
        if (this.kind != Kind.KELP) return;
        // Kelp grows on one random tick in seven, and only into a water source directly above, so
        // in practice only the top segment grows.
        if (random.nextInt(7) != 0 || !isWaterSource(world.func_180495_p(pos.func_177984_a()))) return;
        // stop at a height between 14 and 25 that depends on the position
        int height = 1;
        while (height < 26 && world.func_180495_p(pos.func_177979_c(height)).func_177230_c() == this) height++;
        // height counts this segment and the kelp below it, capped at 26. The limit runs from 14
        // to 25, and floorMod keeps it in range for negative coordinates. For x = 1, z = 2: 7 + 26
        // = 33, and 33 mod 12 = 9, so the limit is 23 and the column stops at 23 segments. For x =
        // -1, z = 0: -7 floorMod 12 = 5, so the limit is 19.
        if (height < 14 + Math.floorMod(pos.func_177958_n() * 7 + pos.func_177952_p() * 13, 12)) {
            // The new segment replaces the water source above and starts at level 0 like every
            // plant.
            world.func_180501_a(pos.func_177984_a(), this.func_176223_P(), 3);
        }
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // kelp drops itself; seagrass only drops through shears
        return this.kind == Kind.KELP ? Item.func_150898_a(this) : Items.field_190931_a;
    }

    // ~ Shears ~

    @Override
    public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) {
        // Only the seagrass kinds are shearable. Kelp drops itself when broken.
        return this.kind != Kind.KELP;
    }

    @Override
    public List<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune) {
        if (this.kind == Kind.KELP) return Collections.emptyList();
        // Drops the block registered as bratenex:seagrass, falling back to this block when
        // none is registered.
        Block seagrass = ForgeRegistries.BLOCKS
                .getValue(new ResourceLocation("bratenex", "seagrass"));
        // tall seagrass is two clumps: two items
        NonNullList<ItemStack> drops = NonNullList.<ItemStack>func_191196_a();
        drops.add(new ItemStack(seagrass != null ? seagrass : this,
                this.kind == Kind.TALL_SEAGRASS ? 2 : 1));
        return drops;
    }

    @Override
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) {
        return this.kind != Kind.KELP; // seagrass can be placed over
    }

    // ~ Geometry ~

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Kelp uses a full-height box. Seagrass uses the 0.75-high box.
        return this.kind == Kind.KELP ? new AxisAlignedBB(0.125D, 0.0D, 0.125D, 0.875D, 1.0D, 0.875D) : BOX;
    }

    @Override
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // No collision box, so entities swim through.
        return field_185506_k;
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
        // Nothing can attach to a plant face.
        return BlockFaceShape.UNDEFINED;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // hide faces against water or opaque blocks
        IBlockState other = world.func_180495_p(pos.func_177972_a(side));
        return other.func_185904_a() != Material.field_151586_h && !other.func_185914_p();
    }

    @Override
    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) {
        // rendered in both the cutout and the translucent layer
        return layer == BlockRenderLayer.CUTOUT || layer == BlockRenderLayer.TRANSLUCENT;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }
}
