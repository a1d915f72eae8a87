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

    /** The brewing stand's step: the potion stack (type in its "Potion" tag) brewed with the reagent; unchanged without a mix. */
    public static net.minecraft.item.ItemStack func_185212_d(net.minecraft.item.ItemStack reagent, net.minecraft.item.ItemStack potion) {
        if (potion.func_190926_b() || !potion.func_77942_o()) return potion;
        PotionType input = net.minecraftforge.fml.common.registry.ForgeRegistries.POTION_TYPES.getValue(
                new net.minecraft.util.ResourceLocation(potion.func_77978_p().func_74779_i("Potion")));
        PotionType output = input == null ? null : mixOf(input, reagent.func_77973_b());
        if (output == null) return potion;
        net.minecraft.item.ItemStack brewed = potion.func_77946_l();
        brewed.func_77978_p().func_74778_a("Potion", output.getRegistryName().toString());
        return brewed;
    }

    /** The type brewed from input with the reagent, or null if there is no such mix. */
    static PotionType mixOf(PotionType input, Item reagent) {
        for (Object[] m : POTION_TYPE_CONVERSIONS) if (m[0] == input && m[1] == reagent) return (PotionType) m[2];
        return null;
    }
}
