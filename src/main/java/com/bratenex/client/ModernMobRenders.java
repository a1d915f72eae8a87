/*
 * Registers a client-side renderer factory for each of the mod's entity classes with Forge's
 * RenderingRegistry, so the game can build each renderer from the render manager m it passes in.
 * Nearly every factory builds a RenderModern from a model name, an optional baby model name, a
 * size value, a texture function and an Animator lambda that poses named model parts. Some
 * renderers are extended by chaining select to pick among several models, tint, overlay for extra
 * texture layers, or scale. The two private helpers, tex and swim, cut the repeated code for fixed
 * textures and fish-style tail waves.
 */
package com.bratenex.client;

import com.bratenex.client.model.ModernModel;
import com.bratenex.client.model.RenderModern;
import com.bratenex.entity.EntityModernBoat;
import com.bratenex.entity.EntityModernPainting;
import com.bratenex.entity.mob.AquaticMobs;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.entity.mob.HostileMobs;
import com.bratenex.entity.mob.LandMobs;

import java.util.function.Function;

import net.minecraft.client.renderer.entity.RenderLlama;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Binds the mod's mobs to their renderers: the boats and paintings use their dedicated renderers, the trader
 * llama uses the vanilla llama renderer and the rest render through {@link RenderModern} with the small
 * animation functions declared here.
 */
@SideOnly(Side.CLIENT)
public final class ModernMobRenders {

    /**
     * Holds only static members, so the private constructor keeps the class from being
     * instantiated.
     */
    private ModernMobRenders() {
    }

    /**
     * Resolves the texture once, when the helper is called, and returns a function that ignores
     * the entity. Every entity rendered through one such function therefore gets the same
     * ResourceLocation instance.
     */
    private static <T extends EntityLiving> Function<T, ResourceLocation> tex(String relative) {
        ResourceLocation loc = RenderModern.texture(relative);
        return e -> loc;
    }

    /** Swim undulation of the given parts: slower and smaller in water, faster and wider on land. */
    private static void swim(ModernModel m, EntityLiving e, float age, String... parts) {
        // Both the speed factor and the amplitude switch on the same func_70090_H() check. When it
        // is true the angle is -0.3 * func_76126_a(0.6 * age); otherwise it is -0.6 *
        // func_76126_a(1.7 * age).
        float s = e.func_70090_H() ? 0.6f : 1.7f;
        float amt = e.func_70090_H() ? 0.3f : 0.6f;
        // All listed parts receive the identical angle, so several parts passed together swing in
        // phase rather than as a travelling wave.
        for (String p : parts) RenderModern.rotY(m, p, -amt * MathHelper.func_76126_a(s * age));
    }

    /**
     * Each call only stores a factory. The lambdas, and the tex and RenderModern.texture calls
     * inside them, run when Forge invokes the factory with a render manager, not during this
     * method.
     */
    public static void register() {
        // Boats and paintings bypass RenderModern and use their own renderer classes through
        // constructor references.
        RenderingRegistry.registerEntityRenderingHandler(EntityModernBoat.class, RenderModernBoat::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityModernPainting.class, RenderModernPainting::new);

        // ---- aquatic ----------------------------------------------------------------------------
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.Cod.class,
                m -> new RenderModern<>(m, "cod", null, 0.30f, tex("fish/cod"),
                        (md, e, s, a, age, y, p, pt) -> swim(md, e, age, "tail_fin")));
        // Salmon swing the rear body part instead of a tail fin, using the same swim timing as
        // cod.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.Salmon.class,
                m -> new RenderModern<>(m, "salmon", null, 0.40f, tex("fish/salmon"),
                        (md, e, s, a, age, y, p, pt) -> swim(md, e, age, "body_back")));
        // Tropical fish: bit 0 of the variant picks the model, the higher bytes pick pattern and colors.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.TropicalFish.class, m -> {
            // Bit 0 of the variant selects the "a" or "b" texture family. This is the same bit
            // that select uses further down to pick the model, so the model and its texture always
            // match.
            Function<AquaticMobs.TropicalFish, ResourceLocation> base = e -> RenderModern.texture(
                    "fish/tropical_" + ((e.getVariant() & 1) == 0 ? "a" : "b"));
            // The pattern number comes from bits 8 to 15. It is reduced modulo 6 and shifted by
            // one, so it always lies in 1..6. For example, variant 0x05020300 has bit 0 = 0,
            // giving "a", and byte 1 = 3, giving pattern 3 % 6 + 1 = 4. The result is
            // "fish/tropical_a_pattern_4".
            Function<AquaticMobs.TropicalFish, ResourceLocation> pattern = e -> RenderModern.texture(
                    "fish/tropical_" + ((e.getVariant() & 1) == 0 ? "a" : "b") + "_pattern_"
                            + (((e.getVariant() >> 8) & 0xFF) % 6 + 1));
            // Declared with an explicit type because it is passed to the generic constructor
            // below, whose type argument is given explicitly.
            RenderModern.Animator<AquaticMobs.TropicalFish> anim = (md, e, s, a, age, y, p, pt) ->
                    swim(md, e, age, "tail");
            // Model index 0 is the small fish and index 1 is the large one, matching the 0 or 1
            // returned by the select function. The base tint takes the dye index from bits 16 to
            // 19 of the variant. In the example 0x05020300 that is 2, while the pattern tint from
            // bits 24 to 27 is 5.
            return new RenderModern<AquaticMobs.TropicalFish>(m, new String[]{"tropical_fish_small", "tropical_fish_large"},
                    0.15f, base, anim)
                    .select(e -> e.getVariant() & 1)
                    .tint(e -> EnumDyeColor.func_176764_b((e.getVariant() >> 16) & 15).func_193350_e())
                    .overlay("tropical_fish_small__pattern", e -> {
                        // The small-model pattern overlay yields null for fish with bit 0 set, so
                        // only one of the two pattern overlays ever returns a texture for a given
                        // fish.
                        if ((e.getVariant() & 1) != 0) return null;
                        return pattern.apply(e);
                    }, e -> EnumDyeColor.func_176764_b((e.getVariant() >> 24) & 15).func_193350_e(), false)
                    .overlay("tropical_fish_large__pattern", e -> {
                        // The mirror image of the small-model check: the large-model pattern is
                        // returned only when bit 0 is 1.
                        if ((e.getVariant() & 1) != 1) return null;
                        return pattern.apply(e);
                    }, e -> EnumDyeColor.func_176764_b((e.getVariant() >> 24) & 15).func_193350_e(), false);
        });
        // Pufferfish: one model per puff state, all sharing a single texture.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.Pufferfish.class,
                m -> new RenderModern<AquaticMobs.Pufferfish>(m, new String[]{"pufferfish_small", "pufferfish_medium", "pufferfish_big"},
                        0.20f, tex("fish/pufferfish"), (md, e, s, a, age, y, p, pt) -> {
                    // The two fins use different frequencies, 0.2 and 0.4 per age unit, and
                    // opposite offsets. They therefore do not flap as a mirrored pair.
                    RenderModern.rotZ(md, "right_blue_fin", -0.2f + 0.4f * MathHelper.func_76126_a(age * 0.2f));
                    // The sign is reversed relative to the right fin, so at age 0 the right fin
                    // sits at -0.2 and the left at 0.2.
                    RenderModern.rotZ(md, "left_blue_fin", 0.2f - 0.4f * MathHelper.func_76126_a(age * 0.4f));
                }).select(AquaticMobs.Pufferfish::getPuffState));
        // The model index for the puff state comes straight from getPuffState, so that value must
        // stay within 0..2 to match the three model names above.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.Dolphin.class,
                m -> new RenderModern<>(m, "dolphin", "dolphin_baby", 0.70f, tex("dolphin/dolphin"),
                        (md, e, s, a, age, y, p, pt) -> {
                    // Head orientation is applied first from the yaw y and pitch p. The tail and
                    // fin then share one phase, with the fin moving at twice the tail's amplitude.
                    RenderModern.look(md, y, p);
                    RenderModern.rotX(md, "tail", -0.10f * MathHelper.func_76134_b(age * 0.30f));
                    RenderModern.rotX(md, "tail_fin", -0.20f * MathHelper.func_76134_b(age * 0.30f));
                }));
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.GlowSquid.class,
                m -> new RenderModern<>(m, "glow_squid", "glow_squid_baby", 0.50f, tex("squid/glow_squid"),
                        (md, e, s, a, age, y, p, pt) -> {
                    // Interpolates between the two tentacle-angle fields using the partial tick
                    // pt, so motion stays smooth between game ticks. With 0.2 and 0.6 and pt = 0.5
                    // the angle is 0.2 + 0.4 * 0.5 = 0.4.
                    float angle = e.field_70865_by + (e.field_70866_j - e.field_70865_by) * pt;
                    // Poses parts "tentacle0" to "tentacle7", all at the same angle.
                    for (int i = 0; i < 8; i++)
                        RenderModern.rotX(md, "tentacle" + i, angle);
                }));
        // RenderModern::walk fits the Animator signature directly, so turtles need no extra pose
        // code.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.Turtle.class,
                m -> new RenderModern<>(m, "turtle", "turtle_baby", 0.70f, tex("turtle/turtle"), RenderModern::walk));
        // Tadpoles reuse swim on a single "tail" part, like tropical fish.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.Tadpole.class,
                m -> new RenderModern<>(m, "tadpole", null, 0.14f, tex("tadpole/tadpole"),
                        (md, e, s, a, age, y, p, pt) -> swim(md, e, age, "tail")));
        // The variant is reduced modulo 5 to index VARIANTS, and babies append "_baby" to the
        // texture name. The baby model is selected separately through the "axolotl_baby" name.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.Axolotl.class,
                m -> new RenderModern<>(m, "axolotl", "axolotl_baby", 0.50f,
                        e -> RenderModern.texture("axolotl/axolotl_"
                                + AquaticMobs.Axolotl.VARIANTS[e.getVariant() % 5]
                                + (e.func_70631_g_() ? "_baby" : "")),
                        (md, e, s, a, age, y, p, pt) -> {
                    // Walk posing is applied before the tail sway and gill motion, which are
                    // layered on top with their own slow frequencies.
                    RenderModern.walk(md, e, s, a, age, y, p, pt);
                    RenderModern.rotY(md, "tail", 0.30f * MathHelper.func_76126_a(age * 0.2f));
                    RenderModern.rotX(md, "top_gills", 0.10f * MathHelper.func_76126_a(age * 0.1f));
                }));
        // Adults and babies differ only in model and texture; both animate just the lower mouth.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.Nautilus.class,
                m -> new RenderModern<>(m, "nautilus", "nautilus_baby", 0.5f,
                        e -> RenderModern.texture("nautilus/nautilus" + (e.func_70631_g_() ? "_baby" : "")),
                        (md, e, s, a, age, y, p, pt) -> RenderModern.rotX(md, "lower_mouth",
                                0.10f * MathHelper.func_76126_a(age * 0.1f))));
        // The zombie nautilus has no baby model and a fixed texture, but the same mouth motion as
        // the nautilus.
        RenderingRegistry.registerEntityRenderingHandler(AquaticMobs.ZombieNautilus.class,
                m -> new RenderModern<>(m, "zombie_nautilus", null, 0.5f, tex("nautilus/zombie_nautilus"),
                        (md, e, s, a, age, y, p, pt) -> RenderModern.rotX(md, "lower_mouth",
                                0.10f * MathHelper.func_76126_a(age * 0.1f))));

        // ---- land: passive & neutral -------------------------------------------------------------
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Frog.class,
                m -> new RenderModern<>(m, "frog", null, 0.30f,
                        e -> RenderModern.texture("frog/frog_" + LandMobs.Frog.VARIANTS[e.getVariant() % 3]),
                        (md, e, s, a, age, y, p, pt) -> {
                    // Frogs pick one of three textures by variant modulo 3 and otherwise use the
                    // shared walk animation.
                    RenderModern.walk(md, e, s, a, age, y, p, pt);
                    RenderModern.hide(md, "tongue", true); // the tongue is never shown
                }));
        // Fox: a sleeping fox uses the sleep texture and does not walk.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Fox.class,
                m -> new RenderModern<>(m, "fox", "fox_baby", 0.40f,
                        e -> RenderModern.texture("fox/fox"
                                + (e.getVariant() == 1 ? "_snow" : "")
                                + (e.isSleeping() ? "_sleep" : "")
                                + (e.func_70631_g_() ? "_baby" : "")),
                        (md, e, s, a, age, y, p, pt) -> {
                    // While asleep, walk is not called at all, so no limb swing is applied. The
                    // texture suffixes are appended in a fixed order: a sleeping snow baby, for
                    // instance, resolves to "fox/fox_snow_sleep_baby".
                    if (!e.isSleeping()) RenderModern.walk(md, e, s, a, age, y, p, pt);
                }));
        // Panda: variants baked into texture names.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Panda.class,
                m -> new RenderModern<>(m, "panda", "panda_baby", 0.90f, e -> {
                    // The variant is reduced modulo 7. For "normal" the adult texture is
                    // "panda/panda" and the baby "panda/panda_baby". For any other name v, the
                    // adult is "panda/panda_" + v and the baby "panda/" + v + "_panda_baby", so
                    // the two naming schemes differ.
                    String v = LandMobs.Panda.VARIANTS[e.getVariant() % 7];
                    if (e.func_70631_g_())
                        return RenderModern.texture("panda/" + (v.equals("normal") ? "panda" : v + "_panda") + "_baby");
                    return RenderModern.texture("panda/panda" + (v.equals("normal") ? "" : "_" + v));
                }, RenderModern::walk));
        // Goats switch only the texture suffix and the model for babies.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Goat.class,
                m -> new RenderModern<>(m, "goat", "goat_baby", 0.70f,
                        e -> RenderModern.texture("goat/goat" + (e.func_70631_g_() ? "_baby" : "")),
                        RenderModern::walk));
        // Armadillo: rolled pose hides all legs/head/tail.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Armadillo.class,
                m -> new RenderModern<>(m, "armadillo", "armadillo_baby", 0.40f,
                        e -> RenderModern.texture("armadillo/armadillo" + (e.func_70631_g_() ? "_baby" : "")),
                        (md, e, s, a, age, y, p, pt) -> {
                    // When rolled, the six parts are hidden and walk is skipped. When unrolled,
                    // the model is posed by walk only.
                    if (e.isRolled()) {
                        for (String leg : new String[]{"right_hind_leg", "left_hind_leg",
                                "right_front_leg", "left_front_leg", "head", "tail"})
                            RenderModern.hide(md, leg, true);
                    } else {
                        RenderModern.walk(md, e, s, a, age, y, p, pt);
                    }
                }));
        // Camels follow the common adult/baby pattern with the walk animation.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Camel.class,
                m -> new RenderModern<>(m, "camel", "camel_baby", 0.70f,
                        e -> RenderModern.texture("camel/camel" + (e.func_70631_g_() ? "_baby" : "")),
                        RenderModern::walk));
        // Camel husk: reuses the camel model.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.CamelHusk.class,
                m -> new RenderModern<>(m, "camel", null, 0.70f, tex("camel/camel_husk"),
                        RenderModern::walk));
        // Babies use the separate "snifflet" texture name rather than a "_baby" suffix.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Sniffer.class,
                m -> new RenderModern<>(m, "sniffer", "sniffer_baby", 1.10f,
                        e -> RenderModern.texture("sniffer/" + (e.func_70631_g_() ? "snifflet" : "sniffer")),
                        RenderModern::walk));
        // Strider: bristles on sides, saddle overlay on saddled adults.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Strider.class,
                m -> new RenderModern<LandMobs.Strider>(m, "strider", "strider_baby", 0.50f,
                        e -> RenderModern.texture("strider/strider" + (e.isCold() ? "_cold" : "")
                                + (e.func_70631_g_() ? "_baby" : "")),
                        (md, e, s, a, age, y, p, pt) -> {
                    // Walk runs first; then each of the six bristles gets the same sway angle.
                    RenderModern.walk(md, e, s, a, age, y, p, pt);
                    // The nested loops build names such as "right_bottom_bristle" and
                    // "left_top_bristle", covering both sides and three heights.
                    for (String side : new String[]{"right", "left"})
                        for (String b : new String[]{"bottom", "middle", "top"})
                            RenderModern.rotZ(md, side + "_" + b + "_bristle",
                                    0.10f * MathHelper.func_76126_a(age * 0.4f));
                }).overlay("strider",
                e -> (e.isSaddled() && !e.func_70631_g_())
                        ? RenderModern.texture("equipment/strider_saddle/saddle") : null,
                e -> 0xFFFFFF, false));
        // The variant is reduced modulo 11 to choose one of the cat textures.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.Cat.class,
                m -> new RenderModern<>(m, "cat", "cat_baby", 0.40f,
                        e -> RenderModern.texture("cat/cat_" + LandMobs.Cat.VARIANTS[e.getVariant() % 11]
                                + (e.func_70631_g_() ? "_baby" : "")),
                        (md, e, s, a, age, y, p, pt) -> {
                    // After the walk pose, only "tail1" receives an additional slow swing.
                    RenderModern.walk(md, e, s, a, age, y, p, pt);
                    RenderModern.rotX(md, "tail1", 0.10f * MathHelper.func_76126_a(age * 0.10f));
                }));
        // Trader llama uses the vanilla llama renderer.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.TraderLlama.class, RenderLlama::new);
        // The wandering trader has a single fixed texture and no baby model.
        RenderingRegistry.registerEntityRenderingHandler(LandMobs.WanderingTrader.class,
                m -> new RenderModern<>(m, "wandering_trader", null, 0.50f, tex("wandering_trader/wandering_trader"),
                        RenderModern::walk));

        // ---- hostile ----------------------------------------------------------------------------
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.CopperGolem.class,
                m -> new RenderModern<>(m, "copper_golem", null, 0.30f, tex("copper_golem/copper_golem"),
                        RenderModern::walk)
                        .overlay("copper_golem__eyes", tex("copper_golem/copper_golem_eyes"), e -> 0xFFFFFF, true));

        // ---- flying -----------------------------------------------------------------------------
        RenderingRegistry.registerEntityRenderingHandler(FlyingMobs.Bee.class,
                m -> new RenderModern<>(m, "bee", "bee_baby", 0.40f,
                        e -> RenderModern.texture("bee/bee" + (e.isAngry() ? "_angry" : "")
                                + (e.hasNectar() ? "_nectar" : "")
                                + (e.func_70631_g_() ? "_baby" : "")),
                        (md, e, s, a, age, y, p, pt) -> {
                    // Both wings get the same angle, scaled by π * 0.15, so they beat together.
                    // The "bone" part adds a much slower bob.
                    float f = MathHelper.func_76134_b(age * 2.1f) * 3.1415927f * 0.15f;
                    RenderModern.rotX(md, "right_wing", f);
                    RenderModern.rotX(md, "left_wing", f);
                    RenderModern.rotX(md, "bone", 0.10f * MathHelper.func_76134_b(age * 0.18f));
                }));
        // Allays have no baby model and turn their head with look before the wings are posed.
        RenderingRegistry.registerEntityRenderingHandler(FlyingMobs.Allay.class,
                m -> new RenderModern<>(m, "allay", null, 0.40f, tex("allay/allay"),
                        (md, e, s, a, age, y, p, pt) -> {
                    RenderModern.look(md, y, p);
                    RenderModern.rotY(md, "right_wing", 0.4f + 0.4f * MathHelper.func_76134_b(age * 0.8f));
                    // The left wing angle is exactly the negation of the right wing angle, so the
                    // wings open and close symmetrically.
                    RenderModern.rotY(md, "left_wing", -0.4f - 0.4f * MathHelper.func_76134_b(age * 0.8f));
                }));
        // The size value of 2.0 is the largest used in this method.
        RenderingRegistry.registerEntityRenderingHandler(FlyingMobs.HappyGhast.class,
                m -> new RenderModern<>(m, "happy_ghast", "happy_ghast_baby", 2.0f,
                        e -> RenderModern.texture("ghast/happy_ghast" + (e.func_70631_g_() ? "_baby" : "")),
                        (md, e, s, a, age, y, p, pt) -> {
                    // Poses "tentacle0" to "tentacle8". The phase is offset by the index i, so the
                    // tentacles ripple in sequence around a constant tilt of 0.4.
                    for (int i = 0; i < 9; i++)
                        RenderModern.rotX(md, "tentacle" + i, 0.2f * MathHelper.func_76126_a(age * 0.3f + i) + 0.4f);
                }));
        // Phantom: mirrored wing flap, tail swing given in degrees.
        RenderingRegistry.registerEntityRenderingHandler(FlyingMobs.Phantom.class,
                m -> new RenderModern<>(m, "phantom", null, 0.75f, tex("phantom/phantom"),
                        (md, e, s, a, age, y, p, pt) -> {
                    // The wing tips follow their bases with the same angle, and the right side
                    // uses -f, which mirrors the flap across the body.
                    float f = MathHelper.func_76134_b(age * 0.26f) * 0.5f;
                    RenderModern.rotZ(md, "left_wing_base", f);
                    RenderModern.rotZ(md, "left_wing_tip", f);
                    RenderModern.rotZ(md, "right_wing_base", -f);
                    RenderModern.rotZ(md, "right_wing_tip", -f);
                    // 0.017453292 converts degrees to radians. If the cosine term is 1, the tail
                    // base sits at -(5 + 5) = -10 degrees, about -0.1745.
                    RenderModern.rotX(md, "tail_base",
                            -(5.0f + MathHelper.func_76134_b(age * 0.52f) * 5.0f) * 0.017453292f);
                }).overlay("phantom", tex("phantom/phantom_eyes"), e -> 0xFFFFFF, true));
        // The breeze has three overlay layers in total: the base texture, a wind layer, and eyes
        // with the final flag set to true.
        RenderingRegistry.registerEntityRenderingHandler(FlyingMobs.Breeze.class,
                m -> new RenderModern<>(m, "breeze", null, 0.60f, tex("breeze/breeze"),
                        (md, e, s, a, age, y, p, pt) -> {
                    RenderModern.look(md, y, p);
                    // These angles grow with age without any wrap-around, so the parts spin
                    // continuously. "wind_mid" turns the opposite way, at a faster rate.
                    RenderModern.rotY(md, "rods", age * 0.1f);
                    RenderModern.rotY(md, "wind_top", age * 0.2f);
                    RenderModern.rotY(md, "wind_mid", -age * 0.3f);
                }).overlay("breeze__wind", tex("breeze/breeze_wind"), e -> 0xFFFFFF, false)
                        .overlay("breeze__eyes", tex("breeze/breeze_eyes"), e -> 0xFFFFFF, true));

        // ---- hostile ----------------------------------------------------------------------------
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Drowned.class,
                m -> new RenderModern<>(m, "drowned", "drowned_baby", 0.50f,
                        e -> RenderModern.texture("zombie/drowned" + (e.func_70631_g_() ? "_baby" : "")),
                        RenderModern::walk));
        // Pillager: crossed arms when empty-handed, separate arms when holding an item.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Pillager.class,
                m -> new RenderModern<>(m, "pillager", null, 0.50f, tex("illager/pillager"),
                        (md, e, s, a, age, y, p, pt) -> {
                    // The walk pose is applied before the arm parts are shown or hidden.
                    RenderModern.walk(md, e, s, a, age, y, p, pt);
                    // Every frame, all three hide flags are derived from this single boolean.
                    // Exactly one arm set is visible: the crossed "arms" part or the separate
                    // right_arm and left_arm parts.
                    boolean armed = !e.func_184614_ca().func_190926_b();
                    RenderModern.hide(md, "arms", armed);
                    RenderModern.hide(md, "right_arm", !armed);
                    RenderModern.hide(md, "left_arm", !armed);
                }));
        // Ravagers use one texture and the walk animation.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Ravager.class,
                m -> new RenderModern<>(m, "ravager", null, 1.10f, tex("illager/ravager"), RenderModern::walk));
        // Piglins switch texture and model for babies.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Piglin.class,
                m -> new RenderModern<>(m, "piglin", "piglin_baby", 0.50f,
                        e -> RenderModern.texture("piglin/piglin" + (e.func_70631_g_() ? "_baby" : "")),
                        RenderModern::walk));
        // Piglin brutes have no baby model.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.PiglinBrute.class,
                m -> new RenderModern<>(m, "piglin_brute", null, 0.50f, tex("piglin/piglin_brute"),
                        RenderModern::walk));
        // Hoglins switch texture and model for babies.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Hoglin.class,
                m -> new RenderModern<>(m, "hoglin", "hoglin_baby", 0.70f,
                        e -> RenderModern.texture("hoglin/hoglin" + (e.func_70631_g_() ? "_baby" : "")),
                        RenderModern::walk));
        // Zoglins take their texture from the "hoglin" folder.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Zoglin.class,
                m -> new RenderModern<>(m, "zoglin", "zoglin_baby", 0.70f,
                        e -> RenderModern.texture("hoglin/zoglin" + (e.func_70631_g_() ? "_baby" : "")),
                        RenderModern::walk));
        // Bogged render with a fixed texture from the "skeleton" folder.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Bogged.class,
                m -> new RenderModern<>(m, "bogged", null, 0.50f, tex("skeleton/bogged"), RenderModern::walk));
        // Parched share the "skeleton" texture folder with bogged.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Parched.class,
                m -> new RenderModern<>(m, "parched", null, 0.50f, tex("skeleton/parched"), RenderModern::walk));
        // The warden is built by RenderWarden's own static factory instead of an inline
        // RenderModern.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Warden.class,
                RenderWarden::create);
        // Creaking & sulfur cube.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.Creaking.class,
                m -> new RenderModern<>(m, "creaking", null, 0.60f, tex("creaking/creaking"),
                        RenderModern::walk)
                        .overlay("creaking__eyes", tex("creaking/creaking_eyes"), e -> 0xFFFFFF, true));
        // The same func_70809_q() <= 1 test drives both the "_small" texture suffix and the select
        // index. A value of 1 or less picks model 0 ("sulfur_cube_small") with the small texture;
        // anything larger picks model 1. The animator is empty, so the cube is drawn unposed, and
        // scale is fixed at 1.0.
        RenderingRegistry.registerEntityRenderingHandler(HostileMobs.SulfurCube.class,
                m -> new RenderModern<HostileMobs.SulfurCube>(m, new String[]{"sulfur_cube_small", "sulfur_cube"}, 0.50f,
                        e -> RenderModern.texture("sulfur_cube/sulfur_cube_outer"
                                + (e.func_70809_q() <= 1 ? "_small" : "")),
                        (md, e, s, a, age, y, p, pt) -> {
                }).select(e -> e.func_70809_q() <= 1 ? 0 : 1)
                        .scale(1.0f));
    }
}
