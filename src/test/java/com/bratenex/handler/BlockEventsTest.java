/*
 * Checks two server-side behaviours in a TestHost world: a hoe used on the mod's rooted dirt, and
 * the block position stored in a player's persisted data when it dies. Each test builds its own
 * world and player, so neither depends on the other.
 */
package com.bratenex.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** G3 (the parts no other job covers): a hoe on rooted dirt, and a player's last death. */
class BlockEventsTest {
    @Test
    void hoeTurnsRootedDirtIntoDirtAndDropsARoot() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos pos = new BlockPos(0, 63, 1);
        world.func_175656_a(pos, TestHost.block("bratenex:rooted_dirt").func_176223_P());
        // The hoe goes in the main hand, the hand the use below acts with.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151012_L));

        assertEquals(EnumActionResult.SUCCESS, TestHost.use(player, EnumHand.MAIN_HAND, pos, EnumFacing.UP));
        assertEquals(Blocks.field_150346_d, world.func_180495_p(pos).func_177230_c());
        // A new hoe starts at damage 0, so one use brings it to 1.
        assertEquals(1, player.func_184614_ca().func_77952_i(), "the hoe wears");
        // The search box is the single block space just above pos, where the root must drop.
        assertTrue(world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos.func_177984_a())).stream()
                .anyMatch(e -> e.func_92059_d().func_77973_b() == TestHost.item("bratenex:hanging_roots")), "a hanging root drops above");
    }

    @Test
    void aPlayerRemembersWhereItDied() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        player.func_70012_b(-3.5, 70, 12.25, 0, 0);
        // 1000 damage is far more than a player's health, so one hit kills.
        player.func_70097_a(DamageSource.field_76377_j, 1000);
        assertTrue(player.func_110143_aJ() <= 0);
        NBTTagCompound death = player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG).func_74775_l("BrateNexLastDeath");
        // Coordinates are stored floored to a block: -3.5 becomes -4, not -3, and 12.25 becomes
        // 12.
        assertEquals(-4, death.func_74762_e("X"));
        assertEquals(70, death.func_74762_e("Y"));
        assertEquals(12, death.func_74762_e("Z"));
        assertEquals(0, death.func_74762_e("Dim"));
    }
}
