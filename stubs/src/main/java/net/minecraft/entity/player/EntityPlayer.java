// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.player;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.stats.StatBase;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.FoodStats;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public abstract class EntityPlayer extends EntityLivingBase {
    public enum SleepResult { OK, NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OTHER_PROBLEM, NOT_SAFE }

    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D).func_111112_a(true);

    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container field_71070_bA;
    public int field_71068_ca;
    public int field_71067_cb;
    public float field_71106_cc;
    protected FoodStats field_71100_bB = new FoodStats();
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    private int ticksSinceLastSwing;
    private boolean sleeping;
    private BlockPos bedLocation;

    public EntityPlayer(World w) {
        super(w);
        func_70105_a(0.6F, 1.8F);
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188792_h);
        func_110140_aT().func_111150_b(REACH_DISTANCE);
    }

    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        field_70145_X = func_175149_v();
        super.func_70071_h_();
        ++ticksSinceLastSwing;
        cooldownTracker.func_185144_a();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public void func_71059_n(Entity target) {
        if (!ForgeHooks.onPlayerAttackTarget(this, target) || !target.func_70075_an()) return;
        float strength = func_184825_o(0.5F);
        // Enchantment damage, the sweep attack and the knockback enchantment of the game are all
        // left out here.
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * (0.2F + strength * strength * 0.8F);
        // Ladders, blindness and sprinting do not stop a critical here, as they do in the game.
        boolean critical = strength > 0.9F && field_70143_R > 0.0F && !field_70122_E && !func_70090_H() && !func_184218_aH();
        if (critical) damage *= 1.5F;
        func_184821_cY();
        if (damage <= 0.0F || !target.func_70097_a(DamageSource.func_76365_a(this), damage)) return;
        if (func_70051_ag() && strength > 0.9F && target instanceof EntityLivingBase) {
            float rad = (float) Math.PI / 180.0F;
            ((EntityLivingBase) target).func_70653_a(this, 0.5F, MathHelper.func_76126_a(field_70177_z * rad), -MathHelper.func_76134_b(field_70177_z * rad));
        }
        ItemStack held = func_184614_ca();
        if (!held.func_190926_b() && target instanceof EntityLivingBase) held.func_77961_a((EntityLivingBase) target, this);
        func_71020_j(0.1F);
    }

    /** Right click on an entity: the interact event, then the entity's own interaction. */
    public net.minecraft.util.EnumActionResult func_190775_a(Entity entity, net.minecraft.util.EnumHand hand) {
        if (func_175149_v()) return net.minecraft.util.EnumActionResult.PASS;
        net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract event = new net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = func_184586_b(hand);
        int count = stack.func_190916_E();
        // A refused interaction ends here, while the game then lets the held item act on a living
        // target, as a name tag does.
        if (!entity.func_184230_a(this, hand)) return net.minecraft.util.EnumActionResult.PASS;
        if (field_71075_bZ.field_75098_d && stack == func_184586_b(hand) && stack.func_190916_E() < count) stack.func_190920_e(count);
        return net.minecraft.util.EnumActionResult.SUCCESS;
    }

    /**
     * Leaves no container open, where the game falls back to the player's own inventory container.
     */
    public void func_71053_j() { field_71070_bA = null; }

    public void func_70636_d() {
        tickInventory();
        super.func_70636_d();
        if (func_110143_aJ() > 0.0F && !func_175149_v()) {
            List<Entity> touching = field_70170_p.func_72839_b(this, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D));
            for (Entity e : touching) if (!e.field_70128_L) e.func_70100_b_(this);
        }
    }

    /** The inventory's update each tick, as the game's: every stack's item update, then Forge's armor tick. */
    private void tickInventory() {
        for (List<ItemStack> list : java.util.Arrays.asList(field_71071_by.field_70462_a, field_71071_by.field_70460_b, field_71071_by.field_184439_c)) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.func_190926_b()) stack.func_77973_b().func_77663_a(stack, field_70170_p, this, i, field_71071_by.field_70461_c == i);
            }
        }
        for (ItemStack stack : field_71071_by.field_70460_b) {
            if (!stack.func_190926_b()) stack.func_77973_b().onArmorTick(field_70170_p, this, stack);
        }
    }

    public boolean func_175149_v() { return false; }

    public SleepResult func_180469_a(BlockPos bed) {
        if (!field_70170_p.field_72995_K) {
            if (sleeping || !func_70089_S()) return SleepResult.OTHER_PROBLEM;
            if (!field_70170_p.field_73011_w.func_76569_d()) return SleepResult.NOT_POSSIBLE_HERE;
            if (field_70170_p.func_72935_r()) return SleepResult.NOT_POSSIBLE_NOW;
            // The distance is squared, so the limit is 3 blocks from the bed's centre; the game
            // checks each axis and also returns NOT_SAFE near monsters, which never happens here.
            if (func_70092_e(bed.func_177958_n() + 0.5D, bed.func_177956_o(), bed.func_177952_p() + 0.5D) > 9.0D) return SleepResult.TOO_FAR_AWAY;
        }
        sleeping = true;
        bedLocation = bed;
        func_70107_b(bed.func_177958_n() + 0.5D, bed.func_177956_o() + 0.6875D, bed.func_177952_p() + 0.5D);
        field_70159_w = 0.0D;
        field_70181_x = 0.0D;
        field_70179_y = 0.0D;
        return SleepResult.OK;
    }

    public void func_70999_a(boolean immediately, boolean updateWorld, boolean setSpawn) {
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this, immediately, updateWorld, setSpawn));
        // Only the flag is cleared here; the game also moves the player off the bed and may set
        // the spawn point.
        sleeping = false;
    }

    public boolean func_70608_bn() { return sleeping; }

    public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }

    public float func_70047_e() { return sleeping ? 0.2F : func_70093_af() ? 1.54F : 1.62F; }

    public SoundCategory func_184176_by() { return SoundCategory.PLAYERS; }

    public Iterable<ItemStack> func_184193_aE() { return field_71071_by.field_70460_b; }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return field_71071_by.func_70448_g();
            case OFFHAND: return field_71071_by.field_184439_c.get(0);
            case FEET: return field_71071_by.field_70460_b.get(0);
            case LEGS: return field_71071_by.field_70460_b.get(1);
            case CHEST: return field_71071_by.field_70460_b.get(2);
            default: return field_71071_by.field_70460_b.get(3);
        }
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack); break;
            case OFFHAND: field_71071_by.field_184439_c.set(0, stack); break;
            case FEET: field_71071_by.field_70460_b.set(0, stack); break;
            case LEGS: field_71071_by.field_70460_b.set(1, stack); break;
            case CHEST: field_71071_by.field_70460_b.set(2, stack); break;
            default: field_71071_by.field_70460_b.set(3, stack); break;
        }
    }

    /**
     * Always right here, where the game uses the hand chosen in the player's options.
     */
    public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }

    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u - 0.3D + func_70047_e(), field_70161_v, stack);
        item.func_174867_a(40);
        float rad = (float) Math.PI / 180.0F;
        item.field_70159_w = -MathHelper.func_76126_a(field_70177_z * rad) * MathHelper.func_76134_b(field_70125_A * rad) * 0.3F;
        item.field_70179_y = MathHelper.func_76134_b(field_70177_z * rad) * MathHelper.func_76134_b(field_70125_A * rad) * 0.3F;
        item.field_70181_x = -MathHelper.func_76126_a(field_70125_A * rad) * 0.3F + 0.1F;
        if (!field_70170_p.field_72995_K) field_70170_p.func_72838_d(item);
        return item;
    }

    public void func_71007_a(IInventory inventory) {}

    public void func_180472_a(net.minecraft.entity.IMerchant merchant) {}

    public void func_175141_a(TileEntitySign sign) {}

    public void func_146105_b(ITextComponent message, boolean actionBar) {}

    public void func_71029_a(StatBase stat) { func_71064_a(stat, 1); }

    public void func_71064_a(StatBase stat, int amount) {}

    public void func_71020_j(float exhaustion) {
        if (!field_71075_bZ.field_75102_a && !field_70170_p.field_72995_K) field_71100_bB.func_75113_a(exhaustion);
    }

    public FoodStats func_71024_bL() { return field_71100_bB; }

    public boolean func_71043_e(boolean ignoreHunger) {
        return (ignoreHunger || field_71100_bB.func_75121_c()) && !field_71075_bZ.field_75102_a;
    }

    /**
     * Teammates can never attack each other here, where the game allows it when their team permits
     * friendly fire.
     */
    public boolean func_96122_a(EntityPlayer other) { return !func_184191_r(other); }

    public CooldownTracker func_184811_cZ() { return cooldownTracker; }

    public float func_184818_cX() {
        return (float) (1.0D / func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e() * 20.0D);
    }

    public float func_184825_o(float adjustTicks) {
        return MathHelper.func_76131_a((ticksSinceLastSwing + adjustTicks) / func_184818_cX(), 0.0F, 1.0F);
    }

    public void func_184821_cY() { ticksSinceLastSwing = 0; }

    public float func_184817_da() {
        return (float) func_110148_a(SharedMonsterAttributes.field_188792_h).func_111126_e();
    }

    public void func_71023_q(int amount) {
        // Nothing clamps the total at Integer.MAX_VALUE here as the game does, so a large amount
        // can overflow it.
        field_71067_cb += amount;
        field_71106_cc += (float) amount / xpBarCap();
        while (field_71106_cc >= 1.0F) {
            field_71106_cc = (field_71106_cc - 1.0F) * xpBarCap();
            ++field_71068_ca;
            field_71106_cc /= xpBarCap();
        }
    }

    private int xpBarCap() {
        return field_71068_ca >= 30 ? 112 + (field_71068_ca - 30) * 9 : field_71068_ca >= 15 ? 37 + (field_71068_ca - 15) * 5 : 7 + field_71068_ca * 2;
    }

    public void func_71047_c(Entity target) {}

    public void func_190777_m(boolean sprinting) {
        float chance = 0.25F;
        if (sprinting) chance += 0.75F;
        ItemStack active = func_184607_cu();
        if (!active.func_190926_b() && field_70146_Z.nextFloat() < chance) {
            // The cooldown goes on whatever item is in use, where the game always puts it on the
            // shield.
            cooldownTracker.func_185145_a(active.func_77973_b(), 100);
            func_184602_cy();
        }
    }

    public boolean func_184823_b(IBlockState state) {
        if (state.func_185904_a().func_76229_l()) return true;
        ItemStack held = func_184614_ca();
        if (held.func_190926_b()) return false;
        String tool = state.func_177230_c().getHarvestTool(state);
        // Without a harvest tool, a dig speed above 1 is enough here, where the game asks the held
        // item itself.
        if (tool == null) return held.func_77973_b().func_150893_a(held, state) > 1.0F;
        int level = held.func_77973_b().getHarvestLevel(held, tool, this, state);
        return level >= 0 && level >= state.func_177230_c().getHarvestLevel(state);
    }

    public float getDigSpeed(IBlockState state, BlockPos pos) {
        ItemStack held = func_184614_ca();
        // Efficiency, haste, mining fatigue and aqua affinity are left out, though the game
        // applies them before these penalties.
        float speed = held.func_190926_b() ? 1.0F : held.func_77973_b().func_150893_a(held, state);
        if (func_70055_a(Material.field_151586_h)) speed /= 5.0F;
        if (!field_70122_E) speed /= 5.0F;
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) {
        // Only the mayBuild flag decides here, where the game also allows a stack whose CanPlaceOn
        // list names the block.
        return field_71075_bZ.field_75099_e;
    }

    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        if (this instanceof EntityPlayerMP) {
            Container container = NetworkRegistry.INSTANCE.getRemoteGuiContainer(mod, this, id, world, x, y, z);
            if (container != null) {
                if (field_71070_bA != null) func_71053_j();
                field_71070_bA = container;
            }
        } else if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            Object screen = NetworkRegistry.INSTANCE.getLocalGuiContainer(mod, this, id, world, x, y, z);
            if (screen != null) FMLCommonHandler.instance().showGuiScreen(screen);
        }
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74782_a("Inventory", field_71071_by.func_70442_a(new NBTTagList()));
        tag.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
        tag.func_74768_a("XpLevel", field_71068_ca);
        tag.func_74768_a("XpTotal", field_71067_cb);
        tag.func_74776_a("XpP", field_71106_cc);
        NBTTagCompound abilities = new NBTTagCompound();
        abilities.func_74757_a("invulnerable", field_71075_bZ.field_75102_a);
        abilities.func_74757_a("flying", field_71075_bZ.field_75100_b);
        abilities.func_74757_a("mayfly", field_71075_bZ.field_75101_c);
        abilities.func_74757_a("instabuild", field_71075_bZ.field_75098_d);
        abilities.func_74757_a("mayBuild", field_71075_bZ.field_75099_e);
        tag.func_74782_a("abilities", abilities);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        field_71071_by.func_70443_b(tag.func_150295_c("Inventory", 10));
        field_71071_by.field_70461_c = tag.func_74762_e("SelectedItemSlot");
        field_71068_ca = tag.func_74762_e("XpLevel");
        field_71067_cb = tag.func_74762_e("XpTotal");
        field_71106_cc = tag.func_74760_g("XpP");
        if (tag.func_74764_b("abilities")) {
            NBTTagCompound abilities = tag.func_74775_l("abilities");
            field_71075_bZ.field_75102_a = abilities.func_74767_n("invulnerable");
            field_71075_bZ.field_75100_b = abilities.func_74767_n("flying");
            field_71075_bZ.field_75101_c = abilities.func_74767_n("mayfly");
            field_71075_bZ.field_75098_d = abilities.func_74767_n("instabuild");
            if (abilities.func_74764_b("mayBuild")) field_71075_bZ.field_75099_e = abilities.func_74767_n("mayBuild");
        }
    }
}
