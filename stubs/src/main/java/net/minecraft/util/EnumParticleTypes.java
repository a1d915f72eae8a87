// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util;

public enum EnumParticleTypes {
    SMOKE_NORMAL("smoke"), SMOKE_LARGE("largesmoke"), SPELL_INSTANT("instantSpell"), SPELL_MOB("mobSpell"),
    DRIP_WATER("dripWater"), DRIP_LAVA("dripLava"), VILLAGER_HAPPY("happyVillager"), TOWN_AURA("townaura"),
    ENCHANTMENT_TABLE("enchantmenttable"), FLAME("flame"), LAVA("lava"), CLOUD("cloud"), REDSTONE("reddust"),
    BLOCK_CRACK("blockcrack"), BLOCK_DUST("blockdust"), END_ROD("endRod"), DAMAGE_INDICATOR("damageIndicator");

    private final String name;

    EnumParticleTypes(String name) { this.name = name; }

    public String func_179346_b() { return name; }
}
