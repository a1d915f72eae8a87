// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTPrimitive;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.EntityMountEvent;

public abstract class Entity {
    private static int nextEntityId;

    private int entityId = nextEntityId++;
    protected UUID field_96093_i = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public boolean field_70122_E, field_70123_F, field_70124_G;
    public boolean field_70133_I;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70143_R;
    public float field_82151_R;
    public float field_70138_W;
    public boolean field_70145_X;
    public boolean field_70156_m;
    public int field_70173_aa;
    public int field_70172_ad;
    public int field_71093_bK;
    protected Random field_70146_Z = new Random();
    protected boolean field_70178_ae;
    protected boolean field_70171_ac;
    protected EntityDataManager field_70180_af;
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    private int fire;
    private int air = 300;
    /**
     * These flags are plain fields; the game keeps them, the air supply and the custom name in
     * data-manager entries that sync to clients.
     */
    private boolean sneaking, sprinting, invisible, silent, noGravity, invulnerable;
    private String customName = "";
    private final List<Entity> riddenByEntities = new ArrayList<>();
    private Entity ridingEntity;
    private NBTTagCompound customEntityData;
    protected BlockPos field_181016_an;

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) this.field_71093_bK = world.field_73011_w != null ? world.field_73011_w.getDimension() : 0;
        func_70107_b(0.0D, 0.0D, 0.0D);
        this.field_70180_af = new EntityDataManager(this);
        // No Forge EntityConstructing event is posted and no capabilities are gathered here,
        // unlike the game's constructor.
        func_70088_a();
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(NBTTagCompound compound);

    protected abstract void func_70014_b(NBTTagCompound compound);

    public void func_184206_a(DataParameter<?> key) {}

    public int func_145782_y() { return entityId; }

    public UUID func_110124_au() { return field_96093_i; }

    @Nullable
    public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }

    // ---- ticking and movement

    public void func_70071_h_() { func_70030_z(); }

    public void func_70030_z() {
        field_70169_q = field_70165_t; field_70167_r = field_70163_u; field_70166_s = field_70161_v;
        field_70127_C = field_70125_A; field_70126_B = field_70177_z;
        // The full box is tested for water; the game first shrinks it by 0.4 vertically and 0.001
        // all round.
        field_70171_ac = isInMaterial(func_174813_aQ(), Material.field_151586_h);
        if (field_70171_ac) { field_70143_R = 0.0F; func_70066_B(); }
        // On the client the fire timer is left alone; the game resets it to zero there.
        if (!field_70170_p.field_72995_K && fire > 0) {
            if (field_70178_ae) { fire = Math.max(0, fire - 4); }
            else { if (fire % 20 == 0) func_70097_a(DamageSource.field_76370_b, 1.0F); fire--; }
        }
        if (func_180799_ab() && !field_70178_ae) { func_70097_a(DamageSource.field_76371_c, 4.0F); func_70015_d(15); }
        // Below y -64 the entity only gets this damage call; the game's base entity is set dead
        // there, and only living entities take damage instead.
        if (field_70163_u < -64.0D) func_70097_a(DamageSource.field_76380_i, 4.0F);
    }

    public void func_70091_d(MoverType type, double x, double y, double z) {
        if (field_70145_X) {
            func_174826_a(func_174813_aQ().func_72317_d(x, y, z));
            resetPositionToBB();
            return;
        }
        // Step height, sneaking at edges and cobwebs are ignored; the game steps up ledges no
        // higher than the step height and keeps sneaking players from walking off edges.
        double ox = x, oy = y, oz = z;
        AxisAlignedBB bb = func_174813_aQ();
        List<AxisAlignedBB> boxes = field_70170_p.func_184144_a(this, bb.func_72321_a(x, y, z));
        for (AxisAlignedBB c : boxes) y = clip(c, bb, y, 1);
        bb = bb.func_72317_d(0.0D, y, 0.0D);
        for (AxisAlignedBB c : boxes) x = clip(c, bb, x, 0);
        bb = bb.func_72317_d(x, 0.0D, 0.0D);
        for (AxisAlignedBB c : boxes) z = clip(c, bb, z, 2);
        bb = bb.func_72317_d(0.0D, 0.0D, z);
        func_174826_a(bb);
        resetPositionToBB();
        field_70123_F = ox != x || oz != z;
        field_70124_G = oy != y;
        field_70122_E = field_70124_G && oy < 0.0D;
        BlockPos below = new BlockPos(field_70165_t, field_70163_u - 0.2D, field_70161_v);
        IBlockState state = field_70170_p.func_180495_p(below);
        func_184231_a(y, field_70122_E, state, below);
        if (ox != x) field_70159_w = 0.0D;
        if (oz != z) field_70179_y = 0.0D;
        if (oy != y) field_70181_x = 0.0D;
        double walked = Math.sqrt(x * x + z * z);
        if (func_70041_e_() && walked > 0.0D) {
            field_82151_R += (float) walked * 0.6F;
            // onEntityWalk runs on every grounded move here; the game calls it only when a step
            // distance is passed, with the step sound, and never while riding.
            if (field_70122_E) state.func_177230_c().func_176199_a(field_70170_p, below, this);
        }
        doBlockCollisions();
    }

    /** How far the moving box may go along one axis (0 x, 1 y, 2 z) before it meets the fixed box. */
    private static double clip(AxisAlignedBB fixed, AxisAlignedBB moving, double d, int axis) {
        double[] f = {fixed.field_72340_a, fixed.field_72338_b, fixed.field_72339_c, fixed.field_72336_d, fixed.field_72337_e, fixed.field_72334_f};
        double[] m = {moving.field_72340_a, moving.field_72338_b, moving.field_72339_c, moving.field_72336_d, moving.field_72337_e, moving.field_72334_f};
        for (int a = 0; a < 3; a++) {
            if (a != axis && (m[a + 3] <= f[a] || m[a] >= f[a + 3])) return d;
        }
        if (d > 0.0D && m[axis + 3] <= f[axis]) return Math.min(d, f[axis] - m[axis + 3]);
        if (d < 0.0D && m[axis] >= f[axis + 3]) return Math.max(d, f[axis + 3] - m[axis]);
        return d;
    }

    private void resetPositionToBB() {
        AxisAlignedBB bb = func_174813_aQ();
        field_70165_t = (bb.field_72340_a + bb.field_72336_d) / 2.0D;
        field_70163_u = bb.field_72338_b;
        field_70161_v = (bb.field_72339_c + bb.field_72334_f) / 2.0D;
    }

    protected void doBlockCollisions() {
        AxisAlignedBB bb = func_174813_aQ();
        for (int x = MathHelper.func_76128_c(bb.field_72340_a + 0.001D); x <= MathHelper.func_76128_c(bb.field_72336_d - 0.001D); x++)
            for (int y = MathHelper.func_76128_c(bb.field_72338_b + 0.001D); y <= MathHelper.func_76128_c(bb.field_72337_e - 0.001D); y++)
                for (int z = MathHelper.func_76128_c(bb.field_72339_c + 0.001D); z <= MathHelper.func_76128_c(bb.field_72334_f - 0.001D); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    IBlockState state = field_70170_p.func_180495_p(pos);
                    state.func_177230_c().func_180634_a(field_70170_p, pos, state, this);
                }
    }

    private boolean isInMaterial(AxisAlignedBB bb, Material material) {
        // An edge lying exactly on a block boundary counts the block beyond: maxX 3.0 scans up to
        // x 3, where the game stops at 2.
        for (int x = MathHelper.func_76128_c(bb.field_72340_a); x < MathHelper.func_76128_c(bb.field_72336_d) + 1; x++)
            for (int y = MathHelper.func_76128_c(bb.field_72338_b); y < MathHelper.func_76128_c(bb.field_72337_e) + 1; y++)
                for (int z = MathHelper.func_76128_c(bb.field_72339_c); z < MathHelper.func_76128_c(bb.field_72334_f) + 1; z++)
                    if (field_70170_p.func_180495_p(new BlockPos(x, y, z)).func_185904_a() == material) return true;
        return false;
    }

    protected void func_184231_a(double y, boolean onGround, IBlockState state, BlockPos pos) {
        if (onGround) {
            if (field_70143_R > 0.0F) state.func_177230_c().func_180658_a(field_70170_p, pos, this, field_70143_R);
            field_70143_R = 0.0F;
        } else if (y < 0.0D) {
            field_70143_R = (float) (field_70143_R - y);
        }
    }

    public void func_180430_e(float distance, float damageMultiplier) {
        for (Entity passenger : func_184188_bt()) passenger.func_180430_e(distance, damageMultiplier);
    }

    protected boolean func_70041_e_() { return true; }

    protected void func_180429_a(BlockPos pos, Block block) {}

    public void func_191958_b(float strafe, float up, float forward, float friction) {
        float f = strafe * strafe + up * up + forward * forward;
        if (f >= 1.0E-4F) {
            f = Math.max(1.0F, (float) Math.sqrt(f));
            f = friction / f;
            strafe *= f; up *= f; forward *= f;
            float sin = MathHelper.func_76126_a(field_70177_z * 0.017453292F);
            float cos = MathHelper.func_76134_b(field_70177_z * 0.017453292F);
            field_70159_w += strafe * cos - forward * sin;
            field_70181_x += up;
            field_70179_y += forward * cos + strafe * sin;
        }
    }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x; field_70181_x += y; field_70179_y += z;
    }

    // ---- position, size, box

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
        float w = field_70130_N / 2.0F;
        func_174826_a(new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w));
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70142_S = field_70169_q = x; field_70137_T = field_70167_r = y; field_70136_U = field_70166_s = z;
        field_70126_B = field_70177_z = yaw; field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        // Coordinates and pitch are taken as given; the game clamps x and z to 3.0E7 either way
        // and pitch to between -90 and 90.
        field_70169_q = field_70165_t = x; field_70167_r = field_70163_u = y; field_70166_s = field_70161_v = z;
        field_70126_B = field_70177_z = yaw; field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_174828_a(BlockPos pos, float yaw, float pitch) {
        func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, yaw, pitch);
    }

    public void func_70101_b(float yaw, float pitch) { field_70177_z = yaw % 360.0F; field_70125_A = pitch % 360.0F; }

    protected void func_70105_a(float width, float height) {
        if (width != field_70130_N || height != field_70131_O) {
            field_70130_N = width; field_70131_O = height;
            AxisAlignedBB bb = func_174813_aQ();
            // The box always keeps its min corner; when the entity gets narrower the game instead
            // recentres the box on the position.
            func_174826_a(new AxisAlignedBB(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c,
                bb.field_72340_a + width, bb.field_72338_b + height, bb.field_72339_c + width));
        }
    }

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }

    public void func_174826_a(AxisAlignedBB bb) { this.boundingBox = bb; }

    @Nullable
    public AxisAlignedBB func_70046_E() { return null; }

    public BlockPos func_180425_c() { return new BlockPos(this); }

    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public Vec3d func_174824_e(float partialTicks) {
        if (partialTicks == 1.0F) return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        return new Vec3d(field_70169_q + (field_70165_t - field_70169_q) * partialTicks,
            field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e(),
            field_70166_s + (field_70161_v - field_70166_s) * partialTicks);
    }

    public Vec3d func_70040_Z() { return func_70676_i(1.0F); }

    public Vec3d func_70676_i(float partialTicks) {
        float pitch = partialTicks == 1.0F ? field_70125_A : field_70127_C + (field_70125_A - field_70127_C) * partialTicks;
        float yaw = partialTicks == 1.0F ? field_70177_z : field_70126_B + (field_70177_z - field_70126_B) * partialTicks;
        float f = MathHelper.func_76134_b(-yaw * 0.017453292F - (float) Math.PI);
        float f1 = MathHelper.func_76126_a(-yaw * 0.017453292F - (float) Math.PI);
        float f2 = -MathHelper.func_76134_b(-pitch * 0.017453292F);
        float f3 = MathHelper.func_76126_a(-pitch * 0.017453292F);
        return new Vec3d(f1 * f2, f3, f * f2);
    }

    public EnumFacing func_174811_aO() { return EnumFacing.func_176733_a(field_70177_z); }

    public float func_70079_am() { return 0.0F; }

    public void func_70034_d(float yaw) {}

    public double func_70042_X() { return field_70131_O * 0.75D; }

    public double func_70033_W() { return 0.0D; }

    public float func_70032_d(Entity other) {
        double dx = field_70165_t - other.field_70165_t, dy = field_70163_u - other.field_70163_u, dz = field_70161_v - other.field_70161_v;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70011_f(double x, double y, double z) { return Math.sqrt(func_70092_e(x, y, z)); }

    public double func_174818_b(BlockPos pos) { return pos.func_177954_c(field_70165_t, field_70163_u, field_70161_v); }

    public double func_174831_c(BlockPos pos) {
        double dx = pos.func_177958_n() + 0.5D - field_70165_t, dy = pos.func_177956_o() + 0.5D - field_70163_u, dz = pos.func_177952_p() + 0.5D - field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70013_c() {
        BlockPos pos = new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        // Light divided by 15, so 15 gives 1.0; the game looks the level up in its dimension's
        // brightness table, which is not linear.
        return field_70170_p.func_175699_k(pos) / 15.0F;
    }

    public int func_70070_b() {
        return field_70170_p.func_175626_b(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v), 0);
    }

    // ---- state flags

    public boolean func_70089_S() { return !field_70128_L; }

    public void func_70106_y() { field_70128_L = true; }

    public boolean func_70090_H() { return field_70171_ac; }

    public boolean func_180799_ab() { return isInMaterial(func_174813_aQ().func_72314_b(-0.1D, -0.4D, -0.1D), Material.field_151587_i); }

    public boolean func_70026_G() {
        return field_70171_ac || rainingAt(new BlockPos(field_70165_t, field_70163_u, field_70161_v))
            || rainingAt(new BlockPos(field_70165_t, field_70163_u + field_70131_O, field_70161_v));
    }

    private boolean rainingAt(BlockPos pos) { return field_70170_p.func_72896_J() && field_70170_p.func_175678_i(pos); }

    public boolean func_70055_a(Material material) {
        return field_70170_p.func_180495_p(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v)).func_185904_a() == material;
    }

    public boolean func_70027_ad() { return fire > 0; }

    public void func_70015_d(int seconds) {
        // A fire-immune entity is never set alight here and fire protection is not applied; the
        // game sets the timer regardless and scales it for living entities.
        if (!field_70178_ae) fire = Math.max(fire, seconds * 20);
    }

    public void func_70066_B() { fire = 0; }

    public boolean func_70045_F() { return field_70178_ae; }

    public int func_70086_ai() { return air; }

    public void func_70050_g(int air) { this.air = air; }

    public boolean func_70093_af() { return sneaking; }

    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

    public boolean func_70051_ag() { return sprinting; }

    public void func_70031_b(boolean sprinting) { this.sprinting = sprinting; }

    public boolean func_82150_aj() { return invisible; }

    public boolean func_174814_R() { return silent; }

    public boolean func_189652_ae() { return noGravity; }

    public void func_189654_d(boolean noGravity) { this.noGravity = noGravity; }

    public boolean func_190530_aW() { return invulnerable; }

    public boolean func_180431_b(DamageSource source) {
        // Damage from a creative-mode player is also refused here; the game lets it through
        // invulnerability.
        return invulnerable && source != DamageSource.field_76380_i;
    }

    public boolean func_70067_L() { return false; }

    public boolean func_70104_M() { return false; }

    public void func_70108_f(Entity other) {
        if (other.func_184223_x(this) || other.field_70145_X || field_70145_X) return;
        double dx = other.field_70165_t - field_70165_t, dz = other.field_70161_v - field_70161_v;
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01D) {
            d = Math.sqrt(d);
            dx = dx / d * Math.min(1.0D, 1.0D / d) * 0.05D;
            dz = dz / d * Math.min(1.0D, 1.0D / d) * 0.05D;
            if (!func_184207_aI()) func_70024_g(-dx, 0.0D, -dz);
            if (!other.func_184207_aI()) other.func_70024_g(dx, 0.0D, dz);
        }
    }

    public boolean func_70075_an() { return true; }

    public boolean func_85031_j(Entity entity) { return false; }

    public boolean func_184191_r(Entity other) { return false; }

    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source)) return false;
        field_70133_I = true;
        return false;
    }

    protected void func_174815_a(EntityLivingBase attacker, Entity target) {}

    public void func_70103_a(byte id) {}

    public void func_70100_b_(EntityPlayer player) {}

    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    public void func_181015_d(BlockPos pos) { this.field_181016_an = pos; }

    // ---- names and sounds

    public String func_70005_c_() {
        if (func_145818_k_()) return customName;
        ResourceLocation key = EntityList.func_191301_a(this);
        // An unregistered entity gets the bare word generic; the game translates
        // entity.generic.name instead.
        return key == null ? "generic" : I18n.func_74838_a("entity." + EntityList.func_75621_b(this) + ".name");
    }

    public ITextComponent func_145748_c_() { return new TextComponentString(func_70005_c_()); }

    public boolean func_145818_k_() { return !customName.isEmpty(); }

    public String func_95999_t() { return customName; }

    public void func_96094_a(String name) { this.customName = name == null ? "" : name; }

    public SoundCategory func_184176_by() { return SoundCategory.NEUTRAL; }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        if (!func_174814_R()) field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, sound, func_184176_by(), volume, pitch);
    }

    // ---- drops

    @Nullable
    public EntityItem func_145779_a(Item item, int count) { return func_145778_a(item, count, 0.0F); }

    @Nullable
    public EntityItem func_145778_a(Item item, int count, float offsetY) { return func_70099_a(new ItemStack(item, count, 0), offsetY); }

    @Nullable
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        item.func_174869_p();
        field_70170_p.func_72838_d(item);
        return item;
    }

    // ---- riding

    public List<Entity> func_184188_bt() { return riddenByEntities.isEmpty() ? Collections.emptyList() : new ArrayList<>(riddenByEntities); }

    public boolean func_184207_aI() { return !riddenByEntities.isEmpty(); }

    public boolean func_184218_aH() { return ridingEntity != null; }

    @Nullable
    public Entity func_184187_bx() { return ridingEntity; }

    @Nullable
    public Entity func_184179_bs() { return null; }

    public boolean func_184186_bw() {
        Entity driver = func_184179_bs();
        // Any player driver steers here; the game requires that player to be the local user.
        return driver instanceof EntityPlayer ? true : !field_70170_p.field_72995_K;
    }

    public boolean func_184196_w(Entity passenger) { return riddenByEntities.contains(passenger); }

    public Entity func_184208_bv() {
        Entity e = this;
        while (e.func_184218_aH()) e = e.func_184187_bx();
        return e;
    }

    public boolean func_184223_x(Entity other) { return func_184208_bv() == other.func_184208_bv(); }

    public boolean func_184220_m(Entity entity) { return func_184205_a(entity, false); }

    public boolean func_184205_a(Entity entity, boolean force) {
        for (Entity e = entity; e.ridingEntity != null; e = e.ridingEntity) if (e.ridingEntity == this) return false;
        if (!force && !entity.func_184228_n(this)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, entity, field_70170_p, true))) return false;
        if (func_184218_aH()) func_184210_p();
        this.ridingEntity = entity;
        entity.func_184200_o(this);
        return true;
    }

    protected boolean func_184228_n(Entity passenger) { return func_184188_bt().isEmpty(); }

    public void func_184210_p() {
        if (ridingEntity != null) {
            Entity old = ridingEntity;
            if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, old, field_70170_p, false))) return;
            ridingEntity = null;
            old.func_184225_p(this);
        }
    }

    public void func_184226_ay() {
        for (Entity e : func_184188_bt()) e.func_184210_p();
    }

    /**
     * Passengers are always appended; the game puts a player first on the server unless a player
     * already drives, and throws if the passenger does not ride this entity.
     */
    protected void func_184200_o(Entity passenger) { riddenByEntities.add(passenger); }

    protected void func_184225_p(Entity passenger) { riddenByEntities.remove(passenger); }

    public void func_184232_k(Entity passenger) {
        if (func_184196_w(passenger)) {
            passenger.func_70107_b(field_70165_t, field_70163_u + func_70042_X() + passenger.func_70033_W(), field_70161_v);
        }
    }

    public void func_70098_U() {
        Entity mount = func_184187_bx();
        if (func_184218_aH() && mount.field_70128_L) { func_184210_p(); return; }
        field_70159_w = 0.0D; field_70181_x = 0.0D; field_70179_y = 0.0D;
        func_70071_h_();
        if (func_184218_aH()) mount.func_184232_k(this);
    }

    // ---- NBT

    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        compound.func_74782_a("Pos", doubles(field_70165_t, field_70163_u, field_70161_v));
        compound.func_74782_a("Motion", doubles(field_70159_w, field_70181_x, field_70179_y));
        NBTTagList rotation = new NBTTagList();
        rotation.func_74742_a(new NBTTagFloat(field_70177_z));
        rotation.func_74742_a(new NBTTagFloat(field_70125_A));
        compound.func_74782_a("Rotation", rotation);
        compound.func_74776_a("FallDistance", field_70143_R);
        compound.func_74768_a("Fire", fire);
        compound.func_74768_a("Air", air);
        compound.func_74757_a("OnGround", field_70122_E);
        compound.func_74768_a("Dimension", field_71093_bK);
        compound.func_74757_a("Invulnerable", invulnerable);
        compound.func_186854_a("UUID", field_96093_i);
        if (!customName.isEmpty()) compound.func_74778_a("CustomName", customName);
        if (silent) compound.func_74757_a("Silent", true);
        if (noGravity) compound.func_74757_a("NoGravity", true);
        if (customEntityData != null) compound.func_74782_a("ForgeData", customEntityData);
        // Passengers, PortalCooldown, CustomNameVisible, Glowing, Tags and ForgeCaps are not
        // written, unlike in the game.
        func_70014_b(compound);
        return compound;
    }

    public void func_70020_e(NBTTagCompound compound) {
        NBTTagList pos = compound.func_150295_c("Pos", 6);
        NBTTagList motion = compound.func_150295_c("Motion", 6);
        NBTTagList rotation = compound.func_150295_c("Rotation", 5);
        // Motion is taken unchecked; the game zeroes any component whose size exceeds 10.
        field_70159_w = number(motion, 0); field_70181_x = number(motion, 1); field_70179_y = number(motion, 2);
        field_70142_S = field_70169_q = field_70165_t = number(pos, 0);
        field_70137_T = field_70167_r = field_70163_u = number(pos, 1);
        field_70136_U = field_70166_s = field_70161_v = number(pos, 2);
        field_70126_B = field_70177_z = (float) number(rotation, 0);
        field_70127_C = field_70125_A = (float) number(rotation, 1);
        field_70143_R = compound.func_74760_g("FallDistance");
        fire = compound.func_74762_e("Fire");
        air = compound.func_74762_e("Air");
        field_70122_E = compound.func_74767_n("OnGround");
        if (compound.func_74764_b("Dimension")) field_71093_bK = compound.func_74762_e("Dimension");
        invulnerable = compound.func_74767_n("Invulnerable");
        if (compound.func_186855_b("UUID")) field_96093_i = compound.func_186857_a("UUID");
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        func_70101_b(field_70177_z, field_70125_A);
        customName = compound.func_74779_i("CustomName");
        silent = compound.func_74767_n("Silent");
        noGravity = compound.func_74767_n("NoGravity");
        if (compound.func_74764_b("ForgeData")) customEntityData = compound.func_74775_l("ForgeData");
        func_70037_a(compound);
    }

    public boolean func_70039_c(NBTTagCompound compound) {
        ResourceLocation key = EntityList.func_191301_a(this);
        if (field_70128_L || key == null || func_184218_aH()) return false;
        compound.func_74778_a("id", key.toString());
        func_189511_e(compound);
        return true;
    }

    private static double number(NBTTagList list, int i) {
        return list.func_179238_g(i) instanceof NBTPrimitive ? ((NBTPrimitive) list.func_179238_g(i)).func_150286_g() : 0.0D;
    }

    private static NBTTagList doubles(double... values) {
        NBTTagList list = new NBTTagList();
        for (double v : values) list.func_74742_a(new NBTTagDouble(v));
        return list;
    }

    // ---- Forge additions

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public ItemStack getPickedResult(RayTraceResult target) {
        ResourceLocation key = EntityList.func_191301_a(this);
        // Only spawn eggs come back; Forge's own method also returns items for paintings, item
        // frames, leash knots, minecarts, boats, armor stands and end crystals.
        if (key == null || !EntityList.field_75627_a.containsKey(key)) return ItemStack.field_190927_a;
        ItemStack egg = new ItemStack(Items.field_151063_bx);
        ItemMonsterPlacer.func_185078_a(egg, key);
        return egg;
    }

    @Nullable
    public Entity changeDimension(int dimension, ITeleporter teleporter) {
        if (field_70170_p.field_72995_K || field_70128_L) return null;
        World target = field_70170_p.func_73046_m() != null ? field_70170_p.func_73046_m().func_71218_a(dimension) : null;
        if (target == null) return null;
        // This same object moves and is returned; the game posts a travel event, builds a new
        // entity in the target world, copies this one's data in, marks this one dead and returns
        // the copy.
        field_70170_p.func_72900_e(this);
        field_70128_L = false;
        field_71093_bK = dimension;
        teleporter.placeEntity(target, this, field_70177_z);
        target.func_72838_d(this);
        return this;
    }
}
