// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;

public class BlockPlanks extends Block {
    /**
     * These planks have no variant property in this stub, so all six wood types share one state,
     * whereas Minecraft's planks carry a variant.
     */
    public BlockPlanks() { super(Material.field_151575_d); }
    public static enum EnumType implements net.minecraft.util.IStringSerializable {
        OAK("oak", MapColor.field_151663_o), SPRUCE("spruce", MapColor.field_151654_J), BIRCH("birch", MapColor.field_151658_d),
        JUNGLE("jungle", MapColor.field_151664_l), ACACIA("acacia", MapColor.field_151676_q), DARK_OAK("dark_oak", MapColor.field_151650_B);
        private final String name;
        private final MapColor color;
        EnumType(String name, MapColor color) { this.name = name; this.color = color; }
        public MapColor func_181070_c() { return color; }
        public int func_176839_a() { return ordinal(); }
        public static EnumType func_176837_a(int meta) { return values()[meta < 0 || meta >= values().length ? 0 : meta]; }
        public String toString() { return name; }
        public String func_176610_l() { return name; }
    }
}
