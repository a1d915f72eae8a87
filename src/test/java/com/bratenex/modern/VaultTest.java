/*
 * Runs the mod's vault through its states in a TestHost world: useKey puts two keys in the main
 * hand and uses them on the vault's south face, and the tests read the vault's state, the keys
 * left and the item entities around it. ejected counts every item entity within 3 blocks of VAULT
 * at that moment, so its values add up over a test.
 */
package com.bratenex.modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockVault;
import com.bratenex.blocks.modern.BlockVault.VaultState;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** E6: the vault wakes for a near player, takes a key and ejects its reward, then rejects that player. */
class VaultTest {
    private static final BlockPos VAULT = new BlockPos(0, 64, 1);

    private static VaultState state(WorldServer world) {
        return ((BlockVault.Tile) world.func_175625_s(VAULT)).getVaultState();
    }

    private static int ejected(WorldServer world) {
        return world.func_72872_a(EntityItem.class, new AxisAlignedBB(VAULT).func_186662_g(3)).size();
    }

    private static ItemStack useKey(EntityPlayerMP player, String key) {
        // Two keys, so a count of 1 afterwards means the vault took one and 2 means it refused the
        // key.
        ItemStack stack = new ItemStack(TestHost.item(key), 2);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        TestHost.use(player, EnumHand.MAIN_HAND, VAULT, EnumFacing.SOUTH);
        return stack;
    }

    @Test
    void keyEjectsRewardOnceThenRejectsSamePlayer() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        world.func_175656_a(VAULT, TestHost.block("bratenex:vault").func_176223_P());
        // One tick lets the vault see the nearby player and wake to ACTIVE, with light 12.
        TestHost.tick(world, 1);
        assertEquals(VaultState.ACTIVE, state(world));
        assertEquals(12, world.func_180495_p(VAULT).getLightValue(world, VAULT));

        ItemStack key = useKey(player, "bratenex:trial_key");
        assertEquals(1, key.func_190916_E());
        assertEquals(VaultState.UNLOCKING, state(world));
        TestHost.tick(world, 14);
        assertEquals(VaultState.EJECTING, state(world));
        TestHost.tick(world, 20);
        assertEquals(1, ejected(world));
        // The first stack is out within 20 ticks of EJECTING, and the second comes only on the
        // 20th tick after that, so at 19 ticks the count is still 1.
        TestHost.tick(world, 19);
        assertEquals(1, ejected(world));
        TestHost.tick(world, 1);
        assertEquals(2, ejected(world)); // a reward rolls at least two stacks, one every 20 ticks
        // After 200 more ticks the reward is taken as fully out; total is the baseline that the
        // refusal below must not change.
        TestHost.tick(world, 200);
        int total = ejected(world);

        EntityPlayerMP other = TestHost.player(world); // a second player keeps the vault awake
        TestHost.tick(world, 20);
        assertEquals(VaultState.ACTIVE, state(world));
        // The rewarded player tries again: the key is kept (count 2), the vault stays ACTIVE, and
        // 60 ticks later no new items have appeared.
        ItemStack again = useKey(player, "bratenex:trial_key");
        assertEquals(2, again.func_190916_E());
        TestHost.tick(world, 60);
        assertEquals(VaultState.ACTIVE, state(world));
        assertEquals(total, ejected(world));
        assertTrue(other.func_70089_S());
    }

    @Test
    void ominousVaultWantsOminousKey() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        world.func_175656_a(VAULT, TestHost.block("bratenex:vault").func_176223_P().func_177226_a(BlockVault.OMINOUS, true));
        TestHost.tick(world, 1);
        // The ominous vault refuses an ordinary trial key and takes the ominous key, which starts
        // UNLOCKING.
        assertEquals(2, useKey(player, "bratenex:trial_key").func_190916_E());
        assertEquals(VaultState.ACTIVE, state(world));
        assertEquals(1, useKey(player, "bratenex:ominous_trial_key").func_190916_E());
        assertEquals(VaultState.UNLOCKING, state(world));
    }
}
