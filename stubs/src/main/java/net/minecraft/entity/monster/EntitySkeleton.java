// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.monster;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Fetches its step sound from the sound registry.
 */
public class EntitySkeleton extends AbstractSkeleton {
    public EntitySkeleton(World w) { super(w); }

    protected SoundEvent func_190727_o() { return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.skeleton.step")); }
}
