// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.potion;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Potion extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<Potion> {
    private final boolean isBadEffect;
    private final int liquidColor;
    private String name = "";
    private boolean beneficial;

    protected Potion(boolean isBadEffect, int liquidColor) {
        this.isBadEffect = isBadEffect;
        this.liquidColor = liquidColor;
    }

    @Nullable public static Potion func_180142_b(String location) {
        return ForgeRegistries.POTIONS.getValue(new ResourceLocation(location));
    }

    public Potion func_76390_b(String name) { this.name = name; return this; }
    public String func_76393_a() { return name; }
    public Potion func_188413_j() { beneficial = true; return this; }
    public boolean func_188419_a() { return beneficial; }
    /**
     * Always false, and the method below does nothing; the game's base class ticks regeneration,
     * poison, wither and hunger through these two.
     */
    public boolean func_76397_a(int duration, int amplifier) { return false; }
    public void func_76394_a(EntityLivingBase entity, int amplifier) { }
    public boolean func_76400_d() { return true; }
    public void renderInventoryEffect(int x, int y, PotionEffect effect, Minecraft mc) { }
    public void renderHUDEffect(int x, int y, PotionEffect effect, Minecraft mc, float alpha) { }
}
