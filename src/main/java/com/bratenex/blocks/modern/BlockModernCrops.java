/*
 * Groups three plant blocks as nested classes sharing one helper, named, that all three
 * constructors call. SweetBerryBush keeps a 0–3 age: random ticks and func_176474_b raise it,
 * right-clicking from age 2 yields berries and drops it back to 1, and moving through it hurts
 * living entities. Torchflower and Pitcher build on BlockCrops but report a maximum age one beyond
 * their own AGE range, so the final growth step replaces them with another block. Pitcher spans
 * two cells from age 3; its lower half drives all growth and the upper half mirrors its age.
 */
package com.bratenex.blocks.modern;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public final class BlockModernCrops {
    private BlockModernCrops() {
    }

    /**
     * Sets the translation key and the registry name under the bratenex namespace, and returns
     * the same block for chaining.
     */
    private static <T extends Block> T named(T block, String name) {
        block.func_149663_c("bratenex." + name);
        block.setRegistryName("bratenex", name);
        return block;
    }

    // ------------------------------------------------------------------
    // Sweet berry bush: 4 stages, grows on random ticks, right-click (from
    // age 2) harvests berries and resets the bush to age 1, moving through
    // a grown bush damages living entities.
    // ------------------------------------------------------------------

    public static class SweetBerryBush extends BlockModernPlant implements IGrowable {
        /**
         * Range 0–3 matches the two-bit metadata mask used in func_176203_a.
         */
        public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, 3);

        private static final AxisAlignedBB SMALL = new AxisAlignedBB(3.0 / 16, 0, 3.0 / 16, 13.0 / 16, 8.0 / 16, 13.0 / 16);
        private static final AxisAlignedBB LARGE = new AxisAlignedBB(1.0 / 16, 0, 1.0 / 16, 15.0 / 16, 1, 15.0 / 16);

        private final Supplier<Item> berries;

        public SweetBerryBush(String name, Supplier<Item> berries) {
            // Soils.DIRT is handed to BlockModernPlant; its meaning lives there.
            super(name, Soils.DIRT);
            this.berries = berries;
            func_149672_a(SoundType.field_185850_c);
            func_149675_a(true);
            func_149647_a(null);
            // Every new bush starts at age 0, the small-box stage.
            func_180632_j(field_176227_L.func_177621_b().func_177226_a((IProperty<Integer>) AGE, 0));
        }

        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, AGE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public IBlockState func_176203_a(int meta) {
            // The mask keeps any metadata within 0–3, so no input can produce an out-of-range age.
            return func_176223_P().func_177226_a((IProperty<Integer>) AGE, meta & 3);
        }

        @SuppressWarnings("deprecation")
        @Override
        public int func_176201_c(IBlockState state) {
            return state.func_177229_b(AGE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
            // Only age 0 uses the half-height SMALL box; every grown stage uses LARGE, which fills
            // almost the whole cell.
            return state.func_177229_b(AGE) == 0 ? SMALL : LARGE;
        }

        @Override
        public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
            super.func_180650_b(world, pos, state, rand);
            // Growth needs all three conditions: age below 3, a 1-in-5 roll, and a func_175671_l
            // value of at least 9 at the cell above. Each success raises the age by exactly one.
            if (!state.func_177229_b(AGE).equals(3) && rand.nextInt(5) == 0 && world.func_175671_l(pos.func_177984_a()) >= 9) {
                world.func_180501_a(pos, state.func_177226_a(AGE, state.func_177229_b(AGE) + 1), 2);
            }
        }

        @Override
        public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
            if (!(entity instanceof EntityLivingBase)) {
                return;
            }
            // Slows horizontal motion to 80% on each contact and damps only upward vertical
            // motion, to 75%.
            entity.field_70159_w *= 0.8;
            entity.field_70179_y *= 0.8;
            if (entity.field_70181_x > 0.0) {
                entity.field_70181_x *= 0.75;
            }
            boolean moving = entity.field_70142_S != entity.field_70165_t || entity.field_70136_U != entity.field_70161_v;
            // Damage of 1.0 is applied only when field_72995_K is false, age is above 0, and
            // moving is true. An age-0 bush only slows entities.
            if (!world.field_72995_K && state.func_177229_b(AGE) > 0 && moving) {
                entity.func_70097_a(DamageSource.field_76367_g, 1.0f);
            }
        }

        @Override
        public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                      EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
            int age = state.func_177229_b(AGE);
            if (age < 2) {
                return false;
            }
            if (!world.field_72995_K) {
                // Age 2 gives 1 or 2 berries and age 3 gives 2 or 3. Either way the bush goes back
                // to age 1, not 0, so it keeps its large box.
                int count = 1 + world.field_73012_v.nextInt(2) + (age == 3 ? 1 : 0);
                func_180635_a(world, pos, new ItemStack(berries.get(), count));
                world.func_180501_a(pos, state.func_177226_a(AGE, 1), 2);
            }
            // Returns true on both sides once age is 2 or more, while only the side where
            // field_72995_K is false changes the world.
            return true;
        }

        @Override
        public Item func_180660_a(IBlockState state, Random rand, int fortune) {
            return berries.get();
        }

        @Override
        public ItemStack getPickBlock(IBlockState state, RayTraceResult target,
                                       World world, BlockPos pos, EntityPlayer player) {
            return new ItemStack(berries.get());
        }

        @Override
        public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
            // A mature bush (age 3) reports that it cannot grow further.
            return state.func_177229_b(AGE) < 3;
        }

        @Override
        public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
            return true;
        }

        @Override
        public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
            // Clamped at 3, so a call on a mature bush rewrites the same age.
            world.func_180501_a(pos, state.func_177226_a(AGE, Math.min(3, state.func_177229_b(AGE) + 1)), 2);
        }
    }

    // ------------------------------------------------------------------
    // Torchflower: a two-stage crop built on BlockCrops that turns into
    // the flower block once it grows past its last age.
    // ------------------------------------------------------------------

    public static class Torchflower extends BlockCrops {
        /**
         * Only ages 0 and 1 exist as states of this block. The next stage is a different block.
         */
        public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, 1);

        private final Supplier<Block> flower;
        private final Supplier<Item> seeds;

        public Torchflower(String name, Supplier<Block> flower, Supplier<Item> seeds) {
            named(this, name);
            this.flower = flower;
            this.seeds = seeds;
        }

        @Override
        protected PropertyInteger func_185524_e() {
            return AGE;
        }

        @Override
        public int func_185526_g() {
            // Set one past AGE's top value, so the last growth step asks func_185528_e for age 2,
            // which yields the flower.
            return 2;
        }

        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, AGE);
        }

        @Override
        public IBlockState func_185528_e(int age) {
            // For example, age 1 plus one step gives 2, so the position becomes the flower's
            // default state instead of an out-of-range AGE.
            return age >= 2 ? flower.get().func_176223_P() : this.func_176223_P().func_177226_a(AGE, age);
        }

        @SuppressWarnings("deprecation")
        @Override
        public IBlockState func_176203_a(int meta) {
            // Masks to one bit, matching AGE's 0–1 range.
            return func_176223_P().func_177226_a(AGE, meta & 1);
        }

        @SuppressWarnings("deprecation")
        @Override
        public int func_176201_c(IBlockState state) {
            return state.func_177229_b(AGE);
        }

        @Override
        protected int func_185527_x(IBlockState state) {
            return state.func_177229_b(AGE);
        }

        @Override
        public boolean func_185525_y(IBlockState state) {
            // Always false, so no Torchflower state is ever reported as mature.
            return false;
        }

        @Override
        public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
            // The block at pos is re-read after this call, so growth applies only if the position
            // still holds this block afterwards.
            func_176475_e(world, pos, state);
            // Growth needs a func_175671_l value of at least 9 above and a 1-in-3 roll, and it
            // advances one age per success.
            if (world.func_180495_p(pos).func_177230_c() == this
                    && world.func_175671_l(pos.func_177984_a()) >= 9 && rand.nextInt(3) == 0) {
                world.func_180501_a(pos, func_185528_e(func_185527_x(state) + 1), 2);
            }
        }

        @Override
        protected Item func_149866_i() {
            // Both the seed and the crop item are the same seeds item.
            return seeds.get();
        }

        @Override
        protected Item func_149865_P() {
            return seeds.get();
        }
    }

    // ------------------------------------------------------------------
    // Pitcher pod: a crop with ages 0-4. From age 3 it has an upper half;
    // at age 4 it turns into the two-block plant (lower + upper).
    // ------------------------------------------------------------------

    public static class Pitcher extends BlockCrops {
        public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, 4);
        /**
         * Reuses BlockTallPlant's property, so HALF values can be passed directly into the grown
         * plant's states in setAge.
         */
        public static final PropertyEnum<BlockTallPlant.Half> HALF = BlockTallPlant.HALF;

        private final Supplier<Block> plant;
        private final Supplier<Item> pod;

        public Pitcher(String name, Supplier<Block> plant, Supplier<Item> pod) {
            named(this, name);
            this.plant = plant;
            this.pod = pod;
            // The default state is the age-0 lower half, and setAge builds every state from it.
            func_180632_j(field_176227_L.func_177621_b()
                    .func_177226_a((IProperty<Integer>) AGE, 0)
                    .func_177226_a((IProperty<BlockTallPlant.Half>) HALF, BlockTallPlant.Half.LOWER));
        }

        @Override
        protected PropertyInteger func_185524_e() {
            return AGE;
        }

        @Override
        public int func_185526_g() {
            return 4;
        }

        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, AGE, HALF);
        }

        @SuppressWarnings("deprecation")
        @Override
        public IBlockState func_176203_a(int meta) {
            // The low three bits hold the age, clamped to 4, and bit 8 marks the upper half. For
            // example, age 3 upper encodes as 3 | 8 = 11, and 11 decodes to 11 & 7 = 3 with bit 8
            // set, giving UPPER.
            return func_176223_P()
                    .func_177226_a(AGE, Math.min(4, meta & 7))
                    .func_177226_a(HALF, (meta & 8) != 0 ? BlockTallPlant.Half.UPPER : BlockTallPlant.Half.LOWER);
        }

        @SuppressWarnings("deprecation")
        @Override
        public int func_176201_c(IBlockState state) {
            return state.func_177229_b(AGE) | (state.func_177229_b(HALF) == BlockTallPlant.Half.UPPER ? 8 : 0);
        }

        @Override
        protected int func_185527_x(IBlockState state) {
            return state.func_177229_b(AGE);
        }

        /** Sets the crop at {@code lower} to the given age, adding the upper half from age 3 and turning into the plant at age 4. */
        private void setAge(World world, BlockPos lower, int age) {
            // At age 4 both cells are overwritten with the plant's halves, so this block no longer
            // exists at either position.
            if (age >= 4) {
                IBlockState plantState = plant.get().func_176223_P();
                world.func_180501_a(lower, plantState.func_177226_a(BlockTallPlant.HALF, BlockTallPlant.Half.LOWER), 2);
                world.func_180501_a(lower.func_177984_a(), plantState.func_177226_a(BlockTallPlant.HALF, BlockTallPlant.Half.UPPER), 2);
            } else {
                // Below age 4 the lower cell is rewritten from the default (LOWER) state. From age
                // 3 the cell above gets an UPPER copy with the same age, so both halves always
                // carry matching ages.
                world.func_180501_a(lower, this.func_176223_P().func_177226_a(AGE, age), 2);
                if (age >= 3) {
                    world.func_180501_a(lower.func_177984_a(), this.func_176223_P().func_177226_a(AGE, age).func_177226_a(HALF, BlockTallPlant.Half.UPPER), 2);
                }
            }
        }

        private boolean canGrowTo(World world, BlockPos lower, int age) {
            // Ages below 3 need only one cell. From age 3 the cell above must satisfy
            // func_175623_d or already be this block, such as the existing upper half.
            return age < 3 || world.func_175623_d(lower.func_177984_a())
                    || world.func_180495_p(lower.func_177984_a()).func_177230_c() == this;
        }

        @Override
        public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
            // Only the lower half is ticked for growth, so the crop never grows twice per cycle.
            if (state.func_177229_b(HALF) == BlockTallPlant.Half.UPPER) {
                return; // grown by its lower half
            }
            func_176475_e(world, pos, state);
            int age = state.func_177229_b(AGE);
            // The same light and 1-in-3 rules as the torchflower, plus the room check for the next
            // age. For example, age 2 with a blocked cell above stays at 2.
            if (world.func_180495_p(pos).func_177230_c() == this
                    && world.func_175671_l(pos.func_177984_a()) >= 9
                    && rand.nextInt(3) == 0
                    && canGrowTo(world, pos, age + 1)) {
                setAge(world, pos, age + 1);
            }
        }

        @Override
        public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
            // Either half maps to the lower position, which is where canGrowTo and setAge expect
            // to work.
            BlockPos lower = state.func_177229_b(HALF) == BlockTallPlant.Half.UPPER ? pos.func_177977_b() : pos;
            return canGrowTo(world, lower, state.func_177229_b(AGE) + 1);
        }

        @Override
        public void func_176487_g(World world, BlockPos pos, IBlockState state) {
            BlockPos lower = state.func_177229_b(HALF) == BlockTallPlant.Half.UPPER ? pos.func_177977_b() : pos;
            // Advances exactly one age per call, starting from the lower cell, so calling it on
            // the upper half grows the same plant.
            setAge(world, lower, state.func_177229_b(AGE) + 1);
        }

        @Override
        public boolean func_180671_f(World world, BlockPos pos, IBlockState state) {
            // The state's block is checked first because HALF can only be read from this block's
            // states. An upper half is supported only by this block beneath it.
            if (state.func_177230_c() == this && state.func_177229_b(HALF) == BlockTallPlant.Half.UPPER) {
                return world.func_180495_p(pos.func_177977_b()).func_177230_c() == this;
            }
            // A lower half, or any other block's state, needs Blocks.field_150458_ak directly
            // below.
            return world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak;
        }

        @Override
        protected Item func_149866_i() {
            return pod.get();
        }

        @Override
        protected Item func_149865_P() {
            return pod.get();
        }

        @Override
        public int quantityDropped(IBlockState state, int fortune, Random random) {
            // Only the lower half counts toward drops, so breaking a two-cell crop does not yield
            // a pod twice.
            return state.func_177229_b(HALF) == BlockTallPlant.Half.UPPER ? 0 : 1;
        }

        @Override
        public Item func_180660_a(IBlockState state, Random rand, int fortune) {
            return pod.get();
        }
    }
}
