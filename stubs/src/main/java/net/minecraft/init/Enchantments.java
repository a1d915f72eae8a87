// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla enchantments the mod names, registered under minecraft: names. */
public class Enchantments {
    private static final EntityEquipmentSlot[] ARMOR = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
    private static final EntityEquipmentSlot[] MAINHAND = {EntityEquipmentSlot.MAINHAND};
    private static final EntityEquipmentSlot[] ALL = EntityEquipmentSlot.values();
    /**
     * A new type that matches only the bow item by identity; vanilla has a BOW constant in the
     * EnumEnchantmentType enum.
     */
    private static final EnumEnchantmentType BOW = new EnumEnchantmentType("BOW", item -> item == Items.field_151031_f);

    public static final Enchantment field_180310_c = reg("protection", Enchantment.Rarity.COMMON, EnumEnchantmentType.ARMOR, 4, ARMOR);
    public static final Enchantment field_77329_d = reg("fire_protection", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.ARMOR, 4, ARMOR);
    public static final Enchantment field_180308_g = reg("projectile_protection", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.ARMOR, 4, ARMOR);
    public static final Enchantment field_185298_f = reg("respiration", Enchantment.Rarity.RARE, EnumEnchantmentType.ARMOR_HEAD, 3, ARMOR);
    public static final Enchantment field_185302_k = reg("sharpness", Enchantment.Rarity.COMMON, EnumEnchantmentType.WEAPON, 5, MAINHAND);
    public static final Enchantment field_180313_o = reg("knockback", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.WEAPON, 2, MAINHAND);
    public static final Enchantment field_77334_n = reg("fire_aspect", Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, 2, MAINHAND);
    public static final Enchantment field_191530_r = reg("sweeping", Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, 3, MAINHAND);
    public static final Enchantment field_185306_r = reg("silk_touch", Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.DIGGER, 1, MAINHAND);
    public static final Enchantment field_185307_s = reg("unbreaking", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.BREAKABLE, 3, ALL);
    public static final Enchantment field_185308_t = reg("fortune", Enchantment.Rarity.RARE, EnumEnchantmentType.DIGGER, 3, MAINHAND);
    public static final Enchantment field_185309_u = reg("power", Enchantment.Rarity.COMMON, BOW, 5, MAINHAND);
    public static final Enchantment field_185310_v = reg("punch", Enchantment.Rarity.RARE, BOW, 2, MAINHAND);

    private static Enchantment reg(String name, Enchantment.Rarity rarity, EnumEnchantmentType type, int maxLevel, EntityEquipmentSlot[] slots) {
        // Each enchantment is a bare anonymous Enchantment that overrides only the max level,
        // where vanilla uses classes such as EnchantmentDamage with their own rules.
        Enchantment e = new Enchantment(rarity, type, slots) {
            @Override public int func_77325_b() { return maxLevel; }
        };
        e.func_77322_b(name);
        e.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.ENCHANTMENTS.register(e);
        return e;
    }
}
