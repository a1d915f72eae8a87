/*
 * Tests three storage blocks placed through placed and clicked on their south front through
 * useFront. The hit coordinates given to useFront choose where on the front the click lands, and
 * for the bookshelf and shelf that picks a slot. Each test then checks the player's inventory, the
 * items dropped at POS and the comparator output. The beehive test sets its honey level by saving
 * the tile entity to NBT, editing it and loading it back.
 */
package com.bratenex.modern;

import static com.bratenex.modern.Acts.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockBeehive;
import com.bratenex.blocks.modern.BlockChiseledBookshelf;
import com.bratenex.blocks.modern.BlockShelf;
import com.bratenex.entity.mob.FlyingMobs;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** D3 beehive, D5 chiseled bookshelf, D15 shelf: each placed by the player north of it, its front facing south. */
class StorageTest {
    static final BlockPos GROUND = new BlockPos(0, 63, 0), POS = GROUND.func_177984_a();

    /**
     * Lays stone at GROUND, gives the player one of the block and places it on top, failing the
     * test at once if POS does not hold that block.
     */
    static EntityPlayerMP placed(WorldServer world, String block) {
        EntityPlayerMP player = TestHost.player(world);
        stone(world, GROUND);
        hold(player, block, 1);
        use(player, GROUND, EnumFacing.UP);
        assertEquals(TestHost.block(block), block(world, POS));
        return player;
    }

    /**
     * Clicks POS on its south face at hit (hitX, hitY, 1.0), z 1.0 being the south edge of the
     * block.
     */
    static void useFront(EntityPlayerMP player, float hitX, float hitY) { TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH, hitX, hitY, 1.0F); }

    /**
     * Sums stack sizes of item over the main inventory list, so items split across slots count
     * together.
     */
    static int count(EntityPlayerMP player, Item item) {
        return player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
    }

    /**
     * Round-trips the hive through NBT with Honey set to 5, setting the level without any bees.
     */
    static void fillHoney(BlockBeehive.Hive hive) {
        NBTTagCompound saved = hive.func_189515_b(new NBTTagCompound());
        saved.func_74768_a("Honey", 5);
        hive.func_145839_a(saved);
    }

    @Test
    void beehiveHarvestsHoneyAndReleasesBees() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = placed(world, "bratenex:beehive");
        BlockBeehive.Hive hive = assertInstanceOf(BlockBeehive.Hive.class, world.func_175625_s(POS));
        fillHoney(hive);
        // Honey 5 reads as comparator 5.
        assertEquals(5, comparator(world, POS));
        ItemStack shears = hold(player, "minecraft:shears", 1);
        // Shearing a full hive drops three honeycomb, costs 1 durability and brings honey back to
        // 0.
        useFront(player, 0.5F, 0.5F);
        assertEquals(java.util.Map.of("bratenex:honeycomb", 3), drops(world, POS));
        assertEquals(1, shears.func_77952_i());
        assertEquals(0, comparator(world, POS));

        fillHoney(hive);
        hold(player, "minecraft:glass_bottle", 1);
        // A glass bottle on a refilled hive gives one honey bottle and empties it as well.
        useFront(player, 0.5F, 0.5F);
        assertEquals(1, count(player, TestHost.item("bratenex:honey_bottle")));
        assertEquals(0, comparator(world, POS));

        FlyingMobs.Bee bee = new FlyingMobs.Bee(world);
        bee.func_70012_b(0.5, 70, 0.5, 0, 0);
        world.func_72838_d(bee);
        // The bee enters the hive and is gone from the world after one tick; breaking the hive by
        // hand lets it out.
        hive.enter(bee);
        TestHost.tick(world, 1);
        AxisAlignedBB around = new AxisAlignedBB(POS).func_186662_g(5);
        assertTrue(world.func_72872_a(FlyingMobs.Bee.class, around).isEmpty());
        hold(player, null, 0);
        assertTrue(TestHost.breakBlock(player, POS));
        assertEquals(1, world.func_72872_a(FlyingMobs.Bee.class, around).size());
    }

    @Test
    void chiseledBookshelfStoresAndGivesBackBooks() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = placed(world, "bratenex:chiseled_bookshelf");
        hold(player, "minecraft:book", 2);
        useFront(player, 0.1F, 0.8F); // upper left: slot 0
        assertEquals(1, player.func_184614_ca().func_190916_E());
        assertTrue(shown(world, POS).func_177229_b(BlockChiseledBookshelf.SLOTS[0]));
        assertEquals(1, comparator(world, POS));
        useFront(player, 0.5F, 0.2F); // lower middle: slot 4
        // Comparator reads 1 with slot 0 filled and 5 once slot 4 is filled too.
        assertEquals(5, comparator(world, POS));

        // Both books placed left the hand empty, so this click takes slot 0's book back into the
        // inventory.
        useFront(player, 0.1F, 0.8F);
        assertEquals(1, count(player, Items.field_151122_aG));
        assertFalse(shown(world, POS).func_177229_b(BlockChiseledBookshelf.SLOTS[0]));
        // Breaking drops the one book still in slot 4.
        assertTrue(TestHost.breakBlock(player, POS));
        assertEquals(1, drops(world, POS).get("minecraft:book"));
    }

    @Test
    void shelfSwapsHeldItemAndHotbarWhenPowered() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = placed(world, "bratenex:oak_shelf");
        hold(player, "minecraft:diamond", 1);
        useFront(player, 0.1F, 0.5F); // viewer's left: slot 0
        assertTrue(player.func_184614_ca().func_190926_b());
        assertEquals(5, comparator(world, POS));

        // The button goes west of the shelf on its own stone: the first use places it, the second
        // presses it, and the shelf must then report POWERED.
        BlockPos button = POS.func_177972_a(EnumFacing.WEST);
        stone(world, button.func_177977_b());
        hold(player, "bratenex:crimson_button", 1);
        use(player, button.func_177977_b(), EnumFacing.UP);
        use(player, button, EnumFacing.UP);
        assertTrue(world.func_180495_p(POS).func_177229_b(BlockShelf.POWERED));
        // Seven coal in hotbar slot 1; with the shelf powered, a middle click swaps the hotbar
        // with the shelf, bringing the diamond to slot 0 and emptying slot 1.
        player.field_71071_by.func_70299_a(1, new ItemStack(Items.field_151044_h, 7));
        useFront(player, 0.5F, 0.5F);
        assertEquals(Items.field_151045_i, player.field_71071_by.func_70301_a(0).func_77973_b());
        assertTrue(player.field_71071_by.func_70301_a(1).func_190926_b());
        assertEquals(5, comparator(world, POS));

        // The shelf now holds the coal, and breaking it drops all 7.
        assertTrue(TestHost.breakBlock(player, POS));
        assertEquals(7, drops(world, POS).get("minecraft:coal"));
    }
}
