/*
 * Changes how a player's hits and arrows deal damage. A mace hit made while falling gains the
 * mace's smash bonus, scaled up by the target's armour when the mace has Breach, and then runs the
 * mace's after-smash step. Arrows keep a pierce-charge count and a list of hit entity ids in their
 * own entity data: each charge lets the arrow damage one new entity and fly on, and listed
 * entities are passed through.
 */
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
     * Never instantiated; the annotation registers the static handlers.
     */
    private ModernCombatEvents() {
    }

    /** Adds the mace's smash bonus, and Breach's armor-based bonus, to a falling player's hit. */
    @SubscribeEvent
    public static void onHurt(final LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (!(source.func_76364_f() instanceof EntityPlayer)) {
            return;
        }
        EntityPlayer player = (EntityPlayer) source.func_76364_f();
        ItemStack held = player.func_184614_ca();
        // Needs a mace in the main hand, a fall of more than 1.5 blocks, and the player still in
        // the air.
        if (!(held.func_77973_b() instanceof ModernWeapons.Mace)
                || player.field_70143_R <= 1.5F || player.field_70122_E) {
            return;
        }

        int density = EnchantmentHelper.func_77506_a(
                ModernEnchantments.DENSITY, held);
        int breach = EnchantmentHelper.func_77506_a(
                ModernEnchantments.BREACH, held);
        float amount = event.getAmount() + ModernWeapons.Mace.smashBonus(player.field_70143_R, density);
        EntityLivingBase target = event.getEntityLiving();

        if (breach > 0) {
            // Breach raises the damage by a share of the target's armor
            float armor = target.func_70658_aO();
            // Breach 2 against 20 armour gives 1 + 0.3 * 20 / 25 = 1.24, so 10 damage becomes
            // 12.4; the share stops at 0.6 from level 4, armour counts up to 20, and the factor
            // applies after the smash bonus.
            amount *= 1.0F + Math.min(0.6F, 0.15F * breach)
                    * Math.min(20.0F, armor) / 25.0F;
        }
        event.setAmount(amount);
        player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                ModernSounds.MACE_SMASH, SoundCategory.PLAYERS, 1.0F, 1.0F);
        ModernWeapons.Mace.afterSmash(player, held);
    }

    /** Lets an arrow with pierce charges damage an entity and fly on through it. */
    @SubscribeEvent
    public static void onArrowImpact(final ProjectileImpactEvent.Arrow event) {
        EntityArrow arrow = event.getArrow();
        RayTraceResult ray = event.getRayTraceResult();
        NBTTagCompound data = arrow.getEntityData();
        // A missing key reads as 0, so an ordinary arrow has no charges.
        int pierce = data.func_74762_e("BrateNexPierce");
        Entity target = ray.field_72308_g;
        if (target == null || arrow.field_70170_p.field_72995_K) {
            return;
        }

        // Type 3 means int tags: the ids of entities this arrow has already gone through.
        NBTTagList hit = data.func_150295_c("BrateNexHit", 3);
        for (int i = 0; i < hit.func_74745_c(); ++i) {
            if (hit.func_186858_c(i) == target.func_145782_y()) {
                // an entity already pierced is passed through
                event.setCanceled(true);
                return;
            }
        }
        // With no charges left, a new entity takes a normal hit.
        if (pierce <= 0) {
            return;
        }
        // Entity ids are runtime ids, matched against this list on later impacts.
        hit.func_74742_a(new NBTTagInt(target.func_145782_y()));
        data.func_74782_a("BrateNexHit", hit);

        double speed = Math.sqrt(
                arrow.field_70159_w * arrow.field_70159_w + arrow.field_70181_x * arrow.field_70181_x
                        + arrow.field_70179_y * arrow.field_70179_y);
        // Speed times base damage, rounded up: speed 3.0 and base 2.0 give 6.
        float damage = (float) Math.ceil(speed * arrow.func_70242_d());
        // The shooter gets the credit, or the arrow itself when it has none.
        target.func_70097_a(DamageSource.func_76353_a(arrow,
                arrow.field_70250_c == null ? arrow : arrow.field_70250_c), damage);

        // Each new entity uses one charge.
        data.func_74768_a("BrateNexPierce", pierce - 1);
        // Cancelling keeps vanilla from stopping the arrow at this entity, so it flies on.
        event.setCanceled(true);
    }
}
