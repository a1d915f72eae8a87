/*
 * Places a boat entity of the configured wood and chest type where the player is looking,
 * including on water surfaces. The right-click handler traces up to five blocks from the eyes,
 * builds the boat at the hit point and drops it slightly into water. It refuses when the hull
 * would overlap a collision box. Otherwise it spawns the boat on the server and takes one item
 * unless the player is in creative.
 */
package com.bratenex.item;

import com.bratenex.ModCreativeTab;
import com.bratenex.entity.EntityModernBoat;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class ItemModernBoat extends Item {

	/**
	 * Passed to EntityModernBoat both for the item name and for every boat spawned, so the item
	 * and the boat it places always agree on wood and chest.
	 */
	private final int wood;
	private final boolean chest;

	public ItemModernBoat(int wood, boolean chest) {
		this.wood = wood;
		this.chest = chest;
		String name = EntityModernBoat.itemName(wood, chest);
		func_77655_b("bratenex." + name);
		setRegistryName("bratenex", name);
		func_77637_a(ModCreativeTab.MAIN);
		func_77625_d(1);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		ItemStack stack = player.func_184586_b(hand);
		Vec3d eyes = new Vec3d(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
		// Eye position plus the look vector scaled by 5; looking straight down from eye height
		// 65.62 reaches y 60.62.
		Vec3d reach = eyes.func_178787_e(player.func_70040_Z().func_186678_a(5.0));

		// Ray trace including fluids, then check that there is room for the hull.
		RayTraceResult hit = world.func_72901_a(eyes, reach, true);
		if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) {
			return new ActionResult<>(EnumActionResult.PASS, stack);
		}

		BlockPos pos = hit.func_178782_a();
		// Only a water block at the hit position counts, so placement on solid ground keeps the
		// exact hit height.
		boolean water = world.func_180495_p(pos).func_185904_a() == Material.field_151586_h;
		// On water the boat starts 0.12 lower so it sits in the fluid, e.g. a hit at y 63.0 spawns
		// at 62.88.
		EntityModernBoat boat = new EntityModernBoat(world,
				hit.field_72307_f.field_72450_a,
				water ? hit.field_72307_f.field_72448_b - 0.12 : hit.field_72307_f.field_72448_b,
				hit.field_72307_f.field_72449_c,
				wood, chest);
		boat.field_70177_z = player.field_70177_z;
		// The hull box is shrunk by 0.1 on each side so boxes that only touch it don't count; any
		// overlap with a collision box fails.
		if (!world.func_184144_a(boat, boat.func_174813_aQ().func_186662_g(-0.1)).isEmpty()) {
			return new ActionResult<>(EnumActionResult.FAIL, stack);
		}

		// Both sides shrink the stack and report success, but only the server adds the entity.
		if (!world.field_72995_K) {
			world.func_72838_d(boat);
		}
		if (!player.field_71075_bZ.field_75098_d) {
			stack.func_190918_g(1);
		}
		// The use stat is recorded for creative players too.
		player.func_71029_a(StatList.func_188057_b(this));
		return new ActionResult<>(EnumActionResult.SUCCESS, stack);
	}
}
