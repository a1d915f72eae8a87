// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Block extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<Block> {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    @Nullable public static final AxisAlignedBB field_185506_k = null;
    protected static final Random RANDOM = new Random();

    protected final Material field_149764_J;
    protected final MapColor field_181083_K;
    protected final BlockStateContainer field_176227_L;
    private IBlockState field_176228_M;
    protected boolean field_149787_q;
    protected int field_149786_r;
    protected boolean field_149785_s;
    protected int field_149784_t;
    protected boolean field_149783_u;
    protected float field_149782_v;
    protected float field_149781_w;
    protected boolean field_149789_z = true;
    protected boolean field_149790_y;
    protected boolean field_149758_A;
    protected SoundType field_149762_H = SoundType.field_185851_d;
    public float field_149763_I = 1.0F;
    public float field_149765_K = 0.6F;
    private CreativeTabs field_149772_a;
    private String field_149770_b;
    private String harvestTool;
    private int harvestLevel = -1;

    public Block(Material material, MapColor mapColor) {
        this.field_149764_J = material;
        this.field_181083_K = mapColor;
        this.field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
        this.field_149787_q = func_176223_P().func_185914_p();
        this.field_149786_r = field_149787_q ? 255 : 0;
        this.field_149785_s = !material.func_76228_b();
    }

    public Block(Material material) { this(material, material.func_151565_r()); }

    // ---- lookups ----
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a;
    }

    @Nullable
    public static Block func_149684_b(String name) {
        // A name that isn't registered is not retried as a numeric id here; Minecraft's lookup
        // parses such a name as a number and returns the block with that id.
        if (Blocks.field_150350_a == null) return null; // loads the vanilla blocks into the registry
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
    }

    /** Numeric ids, handed out in order of first use. */
    private static final Map<Block, Integer> IDS = new IdentityHashMap<>();
    private static final List<Block> BY_ID = new ArrayList<>();

    public static int func_149682_b(Block block) {
        synchronized (IDS) {
            // Ids here depend on the order in which blocks are first asked about during the run,
            // with air forced to 0 first; in Minecraft they come from the block registry, so the
            // same block can get a different number here.
            if (BY_ID.isEmpty() && block != Blocks.field_150350_a) func_149682_b(Blocks.field_150350_a); // air is id 0
            Integer id = IDS.get(block);
            if (id == null) {
                id = BY_ID.size();
                IDS.put(block, id);
                BY_ID.add(block);
            }
            return id;
        }
    }
    public static Block func_149729_e(int id) {
        synchronized (IDS) { return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : Blocks.field_150350_a; }
    }
    public static IBlockState func_176220_d(int id) { return func_149729_e(id & 4095).func_176203_a(id >> 12 & 15); }
    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return func_149682_b(block) + (block.func_176201_c(state) << 12);
    }

    // ---- properties set in constructors ----
    public Block func_149672_a(SoundType sound) { this.field_149762_H = sound; return this; }
    public Block func_149713_g(int opacity) { this.field_149786_r = opacity; return this; }
    public Block func_149715_a(float value) { this.field_149784_t = (int) (15.0F * value); return this; }
    public Block func_149752_b(float resistance) { this.field_149781_w = resistance * 3.0F; return this; }
    public Block func_149711_c(float hardness) {
        this.field_149782_v = hardness;
        if (field_149781_w < hardness * 5.0F) field_149781_w = hardness * 5.0F;
        return this;
    }
    public Block func_149722_s() { func_149711_c(-1.0F); return this; }
    public Block func_149675_a(boolean ticks) { this.field_149790_y = ticks; return this; }
    public Block func_149663_c(String name) { this.field_149770_b = name; return this; }
    public Block func_149647_a(CreativeTabs tab) { this.field_149772_a = tab; return this; }
    public Block func_149649_H() { this.field_149789_z = false; return this; }

    public String func_149739_a() { return "tile." + field_149770_b; }
    @Nullable public CreativeTabs func_149708_J() { return field_149772_a; }
    public boolean func_149653_t() { return field_149790_y; }
    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return field_149782_v; }
    public float func_149638_a(Entity exploder) { return field_149781_w / 5.0F; }
    public float getExplosionResistance(World world, BlockPos pos, @Nullable Entity exploder, Explosion explosion) {
        return func_149638_a(exploder);
    }
    @Deprecated public SoundType func_185467_w() { return field_149762_H; }
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, @Nullable Entity entity) { return func_185467_w(); }
    public int func_149738_a(World world) { return 10; }

    public void setHarvestLevel(String toolClass, int level) { this.harvestTool = toolClass; this.harvestLevel = level; }
    /**
     * The state argument is ignored, so this sets the tool and level for every state, where Forge
     * sets them for the given state only.
     */
    public void setHarvestLevel(String toolClass, int level, IBlockState state) { setHarvestLevel(toolClass, level); }
    @Nullable public String getHarvestTool(IBlockState state) { return harvestTool; }
    public int getHarvestLevel(IBlockState state) { return harvestLevel; }

    // ---- states ----
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public BlockStateContainer func_176194_O() { return field_176227_L; }
    protected final void func_180632_j(IBlockState state) { this.field_176228_M = state; }
    public final IBlockState func_176223_P() { return field_176228_M; }
    public IBlockState func_176203_a(int meta) { return func_176223_P(); }
    public int func_176201_c(IBlockState state) {
        if (!state.func_177227_a().isEmpty())
            throw new IllegalArgumentException("Don't know how to convert " + state + " back into data...");
        return 0;
    }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }
    public IBlockState func_185499_a(IBlockState state, Rotation rotation) { return state; }
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) { return state; }
    @Deprecated
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176203_a(meta);
    }
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        return func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer);
    }

    // ---- shape and look ----
    public boolean func_149730_j(IBlockState state) { return field_149787_q; }
    public boolean func_149662_c(IBlockState state) { return true; }
    public boolean func_149686_d(IBlockState state) { return true; }
    public boolean func_149721_r(IBlockState state) {
        return state.func_185904_a().func_76218_k() && state.func_185917_h() && !state.func_185897_m();
    }
    public boolean func_149637_q(IBlockState state) { return state.func_185904_a().func_76230_c() && state.func_185917_h(); }
    public boolean func_185481_k(IBlockState state) { return state.func_185904_a().func_76218_k() && state.func_185917_h(); }
    public int func_149717_k(IBlockState state) { return field_149786_r; }
    public boolean func_149751_m(IBlockState state) { return field_149785_s; }
    public int func_149750_m(IBlockState state) { return field_149784_t; }
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185906_d(); }
    public boolean func_149710_n(IBlockState state) { return field_149783_u; }
    public Material func_149688_o(IBlockState state) { return field_149764_J; }
    public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos) { return field_181083_K; }
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) { return func_180664_k() == layer; }
    /**
     * Only asks whether the neighbour is an opaque cube; Minecraft also draws a face whose
     * bounding box stops short of that side, and otherwise asks the neighbour whether its facing
     * side blocks rendering.
     */
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return !world.func_180495_p(pos.func_177972_a(side)).func_185914_p();
    }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return state.func_185914_p() || state.func_193401_d(world, pos, side) == BlockFaceShape.SOLID;
    }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) { return field_185505_j; }
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185900_c(world, pos); }
    public AxisAlignedBB func_180640_a(IBlockState state, World world, BlockPos pos) { return state.func_185900_c(world, pos).func_186670_a(pos); }
    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, @Nullable Entity entity, boolean isActualState) {
        func_185492_a(pos, entityBox, collidingBoxes, state.func_185890_d(world, pos));
    }
    protected static void func_185492_a(BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, @Nullable AxisAlignedBB blockBox) {
        if (blockBox != field_185506_k) {
            AxisAlignedBB box = blockBox.func_186670_a(pos);
            if (entityBox.func_72326_a(box)) collidingBoxes.add(box);
        }
    }
    @Nullable
    public RayTraceResult func_180636_a(IBlockState state, World world, BlockPos pos, Vec3d start, Vec3d end) {
        return func_185503_a(pos, start, end, state.func_185900_c(world, pos));
    }
    @Nullable
    protected RayTraceResult func_185503_a(BlockPos pos, Vec3d start, Vec3d end, AxisAlignedBB box) {
        Vec3d origin = new Vec3d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        RayTraceResult hit = box.func_72327_a(start.func_178788_d(origin), end.func_178788_d(origin));
        return hit == null ? null : new RayTraceResult(hit.field_72307_f.func_178787_e(origin), hit.field_178784_b, pos);
    }
    public boolean func_189872_a(IBlockState state, Entity entity) { return true; }
    public boolean func_176209_a(IBlockState state, boolean hitIfLiquid) { return func_149703_v(); }
    public boolean func_149703_v() { return true; }
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return field_149764_J.func_76222_j(); }
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) { return !field_149764_J.func_76230_c(); }

    // ---- redstone ----
    public boolean func_149744_f(IBlockState state) { return false; }
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 0; }
    public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 0; }
    public boolean func_149740_M(IBlockState state) { return false; }
    public int func_180641_l(IBlockState state, World world, BlockPos pos) { return 0; }

    // ---- world callbacks ----
    public void func_180645_a(World world, BlockPos pos, IBlockState state, Random random) { func_180650_b(world, pos, state, random); }
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {}
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {}
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {}
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {}
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state) && !(this instanceof BlockContainer)) world.func_175713_t(pos);
    }
    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param) { return false; }
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }
    public void func_176199_a(World world, BlockPos pos, Entity entity) {}
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {}
    public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance) { entity.func_180430_e(fallDistance, 1.0F); }
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {}
    public boolean func_176196_c(World world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos); }
    public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) { return func_176196_c(world, pos); }
    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {}
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {
        world.func_175698_g(pos);
        func_180652_a(world, pos, explosion);
    }
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        func_176208_a(world, pos, state, player);
        return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), world.field_72995_K ? 11 : 3);
    }
    /**
     * Turns the state by Rotation.CLOCKWISE_90 whatever the axis, and returns false for blocks
     * whose state that turn doesn't change; Forge instead turns a direction property named facing
     * or rotation about the given axis.
     */
    public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis) {
        IBlockState state = world.func_180495_p(pos);
        IBlockState rotated = state.func_185907_a(Rotation.CLOCKWISE_90);
        if (rotated == state) return false;
        world.func_175656_a(pos, rotated);
        return true;
    }
    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185904_a() == Material.field_151579_a; }
    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185904_a() == Material.field_151584_j; }
    public void beginLeavesDecay(IBlockState state, World world, BlockPos pos) {}
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, net.minecraftforge.common.IPlantable plantable) {
        return plantable instanceof BlockBush && ((BlockBush) plantable).func_185514_i(state);
    }
    public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) { return Blocks.field_150480_ab.flammabilityOf(this); }
    public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) { return Blocks.field_150480_ab.encouragementOf(this); }
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return false; }
    public boolean isWood(IBlockAccess world, BlockPos pos) { return false; }
    public boolean canSustainLeaves(IBlockState state, IBlockAccess world, BlockPos pos) { return false; }
    public float getEnchantPowerBonus(World world, BlockPos pos) { return this == Blocks.field_150342_X ? 1 : 0; }
    public boolean addHitEffects(IBlockState state, World world, RayTraceResult target, ParticleManager manager) { return false; }
    public boolean addDestroyEffects(World world, BlockPos pos, ParticleManager manager) { return false; }

    // ---- tile entities ----
    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }
    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    // ---- drops ----
    public int func_149745_a(Random random) { return 1; }
    public int func_149679_a(int fortune, Random random) { return func_149745_a(random); }
    public int quantityDropped(IBlockState state, int fortune, Random random) { return func_149679_a(fortune, random); }
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }
    public int func_180651_a(IBlockState state) { return 0; }
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        Random rand = world instanceof World ? ((World) world).field_73012_v : RANDOM;
        int count = quantityDropped(state, fortune, rand);
        for (int i = 0; i < count; i++) {
            Item item = func_180660_a(state, rand, fortune);
            if (item != Items.field_190931_a) drops.add(new ItemStack(item, 1, func_180651_a(state)));
        }
    }
    /**
     * No harvest event fires here, so nothing outside can change the drop list or the chance;
     * Forge fires one before rolling each drop.
     */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        if (world.field_72995_K) return;
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        getDrops(drops, world, pos, state, fortune);
        for (ItemStack stack : drops) if (world.field_73012_v.nextFloat() <= chance) func_180635_a(world, pos, stack);
    }
    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) { func_180653_a(world, pos, state, 1.0F, fortune); }
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (world.field_72995_K || stack.func_190926_b() || !world.func_82736_K().func_82766_b("doTileDrops")) return;
        double x = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        double y = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        double z = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        EntityItem item = new EntityItem(world, pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z, stack);
        item.func_174869_p();
        world.func_72838_d(item);
    }
    public void func_180637_b(World world, BlockPos pos, int amount) {
        if (world.field_72995_K || !world.func_82736_K().func_82766_b("doTileDrops")) return;
        while (amount > 0) {
            int part = net.minecraft.entity.item.EntityXPOrb.func_70527_a(amount);
            amount -= part;
            world.func_72838_d(new net.minecraft.entity.item.EntityXPOrb(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, part));
        }
    }
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) { return 0; }
    @Deprecated protected boolean func_149700_E() { return func_176223_P().func_185917_h() && !hasTileEntity(func_176223_P()); }
    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) { return func_149700_E() && !hasTileEntity(state); }
    protected ItemStack func_180643_i(IBlockState state) {
        Item item = Item.func_150898_a(this);
        return new ItemStack(item, 1, item.func_77614_k() ? func_176201_c(state) : 0);
    }
    /**
     * No mined-block statistic is counted and no harvest event fires; Minecraft counts the
     * statistic, and Forge fires the event before the drops spawn.
     */
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack stack) {
        player.func_71020_j(0.005F);
        if (canSilkHarvest(world, pos, state, player) && EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack) > 0) {
            ItemStack drop = func_180643_i(state);
            if (!drop.func_190926_b()) func_180635_a(world, pos, drop);
        } else {
            func_176226_b(world, pos, state, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack));
        }
    }
    /**
     * Ignores the player: the result is 1 / hardness / 30, e.g. 1 / 1.5 / 30 ≈ 0.022 for hardness
     * 1.5. Forge instead multiplies by the player's dig speed and divides by 100 rather than 30
     * when the block can't be harvested.
     */
    public float func_180647_a(IBlockState state, EntityPlayer player, World world, BlockPos pos) {
        float hardness = state.func_185887_b(world, pos);
        if (hardness < 0.0F) return 0.0F;
        return 1.0F / hardness / 30.0F;
    }
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(Item.func_150898_a(this), 1, func_180651_a(state));
    }
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        return func_185473_a(world, pos, state);
    }
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) { items.add(new ItemStack(this)); }
    public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, net.minecraft.client.util.ITooltipFlag flag) {}

    public String toString() { return "Block{" + getRegistryName() + "}"; }
}
