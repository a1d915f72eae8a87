// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import java.util.UUID;

import com.google.common.collect.Multimap;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

/**
 * Vanilla armour equips on right-click into an empty matching slot; this stub keeps Item's PASS
 * default.
 */
public class ItemArmor extends Item {
    private static final UUID[] ARMOR_MODIFIERS = {UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"),
            UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"), UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
            UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};

    public final EntityEquipmentSlot field_77881_a;
    public final int field_77879_b;
    public final float field_189415_e;
    public final int field_77880_c;
    private final ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.field_77881_a = slot;
        this.field_77880_c = renderIndex;
        this.field_77879_b = material.func_78044_b(slot);
        this.field_189415_e = material.func_189416_e();
        func_77656_e(material.func_78046_a(slot));
        // Vanilla also sets the combat creative tab and registers a dispenser behaviour here; this
        // does neither.
        this.field_77777_bU = 1;
    }

    public ArmorMaterial func_82812_d() { return material; }

    /** Armour and toughness while worn in its slot. */
    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        if (slot == field_77881_a) {
            UUID id = ARMOR_MODIFIERS[slot.func_188454_b()];
            map.put(SharedMonsterAttributes.field_188791_g.func_111108_a(), new AttributeModifier(id, "Armor modifier", field_77879_b, 0));
            map.put(SharedMonsterAttributes.field_189429_h.func_111108_a(), new AttributeModifier(id, "Armor toughness", field_189415_e, 0));
        }
        return map;
    }
    @Override public int func_77619_b() { return material.func_78045_a(); }
    @Override public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        ItemStack mat = material.getRepairItemStack();
        return !mat.func_190926_b() && net.minecraftforge.oredict.OreDictionary.itemMatches(mat, repair, false);
    }

    /** Durability, protection and sound of an armour tier; a class (not an enum) so EnumHelper can make more. */
    public static final class ArmorMaterial {
        private static final int[] MAX_DAMAGE = {13, 15, 16, 11};
        /**
         * Equip sounds are null here; vanilla gives each tier its own.
         */
        public static final ArmorMaterial LEATHER = new ArmorMaterial("LEATHER", "leather", 5, new int[]{1, 2, 3, 1}, 15, null, 0.0F);
        public static final ArmorMaterial CHAIN = new ArmorMaterial("CHAIN", "chainmail", 15, new int[]{1, 4, 5, 2}, 12, null, 0.0F);
        public static final ArmorMaterial IRON = new ArmorMaterial("IRON", "iron", 15, new int[]{2, 5, 6, 2}, 9, null, 0.0F);
        public static final ArmorMaterial GOLD = new ArmorMaterial("GOLD", "gold", 7, new int[]{1, 3, 5, 2}, 25, null, 0.0F);
        public static final ArmorMaterial DIAMOND = new ArmorMaterial("DIAMOND", "diamond", 33, new int[]{3, 6, 8, 3}, 10, null, 2.0F);

        private final String name, textureName;
        private final int maxDamageFactor, enchantability;
        private final int[] damageReduction;
        private final SoundEvent sound;
        private final float toughness;
        private ItemStack repairMaterial = ItemStack.field_190927_a;

        public ArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts,
                int enchantability, SoundEvent sound, float toughness) {
            this.name = name;
            this.textureName = textureName;
            this.maxDamageFactor = durability;
            this.damageReduction = reductionAmounts;
            this.enchantability = enchantability;
            this.sound = sound;
            this.toughness = toughness;
        }

        public String name() { return name; }
        @Override public String toString() { return name; }
        public int func_78046_a(EntityEquipmentSlot slot) { return MAX_DAMAGE[slot.func_188454_b()] * maxDamageFactor; }
        public int func_78044_b(EntityEquipmentSlot slot) { return damageReduction[slot.func_188454_b()]; }
        public int func_78045_a() { return enchantability; }
        public float func_189416_e() { return toughness; }
        public ArmorMaterial setRepairItem(ItemStack stack) { repairMaterial = stack; return this; }
        /**
         * Forge falls back to each vanilla tier's repair item when none was set; here it stays
         * empty, so func_82789_a is false for these tiers.
         */
        public ItemStack getRepairItemStack() { return repairMaterial; }
    }
}
