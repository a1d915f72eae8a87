// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.common.util;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.HorseArmorType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Forge adds values to vanilla enums here; in the stand-in those types are plain classes, so this makes new ones. */
public class EnumHelper {
    public static Item.ToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency,
            float damage, int enchantability) {
        return new Item.ToolMaterial(name, harvestLevel, maxUses, efficiency, damage, enchantability);
    }

    public static ItemArmor.ArmorMaterial addArmorMaterial(String name, String textureName, int durability,
            int[] reductionAmounts, int enchantability, SoundEvent soundOnEquip, float toughness) {
        return new ItemArmor.ArmorMaterial(name, textureName, durability, reductionAmounts, enchantability,
                soundOnEquip, toughness);
    }

    public static HorseArmorType addHorseArmor(String name, String textureLocation, int armorStrength) {
        return new HorseArmorType(name, textureLocation, armorStrength);
    }

    public static EnumEnchantmentType addEnchantmentType(String name, Predicate<Item> delegate) {
        return new EnumEnchantmentType(name, delegate);
    }

    public static EntityLiving.SpawnPlacementType addSpawnPlacementType(String name,
            BiPredicate<IBlockAccess, BlockPos> predicate) {
        return new EntityLiving.SpawnPlacementType(name, predicate);
    }
}
