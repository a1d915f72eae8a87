/*
 * Checks the mod's creative tab on two levels: where ModCreativeTab.classify and categoryOf sort
 * blocks and items, and what the client's GuiContainerCreative grid holds once the mod's tab is
 * selected. The grid test drives the screen the way input would. It calls the screen's click and
 * key handlers by reflection through click and type, then reads the container's item list after
 * each step. emptyRows turns that flat list into the indices of rows that hold nothing, which is
 * how banner rows are told apart from item rows. Both tests call TestHost.start first, so the host
 * is up before any block, item or screen is looked up.
 */
package com.bratenex.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.ModCreativeTab;
import com.bratenex.ModCreativeTab.Category;
import com.bratenex.TestHost;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.client.ForgeHooksClient;

/** A3: the tab a block goes to, item categories, and the client's grid of banner rows with its search. */
class CreativeTabTest {
    @Test
    void blocksAndItemsAreSorted() {
        TestHost.start();
        // classify gives a tab for a plain block, while the wool slab is asked through its own
        // func_149708_J, so the tab is checked from the block's side as well.
        assertEquals(ModCreativeTab.MAIN, ModCreativeTab.classify(TestHost.block("bratenex:barrel")));
        assertEquals(ModCreativeTab.MAIN, TestHost.block("bratenex:white_wool_slab").func_149708_J());
        // Unlike the single wool slab above, the mixed slab and the first WOOL_SLABS_DOUBLE entry
        // must come back null from classify.
        assertNull(ModCreativeTab.classify(TestHost.block("bratenex:mixed_slab")));
        assertNull(ModCreativeTab.classify(ModBlocks.WOOL_SLABS_DOUBLE[0]));

        // Each assertion pins one item to one Category, covering functional blocks, stairs, wood
        // pieces, decoration, plain items and building blocks.
        assertEquals(Category.FUNCTIONAL, ModCreativeTab.categoryOf(TestHost.item("bratenex:barrel")));
        assertEquals(Category.STAIRS, ModCreativeTab.categoryOf(TestHost.item("bratenex:white_wool_stairs")));
        assertEquals(Category.WOODWORK, ModCreativeTab.categoryOf(TestHost.item("bratenex:cherry_door")));
        assertEquals(Category.DECORATION, ModCreativeTab.categoryOf(TestHost.item("bratenex:white_cushion")));
        assertEquals(Category.ITEMS, ModCreativeTab.categoryOf(TestHost.item("bratenex:copper_ingot")));
        assertEquals(Category.BUILDING, ModCreativeTab.categoryOf(TestHost.item("bratenex:copper_block")));
    }

    @Test
    void gridHasABannerRowPerCategoryAndSearchNeedsEveryWord() throws Exception {
        TestHost.start();
        Minecraft mc = Minecraft.func_71410_x();
        // The client is given a creative-mode world before the creative screen is built from
        // mc.field_71439_g.
        mc.func_71403_a(new WorldClient(new WorldSettings(TestHost.SEED, GameType.CREATIVE, true, false, WorldType.field_77137_b), "client"));
        GuiContainerCreative gui = new GuiContainerCreative(mc.field_71439_g);
        mc.func_147108_a(gui);
        gui.func_147050_b(ModCreativeTab.MAIN); // the player clicks the mod's tab
        ForgeHooksClient.drawScreen(gui, 0, 0, 0);
        // The list is read once and asserted again after every step, so the test relies on the
        // container changing this same list rather than swapping in a new one.
        NonNullList<ItemStack> grid = ((GuiContainerCreative.ContainerCreative) gui.field_147002_h).field_148330_a;
        // With nothing typed, the first cell must pass func_190926_b, the grid must fill whole
        // rows of nine and it must hold more than 900 stacks; the message prints the size on
        // failure.
        assertTrue(grid.get(0).func_190926_b() && grid.size() % 9 == 0 && grid.size() > 900, "all items under banners: " + grid.size());

        // "dead": 5 dead coral blocks (BUILDING) and 10 dead corals and fans (DECORATION).
        type(gui, "dead");
        ForgeHooksClient.drawScreen(gui, 0, 0, 0);
        // 45 is five rows: a banner row, five blocks padded to nine, a banner row, then ten
        // decorations padded to eighteen.
        assertEquals(45, grid.size());
        // Rows 0 and 2 are the banners, row 1 holds indices 9 to 13, and rows 3 and 4 start at 27,
        // so ten items end at index 36.
        assertEquals(List.of(0, 2), emptyRows(grid));
        assertEquals("dead_tube_coral_block", grid.get(9).func_77973_b().getRegistryName().func_110623_a());
        assertTrue(!grid.get(13).func_190926_b() && grid.get(14).func_190926_b(), "5 items, then padding");
        assertTrue(!grid.get(36).func_190926_b() && grid.get(37).func_190926_b(), "10 items, then padding");

        type(gui, " fan"); // every word must match: only the 5 fans are left
        ForgeHooksClient.drawScreen(gui, 0, 0, 0);
        // 18 is one banner row plus one row for the five fans, so a category with no matches loses
        // its banner too.
        assertEquals(18, grid.size());
        assertEquals("dead_tube_coral_fan", grid.get(9).func_77973_b().getRegistryName().func_110623_a());

        // The filter buttons left of the screen: "disable all", then the first category tab (BUILDING) back on.
        click(gui, gui.getGuiLeft() - 50 + 10, gui.getGuiTop() + 32 + 10);
        // Clicks are asserted without a draw in between, so the button handling must rebuild the
        // grid by itself.
        assertEquals(0, grid.size());
        click(gui, gui.getGuiLeft() - 28 + 10, gui.getGuiTop() + 10 + 10);
        // Four backspaces remove " fan" and leave the query "dead" again.
        type(gui, "\b\b\b\b");
        ForgeHooksClient.drawScreen(gui, 0, 0, 0);
        assertEquals(18, grid.size(), "only the 5 dead coral blocks");
        click(gui, gui.getGuiLeft() - 50 + 10, gui.getGuiTop() + 10 + 10); // enable all
        // With every category back on, "dead" gives the same 45 as before any filter was touched.
        assertEquals(45, grid.size());
    }

    private static void click(GuiScreen gui, int x, int y) throws Exception {
        // getDeclaredMethod looks only at GuiScreen, but invoke still dispatches to the screen's
        // override; setAccessible lets the call through whatever the method's access level is.
        Method mouseClicked = GuiScreen.class.getDeclaredMethod("func_73864_a", int.class, int.class, int.class);
        mouseClicked.setAccessible(true);
        mouseClicked.invoke(gui, x, y, 0);
    }

    /** Keys typed into the open screen, as the game hands them on ('\b' is backspace). */
    private static void type(GuiScreen gui, String keys) throws Exception {
        Method keyTyped = GuiScreen.class.getDeclaredMethod("func_73869_a", char.class, int.class);
        keyTyped.setAccessible(true);
        // Each character is sent on its own, with 14 as the key code for backspace and 0 for every
        // other character.
        for (char c : keys.toCharArray()) keyTyped.invoke(gui, c, c == '\b' ? 14 : 0);
    }

    private static List<Integer> emptyRows(List<ItemStack> grid) {
        List<Integer> rows = new ArrayList<>();
        // Integer division ignores a partial last row, though every grid asserted here is a whole
        // multiple of nine; an empty grid yields an empty list.
        for (int row = 0; row < grid.size() / 9; row++) {
            boolean empty = true;
            // A row counts as empty only when all nine of its cells pass func_190926_b.
            for (int i = 0; i < 9; i++) empty &= grid.get(row * 9 + i).func_190926_b();
            if (empty) rows.add(row);
        }
        return rows;
    }
}
