/*
 * Defines the mod's weapon and utility items: a crossbow, a trident, a mace, spears, a wind charge
 * and horse armor. Each constructor passes through named() to get its translation key, registry
 * name and creative tab. Melee items that add attack damage and speed in the main hand build those
 * modifiers through attack(). The crossbow keeps its loaded arrow in the stack's NBT, so a charge
 * survives between a release and a later right-click. Spear behaviour, its per-name parameters and
 * its charge state come from SpearMechanics. Thrown trident and wind-charge entities are spawned
 * only on the server side.
 */
package com.bratenex.item;

import com.google.common.collect.Multimap;
import com.bratenex.ModCreativeTab;
import com.bratenex.effect.ModernEnchantments;
import com.bratenex.effect.WindBurst;
import com.bratenex.entity.EntityThrownTrident;
import com.bratenex.entity.EntityWindCharge;
import com.bratenex.init.ModItems;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.passive.HorseArmorType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.oredict.OreDictionary;

public final class ModernWeapons {
	private ModernWeapons() {
	}

	/**
	 * Every item gets the "bratenex." prefix, the "bratenex" registry namespace and the
	 * main creative tab.
	 */
	static <T extends Item> T named(T item, String name) {
		item.func_77655_b("bratenex." + name);
		item.setRegistryName("bratenex", name);
		item.func_77637_a(ModCreativeTab.MAIN);
		return item;
	}

	/**
	 * Adds flat (operation 0) attack-damage and attack-speed modifiers to the given map and
	 * returns that same map, so callers can pass the super-class map straight through.
	 */
	static Multimap<String, AttributeModifier> attack(Multimap<String, AttributeModifier> map, double damage,
			double speed) {
		map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
				new AttributeModifier(UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF"), "Weapon modifier", damage,
						0));
		map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
				new AttributeModifier(UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3"), "Weapon modifier", speed,
						0));
		return map;
	}

	/**
	 * Use cycle: a right-click with no charge starts using the item, a release after chargeTime
	 * ticks stores one arrow under "Projectile", and the next right-click fires it through
	 * shoot().
	 */
	public static class Crossbow extends Item {
		public static final String PIERCE_TAG = "BrateNexPierce";

		public Crossbow(String name) {
			named(this, name);
			func_77625_d(1);
			func_77656_e(465);

			// pull
			func_185043_a(new ResourceLocation("pull"), (stack, world, entity) -> {
				// The pull fraction is ticks held divided by charge time, e.g. 10 ticks held with
				// no Quick Charge gives 10/25 = 0.4; it stays 0 once the crossbow is loaded.
				if (entity == null || entity.func_184607_cu() != stack || isCharged(stack))
					return 0;
				return (float) (stack.func_77988_m() - entity.func_184605_cv()) / chargeTime(stack);
			});

			// pulling
			func_185043_a(new ResourceLocation("pulling"),
					(stack, world, entity) -> entity != null && entity.func_184587_cr()
							&& entity.func_184607_cu() == stack && !isCharged(stack) ? 1 : 0);

			// charged
			func_185043_a(new ResourceLocation("charged"), (stack, world, entity) -> isCharged(stack) ? 1 : 0);
		}

		/**
		 * A crossbow counts as loaded only while its tag holds the "Projectile" key, which is
		 * written on release and removed by shoot().
		 */
		public static boolean isCharged(ItemStack stack) {
			return stack.func_77942_o() && stack.func_77978_p().func_74764_b("Projectile");
		}

		/**
		 * Each Quick Charge level cuts 5 ticks from the 25-tick base, e.g. level 3 gives 25 - 15 =
		 * 10.
		 */
		static int chargeTime(ItemStack stack) {
			return 25 - 5 * EnchantmentHelper.func_77506_a(ModernEnchantments.QUICK_CHARGE, stack);
		}

		/**
		 * Arrows in either hand win over the inventory scan, and the first arrow stack found is
		 * used; with nothing found the empty stack is returned.
		 */
		private static ItemStack findAmmo(EntityPlayer player) {
			for (EnumHand hand : EnumHand.values()) {
				ItemStack held = player.func_184586_b(hand);
				if (held.func_77973_b() instanceof ItemArrow)
					return held;
			}

			for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
				ItemStack stack = player.field_71071_by.func_70301_a(i);
				if (stack.func_77973_b() instanceof ItemArrow)
					return stack;
			}

			return ItemStack.field_190927_a;
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			return 72000;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.BOW;
		}

		@Override
		public int func_77619_b() {
			return 1;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack stack = player.func_184586_b(hand);
			if (isCharged(stack)) {
				shoot(world, player, stack);
				return new ActionResult(EnumActionResult.SUCCESS, stack);
			}

			// A creative player may start charging with no arrows; release then loads a plain
			// arrow.
			if (findAmmo(player).func_190926_b() && !player.field_71075_bZ.field_75098_d)
				return new ActionResult(EnumActionResult.FAIL, stack);

			player.func_184598_c(hand);
			return new ActionResult(EnumActionResult.SUCCESS, stack);
		}

		@Override
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			// timeLeft counts down from 72000, so used is the number of ticks the item was held.
			int used = func_77626_a(stack) - timeLeft;
			if (used < chargeTime(stack) || !(entity instanceof EntityPlayer) || isCharged(stack))
				return;

			EntityPlayer player = (EntityPlayer) entity;
			ItemStack ammo = findAmmo(player);
			// The loaded copy is forced to a count of one, while the source stack shrinks only for
			// non-creative players who really had ammo.
			ItemStack loaded = ammo.func_190926_b() ? new ItemStack(Items.field_151032_g) : ammo.func_77946_l();
			loaded.func_190920_e(1);

			if (!player.field_71075_bZ.field_75098_d && !ammo.func_190926_b())
				ammo.func_190918_g(1);

			// Reuses the existing tag so enchantments and other NBT on the crossbow are kept.
			NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
			tag.func_74782_a("Projectile", loaded.func_77955_b(new NBTTagCompound()));
			stack.func_77982_d(tag);
			world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
					ModernSounds.CROSSBOW_LOADING_END, SoundCategory.PLAYERS, 1, 1);
		}

		@Override
		public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
			int used = func_77626_a(stack) - count;
			// Server-side sounds fire at tick 5 and at half the charge time (25/2 = 12 with
			// integer division); when both are 5, the ternary plays only the start sound.
			if (!player.field_70170_p.field_72995_K && (used == 5 || used == chargeTime(stack) / 2)) {
				player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
						used == 5 ? ModernSounds.CROSSBOW_LOADING_START : ModernSounds.CROSSBOW_LOADING_MIDDLE,
						SoundCategory.PLAYERS, 0.5f, 1);
			}
		}

		/**
		 * The projectile tag is removed before the client-side return, so both sides see the
		 * crossbow as unloaded after firing; only the server spawns arrows, costs durability and
		 * plays the sound.
		 */
		private void shoot(World world, EntityPlayer player, ItemStack stack) {
			ItemStack projectile = new ItemStack(stack.func_77978_p().func_74775_l("Projectile"));
			stack.func_77978_p().func_82580_o("Projectile");
			if (world.field_72995_K)
				return;

			int pierce = EnchantmentHelper.func_77506_a(ModernEnchantments.PIERCING, stack);
			boolean multishot = EnchantmentHelper.func_77506_a(ModernEnchantments.MULTISHOT, stack) > 0;
			// Multishot fires three arrows at yaw offsets 0, -10 and +10 degrees from a single
			// stored projectile.
			float[] angles = multishot ? new float[] { 0, -10, 10 } : new float[] { 0 };
			for (int i = 0; i < angles.length; i++) {
				ItemArrow arrowItem = projectile.func_77973_b() instanceof ItemArrow
						? (ItemArrow) projectile.func_77973_b()
						: (ItemArrow) Items.field_151032_g;
				EntityArrow arrow = arrowItem.func_185052_a(world, projectile, player);
				arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z + angles[i], 0, 3.15f, 1);
				// Crossbow arrows get 1.5 more damage than the arrow's current damage and are
				// always critical.
				arrow.func_70239_b(arrow.func_70242_d() + 1.5);
				arrow.func_70243_d(true);
				// Side arrows from Multishot, and every arrow fired in creative, can be picked up
				// only in creative, so at most one arrow per shot is recoverable in survival.
				if (i > 0 || player.field_71075_bZ.field_75098_d)
					arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;

				if (pierce > 0)
					arrow.getEntityData().func_74768_a(PIERCE_TAG, pierce);
				world.func_72838_d(arrow);
			}
			stack.func_77972_a(multishot ? 3 : 1, player);

			world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
					ModernSounds.CROSSBOW_SHOOT, SoundCategory.PLAYERS, 1, 1);
		}

	}

	public static class Trident extends Item {
		public Trident(String name) {
			named(this, name);
			func_77625_d(1);
			func_77656_e(250);
			func_77664_n();
			func_185043_a(new ResourceLocation("throwing"), (stack, world, entity) -> entity != null && entity.func_184587_cr()
					&& entity.func_184607_cu() == stack ? 1 : 0);
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			return 72000;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.BOW;
		}

		@Override
		public int func_77619_b() {
			return 1;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack stack = player.func_184586_b(hand);
			// Blocks use when only one point of durability remains, so a throw or riptide can
			// never break the trident.
			if (stack.func_77952_i() >= stack.func_77958_k() - 1)
				return new ActionResult(EnumActionResult.FAIL, stack);

			// Riptide tridents need the player to be wet both to start using and, checked again on
			// release, to launch.
			if (EnchantmentHelper.func_77506_a(ModernEnchantments.RIPTIDE, stack) > 0 && !isWet(player))
				return new ActionResult(EnumActionResult.FAIL, stack);

			player.func_184598_c(hand);
			return new ActionResult(EnumActionResult.SUCCESS, stack);
		}

		private static boolean isWet(EntityPlayer player) {
			if (player.func_70026_G())
				return true;
			return false;
		}

		@Override
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			// A release needs at least 10 ticks of use; shorter holds do nothing.
			if (!(entity instanceof EntityPlayer) || func_77626_a(stack) - timeLeft < 10)
				return;

			EntityPlayer player = (EntityPlayer) entity;
			int riptide = EnchantmentHelper.func_77506_a(ModernEnchantments.RIPTIDE, stack);

			// The riptide branch runs on both client and server with no side check, so each side
			// applies the motion change.
			if (riptide > 0) {
				if (!isWet(player))
					return;

				Vec3d look = player.func_70040_Z();
				// Launch power scales with the level: level 1 gives 3*2/4 = 1.5 and level 3 gives
				// 3*4/4 = 3.0, times the unit look vector.
				double power = 3.0 * (1.0 + riptide) / 4.0;
				player.field_70159_w += look.field_72450_a * power;
				player.field_70181_x += look.field_72448_b * power;
				player.field_70179_y += look.field_72449_c * power;

				// Standing players are first moved up 1.2 blocks so the launch is not cut short by
				// the ground.
				if (player.field_70122_E)
					player.func_70091_d(MoverType.SELF, 0, 1.2, 0);

				player.field_70143_R = 0;
				stack.func_77972_a(1, player);
				world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
						ModernSounds.TRIDENT_RIPTIDE, SoundCategory.PLAYERS, 1, 1);
			} else if (!world.field_72995_K) {
				stack.func_77972_a(1, player);
				// The thrown entity is built from this same stack after one point of durability is
				// taken; survival players lose the stack from their inventory, while creative
				// players keep it and the entity is made creative-only pickup.
				EntityThrownTrident trident = new EntityThrownTrident(world, player, stack);
				trident.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0, 2.5F, 1);

				if (player.field_71075_bZ.field_75098_d)
					trident.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;

				world.func_72838_d(trident);
				world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
						ModernSounds.TRIDENT_THROW, SoundCategory.PLAYERS, 1, 1);
				if (!player.field_71075_bZ.field_75098_d)
					player.field_71071_by.func_184437_d(stack);
			}
		}

		@Override
		public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
			Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
			return slot == EntityEquipmentSlot.MAINHAND ? attack(map, 8, -2.9) : map;
		}

		@Override
		public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
			stack.func_77972_a(1, attacker);
			return true;
		}

	}

	public static class Mace extends Item {
		private final Supplier<Item> repair;

		public Mace(String name, Supplier<Item> repair) {
			named(this, name);
			func_77625_d(1);
			func_77656_e(500);
			func_77664_n();
			this.repair = repair;
		}

		@Override
		public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
			Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
			return slot == EntityEquipmentSlot.MAINHAND ? attack(map, 5, -3.4) : map;
		}

		@Override
		public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
			stack.func_77972_a(1, attacker);
			return true;
		}

		@Override
		public int func_77619_b() {
			return 15;
		}

		@Override
		public boolean func_82789_a(ItemStack toRepair, ItemStack repairWith) {
			return repairWith.func_77973_b() == repair.get();
		}

		/**
		 * Piecewise bonus that joins at the breakpoints: 4 per block up to 3 (12 at 3), 2 per
		 * block up to 8 (22 at 8), then 1 per block. Density adds 0.5 x level x distance, e.g.
		 * distance 10 with density 2 gives 22 + 2 + 10 = 34.
		 */
		public static float smashBonus(float distance, int density) {
			float bonus;
			if (distance <= 3)
				bonus = 4 * distance;
			else if (distance <= 8)
				bonus = 12 + 2 * (distance - 3);
			else
				bonus = 22 + distance - 8;
			return bonus + 0.5f * density * distance;
		}

		/**
		 * Clears fall distance and always emits a wind burst at the player; Wind Burst then sets
		 * upward motion to 0.6 + 0.35 per level (0.95 at level 1) and flags the velocity so it
		 * reaches the client.
		 */
		public static void afterSmash(EntityPlayer player, ItemStack stack) {
			int wind = EnchantmentHelper.func_77506_a(ModernEnchantments.WIND_BURST, stack);
			player.field_70143_R = 0;
			WindBurst.burst(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, 3.5,
					0.7, player);

			if (wind > 0) {
				player.field_70181_x = 0.6 + 0.35 * wind;
				player.field_70133_I = true;
			}
		}
	}

	public static class Spear extends Item {
		private final ToolMaterial material;
		/**
		 * Looked up by the registry name, so a spear's attack speed, use sound and wood flag
		 * depend on what SpearMechanics holds for that name.
		 */
		public final SpearMechanics.Params params;

		static {
			SpearMechanics.init();
		}

		public Spear(String name, ToolMaterial material) {
			named(this, name);

			this.material = material;
			this.params = SpearMechanics.forName(name);
			func_77625_d(1);
			func_77656_e(material.func_77997_a());
			func_77664_n();
		}

		@Override
		public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
			Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
			return slot == EntityEquipmentSlot.MAINHAND ? attack(map, material.func_78000_c(), params.attackSpeedModifier()) : map;
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			return SpearMechanics.USE_DURATION;
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.NONE;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack stack = player.func_184586_b(hand);
			// Use starts on both sides, but the charge state begins only on the server.
			player.func_184598_c(hand);

			if (!world.field_72995_K)
				SpearMechanics.startCharge(player);

			world.func_184148_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v,
					params.useSound(), player.func_184176_by(), 1, 1);

			return new ActionResult(EnumActionResult.SUCCESS, stack);
		}

		@Override
		public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {
			if ((entity instanceof EntityPlayer) && !entity.field_70170_p.field_72995_K) {
				// count is passed through so SpearMechanics can work out how long the charge has
				// run.
				SpearMechanics.damageEntities((EntityPlayer) entity, stack, count);
			}
		}

		@Override
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			if (!world.field_72995_K)
				SpearMechanics.stopCharge(entity);
		}

		@Override
		public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
			stack.func_77972_a(1, attacker);
			return true;
		}

		@Override
		public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
			// Replays the equip animation only on a slot change or a different item, so NBT or
			// durability changes during a charge do not restart it.
			return slotChanged || oldStack.func_77973_b() != newStack.func_77973_b();
		}

		@Override
		public int func_77619_b() {
			return material.func_77995_e();
		}

		@Override
		public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
			return SpearMechanics.acceptsEnchantment(this, enchantment);
		}

		@Override
		public boolean func_82789_a(ItemStack toRepair, ItemStack repairWith) {
			// When the material has no repair stack and is the mod's netherite material, only the
			// netherite ingot repairs; otherwise an ore-dictionary match (non-strict, so damage
			// wildcards are accepted) or the default check is used.
			ItemStack mat = material.getRepairItemStack();
			if (mat.func_190926_b() && material == ModItems.NETHERITE_TOOL_MATERIAL)
				return repairWith.func_77973_b() == ModItems.NETHERITE_INGOT;

			return (!mat.func_190926_b() && OreDictionary.itemMatches(mat, repairWith, false))
					|| super.func_82789_a(toRepair, repairWith);
		}

		@Override
		public int getItemBurnTime(ItemStack stack) {
			// Wooden spears burn for 200 ticks; -1 leaves the fuel value to Forge's default
			// handling.
			return params.wood ? 200 : -1;
		}

	}

	public static class WindCharge extends Item {
		public WindCharge(String name) {
			named(this, name);
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack stack = player.func_184586_b(hand);
			// The entity spawns only on the server, while the throw sound, the 10-tick cooldown
			// and the stack shrink (skipped in creative) happen on both sides.
			if (!world.field_72995_K) {
				EntityWindCharge charge = new EntityWindCharge(world, player);
				charge.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0, 1.5F, 1);
				world.func_72838_d(charge);
			}

			world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
					ModernSounds.WIND_CHARGE_THROW, SoundCategory.NEUTRAL, 0.5f, 1f);

			player.func_184811_cZ().func_185145_a(this, 10);
			if (!player.field_71075_bZ.field_75098_d)
				stack.func_190918_g(1);
			return new ActionResult(EnumActionResult.SUCCESS, stack);
		}
	}

	public static class HorseArmor extends Item {
		private final HorseArmorType type;

		public HorseArmor(String name, String material, int protection) {
			named(this, name);
			func_77625_d(1);
			// Registers a new horse armor enum constant named BRATENEX_ plus the upper-cased
			// material, with its texture under the bratenex namespace, once per item constructed.
			type = EnumHelper.addHorseArmor(("BRATENEX_" + material).toUpperCase(),
					"bratenex:textures/entity/horse/armor/horse_armor_" + material + ".png", protection);
		}

		@Override
		public HorseArmorType getHorseArmorType(ItemStack stack) {
			return type;
		}

		@Nullable
		@Override
		public String getHorseArmorTexture(EntityLiving wearer, ItemStack stack) {
			// Returns the texture path given to addHorseArmor.
			return type.func_188574_d();
		}
	}
}
