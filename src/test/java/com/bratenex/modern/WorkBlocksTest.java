/*
 * Tests two mod blocks in a TestHost world, using the static helpers from Acts to place blocks,
 * act as the player and read blocks, comparator output and dropped items. The pot test runs a
 * crafting recipe for a decorated pot, places the pot, stores diamonds in it and breaks it. The
 * crafter test wires a button beside a crafter and checks when a press crafts, what it uses up,
 * and where the output goes when a barrel stands in front.
 */
package com.bratenex.modern;

import static com.bratenex.modern.Acts.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.functional.TileEntityBarrel;
import com.bratenex.blocks.modern.BlockCrafter;
import com.bratenex.blocks.modern.BlockDecoratedPot;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** D9 decorated pot, D7 crafter. */
class WorkBlocksTest {
    /**
     * GROUND at y 63 is the floor both tests build on, and POS, the block above it, is where the
     * pot or crafter is placed.
     */
    static final BlockPos GROUND = new BlockPos(0, 63, 0), POS = GROUND.func_177984_a();

    @Test
    void decoratedPotKeepsFacesStoresItemsAndShattersIntoThem() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // InventoryCrafting needs a Container; this one accepts any player and serves only to hold
        // the grid.
        InventoryCrafting grid = new InventoryCrafting(new Container() {
            @Override public boolean func_75145_c(EntityPlayer p) { return true; }
        }, 3, 3);
        // Bricks go in slots 1, 3 and 7 and the sherd in slot 5, the top, left, bottom and right
        // cells of the 3x3 grid; the sherd comes out as the third of the pot's four faces.
        for (int slot : new int[] {1, 3, 7}) grid.func_70299_a(slot, new ItemStack(Items.field_151118_aC));
        grid.func_70299_a(5, new ItemStack(TestHost.item("bratenex:angler_pottery_sherd")));
        IRecipe recipe = CraftingManager.func_192413_b(grid, world);
        assertNotNull(recipe);
        ItemStack pot = recipe.func_77572_b(grid);
        assertEquals(TestHost.item("bratenex:decorated_pot"), pot.func_77973_b());
        assertArrayEquals(new String[] {"brick", "brick", "angler_pottery_sherd", "brick"}, BlockDecoratedPot.sherds(pot));

        stone(world, GROUND);
        player.func_184611_a(EnumHand.MAIN_HAND, pot);
        use(player, GROUND, EnumFacing.UP);
        BlockDecoratedPot.Tile tile = assertInstanceOf(BlockDecoratedPot.Tile.class, world.func_175625_s(POS));
        assertEquals("angler_pottery_sherd", tile.sherds[2]);

        hold(player, "minecraft:diamond", 3);
        use(player, POS, EnumFacing.SOUTH);
        use(player, POS, EnumFacing.SOUTH);
        assertEquals(2, tile.item.func_190916_E());
        assertEquals(1, player.func_184614_ca().func_190916_E());
        hold(player, "minecraft:coal", 1);
        use(player, POS, EnumFacing.SOUTH); // another item does not fit
        assertEquals(1, player.func_184614_ca().func_190916_E());
        // Integer division: 14 * 2 / 64 is 28 / 64, which is 0, so two diamonds in the pot give a
        // comparator signal of 1.
        assertEquals(1 + 14 * 2 / 64, comparator(world, POS));

        hold(player, "minecraft:diamond_pickaxe", 1);
        TestHost.breakBlock(player, POS);
        assertEquals(Blocks.field_150350_a, block(world, POS));
        // Breaking the pot yields its four faces, three bricks and the sherd, plus the two stored
        // diamonds.
        assertEquals(Map.of("minecraft:brick", 3, "bratenex:angler_pottery_sherd", 1, "minecraft:diamond", 2), drops(world, POS));
    }

    static void press(EntityPlayerMP player, BlockPos button) {
        hold(player, null, 0);
        use(player, button, EnumFacing.UP);
    }

    @Test
    void crafterCraftsOnARisingEdgeFourTicksLater() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        stone(world, GROUND);
        hold(player, "bratenex:crafter", 1);
        use(player, GROUND, EnumFacing.UP);
        assertEquals(EnumFacing.SOUTH, world.func_180495_p(POS).func_177229_b(BlockCrafter.ORIENTATION).front);
        BlockCrafter.Tile crafter = assertInstanceOf(BlockCrafter.Tile.class, world.func_175625_s(POS));
        // Three cherry planks in each of slots 0 to 2 make one row; a craft yields 6 slabs and
        // takes one plank from each slot, leaving 2.
        for (int i = 0; i < 3; i++) crafter.func_70299_a(i, new ItemStack(TestHost.item("bratenex:cherry_planks"), 3));

        // stand is a block beside POS and one lower, so the button placed on its top sits next to
        // the crafter; front is the block the SOUTH-facing crafter outputs into.
        BlockPos stand = POS.func_177974_f().func_177977_b(), button = stand.func_177984_a(), front = POS.func_177968_d();
        stone(world, stand);
        hold(player, "bratenex:crimson_button", 1);
        use(player, stand, EnumFacing.UP);
        press(player, button);
        // The press happens at tick 0: after 3 ticks nothing is out, and the 4th tick delivers the
        // craft.
        TestHost.tick(world, 3);
        assertEquals(Map.of(), drops(world, front));
        TestHost.tick(world, 1);
        assertEquals(Map.of("bratenex:cherry_slab", 6), drops(world, front));
        for (int i = 0; i < 3; i++) assertEquals(2, crafter.func_70301_a(i).func_190916_E());

        TestHost.tick(world, 40); // the button springs back
        // A diamond in slot 4 spoils the recipe; the press then neither crafts nor uses up the
        // diamond or the planks.
        crafter.func_70299_a(4, new ItemStack(Items.field_151045_i));
        press(player, button);
        TestHost.tick(world, 6);
        assertEquals(Map.of(), drops(world, front), "no recipe: nothing made");
        assertEquals(1, crafter.func_70301_a(4).func_190916_E());
        assertEquals(2, crafter.func_70301_a(0).func_190916_E());

        TestHost.tick(world, 40);
        // With slot 4 emptied and a barrel in front, the same craft goes into the barrel's slot 0
        // instead of dropping.
        crafter.func_70299_a(4, ItemStack.field_190927_a);
        set(world, front, TestHost.block("bratenex:barrel"));
        press(player, button);
        TestHost.tick(world, 6);
        TileEntityBarrel barrel = assertInstanceOf(TileEntityBarrel.class, world.func_175625_s(front));
        assertEquals(TestHost.item("bratenex:cherry_slab"), barrel.func_70301_a(0).func_77973_b());
        assertEquals(6, barrel.func_70301_a(0).func_190916_E());
        assertTrue(drops(world, front).isEmpty());
    }
}
