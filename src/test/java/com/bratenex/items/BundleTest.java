/*
 * Checks ItemBundle's weight rules and the ways a bundle moves items. These are insert and
 * contents called directly, emptying by use in the air, ItemBundle.Click on a container slot on
 * the server, and a real right click handed to a client GuiContainer. The client test fakes
 * LWJGL's mouse event with mouse, finds the target slot with slotOf and lets the screen read the
 * click. It then expects the same result in both the client player's and the server player's
 * inventory. leaveClient runs after every test and undoes the fake mouse state and the client
 * world, so the tests do not depend on their order.
 */
package com.bratenex.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.item.ItemBundle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;

/** F7: the bundle's weight rules, emptying it in the air, and the client's right click on a slot (BundleClicks). */
class BundleTest {
    @AfterEach
    void leaveClient() throws Exception {
        // Resets the faked event to button 0, not pressed, so a right press left by one test is
        // not read again by a later screen.
        mouse(0, false);
        // null goes to func_71403_a to drop the client world that the right-click test sets up.
        Minecraft.func_71410_x().func_71403_a(null);
    }

    /**
     * Each call builds a new bundle, so no two tests share contents.
     */
    static ItemStack bundle() { return new ItemStack(TestHost.item("bratenex:bundle")); }

    @Test
    void weightRulesAndUseInTheAirDropsTheTopStack() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        ItemStack bundle = bundle();
        ItemStack pearls = new ItemStack(Items.field_151079_bi, 16);
        // insert returns how many items it took: 16 pearls at 4 each fill the capacity of 64
        // exactly, so nothing else fits afterwards.
        assertEquals(16, ItemBundle.insert(bundle, pearls), "16 pearls weigh 64");
        assertEquals(0, ItemBundle.insert(bundle, new ItemStack(Blocks.field_150347_e)), "full");
        ItemStack other = bundle();
        // A shulker box is refused outright, returning 0 even for an empty bundle.
        assertEquals(0, ItemBundle.insert(other, new ItemStack(TestHost.item("bratenex:shulker_box"))), "no shulker boxes");
        assertEquals(10, ItemBundle.insert(other, new ItemStack(Blocks.field_150347_e, 10)));
        // Ten blocks leave 54 of 64, and 54 / 4 is 13.5; only whole pearls go in, so 13 are taken
        // and 3 stay out.
        assertEquals(13, ItemBundle.insert(other, new ItemStack(Items.field_151079_bi, 16)), "(64 - 10) / 4 pearls fit");

        player.func_184611_a(EnumHand.MAIN_HAND, other);
        // Using the bundle in the air drops the stack inserted last, and the search box is the
        // player's position grown by 3 on every side.
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        List<EntityItem> dropped = world.func_72872_a(EntityItem.class, new AxisAlignedBB(TestHost.PLAYER_POS).func_186662_g(3));
        assertEquals(1, dropped.size());
        assertEquals(13, dropped.get(0).func_92059_d().func_190916_E(), "the pearls went in last and come out first");
        // Only the 10 blocks remain, as one stack, in the bundle still held in the main hand.
        assertEquals(1, ItemBundle.contents(player.func_184614_ca()).size());
    }

    @Test
    void bundleOnTheCursorTakesAResultThroughTheSlotsTakeHandling() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos pos = new BlockPos(0, 64, 0);
        // The grindstone is placed and then used, so that player.field_71070_bA is its open
        // container.
        world.func_175656_a(pos, TestHost.block("bratenex:grindstone").func_176223_P());
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        Container grindstone = player.field_71070_bA;
        ItemStack sword = new ItemStack(Items.field_151040_l);
        // The level 3 enchantment gives the grindstone something to strip, so there is a result at
        // slot 2, the slot the test clicks.
        sword.func_77966_a(Enchantments.field_185302_k, 3);
        grindstone.func_75139_a(0).func_75215_d(sword);
        player.field_71071_by.func_70437_b(bundle());
        // Click.apply must report true for slot 2; afterwards the bundle holds one stack and the
        // enchanted input in slot 0 is used up.
        assertTrue(ItemBundle.Click.apply(player, grindstone, 2));
        assertEquals(1, ItemBundle.contents(player.field_71071_by.func_70445_o()).size(), "the plain sword went in");
        assertTrue(grindstone.func_75139_a(0).func_75211_c().func_190926_b(), "the enchanted sword was used up");
    }

    /** The LWJGL mouse's current event, as the client's input loop would have read it. */
    static void mouse(int button, boolean pressed) throws Exception {
        // eventButton and eventState are static, so they are set with a null target; in LWJGL,
        // button 1 is the right button.
        Field b = org.lwjgl.input.Mouse.class.getDeclaredField("eventButton"), s = org.lwjgl.input.Mouse.class.getDeclaredField("eventState");
        b.setAccessible(true);
        s.setAccessible(true);
        b.setInt(null, button);
        s.setBoolean(null, pressed);
    }

    static Slot slotOf(GuiContainer screen, EntityPlayer player, int index) {
        // Matches on the backing inventory and that inventory's own index, not on the container's
        // slot number; findFirst().get() throws if no such slot exists.
        return screen.field_147002_h.field_75151_b.stream().filter(s -> s.field_75224_c == player.field_71071_by && s.getSlotIndex() == index).findFirst().get();
    }

    @Test
    void rightClickOnASlotWithABundleMovesItemsOnClientAndServer() throws Exception {
        Minecraft mc = Minecraft.func_71410_x();
        WorldClient client = new WorldClient(new WorldSettings(TestHost.SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "client");
        mc.func_71403_a(client);
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos pos = new BlockPos(0, 64, 0);
        // The grindstone goes into both worlds at the same position, so client and server see the
        // same block when the screen opens.
        client.func_175656_a(pos, TestHost.block("bratenex:grindstone").func_176223_P());
        world.func_175656_a(pos, TestHost.block("bratenex:grindstone").func_176223_P());
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        // Using the block on the server must leave a GuiContainer open on the client, and
        // assertInstanceOf also returns it already cast.
        GuiContainer screen = assertInstanceOf(GuiContainer.class, mc.field_71462_r);
        // Both sides hold the same: a bundle in inventory slot 9, 16 pearls on the cursor.
        for (EntityPlayer p : new EntityPlayer[] {mc.field_71439_g, player}) {
            p.field_71071_by.func_70299_a(9, bundle());
            p.field_71071_by.func_70437_b(new ItemStack(Items.field_151079_bi, 16));
        }
        Slot slot = slotOf(screen, mc.field_71439_g, 9);
        // Drawing with the mouse 8 pixels into the slot, at its centre, tells the screen which
        // slot is under the cursor.
        screen.func_73863_a(screen.getGuiLeft() + slot.field_75223_e + 8, screen.getGuiTop() + slot.field_75221_f + 8, 0);
        mouse(1, true);
        // func_146269_k reads the faked event set just before, so the right press is handled as if
        // the input loop had delivered it.
        screen.func_146269_k();

        for (EntityPlayer p : new EntityPlayer[] {mc.field_71439_g, player}) {
            String side = p == player ? "server" : "client";
            // Both sides must end alike: the cursor empty and all 16 pearls as one stack in the
            // bundle at slot 9.
            assertTrue(p.field_71071_by.func_70445_o().func_190926_b(), side + " cursor emptied");
            List<ItemStack> in = ItemBundle.contents(p.field_71071_by.func_70301_a(9));
            assertEquals(1, in.size(), side);
            assertEquals(16, in.get(0).func_190916_E(), side);
        }
    }
}
