/*
 * Tests a set of small blocks by driving a TestHost player through the shared Acts helpers, then
 * reading back block state properties, dropped items and the world's stored block light. Most
 * tests place onto GROUND and check POS just above it. The candle and sea pickle tests also count
 * how many items each use consumes. The target test fires arrows through shoot and checks the
 * power against where the arrow hit, and the glow lichen checks read one side at a time through
 * face. The last test builds a client world so a ray trace can see what the client player holds,
 * and clears that world again in finally.
 */
package com.bratenex.modern;

import static com.bratenex.modern.Acts.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockCandle;
import com.bratenex.blocks.modern.BlockModernMisc;
import com.bratenex.blocks.modern.BlockMultiface;
import com.bratenex.blocks.modern.BlockSeaPickle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;

/** D4 candles and the stacking item (sea pickles), D14 target, infested deepslate, light, glow lichen, heavy core, moss carpet. */
class SmallBlocksTest {
    /**
     * Stone floor at y 63 and the working spot one above it; most placements click GROUND's top
     * face and land on POS.
     */
    static final BlockPos GROUND = new BlockPos(0, 63, 0), POS = GROUND.func_177984_a();

    /** The block light at pos, as the world holds it from the blocks' light values. */
    static int blockLight(WorldServer world, BlockPos pos) { return world.func_175626_b(pos, 0) >> 4 & 15; }

    @Test
    void candlesStackLightAndGoOut() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        stone(world, GROUND);
        hold(player, "bratenex:candle", 5);
        // Five uses with five candles: the first clicks the ground top, the rest click the candle
        // to add to it; CANDLES stops at 4, so the fifth use changes nothing and one candle stays
        // in hand.
        for (int i = 1; i <= 5; i++) {
            use(player, i == 1 ? GROUND : POS, EnumFacing.UP);
            assertEquals(Math.min(i, 4), world.func_180495_p(POS).func_177229_b(BlockCandle.CANDLES));
            assertEquals(5 - Math.min(i, 4), player.func_184614_ca().func_190916_E());
        }
        // Lighting costs the flint and steel 1 durability, and four lit candles give block light
        // 12.
        ItemStack flint = hold(player, "minecraft:flint_and_steel", 1);
        use(player, POS, EnumFacing.SOUTH);
        assertTrue(world.func_180495_p(POS).func_177229_b(BlockCandle.LIT));
        assertEquals(1, flint.func_77952_i());
        assertEquals(12, blockLight(world, POS));
        // Empty hand: using the lit candles puts them out and the light falls to 0.
        hold(player, null, 0);
        use(player, POS, EnumFacing.SOUTH);
        assertFalse(world.func_180495_p(POS).func_177229_b(BlockCandle.LIT));
        assertEquals(0, blockLight(world, POS));
    }

    @Test
    void seaPicklesStackAndGlowOnlyNextToWater() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // The dry spot is 20 blocks west with no water beside it, so the water east of wet is the
        // only difference between the two stacks.
        BlockPos wet = POS, dry = POS.func_177982_a(-20, 0, 0);
        stone(world, GROUND, dry.func_177977_b());
        set(world, wet.func_177974_f(), Blocks.field_150355_j);
        hold(player, "bratenex:sea_pickle", 8);
        // Eight pickles, four uses per spot: the first use at each clicks the stone below, the
        // rest click the pickle to stack it up to 4.
        for (int i = 0; i < 4; i++) {
            use(player, i == 0 ? GROUND : wet, EnumFacing.UP);
            use(player, i == 0 ? dry.func_177977_b() : dry, EnumFacing.UP);
        }
        assertEquals(4, world.func_180495_p(wet).func_177229_b(BlockSeaPickle.PICKLES));
        assertEquals(4, world.func_180495_p(dry).func_177229_b(BlockSeaPickle.PICKLES));
        // Four pickles beside water give 15; the dry stack gives 0.
        assertEquals(15, blockLight(world, wet));
        assertEquals(0, blockLight(world, dry));
    }

    /**
     * Fires an arrow from (x, 70.5, 3.5) aimed along -z into the target's south face, ticking
     * until POWER is non-zero or 20 ticks pass. It then removes the arrow and returns POWER, which
     * is 0 if the arrow never hit.
     */
    static int shoot(WorldServer world, BlockPos target, double x) {
        EntityTippedArrow arrow = new EntityTippedArrow(world, x, 70.5, 3.5);
        arrow.func_70186_c(0, 0, -1, 2.0F, 0.0F);
        world.func_72838_d(arrow);
        for (int i = 0; i < 20 && world.func_180495_p(target).func_177229_b(BlockModernMisc.Target.POWER) == 0; i++) TestHost.tick(world, 1);
        arrow.func_70106_y();
        return world.func_180495_p(target).func_177229_b(BlockModernMisc.Target.POWER);
    }

    @Test
    void arrowPowersTargetByClosenessForTwentyTicks() {
        WorldServer world = TestHost.world();
        TestHost.player(world);
        BlockPos target = new BlockPos(0, 70, 0);
        set(world, target, TestHost.block("bratenex:target"));
        int power = shoot(world, target, 0.5);
        assertTrue(power >= 13, "near the centre: " + power);
        assertTrue(world.func_175640_z(target.func_177984_a()), "powers its neighbours");
        // Power holds for 19 more ticks and is 0 by the 21st, about 20 ticks after the hit.
        TestHost.tick(world, 19);
        assertEquals(power, world.func_180495_p(target).func_177229_b(BlockModernMisc.Target.POWER));
        TestHost.tick(world, 2);
        assertEquals(0, world.func_180495_p(target).func_177229_b(BlockModernMisc.Target.POWER));
        // x 0.9 is 0.4 off the face's centre, so the power is far lower than the centre hit.
        int low = shoot(world, target, 0.9);
        assertTrue(low >= 1 && low <= 4, "near the edge: " + low);
    }

    /**
     * Reads the FACES entry for side f, indexed by the facing's index, from the state returned by
     * shown.
     */
    static boolean face(WorldServer world, BlockPos pos, EnumFacing f) { return shown(world, pos).func_177229_b(BlockMultiface.FACES[f.func_176745_a()]); }

    @Test
    void miscBlocks() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        stone(world, GROUND);
        set(world, POS, TestHost.block("bratenex:infested_deepslate"));
        // Breaking infested deepslate leaves exactly one silverfish within 2 blocks.
        assertTrue(TestHost.breakBlock(player, POS));
        assertEquals(1, world.func_72872_a(EntitySilverfish.class, new AxisAlignedBB(POS).func_186662_g(2)).size());

        set(world, POS, TestHost.block("bratenex:heavy_core"));
        // The heavy core's box is half a block wide and half a block tall, centred on x and z.
        assertEquals(new AxisAlignedBB(0.25, 0, 0.25, 0.75, 0.5, 0.75), world.func_180495_p(POS).func_185900_c(world, POS));

        BlockPos carpet = new BlockPos(-5, 64, 0);
        stone(world, carpet.func_177977_b());
        hold(player, "bratenex:moss_carpet", 1);
        use(player, carpet.func_177977_b(), EnumFacing.UP);
        assertEquals(TestHost.block("bratenex:moss_carpet"), block(world, carpet));
        // Removing the block under the carpet removes the carpet too, and it drops one moss carpet
        // item.
        world.func_175698_g(carpet.func_177977_b());
        assertEquals(Blocks.field_150350_a, block(world, carpet));
        assertEquals(Map.of("bratenex:moss_carpet", 1), drops(world, carpet));

        // The lichen attaches to the stone west of it through a click on that stone's east face,
        // so its WEST side is set.
        BlockPos lichen = new BlockPos(5, 70, 0), west = lichen.func_177972_a(EnumFacing.WEST), above = lichen.func_177984_a();
        stone(world, west);
        hold(player, "bratenex:glow_lichen", 1);
        use(player, west, EnumFacing.EAST);
        assertTrue(face(world, lichen, EnumFacing.WEST));
        assertFalse(face(world, lichen, EnumFacing.UP));
        // Once stone is placed above, the UP side reads true with no further use.
        stone(world, above);
        assertTrue(face(world, lichen, EnumFacing.UP));
        // Losing one support clears only that side; the block stays while another side remains,
        // and is gone, dropping one lichen, once the last support is removed.
        world.func_175698_g(west);
        assertFalse(face(world, lichen, EnumFacing.WEST));
        assertEquals(TestHost.block("bratenex:glow_lichen"), block(world, lichen));
        world.func_175698_g(above);
        assertEquals(Blocks.field_150350_a, block(world, lichen));
        assertEquals(Map.of("bratenex:glow_lichen", 1), drops(world, lichen));
    }

    @Test
    void lightItemPlacesTheBrightestLevelOnFloorAndWall() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // Wall block one up and one north of POS; a click on its south face puts the second light
        // at wall.south().
        BlockPos wall = POS.func_177982_a(0, 1, -1);
        stone(world, GROUND, wall);
        hold(player, "bratenex:light", 2);
        use(player, GROUND, EnumFacing.UP);
        use(player, wall, EnumFacing.SOUTH);
        for (BlockPos p : new BlockPos[] {POS, wall.func_177968_d()}) {
            assertEquals(15, world.func_180495_p(p).func_177229_b(BlockModernMisc.Light.LEVEL));
            assertEquals(15, blockLight(world, p));
        }
        // Metadata 7 reads back as LEVEL 7.
        assertEquals(7, TestHost.block("bratenex:light").func_176203_a(7).func_177229_b(BlockModernMisc.Light.LEVEL));
    }

    @Test
    void lightBlockIsTargetableOnlyHoldingItsItem() {
        TestHost.start();
        Minecraft mc = Minecraft.func_71410_x();
        // A client world built on the host seed and set as the current world, so the client
        // player's held item can affect the trace; finally sets it back to null.
        WorldClient client = new WorldClient(new WorldSettings(TestHost.SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "client");
        mc.func_71403_a(client);
        try {
            BlockPos light = new BlockPos(0, 70, 0);
            set(client, light, TestHost.block("bratenex:light"));
            Vec3d from = new Vec3d(0.5, 70.5, 3.5), to = new Vec3d(0.5, 70.5, -3.5);
            // The trace runs from 3.5 south to 3.5 north through the light's centre: nothing is
            // hit with an empty hand, the light once its item is held.
            assertNull(client.func_147447_a(from, to, false, false, false));
            mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:light")));
            assertEquals(light, client.func_147447_a(from, to, false, false, false).func_178782_a());
        } finally {
            mc.func_71403_a(null);
        }
    }
}
