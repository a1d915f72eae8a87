// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;

public class PotionHelper {
    /** Brewing mixes: input potion type + reagent item -> output type. */
    private static final List<Object[]> POTION_TYPE_CONVERSIONS = new ArrayList<>();

    public static void func_193357_a(PotionType input, Item reagent, PotionType output) {
        POTION_TYPE_CONVERSIONS.add(new Object[]{input, reagent, output});
    }

    /** The type brewed from input with the reagent, or null if there is no such mix. */
    static PotionType mixOf(PotionType input, Item reagent) {
        for (Object[] m : POTION_TYPE_CONVERSIONS) if (m[0] == input && m[1] == reagent) return (PotionType) m[2];
        return null;
    }
}
