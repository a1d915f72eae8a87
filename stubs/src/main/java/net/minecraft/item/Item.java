// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.passive.HorseArmorType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Item extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<Item> {
    /** Block -> item of the ItemBlocks made so far (first one wins), used when the registry has none. */
    static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<>();
    private static Map<Block, Item> registryCache = new IdentityHashMap<>();
    private static int registryCacheSize = -1;

    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected int field_77777_bU = 64;
    private int maxDamage;
    protected boolean field_77787_bX;
    protected boolean field_77789_bW;
    private CreativeTabs tab;
    private String unlocalizedName;
    private Item containerItem;
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    private TileEntityItemStackRenderer teisr;
    private final Map<String, Integer> toolClasses = new HashMap<>();

    public static Item func_150898_a(Block block) {
        if (block == null) return Items.field_190931_a;
        synchronized (Item.class) {
            int size = ForgeRegistries.ITEMS.getValuesCollection().size();
            if (size != registryCacheSize) {
                Map<Block, Item> m = new IdentityHashMap<>();
                for (Item i : ForgeRegistries.ITEMS.getValuesCollection())
                    if (i instanceof ItemBlock) m.putIfAbsent(((ItemBlock) i).func_179223_d(), i);
                registryCache = m;
                registryCacheSize = size;
            }
            Item item = registryCache.get(block);
            if (item == null) item = BLOCK_TO_ITEM.get(block);
            return item == null ? Items.field_190931_a : item;
        }
    }

    /** An item by registry name (e.g. "minecraft:stick"); null if there is none. */
    @Nullable public static Item func_111206_d(String id) {
        // Vanilla also falls back to a numeric item id when the name is not found; this only looks
        // up the name.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    public Item func_77625_d(int size) { field_77777_bU = size; return this; }
    public int func_77639_j() { return field_77777_bU; }
    public int getItemStackLimit(ItemStack stack) { return func_77639_j(); }
    public Item func_77656_e(int damage) { maxDamage = damage; return this; }
    public int func_77612_l() { return maxDamage; }
    public int getMaxDamage(ItemStack stack) { return func_77612_l(); }
    public boolean func_77645_m() { return maxDamage > 0 && (!field_77787_bX || field_77777_bU == 1); }
    public Item func_77627_a(boolean b) { field_77787_bX = b; return this; }
    public boolean func_77614_k() { return field_77787_bX; }
    public int func_77647_b(int damage) { return 0; }
    public Item func_77664_n() { field_77789_bW = true; return this; }
    public boolean func_77662_d() { return field_77789_bW; }
    public boolean func_77629_n_() { return false; }

    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }
    @Nullable public CreativeTabs func_77640_w() { return tab; }
    protected boolean func_194125_a(CreativeTabs target) {
        // An item with no tab still matches field_78027_g here; vanilla first requires the item's
        // own tab to be non-null.
        return target != null && (target == CreativeTabs.field_78027_g || target == func_77640_w());
    }
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) items.add(new ItemStack(this));
    }

    public Item func_77655_b(String name) { unlocalizedName = "item." + name; return this; }
    public String func_77658_a() { return unlocalizedName; }
    public String func_77667_c(ItemStack stack) { return unlocalizedName; }
    public String func_77653_i(ItemStack stack) {
        return net.minecraft.util.text.translation.I18n.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    public void setHarvestLevel(String toolClass, int level) {
        if (level < 0) toolClasses.remove(toolClass); else toolClasses.put(toolClass, level);
    }
    public Set<String> getToolClasses(ItemStack stack) { return Collections.unmodifiableSet(toolClasses.keySet()); }
    public int getHarvestLevel(ItemStack stack, String toolClass, @Nullable EntityPlayer player,
            @Nullable IBlockState state) {
        Integer level = toolClasses.get(toolClass);
        return level == null ? -1 : level;
    }
    public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }

    public Item func_77642_a(Item container) { containerItem = container; return this; }
    public boolean hasContainerItem(ItemStack stack) { return containerItem != null; }
    public ItemStack getContainerItem(ItemStack stack) {
        return containerItem == null ? ItemStack.field_190927_a : new ItemStack(containerItem);
    }

    public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }
    @Nullable public IItemPropertyGetter func_185045_a(ResourceLocation key) { return properties.get(key); }

    public void setTileEntityItemStackRenderer(TileEntityItemStackRenderer renderer) { teisr = renderer; }
    /**
     * Forge falls back to the shared default renderer when none was set; this returns null.
     */
    public TileEntityItemStackRenderer getTileEntityItemStackRenderer() { return teisr; }

    // Use and behaviour hooks: plain defaults that subclasses override.
    /** Forge: called before a player breaks a block with this item; true stops the break. */
    public boolean onBlockStartBreak(ItemStack stack, net.minecraft.util.math.BlockPos pos, EntityPlayer player) { return false; }
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) { return stack; }
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) { }
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) { }
    public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) { }
    public int func_77626_a(ItemStack stack) { return 0; }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) { }
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }
    public boolean func_77636_d(ItemStack stack) { return stack.func_77948_v(); }
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) { return false; }
    public int func_77619_b() { return 0; }
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) { }
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) { return HashMultimap.create(); }
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        return func_111205_h(slot);
    }
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.field_77351_y != null && enchantment.field_77351_y.func_77557_a(this);
    }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.func_77989_b(oldStack, newStack);
    }
    public boolean showDurabilityBar(ItemStack stack) { return stack.func_77951_h(); }
    public double getDurabilityForDisplay(ItemStack stack) {
        return stack.func_77958_k() <= 0 ? 0 : (double) stack.func_77952_i() / stack.func_77958_k();
    }
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        float f = (float) Math.max(0, 1 - getDurabilityForDisplay(stack));
        return java.awt.Color.HSBtoRGB(f / 3f, 1f, 1f) & 0xFFFFFF;
    }
    public int getItemBurnTime(ItemStack stack) { return -1; }
    /**
     * Always NONE here; Forge looks the type up from the item, so vanilla horse armour gives its
     * tier.
     */
    public HorseArmorType getHorseArmorType(ItemStack stack) { return HorseArmorType.NONE; }
    @Nullable public String getHorseArmorTexture(EntityLiving wearer, ItemStack stack) { return null; }
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) { }
    @Nullable public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) { return null; }

    protected RayTraceResult func_77621_a(World world, EntityPlayer player, boolean useLiquids) {
        float pitch = player.field_70125_A, yaw = player.field_70177_z;
        Vec3d start = new Vec3d(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        double cosYaw = Math.cos(-yaw * 0.017453292 - Math.PI), sinYaw = Math.sin(-yaw * 0.017453292 - Math.PI);
        double cosPitch = -Math.cos(-pitch * 0.017453292), sinPitch = Math.sin(-pitch * 0.017453292);
        // Fixed at 5 here; the real method uses the player's reach distance.
        double reach = 5.0;
        Vec3d end = start.func_72441_c(sinYaw * cosPitch * reach, sinPitch * reach, cosYaw * cosPitch * reach);
        return world.func_147447_a(start, end, useLiquids, !useLiquids, false);
    }

    /** Harvest levels etc. of a tool tier; a class (not an enum) so EnumHelper.addToolMaterial can make more. */
    public static final class ToolMaterial {
        public static final ToolMaterial WOOD = new ToolMaterial("WOOD", 0, 59, 2.0F, 0.0F, 15);
        public static final ToolMaterial STONE = new ToolMaterial("STONE", 1, 131, 4.0F, 1.0F, 5);
        public static final ToolMaterial IRON = new ToolMaterial("IRON", 2, 250, 6.0F, 2.0F, 14);
        public static final ToolMaterial DIAMOND = new ToolMaterial("DIAMOND", 3, 1561, 8.0F, 3.0F, 10);
        public static final ToolMaterial GOLD = new ToolMaterial("GOLD", 0, 32, 12.0F, 0.0F, 22);

        private final String name;
        private final int harvestLevel, maxUses, enchantability;
        private final float efficiency, attackDamage;
        private ItemStack repairMaterial = ItemStack.field_190927_a;

        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability) {
            this.name = name;
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.attackDamage = attackDamage;
            this.enchantability = enchantability;
        }

        public String name() { return name; }
        @Override public String toString() { return name; }
        public int func_77997_a() { return maxUses; }
        public float func_77998_b() { return efficiency; }
        public float func_78000_c() { return attackDamage; }
        public int func_77996_d() { return harvestLevel; }
        public int func_77995_e() { return enchantability; }
        public ToolMaterial setRepairItem(ItemStack stack) { repairMaterial = stack; return this; }
        /**
         * Forge builds each default tier stack with damage 32767 and stores it in repairMaterial;
         * here only WOOD uses 32767, the others use damage 0, and nothing is stored, so each call
         * makes a new stack.
         */
        public ItemStack getRepairItemStack() {
            if (!repairMaterial.func_190926_b()) return repairMaterial;
            if (this == WOOD) return new ItemStack(net.minecraft.init.Blocks.field_150344_f, 1, 32767);
            if (this == STONE) return new ItemStack(net.minecraft.init.Blocks.field_150347_e);
            if (this == IRON) return new ItemStack(Items.field_151042_j);
            if (this == GOLD) return new ItemStack(Items.field_151043_k);
            if (this == DIAMOND) return new ItemStack(Items.field_151045_i);
            return repairMaterial;
        }
    }
}
