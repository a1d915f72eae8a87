// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import net.minecraft.util.IStringSerializable;

/** Colours in metadata order (white 0 .. black 15); dye damage runs the other way. */
public enum EnumDyeColor implements IStringSerializable {
    WHITE("white"), ORANGE("orange"), MAGENTA("magenta"), LIGHT_BLUE("light_blue"), YELLOW("yellow"), LIME("lime"),
    PINK("pink"), GRAY("gray"), SILVER("silver"), CYAN("cyan"), PURPLE("purple"), BLUE("blue"), BROWN("brown"),
    GREEN("green"), RED("red"), BLACK("black");

    private final String name;

    EnumDyeColor(String name) { this.name = name; }

    public static EnumDyeColor func_176766_a(int dyeDamage) { return values()[15 - (dyeDamage & 15)]; }
    public int func_176767_b() { return 15 - ordinal(); }
    public static EnumDyeColor func_176764_b(int meta) { return values()[meta & 15]; }
    @Override public String func_176610_l() { return name; }
    @Override public String toString() { return name; }
}
