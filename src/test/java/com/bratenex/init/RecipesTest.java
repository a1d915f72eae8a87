/*
 * Checks crafting and smelting results by filling crafting grids and asking the host's
 * CraftingManager for the matching recipe, as a crafting table would. grid and craft are the
 * shared helpers. grid lays the given stacks into a square InventoryCrafting, and craft looks up a
 * recipe for it and reduces the result to a "count name" string, so one assertion compares a whole
 * outcome. The tests cover the mod's shaped recipes, two-way conversions, dyeing, smelting through
 * FurnaceRecipes, JSON-defined recipe types and StonecutterRecipes. Every test takes its world
 * from TestHost.world first, because the lookup needs one.
 */
package com.bratenex.init;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.gui.StonecutterRecipes;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** A4: grids matched through the host's recipe lookup, the mod's smelting, and the JSON recipe data. */
class RecipesTest {
    @Test
    void gridsCraftTheModsResults() {
        WorldServer world = TestHost.world();
        ItemStack planks = new ItemStack(TestHost.item("bratenex:pale_oak_planks"));
        // Stacks fill a 3 by 3 grid row by row, so three planks in slots 0 to 2 are a top row,
        // which crafts six slabs.
        assertEquals("6 bratenex:pale_oak_slab", craft(world, 3, planks, planks, planks, null, null, null, null, null, null));
        // Planks in slots 0, 3, 4, 6, 7 and 8 form the stair shape: one in the top row, two in the
        // middle row and three in the bottom row.
        assertEquals("4 bratenex:pale_oak_stairs", craft(world, 3, planks, null, null, planks, planks, null, planks, planks, planks));

        ItemStack oak = new ItemStack(Blocks.field_150344_f), spruce = new ItemStack(Blocks.field_150344_f, 1, 1), stick = new ItemStack(Items.field_151055_y);
        // The two sign grids differ only in plank metadata: 0 still gives the host's sign, while 1
        // gives the mod's spruce sign, so signs are matched per wood.
        assertEquals("3 minecraft:sign", craft(world, 3, oak, oak, oak, oak, oak, oak, null, stick, null));
        assertEquals("3 bratenex:spruce_sign", craft(world, 3, spruce, spruce, spruce, spruce, spruce, spruce, null, stick, null));

        // Smelting is checked straight from FurnaceRecipes, with no furnace, by the registry name
        // of the result for Blocks.field_150348_b.
        assertEquals("bratenex:smooth_stone", FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(Blocks.field_150348_b)).func_77973_b().getRegistryName().toString());
    }

    @Test
    void verticalSlabsStorageAndCushionDyeingGoBothWays() {
        WorldServer world = TestHost.world();
        ItemStack slab = new ItemStack(TestHost.item("bratenex:pale_oak_slab")), vertical = new ItemStack(TestHost.item("bratenex:pale_oak_vertical_slab"));
        // Slots 0, 3 and 6 are the left column, so three slabs stacked upright make three vertical
        // slabs; one vertical slab alone in a 2 by 2 grid turns back into one slab.
        assertEquals("3 bratenex:pale_oak_vertical_slab", craft(world, 3, slab, null, null, slab, null, null, slab, null, null));
        assertEquals("1 bratenex:pale_oak_slab", craft(world, 2, vertical, null, null, null));

        ItemStack ingot = new ItemStack(TestHost.item("bratenex:copper_ingot"));
        assertEquals("1 bratenex:copper_block", craft(world, 3, ingot, ingot, ingot, ingot, ingot, ingot, ingot, ingot, ingot));
        // The copper pair is a round trip: nine ingots make one block and one block gives back
        // nine ingots.
        assertEquals("9 bratenex:copper_ingot", craft(world, 2, new ItemStack(TestHost.item("bratenex:copper_block")), null, null, null));

        // Dye metadata 1 and 15 are named red and white here. The white cushion takes red dye, but
        // with white dye no recipe may match at all, because craft answers "nothing" only when the
        // lookup returns null.
        ItemStack red = new ItemStack(Items.field_151100_aR, 1, 1), white = new ItemStack(Items.field_151100_aR, 1, 15);
        ItemStack whiteCushion = new ItemStack(TestHost.item("bratenex:white_cushion"));
        assertEquals("1 bratenex:red_cushion", craft(world, 2, whiteCushion, red, null, null));
        assertEquals("nothing", craft(world, 2, whiteCushion, white, null, null));
    }

    @Test
    void eachJsonRecipeTypeLoadsAndWorks() {
        WorldServer world = TestHost.world();
        ItemStack copper = new ItemStack(TestHost.item("bratenex:copper_ingot")), shard = new ItemStack(TestHost.item("bratenex:amethyst_shard"));
        // The shard sits above two copper ingots in the middle column, in slots 1, 4 and 7.
        assertEquals("1 bratenex:spyglass", craft(world, 3, null, shard, null, null, copper, null, null, copper, null));
        assertEquals("9 bratenex:dried_kelp", craft(world, 2, new ItemStack(TestHost.item("bratenex:dried_kelp_block")), null, null, null));
        assertEquals(TestHost.item("bratenex:dried_kelp"), FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(TestHost.item("bratenex:kelp"))).func_77973_b());

        ItemStack bundle = new ItemStack(TestHost.item("bratenex:bundle"));
        // The bundle gets a tag with Weight 7 before crafting, so the result can be checked for
        // the same value.
        bundle.func_77982_d(new NBTTagCompound());
        bundle.func_77978_p().func_74768_a("Weight", 7);
        ItemStack dye = new ItemStack(Items.field_151100_aR, 1, 1);
        // The grid is built here instead of through craft because the test needs the result stack
        // itself to read its tag, not a string.
        InventoryCrafting grid = grid(2, bundle, dye, null, null);
        IRecipe recipe = CraftingManager.func_192413_b(grid, world);
        ItemStack red = recipe.func_77572_b(grid);
        assertEquals("bratenex:red_bundle", red.func_77973_b().getRegistryName().toString());
        assertEquals(7, red.func_77978_p().func_74762_e("Weight"), "the bundle keeps its contents");

        List<ItemStack> cut = StonecutterRecipes.getOutputs(new ItemStack(TestHost.item("bratenex:copper_block")));
        // Exactly one stonecutter output for a copper block must be four cut copper, and the full
        // list is printed if it is not.
        assertEquals(1, cut.stream().filter(s -> s.func_77973_b() == TestHost.item("bratenex:cut_copper") && s.func_190916_E() == 4).count(), cut.toString());
    }

    /** What the grid (row by row, null for empty) crafts through the host's lookup, "count name" or "nothing". */
    static String craft(World world, int size, ItemStack... stacks) {
        InventoryCrafting grid = grid(size, stacks);
        IRecipe recipe = CraftingManager.func_192413_b(grid, world);
        if (recipe == null) return "nothing";
        ItemStack out = recipe.func_77572_b(grid);
        // Concatenation prints the registry name as namespace and path, giving strings such as "6
        // bratenex:pale_oak_slab".
        return out.func_190916_E() + " " + out.func_77973_b().getRegistryName();
    }

    static InventoryCrafting grid(int size, ItemStack... stacks) {
        // The anonymous Container exists only to satisfy InventoryCrafting: it adds no slots, and
        // its func_75145_c always returns true.
        InventoryCrafting grid = new InventoryCrafting(new Container() {
            @Override
            public boolean func_75145_c(EntityPlayer player) { return true; }
        }, size, size);
        // Stack i goes to slot i, which is row i / size and column i % size; null entries leave
        // their slot untouched.
        for (int i = 0; i < stacks.length; i++) if (stacks[i] != null) grid.func_70299_a(i, stacks[i].func_77946_l());
        return grid;
    }
}
