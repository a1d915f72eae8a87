// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * Forge's hooks that ask listeners about a game action. The mod listens to none of the events behind these
 * three, so the stand-in carries no event for them and each gives the game's own answer.
 */
public class ForgeEventFactory {
    /** Whether a mob may change blocks: the world's mobGriefing rule. */
    public static boolean getMobGriefingEvent(World world, Entity entity) {
        return world.func_82736_K().func_82766_b("mobGriefing");
    }

    /** True when taming is prevented; nothing prevents it here. */
    public static boolean onAnimalTame(EntityAnimal animal, EntityPlayer tamer) {
        return false;
    }

    /** Posts a projectile's impact; true when a listener cancelled it (the projectile flies on). */
    public static boolean onProjectileImpact(Entity entity, net.minecraft.util.math.RayTraceResult ray) {
        return net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.ProjectileImpactEvent(entity, ray));
    }

    public static boolean onProjectileImpact(net.minecraft.entity.projectile.EntityArrow arrow, net.minecraft.util.math.RayTraceResult ray) {
        return net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.ProjectileImpactEvent.Arrow(arrow, ray));
    }

    /** Told when a player's item broke in a hand; no listener needs it. */
    public static void onPlayerDestroyItem(EntityPlayer player, ItemStack stack, EnumHand hand) {
    }
}
