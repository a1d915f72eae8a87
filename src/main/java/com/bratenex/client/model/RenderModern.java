/*
 * Draws a living entity with one of several ModernModel layers. Each layer is wrapped in Animated,
 * so every draw first resets the bone pose and then runs the shared Animator. func_76986_a picks
 * the layer per entity through select, clamps the index, records partialTicks on it and then
 * defers to the superclass. The chained setters replace select, tint and scale. overlay and
 * emissive register extra layers that run the first layer's animator on their own model, with
 * their own texture and GL state. The static helpers add rotations to named bones and skip bones a
 * model lacks.
 */
package com.bratenex.client.model;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Renderer for JSON entity models: one or more layered ModernModels + a shared animator. */
@SideOnly(Side.CLIENT)
public class RenderModern<T extends EntityLiving> extends RenderLiving<T> {

    /** Entity animation: "model" = the layer to animate (holds bone pivots). */
    public interface Animator<T> {

        /**
         * The model arrives freshly reset, so additions made here apply to the current frame only.
         */
        void animate(ModernModel model, T entity, float swing, float amount, float age,
                     float yaw, float pitch, float partialTicks);
    }

    public interface Alpha<T> {

        /** Opacity strength of the emissive layer. */
        float apply(T entity, float age, float partialTicks);
    }

    /** Wrapper that resets and animates the pose of one model before each draw. */
    static final class Animated<T> extends ModelBase {

        final ModernModel model;
        final Animator<T> animator;
        /**
         * The func_78088_a signature carries no partial tick, so callers store it here just before
         * each draw.
         */
        float partialTicks;

        Animated(ModernModel model, Animator<T> animator) {
            this.model = model;
            this.animator = animator;
            // The texture size is copied from the wrapped model.
            this.field_78090_t = model.field_78090_t;
            this.field_78089_u = model.field_78089_u;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void func_78088_a(Entity entity, float swing, float amount,
                                 float age, float yaw, float pitch, float scale) {
            // Reset, animate, draw, in that order. Without the reset, rotations that helpers add
            // with += would accumulate from frame to frame.
            model.resetPose();
            animator.animate(model, (T) entity, swing, amount, age, yaw, pitch, partialTicks);
            model.root().func_78785_a(scale);
        }
    }

    /**
     * Indexed by the clamped result of select. Slot 0 is also the model installed at construction
     * and the source of the animator for overlay and emissive.
     */
    private final Animated<T>[] models;
    private ToIntFunction<T> select;
    private final Function<T, ResourceLocation> texture;
    /**
     * 0xFFFFFF means no tint: func_77041_b skips the color call for this value.
     */
    private ToIntFunction<T> tint = e -> 0xFFFFFF;
    private float scale = 1.0F;

    public RenderModern(RenderManager manager, String[] layers, float shadow,
                        Function<T, ResourceLocation> texture, Animator<T> animator) {
        // The superclass gets no model; slot 0 is installed right after the loop. An empty layers
        // array fails at models[0].
        super(manager, null, shadow);
        this.models = new Animated[layers.length];
        for (int i = 0; i < layers.length; i++) {
            this.models[i] = new Animated<>(new ModernModel(layers[i]), animator);
        }
        this.field_77045_g = this.models[0];
        this.texture = texture;
        // By default, slot 1 is used when func_70631_g_ is true and a second layer exists, and
        // slot 0 otherwise.
        this.select = e -> e.func_70631_g_() && models.length > 1 ? 1 : 0;
    }

    public RenderModern(RenderManager manager, String layer, @Nullable String babyLayer,
                        float shadow, Function<T, ResourceLocation> texture, Animator<T> animator) {
        // A null babyLayer leaves a single layer; otherwise the baby layer becomes slot 1.
        this(manager, babyLayer == null ? new String[] { layer } : new String[] { layer, babyLayer },
                shadow, texture, animator);
    }

    /** Model layer selection per entity. */
    public RenderModern<T> select(ToIntFunction<T> select) {
        // Any int may be returned, since func_76986_a clamps it: with two layers, -1 selects 0 and
        // 5 selects 1.
        this.select = select;
        return this;
    }

    /** Body tint color (0xFFFFFF = none). */
    public RenderModern<T> tint(ToIntFunction<T> tint) {
        this.tint = tint;
        return this;
    }

    /** Entity render scale. */
    public RenderModern<T> scale(float scale) {
        this.scale = scale;
        return this;
    }

    /** Layer overlay that only draws while the texture provider returns a texture. */
    public RenderModern<T> overlay(String layer, Function<T, ResourceLocation> texture,
                                   ToIntFunction<T> color, boolean glow) {
        // The overlay has its own bones, but it uses the animator of slot 0. Its animation only
        // takes effect on bones whose names match, because the helpers skip bones that are absent.
        Animated<T> overlay = new Animated<>(new ModernModel(layer), models[0].animator);
        this.func_177094_a(new LayerRenderer<T>() {

            @Override
            public void func_177141_a(T entity, float swing, float amount, float partialTicks,
                                      float age, float yaw, float pitch, float scale) {
                ResourceLocation tex = texture.apply(entity);
                if (tex == null) {
                    return;
                }
                RenderModern.this.func_110776_a(tex);
                int c = color.applyAsInt(entity);
                // Unpacks 0xRRGGBB into 0–1 channels: 0xFF8000 gives 1.0, about 0.502, and 0.0,
                // with alpha fixed at 1.
                GlStateManager.func_179131_c(((c >> 16) & 0xFF) / 255.0F, ((c >> 8) & 0xFF) / 255.0F,
                        (c & 0xFF) / 255.0F, 1.0F);
                GlStateManager.func_179147_l();
                GlStateManager.func_187401_a(
                        GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
                if (glow) {
                    GlStateManager.func_179140_f();
                    // While glowing, the lightmap coordinates are fixed at 240/240. Afterwards
                    // they are restored from the entity's packed light: the low 16 bits (light %
                    // 65536) and the high 16 bits (light / 65536).
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
                }
                overlay.partialTicks = partialTicks;
                overlay.func_78088_a(entity, swing, amount, age, yaw, pitch, scale);
                if (glow) {
                    GlStateManager.func_179145_e();
                    int light = entity.func_70070_b();
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b,
                            light % 65536, light / 65536);
                }
                // Blending is switched off and the color reset to white, so later layers are not
                // tinted.
                GlStateManager.func_179084_k();
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            }

            // Returns false for this layer.
            @Override
            public boolean func_177142_b() {
                return false;
            }
        });
        return this;
    }

    /** Emissive layer drawn full-bright with alpha blending.
     *  Only draws while the texture provider returns a texture; alpha is the layer strength. */
    public RenderModern<T> emissive(String layer, Function<T, ResourceLocation> texture, Alpha<T> alpha) {
        Animated<T> overlay = new Animated<>(new ModernModel(layer), models[0].animator);
        this.func_177094_a(new LayerRenderer<T>() {

            @Override
            public void func_177141_a(T entity, float swing, float amount, float partialTicks,
                                      float age, float yaw, float pitch, float scale) {
                if (entity.func_82150_aj()) {
                    return; // invisible entities get no emissive layer
                }
                // The alpha is asked for before the texture. Values at or below 0.00001 skip the
                // layer, and values above 1 are capped at 1 when the color is set.
                float a = alpha.apply(entity, age, partialTicks);
                ResourceLocation tex = texture.apply(entity);
                if (a <= 0.00001F || tex == null) {
                    return;
                }
                RenderModern.this.func_110776_a(tex);
                GlStateManager.func_179147_l();
                GlStateManager.func_187401_a(
                        GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
                // Each state change made before the draw is reversed afterwards with the opposite
                // argument: threshold 0.003921569 back to 0.1, false back to true, f back to e.
                // The lightmap is restored from the entity's own packed light.
                GlStateManager.func_179092_a(516, 0.003921569F);
                GlStateManager.func_179132_a(false);
                GlStateManager.func_179140_f();
                OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, Math.min(1.0F, a));
                overlay.partialTicks = partialTicks;
                overlay.func_78088_a(entity, swing, amount, age, yaw, pitch, scale);
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                int light = entity.func_70070_b();
                OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b,
                        light % 65536, light / 65536);
                GlStateManager.func_179145_e();
                GlStateManager.func_179132_a(true);
                GlStateManager.func_179092_a(516, 0.1F);
                GlStateManager.func_179084_k();
            }

            @Override
            public boolean func_177142_b() {
                return false;
            }
        });
        return this;
    }

    public static ResourceLocation texture(String path) {
        // For example, "cow/brown" becomes bratenex:textures/entity/cow/brown.png.
        return new ResourceLocation("bratenex", "textures/entity/" + path + ".png");
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) {
        // layer selection per entity, clamped into range
        int index = Math.max(0, Math.min(models.length - 1, select.applyAsInt(entity)));
        this.field_77045_g = models[index];
        models[index].partialTicks = partialTicks;
        super.func_76986_a(entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected void func_77041_b(T entity, float partialTickTime) {
        // Applies a uniform scale when it differs from 1, and sets the tint color only when it is
        // not plain white.
        if (scale != 1.0F) {
            GlStateManager.func_179152_a(scale, scale, scale);
        }
        int c = tint.applyAsInt(entity);
        if (c != 0xFFFFFF) {
            GlStateManager.func_179131_c(((c >> 16) & 0xFF) / 255.0F, ((c >> 8) & 0xFF) / 255.0F,
                    (c & 0xFF) / 255.0F, 1.0F);
        }
    }

    @Nullable
    @Override
    protected ResourceLocation func_110775_a(T entity) {
        // The texture provider may return null for an entity.
        return texture.apply(entity);
    }

    // -- Animation helpers: look & walk cycle --

    public static <T extends EntityLiving> void walk(ModernModel m, T e, float swing, float amount,
                                                     float age, float yaw, float pitch, float partialTicks) {
        // Adding π to the cosine's argument negates it, so b always equals -a. With swing 0 and
        // amount 1, a = 1.4 and b = -1.4. Missing bones are skipped, so one helper serves
        // quadruped, biped and six-legged models alike. Arms swing at half that amplitude.
        look(m, yaw, pitch);
        float a = MathHelper.func_76134_b(swing * 0.6662F) * 1.4F * amount;
        float b = MathHelper.func_76134_b(swing * 0.6662F + (float) Math.PI) * 1.4F * amount;
        rotX(m, "right_hind_leg", a);
        rotX(m, "left_hind_leg", b);
        rotX(m, "right_front_leg", b);
        rotX(m, "left_front_leg", a);
        // bipeds: legs and arms
        rotX(m, "right_leg", a);
        rotX(m, "left_leg", b);
        rotX(m, "right_arm", b * 0.5F);
        rotX(m, "left_arm", a * 0.5F);
        // middle legs of six-legged models
        rotX(m, "right_mid_leg", b);
        rotX(m, "left_mid_leg", a);
    }

    public static void look(ModernModel m, float yaw, float pitch) {
        if (m.has("head")) {
            ModelRenderer head = m.part("head");
            // Yaw and pitch in degrees are multiplied by 0.017453292 (π/180) and added to the
            // head's reset rotations.
            head.field_78796_g += yaw * 0.017453292F;
            head.field_78795_f += pitch * 0.017453292F;
        }
    }

    /** Adds to a bone's Y rotation (radians), if the bone exists. */
    public static void rotY(ModernModel m, String part, float angle) {
        if (m.has(part)) m.part(part).field_78796_g += angle;
    }

    /** Adds to a bone's X rotation (radians), if the bone exists. */
    public static void rotX(ModernModel m, String part, float angle) {
        if (m.has(part)) m.part(part).field_78795_f += angle;
    }

    /**
     * Adds to a bone's Z rotation in radians, if the bone exists.
     */
    public static void rotZ(ModernModel m, String part, float angle) {
        if (m.has(part)) m.part(part).field_78808_h += angle;
    }

    /** Hides or shows a bone, if it exists. */
    public static void hide(ModernModel m, String part, boolean hidden) {
        if (m.has(part)) m.part(part).field_78807_k = hidden;
    }

    /** Wing flap around the Z axis. */
    public static void flap(ModernModel m, float age, float speed, float amplitude) {
        // The wings get opposite signs so they flap symmetrically. At age 0, right_wing gains
        // +amplitude and left_wing -amplitude.
        float f = MathHelper.func_76134_b(age * speed) * amplitude;
        rotZ(m, "right_wing", f);
        rotZ(m, "left_wing", -f);
    }
}
