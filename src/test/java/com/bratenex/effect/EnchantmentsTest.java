/*
 * Checks that the mod registers 13 enchantments, with the item kinds they apply to and one
 * exclusion. It then measures on a server player how Soul Speed boots and Swift Sneak leggings
 * change walking speed. walk resets the player to the same spot and starting motion and returns
 * the x motion after one tick, so each speed is compared as a ratio against a baseline walk on
 * stone or soul sand.
 */
package com.bratenex.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;

import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** G2: the enchantments with their item types; Soul Speed and Swift Sneak on the player's tick. */
class EnchantmentsTest {
    @Test
    void enchantmentsAreRegisteredForTheirItems() {
        TestHost.start();
        assertEquals(13, ForgeRegistries.ENCHANTMENTS.getValuesCollection().stream().filter(e -> e.getRegistryName().func_110624_b().equals("bratenex")).count());
        assertTrue(ModernEnchantments.LOYALTY.func_92089_a(new ItemStack(TestHost.item("bratenex:trident"))));
        // Loyalty is refused for this vanilla item.
        assertFalse(ModernEnchantments.LOYALTY.func_92089_a(new ItemStack(Items.field_151048_u)));
        assertTrue(ModernEnchantments.PIERCING.func_92089_a(new ItemStack(TestHost.item("bratenex:crossbow"))));
        assertTrue(ModernEnchantments.DENSITY.func_92089_a(new ItemStack(TestHost.item("bratenex:mace"))));
        assertEquals(EnumEnchantmentType.ARMOR_FEET, ModernEnchantments.SOUL_SPEED.field_77351_y);
        assertEquals(EnumEnchantmentType.ARMOR_LEGS, ModernEnchantments.SWIFT_SNEAK.field_77351_y);
        assertFalse(ModernEnchantments.MULTISHOT.func_191560_c(ModernEnchantments.PIERCING), "multishot excludes piercing");
    }

    @Test
    void soulSpeedAndSwiftSneakSpeedThePlayer() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // Baseline on the ground already there; the later walks on stone are divided by it.
        double stone = walk(world, player);
        world.func_175656_a(TestHost.PLAYER_POS.func_177977_b(), Blocks.field_150425_aM.func_176223_P());
        // Baseline on soul sand without the enchantment.
        double plain = walk(world, player);

        ItemStack boots = new ItemStack(Items.field_151175_af);
        boots.func_77966_a(ModernEnchantments.SOUL_SPEED, 1);
        player.func_184201_a(EntityEquipmentSlot.FEET, boots);
        // The expected ratio is 2.5 × 1.105 × 0.5 + 0.5 = 1.88125 times the plain soul sand walk,
        // within 1e-6.
        assertEquals(2.5 * 1.105 * 0.5 + 0.5, walk(world, player) / plain, 1e-6); // level 1 on soul sand
        world.func_175656_a(TestHost.PLAYER_POS.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        // Back on stone the boots change nothing, so the ratio is 1.
        assertEquals(1.0, walk(world, player) / stone, 1e-6, "only on soul blocks");

        ItemStack leggings = new ItemStack(Items.field_151173_ae);
        leggings.func_77966_a(ModernEnchantments.SWIFT_SNEAK, 3);
        player.func_184201_a(EntityEquipmentSlot.LEGS, leggings);
        // Swift Sneak 3 leggings do nothing while the player is not sneaking.
        assertEquals(1.0, walk(world, player) / stone, 1e-6, "only while sneaking");
        player.func_70095_a(true);
        // Sneaking at level 3 gives 1.6 times the stone walk; the boots are still worn, and the
        // earlier stone check shows they do not change it.
        assertEquals(1.6, walk(world, player) / stone, 1e-6);
    }

    /** The player's x motion after one tick standing at PLAYER_POS, starting at 0.1. */
    private static double walk(WorldServer world, EntityPlayerMP player) {
        // Placed at the middle of the block at PLAYER_POS with yaw 180 and pitch 0 on every call.
        player.func_70012_b(TestHost.PLAYER_POS.func_177958_n() + 0.5, TestHost.PLAYER_POS.func_177956_o(), TestHost.PLAYER_POS.func_177952_p() + 0.5, 180, 0);
        player.field_70122_E = true;
        // The flag set above, x motion 0.1 and z motion 0 make up the same starting state each
        // time, so the returned x motion differs only by ground and gear.
        player.field_70159_w = 0.1;
        player.field_70179_y = 0;
        TestHost.tick(world, 1);
        return player.field_70159_w;
    }
}
