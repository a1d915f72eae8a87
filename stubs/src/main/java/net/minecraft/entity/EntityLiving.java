// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiPredicate;
import javax.annotation.Nullable;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityJumpHelper;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;

public abstract class EntityLiving extends EntityLivingBase {
    public int field_70757_a;
    protected int field_70728_aV;
    protected EntityLookHelper field_70749_g;
    protected EntityMoveHelper field_70765_h;
    protected EntityJumpHelper field_70767_i;
    protected PathNavigate field_70699_by;
    public final EntityAITasks field_70714_bg;
    public final EntityAITasks field_70715_bh;
    private final EntitySenses senses;
    private EntityLivingBase attackTarget;
    private final ItemStack[] inventoryHands = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    private final ItemStack[] inventoryArmor = {ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a};
    protected float[] field_82174_bp = new float[4];
    protected float[] field_184655_bs = new float[2];
    private boolean persistenceRequired;
    private boolean noAI;
    private final Map<PathNodeType, Float> mapPathPriority = new EnumMap<>(PathNodeType.class);
    private Entity leashHolder;
    private ResourceLocation deathLootTable;

    public EntityLiving(World world) {
        super(world);
        this.field_70714_bg = new EntityAITasks();
        this.field_70715_bh = new EntityAITasks();
        this.field_70749_g = new EntityLookHelper(this);
        this.field_70765_h = new EntityMoveHelper(this);
        this.field_70767_i = new EntityJumpHelper(this);
        this.field_70699_by = func_175447_b(world);
        this.senses = new EntitySenses(this);
        Arrays.fill(field_82174_bp, 0.085F);
        Arrays.fill(field_184655_bs, 0.085F);
        if (world != null && !world.field_72995_K) func_184651_r();
    }

    protected void func_184651_r() {}

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    protected PathNavigate func_175447_b(World world) { return new PathNavigateGround(this, world); }

    public void func_184644_a(PathNodeType type, float priority) { mapPathPriority.put(type, priority); }

    public PathNavigate func_70661_as() { return field_70699_by; }

    public EntityLookHelper func_70671_ap() { return field_70749_g; }

    public EntityMoveHelper func_70605_aq() { return field_70765_h; }

    public EntityJumpHelper func_70683_ar() { return field_70767_i; }

    public EntitySenses func_70635_at() { return senses; }

    @Nullable
    public EntityLivingBase func_70638_az() { return attackTarget; }

    public void func_70624_b(@Nullable EntityLivingBase target) { this.attackTarget = target; }

    public boolean func_175446_cd() { return noAI; }

    /** The puff of smoke on death or despawn: only particles, sent to the clients as status 20. */
    public void func_70656_aK() {
        if (!field_70170_p.field_72995_K) field_70170_p.func_72960_a(this, (byte) 20);
    }

    public int func_70646_bf() { return 40; }

    public int func_184649_cE() { return 10; }

    public boolean func_82171_bF() { return false; }

    @Override
    public void func_70659_e(float speed) {
        super.func_70659_e(speed);
        this.field_191988_bg = speed;
    }

    public void func_191989_p(float amount) { this.field_191988_bg = amount; }

    public void func_70657_f(float amount) { this.field_70701_bs = amount; }

    // ---- ticking

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (func_70089_S() && field_70146_Z.nextInt(1000) < field_70757_a++) {
            field_70757_a = -func_70627_aG();
            func_70642_aH();
        }
    }

    public int func_70627_aG() { return 80; }

    public void func_70642_aH() {
        SoundEvent sound = func_184639_G();
        if (sound != null) func_184185_a(sound, func_70599_aP(), func_70647_i());
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && leashHolder != null && (!leashHolder.func_70089_S() || func_70068_e(leashHolder) > 100.0D)) {
            func_110160_i(true, true);
        }
    }

    @Override
    protected void func_70626_be() {
        func_70623_bb();
        if (noAI) return;
        senses.func_75523_a();
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        field_70699_by.func_75501_e();
        func_70619_bc();
        field_70765_h.func_75641_c();
        field_70749_g.func_75649_a();
        field_70767_i.func_75661_b();
    }

    protected void func_70619_bc() {}

    /**
     * Minecraft also lets a Forge event allow or deny despawning and removes an idle mob beyond 32
     * blocks at random; this stub only removes it past 128 blocks from the nearest player.
     */
    protected void func_70623_bb() {
        if (persistenceRequired || !func_70692_ba()) return;
        Entity player = field_70170_p.func_72890_a(this, -1.0D);
        if (player != null && player.func_70068_e(this) > 16384.0D) func_70106_y();
    }

    protected boolean func_70692_ba() { return true; }

    public void func_110163_bv() { this.persistenceRequired = true; }

    public boolean func_104002_bU() { return persistenceRequired; }

    // ---- sounds, loot, spawning

    @Nullable
    protected SoundEvent func_184639_G() { return null; }

    @Nullable
    protected ResourceLocation func_184647_J() { return null; }

    @Override
    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source) {
        ResourceLocation id = deathLootTable != null ? deathLootTable : func_184647_J();
        if (id != null && field_70170_p instanceof WorldServer) {
            LootTable table = field_70170_p.func_184146_ak().func_186521_a(id);
            // Unlike Minecraft, this loot context leaves out the entity itself, the damage source
            // and the player's luck, and the stored death loot table is not cleared after use.
            LootContext.Builder builder = new LootContext.Builder((WorldServer) field_70170_p);
            if (wasRecentlyHit && field_70717_bb != null) builder = builder.func_186470_a(field_70717_bb);
            for (ItemStack stack : table.func_186462_a(field_70146_Z, builder.func_186471_a())) func_70099_a(stack, 0.0F);
        }
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack stack = func_184582_a(slot);
            float chance = slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? field_184655_bs[slot.func_188454_b()] : field_82174_bp[slot.func_188454_b()];
            // Unlike Minecraft, equipment drops here ignore the looting modifier, keep items with
            // Curse of Vanishing and keep their full durability.
            if (!stack.func_190926_b() && (chance > 1.0F || (wasRecentlyHit && field_70146_Z.nextFloat() < chance))) func_70099_a(stack, 0.0F);
        }
    }

    @Override
    protected int func_70693_a(EntityPlayer player) { return field_70728_aV; }

    public boolean func_70601_bi() {
        // Minecraft asks the block state below whether this entity may spawn on it; this stub only
        // requires that block not be air.
        return !field_70170_p.func_175623_d(new BlockPos(this).func_177977_b());
    }

    public boolean func_70058_J() {
        return !field_70170_p.func_72953_d(func_174813_aQ()) && field_70170_p.func_184144_a(this, func_174813_aQ()).isEmpty()
            && field_70170_p.func_72917_a(func_174813_aQ(), this);
    }

    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData data) {
        return data;
    }

    protected void func_180481_a(DifficultyInstance difficulty) {}

    // ---- interaction and leash

    @Override
    public final boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        // Unlike Minecraft, a player holding a lead cannot attach it through this method.
        if (leashHolder == player) {
            func_110160_i(true, !player.field_71075_bZ.field_75098_d);
            return true;
        }
        return func_184645_a(player, hand) || super.func_184230_a(player, hand);
    }

    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }

    /**
     * Minecraft also refuses to leash hostile mobs; this stub only checks that no holder is set.
     */
    public boolean func_184652_a(EntityPlayer player) { return leashHolder == null; }

    @Nullable
    public Entity func_110166_bE() { return leashHolder; }

    /**
     * Both flags are ignored here and in the next method, where Minecraft sends the attach packet
     * and drops a lead item as they ask.
     */
    public void func_110162_b(Entity holder, boolean sendAttachNotification) { this.leashHolder = holder; }

    public void func_110160_i(boolean sendPacket, boolean dropLead) { this.leashHolder = null; }

    // ---- equipment

    @Override
    public Iterable<ItemStack> func_184193_aE() { return Arrays.asList(inventoryArmor); }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? inventoryHands[slot.func_188454_b()] : inventoryArmor[slot.func_188454_b()];
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND) inventoryHands[slot.func_188454_b()] = stack;
        else inventoryArmor[slot.func_188454_b()] = stack;
    }

    public void func_184642_a(EntityEquipmentSlot slot, float chance) {
        if (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND) field_184655_bs[slot.func_188454_b()] = chance;
        else field_82174_bp[slot.func_188454_b()] = chance;
    }

    // ---- NBT

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("PersistenceRequired", persistenceRequired);
        if (noAI) compound.func_74757_a("NoAI", true);
        if (deathLootTable != null) compound.func_74778_a("DeathLootTable", deathLootTable.toString());
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack stack = func_184582_a(slot);
            if (!stack.func_190926_b()) compound.func_74782_a("Equip" + slot.name(), stack.func_77955_b(new NBTTagCompound()));
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        persistenceRequired = compound.func_74767_n("PersistenceRequired");
        noAI = compound.func_74767_n("NoAI");
        if (compound.func_74764_b("DeathLootTable")) deathLootTable = new ResourceLocation(compound.func_74779_i("DeathLootTable"));
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            if (compound.func_74764_b("Equip" + slot.name())) func_184201_a(slot, new ItemStack(compound.func_74775_l("Equip" + slot.name())));
        }
    }

    /** Where a mob type may spawn. A class, not an enum, so that Forge's EnumHelper can add placement types. */
    public static final class SpawnPlacementType {
        private final String name;
        private final BiPredicate<IBlockAccess, BlockPos> spawnPredicate;

        public SpawnPlacementType(String name, @Nullable BiPredicate<IBlockAccess, BlockPos> predicate) {
            this.name = name;
            this.spawnPredicate = predicate;
        }

        @Override
        public String toString() { return name; }
    }
}
