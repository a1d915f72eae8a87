/*
 * Places turtle eggs on sand, sniffer eggs on moss and on dirt, frogspawn on water and a dried
 * ghast beside water, then ticks the world up to 25000 times and checks each hatch. Each flag
 * records that its hatch has been checked, so an egg's asserts run only on the first tick its
 * block changes, and the loop ends early once all four are set. near lists entities of a type
 * within two blocks, and place puts one item in hand and uses it on a block's top face.
 */
package com.bratenex.modern;

import static com.bratenex.modern.Acts.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockEggs;
import com.bratenex.entity.mob.AquaticMobs;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.entity.mob.LandMobs;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;

/** D12: turtle eggs, sniffer eggs (faster on moss), frogspawn and a dried ghast hatch into their mobs. */
class EggsTest {
    /**
     * Searches the block's box grown by 2 on every side.
     */
    static <T extends Entity> List<T> near(WorldServer world, Class<T> type, BlockPos pos) {
        return world.func_72872_a(type, new AxisAlignedBB(pos).func_186662_g(2));
    }

    static void place(EntityPlayerMP player, String item, BlockPos on) {
        hold(player, item, 1);
        use(player, on, EnumFacing.UP);
    }

    @Test
    void eggsHatchIntoTheirMobs() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        world.func_82736_K().func_82764_b("doDaylightCycle", "false");
        // The frozen time fixes the celestial angle; the assert confirms it lies between 0.69 and
        // 0.73 before any hatch depends on it.
        world.func_72912_H().func_76068_b(22440L); // the turtles' hatching hour
        float angle = world.func_72826_c(1.0F);
        assertTrue(angle > 0.69F && angle < 0.73F, "angle " + angle);

        BlockPos turtle = new BlockPos(0, 64, 0), frog = new BlockPos(0, 64, 1);
        BlockPos moss = new BlockPos(4, 64, 0), dirt = new BlockPos(8, 64, 0), ghast = new BlockPos(12, 64, 0);
        set(world, turtle.func_177977_b(), Blocks.field_150354_m);
        place(player, "bratenex:turtle_egg", turtle.func_177977_b());
        // Used on the first egg, the second adds to it, making EGGS 2 rather than a new block
        // above.
        place(player, "bratenex:turtle_egg", turtle);
        assertEquals(2, world.func_180495_p(turtle).func_177229_b(BlockEggs.TurtleEgg.EGGS));

        set(world, moss.func_177977_b(), TestHost.block("bratenex:moss_block"));
        set(world, dirt.func_177977_b(), Blocks.field_150346_d);
        place(player, "bratenex:sniffer_egg", moss.func_177977_b());
        place(player, "bratenex:sniffer_egg", dirt.func_177977_b());

        set(world, frog.func_177977_b(), Blocks.field_150355_j);
        set(world, frog.func_177977_b().func_177968_d(), Blocks.field_150355_j);
        // A pitch of 45 aims the in-air use at the water in front of the player, where the
        // frogspawn should land.
        player.field_70125_A = 45.0F; // looking down at the water in front
        hold(player, "bratenex:frogspawn", 1);
        // Adventure mode is tried first, so the same item is still in hand for the survival
        // attempt.
        player.func_71033_a(GameType.ADVENTURE);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertEquals(Blocks.field_150350_a, block(world, frog), "an adventure player may not place it");
        player.func_71033_a(GameType.SURVIVAL);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        Block spawn = TestHost.block("bratenex:frogspawn");
        assertEquals(spawn, block(world, frog));

        stone(world, ghast.func_177977_b());
        set(world, ghast.func_177974_f(), Blocks.field_150355_j);
        place(player, "bratenex:dried_ghast", ghast.func_177977_b());
        Block sniffer = TestHost.block("bratenex:sniffer_egg"), dried = TestHost.block("bratenex:dried_ghast");
        assertEquals(dried, block(world, ghast));

        boolean turtles = false, tadpoles = false, sniffed = false, ghasted = false;
        // 25000 ticks leave room for the slowest hatch, the ghast at 24000 or more.
        for (int t = 1; t <= 25000 && !(turtles && tadpoles && sniffed && ghasted); t++) {
            TestHost.tick(world, 1);
            // Turtle eggs are done when their block turns to air; both turtles must be babies.
            if (!turtles && world.func_175623_d(turtle)) {
                List<AquaticMobs.Turtle> born = near(world, AquaticMobs.Turtle.class, turtle);
                assertEquals(2, born.size(), "one turtle per egg");
                born.forEach(b -> assertTrue(b.func_70631_g_()));
                turtles = true;
            }
            if (!tadpoles && block(world, frog) != spawn) {
                int n = near(world, AquaticMobs.Tadpole.class, frog).size();
                // Frogspawn must yield between 2 and 6 tadpoles.
                assertTrue(n >= 2 && n <= 6, n + " tadpoles");
                tadpoles = true;
            }
            if (!sniffed && block(world, moss) != sniffer) {
                // On moss the sniffer egg passes its three stages in 12000 to 12900 ticks, while
                // the egg on dirt has passed only one by then.
                assertTrue(t >= 12000 && t <= 12900, "three stages on moss took " + t);
                assertTrue(near(world, LandMobs.Sniffer.class, moss).get(0).func_70631_g_());
                assertEquals(1, world.func_180495_p(dirt).func_177229_b(BlockEggs.SnifferEgg.HATCH), "slower off moss");
                sniffed = true;
            }
            if (!ghasted && block(world, ghast) != dried) {
                assertTrue(t >= 24000, "four hydration checks took " + t);
                assertTrue(((EntityAgeable) near(world, FlyingMobs.HappyGhast.class, ghast).get(0)).func_70631_g_());
                ghasted = true;
            }
        }
        // The message shows which of the four hatches never happened.
        assertTrue(turtles && tadpoles && sniffed && ghasted, turtles + " " + tadpoles + " " + sniffed + " " + ghasted);
    }
}
