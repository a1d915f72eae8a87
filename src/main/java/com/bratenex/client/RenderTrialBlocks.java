/*
 * Client-side rendering for the trial spawner and vault tile entities, plus a soul-flame particle.
 * register binds the two nested renderers to their tile classes. onTextureStitch runs on the
 * client event bus during texture stitching; it fetches the flame sprite and installs the
 * TrialFx.soulFlame hook that spawns SoulFlame particles. The sprite sits in a static field shared
 * by the hook and every SoulFlame, so the hook checks that it is set before spawning, and each
 * particle takes it in its constructor.
 */
package com.bratenex.client;

import com.bratenex.blocks.modern.BlockTrialSpawner;
import com.bratenex.blocks.modern.BlockVault;
import com.bratenex.blocks.modern.TrialFx;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "bratenex", value = Side.CLIENT)
public final class RenderTrialBlocks {
	/**
	 * Set on each texture stitch and null until the first one; while it is null the soul-flame
	 * hook spawns nothing.
	 */
	private static TextureAtlasSprite soulFlameSprite;

	private RenderTrialBlocks() {
	}

	public static void register() {
		ClientRegistry.bindTileEntitySpecialRenderer(BlockTrialSpawner.Tile.class, new TrialSpawner());
		ClientRegistry.bindTileEntitySpecialRenderer(BlockVault.Tile.class, new Vault());
	}

	@SubscribeEvent
	public static void onTextureStitch(TextureStitchEvent.Pre event) {
		soulFlameSprite = event.getMap().func_174942_a(new ResourceLocation("bratenex", "particle/soul_fire_flame"));
		// The hook is replaced on every stitch and only spawns when world.field_72995_K is true,
		// so calls from any other world do nothing.
		TrialFx.soulFlame = (world, x, y, z, vx, vy, vz) -> {
			if (world.field_72995_K && soulFlameSprite != null) {
				Minecraft.func_71410_x().field_71452_i.func_78873_a(new SoulFlame(world, x, y, z, vx, vy, vz));
			}
		};
	}

	/**
	 * Shows the spawner's display entity spinning inside the block, shrunk so that its larger
	 * dimension fits.
	 */
	public static class TrialSpawner extends TileEntitySpecialRenderer<BlockTrialSpawner.Tile> {
		@Override
		public void func_192841_a(BlockTrialSpawner.Tile te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
			Entity entity = te.getOrCreateDisplayEntity();
			if (entity == null) {
				return;
			}

			GlStateManager.func_179094_E();
			GlStateManager.func_179109_b((float) x + 0.5F, (float) y, (float) z + 0.5F);
			// The base scale of 0.53125 is divided by the larger of the two entity size fields
			// only when that value exceeds 1. For example, a size of 2 gives 0.265625, while
			// smaller entities keep the base scale.
			float scale = 0.53125f;
			float size = Math.max(entity.field_70130_N, entity.field_70131_O);
			if (size > 1) {
				scale /= size;
			}

			GlStateManager.func_179109_b(0, 0.4f, 0);
			// The spin angle is interpolated from getOSpin to getSpin by partialTicks and then
			// multiplied by 10; spins of 3 and 4 at partialTicks 0.5 give 35.
			GlStateManager.func_179114_b((float) (te.getOSpin() + (te.getSpin() - te.getOSpin()) * partialTicks) * 10, 0, 1, 0);
			GlStateManager.func_179109_b(0, -0.2f, 0);
			GlStateManager.func_179114_b(-30, 1, 0, 0);
			GlStateManager.func_179152_a(scale, scale, scale);

			// The entity is given x, y, z and zero angles, then drawn at 0, 0, 0 inside the
			// transforms above.
			entity.func_70012_b(x, y, z, 0, 0);
			Minecraft.func_71410_x().func_175598_ae().func_188391_a(entity, 0, 0, 0, 0, partialTicks, false);

			GlStateManager.func_179121_F();
		}
	}

	/**
	 * Draws the vault's display item 0.4 above the block base, turned by getSpin(partialTicks); an
	 * empty stack draws nothing.
	 */
	public static class Vault extends TileEntitySpecialRenderer<BlockVault.Tile> {
		@Override
		public void func_192841_a(BlockVault.Tile te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
			ItemStack stack = te.getDisplayItem();
			if (stack.func_190926_b()) {
				return;
			}

			GlStateManager.func_179094_E();
			GlStateManager.func_179137_b(x + 0.5, y + 0.4, z + 0.5);
			GlStateManager.func_179114_b(te.getSpin(partialTicks), 0, 1, 0);
			GlStateManager.func_179091_B();

			RenderHelper.func_74519_b();
			Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.GROUND);
			RenderHelper.func_74518_a();

			GlStateManager.func_179101_C();
			GlStateManager.func_179121_F();
		}
	}

	/**
	 * A short-lived particle that drifts with its spawn velocity, shrinks over its lifetime and
	 * gains block light as it ages.
	 */
	static class SoulFlame extends Particle {
		private final float flameScale;

		SoulFlame(World world, double x, double y, double z, double vx, double vy, double vz) {
			super(world, x, y, z, vx, vy, vz);
			// Each velocity component keeps 1% of whatever the superclass constructor set and adds
			// the caller's vx, vy or vz.
			field_187129_i = this.field_187129_i * 0.01D + vx;
			field_187130_j = this.field_187130_j * 0.01D + vy;
			field_187131_k = this.field_187131_k * 0.01D + vz;
			// Each of these three fields is shifted by the difference of two random floats times
			// 0.05, so the shift stays within ±0.05.
			field_187126_f += (field_187136_p.nextFloat() - field_187136_p.nextFloat()) * 0.05F;
			field_187127_g += (field_187136_p.nextFloat() - field_187136_p.nextFloat()) * 0.05F;
			field_187128_h += (field_187136_p.nextFloat() - field_187136_p.nextFloat()) * 0.05F;
			// flameScale holds the starting size, which the render method shrinks from on every
			// frame.
			this.flameScale = this.field_70544_f;
			field_70551_j = 1;
			field_70553_i = 1;
			field_70552_h = 1;
			// The random divisor lies in [0.2, 1.0), so the lifetime ranges from 12 up to 44
			// ticks.
			field_70547_e = (int) (8 / (Math.random() * 0.8D + 0.2D)) + 4;
			func_187117_a(soulFlameSprite);
		}

		@Override
		public int func_70537_b() {
			return 1;
		}

		@Override
		public void func_187110_a(double x, double y, double z) {
			// Shifts the box from func_187116_l by the offset, stores the result back and calls
			// func_187118_j; no other checks run here.
			func_187108_a(func_187116_l().func_72317_d(x, y, z));
			func_187118_j();
		}

		@Override
		public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
			// Size falls off with the square of age. Halfway through its life the age is 0.5 and
			// the size is 1 - 0.125 = 87.5% of flameScale; at the end it is 50%.
			float age = (field_70546_d + partialTicks) / field_70547_e;
			field_70544_f = this.flameScale * (1 - age * age * 0.5F);
			super.func_180434_a(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
		}

		@Override
		public int func_189214_a(float partialTicks) {
			// Age is clamped to 0..1, so the added light is at most 240. At age 0.5 it adds 120 to
			// the low byte before the cap at 240.
			float age = MathHelper.func_76131_a((field_70546_d + partialTicks) / field_70547_e, 0, 1);
			int light = super.func_189214_a(partialTicks);
			// Block light grows with age; sky light is kept as is
			int block = Math.min(240, (light & 255) + (int) (age * 15 * 16));
			return block | ((light >> 16) & 255) << 16;
		}

		@Override
		public void func_189213_a() {
			field_187123_c = this.field_187126_f;
			field_187124_d = this.field_187127_g;
			field_187125_e = this.field_187128_h;
			// The age is compared before it is incremented, so func_187112_i runs once the age
			// reaches field_70547_e; the movement below still runs on that tick.
			if (field_70546_d++ >= field_70547_e) {
				func_187112_i();
			}

			func_187110_a(field_187129_i, field_187130_j, field_187131_k);
			// Velocity loses 4% per tick, so about 66% remains after 10 ticks.
			field_187129_i *= 0.96;
			field_187130_j *= 0.96;
			field_187131_k *= 0.96;

			// While field_187132_l is set, the first and third velocity components lose a further
			// 30%.
			if (field_187132_l) {
				field_187129_i *= 0.7;
				field_187131_k *= 0.7;
			}
		}
	}
}
