/*
 * Places the mod's functional blocks in a server world and uses them as a player would. It covers
 * smoker and blast furnace cooking, campfire roasting and burning, the lectern on server and
 * client, the composter, the bell and scaffolding. Each test takes a fresh world from TestHost and
 * works around POS. food registers a vanilla food pair and its smelting when the host lacks them,
 * drops and count read the item entities near a block, and field reads private fields by
 * reflection.
 */
package com.bratenex.functional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.functional.BlockBell;
import com.bratenex.blocks.functional.BlockCampfire;
import com.bratenex.blocks.functional.BlockComposter;
import com.bratenex.blocks.functional.BlockLectern;
import com.bratenex.blocks.functional.BlockScaffolding;
import com.bratenex.blocks.functional.BlockSpecialFurnace;
import com.bratenex.blocks.functional.TileEntityBell;
import com.bratenex.blocks.functional.TileEntityCampfire;
import com.bratenex.blocks.functional.TileEntityLectern;
import com.bratenex.blocks.functional.TileEntitySpecialFurnace;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLever;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** C2-C5, C12, C13: the functional blocks, placed in a server world and used as a player does. */
class FunctionalBlocksTest {
    /**
     * The shared spot for each test's main block; neighbours are taken relative to it.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /** A vanilla food item and its smelting (the host's data, given here as input). */
    private static Item food(String raw, String cooked) {
        Item in = TestHost.item("minecraft:" + raw);
        // When the host already has the raw item, it is returned as is, and neither the cooked
        // item nor a smelting recipe is added.
        if (in != null) return in;
        in = new ItemFood(3, false).setRegistryName(new ResourceLocation("minecraft", raw));
        Item out = new ItemFood(8, false).setRegistryName(new ResourceLocation("minecraft", cooked));
        ForgeRegistries.ITEMS.register(in);
        ForgeRegistries.ITEMS.register(out);
        // Registers raw (food value 3) and cooked (food value 8) under the minecraft namespace,
        // plus a smelting recipe worth 0.35 experience; a later call with the same name takes the
        // early return.
        GameRegistry.addSmelting(in, new ItemStack(out), 0.35F);
        return in;
    }

    private static List<EntityItem> drops(World world, BlockPos pos) {
        // Item entities in the block's box grown by 2, which is a 5 by 5 by 5 cube.
        return world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2));
    }

    private static int count(List<EntityItem> drops, Item item) {
        // Sums stack sizes, not entities, for the given item.
        return drops.stream().filter(e -> e.func_92059_d().func_77973_b() == item).mapToInt(e -> e.func_92059_d().func_190916_E()).sum();
    }

    @Test
    void smokerCooksFoodBlastFurnaceSmeltsOre() {
        WorldServer world = TestHost.world();
        Item beef = food("beef", "cooked_beef");
        Item ore = TestHost.item("bratenex:deepslate_iron_ore");
        world.func_175656_a(POS, TestHost.block("bratenex:smoker").func_176223_P());
        TileEntitySpecialFurnace smoker = assertInstanceOf(TileEntitySpecialFurnace.class, world.func_175625_s(POS));
        // The hopper helper returns what it could not insert, so a stack of 1 coming back means
        // the ore was refused.
        assertEquals(1, TileEntityHopper.func_174918_a(null, smoker, new ItemStack(ore), EnumFacing.DOWN).func_190916_E(), "a hopper can't feed ore to a smoker");
        // Slot 0 also reports ore as invalid when asked directly.
        assertFalse(smoker.func_94041_b(0, new ItemStack(ore)));
        smoker.func_70299_a(0, new ItemStack(beef, 2));
        smoker.func_70299_a(1, new ItemStack(Items.field_151044_h));
        // After 99 ticks the smoker is lit, but its output slot 2 is still empty.
        TestHost.tick(world, 99);
        assertTrue(world.func_180495_p(POS).func_177229_b(BlockSpecialFurnace.LIT));
        assertTrue(smoker.func_70301_a(2).func_190926_b());
        // The 100th tick finishes the first beef, so one cook takes 100 ticks here.
        TestHost.tick(world, 1);
        assertEquals("1 minecraft:cooked_beef", smoker.func_70301_a(2).func_190916_E() + " " + smoker.func_70301_a(2).func_77973_b().getRegistryName());
        TestHost.tick(world, 100);
        assertEquals(2, smoker.func_70301_a(2).func_190916_E());
        // The total is now 99 + 1 + 100 + 700 = 900 ticks, past the 800 the coal lasts at half
        // burn time, so the smoker has gone out.
        TestHost.tick(world, 700); // 1600 / 2 ticks of coal burnt
        assertFalse(world.func_180495_p(POS).func_177229_b(BlockSpecialFurnace.LIT));
        // The same tile object must survive the change from lit to unlit, so its contents stay in
        // place.
        assertTrue(world.func_175625_s(POS) == smoker, "the tile stays across the lit change");

        BlockPos blastPos = POS.func_177974_f();
        world.func_175656_a(blastPos, TestHost.block("bratenex:blast_furnace").func_176223_P());
        TileEntitySpecialFurnace blast = (TileEntitySpecialFurnace) world.func_175625_s(blastPos);
        // An empty remainder means the hopper put the ore into the blast furnace.
        assertTrue(TileEntityHopper.func_174918_a(null, blast, new ItemStack(ore), EnumFacing.DOWN).func_190926_b());
        // Food is not valid input for the blast furnace.
        assertFalse(blast.func_94041_b(0, new ItemStack(beef)));
        blast.func_70299_a(1, new ItemStack(Items.field_151044_h));
        // With the ore already inserted and coal added, 100 ticks put the smelted item in slot 2.
        TestHost.tick(world, 100);
        assertEquals(Items.field_151042_j, blast.func_70301_a(2).func_77973_b());
    }

    @Test
    void campfireRoastsFourPutsOutAndBurns() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        Item pork = food("porkchop", "cooked_porkchop");
        Item cooked = TestHost.item("minecraft:cooked_porkchop");
        world.func_175656_a(POS, TestHost.block("bratenex:campfire").func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(pork, 6));
        // Using the campfire with a stack of six places one piece and leaves 5.
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertEquals(5, player.func_184614_ca().func_190916_E());
        // Roasting takes 600 ticks: nothing has dropped at 599, and one cooked piece drops at 600.
        TestHost.tick(world, 599);
        assertEquals(0, count(drops(world, POS), cooked));
        TestHost.tick(world, 1);
        assertEquals(1, count(drops(world, POS), cooked));

        // The cooked piece has left its spot, so five more uses fill the four spots, the fifth is
        // refused, and 1 is left in hand.
        for (int i = 0; i < 5; i++) TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertEquals(1, player.func_184614_ca().func_190916_E(), "only four fit");
        TileEntityCampfire fire = (TileEntityCampfire) world.func_175625_s(POS);
        assertEquals(4, fire.getItems().stream().filter(s -> s.func_77973_b() == pork).count());

        // Using the campfire with this item puts the fire out, empties every spot and drops the
        // four raw pieces.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151047_v));
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertFalse(world.func_180495_p(POS).func_177229_b(BlockCampfire.LIT));
        assertEquals(4, count(drops(world, POS), pork));
        assertTrue(fire.getItems().stream().allMatch(ItemStack::func_190926_b));
    }

    /** Health lost by a player standing in a lit campfire for a few ticks. */
    private static float burnt(String campfire, boolean sneaking) {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // Solid ground goes under the campfire, and the player is then moved into the campfire's
        // block.
        world.func_175656_a(POS.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(POS, TestHost.block(campfire).func_176223_P());
        player.func_70095_a(sneaking);
        player.func_70107_b(0.5, 64, 0.5);
        float before = player.func_110143_aJ();
        // The health lost over five ticks of standing there is returned.
        TestHost.tick(world, 5);
        return before - player.func_110143_aJ();
    }

    @Test
    void campfireFireDamage() {
        // The plain campfire costs 1, the soul campfire costs 2, and sneaking on the plain one
        // costs nothing over the five ticks.
        assertEquals(1.0F, burnt("bratenex:campfire", false));
        assertEquals(2.0F, burnt("bratenex:soul_campfire", false));
        assertEquals(0.0F, burnt("bratenex:campfire", true));
    }

    @Test
    void lecternHoldsBookAndOpensItOnTheClient() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        Block lectern = TestHost.block("bratenex:lectern");
        world.func_175656_a(POS, lectern.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151164_bB, 2));
        // Placing the book uses one of the two, so 1 is left.
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH);
        assertTrue(world.func_180495_p(POS).func_177229_b(BlockLectern.HAS_BOOK));
        assertEquals(1, player.func_184614_ca().func_190916_E());
        // The state reads 15 with a book and 0 once the book is taken.
        assertEquals(15, world.func_180495_p(POS).func_185888_a(world, POS));
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // Sneaking with an empty hand takes the book back.
        player.func_70095_a(true);
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH);
        assertFalse(world.func_180495_p(POS).func_177229_b(BlockLectern.HAS_BOOK));
        assertEquals(0, world.func_180495_p(POS).func_185888_a(world, POS));
        // The book returns into the main inventory as a single stack.
        assertEquals(1, player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == Items.field_151164_bB).count());

        Minecraft mc = Minecraft.func_71410_x();
        // A separate client world is set on the game so the client-side use can open a screen; it
        // is reset to null at the end.
        WorldClient client = new WorldClient(new WorldSettings(TestHost.SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "client");
        mc.func_71403_a(client);
        client.func_175656_a(POS, lectern.func_176223_P());
        client.func_175656_a(POS, lectern.func_176223_P().func_177226_a(BlockLectern.HAS_BOOK, true));
        ItemStack book = new ItemStack(Items.field_151164_bB);
        ((TileEntityLectern) client.func_175625_s(POS)).setBook(book); // as synced from the server
        // Calling the block's use on the client world with the client player must open a book
        // screen for that exact stack.
        lectern.func_180639_a(client, POS, client.func_180495_p(POS), mc.field_71439_g, EnumHand.MAIN_HAND, EnumFacing.SOUTH, 0.5F, 0.5F, 0.5F);
        GuiScreenBook screen = assertInstanceOf(GuiScreenBook.class, mc.field_71462_r);
        // The private field read by reflection must be false, which the message calls read-only.
        assertEquals(false, field(screen, "field_146475_i"), "read-only");
        // Identity, not equality: the screen holds the same stack object the tile was given.
        assertTrue(field(screen, "field_146474_h") == book);
        // Clears the client world again, so later tests start without it.
        mc.func_71403_a(null);
    }

    private static Object field(Object o, String name) {
        try {
            // Looks up the field on the object's own class only, so inherited fields are not
            // found.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    void composterFillsByChanceAndGivesBoneMeal() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        world.func_175656_a(POS, TestHost.block("bratenex:composter").func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150346_d));
        // Dirt is refused, so the level stays 0 and the use places the dirt on top instead.
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertEquals(0, world.func_180495_p(POS).func_177229_b(BlockComposter.LEVEL).intValue());
        assertEquals(Blocks.field_150346_d, world.func_180495_p(POS.func_177984_a()).func_177230_c(), "dirt is refused, so it is placed");

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151014_N, 11));
        // The first seed must raise the empty composter to 1, as the assertion requires, even
        // though later seeds succeed only at 30%.
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertEquals(1, world.func_180495_p(POS).func_177229_b(BlockComposter.LEVEL).intValue());
        for (int i = 0; i < 10; i++) TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        int level = world.func_180495_p(POS).func_177229_b(BlockComposter.LEVEL);
        // Ten seeds at 30% give a random rise, and any final level from 2 to 6 is accepted.
        assertTrue(level > 1 && level < 7, "ten seeds at 30% raise it a few levels: " + level);

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151105_aU, 8)); // cake: 100%
        // 7 - level uses bring it to exactly 7; from level 4 that is three cakes.
        for (int i = level; i < 7; i++) TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertEquals(7, world.func_180495_p(POS).func_177229_b(BlockComposter.LEVEL).intValue());
        int left = player.func_184614_ca().func_190916_E();
        // At 7 the use takes nothing from the hand.
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertEquals(left, player.func_184614_ca().func_190916_E(), "at 7 nothing goes in");
        // The composter goes from 7 to 8 on the 20th tick, not before.
        TestHost.tick(world, 19);
        assertEquals(7, world.func_180495_p(POS).func_177229_b(BlockComposter.LEVEL).intValue());
        TestHost.tick(world, 1);
        assertEquals(8, world.func_180495_p(POS).func_177229_b(BlockComposter.LEVEL).intValue());
        // Using it at 8 empties it to 0 and drops the result.
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertEquals(0, world.func_180495_p(POS).func_177229_b(BlockComposter.LEVEL).intValue());
        List<EntityItem> drops = drops(world, POS);
        assertEquals(1, drops.size());
        // One item with count 1 and metadata 15, checked as a single string, followed by a check
        // of the item itself.
        assertEquals("1 15", drops.get(0).func_92059_d().func_190916_E() + " " + drops.get(0).func_92059_d().func_77960_j());
        assertEquals(Items.field_151100_aR, drops.get(0).func_92059_d().func_77973_b());
    }

    @Test
    void bellRingsOnUseAndOnRisingRedstone() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // The bell's tile entity is fetched once, and its fields are read after each tick.
        world.func_175656_a(POS, TestHost.block("bratenex:bell").func_176223_P());
        TileEntityBell bell = (TileEntityBell) world.func_175625_s(POS);
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH);
        TestHost.tick(world, 1);
        // The swing shows on the tick after the use, and the bell records the clicked side.
        assertTrue(bell.shaking);
        assertEquals(EnumFacing.SOUTH, bell.clickDirection);
        TestHost.tick(world, 48);
        assertTrue(bell.shaking);
        TestHost.tick(world, 1);
        // With 1 + 48 + 1 ticks, the bell is still shaking at tick 49 and has stopped at tick 50.
        assertFalse(bell.shaking, "the swing lasts 50 ticks");

        Block lever = TestHost.block("minecraft:lever");
        // When the host has no lever block, an anonymous subclass is registered under
        // minecraft:lever.
        if (lever == null) {
            lever = new BlockLever() {}.setRegistryName(new ResourceLocation("minecraft", "lever"));
            ForgeRegistries.BLOCKS.register(lever);
        }
        BlockPos leverPos = POS.func_177974_f();
        // The lever sits east of the bell, facing east.
        world.func_175656_a(leverPos, lever.func_176223_P().func_177226_a(BlockLever.field_176360_a, BlockLever.EnumOrientation.EAST));
        // Using the lever switches it on; the bell sees a rising edge and rings with
        // clickDirection set to its own FACING.
        TestHost.use(player, EnumHand.MAIN_HAND, leverPos, EnumFacing.SOUTH);
        TestHost.tick(world, 1);
        assertTrue(bell.shaking, "a rising edge rings");
        assertEquals(world.func_180495_p(POS).func_177229_b(BlockBell.FACING), bell.clickDirection);
        // 60 ticks let the swing started by the lever end.
        TestHost.tick(world, 60);
        // Placing stone west of the bell causes another neighbour update while the lever is still
        // on.
        world.func_175656_a(POS.func_177982_a(-1, 0, 0), Blocks.field_150348_b.func_176223_P()); // another update, still powered
        TestHost.tick(world, 1);
        assertFalse(bell.shaking, "a steady signal stays silent");
        // Switching the lever off does not ring; switching it on again does.
        TestHost.use(player, EnumHand.MAIN_HAND, leverPos, EnumFacing.SOUTH);
        TestHost.tick(world, 1);
        assertFalse(bell.shaking);
        TestHost.use(player, EnumHand.MAIN_HAND, leverPos, EnumFacing.SOUTH);
        TestHost.tick(world, 1);
        assertTrue(bell.shaking, "off then on rings again");
    }

    private static int distance(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177229_b(BlockScaffolding.DISTANCE);
    }

    @Test
    void scaffoldingDistanceFallAndColumn() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        world.func_175656_a(POS.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:scaffolding"), 64));
        // Using the item on top of the stone places scaffolding at POS with distance 0.
        TestHost.use(player, EnumHand.MAIN_HAND, POS.func_177977_b(), EnumFacing.UP);
        assertEquals(0, distance(world, POS));
        for (int i = 1; i < 7; i++) {
            // Each use on the east face of the last piece adds one more piece to the east, and
            // piece i gets distance i, from 1 to 6.
            TestHost.use(player, EnumHand.MAIN_HAND, POS.func_177982_a(i - 1, 0, 0), EnumFacing.EAST);
            assertEquals(i, distance(world, POS.func_177982_a(i, 0, 0)));
        }
        // A seventh piece to the east would have distance 7, so it is not placed.
        TestHost.use(player, EnumHand.MAIN_HAND, POS.func_177982_a(6, 0, 0), EnumFacing.EAST);
        assertEquals(Blocks.field_150350_a, world.func_180495_p(POS.func_177982_a(7, 0, 0)).func_177230_c(), "past 7 is refused");
        // One piece at POS plus six to the east used 7 of the 64, leaving 57.
        assertEquals(64 - 7, player.func_184614_ca().func_190916_E());

        // Using the item twice on the top of the column places a piece above POS and then one at
        // POS + 2.
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.UP);
        assertEquals(0, distance(world, POS.func_177981_b(2)), "the item builds on top of the column");
        assertInstanceOf(BlockScaffolding.class, world.func_180495_p(POS.func_177984_a()).func_177230_c());

        // Three blocks above and three north of POS, with nothing under it.
        BlockPos loose = POS.func_177982_a(0, 0, -3).func_177981_b(3);
        world.func_175656_a(loose, TestHost.block("bratenex:scaffolding").func_176223_P()); // distance 7 once it updates
        // Two ticks let it update; it then turns into a falling block entity and leaves its spot.
        TestHost.tick(world, 2);
        assertFalse(world.func_72872_a(EntityFallingBlock.class, new AxisAlignedBB(loose).func_186662_g(1)).isEmpty(), "it falls");
        assertNotEquals(TestHost.block("bratenex:scaffolding"), world.func_180495_p(loose).func_177230_c());
    }
}
