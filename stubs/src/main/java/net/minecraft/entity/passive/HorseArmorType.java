// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

/** An enum in the host; a plain class here so that Forge's EnumHelper.addHorseArmor can add a type at run time. */
public class HorseArmorType {
    public static final HorseArmorType NONE = new HorseArmorType("NONE", null, 0);
    public static final HorseArmorType IRON = new HorseArmorType("IRON", "minecraft:textures/entity/horse/armor/horse_armor_iron.png", 5);
    public static final HorseArmorType GOLD = new HorseArmorType("GOLD", "minecraft:textures/entity/horse/armor/horse_armor_gold.png", 7);
    public static final HorseArmorType DIAMOND = new HorseArmorType("DIAMOND", "minecraft:textures/entity/horse/armor/horse_armor_diamond.png", 11);

    private final String name;
    private final String textureName;
    private final int protection;

    public HorseArmorType(String name, String textureName, int protection) {
        this.name = name;
        this.textureName = textureName;
        this.protection = protection;
    }

    public String func_188574_d() { return textureName; }

    @Override public String toString() { return name; }
}
