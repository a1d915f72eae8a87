/*
 * Checks that each of the six workstation screens opens on the client when the server player uses
 * its block, draws, and moves items on a click. It then checks that a stonecutter choice made on
 * the screen reaches the server's container. The open helper needs client, world and server to be
 * set first, which the test method does before its loop. Every pass reuses the same client player,
 * so the inventory slot it fills is emptied before the next screen is opened.
 */
package com.bratenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.gui.ContainerStonecutter;
import com.bratenex.gui.GuiCrafter;
import com.bratenex.gui.GuiLoom;
import com.bratenex.gui.GuiSimpleWorkstations;
import com.bratenex.gui.GuiStonecutter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.ForgeHooksClient;

/** I6: GUI ids 0-5 open their screens on the client (ModGuiHandler → ClientProxy → ModScreens), draw, and take clicks. */
class ScreensTest {
    /**
     * Each row pairs a block's registry name with the screen class expected when that block is
     * used. The rows are in GUI id order, 0 to 5, because the loop index serves as the id in
     * messages and also sets the block's x offset.
     */
    static final Object[][] SCREENS = {
            {"bratenex:grindstone", GuiSimpleWorkstations.Grindstone.class},
            {"bratenex:stonecutter", GuiStonecutter.class},
            {"bratenex:loom", GuiLoom.class},
            {"bratenex:smithing_table", GuiSimpleWorkstations.Smithing.class},
            {"bratenex:cartography_table", GuiSimpleWorkstations.Cartography.class},
            {"bratenex:crafter", GuiCrafter.class}};

    /**
     * Set by the test method before open is called: client is the world the client screen lives
     * in, and world and server are the server side.
     */
    WorldClient client;
    WorldServer world;
    EntityPlayerMP server;

    /** The block at the position on both sides; the server player uses it; returns the screen the client shows. */
    GuiContainer open(String block, BlockPos pos) {
        // The block is placed on the client first and then on the server, before the use, so it is
        // present on both sides at pos.
        client.func_175656_a(pos, TestHost.block(block).func_176223_P());
        world.func_175656_a(pos, TestHost.block(block).func_176223_P());
        TestHost.use(server, EnumHand.MAIN_HAND, pos, EnumFacing.UP);
        // Fails with the block name as its message if no screen is shown or the screen is not a
        // GuiContainer.
        return assertInstanceOf(GuiContainer.class, Minecraft.func_71410_x().field_71462_r, block);
    }

    @Test
    void everyGuiIdOpensDrawsAndTakesClicks() throws Exception {
        client = RenderersTest.client();
        world = TestHost.world();
        server = TestHost.player(world);
        // The client player, whose inventory the screen's slots wrap; server is a separate player
        // on the server side.
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        for (int id = 0; id < SCREENS.length; id++) {
            // x runs from -3 to 2 for ids 0 to 5, so each block gets its own position, and the
            // later stonecutter at x 3 does not clash with any of them.
            GuiContainer screen = open((String) SCREENS[id][0], new BlockPos(id - 3, 64, 1));
            assertSame(SCREENS[id][1], screen.getClass(), "GUI id " + id);
            // Matching window ids show the client screen was built for the container the server
            // opened.
            assertEquals(server.field_71070_bA.field_75152_c, screen.field_147002_h.field_75152_c, "the window of the server's container");
            assertTrue(screen.getGuiLeft() > 0 && screen.getGuiTop() > 0, "initialised at the centre");
            ForgeHooksClient.drawScreen(screen, 0, 0, 0.5F);

            // The target is slot index 9 of the player's own inventory, found among the
            // container's slots. findFirst().get() throws if the screen does not include the
            // player inventory.
            Slot slot = screen.field_147002_h.field_75151_b.stream()
                    .filter(s -> s.field_75224_c == player.field_71071_by && s.getSlotIndex() == 9).findFirst().get();
            // The three coal are put on the held cursor stack, not into a slot.
            player.field_71071_by.func_70437_b(new ItemStack(Items.field_151044_h, 3));
            // Slot coordinates are relative to the GUI's corner, and adding 8 clicks near the
            // middle of the 16-pixel slot; for example, a guiLeft of 100 with a slot x of 8 gives
            // a click at x 116.
            HandsTest.click(screen, screen.getGuiLeft() + slot.field_75223_e + 8, screen.getGuiTop() + slot.field_75221_f + 8, 0);
            assertEquals(3, slot.func_75211_c().func_190916_E(), "the click put the coal in the slot");
            assertTrue(player.field_71071_by.func_70445_o().func_190926_b());
            // Emptied so the next screen's slot 9 starts empty and its coal count is again exactly
            // 3.
            slot.func_75215_d(ItemStack.field_190927_a);
        }

        // A stonecutter choice picked on the screen is sent to the server's container.
        GuiContainer screen = open("bratenex:stonecutter", new BlockPos(3, 64, 1));
        // shown is the client container and open is the server's; both need the same input before
        // their selections can be compared.
        ContainerStonecutter shown = (ContainerStonecutter) screen.field_147002_h, open = (ContainerStonecutter) server.field_71070_bA;
        // Each pair is a player and that player's container. Putting 4 blocks on the cursor and
        // clicking slot 0 with PICKUP gives the client and server containers the same input.
        for (Object[] side : new Object[][] {{player, shown}, {server, open}}) {
            ((EntityPlayer) side[0]).field_71071_by.func_70437_b(new ItemStack(Blocks.field_150417_aV, 4));
            ((Container) side[1]).func_184996_a(0, 0, ClickType.PICKUP, (EntityPlayer) side[0]);
        }
        // More than two outputs are needed so that output index 1, the second cell, exists.
        assertTrue(open.getOutputs().size() > 2);
        // Cells are taken as 16 pixels wide starting at x 52, clicked 8 in, on a row whose middle
        // is y 14 + 9; the second cell's middle is 52 + 16 + 8 = 76 from the left.
        HandsTest.click(screen, screen.getGuiLeft() + 52 + 16 + 8, screen.getGuiTop() + 14 + 9, 0); // the second cell
        assertEquals(1, shown.getSelected());
        assertEquals(1, open.getSelected());
        // Item equality between output 1 and the stack in slot 1 of the server container.
        assertTrue(ItemStack.func_77989_b(open.getOutputs().get(1), open.func_75139_a(1).func_75211_c()), "the result slot holds the pick");
    }
}
