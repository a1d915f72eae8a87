// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    public static int func_77506_a(Enchantment ench, ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound e = list.func_150305_b(i);
            if (Enchantment.func_185262_c(e.func_74765_d("id")) == ench) return e.func_74765_d("lvl");
        }
        return 0;
    }

    /** Enchantments of the stack in NBT order (the stored ones for an enchanted book). */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        NBTTagList list = stack.func_77973_b() == Items.field_151134_bR ? ItemEnchantedBook.func_92110_g(stack) : stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound e = list.func_150305_b(i);
            Enchantment ench = Enchantment.func_185262_c(e.func_74765_d("id"));
            if (ench != null) map.put(ench, (int) e.func_74765_d("lvl"));
        }
        return map;
    }

    public static void func_82782_a(Map<Enchantment, Integer> enchMap, ItemStack stack) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Enchantment, Integer> entry : enchMap.entrySet()) {
            if (entry.getKey() == null) continue;
            NBTTagCompound e = new NBTTagCompound();
            e.func_74777_a("id", (short) Enchantment.func_185258_b(entry.getKey()));
            e.func_74777_a("lvl", (short) (int) entry.getValue());
            list.func_74742_a(e);
        }
        boolean book = stack.func_77973_b() == Items.field_151134_bR;
        String key = book ? "StoredEnchantments" : "ench";
        if (list.func_82582_d()) {
            if (stack.func_77942_o()) stack.func_77978_p().func_82580_o(key);
        } else {
            if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
            stack.func_77978_p().func_74782_a(key, list);
        }
    }

    public static int func_185284_a(Enchantment ench, EntityLivingBase entity) {
        int max = 0;
        for (ItemStack s : ench.func_185260_a(entity).values()) max = Math.max(max, func_77506_a(ench, s));
        return max;
    }

    public static float func_152377_a(ItemStack stack, EnumCreatureAttribute attribute) {
        float total = 0;
        // For an enchanted book this sums its stored enchantments, which the game's damage bonus
        // ignores since it reads only the item's own list.
        for (Map.Entry<Enchantment, Integer> e : func_82781_a(stack).entrySet())
            total += e.getKey().func_152376_a(e.getValue(), attribute);
        return total;
    }

    /** Calls onUserHurt of every enchantment on the hurt entity's equipment. */
    public static void func_151384_a(EntityLivingBase user, Entity attacker) {
        if (user == null) return;
        // Stacks go through func_82781_a, so a held enchanted book's stored enchantments fire here
        // too; the game reads only each item's own list.
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
            for (Map.Entry<Enchantment, Integer> e : func_82781_a(user.func_184582_a(slot)).entrySet())
                e.getKey().func_151367_b(user, attacker, e.getValue());
    }

    /** Calls onEntityDamaged of every enchantment on the attacker's equipment. */
    public static void func_151385_b(EntityLivingBase user, Entity target) {
        if (user == null) return;
        // As above, stored enchantments on a held enchanted book also fire here.
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
            for (Map.Entry<Enchantment, Integer> e : func_82781_a(user.func_184582_a(slot)).entrySet())
                e.getKey().func_151368_a(user, target, e.getValue());
    }

    public static int func_77501_a(EntityLivingBase entity) { return func_185284_a(Enchantments.field_180313_o, entity); }
    public static int func_185292_c(EntityLivingBase entity) { return func_185284_a(Enchantments.field_185298_f, entity); }
}
