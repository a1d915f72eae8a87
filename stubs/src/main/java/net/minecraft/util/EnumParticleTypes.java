// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util;

public enum EnumParticleTypes {
    SMOKE_NORMAL, SMOKE_LARGE, SPELL_INSTANT, SPELL_MOB, DRIP_WATER, DRIP_LAVA, VILLAGER_HAPPY, TOWN_AURA,
    ENCHANTMENT_TABLE, FLAME, LAVA, CLOUD, REDSTONE, BLOCK_CRACK, BLOCK_DUST, END_ROD, DAMAGE_INDICATOR
}
