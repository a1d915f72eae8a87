// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.enchantment;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class Enchantment extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<Enchantment> {
    /** Numeric ids as stored in item NBT: the vanilla ones by name, others handed out in first-use order. */
    private static final Map<Enchantment, Integer> IDS = new IdentityHashMap<>();
    private static final Map<Integer, Enchantment> BY_ID = new HashMap<>();
    private static final Map<String, Integer> VANILLA_IDS = new HashMap<>();
    /**
     * Non-vanilla ids start at 72 in first-lookup order, so they can differ between runs; the game
     * takes every id from its registry.
     */
    private static int nextId = 72;

    static {
        String[] names = {"protection", "fire_protection", "feather_falling", "blast_protection", "projectile_protection",
                "respiration", "aqua_affinity", "thorns", "depth_strider", "frost_walker", "binding_curse"};
        for (int i = 0; i < names.length; i++) VANILLA_IDS.put("minecraft:" + names[i], i);
        String[] weapons = {"sharpness", "smite", "bane_of_arthropods", "knockback", "fire_aspect", "looting", "sweeping"};
        for (int i = 0; i < weapons.length; i++) VANILLA_IDS.put("minecraft:" + weapons[i], 16 + i);
        String[] tools = {"efficiency", "silk_touch", "unbreaking", "fortune"};
        for (int i = 0; i < tools.length; i++) VANILLA_IDS.put("minecraft:" + tools[i], 32 + i);
        String[] bows = {"power", "punch", "flame", "infinity"};
        for (int i = 0; i < bows.length; i++) VANILLA_IDS.put("minecraft:" + bows[i], 48 + i);
        VANILLA_IDS.put("minecraft:luck_of_the_sea", 61);
        VANILLA_IDS.put("minecraft:lure", 62);
        VANILLA_IDS.put("minecraft:mending", 70);
        VANILLA_IDS.put("minecraft:vanishing_curse", 71);
    }

    private final EntityEquipmentSlot[] applicableEquipmentTypes;
    private final Rarity rarity;
    @Nullable public EnumEnchantmentType field_77351_y;
    protected String field_77350_z;

    protected Enchantment(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots) {
        this.rarity = rarity;
        this.field_77351_y = type;
        this.applicableEquipmentTypes = slots;
    }

    public static synchronized int func_185258_b(Enchantment e) {
        Integer id = IDS.get(e);
        if (id == null) {
            id = e.getRegistryName() == null ? null : VANILLA_IDS.get(e.getRegistryName().toString());
            // A vanilla id already held by another enchantment moves to the next free id instead.
            if (id == null || BY_ID.containsKey(id)) {
                while (BY_ID.containsKey(nextId)) nextId++;
                id = nextId++;
            }
            IDS.put(e, id);
            BY_ID.put(id, e);
        }
        return id;
    }

    @Nullable public static synchronized Enchantment func_185262_c(int id) {
        // An unknown id first numbers every registered enchantment, so this lookup can hand out
        // ids as it goes, unlike the game's registry lookup.
        if (!BY_ID.containsKey(id)) {
            for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValuesCollection()) func_185258_b(e);
        }
        return BY_ID.get(id);
    }

    public Map<EntityEquipmentSlot, ItemStack> func_185260_a(EntityLivingBase entity) {
        Map<EntityEquipmentSlot, ItemStack> map = new java.util.EnumMap<>(EntityEquipmentSlot.class);
        for (EntityEquipmentSlot slot : applicableEquipmentTypes) {
            ItemStack s = entity.func_184582_a(slot);
            if (!s.func_190926_b()) map.put(slot, s);
        }
        return map;
    }

    public Rarity func_77324_c() { return rarity; }
    public int func_77325_b() { return 1; }
    public int func_77321_a(int level) { return 1 + level * 10; }
    public int func_77317_b(int level) { return func_77321_a(level) + 5; }
    public float func_152376_a(int level, EnumCreatureAttribute attribute) { return 0.0F; }
    public final boolean func_191560_c(Enchantment other) { return func_77326_a(other) && other.func_77326_a(this); }
    protected boolean func_77326_a(Enchantment other) { return this != other; }
    public Enchantment func_77322_b(String name) { field_77350_z = name; return this; }

    public boolean func_92089_a(ItemStack stack) { return field_77351_y != null && field_77351_y.func_77557_a(stack.func_77973_b()); }
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.func_77973_b().canApplyAtEnchantingTable(stack, this); }
    public void func_151368_a(EntityLivingBase user, Entity target, int level) { }
    public void func_151367_b(EntityLivingBase user, Entity attacker, int level) { }
    public boolean func_185261_e() { return false; }
    public boolean func_190936_d() { return false; }

    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}
