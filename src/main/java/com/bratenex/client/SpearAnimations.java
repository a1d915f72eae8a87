package com.bratenex.client;

import com.bratenex.item.SpearMechanics;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The spear's poses: the first-person transforms of the held spear (SpearRender's hand render)
 * and the player and armour models that raise or thrust the arm holding a spear.
 */
@SideOnly(Side.CLIENT)
public final class SpearAnimations {

    private SpearAnimations() {}

    /**
     * Charging: the spear is drawn back over its delay, then held; a kinetic hit jolts it forward
     * for 5 ticks. invert mirrors the sideways turn for the left hand.
     */
    public static void firstPersonUse(float ticksSinceKineticHitFeedback, float timeHeld, int invert, SpearMechanics.Params params) {
        float draw = Math.min(1f, timeHeld / Math.max(1, params.delayTicks));
        GlStateManager.func_179109_b(0f, 0.05f * draw, 0.2f * draw);
        GlStateManager.func_179114_b(invert * -10f * draw, 0f, 1f, 0f);
        if (ticksSinceKineticHitFeedback > 0f && ticksSinceKineticHitFeedback < 5f) {
            GlStateManager.func_179109_b(0f, 0f, -0.15f * (1f - ticksSinceKineticHitFeedback / 5f));
        }
    }

    /** A stab: the spear thrusts forward and comes back over the swing (progress 0 to 1). */
    public static void firstPersonAttack(float stabProgress, int invert) {
        float thrust = MathHelper.func_76126_a(Math.min(1f, stabProgress) * (float) Math.PI);
        GlStateManager.func_179109_b(invert * -0.05f * thrust, 0.05f * thrust, -0.4f * thrust);
    }

    /** The plain attack swing: a sideways whack. */
    public static void firstPersonWhack(float swingProgress, int invert) {
        float whack = MathHelper.func_76126_a(swingProgress * (float) Math.PI);
        GlStateManager.func_179114_b(invert * 30f * whack, 0f, 1f, 0f);
        GlStateManager.func_179114_b(-20f * whack, 1f, 0f, 0f);
    }

    /**
     * While a player is rendered: the arm of the main hand is raised while charging a spear and
     * thrust forward while stabbing. Otherwise the model's own pose stands.
     */
    static void poseArms(ModelBiped model, float ageInTicks, Entity entity) {
        if (!SpearRender.isRenderingPlayer() || !(entity instanceof EntityLivingBase)) return;
        EntityLivingBase living = (EntityLivingBase) entity;
        ModelRenderer arm = living.func_184591_cq() == EnumHandSide.RIGHT ? model.field_178723_h : model.field_178724_i;
        SpearRender.Swing stab = SpearRender.stab(entity);
        if (living.func_184587_cr() && SpearMechanics.params(living.func_184607_cu()) != null) {
            arm.field_78795_f = -(float) Math.PI / 2f - 0.3f;
            arm.field_78796_g = 0f;
        } else if (stab != null) {
            float thrust = MathHelper.func_76126_a(Math.min(1f, stab.get(ageInTicks - (int) ageInTicks)) * (float) Math.PI);
            arm.field_78795_f = -(float) Math.PI / 2f * (0.6f + 0.4f * thrust);
        }
    }

    /** The player's main model, posing the spear arm. */
    public static class SpearModelPlayer extends ModelPlayer {
        public SpearModelPlayer(ModelBase original, boolean slim) {
            super(0f, slim);
        }

        @Override
        public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                float headPitch, float scaleFactor, Entity entity) {
            super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
            poseArms(this, ageInTicks, entity);
        }
    }

    /** The armour layers' model, posed like the player's so sleeves follow the arm. */
    public static class SpearModelBiped extends ModelBiped {
        public SpearModelBiped(float modelSize) {
            super(modelSize);
        }

        @Override
        public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                float headPitch, float scaleFactor, Entity entity) {
            super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
            poseArms(this, ageInTicks, entity);
        }
    }
}
