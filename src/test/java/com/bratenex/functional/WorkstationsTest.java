/*
 * Drives each workstation block end to end in a test world: open() builds a fresh server world and
 * player, places the block at POS and uses it, then each test fills slots with put() and reads
 * outputs with take(), using the same pickup clicks a client sends. Every open() call replaces the
 * shared world and player fields that the helpers use, so open() must run before put, take or
 * scale. Client-side tests also call client(), which installs a WorldClient in the Minecraft
 * singleton, and leaveClient() clears it after each test. Screen clicks go through click(), which
 * calls GuiScreen's protected mouse handler by reflection.
 */
package com.bratenex.functional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.bratenex.ModCreativeTab;
import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockCrafter;
import com.bratenex.gui.ContainerCartography;
import com.bratenex.gui.ContainerCrafter;
import com.bratenex.gui.ContainerGrindstone;
import com.bratenex.gui.ContainerLoom;
import com.bratenex.gui.ContainerSmithing;
import com.bratenex.gui.ContainerStonecutter;
import com.bratenex.gui.GuiCrafter;
import com.bratenex.gui.GuiLoom;
import com.bratenex.gui.GuiSimpleWorkstations;
import com.bratenex.gui.GuiStonecutter;
import com.bratenex.gui.StonecutterRecipes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** C6-C11: the workstation screens, opened from their blocks and used with slot clicks as the game sends them. */
class WorkstationsTest {
    /**
     * The one position where every test places and uses its workstation; tests that call client()
     * place the same block here in the client world too.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private WorldServer world;
    private EntityPlayerMP player;

    @AfterEach
    void leaveClient() {
        // Passing null unloads the client world; without this, a WorldClient set by client() would
        // stay in the Minecraft singleton into the next test.
        Minecraft.func_71410_x().func_71403_a(null);
    }

    private <T extends Container> T open(String block, Class<T> type) {
        world = TestHost.world();
        player = TestHost.player(world);
        // The block's default state goes exactly at POS so the use below hits it.
        world.func_175656_a(POS, TestHost.block(block).func_176223_P());
        // Using the block as a player would is what opens the container on the server; the open
        // container is then read back from the player.
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH);
        // assertInstanceOf both checks the type and returns the cast container, so the test fails
        // if another container, or none, is open.
        return assertInstanceOf(type, player.field_71070_bA);
    }

    /** The cursor holds the stack and clicks the slot. */
    private void put(Container c, int slot, ItemStack stack) {
        // Puts the stack on the cursor, then a left (button 0) PICKUP click drops it into the
        // slot.
        player.field_71071_by.func_70437_b(stack);
        c.func_184996_a(slot, 0, ClickType.PICKUP, player);
        // An empty cursor afterwards shows the slot took the whole stack; a slot that refuses the
        // stack or takes only part of it fails here, naming the slot.
        assertTrue(player.field_71071_by.func_70445_o().func_190926_b(), "slot " + slot + " took the stack");
    }

    /** An empty cursor clicks the slot; returns what it picked up. */
    private ItemStack take(Container c, int slot) {
        // With an empty cursor, a PICKUP click on an output slot moves its stack to the cursor; if
        // the slot gives nothing, the cursor stays empty and an empty stack is returned.
        c.func_184996_a(slot, 0, ClickType.PICKUP, player);
        ItemStack got = player.field_71071_by.func_70445_o();
        // Clearing the cursor lets the next put() prove the slot accepted its stack, since that
        // check looks for an empty cursor.
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        return got;
    }

    private static Item ironPickaxe() {
        // Looking up the registered item first means every call returns the same Item, which the
        // check on the repaired item's type relies on.
        Item item = TestHost.item("minecraft:iron_pickaxe");
        if (item == null) {
            // Registered under the iron_pickaxe name only when the registry lacks it, so later
            // calls find it through TestHost.item.
            item = new ItemPickaxe(Item.ToolMaterial.IRON) {}.setRegistryName(new ResourceLocation("minecraft", "iron_pickaxe"));
            ForgeRegistries.ITEMS.register(item);
        }
        return item;
    }

    private static Enchantment curse() {
        // Same lookup-or-register pattern as ironPickaxe, so repeated calls yield one Enchantment
        // instance for the EnchantmentHelper level checks.
        Enchantment curse = TestHost.get(ForgeRegistries.ENCHANTMENTS, "minecraft:vanishing_curse");
        if (curse == null) {
            curse = new Enchantment(Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.BREAKABLE, new EntityEquipmentSlot[0]) {
                // The override returns true; the "curses stay" assertions below expect the
                // grindstone to keep this enchantment.
                @Override public boolean func_190936_d() { return true; }
            }.setRegistryName(new ResourceLocation("minecraft", "vanishing_curse"));
            ForgeRegistries.ENCHANTMENTS.register(curse);
        }
        return curse;
    }

    @Test
    void grindstoneRepairsAndStrips() {
        ContainerGrindstone c = open("bratenex:grindstone", ContainerGrindstone.class);
        ItemStack a = new ItemStack(ironPickaxe()), b = new ItemStack(ironPickaxe());
        // With the iron tool's 250 uses, damage 200 and 180 leave 50 and 70 uses.
        a.func_77964_b(200);
        b.func_77964_b(180);
        a.func_77966_a(curse(), 1);
        put(c, 0, a);
        put(c, 1, b);
        ItemStack repaired = take(c, 2);
        assertEquals(ironPickaxe(), repaired.func_77973_b());
        // 118 is 250 minus the combined 132 uses: 50 + 70 + 12, where 12 is 5% of 250 rounded
        // down.
        assertEquals(118, repaired.func_77952_i());
        assertEquals(1, EnchantmentHelper.func_77506_a(curse(), repaired), "curses stay");
        // Taking the output consumes both inputs.
        assertTrue(c.getInput(0).func_190926_b() && c.getInput(1).func_190926_b());

        ItemStack sword = new ItemStack(Items.field_151040_l);
        sword.func_77966_a(Enchantments.field_185302_k, 3);
        sword.func_77966_a(curse(), 1);
        // Only the second input is filled; one enchanted item on its own is enough to produce an
        // output.
        put(c, 1, sword);
        // No XP orbs exist before the take, so any orb found afterwards comes from taking the
        // output and not from putting the sword in; the search box is POS grown by 2 on every
        // side.
        assertTrue(world.func_72872_a(EntityXPOrb.class, new AxisAlignedBB(POS).func_186662_g(2)).isEmpty());
        ItemStack plain = take(c, 2);
        assertEquals(Items.field_151040_l, plain.func_77973_b());
        // The non-curse enchantment is removed, while the curse is kept.
        assertEquals(0, EnchantmentHelper.func_77506_a(Enchantments.field_185302_k, plain));
        assertEquals(1, EnchantmentHelper.func_77506_a(curse(), plain));
        assertEquals(1, world.func_72872_a(EntityXPOrb.class, new AxisAlignedBB(POS).func_186662_g(2)).size());
    }

    @Test
    void stonecutterListsOutputsAndCutsOne() {
        ContainerStonecutter c = open("bratenex:stonecutter", ContainerStonecutter.class);
        // Three bricks go in; each cut uses one, which the count of 2 after the take shows.
        put(c, 0, new ItemStack(Blocks.field_150417_aV, 3));
        List<ItemStack> builtIn = c.getOutputs();
        // The built-in outputs in table order; index 2 is the "2 minecraft:stone_slab" row that is
        // picked later.
        assertEquals("[1 bratenex:stone_brick_wall, 1 minecraft:stone_brick_stairs, 2 minecraft:stone_slab, 1 minecraft:stonebrick, 2 bratenex:stone_brick_vertical_slab]",
                builtIn.stream().map(o -> o.func_190916_E() + " " + o.func_77973_b().getRegistryName()).collect(Collectors.toList()).toString());
        ItemStack mossy = new ItemStack(Blocks.field_150417_aV, 1, 1);
        StonecutterRecipes.addExtra(new ItemStack(Blocks.field_150417_aV), mossy); // a JSON row added after the table is built
        // The table is queried again after addExtra, so a row added late shows up on the next
        // lookup.
        List<ItemStack> all = StonecutterRecipes.getOutputs(new ItemStack(Blocks.field_150417_aV));
        assertEquals(builtIn.size() + 1, all.size());
        // The extra row is appended last.
        assertTrue(ItemStack.func_77989_b(mossy, all.get(all.size() - 1)));
        List<ItemStack> copper = StonecutterRecipes.getOutputs(new ItemStack(TestHost.item("bratenex:copper_block")));
        ItemStack fromJson = copper.get(copper.size() - 1); // loaded at the start, before the table was built
        assertEquals("4 bratenex:cut_copper", fromJson.func_190916_E() + " " + fromJson.func_77973_b().getRegistryName());

        // Before any output is selected, the output slot gives nothing.
        assertTrue(take(c, 1).func_190926_b(), "nothing picked yet");
        // The button id is the index of the output to select, and true means the click was
        // accepted.
        assertTrue(c.func_75140_a(player, 2)); // the enchant-button click the screen sends
        ItemStack got = take(c, 1);
        // builtIn.get(2) is the two-slab entry, so the take yields two slabs.
        assertTrue(ItemStack.func_77989_b(builtIn.get(2), got), got + " is the picked output");
        // One of the three bricks is used: 3 - 1 = 2.
        assertEquals(2, c.getInput(0).func_190916_E());

        NonNullList<ItemStack> tab = NonNullList.func_191196_a();
        // Fills the list with the DECORATION tab's items.
        ModCreativeTab.DECORATION.func_78018_a(tab);
        // MAIN and ITEMS are the same tab object, which is what the "one tab" message refers to.
        assertSame(ModCreativeTab.MAIN, ModCreativeTab.ITEMS);
        assertTrue(tab.stream().anyMatch(s -> s.func_77973_b() == TestHost.item("bratenex:stonecutter")), "listed in the one tab");
    }

    private static NBTTagList patterns(ItemStack banner) {
        // 10 is the NBT compound type id, so each listed layer is a compound holding Pattern and
        // Color.
        return banner.func_179543_a("BlockEntityTag").func_150295_c("Patterns", 10);
    }

    @Test
    void loomAddsOneLayer() {
        ContainerLoom c = open("bratenex:loom", ContainerLoom.class);
        put(c, 0, new ItemStack(Items.field_179564_cE, 1, 15));
        // Two dye go in, so one remains after a single layer is added.
        put(c, 1, new ItemStack(Items.field_151100_aR, 2, 1));
        // Button 0 picks the first entry of getPatterns().
        assertTrue(c.func_75140_a(player, 0));
        ItemStack banner = take(c, 3);
        assertEquals(Items.field_179564_cE, banner.func_77973_b());
        NBTTagList layers = patterns(banner);
        assertEquals(1, layers.func_74745_c());
        // The stored pattern id must equal the id of the picked entry.
        assertEquals(c.getPatterns().get(0).func_190993_b(), layers.func_150305_b(0).func_74779_i("Pattern"));
        // The layer's Color equals the dye's metadata, 1.
        assertEquals(1, layers.func_150305_b(0).func_74762_e("Color"));
        assertTrue(c.getInput(0).func_190926_b());
        // The dye goes from 2 to 1.
        assertEquals(1, c.getInput(1).func_190916_E());

        put(c, 0, new ItemStack(Items.field_179564_cE, 1, 15));
        put(c, 2, new ItemStack(Items.field_151144_bL, 1, 4)); // creeper head: its own pattern
        // No button is pressed here; with a pattern item in slot 2, the output already carries
        // that item's pattern.
        assertEquals("cre", patterns(take(c, 3)).func_150305_b(0).func_74779_i("Pattern"));
        // The last remaining dye is used.
        assertTrue(c.getInput(1).func_190926_b(), "dye used");
        assertEquals(1, c.getInput(2).func_190916_E(), "the pattern item stays");
    }

    @Test
    void smithingUpgradesToNetherite() {
        ContainerSmithing c = open("bratenex:smithing_table", ContainerSmithing.class);
        ItemStack sword = new ItemStack(Items.field_151048_u);
        sword.func_77966_a(Enchantments.field_185302_k, 2);
        // Both the damage of 100 and the level-2 enchantment set here must carry over to the
        // upgraded item.
        sword.func_77964_b(100);
        put(c, 1, sword);
        // Slot 0 stays empty in this test; the sword in slot 1 and the ingot in slot 2 are enough
        // for an output in slot 3.
        put(c, 2, new ItemStack(TestHost.item("bratenex:netherite_ingot")));
        ItemStack out = take(c, 3);
        assertEquals(TestHost.item("bratenex:netherite_sword"), out.func_77973_b());
        assertEquals(100, out.func_77952_i());
        assertEquals(2, EnchantmentHelper.func_77506_a(Enchantments.field_185302_k, out));
        assertTrue(c.getInput(1).func_190926_b() && c.getInput(2).func_190926_b());

        player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(TestHost.item("bratenex:netherite_helmet")));
        player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(TestHost.item("bratenex:netherite_chestplate")));
        // One tick lets the equipment change reach the player's attributes before the value is
        // read.
        TestHost.tick(world, 1);
        // Two pieces times 0.1 gives 0.2, compared with a 1e-6 tolerance.
        assertEquals(0.2, player.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e(), 1e-6, "each netherite piece adds 0.1 knockback resistance");
    }

    private int scale(ItemStack map) {
        // Reads the scale from the map's data in this test's world; the setup below relies on this
        // returning data even for a fresh map.
        return Items.field_151098_aY.func_77873_a(map, world).field_76197_d;
    }

    @Test
    void cartographyCopiesAndZooms() {
        ContainerCartography c = open("bratenex:cartography_table", ContainerCartography.class);
        ItemStack map = new ItemStack(Items.field_151098_aY);
        // Scale 0 is written to the original map's data before any copies are made, so each copy
        // with the same metadata shares that data.
        Items.field_151098_aY.func_77873_a(map, world).field_76197_d = 0;
        // A copy goes in, so the original stack stays available for the later comparisons.
        put(c, 0, map.func_77946_l());
        put(c, 1, new ItemStack(Items.field_151148_bJ));
        ItemStack copies = take(c, 2);
        // One map and the second input give two maps with the original's metadata, meaning the
        // same map data.
        assertEquals(2, copies.func_190916_E());
        assertEquals(map.func_77960_j(), copies.func_77960_j());
        assertTrue(c.getInput(0).func_190926_b());

        put(c, 0, map.func_77946_l());
        put(c, 1, new ItemStack(Items.field_151121_aF));
        ItemStack zoomed = take(c, 2);
        assertEquals(1, scale(zoomed));
        // The zoomed map reads 1 while the original still reads 0, so zooming gave the output its
        // own data instead of changing the shared one.
        assertEquals(0, scale(map), "the old map keeps its scale");

        put(c, 0, map.func_77946_l());
        put(c, 1, new ItemStack(Items.field_151121_aF));
        // A shift-click on output slot 2 sends the result into the player's inventory instead of
        // onto the cursor.
        c.func_184996_a(2, 0, ClickType.QUICK_MOVE, player);
        // The test expects the first map in the main inventory to be the one that was
        // shift-clicked.
        ItemStack shifted = player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == Items.field_151098_aY).findFirst().get();
        assertEquals(1, scale(shifted), "shift-click zooms too");
        // A different metadata shows the shift-clicked output also got new map data.
        assertNotEquals(map.func_77960_j(), shifted.func_77960_j());
    }

    /** A client in a world at the same place, as when playing on that server. */
    private WorldClient client() {
        Minecraft mc = Minecraft.func_71410_x();
        // The client world is built from the same TestHost.SEED in survival mode; installing it in
        // the singleton gives screens opened during the test a client world.
        WorldClient client = new WorldClient(new WorldSettings(TestHost.SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "client");
        mc.func_71403_a(client);
        return client;
    }

    @Test
    void workstationBlocksOpenTheirScreensOnTheClient() {
        // Each row holds the block name, the expected screen class and the expected container
        // class.
        Object[][] cases = {
                {"bratenex:grindstone", GuiSimpleWorkstations.Grindstone.class, ContainerGrindstone.class},
                {"bratenex:stonecutter", GuiStonecutter.class, ContainerStonecutter.class},
                {"bratenex:loom", GuiLoom.class, ContainerLoom.class},
                {"bratenex:smithing_table", GuiSimpleWorkstations.Smithing.class, ContainerSmithing.class},
                {"bratenex:cartography_table", GuiSimpleWorkstations.Cartography.class, ContainerCartography.class}};
        for (Object[] k : cases) {
            // Each case gets a fresh client world, and open() makes a fresh server world too, so
            // the cases share no world state.
            WorldClient client = client();
            client.func_175656_a(POS, TestHost.block((String) k[0]).func_176223_P());
            Container server = open((String) k[0], (Class<? extends Container>) k[2]);
            // The screen is read right after the server opened its container, so opening must
            // reach the client screen within that call.
            GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
            assertInstanceOf((Class<?>) k[1], screen, (String) k[0]);
            Container shown = ((GuiContainer) screen).field_147002_h;
            assertInstanceOf((Class<?>) k[2], shown);
            // Matching window ids show the screen's container is paired with the server's
            // container.
            assertEquals(server.field_75152_c, shown.field_75152_c);
            // Draws the screen once with the mouse at 0,0; any exception thrown while drawing
            // fails the test.
            screen.func_73863_a(0, 0, 0F);
        }
    }

    @Test
    void stonecutterScreenPicksTheClickedOutput() throws Exception {
        client().func_175656_a(POS, TestHost.block("bratenex:stonecutter").func_176223_P());
        ContainerStonecutter server = open("bratenex:stonecutter", ContainerStonecutter.class);
        GuiStonecutter screen = assertInstanceOf(GuiStonecutter.class, Minecraft.func_71410_x().field_71462_r);
        // The server side gets the real input, so its outputs list is filled.
        put(server, 0, new ItemStack(Blocks.field_150417_aV, 3));
        screen.field_147002_h.func_75139_a(0).func_75215_d(new ItemStack(Blocks.field_150417_aV, 3)); // as synced to the client
        // Horizontally, 52 is the grid's left offset, each cell is 16 px and +8 aims at the
        // centre, so 52 + 2*16 + 8 = 92 px lands in the third column.
        click(screen, screen.getGuiLeft() + 52 + 2 * 16 + 8, screen.getGuiTop() + 14 + 9); // third cell of the first row
        // The click reaches the server container and sets its selection to index 2.
        assertEquals(2, server.getSelected());
        // The server's output slot 1 now holds outputs entry 2.
        assertTrue(ItemStack.func_77989_b(server.getOutputs().get(2), server.func_75139_a(1).func_75211_c()));
    }

    private static void click(GuiScreen screen, int x, int y) throws Exception {
        // The method is declared protected on GuiScreen, so it is looked up there and made
        // accessible; invoke still dispatches to the screen's own override.
        Method m = GuiScreen.class.getDeclaredMethod("func_73864_a", int.class, int.class, int.class);
        m.setAccessible(true);
        // Button 0 is the left mouse button.
        m.invoke(screen, x, y, 0);
    }

    @Test
    void crafterScreenTogglesSlotsAndPreviews() throws Exception {
        WorldClient client = client();
        client.func_175656_a(POS, TestHost.block("bratenex:crafter").func_176223_P());
        ContainerCrafter server = open("bratenex:crafter", ContainerCrafter.class);
        GuiCrafter screen = assertInstanceOf(GuiCrafter.class, Minecraft.func_71410_x().field_71462_r);
        BlockCrafter.Tile tile = server.getTile();
        // Slot 4 is read from the client screen's container so its position matches what the
        // screen draws.
        Slot slot4 = ((GuiContainer) screen).field_147002_h.func_75139_a(4);
        // Slot positions are relative to the GUI's top-left corner; +8 puts the click at the
        // centre of the 16 px slot.
        int x = ((GuiContainer) screen).getGuiLeft() + slot4.field_75223_e + 8, y = ((GuiContainer) screen).getGuiTop() + slot4.field_75221_f + 8;
        click(screen, x, y);
        // The toggle must reach the server tile, which both the tile and the server container
        // report.
        assertTrue(tile.isSlotDisabled(4), "an empty slot clicked with an empty cursor is disabled");
        assertTrue(server.isSlotDisabled(4));
        click(screen, x, y);
        // A second click on the same empty slot switches it back.
        assertFalse(tile.isSlotDisabled(4), "clicked again, it is enabled");

        put(server, 0, new ItemStack(TestHost.item("bratenex:dried_kelp_block")));
        // Runs the container's change pass so the result slot holds the preview before it is read.
        server.func_75142_b();
        ItemStack preview = server.func_75139_a(ContainerCrafter.RESULT_SLOT).func_75211_c();
        assertEquals("9 bratenex:dried_kelp", preview.func_190916_E() + " " + preview.func_77973_b().getRegistryName());
        // The PICKUP click moves nothing out of the result slot.
        assertTrue(take(server, ContainerCrafter.RESULT_SLOT).func_190926_b(), "the preview can't be taken");
        server.func_184996_a(ContainerCrafter.RESULT_SLOT, 0, ClickType.QUICK_MOVE, player);
        // After the shift-click the preview still shows 9, and none of that item reaches the
        // player's inventory.
        assertEquals(9, server.func_75139_a(ContainerCrafter.RESULT_SLOT).func_75211_c().func_190916_E());
        assertFalse(player.field_71071_by.field_70462_a.stream().anyMatch(s -> s.func_77973_b() == preview.func_77973_b()));
        // The tile's input is untouched and still holds 1.
        assertEquals(1, tile.func_70301_a(0).func_190916_E());
    }
}
