/*
 * Builds the warden's renderer and pose logic and supplies its sonic-boom particle. create loads
 * six keyframe animations once into static fields and then returns a RenderModern with a base
 * texture and five emissive layers whose strength is computed per frame. setupAnim, passed in as
 * the model callback, poses the parts each frame from the walk cycle, an idle wobble and the
 * tendril state, then applies the keyframe animations on top. onTextureStitch fills the 16
 * sonic-boom sprites and installs the Warden.sonicBoomParticle hook; setupAnim relies on create
 * having run first, and the particle relies on the stitch.
 */
package com.bratenex.client;

import com.bratenex.client.model.KeyframeAnimation;
import com.bratenex.client.model.ModernModel;
import com.bratenex.client.model.RenderModern;
import com.bratenex.entity.mob.Warden;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "bratenex", value = Side.CLIENT)
public final class RenderWarden {
	/**
	 * Factor for converting degrees to radians, pi/180.
	 */
	private static final float DEG = 0.017453292519943295f;
	/**
	 * Sonic-boom frames, filled on texture stitch and indexed by particle age.
	 */
	private static final TextureAtlasSprite[] SONIC_BOOM = new TextureAtlasSprite[16];

	private static KeyframeAnimation attack;
	private static KeyframeAnimation sonicBoom;
	private static KeyframeAnimation digging;
	private static KeyframeAnimation emerge;
	private static KeyframeAnimation roar;
	private static KeyframeAnimation sniff;

	private RenderWarden() {
	}

	/**
	 * attack serves as the loaded flag: all six animations are assigned together, so any later
	 * call to create skips reloading them.
	 */
	private static void loadAnimations() {
		if (attack == null) {
			attack = KeyframeAnimation.get("warden_attack");
			sonicBoom = KeyframeAnimation.get("warden_sonic_boom");
			digging = KeyframeAnimation.get("warden_dig");
			emerge = KeyframeAnimation.get("warden_emerge");
			roar = KeyframeAnimation.get("warden_roar");
			sniff = KeyframeAnimation.get("warden_sniff");
		}
	}

	public static <T extends Warden> RenderModern<T> create(RenderManager manager) {
		loadAnimations();
		ResourceLocation base = RenderModern.texture("warden/warden");
		ResourceLocation bioluminescent = RenderModern.texture("warden/warden_bioluminescent_layer");
		ResourceLocation heart = RenderModern.texture("warden/warden_heart");
		ResourceLocation spots1 = RenderModern.texture("warden/warden_pulsating_spots_1");
		ResourceLocation spots2 = RenderModern.texture("warden/warden_pulsating_spots_2");

		// The two pulsating-spot layers share a name and use cos(age*0.045) half a turn apart,
		// each scaled by 0.25 and clamped at 0, so at most one is lit at a time over a period of
		// about 140 ticks. The tendril and heart layers take their strength from the warden
		// itself.
		return new RenderModern<T>(manager, "warden", null, 0.9f, e -> base, RenderWarden::setupAnim)
				.emissive("warden__bioluminescent", e -> bioluminescent, (e, age, pt) -> 1)
				.emissive("warden__pulsating_spots", e -> spots1, (e, age, pt) -> Math.max(0, MathHelper.func_76134_b(age * 0.045f) * 0.25f))
				.emissive("warden__pulsating_spots", e -> spots2, (e, age, pt) -> Math.max(0, MathHelper.func_76134_b(age * 0.045f + (float) Math.PI) * 0.25f))
				.emissive("warden__tendrils", e -> base, (e, age, pt) -> e.getTendrilAnimation(pt))
				.emissive("warden__heart", e -> heart, (e, age, pt) -> e.getHeartAnimation(pt));
	}

	private static <T extends Warden> void setupAnim(ModernModel m, T warden, float walkPos, float walkSpeed, float age, float yaw, float pitch, float partialTicks) {
		ModelRenderer head = m.part("head");
		ModelRenderer body = m.part("body");
		ModelRenderer leftLeg = m.part("left_leg");
		ModelRenderer rightLeg = m.part("right_leg");
		ModelRenderer leftArm = m.part("left_arm");
		ModelRenderer rightArm = m.part("right_arm");
		ModelRenderer leftTendril = m.part("left_tendril");
		ModelRenderer rightTendril = m.part("right_tendril");

		// Look angles arrive in degrees and are converted to radians.
		head.field_78795_f = pitch * DEG;
		head.field_78796_g = yaw * DEG;

		// Walk amplitude is 3×walkSpeed capped at 0.5, and head pitch and body pitch use a lower
		// cap of 0.35. For example, walkSpeed 0.1 gives 0.3 for both, while walkSpeed 0.2 gives
		// 0.5 and 0.35.
		float speedModifier = Math.min(0.5F, 3.0F * walkSpeed);
		float adjustedPos = walkPos * 0.8662F;
		float adjustedPosCosine = MathHelper.func_76134_b(adjustedPos);
		float adjustedPosSine = MathHelper.func_76126_a(adjustedPos);
		float speedModifierWithMin = Math.min(0.35F, speedModifier);
		head.field_78808_h += 0.3F * adjustedPosSine * speedModifier;
		head.field_78795_f += 1.2F * MathHelper.func_76134_b(adjustedPos + (float) (Math.PI / 2)) * speedModifierWithMin;
		body.field_78808_h = 0.1F * adjustedPosSine * speedModifier;
		body.field_78795_f = 1.0F * adjustedPosCosine * speedModifierWithMin;
		leftLeg.field_78795_f = 1.0F * adjustedPosCosine * speedModifier;
		// The right leg uses cosine shifted by pi, which is the negated left-leg swing, so the two
		// legs move in opposite directions.
		rightLeg.field_78795_f = 1.0F * MathHelper.func_76134_b(adjustedPos + (float) Math.PI) * speedModifier;
		leftArm.field_78795_f = -(0.8F * adjustedPosCosine * speedModifier);
		leftArm.field_78808_h = 0.0F;
		rightArm.field_78795_f = -(0.8F * adjustedPosSine * speedModifier);
		rightArm.field_78808_h = 0.0F;
		leftArm.field_78796_g = 0.0F;
		// These arm fields are assigned fixed values every frame, mirrored as 13 and -13 between
		// the two arms, rather than added to.
		leftArm.field_78798_e = 1.0F;
		leftArm.field_78800_c = 13.0F;
		leftArm.field_78797_d = -13.0F;
		rightArm.field_78796_g = 0.0F;
		rightArm.field_78798_e = 1.0F;
		rightArm.field_78800_c = -13.0F;
		rightArm.field_78797_d = -13.0F;

		// Idle wobble: age/10 drives a small circle of 0.06 rad on the head and 0.025 on the body,
		// repeating about every 63 ticks.
		float scaledAge = age * 0.1F;
		float wobbleCosine = MathHelper.func_76134_b(scaledAge);
		float wobbleSine = MathHelper.func_76126_a(scaledAge);
		head.field_78808_h += 0.06F * wobbleCosine;
		head.field_78795_f += 0.06F * wobbleSine;
		body.field_78808_h += 0.025F * wobbleSine;
		body.field_78795_f += 0.025F * wobbleCosine;

		// Tendrils swing up to ±0.1π scaled by getTendrilAnimation, mirrored between the two
		// sides; when that value is 0 they stay at rest.
		float tendrilXRot = warden.getTendrilAnimation(partialTicks) * (float) (Math.cos(age * 2.25) * Math.PI * 0.1F);
		leftTendril.field_78795_f = tendrilXRot;
		rightTendril.field_78795_f = -tendrilXRot;

		// The keyframe animations run last, in this order, each with its own state and the age, so
		// they act on the pose computed above; they require loadAnimations to have run, which
		// create does.
		attack.apply(m, warden.attackAnimationState, age);
		sonicBoom.apply(m, warden.sonicBoomAnimationState, age);
		digging.apply(m, warden.diggingAnimationState, age);
		emerge.apply(m, warden.emergeAnimationState, age);
		roar.apply(m, warden.roarAnimationState, age);
		sniff.apply(m, warden.sniffAnimationState, age);
	}

	@SubscribeEvent
	public static void onTextureStitch(TextureStitchEvent.Pre event) {
		// Fetches sprites particle/sonic_boom_0 through _15 in order, so each array index matches
		// its frame number.
		for (int i = 0; i < SONIC_BOOM.length; i++) {
			SONIC_BOOM[i] = event.getMap().func_174942_a(new ResourceLocation("bratenex", "particle/sonic_boom_" + i));
		}

		// Spawns only when world.field_72995_K is true and once frame 0 has been stitched.
		Warden.sonicBoomParticle = (world, x, y, z) -> {
			if (world.field_72995_K && SONIC_BOOM[0] != null) {
				Minecraft.func_71410_x().field_71452_i.func_78873_a(new SonicBoomParticle(world, x, y, z));
			}
		};
	}

	/**
	 * A stationary 16-tick particle that steps through the sonic-boom frames, with a random grey
	 * tint and a fixed brightness.
	 */
	static final class SonicBoomParticle extends Particle {

		SonicBoomParticle(World world, double posX, double posY, double posZ) {
			super(world, posX, posY, posZ);
			field_187131_k = 0;
			field_187130_j = 0;
			field_187129_i = 0;
			field_70547_e = 16;
			// One random value in [0.4, 1.0) is written to all three colour fields, which gives a
			// grey shade.
			float col = field_187136_p.nextFloat() * 0.6f + 0.4f;
			field_70551_j = col;
			field_70553_i = col;
			field_70552_h = col;
			field_70544_f = 15;
			setSprite();
		}

		// Picks the animation frame matching the particle's current age
		private void setSprite() {
			// Maps ages 0..16 onto frames 0..15; for example, age 8 gives 8*15/16 = 7. The clamp
			// keeps ages outside the lifetime within the array.
			int frame = field_70546_d * (SONIC_BOOM.length - 1) / field_70547_e;
			func_187117_a(SONIC_BOOM[Math.max(0, Math.min(SONIC_BOOM.length - 1, frame))]);
		}

		@Override
		public void func_189213_a() {
			field_187123_c = field_187126_f;
			field_187124_d = field_187127_g;
			field_187125_e = field_187128_h;
			// The frame only advances while the particle is alive; on the tick that reaches the
			// lifetime, the particle is removed instead.
			if (field_70546_d++ >= field_70547_e) {
				func_187112_i();
			} else {
				setSprite();
			}
		}

		@Override
		public int func_70537_b() {
			return 1;
		}

		@Override
		public int func_189214_a(float partialTicks) {
			// Packs 240 into both the high and low halves, so the brightness does not depend on
			// the surroundings.
			return 240 << 16 | 240;
		}
	}
}
