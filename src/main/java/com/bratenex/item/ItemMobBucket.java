package com.bratenex.item;

import com.bratenex.ModCreativeTab;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * A bucket that pours out water and releases whatever entity it was constructed for,
 * so one class covers every mob bucket.
 */
public class ItemMobBucket extends Item {

	/**
	 * The id is always in the bratenex namespace, so the constructor takes only the bare
	 * entity name.
	 */
	private final ResourceLocation entity;

	public ItemMobBucket(String name, String entity) {
		this.entity = new ResourceLocation("bratenex", entity);
		func_77655_b("bratenex." + name);
		setRegistryName("bratenex", name);
		func_77637_a(ModCreativeTab.MAIN);
		func_77625_d(1);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		ItemStack stack = player.func_184586_b(hand);
		RayTraceResult hit = func_77621_a(world, player, false);
		// PASS when not aiming at a block, so other use handlers still get a chance.
		if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) {
			return new ActionResult<>(EnumActionResult.PASS, stack);
		}

		// Place into the hit block when it is replaceable, otherwise in front of the hit face.
		BlockPos pos = hit.func_178782_a();
		BlockPos target = world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)
				? pos
				: pos.func_177972_a(hit.field_178784_b);
		// FAIL when the player may not edit the target, before anything is placed or spawned.
		if (!world.func_175660_a(player, pos) || !player.func_175151_a(target, hit.field_178784_b, stack)) {
			return new ActionResult<>(EnumActionResult.FAIL, stack);
		}

		// Only the server places water and spawns the mob; the client just plays the sound and
		// returns.
		if (!world.field_72995_K) {
			if (!world.field_73011_w.func_177500_n()) {
				// Flags 11 = 1 + 2 + 8: neighbour update, send to clients, re-render.
				world.func_180501_a(target, Blocks.field_150358_i.func_176223_P(), 11);
			}
			Entity mob = EntityList.func_188429_b(entity, world);
			if (mob != null) {
				// Centred on the block at its floor height, facing the player's yaw.
				mob.func_70012_b(target.func_177958_n() + 0.5, target.func_177956_o(), target.func_177952_p() + 0.5, player.field_70177_z, 0.0F);
				if (mob instanceof EntityLiving) {
					((EntityLiving) mob).func_110163_bv();
					// A renamed bucket passes its name to the released mob.
					if (stack.func_82837_s()) {
						mob.func_96094_a(stack.func_82833_r());
					}
				}
				world.func_72838_d(mob);
			}
		}

		world.func_184133_a(player, target, SoundEvents.field_187624_K, SoundCategory.NEUTRAL, 1, 1);
		// Replacing the whole stack loses nothing because the stack size is 1.
		return new ActionResult<>(EnumActionResult.SUCCESS,
				player.field_71075_bZ.field_75098_d ? stack : new ItemStack(Items.field_151133_ar));
	}
}
