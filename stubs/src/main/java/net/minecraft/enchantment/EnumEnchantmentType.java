// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.enchantment;

import java.util.function.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.inventory.EntityEquipmentSlot;

/** Which items an enchantment fits; a class (not an enum) so EnumHelper.addEnchantmentType can make more. */
public final class EnumEnchantmentType {
    /**
     * Only seven of the game's types exist here; ALL, ARMOR_CHEST, FISHING_ROD, BOW and WEARABLE
     * are absent.
     */
    public static final EnumEnchantmentType ARMOR = new EnumEnchantmentType("ARMOR", item -> item instanceof ItemArmor);
    public static final EnumEnchantmentType ARMOR_FEET = armor("ARMOR_FEET", EntityEquipmentSlot.FEET);
    public static final EnumEnchantmentType ARMOR_LEGS = armor("ARMOR_LEGS", EntityEquipmentSlot.LEGS);
    public static final EnumEnchantmentType ARMOR_HEAD = armor("ARMOR_HEAD", EntityEquipmentSlot.HEAD);
    public static final EnumEnchantmentType WEAPON = new EnumEnchantmentType("WEAPON", item -> item instanceof ItemSword);
    public static final EnumEnchantmentType DIGGER = new EnumEnchantmentType("DIGGER", item -> item instanceof ItemTool);
    public static final EnumEnchantmentType BREAKABLE = new EnumEnchantmentType("BREAKABLE", Item::func_77645_m);

    private final String name;
    private final Predicate<Item> canEnchant;

    /**
     * Being a class, it has no ordinal or values() as the game's enum does.
     */
    public EnumEnchantmentType(String name, Predicate<Item> canEnchant) {
        this.name = name;
        this.canEnchant = canEnchant;
    }

    private static EnumEnchantmentType armor(String name, EntityEquipmentSlot slot) {
        return new EnumEnchantmentType(name, item -> item instanceof ItemArmor && ((ItemArmor) item).field_77881_a == slot);
    }

    public boolean func_77557_a(Item item) { return canEnchant.test(item); }
    public String name() { return name; }
    @Override public String toString() { return name; }
}
