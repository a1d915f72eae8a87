/*
 * Tests suspicious sand and gravel by giving the placed block's tile entity a fixed loot table and
 * seed, then brushing or breaking it. Brushing is one use followed by ticks: after 39 ticks DUSTED
 * reads 3 and nothing has dropped, and on the 40th the block turns into plain sand and drops one
 * item. The expected item comes from rolling the same table with a Random of the same seed.
 */
package com.bratenex.modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockSuspicious;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;

/** E4: brushing suspicious sand four times drops its loot and leaves sand; breaking it drops nothing. */
class SuspiciousTest {
    /**
     * Table and seed given to each suspicious block here, and reused to work out the expected
     * drop.
     */
    private static final ResourceLocation TABLE = new ResourceLocation("bratenex", "archaeology/desert_well");
    private static final long SEED = 77L;

    /**
     * Item entities within 3 blocks of pos.
     */
    private static List<EntityItem> items(WorldServer world, BlockPos pos) {
        return world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(3));
    }

    @Test
    void fourBrushStepsDropLootAndLeaveSand() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos pos = new BlockPos(0, 65, 0); // level with the player's eyes, ahead beyond pickup reach
        world.func_175656_a(pos, TestHost.block("bratenex:suspicious_sand").func_176223_P());
        ((BlockSuspicious.Tile) world.func_175625_s(pos)).setLootTable(TABLE, SEED);
        ItemStack brush = new ItemStack(TestHost.item("bratenex:brush"));
        player.func_184611_a(EnumHand.MAIN_HAND, brush);
        // One use on the south face starts brushing; the ticks below carry it on with no further
        // use.
        TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.SOUTH);
        TestHost.tick(world, 39);
        assertEquals(3, world.func_180495_p(pos).func_177229_b(BlockSuspicious.DUSTED));
        assertTrue(items(world, pos).isEmpty());
        TestHost.tick(world, 1);

        assertEquals(Blocks.field_150354_m, world.func_180495_p(pos).func_177230_c());
        // The whole brushing cost the brush 1 durability.
        assertEquals(1, brush.func_77952_i());
        List<EntityItem> drops = items(world, pos);
        assertEquals(1, drops.size());
        // Rolls the same table with new Random(SEED) and a plain context, taking the first result
        // as the expected item.
        ItemStack expected = world.func_184146_ak().func_186521_a(TABLE)
                .func_186462_a(new Random(SEED), new LootContext.Builder(world).func_186471_a()).get(0);
        assertTrue(ItemStack.func_77989_b(expected, drops.get(0).func_92059_d()), drops.get(0).func_92059_d().toString());
        // The drop lands in the block south of pos, on the side that was brushed.
        assertEquals(pos.func_177972_a(EnumFacing.SOUTH), new BlockPos(drops.get(0)));
    }

    @Test
    void breakingDropsNothing() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // Gravel this time, with a loot table set, so the empty result shows that breaking ignores
        // the table.
        BlockPos pos = new BlockPos(0, 64, 1);
        world.func_175656_a(pos, TestHost.block("bratenex:suspicious_gravel").func_176223_P());
        ((BlockSuspicious.Tile) world.func_175625_s(pos)).setLootTable(TABLE, SEED);
        assertTrue(TestHost.breakBlock(player, pos));
        assertEquals(Blocks.field_150350_a, world.func_180495_p(pos).func_177230_c());
        assertTrue(items(world, pos).isEmpty());
        // The tile entity is gone along with the block.
        assertFalse(world.func_175625_s(pos) instanceof BlockSuspicious.Tile);
    }
}
