/*
 * Tests the respawn anchor block through TestHost, placing it at ANCHOR, feeding it glowstone
 * through right-clicks with charge, and reading CHARGES back from the block state. The first test
 * runs in the host's default world. There four charges raise the light in steps of four, and an
 * empty-handed click removes the anchor and a nearby block. The second test runs in dimension -1.
 * There the same click stores the anchor position in the player's persisted data, and a later
 * respawn spends one charge.
 */
package com.bratenex.modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockRespawnAnchor;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** E2: glowstone charges the anchor; outside the Nether it blows up; in the Nether it sets the respawn point. */
class RespawnAnchorTest {
    /**
     * Fixed anchor spot shared by both tests and by charge, which always clicks this block on its
     * south face.
     */
    private static final BlockPos ANCHOR = new BlockPos(0, 64, 1);

    /**
     * Right-clicks the anchor's south face with the main hand the given number of times, then
     * returns the CHARGES value now stored, so a click that adds nothing shows as an unchanged
     * count.
     */
    private static int charge(WorldServer world, EntityPlayerMP player, int times) {
        for (int i = 0; i < times; i++) TestHost.use(player, EnumHand.MAIN_HAND, ANCHOR, EnumFacing.SOUTH);
        return world.func_180495_p(ANCHOR).func_177229_b(BlockRespawnAnchor.CHARGES);
    }

    @Test
    void glowstoneChargesThenExplodesOutsideNether() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        world.func_175656_a(ANCHOR, TestHost.block("bratenex:respawn_anchor").func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150426_aN, 5));
        // Expected light after 1 to 4 charges, indexed by charges - 1: 3, 7, 11, 15, so each
        // charge adds 4.
        int[] light = {3, 7, 11, 15};
        for (int charges = 1; charges <= 4; charges++) {
            assertEquals(charges, charge(world, player, 1));
            IBlockState state = world.func_180495_p(ANCHOR);
            assertEquals(light[charges - 1], state.func_177230_c().getLightValue(state, world, ANCHOR));
        }
        // Five glowstone were held and four clicks each used one, leaving 1.
        assertEquals(1, player.func_184614_ca().func_190916_E());
        // Dirt placed one block west and one north at the same height, to show the blast reaches
        // past the anchor itself.
        BlockPos dirt = ANCHOR.func_177982_a(-1, 0, -1);
        world.func_175656_a(dirt, Blocks.field_150346_d.func_176223_P());
        // Empty hand, so the next click is not a charge but the use that, outside dimension -1,
        // makes the full anchor blow up.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.use(player, EnumHand.MAIN_HAND, ANCHOR, EnumFacing.SOUTH);
        assertEquals(Blocks.field_150350_a, world.func_180495_p(ANCHOR).func_177230_c());
        assertEquals(Blocks.field_150350_a, world.func_180495_p(dirt).func_177230_c(), "the blast took the dirt beside it");
    }

    @Test
    void netherAnchorSetsSpawnAndRespawnUsesCharge() {
        // Gets the dimension -1 world from the host world's server; later asserts compare the
        // respawned player's dimension with -1.
        WorldServer nether = TestHost.world().func_73046_m().func_71218_a(-1);
        EntityPlayerMP player = TestHost.player(nether);
        nether.func_175656_a(ANCHOR, TestHost.block("bratenex:respawn_anchor").func_176223_P());
        // Solid block one east and one down from the anchor, giving a standable spot at (1, 64,
        // 1), where the respawn is later expected.
        nether.func_175656_a(ANCHOR.func_177974_f().func_177977_b(), Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150426_aN, 2));
        // Two glowstone and two clicks take the charges from 0 to 2.
        assertEquals(2, charge(nether, player, 2));
        assertEquals(2, charge(nether, player, 1)); // empty hand now: sets the spawn, spends nothing
        // The anchor is kept as X, Y and Z ints in a BrateNexAnchor compound inside the player's
        // persisted tag.
        NBTTagCompound anchor = player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG).func_74775_l("BrateNexAnchor");
        assertEquals(ANCHOR, new BlockPos(anchor.func_74762_e("X"), anchor.func_74762_e("Y"), anchor.func_74762_e("Z")));

        // Deals 1000 damage so the player is dead before the player list is asked to respawn them.
        player.func_70097_a(DamageSource.field_76380_i, 1000.0F);
        // Respawns through the server's player list, which must read the stored anchor, spend one
        // charge and place the player beside it.
        EntityPlayerMP respawned = nether.func_73046_m().func_184103_al().func_72368_a(player, 0, false);
        // 2 charges minus the one spent by the respawn.
        assertEquals(1, nether.func_180495_p(ANCHOR).func_177229_b(BlockRespawnAnchor.CHARGES));
        assertEquals(-1, respawned.field_71093_bK);
        assertTrue(nether.field_73010_i.contains(respawned));
        assertEquals(new BlockPos(1, 64, 1), new BlockPos(respawned));

        // an empty anchor is forgotten and the player respawns at the world spawn
        nether.func_175656_a(ANCHOR, nether.func_180495_p(ANCHOR).func_177226_a(BlockRespawnAnchor.CHARGES, 0));
        // With the anchor set to 0 charges just before, this respawn cannot use it: the player
        // lands in dimension 0 and the BrateNexAnchor tag is removed.
        EntityPlayerMP again = nether.func_73046_m().func_184103_al().func_72368_a(respawned, 0, false);
        assertEquals(0, again.field_71093_bK);
        assertTrue(!again.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG).func_74764_b("BrateNexAnchor"));
    }
}
