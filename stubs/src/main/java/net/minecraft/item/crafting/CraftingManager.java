// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item.crafting;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class CraftingManager {
    /**
     * The vanilla recipes the mod builds on: the any-planks ones it replaces and the slab recipes its
     * own families leave to vanilla. The host loads these from its recipe files.
     */
    static {
        ItemStack planks = new ItemStack(Blocks.field_150344_f, 1, 32767);
        reg("trapdoor", new ItemStack(Blocks.field_150415_aT, 2), "###", "###", '#', planks);
        reg("wooden_button", new ItemStack(Blocks.field_150471_bO), "#", '#', planks);
        reg("wooden_pressure_plate", new ItemStack(Blocks.field_150452_aw), "##", '#', planks);
        reg("sign", new ItemStack(Items.field_151155_ap, 3), "###", "###", " X ", '#', planks, 'X', Items.field_151055_y);
        Block woodenSlab = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "wooden_slab"));
        String[] woods = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"};
        for (int meta = 0; woodenSlab != null && meta < woods.length; meta++)
            reg(woods[meta] + "_wooden_slab", new ItemStack(woodenSlab, 6, meta), "###", '#', new ItemStack(Blocks.field_150344_f, 1, meta));
        Block stoneSlab = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "stone_slab"));
        if (stoneSlab != null) reg("stone_slab", new ItemStack(stoneSlab, 6, 0), "###", '#', new ItemStack(Blocks.field_150348_b, 1, 0));
    }

    private static void reg(String name, ItemStack result, Object... recipe) {
        ForgeRegistries.RECIPES.register(new ShapedOreRecipe(new ResourceLocation(name), result, recipe)
                .setRegistryName(new ResourceLocation("minecraft", name)));
    }

    /** The first recipe of the registry (in registration order) that matches the grid. */
    @Nullable
    public static IRecipe func_192413_b(InventoryCrafting inv, World world) {
        for (IRecipe r : ForgeRegistries.RECIPES.getValuesCollection())
            if (r.func_77569_a(inv, world)) return r;
        return null;
    }

}
