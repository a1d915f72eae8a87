package com.bratenex.handler;

import com.bratenex.effect.ModernEnchantments;
import com.bratenex.item.ModernSounds;
import com.bratenex.item.ModernWeapons;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Combat handlers: mace smash attacks and piercing arrows. */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModernCombatEvents {

    /**
     * Holds only static event handlers and is never instantiated.
     */
    private ModernCombatEvents() {
    }

    /** Adds the mace's smash bonus, and Breach's armor-based bonus, to a falling player's hit. */
    @SubscribeEvent
    public static void onHurt(final LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // Only a direct hit from the player counts, so projectiles are excluded.
        if (!(source.getImmediateSource() instanceof EntityPlayer)) {
            return;
        }
        EntityPlayer player = (EntityPlayer) source.getImmediateSource();
        ItemStack held = player.getHeldItemMainhand();
        // The player must hold a mace, have fallen more than 1.5 blocks, and still be airborne.
        if (!(held.getItem() instanceof ModernWeapons.Mace)
                || player.fallDistance <= 1.5F || player.onGround) {
            return;
        }

        int density = EnchantmentHelper.getEnchantmentLevel(
                ModernEnchantments.DENSITY, held);
        int breach = EnchantmentHelper.getEnchantmentLevel(
                ModernEnchantments.BREACH, held);
        float amount = event.getAmount() + ModernWeapons.Mace.smashBonus(player.fallDistance, density);
        EntityLivingBase target = event.getEntityLiving();

        if (breach > 0) {
            // Breach raises the damage by a share of the target's armor
            float armor = target.getTotalArmorValue();
            // Level 2 against 20 armor gives 1 + 0.3 * 20 / 25 = 1.24. The level share caps at 0.6
            // and armor at 20, so the most is 1.48.
            amount *= 1.0F + Math.min(0.6F, 0.15F * breach)
                    * Math.min(20.0F, armor) / 25.0F;
        }
        event.setAmount(amount);
        player.world.playSound(null, target.posX, target.posY, target.posZ,
                ModernSounds.MACE_SMASH, SoundCategory.PLAYERS, 1.0F, 1.0F);
        ModernWeapons.Mace.afterSmash(player, held);
    }

    /** Lets an arrow with pierce charges damage an entity and fly on through it. */
    @SubscribeEvent
    public static void onArrowImpact(final ProjectileImpactEvent.Arrow event) {
        EntityArrow arrow = event.getArrow();
        RayTraceResult ray = event.getRayTraceResult();
        NBTTagCompound data = arrow.getEntityData();
        // A missing tag reads as 0, so ordinary arrows are left alone.
        int pierce = data.getInteger("BrateNexPierce");
        Entity target = ray.entityHit;
        // entityHit is null for block hits.
        if (pierce <= 0 || target == null || arrow.world.isRemote) {
            return;
        }

        // Type 3 is an int list. Entity ids only hold within a session.
        NBTTagList hit = data.getTagList("BrateNexHit", 3);
        for (int i = 0; i < hit.tagCount(); ++i) {
            if (hit.getIntAt(i) == target.getEntityId()) {
                // an entity already pierced is passed through
                event.setCanceled(true);
                return;
            }
        }
        hit.appendTag(new NBTTagInt(target.getEntityId()));
        data.setTag("BrateNexHit", hit);

        // Damage is ceil(speed * base damage). A speed of 3 with a base of 2 gives 6.
        double speed = Math.sqrt(
                arrow.motionX * arrow.motionX + arrow.motionY * arrow.motionY
                        + arrow.motionZ * arrow.motionZ);
        float damage = (float) Math.ceil(speed * arrow.getDamage());
        target.attackEntityFrom(DamageSource.causeArrowDamage(arrow,
                arrow.shootingEntity == null ? arrow : arrow.shootingEntity), damage);

        // Each new entity uses one charge. At zero, the next hit is handled normally.
        data.setInteger("BrateNexPierce", pierce - 1);
        // Cancelling keeps the arrow flying on.
        event.setCanceled(true);
    }
}
