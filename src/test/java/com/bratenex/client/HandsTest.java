/*
 * Drives the client as a player would to check hand and arm handling: the spyglass zoom and hidden
 * hand, a bundle right click inside a container screen that must update both client and server
 * inventories, and the spear's first-person draw and arm poses while charging and stabbing. The
 * Hands listener records which hand render events fire and whether they were cancelled, and
 * handPass runs one hand render pass and returns that record. mouse writes the mouse's event
 * fields directly by reflection, and click converts a screen position into them before letting the
 * screen handle the input. field reads private fields by reflection to check the swapped models.
 */
package com.bratenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.init.ModModernItems;
import com.bratenex.item.ItemBundle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** I4: spyglass zoom and hidden hand, a bundle right click in a container screen, the spear's first-person and arm poses. */
class HandsTest {
    /** The hands the hand pass reached, and whether the mod took over drawing them. */
    public static class Hands {
        /**
         * Cleared by handPass at the start of each pass, so the list holds only that pass's hands.
         */
        final List<String> drawn = new ArrayList<>();

        /**
         * Lowest priority and receiveCanceled make this run after every other handler, cancelled
         * events included, so it sees whether the mod cancelled the hand to draw it itself.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
        public void onHand(RenderSpecificHandEvent e) { drawn.add(e.getHand() + (e.isCanceled() ? " by the mod" : "")); }
    }

    /** The LWJGL mouse's current event (the stand-in has no device): a button at a display position. */
    static void mouse(int x, int y, int button, boolean down) throws ReflectiveOperationException {
        // Each pair is a field name and the value written to it; the fields are static, so the
        // target object is null.
        for (Object[] f : new Object[][] {{"event_x", x}, {"event_y", y}, {"eventButton", button}, {"eventState", down}}) {
            Field field = org.lwjgl.input.Mouse.class.getDeclaredField((String) f[0]);
            field.setAccessible(true);
            field.set(null, f[1]);
        }
    }

    /** A press at screen coordinates, turned into display coordinates as the window would report it. */
    static void click(GuiScreen screen, int x, int y, int button) throws Exception {
        Minecraft mc = Minecraft.func_71410_x();
        int w = screen.field_146294_l, h = screen.field_146295_m;
        // Rounds up and flips y to a bottom-up origin. For example, with screen width 100 and
        // display width 200, x 10 becomes (2000 + 99) / 100 = 20; with height 50 and display
        // height 100, y 10 becomes (39 * 100 + 49) / 50 = 78.
        mouse((x * mc.field_71443_c + w - 1) / w, ((h - 1 - y) * mc.field_71440_d + h - 1) / h, button, true);
        screen.func_146269_k();
    }

    /**
     * Reads a declared, possibly private field of owner from target and casts it to type, failing
     * if the value is not of that type.
     */
    static <T> T field(Class<?> owner, String name, Object target, Class<T> type) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return type.cast(f.get(target));
    }

    static List<String> handPass(Hands hands) {
        hands.drawn.clear();
        // A hand render pass with partial tick 0.5; the returned copy stays valid when the next
        // pass clears the list.
        Minecraft.func_71410_x().field_71460_t.func_78476_b(0.5F, 2);
        return new ArrayList<>(hands.drawn);
    }

    @Test
    void spyglassZoomsAndHidesTheHand() {
        WorldClient world = RenderersTest.client();
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        Hands hands = new Hands();
        MinecraftForge.EVENT_BUS.register(hands);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModModernItems.SPYGLASS));
        // The spyglass is used through the client's held stack, which puts the client player into
        // using it.
        player.func_184614_ca().func_77957_a(world, player, EnumHand.MAIN_HAND);
        assertTrue(player.func_184587_cr());
        assertEquals(0.1F, player.func_175156_o());
        // No hand events fire at all, so the whole hand pass is skipped, not just single hands.
        assertEquals(List.of(), handPass(hands), "the hand pass is cancelled");
        // Third person view: the zoom must not apply there.
        mc.field_71474_y.field_74320_O = 1;
        assertEquals(1.0F, player.func_175156_o(), "no zoom in third person");
        mc.field_71474_y.field_74320_O = 0;
        // Stopping use brings the normal view and both hands back.
        player.func_184602_cy();
        assertEquals(1.0F, player.func_175156_o());
        // Both hands are drawn normally, and neither is marked as drawn by the mod.
        assertEquals(List.of("MAIN_HAND", "OFF_HAND"), handPass(hands));
        MinecraftForge.EVENT_BUS.unregister(hands);
    }

    @Test
    void bundleRightClickInAContainerScreenReachesBothSides() throws Exception {
        RenderersTest.client();
        WorldServer world = TestHost.world();
        // The server player opens the grindstone; the test then expects a container screen open on
        // the client.
        EntityPlayerMP server = TestHost.player(world);
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        BlockPos pos = new BlockPos(0, 64, 1);
        world.func_175656_a(pos, TestHost.block("bratenex:grindstone").func_176223_P());
        TestHost.use(server, EnumHand.MAIN_HAND, pos, EnumFacing.UP);
        GuiContainer screen = assertInstanceOf(GuiContainer.class, Minecraft.func_71410_x().field_71462_r);
        // Both sides get the same stacks so that after the click they can be compared to each
        // other.
        for (EntityPlayer p : new EntityPlayer[] {server, client}) {
            p.field_71071_by.func_70437_b(new ItemStack(TestHost.item("bratenex:bundle")));
            p.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151044_h, 5));
        }
        // Finds the screen slot backed by the client player's inventory index 9, where the coal
        // was put.
        Slot slot = screen.field_147002_h.field_75151_b.stream()
                .filter(s -> s.field_75224_c == client.field_71071_by && s.getSlotIndex() == 9).findFirst().get();
        // Adding 8 aims at the middle of the slot, not its corner.
        int x = screen.getGuiLeft() + slot.field_75223_e + 8, y = screen.getGuiTop() + slot.field_75221_f + 8;
        ForgeHooksClient.drawScreen(screen, x, y, 0); // the slot is under the mouse
        // Button 1 is the right click.
        click(screen, x, y, 1);
        // One server tick processes what the click sent to the server before both sides are
        // checked.
        TestHost.tick(world, 1);
        for (EntityPlayer p : new EntityPlayer[] {client, server}) {
            assertTrue(p.field_71071_by.func_70301_a(9).func_190926_b(), p + ": the coal went into the bundle");
            List<ItemStack> inside = ItemBundle.contents(p.field_71071_by.func_70445_o());
            // The bundle held on each side holds the 5 coal as a single stack.
            assertEquals("5 minecraft:coal", inside.get(0).func_190916_E() + " " + inside.get(0).func_77973_b().getRegistryName());
        }
    }

    @Test
    void spearUseAndStabPoseTheHandAndTheArm() throws Exception {
        WorldClient world = RenderersTest.client();
        EntityPlayerMP server = TestHost.player(TestHost.world());
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        Hands hands = new Hands();
        MinecraftForge.EVENT_BUS.register(hands);
        // Server and client both hold the spear, so the use and the later stab apply on both
        // sides.
        server.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModModernItems.STONE_SPEAR));
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModModernItems.STONE_SPEAR));
        player.func_184614_ca().func_77957_a(world, player, EnumHand.MAIN_HAND);
        assertTrue(player.func_184587_cr(), "charging");
        // While charging the mod draws the main hand itself, marked by its cancelled event; the
        // off hand is drawn as usual.
        assertEquals(List.of("MAIN_HAND by the mod", "OFF_HAND"), handPass(hands), "the use pose draws the spear");

        RenderPlayer renderer = (RenderPlayer) (Object) mc.func_175598_ae().func_78713_a(player);
        // The first render of the player is what swaps in the spear models, so it runs before the
        // model is read.
        mc.func_175598_ae().func_188391_a(player, 0, 0, 0, 0, 0.5F, false);
        ModelBiped model = assertInstanceOf(SpearAnimations.SpearModelPlayer.class, renderer.func_177087_b(), "swapped on the first player render");
        for (RenderPlayer skin : mc.func_175598_ae().getSkinMap().values()) {
            assertInstanceOf(SpearAnimations.SpearModelPlayer.class, skin.func_177087_b());
            // Reads the renderer's private layer list to find its armour layer.
            LayerArmorBase<?> armour = (LayerArmorBase<?>) field(RenderLivingBase.class, "field_177097_h", skin, List.class).stream()
                    .filter(l -> l instanceof LayerBipedArmor).findFirst().get();
            // Both armour models held by the armour layer must be swapped as well.
            assertInstanceOf(SpearAnimations.SpearModelBiped.class, field(LayerArmorBase.class, "field_177186_d", armour, Object.class));
            assertInstanceOf(SpearAnimations.SpearModelBiped.class, field(LayerArmorBase.class, "field_177189_c", armour, Object.class));
        }
        mc.func_175598_ae().func_188391_a(player, 0, 0, 0, 0, 0.5F, false);
        // -pi/2 - 0.3 is about -1.871 radians.
        assertEquals(-(float) Math.PI / 2f - 0.3f, model.field_178723_h.field_78795_f, 1e-5, "the spear arm is raised while charging");

        // Stops the charge so the next left click stabs.
        player.func_184602_cy();
        // Enough ticks pass for the attack cooldown to run out before the click.
        for (int i = 0; i < 30; i++) mc.func_71407_l(); // the attack cooldown
        mouse(0, 0, 0, true); // left click in the game: a jab instead of an attack
        // The press and the release are each handled separately, in that order.
        mc.func_184124_aB();
        mouse(0, 0, 0, false);
        mc.func_184124_aB();
        assertNotNull(SpearRender.stab(player), "stabbing");
        assertEquals(List.of("MAIN_HAND by the mod", "OFF_HAND"), handPass(hands));
        mc.func_175598_ae().func_188391_a(player, 0, 0, 0, 0, 0.0F, false);
        // With partial tick 0 the arm sits at 0.6 of a right angle, -pi/2 * 0.6, about -0.942
        // radians.
        assertEquals(-(float) Math.PI / 2f * 0.6f, model.field_178723_h.field_78795_f, 1e-5, "the arm thrusts from 0.6 of a right angle");
        MinecraftForge.EVENT_BUS.unregister(hands);
    }
}
