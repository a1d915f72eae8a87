// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockNewLog;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla blocks the mod names, registered under minecraft: names when this class loads. */
public class Blocks {
    public static final Block field_150350_a = reg("air", new VanillaAir().func_149672_a(SoundType.field_185851_d));
    /**
     * Stone, dirt, sand, planks, wool and similar entries are plain Block here with no variant
     * property, so each has a single state, unlike vanilla classes such as BlockStone, BlockDirt
     * and BlockColored; sand and gravel here are also not falling blocks.
     */
    public static final Block field_150348_b = reg("stone", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(1.5F).func_149752_b(10F));
    public static final Block field_150349_c = reg("grass", new Block(Material.field_151577_b).func_149672_a(SoundType.field_185850_c).func_149711_c(0.6F));
    public static final Block field_150346_d = reg("dirt", new Block(Material.field_151578_c).func_149672_a(SoundType.field_185849_b).func_149711_c(0.5F));
    public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_150344_f = reg("planks", new Block(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149711_c(2F).func_149752_b(5F));
    public static final Block field_150345_g = reg("sapling", new VanillaSapling().func_149672_a(SoundType.field_185850_c));
    /**
     * Still and flowing water share one class here, where vanilla uses BlockStaticLiquid for still
     * liquid and BlockDynamicLiquid for flowing liquid.
     */
    public static final Block field_150358_i = reg("flowing_water", new VanillaLiquid(Material.field_151586_h).func_149672_a(SoundType.field_185851_d).func_149711_c(100F));
    public static final Block field_150355_j = reg("water", new VanillaLiquid(Material.field_151586_h).func_149672_a(SoundType.field_185851_d).func_149711_c(100F));
    public static final Block field_150353_l = reg("lava", new VanillaLiquid(Material.field_151587_i).func_149672_a(SoundType.field_185851_d).func_149711_c(100F).func_149715_a(1.0F));
    public static final Block field_150354_m = reg("sand", new Block(Material.field_151595_p).func_149672_a(SoundType.field_185855_h).func_149711_c(0.5F));
    public static final Block field_150351_n = reg("gravel", new Block(Material.field_151595_p).func_149672_a(SoundType.field_185849_b).func_149711_c(0.6F));
    public static final Block field_150364_r = reg("log", new BlockOldLog().func_149672_a(SoundType.field_185848_a).func_149711_c(2F));
    public static final Block field_150363_s = reg("log2", new BlockNewLog().func_149672_a(SoundType.field_185848_a).func_149711_c(2F));
    public static final BlockLeaves field_150362_t = (BlockLeaves) reg("leaves", new VanillaLeaves().func_149672_a(SoundType.field_185850_c).func_149711_c(0.2F));
    public static final Block field_150322_A = reg("sandstone", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(0.8F));
    public static final Block field_150321_G = reg("web", new VanillaThin(Material.field_151569_G).func_149672_a(SoundType.field_185851_d).func_149711_c(4F));
    /**
     * tallgrass and double_plant are bare bushes here, without the type, variant or half
     * properties of vanilla BlockTallGrass and BlockDoublePlant.
     */
    public static final BlockBush field_150329_H = (BlockBush) reg("tallgrass", new VanillaBush(Material.field_151582_l).func_149672_a(SoundType.field_185850_c));
    public static final Block field_150325_L = reg("wool", new Block(Material.field_151580_n).func_149672_a(SoundType.field_185854_g).func_149711_c(0.8F));
    public static final BlockFlower field_150327_N = (BlockFlower) reg("yellow_flower", new VanillaFlower().func_149672_a(SoundType.field_185850_c));
    public static final BlockFlower field_150328_O = (BlockFlower) reg("red_flower", new VanillaFlower().func_149672_a(SoundType.field_185850_c));
    public static final BlockBush field_150338_P = (BlockBush) reg("brown_mushroom", new VanillaBush(Material.field_151585_k).func_149672_a(SoundType.field_185850_c).func_149715_a(0.125F));
    public static final BlockBush field_150337_Q = (BlockBush) reg("red_mushroom", new VanillaBush(Material.field_151585_k).func_149672_a(SoundType.field_185850_c));
    public static final Block field_150339_S = reg("iron_block", new Block(Material.field_151573_f).func_149672_a(SoundType.field_185852_e).func_149711_c(5F).func_149752_b(10F));
    public static final BlockSlab field_150333_U = (BlockSlab) reg("stone_slab", new VanillaSlab(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_150336_V = reg("brick_block", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_150342_X = reg("bookshelf", new Block(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149711_c(1.5F));
    public static final Block field_150341_Y = reg("mossy_cobblestone", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_150343_Z = reg("obsidian", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(50F).func_149752_b(2000F));
    public static final BlockFire field_150480_ab = (BlockFire) reg("fire", new VanillaFire().func_149672_a(SoundType.field_185854_g).func_149715_a(1F));
    public static final Block field_150458_ak = reg("farmland", new VanillaPart(Material.field_151578_c).func_149672_a(SoundType.field_185849_b).func_149711_c(0.6F));
    public static final Block field_150460_al = reg("furnace", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(3.5F));
    public static final Block field_150446_ar = reg("stone_stairs", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_150452_aw = reg("wooden_pressure_plate", new VanillaThin(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149711_c(0.5F));
    public static final Block field_150434_aF = reg("cactus", new VanillaPart(Material.field_151570_A).func_149672_a(SoundType.field_185854_g).func_149711_c(0.4F));
    public static final Block field_150435_aG = reg("clay", new Block(Material.field_151571_B).func_149672_a(SoundType.field_185849_b).func_149711_c(0.6F));
    public static final Block field_150423_aK = reg("pumpkin", new Block(Material.field_151572_C).func_149672_a(SoundType.field_185848_a).func_149711_c(1F));
    public static final Block field_150424_aL = reg("netherrack", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(0.4F));
    public static final Block field_150425_aM = reg("soul_sand", new Block(Material.field_151595_p).func_149672_a(SoundType.field_185855_h).func_149711_c(0.5F));
    public static final Block field_150426_aN = reg("glowstone", new Block(Material.field_151592_s).func_149672_a(SoundType.field_185853_f).func_149711_c(0.3F).func_149715_a(1F));
    public static final Block field_150428_aP = reg("lit_pumpkin", new Block(Material.field_151572_C).func_149672_a(SoundType.field_185848_a).func_149711_c(1F).func_149715_a(1F));
    public static final Block field_150415_aT = reg("trapdoor", new VanillaPart(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149711_c(3F));
    public static final Block field_150417_aV = reg("stonebrick", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(1.5F).func_149752_b(10F));
    public static final Block field_150420_aW = reg("brown_mushroom_block", new Block(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149711_c(0.2F));
    public static final Block field_150419_aX = reg("red_mushroom_block", new Block(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149711_c(0.2F));
    public static final Block field_150440_ba = reg("melon_block", new Block(Material.field_151572_C).func_149672_a(SoundType.field_185848_a).func_149711_c(1F));
    public static final Block field_150395_bd = reg("vine", new VanillaThin(Material.field_151582_l).func_149672_a(SoundType.field_185850_c).func_149711_c(0.2F));
    public static final Block field_150389_bf = reg("brick_stairs", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_150390_bg = reg("stone_brick_stairs", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(1.5F).func_149752_b(10F));
    public static final BlockBush field_150392_bi = (BlockBush) reg("waterlily", new VanillaBush(Material.field_151585_k).func_149672_a(SoundType.field_185850_c));
    public static final Block field_150385_bj = reg("nether_brick", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_150387_bl = reg("nether_brick_stairs", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final BlockCauldron field_150383_bp = (BlockCauldron) reg("cauldron", new BlockCauldron().func_149672_a(SoundType.field_185852_e).func_149711_c(2F));
    public static final BlockSlab field_150376_bx = (BlockSlab) reg("wooden_slab", new VanillaSlab(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149711_c(2F).func_149752_b(5F));
    public static final Block field_150372_bz = reg("sandstone_stairs", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(0.8F));
    public static final Block field_150463_bK = reg("cobblestone_wall", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_150471_bO = reg("wooden_button", new VanillaThin(Material.field_151594_q).func_149672_a(SoundType.field_185848_a).func_149711_c(0.5F));
    public static final Block field_150371_ca = reg("quartz_block", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(0.8F));
    public static final Block field_150370_cb = reg("quartz_stairs", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(0.8F));
    public static final Block field_150407_cf = reg("hay_block", new Block(Material.field_151577_b).func_149672_a(SoundType.field_185850_c).func_149711_c(0.5F));
    public static final Block field_150404_cg = reg("carpet", new VanillaPart(Material.field_151593_r).func_149672_a(SoundType.field_185854_g).func_149711_c(0.1F));
    public static final Block field_150403_cj = reg("packed_ice", new Block(Material.field_151598_x).func_149672_a(SoundType.field_185853_f).func_149711_c(0.5F));
    public static final BlockBush field_150398_cm = (BlockBush) reg("double_plant", new VanillaBush(Material.field_151582_l).func_149672_a(SoundType.field_185850_c));
    public static final Block field_180399_cE = reg("slime", new VanillaPart(Material.field_151571_B).func_149672_a(SoundType.field_185859_l));
    public static final Block field_180397_cI = reg("prismarine", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(1.5F).func_149752_b(10F));
    public static final Block field_180395_cM = reg("red_sandstone", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(0.8F));
    public static final Block field_180396_cN = reg("red_sandstone_stairs", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(0.8F));
    public static final BlockSlab field_180389_cP = (BlockSlab) reg("stone_slab2", new VanillaSlab(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_185767_cT = reg("purpur_block", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(1.5F).func_149752_b(10F));
    public static final Block field_185768_cU = reg("purpur_pillar", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(1.5F).func_149752_b(10F));
    public static final Block field_185769_cV = reg("purpur_stairs", new VanillaPart(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(1.5F).func_149752_b(10F));
    public static final BlockSlab field_185771_cX = (BlockSlab) reg("purpur_slab", new VanillaSlab(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_185772_cY = reg("end_bricks", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(0.8F));
    public static final Block field_189879_dh = reg("red_nether_brick", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(2F).func_149752_b(10F));
    public static final Block field_180393_cK = reg("standing_banner", new VanillaThin(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149711_c(1.0F));
    public static final Block field_192443_dR = reg("concrete", new Block(Material.field_151576_e).func_149672_a(SoundType.field_185851_d).func_149711_c(1.8F));

    /**
     * Each block is registered in ForgeRegistries.BLOCKS as this class loads, whereas Minecraft's
     * Blocks only looks up blocks that bootstrap has already registered; the translation key is
     * set to the registry path, so planks gets planks where vanilla uses wood.
     */
    private static Block reg(String name, Block block) {
        block.setRegistryName("minecraft", name);
        block.func_149663_c(name);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }

    /** Vanilla slabs: eight variants by meta (0-7) and the half in bit 8. */
    private static class VanillaSlab extends BlockSlab {
        /**
         * VARIANT is an integer from 0 to 7 for every slab here, while vanilla stone slabs use an
         * enum of eight types, wooden slabs six wood types, and purpur and stone_slab2 a single
         * variant.
         */
        static final PropertyInteger VARIANT = PropertyInteger.func_177719_a("variant", 0, 7);

        VanillaSlab(Material material) {
            super(material);
            func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176554_a, BlockSlab.EnumBlockHalf.BOTTOM));
        }
        protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176554_a, VARIANT); }
        public IBlockState func_176203_a(int meta) {
            return func_176223_P().func_177226_a(VARIANT, meta & 7)
                    .func_177226_a(field_176554_a, (meta & 8) == 0 ? BlockSlab.EnumBlockHalf.BOTTOM : BlockSlab.EnumBlockHalf.TOP);
        }
        public int func_176201_c(IBlockState state) {
            return state.func_177229_b(VARIANT) | (state.func_177229_b(field_176554_a) == BlockSlab.EnumBlockHalf.TOP ? 8 : 0);
        }
        public int func_180651_a(IBlockState state) { return state.func_177229_b(VARIANT); }
        /**
         * Every meta gives the block's own translation key, whereas vanilla slabs return a key for
         * each variant.
         */
        public String func_150002_b(int meta) { return func_149739_a(); }
        public boolean func_176552_j() { return false; }
        public IProperty<?> func_176551_l() { return VARIANT; }
        public Comparable<?> func_185674_a(ItemStack stack) { return stack.func_77960_j() & 7; }
    }

    /** Vanilla leaves (oak, spruce, birch, jungle by meta). */
    private static class VanillaLeaves extends BlockLeaves {
        VanillaLeaves() {
            func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176237_a, true).func_177226_a(field_176236_b, true));
        }
        protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176237_a, field_176236_b); }
        public IBlockState func_176203_a(int meta) {
            return func_176223_P().func_177226_a(field_176236_b, (meta & 4) == 0).func_177226_a(field_176237_a, (meta & 8) > 0);
        }
        /**
         * Only bits 4 and 8 are set, so the state carries no wood type and the sheared stack below
         * always has meta 0; vanilla BlockOldLeaf keeps a variant property and drops the matching
         * wood type.
         */
        public int func_176201_c(IBlockState state) {
            return (state.func_177229_b(field_176236_b) ? 0 : 4) | (state.func_177229_b(field_176237_a) ? 8 : 0);
        }
        public BlockPlanks.EnumType func_176233_b(int meta) { return BlockPlanks.EnumType.values()[meta & 3]; }
        public NonNullList<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune) {
            return NonNullList.func_191197_a(1, new ItemStack(this, 1, func_176201_c(world.func_180495_p(pos)) & 3));
        }
    }

    /** Blocks that are not full cubes but still collide (stairs, walls, carpet, ...). */
    private static class VanillaPart extends Block {
        /**
         * No facing, half or shape property is declared and no collision or bounding box is
         * overridden here, unlike vanilla stairs, walls and trapdoors.
         */
        VanillaPart(Material material) { super(material); }
        public boolean func_149662_c(IBlockState state) { return false; }
        public boolean func_149686_d(IBlockState state) { return false; }
        /**
         * Every face reports UNDEFINED, whereas vanilla carpet reports SOLID for its bottom face.
         */
        public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
    }

    /** Blocks without collision (fire, web, vines, buttons, plates). */
    private static class VanillaThin extends VanillaPart {
        VanillaThin(Material material) { super(material); }
        public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
        public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
    }

    private static class VanillaAir extends VanillaThin {
        VanillaAir() { super(Material.field_151579_a); }
        public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.INVISIBLE; }
        public boolean func_176209_a(IBlockState state, boolean hitIfLiquid) { return false; }
        public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return true; }
        public void func_180653_a(net.minecraft.world.World world, BlockPos pos, IBlockState state, float chance, int fortune) {}
    }

    /** Water (still and flowing) and lava. */
    private static class VanillaLiquid extends BlockLiquid {
        VanillaLiquid(Material material) { super(material); func_149713_g(3); }
    }

    private static class VanillaBush extends BlockBush {
        VanillaBush(Material material) { super(material); }
    }

    private static class VanillaFlower extends BlockFlower {
        VanillaFlower() {}
    }

    private static class VanillaSapling extends BlockSapling {
        VanillaSapling() {}
    }

    private static class VanillaFire extends BlockFire {
        VanillaFire() {}
    }
}
