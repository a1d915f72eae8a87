/*
 * Runs three independent tests, each in a fresh TestHost world. Lanterns take HANGING from the
 * clicked face and drop when their support is removed, and chains take the axis of the clicked
 * face. A honey block changes how zombies moved directly by the test walk, slide, take fall damage
 * and jump. Lapis ore drops are counted over 40 breaks with and without Fortune III. The honey
 * test registers a lowest-priority jump listener on the global Forge bus and removes it in a
 * finally block.
 */
package com.bratenex.building;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.base.BlockChainBase;
import com.bratenex.blocks.base.BlockLanternBase;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.entity.MoverType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** B6 lanterns and chains; B7 honey block; B8 ores. */
class MiscBlocksTest {
    @Test
    void lanternsHangOrStandAndChainsLieOnTheClickedAxis() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // hung sits under the ceiling block and standing on top of the floor block. The five-block
        // gap in x keeps the 1.5-block drop searches around each from overlapping.
        BlockPos ceiling = new BlockPos(0, 66, 0), hung = ceiling.func_177977_b();
        BlockPos floor = new BlockPos(5, 64, 0), standing = floor.func_177984_a();
        world.func_175656_a(ceiling, Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(floor, Blocks.field_150348_b.func_176223_P());
        // Two lanterns are held, one for each placement.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:lantern"), 2));
        TestHost.use(player, EnumHand.MAIN_HAND, ceiling, EnumFacing.DOWN);
        TestHost.use(player, EnumHand.MAIN_HAND, floor, EnumFacing.UP);
        assertTrue(world.func_180495_p(hung).func_177229_b(BlockLanternBase.HANGING));
        assertFalse(world.func_180495_p(standing).func_177229_b(BlockLanternBase.HANGING));

        // Removing each support must also take its lantern away, and the lantern then shows up as
        // a single item drop.
        world.func_175698_g(ceiling);
        world.func_175698_g(floor);
        assertSame(Blocks.field_150350_a, world.func_180495_p(hung).func_177230_c());
        assertSame(Blocks.field_150350_a, world.func_180495_p(standing).func_177230_c());
        assertEquals(List.of("1 bratenex:lantern"), SlabTest.drops(world, hung));
        assertEquals(List.of("1 bratenex:lantern"), SlabTest.drops(world, standing));

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:chain")));
        // The floor block was removed above, so it is put back before the chain is placed on its
        // east face.
        world.func_175656_a(floor, Blocks.field_150348_b.func_176223_P());
        TestHost.use(player, EnumHand.MAIN_HAND, floor, EnumFacing.EAST);
        // Clicking the EAST face puts the chain in the block east of floor, lying along X.
        assertEquals(BlockChainBase.EnumAxis.X, world.func_180495_p(floor.func_177974_f()).func_177229_b(BlockChainBase.AXIS));
    }

    @Test
    void honeySlowsWalkersCapsSlidesSoftensFallsAndDampsJumps() {
        WorldServer world = TestHost.world();
        BlockPos honey = new BlockPos(0, 64, 0), stone = new BlockPos(4, 64, 0);
        world.func_175656_a(honey, TestHost.block("bratenex:honey_block").func_176223_P());
        world.func_175656_a(stone, Blocks.field_150348_b.func_176223_P());

        EntityZombie walker = new EntityZombie(world);
        walker.func_70107_b(0.5D, 65.0D, 0.5D);
        world.func_72838_d(walker);
        walker.field_70159_w = 0.2D;
        walker.func_70091_d(MoverType.SELF, walker.field_70159_w, -0.1D, 0.0D);
        // Starting at y 65 and moving down 0.1, the walker stops at 64.9375. The honey's collision
        // top is therefore 0.0625 below the full block.
        assertEquals(64.9375D, walker.field_70163_u, 1.0E-9);
        // 0.2 × 0.4 = 0.08 is what is left of the speed after one move on honey.
        assertEquals(0.08D, walker.field_70159_w, 1.0E-9, "walking on honey keeps 0.4 of the speed");

        EntityZombie slider = new EntityZombie(world);
        // With a zombie half-width of 0.3, the slider's west edge is at 1.2375 - 0.3 = 0.9375.
        // That puts it touching a honey side inset by the same 0.0625.
        slider.func_70107_b(1.2375D, 64.5D, 0.5D); // against the honey's east side
        world.func_72838_d(slider);
        slider.field_70181_x = -0.5D;
        slider.field_70143_R = 3.0F;
        slider.func_70091_d(MoverType.SELF, 0.0D, -0.1D, 0.0D);
        // A downward speed of -0.5 is capped to -0.05 while the slider is against the side, and
        // its fall distance is reset to 0.
        assertEquals(-0.05D, slider.field_70181_x, 1.0E-9);
        assertEquals(0.0F, slider.field_70143_R);

        // Index 0 records the damage taken on honey and index 1 the damage taken on stone, so each
        // faller lands on the ground with the same index.
        float[] hurt = new float[2];
        BlockPos[] grounds = {honey, stone};
        for (int i = 0; i < 2; i++) {
            EntityZombie faller = new EntityZombie(world);
            faller.func_70107_b(grounds[i].func_177958_n() + 0.5D, 66.0D, 0.5D);
            world.func_72838_d(faller);
            // The same fall distance of 13 is given to both fallers, so the only difference in
            // damage comes from what they land on.
            faller.field_70143_R = 13.0F;
            float health = faller.func_110143_aJ();
            faller.func_70091_d(MoverType.SELF, 0.0D, -1.5D, 0.0D);
            hurt[i] = health - faller.func_110143_aJ();
        }
        assertEquals(10.0F, hurt[1]);
        // Stone deals 10 and honey 2, so honey keeps one fifth of the damage.
        assertEquals(2.0F, hurt[0], "a fifth of the fall damage");

        List<Double> jumps = new ArrayList<>();
        Object listener = new Object() {
            // The lowest priority means the recorded upward speed is the value after every other
            // handler has run.
            @SubscribeEvent(priority = EventPriority.LOWEST)
            public void jumped(LivingEvent.LivingJumpEvent event) { jumps.add(event.getEntityLiving().field_70181_x); }
        };
        MinecraftForge.EVENT_BUS.register(listener);
        try {
            // Setting the jump flag and then running one living update makes the walker jump; the
            // stone zombie does the same afterwards.
            walker.func_70683_ar().func_75660_a();
            walker.func_70636_d();
            EntityZombie onStone = new EntityZombie(world);
            onStone.func_70107_b(4.5D, 65.0D, 0.5D);
            world.func_72838_d(onStone);
            // The stone zombie is first moved down so that it stands on the stone before it jumps.
            onStone.func_70091_d(MoverType.SELF, 0.0D, -0.1D, 0.0D);
            onStone.func_70683_ar().func_75660_a();
            onStone.func_70636_d();
        } finally {
            // Unregistering in finally keeps the listener off the global bus even when a step in
            // the try block throws.
            MinecraftForge.EVENT_BUS.unregister(listener);
        }
        // Jumps are logged in the order they happen: 0.21 on honey, then the normal 0.42 on stone,
        // which is half the height.
        assertEquals(List.of(0.21D, 0.42D), jumps);
    }

    @Test
    void oresDropTheirCountFortuneMoreAndXp() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // The two tools are the same item, except that lucky carries the Fortune enchantment at
        // level 3.
        ItemStack plain = new ItemStack(Items.field_151046_w), lucky = new ItemStack(Items.field_151046_w);
        lucky.func_77966_a(Enchantments.field_185308_t, 3);
        int[] totals = new int[2];
        int xp = 0;
        for (int i = 0; i < 40; i++) {
            // Even i uses the plain tool and odd i the lucky one, so each tool breaks 20 ores;
            // totals and the % 2 index follow the same split.
            ItemStack tool = i % 2 == 0 ? plain : lucky;
            // The ores are spaced three blocks apart along x.
            BlockPos pos = new BlockPos(i * 3, 70, 0);
            world.func_175656_a(pos, TestHost.block("bratenex:deepslate_lapis_ore").func_176223_P());
            player.func_184611_a(EnumHand.MAIN_HAND, tool);
            assertTrue(TestHost.breakBlock(player, pos));
            AxisAlignedBB around = new AxisAlignedBB(pos).func_186662_g(1.5);
            int count = 0;
            for (EntityItem e : world.func_72872_a(EntityItem.class, around)) {
                assertSame(Items.field_151100_aR, e.func_92059_d().func_77973_b());
                // Damage value 4 marks the stack as lapis, per the assertion message.
                assertEquals(4, e.func_92059_d().func_77960_j(), "lapis");
                count += e.func_92059_d().func_190916_E();
            }
            if (tool == plain) assertTrue(count >= 4 && count <= 9, "4..9 lapis, got " + count);
            else assertTrue(count >= 4 && count <= 36, count + " lapis");
            totals[i % 2] += count;
            for (EntityXPOrb orb : world.func_72872_a(EntityXPOrb.class, around)) xp += orb.field_70530_e;
        }
        // Integer arithmetic is used here; for example, a plain total of 130 requires the lucky
        // total to exceed 195.
        assertTrue(totals[1] > totals[0] * 3 / 2, "fortune III gives more: " + totals[0] + " vs " + totals[1]);
        // For 40 ores at 2 to 5 XP each, the total must lie between 80 and 200.
        assertTrue(xp >= 40 * 2 && xp <= 40 * 5, "2..5 XP per ore, got " + xp);

        world.func_175656_a(new BlockPos(-10, 70, 0), TestHost.block("bratenex:deepslate_lapis_ore").func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151047_v));
        TestHost.breakBlock(player, new BlockPos(-10, 70, 0));
        // Breaking the ore with the held shovel must leave no item entities around the spot.
        assertEquals(List.of(), SlabTest.drops(world, new BlockPos(-10, 70, 0)), "a shovel harvests nothing");
    }
}
