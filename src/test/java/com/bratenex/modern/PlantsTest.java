/*
 * Exercises plant blocks through the Acts helpers: pink petals stacking and taking bone meal,
 * ground and support rules for cactus flower and hanging roots, and the two-block pitcher plant.
 * It also covers weeping and cave vines, sweet berries, torchflower and pitcher crops, kelp
 * filling a water column, and seagrass leaving water when broken. Placement goes through a held
 * item and use, so checks also cover how many items are spent and the block's own placement rules.
 */
package com.bratenex.modern;

import static com.bratenex.modern.Acts.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockFlowerbed;
import com.bratenex.blocks.modern.BlockModernCrops.SweetBerryBush;
import com.bratenex.blocks.modern.BlockTallPlant;
import com.bratenex.blocks.modern.BlockVines;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** D13: flowerbeds, hanging and small plants, the pitcher plant, vines, berries, crops, seagrass and kelp. */
class PlantsTest {
    static final Block AIR = Blocks.field_150350_a;

    @Test
    void flowerbedsStackSoilAndHangingRules() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos grass = new BlockPos(0, 63, 0), bed = grass.func_177984_a(), grass2 = new BlockPos(-3, 63, 0);
        set(world, grass, Blocks.field_150349_c);
        set(world, grass2, Blocks.field_150349_c);
        hold(player, "bratenex:pink_petals", 5);
        use(player, grass, EnumFacing.UP);
        // Used on the existing bed, the petals add a flower instead of placing a new block:
        // FLOWER_AMOUNT 2, and the stack drops from 5 to 3.
        use(player, bed, EnumFacing.UP);
        assertEquals(2, world.func_180495_p(bed).func_177229_b(BlockFlowerbed.FLOWER_AMOUNT));
        assertEquals(3, player.func_184614_ca().func_190916_E());
        // Bone meal raises the bed to 3 flowers.
        boneMeal(world, bed);
        assertEquals(3, world.func_180495_p(bed).func_177229_b(BlockFlowerbed.FLOWER_AMOUNT));

        hold(player, "bratenex:cactus_flower", 1);
        use(player, grass2, EnumFacing.UP);
        assertEquals(AIR, block(world, grass2.func_177984_a()), "no cactus flower on grass");
        // The refused placement spends no item.
        assertEquals(1, player.func_184614_ca().func_190916_E());

        hold(player, "bratenex:hanging_roots", 2);
        // Hanging roots need a block above them, so used upward on grass they place nothing.
        use(player, grass2, EnumFacing.UP);
        assertEquals(AIR, block(world, grass2.func_177984_a()), "nothing above to hang from");
        BlockPos ceiling = new BlockPos(-3, 70, 0), roots = ceiling.func_177977_b();
        stone(world, ceiling);
        use(player, ceiling, EnumFacing.DOWN);
        assertEquals(TestHost.block("bratenex:hanging_roots"), block(world, roots));
        // Removing the ceiling takes away the roots that hung from it.
        world.func_175698_g(ceiling);
        assertEquals(AIR, block(world, roots));
    }

    @Test
    void pitcherPlantPlacesAndBreaksAsAPair() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos dirt = new BlockPos(0, 63, 0), lower = dirt.func_177984_a(), upper = lower.func_177984_a();
        set(world, dirt, Blocks.field_150346_d);
        hold(player, "bratenex:pitcher_plant", 1);
        use(player, dirt, EnumFacing.UP);
        assertEquals(BlockTallPlant.Half.LOWER, world.func_180495_p(lower).func_177229_b(BlockTallPlant.HALF));
        assertEquals(BlockTallPlant.Half.UPPER, world.func_180495_p(upper).func_177229_b(BlockTallPlant.HALF));
        // Breaking the upper half clears both halves and drops one pitcher plant, counted at the
        // lower position.
        TestHost.breakBlock(player, upper);
        assertEquals(AIR, block(world, lower));
        assertEquals(AIR, block(world, upper));
        assertEquals(Map.of("bratenex:pitcher_plant", 1), drops(world, lower));
    }

    @Test
    void vinesAndBerries() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos ceiling = new BlockPos(0, 80, 0), cave = new BlockPos(3, 80, 0), vine = cave.func_177977_b();
        BlockPos grass = new BlockPos(-3, 63, 0), bush = grass.func_177984_a();
        stone(world, ceiling, cave);
        hold(player, "bratenex:weeping_vines", 1);
        use(player, ceiling, EnumFacing.DOWN);
        Block weeping = TestHost.block("bratenex:weeping_vines");
        assertEquals(weeping, block(world, ceiling.func_177977_b()));
        // Random ticks run high for just 200 ticks and are then turned off, so the vine stays the
        // same length while it is counted.
        randomTickSpeed(world, 4096);
        TestHost.tick(world, 200);
        randomTickSpeed(world, 0);
        int length = 0;
        // Counts consecutive weeping vine blocks downward from the first one below the ceiling.
        for (BlockPos p = ceiling.func_177977_b(); block(world, p) == weeping; p = p.func_177977_b()) length++;
        assertTrue(length > 3 && length <= 25, "grew to " + length);

        hold(player, "bratenex:glow_berries", 1);
        // Glow berries used on the underside of the cave block plant cave_vines below it.
        use(player, cave, EnumFacing.DOWN);
        assertEquals(TestHost.block("bratenex:cave_vines"), block(world, vine));
        boneMeal(world, vine);
        assertTrue(world.func_180495_p(vine).func_177229_b(BlockVines.BERRIES));
        hold(player, null, 0);
        // An empty-handed use picks the berries: BERRIES is cleared and one glow berry drops.
        use(player, vine, EnumFacing.SOUTH);
        assertFalse(world.func_180495_p(vine).func_177229_b(BlockVines.BERRIES));
        assertEquals(Map.of("bratenex:glow_berries", 1), drops(world, vine));

        set(world, grass, Blocks.field_150349_c);
        hold(player, "bratenex:sweet_berries", 1);
        use(player, grass, EnumFacing.UP);
        boneMeal(world, bush);
        use(player, bush, EnumFacing.SOUTH); // age 1: nothing to pick
        assertEquals(1, world.func_180495_p(bush).func_177229_b(SweetBerryBush.AGE));
        boneMeal(world, bush);
        // After the second bone meal, picking leaves AGE 1 and drops 1 or 2 berries.
        use(player, bush, EnumFacing.SOUTH);
        assertEquals(1, world.func_180495_p(bush).func_177229_b(SweetBerryBush.AGE));
        int berries = drops(world, bush).get("bratenex:sweet_berries");
        assertTrue(berries == 1 || berries == 2, berries + " berries");
    }

    @Test
    void cropsGrowIntoTheirPlantsAndWaterPlants() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos torch = new BlockPos(0, 63, 0), pitcher = new BlockPos(2, 63, 0);
        set(world, torch, Blocks.field_150458_ak);
        set(world, pitcher, Blocks.field_150458_ak);
        hold(player, "bratenex:torchflower_seeds", 1);
        use(player, torch, EnumFacing.UP);
        hold(player, "bratenex:pitcher_pod", 1);
        use(player, pitcher, EnumFacing.UP);
        assertEquals(TestHost.block("bratenex:torchflower_crop"), block(world, torch.func_177984_a()));
        assertEquals(TestHost.block("bratenex:pitcher_crop"), block(world, pitcher.func_177984_a()));

        BlockPos floor = new BlockPos(-4, 60, 0), seagrass = new BlockPos(-6, 61, 0);
        stone(world, floor, seagrass.func_177977_b());
        // Water fills y 61 to 68 above the floor, the eight blocks the kelp must fill.
        for (int y = 61; y <= 68; y++) set(world, new BlockPos(-4, y, 0), Blocks.field_150355_j);
        set(world, seagrass, Blocks.field_150355_j);
        hold(player, "bratenex:kelp", 1);
        use(player, floor, EnumFacing.UP);
        Block kelp = TestHost.block("bratenex:kelp");
        assertEquals(kelp, block(world, floor.func_177984_a()));

        randomTickSpeed(world, 4096);
        // 400 ticks at high speed grow both crops.
        TestHost.tick(world, 400);
        randomTickSpeed(world, 0);
        assertEquals(TestHost.block("bratenex:torchflower"), block(world, torch.func_177984_a()));
        // The pitcher crop becomes a two-block pitcher plant.
        assertEquals(2, column(world, pitcher.func_177984_a(), TestHost.block("bratenex:pitcher_plant")));
        // A torchflower crop whose ground stopped being farmland drops on its next random tick,
        // even when the growth roll succeeds.
        BlockPos dry = new BlockPos(4, 64, 0);
        stone(world, dry.func_177977_b());
        Block crop = TestHost.block("bratenex:torchflower_crop");
        // The crop is set directly on the solid block, so no placement rule stops it.
        world.func_180501_a(dry, crop.func_176223_P(), 2);
        // The random tick is called directly with a Random whose nextInt always returns 0, so no
        // roll comes down to chance.
        crop.func_180650_b(world, dry, world.func_180495_p(dry), new Random() {
            @Override
            public int nextInt(int bound) { return 0; }
        });
        assertEquals(Blocks.field_150350_a, block(world, dry));
        assertEquals(8, column(world, floor.func_177984_a(), kelp), "kelp fills the water column");

        hold(player, "bratenex:seagrass", 1);
        use(player, seagrass.func_177977_b(), EnumFacing.UP);
        assertEquals(TestHost.block("bratenex:seagrass"), block(world, seagrass));
        // The seagrass breaks and leaves behind the water it stood in.
        assertTrue(TestHost.breakBlock(player, seagrass));
        assertEquals(Blocks.field_150355_j, block(world, seagrass));
    }
}
