// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.tileentity;

import java.util.function.Supplier;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public enum BannerPattern {
    BASE("b", null),
    SQUARE_BOTTOM_LEFT("bl", null),
    SQUARE_BOTTOM_RIGHT("br", null),
    SQUARE_TOP_LEFT("tl", null),
    SQUARE_TOP_RIGHT("tr", null),
    STRIPE_BOTTOM("bs", null),
    STRIPE_TOP("ts", null),
    STRIPE_LEFT("ls", null),
    STRIPE_RIGHT("rs", null),
    STRIPE_CENTER("cs", null),
    STRIPE_MIDDLE("ms", null),
    STRIPE_DOWNRIGHT("drs", null),
    STRIPE_DOWNLEFT("dls", null),
    STRIPE_SMALL("ss", null),
    CROSS("cr", null),
    STRAIGHT_CROSS("sc", null),
    TRIANGLE_BOTTOM("bt", null),
    TRIANGLE_TOP("tt", null),
    TRIANGLES_BOTTOM("bts", null),
    TRIANGLES_TOP("tts", null),
    DIAGONAL_LEFT("ld", null),
    DIAGONAL_RIGHT("rd", null),
    DIAGONAL_LEFT_MIRROR("lud", null),
    DIAGONAL_RIGHT_MIRROR("rud", null),
    CIRCLE_MIDDLE("mc", null),
    RHOMBUS_MIDDLE("mr", null),
    HALF_VERTICAL("vh", null),
    HALF_HORIZONTAL("hh", null),
    HALF_VERTICAL_MIRROR("vhr", null),
    HALF_HORIZONTAL_MIRROR("hhb", null),
    BORDER("bo", null),
    CURLY_BORDER("cbo", () -> new ItemStack(Blocks.field_150395_bd)),
    CREEPER("cre", () -> new ItemStack(Items.field_151144_bL, 1, 4)),
    GRADIENT("gra", null),
    GRADIENT_UP("gru", null),
    BRICKS("bri", () -> new ItemStack(Blocks.field_150336_V)),
    SKULL("sku", () -> new ItemStack(Items.field_151144_bL, 1, 1)),
    FLOWER("flo", () -> new ItemStack(Blocks.field_150328_O, 1, 8)),
    MOJANG("moj", () -> new ItemStack(Items.field_151153_ao, 1, 1));

    private final String hashname;
    /**
     * No crafting-grid layouts are kept; the game's patterns without an item carry a three-row
     * recipe layout.
     */
    private final Supplier<ItemStack> patternItem;

    BannerPattern(String hashname, Supplier<ItemStack> patternItem) {
        this.hashname = hashname;
        this.patternItem = patternItem;
    }

    public String func_190993_b() { return hashname; }
    public boolean func_190999_e() { return patternItem != null; }
    /**
     * Builds a new stack on each call; the game returns the one stack it stored with the pattern.
     */
    public ItemStack func_190998_f() { return patternItem == null ? ItemStack.field_190927_a : patternItem.get(); }
}
