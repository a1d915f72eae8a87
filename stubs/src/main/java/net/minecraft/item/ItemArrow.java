// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.world.World;

public class ItemArrow extends Item {
    /**
     * Takes only a player; Minecraft's takes any living shooter.
     */
    public EntityArrow func_185052_a(World world, ItemStack stack, EntityPlayer shooter) {
        EntityTippedArrow arrow = new EntityTippedArrow(world, shooter);
        arrow.func_184555_a(stack);
        return arrow;
    }
}
