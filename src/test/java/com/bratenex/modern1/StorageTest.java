package com.bratenex.modern1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockBeehive;
import com.bratenex.blocks.modern.BlockChiseledBookshelf;
import com.bratenex.blocks.modern.BlockShelf;
import com.bratenex.entity.mob.FlyingMobs;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** D3 beehive, D5 chiseled bookshelf, D15 shelf: placed by the player north of it, front facing south. */
class StorageTest {
    static final BlockPos GROUND = new BlockPos(0, 63, 0), POS = GROUND.func_177984_a();

    static EntityPlayerMP placed(WorldServer world, String block) {
        EntityPlayerMP player = TestHost.player(world);
        world.func_175656_a(GROUND, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item(block)));
        TestHost.use(player, EnumHand.MAIN_HAND, GROUND, EnumFacing.UP);
        assertEquals(TestHost.block(block), world.func_180495_p(POS).func_177230_c());
        return player;
    }

    static int comparator(WorldServer world) { return world.func_180495_p(POS).func_185888_a(world, POS); }

    @Test
    void beehiveHarvestsHoneyAndReleasesBees() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = placed(world, "bratenex:beehive");
        BlockBeehive.Hive hive = assertInstanceOf(BlockBeehive.Hive.class, world.func_175625_s(POS));
        NBTTagCompound saved = hive.func_189515_b(new NBTTagCompound());
        saved.func_74768_a("Honey", 5);
        hive.func_145839_a(saved);
        assertEquals(5, comparator(world));

        ItemStack shears = new ItemStack(Items.field_151097_aZ);
        player.func_184611_a(EnumHand.MAIN_HAND, shears);
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH);
        assertEquals(Map.of("bratenex:honeycomb", 3), Drops.around(world, POS));
        assertEquals(1, shears.func_77952_i());
        assertEquals(0, comparator(world));

        saved.func_74768_a("Honey", 5);
        hive.func_145839_a(saved);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151069_bo));
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH);
        assertEquals(1, count(player, TestHost.item("bratenex:honey_bottle")));
        assertEquals(0, comparator(world));

        FlyingMobs.Bee bee = new FlyingMobs.Bee(world);
        bee.func_70012_b(0.5, 70, 0.5, 0, 0);
        world.func_72838_d(bee);
        hive.enter(bee);
        TestHost.tick(world, 1);
        assertTrue(world.func_72872_a(FlyingMobs.Bee.class, new AxisAlignedBB(POS).func_186662_g(10)).isEmpty());
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        assertTrue(TestHost.breakBlock(player, POS));
        assertEquals(1, world.func_72872_a(FlyingMobs.Bee.class, new AxisAlignedBB(POS).func_186662_g(3)).size());
    }

    @Test
    void chiseledBookshelfStoresAndGivesBackBooks() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = placed(world, "bratenex:chiseled_bookshelf");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151122_aG, 2));
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH, 0.1F, 0.8F, 1.0F);
        assertEquals(1, player.func_184614_ca().func_190916_E());
        assertTrue(world.func_180495_p(POS).func_185899_b(world, POS).func_177229_b(BlockChiseledBookshelf.SLOTS[0]));
        assertEquals(1, comparator(world));
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH, 0.5F, 0.2F, 1.0F); // slot 4
        assertEquals(5, comparator(world));

        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH, 0.1F, 0.8F, 1.0F);
        assertEquals(1, count(player, Items.field_151122_aG));
        assertEquals(false, world.func_180495_p(POS).func_185899_b(world, POS).func_177229_b(BlockChiseledBookshelf.SLOTS[0]));

        assertTrue(TestHost.breakBlock(player, POS));
        assertEquals(1, Drops.around(world, POS).get("minecraft:book"));
    }

    static int count(EntityPlayerMP player, Item item) {
        int n = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack s = player.field_71071_by.func_70301_a(i);
            if (s.func_77973_b() == item) n += s.func_190916_E();
        }
        return n;
    }

    @Test
    void shelfSwapsHeldItemAndHotbarWhenPowered() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = placed(world, "bratenex:oak_shelf");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151045_i));
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH, 0.1F, 0.5F, 1.0F);
        assertTrue(player.func_184614_ca().func_190926_b());
        assertEquals(5, comparator(world));

        BlockPos button = POS.func_177972_a(EnumFacing.WEST);
        world.func_175656_a(button.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(TestHost.item("bratenex:crimson_button")));
        TestHost.use(player, EnumHand.OFF_HAND, button.func_177977_b(), EnumFacing.UP);
        TestHost.use(player, EnumHand.OFF_HAND, button, EnumFacing.UP);
        assertTrue(world.func_180495_p(POS).func_177229_b(BlockShelf.POWERED));
        player.field_71071_by.func_70299_a(1, new ItemStack(Items.field_151044_h, 7));
        TestHost.use(player, EnumHand.MAIN_HAND, POS, EnumFacing.SOUTH);
        assertEquals(Items.field_151045_i, player.field_71071_by.func_70301_a(0).func_77973_b());
        assertTrue(player.field_71071_by.func_70301_a(1).func_190926_b());
        assertEquals(5, comparator(world));

        assertTrue(TestHost.breakBlock(player, POS));
        assertEquals(7, Drops.around(world, POS).get("minecraft:coal"));
    }
}
