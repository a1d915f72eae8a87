/*
 * Defines four egg-like blocks on one base class, which fixes the shape, renders them as
 * non-opaque cutouts and provides a spawn helper that drops a baby mob near the middle of the
 * block. Turtle eggs advance on random ticks. The sniffer egg, frogspawn and dried ghast turn
 * random ticks off and instead queue a scheduled update when the block is added, then queue the
 * next one after each stage. Every hatch clears the block before spawning, reading any counts from
 * the state captured beforehand. Frogspawn has its own item that places it on top of targeted
 * water, because clicks on block faces pass through.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;
import com.bratenex.entity.mob.AquaticMobs;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.entity.mob.LandMobs;
import com.bratenex.item.ModernSounds;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Egg-like blocks that hatch into baby mobs: turtle eggs, sniffer eggs, frogspawn
 * and dried ghasts.
 */
public final class BlockEggs {

    /**
     * Never instantiated; the class only holds the nested block and item types.
     */
    private BlockEggs() {
    }

    /** Shared base for the egg blocks: custom box, not opaque, cutout rendering, random ticks. */
    abstract static class Small extends Block {

        /**
         * Returned for every state and position, so a turtle pad keeps the same shape whether it
         * holds one egg or four.
         */
        private final AxisAlignedBB box;

        /**
         * The registry name and the "bratenex."-prefixed key come from the same name. Random ticks
         * are switched on here, so subclasses that drive themselves with scheduled updates switch
         * them off after calling this constructor, as all three do.
         */
        Small(String name, Material material, SoundType sound, float hardness, AxisAlignedBB box) {
            super(material);
            this.box = box;
            func_149663_c("bratenex." + name);
            setRegistryName("bratenex", name);
            func_149672_a(sound);
            func_149711_c(hardness);
            func_149647_a(ModCreativeTab.MAIN);
            func_149675_a(true);
        }

        @Override
        public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
            return box;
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
        public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos,
                                            EnumFacing face) {
            return BlockFaceShape.UNDEFINED;
        }

        @SideOnly(Side.CLIENT)
        @Override
        public BlockRenderLayer func_180664_k() {
            return BlockRenderLayer.CUTOUT;
        }

        /** Spawns the mob as a baby at a random spot inside the block. */
        static void spawn(World world, BlockPos pos, EntityAgeable mob) {
            mob.func_70873_a(-24000);
            // X and z get 0.3 plus up to 0.4, so the mob lands between 0.3 and 0.7 across the
            // block; a draw of 0.5 puts it at the exact centre. Y is the block's base, yaw is
            // random over 0-360 and pitch is 0.
            mob.func_70012_b(pos.func_177958_n() + 0.3 + world.field_73012_v.nextDouble() * 0.4,
                    pos.func_177956_o(), pos.func_177952_p() + 0.3 + world.field_73012_v.nextDouble() * 0.4,
                    world.field_73012_v.nextFloat() * 360.0F, 0.0F);
            // Callers remove the egg block before calling this.
            world.func_72838_d(mob);
        }
    }

    /** Turtle eggs: 1-4 per block on sand, crack in two stages before hatching and break underfoot. */
    public static class TurtleEgg extends Small implements ItemStackingBlock.Stackable {

        /**
         * EGGS counts the eggs in the block; HATCH is the crack stage, and a successful tick at
         * stage 2 hatches instead of cracking further.
         */
        public static final PropertyInteger EGGS = PropertyInteger.func_177719_a("eggs", 1, 4);
        public static final PropertyInteger HATCH = PropertyInteger.func_177719_a("hatch", 0, 2);

        public TurtleEgg(String name) {
            super(name, Material.field_151566_D, SoundType.field_185851_d, 0.5F,
                    new AxisAlignedBB(0.1875, 0.0, 0.1875, 0.8125, 0.4375, 0.8125));
            // A fresh placement holds one uncracked egg.
            func_180632_j(field_176227_L.func_177621_b().func_177226_a(EGGS, 1).func_177226_a(HATCH, 0));
        }

        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, EGGS, HATCH);
        }

        @Override
        public IBlockState func_176203_a(int meta) {
            // The low two bits hold EGGS minus one and the bits above hold HATCH, clamped to 2.
            // Meta 11 (0b1011) gives 4 eggs at stage 2; meta 13 gives 2 eggs, and its stage 3 is
            // clamped to 2.
            return func_176223_P()
                    .func_177226_a(EGGS, (meta & 3) + 1)
                    .func_177226_a(HATCH, Math.min(2, meta >> 2));
        }

        @Override
        public int func_176201_c(IBlockState state) {
            // Inverse of the decoder: 4 eggs at stage 2 gives 3 | 8 = 11, so every valid state
            // fits below 12.
            return (state.func_177229_b(EGGS) - 1) | (state.func_177229_b(HATCH) << 2);
        }

        @Override
        public boolean func_176196_c(World world, BlockPos pos) {
            // The block below must be Blocks.field_150354_m, the same block the hatch tick checks
            // before advancing.
            return super.func_176196_c(world, pos)
                    && world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150354_m;
        }

        @Override
        public boolean canAddOne(IBlockState state) {
            // addOne has no upper bound of its own, so this must be true before it is called;
            // adding to a pad of four would leave the property's 1-4 range.
            return state.func_177229_b(EGGS) < 4;
        }

        @Override
        public IBlockState addOne(IBlockState state) {
            return state.func_177226_a(EGGS, state.func_177229_b(EGGS) + 1);
        }

        @Override
        public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
            // Re-checked on every tick, so eggs whose supporting block changes stop advancing but
            // are not broken.
            boolean sand = world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150354_m;
            // hatching advances in a narrow celestial-angle window, or on a 1 in 500 chance
            float time = world.func_72826_c(1.0F);
            // A tick advances when the celestial angle falls strictly between 0.69 and 0.73, or
            // otherwise on a 1-in-500 roll; without the block below, neither counts.
            boolean advance = (time > 0.69F && time < 0.73F) || (rand.nextInt(500) == 0);
            if (!sand || !advance) {
                return;
            }
            int hatch = state.func_177229_b(HATCH);
            if (hatch < 2) {
                // Stage 0 goes to 1 and 1 goes to 2, each with a crack sound pitched between 0.9
                // and 1.1; the block stays in place.
                world.func_180501_a(pos, state.func_177226_a(HATCH, hatch + 1), 2);
                world.func_184133_a(null, pos, ModernSounds.mob("entity.turtle.egg_crack"),
                        SoundCategory.BLOCKS, 0.7F, 0.9F + rand.nextFloat() * 0.2F);
                return;
            }
            // The third successful tick removes the block and spawns one baby turtle per egg, so a
            // pad of three eggs yields three turtles.
            world.func_175698_g(pos);
            world.func_184133_a(null, pos, ModernSounds.mob("entity.turtle.egg_hatch"),
                    SoundCategory.BLOCKS, 0.7F, 0.9F + rand.nextFloat() * 0.2F);
            for (int i = 0; i < state.func_177229_b(EGGS); i++) {
                spawn(world, pos, new AquaticMobs.Turtle(world));
            }
        }

        @Override
        public void func_176199_a(World world, BlockPos pos, Entity entity) {
            // Returns early on the world's field_72995_K side, for entities that are not living,
            // for turtles, and unless a 1-in-100 roll hits, so each qualifying step has a 1%
            // chance to crush an egg.
            if (world.field_72995_K || !(entity instanceof EntityLivingBase)
                    || entity instanceof AquaticMobs.Turtle
                    || world.field_73012_v.nextInt(100) != 0) {
                return;
            }
            IBlockState state = world.func_180495_p(pos);
            world.func_184133_a(null, pos, ModernSounds.mob("entity.turtle.egg_break"),
                    SoundCategory.BLOCKS, 0.7F, 0.9F + world.field_73012_v.nextFloat() * 0.2F);
            // One egg is lost per crush; the last one removes the block with the drop flag false.
            if (state.func_177229_b(EGGS) > 1) {
                world.func_180501_a(pos, state.func_177226_a(EGGS, state.func_177229_b(EGGS) - 1), 2);
            } else {
                world.func_175655_b(pos, false);
            }
        }

        @Override
        public int quantityDropped(IBlockState state, int fortune, Random random) {
            return 0; // drops nothing unless silk harvested
        }

        @Override
        protected boolean func_149700_E() {
            return true;
        }
    }

    /** Sniffer egg: three scheduled stages, quicker on moss, then hatches into a baby sniffer. */
    public static class SnifferEgg extends Small {

        /**
         * Three stages, 0 to 2; a scheduled tick at stage 2 hatches.
         */
        public static final PropertyInteger HATCH = PropertyInteger.func_177719_a("hatch", 0, 2);

        public SnifferEgg(String name) {
            super(name, Material.field_151566_D, SoundType.field_185851_d, 0.5F,
                    new AxisAlignedBB(0.0625, 0.0, 0.125, 0.9375, 1.0, 0.875));
            func_180632_j(field_176227_L.func_177621_b().func_177226_a(HATCH, 0));
            func_149675_a(false); // fixed scheduled events, not random ticks
        }

        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, HATCH);
        }

        @Override
        public IBlockState func_176203_a(int meta) {
            // Meta values 2 to 15 all decode to stage 2.
            return func_176223_P().func_177226_a(HATCH, Math.min(2, meta));
        }

        @Override
        public int func_176201_c(IBlockState state) {
            return state.func_177229_b(HATCH);
        }

        /**
         * Returns 12000/3 = 4000 ticks with a moss block below, otherwise 8000, plus 0-299 random.
         * The hatch takes three such delays, roughly 12000 ticks on moss or 24000 elsewhere. Moss
         * is matched by registry path alone and checked anew each time a delay is chosen.
         */
        private int delay(World world, BlockPos pos) {
            Block below = world.func_180495_p(pos.func_177977_b()).func_177230_c();
            boolean moss = below.getRegistryName() != null
                    && below.getRegistryName().func_110623_a().equals("moss_block");
            return (moss ? 12000 : 24000) / 3 + world.field_73012_v.nextInt(300);
        }

        @Override
        public void func_176213_c(World world, BlockPos pos, IBlockState state) {
            // With random ticks off, this first scheduled tick is the only thing that starts the
            // stages.
            world.func_175684_a(pos, this, delay(world, pos));
        }

        @Override
        public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
            int hatch = state.func_177229_b(HATCH);
            if (hatch < 2) {
                world.func_180501_a(pos, state.func_177226_a(HATCH, hatch + 1), 2);
                // Each stage queues the next; hatching queues nothing, so the cycle ends with the
                // block.
                world.func_175684_a(pos, this, delay(world, pos));
            } else {
                world.func_175698_g(pos);
                spawn(world, pos, new LandMobs.Sniffer(world));
            }
        }
    }

    /** Frogspawn: sits on water and hatches into tadpoles after a scheduled delay. */
    public static class Frogspawn extends Small {

        public Frogspawn(String name) {
            // Zero hardness, and random ticks are turned off right after.
            super(name, Material.field_151585_k, SoundType.field_185859_l, 0.0F,
                    new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 0.09375, 1.0));
            func_149675_a(false); // hatching is scheduled instead
        }

        @Override
        public boolean func_176196_c(World world, BlockPos pos) {
            IBlockState below = world.func_180495_p(pos.func_177977_b());
            // Does not call the base check: the position itself must pass world.func_175623_d and
            // the block below must have water material.
            return world.func_175623_d(pos) && below.func_185904_a() == Material.field_151586_h;
        }

        @Override
        public void func_176213_c(World world, BlockPos pos, IBlockState state) {
            // Hatches once, 3600 to 11999 ticks after placement.
            world.func_175684_a(pos, this, 3600 + world.field_73012_v.nextInt(8400));
        }

        @Override
        public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
            // Breaks without drops only when both tests fail, so water still below keeps the
            // frogspawn in place whatever the first check says.
            if (!func_176196_c(world, pos)
                    && world.func_180495_p(pos.func_177977_b()).func_185904_a() != Material.field_151586_h) {
                world.func_175655_b(pos, false);
            }
        }

        @Override
        public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
            world.func_175698_g(pos);
            // The bound is drawn anew on each pass. Passes 0 and 1 always run, pass 2 runs unless
            // that draw is 0, and i = 6 can never pass, so each hatch yields two to six tadpoles.
            for (int i = 0; i < 2 + rand.nextInt(5); i++) {
                AquaticMobs.Tadpole tadpole = new AquaticMobs.Tadpole(world);
                // Each tadpole is placed anywhere across the block and half a block below its
                // base, in the water block underneath.
                tadpole.func_70012_b(pos.func_177958_n() + rand.nextDouble(), pos.func_177956_o() - 0.5,
                        pos.func_177952_p() + rand.nextDouble(), rand.nextFloat() * 360.0F, 0.0F);
                world.func_72838_d(tadpole);
            }
        }

        @Nullable
        @Override
        public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
            return field_185506_k; // sits on the water surface, no collision
        }

        @Override
        public int func_149745_a(Random random) {
            return 0;
        }

        @SideOnly(Side.CLIENT)
        @Override
        public BlockRenderLayer func_180664_k() {
            return BlockRenderLayer.TRANSLUCENT;
        }
    }

    /**
     * Frogspawn item that places the block above the water block the player looks at; clicks on
     * block faces are ignored. The block's own placement check then requires water beneath.
     */
    public static class ItemFrogspawn extends ItemBlock {

        public ItemFrogspawn(Block block) {
            super(block);
            // Reuses the block's registry name, which Small's constructor has already set.
            setRegistryName(block.getRegistryName());
        }

        @Override
        public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
            ItemStack stack = player.func_184586_b(hand);
            RayTraceResult hit = func_77621_a(world, player, true); // source fluids, hits the water surface
            // A miss or any hit other than a block leaves the click to other handling.
            if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) {
                return new ActionResult<>(EnumActionResult.PASS, stack);
            }
            // The frogspawn goes into the block above the hit block, so the water surface being
            // looked at supports it.
            BlockPos up = hit.func_178782_a().func_177984_a();
            // Both the hit block and the target position above it must pass the world and player
            // checks, or the use fails.
            if (!world.func_175660_a(player, hit.func_178782_a())
                    || !player.func_175151_a(up, hit.field_178784_b, stack)) {
                return new ActionResult<>(EnumActionResult.FAIL, stack);
            }
            // Uses the frogspawn's own placement rule, so it fails unless the target position
            // passes it and water lies directly below.
            if (!field_150939_a.func_176196_c(world, up)) {
                return new ActionResult<>(EnumActionResult.FAIL, stack);
            }
            // Both sides return SUCCESS, but only this branch sets the block, with flag 11, and
            // takes one item unless the player's field_75098_d capability is set.
            if (!world.field_72995_K) {
                world.func_180501_a(up, field_150939_a.func_176223_P(), 11);
                if (!player.field_71075_bZ.field_75098_d) {
                    stack.func_190918_g(1);
                }
            }
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        @Override
        public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
                                              EnumFacing facing, float hitX, float hitY, float hitZ) {
            return EnumActionResult.PASS; // placement is handled in func_77659_a instead
        }
    }

    /** Dried ghast: rehydrates next to water in scheduled 6000-tick stages, then becomes a happy ghast. */
    public static class DriedGhast extends Small {

        public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
        /**
         * Four stages, 0 to 3; a wet check at stage 3 turns the block into the mob.
         */
        public static final PropertyInteger HYDRATION = PropertyInteger.func_177719_a("hydration", 0, 3);

        public DriedGhast(String name) {
            super(name, Material.field_151576_e, SoundType.field_185855_h, 0.0F,
                    new AxisAlignedBB(0.1875, 0.0, 0.1875, 0.8125, 0.625, 0.8125));
            func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(HYDRATION, 0));
            func_149675_a(false); // scheduled check, not random ticks
        }

        @Override
        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, FACING, HYDRATION);
        }

        @Override
        public IBlockState func_176203_a(int meta) {
            // The low two bits hold the horizontal facing index and the next two hold hydration.
            // Meta 14 (0b1110) gives facing index 2 with hydration 3.
            return func_176223_P()
                    .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                    .func_177226_a(HYDRATION, meta >> 2 & 3);
        }

        @Override
        public int func_176201_c(IBlockState state) {
            return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(HYDRATION) << 2);
        }

        @Override
        public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY,
                                         float hitZ, int meta, EntityLivingBase placer) {
            // Faces opposite to the placer's horizontal facing, with hydration reset to 0 from the
            // default state.
            return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
        }

        private static boolean wet(World world, BlockPos pos) {
            // Water in any of the six neighbours counts, including above and below.
            for (EnumFacing f : EnumFacing.values()) {
                if (world.func_180495_p(pos.func_177972_a(f)).func_185904_a() == Material.field_151586_h) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void func_176213_c(World world, BlockPos pos, IBlockState state) {
            world.func_175684_a(pos, this, 6000);
        }

        @Override
        public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
            // A dry tick returns without queueing another, which stops the cycle, so a neighbour
            // change such as water arriving restarts it here. The world.func_184145_b guard keeps
            // it from queueing a second tick while that call reports true.
            if (!world.func_184145_b(pos, this)) {
                world.func_175684_a(pos, this, 6000);
            }
        }

        @Override
        public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
            if (!wet(world, pos)) {
                return;
            }
            int hydration = state.func_177229_b(HYDRATION);
            // Four wet checks are needed (0 to 1, 1 to 2, 2 to 3, then the spawn), at least 24000
            // ticks in total.
            if (hydration < 3) {
                world.func_180501_a(pos, state.func_177226_a(HYDRATION, hydration + 1), 2);
                world.func_175684_a(pos, this, 6000);
            } else {
                world.func_175698_g(pos);
                spawn(world, pos, new FlyingMobs.HappyGhast(world));
            }
        }
    }
}
