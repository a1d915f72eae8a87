/*
 * Defines land animals as static nested classes of one holder. Varied keeps an integer variant in
 * the entity data manager. It picks the variant from the spawn biome in func_180482_a, passes one
 * parent's value to a bred kid in func_90011_a, and writes it to NBT under "Variant". Frog, Fox
 * and Panda each read that number their own way. Goat, Armadillo, Camel, Sniffer and Strider
 * extend ModernMob.Animal directly, supply its food(), health() and speed() hooks, and run their
 * timed behaviour on the server only, when field_72995_K is false. Cat, TraderLlama and
 * WanderingTrader build on vanilla base classes.
 */
package com.bratenex.entity.mob;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;

public final class LandMobs
{
	/**
	 * The private constructor means the holder is never instantiated; every member is static.
	 */
	private LandMobs() {}

	/**
	 * Package-private shortcut to BiomeDictionary.hasType for biome tag checks.
	 */
	static boolean has(Biome b, BiomeDictionary.Type t) { return BiomeDictionary.hasType(b, t); }

	// Common base for variant mobs: each subclass picks its variant from the spawn biome.
	public static abstract class Varied extends ModernMob.Animal
	{
		/**
		 * One key registered against Varied.class gives Frog, Fox and Panda the same integer slot;
		 * each subclass gives the number its own meaning through its table or sound choice.
		 */
		private static final DataParameter<Integer> VARIANT =
			EntityDataManager.func_187226_a(Varied.class, DataSerializers.field_187192_b);

		protected Varied(World w, float width, float height) { super(w, width, height); }

		@Override
		protected void func_70088_a()
		{
			super.func_70088_a();
			// The slot is seeded with 0, so a mob that never runs func_180482_a and has no saved
			// "Variant" keeps variant 0.
			field_70180_af.func_187214_a(VARIANT, 0);
		}

		public int getVariant() { return field_70180_af.func_187225_a(VARIANT); }
		public void setVariant(int v) { field_70180_af.func_187227_b(VARIANT, v); }

		/**
		 * The result is stored without a range check, so each subclass keeps it inside its own
		 * range: Frog 0–2, Fox 0–1, Panda 0–6.
		 */
		protected abstract int pickVariant(Biome biome);

		@Override @Nullable
		public IEntityLivingData func_180482_a(DifficultyInstance d, @Nullable IEntityLivingData data)
		{
			// The biome is looked up at the mob's current block position, so the variant matches
			// wherever it stands when this runs; super is called afterwards, so parent setup still
			// follows.
			setVariant(pickVariant(field_70170_p.func_180494_b(new BlockPos(this))));
			return super.func_180482_a(d, data);
		}

		@Override @Nullable
		public EntityAgeable func_90011_a(EntityAgeable partner)
		{
			// The parent class builds the kid; only a Varied kid gets a variant copied here, and
			// Frog skips this path entirely because its own override never calls super.
			EntityAgeable kid = super.func_90011_a(partner);
			if (kid instanceof Varied)
				((Varied) kid).setVariant(field_70146_Z.nextBoolean() || !(partner instanceof Varied) ? getVariant() : ((Varied) partner).getVariant());
			return kid;
		}

		@Override
		public void func_70014_b(NBTTagCompound compound)
		{
			super.func_70014_b(compound);
			// Saved under "Variant"; func_70037_a reads the same key, so the two strings must stay
			// in step.
			compound.func_74768_a("Variant", getVariant());
		}

		@Override
		public void func_70037_a(NBTTagCompound compound)
		{
			super.func_70037_a(compound);
			setVariant(compound.func_74762_e("Variant"));
		}
	}

	// --- Frog
	public static class Frog extends Varied
	{
		/**
		 * Index order matches pickVariant: 0 temperate, 1 warm, 2 cold.
		 */
		public static final String[] VARIANTS = { "temperate", "warm", "cold" };
		public Frog(World w) { super(w, 0.5F, 0.5F); }

		@Override
		protected int pickVariant(Biome biome)
		{
			float temp = biome.func_185353_n();
			// Cut points on the biome temperature: above 0.95 gives 1, below 0.15 gives 2,
			// anything else gives 0. Examples: 2.0 → 1, 0.0 → 2, 0.8 → 0, and exactly 0.95 → 0.
			return temp > 0.95F ? 1 : temp < 0.15F ? 2 : 0;
		}

		@Override
		protected void func_184651_r()
		{
			super.func_184651_r();
			// The melee goal sits at priority 2 and chases whatever the target tasks select.
			field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.25D, false));
			// The slime filter passes only slimes whose func_70809_q() equals 1, so no other slime
			// is picked as a target.
			field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<>(this, EntitySlime.class, 10, true, false,
				slime -> slime != null && slime.func_70809_q() == 1));
		}

		@Override
		protected void func_110147_ax()
		{
			super.func_110147_ax();
			// The attack attribute is 10, and func_70652_k also uses a literal 10, so changing the
			// damage means editing both.
			func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(10.0D);
		}

		@Override
		public boolean func_70652_k(net.minecraft.entity.Entity entity)
		{
			// The tongue sound plays on every attack, whether or not it lands.
			func_184185_a(ModernMob.sound("frog", "tongue"), 2.0F, 1.0F);
			// Any slime that reaches this method is removed outright, with no size check here. It
			// drops one Items.field_151123_aH and counts as a successful hit without taking
			// damage.
			if (entity instanceof EntitySlime)
			{
				entity.func_70106_y();
				func_70099_a(new ItemStack(Items.field_151123_aH), 0.0F);
				func_184185_a(ModernMob.sound("frog", "eat"), 2.0F, 1.0F);
				return true;
			}
			// Anything other than a slime takes 10 mob damage from this frog.
			return entity.func_70097_a(net.minecraft.util.DamageSource.func_76358_a(this), 10.0F);
		}

		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			// Server only, on the ground, with a current path, and with 1 chance in 20 per tick:
			// the frog gets an upward velocity of 0.42 and makes a hop along its route.
			if (!field_70170_p.field_72995_K && field_70122_E && func_70661_as().func_75505_d() != null && field_70146_Z.nextInt(20) == 0)
			{
				field_70181_x = 0.42D;
				func_184185_a(ModernMob.sound("frog", "long_jump"), 1.0F, 1.0F);
			}
		}

		/**
		 * The breeding item is the same one a slime kill drops.
		 */
		@Override protected net.minecraft.item.crafting.Ingredient food() { return ModernMob.items(Items.field_151123_aH); }
		@Override protected double health() { return 10.0D; }

		@Override
		@Nullable
		public EntityAgeable func_90011_a(EntityAgeable partner)
		{
			// Breeding never returns a baby. On the server, a false result from ModernMob.layEgg
			// makes the frog release tadpoles straight away instead; on the client nothing
			// happens.
			if (!field_70170_p.field_72995_K && !ModernMob.layEgg(this, com.bratenex.init.ModNatureBlocks.FROGSPAWN))
			{
				// The loop bound draws a new nextInt(3) on every pass. Passes 0 and 1 always run,
				// pass 2 runs on a roll of 1 or 2 (two in three), and pass 3 only on a roll of 2,
				// so 2 to 4 tadpoles appear.
				for (int i = 0; i < 2 + field_70146_Z.nextInt(3); i++)
				{
					AquaticMobs.Tadpole tadpole = new AquaticMobs.Tadpole(field_70170_p);
					// Each tadpole starts at the frog's position with a random yaw from 0 to 360.
					tadpole.func_70012_b(field_70165_t, field_70163_u, field_70161_v, field_70146_Z.nextFloat() * 360.0F, 0.0F);
					field_70170_p.func_72838_d(tadpole);
				}
				func_184185_a(ModernMob.sound("frog", "lay_spawn"), 1.0F, 1.0F);
			}
			return null;
		}
		@Override public boolean func_70648_aU() { return true; }
	}

	// --- Fox (night predator)
	public static class Fox extends Varied
	{
		/**
		 * A synced flag, recomputed on the server every 40 ticks and read on both sides to freeze
		 * movement and pick the ambient sound.
		 */
		private static final DataParameter<Boolean> SLEEPING =
			EntityDataManager.func_187226_a(Fox.class, DataSerializers.field_187198_h);
		public Fox(World w) { super(w, 0.6F, 0.7F); }

		@Override
		protected void func_70088_a()
		{
			super.func_70088_a();
			field_70180_af.func_187214_a(SLEEPING, false);
		}

		public boolean isSleeping() { return field_70180_af.func_187225_a(SLEEPING); }

		/**
		 * Fox has no VARIANTS table; 1 and 0 are its only values.
		 */
		@Override
		protected int pickVariant(Biome biome) { return biome.func_150559_j() ? 1 : 0; }
		// Snowy biomes get the snowy variant.

		@Override
		protected void func_184651_r()
		{
			super.func_184651_r();
			// The avoid predicate ignores the player it is given and tests the fox's own
			// func_70631_g_(), so only the fox's state decides whether it flees, at ranges and
			// speeds 16.0, 1.6 and 1.4.
			field_70714_bg.func_75776_a(1, new EntityAIAvoidEntity<>(this, EntityPlayer.class, player -> !func_70631_g_(), 16.0F, 1.6D, 1.4D));
			field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.2D, true));
			// Both target predicates ignore the candidate and check only func_72935_r() on the
			// world; chickens sit at priority 1, ahead of rabbits at 2.
			field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<>(this, EntityChicken.class, 10, false, false,
				chicken -> !field_70170_p.func_72935_r()));
			field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityRabbit.class, 10, false, false,
				rabbit -> !field_70170_p.func_72935_r()));
		}
		// Hunts chickens and rabbits only at night; adults keep away from players.

		@Override
		protected void func_110147_ax()
		{
			super.func_110147_ax();
			// The attack attribute is 2, matching the literal damage in func_70652_k.
			func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(2.0D);
		}

		@Override
		public boolean func_70652_k(net.minecraft.entity.Entity entity)
		{
			func_184185_a(ModernMob.sound("fox", "bite"), 1.0F, 1.0F);
			return entity.func_70097_a(net.minecraft.util.DamageSource.func_76358_a(this), 2.0F);
		}

		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			// The check runs on the server when field_70173_aa is a multiple of 40; between checks
			// the last value stays in force.
			if (!field_70170_p.field_72995_K && field_70173_aa % 40 == 0)
			{
				// Sleep needs all four conditions at once: func_72935_r() true, no target,
				// func_142015_aE() zero, and no player inside the bounding box grown by 8 blocks.
				boolean sleep = field_70170_p.func_72935_r() && func_70638_az() == null && func_142015_aE() == 0
					&& field_70170_p.func_72872_a(EntityPlayer.class, func_174813_aQ().func_186662_g(8.0D)).isEmpty();
				field_70180_af.func_187227_b(SLEEPING, sleep);
			}

			// This runs every tick on both sides while the synced flag is set. It clears
			// navigation and zeroes horizontal motion, but leaves vertical motion alone, so a
			// sleeping fox still falls.
			if (isSleeping())
			{
				func_70661_as().func_75499_g();
				field_70159_w = 0.0D;
				field_70179_y = 0.0D;
			}
		}

		@Override @Nullable
		protected net.minecraft.util.SoundEvent func_184639_G()
		{
			// The sound key follows the same synced flag, so the client plays "sleep" while
			// asleep.
			return ModernMob.sound("fox", isSleeping() ? "sleep" : "ambient");
		}

		@Override protected net.minecraft.item.crafting.Ingredient food()
		{
			// ModModernItems.SWEET_BERRIES is null-checked; when it is null, Items.field_151034_e
			// is the breeding item instead.
			Item berries = com.bratenex.init.ModModernItems.SWEET_BERRIES;
			return ModernMob.items(berries != null ? berries : Items.field_151034_e);
		}
		@Override protected double health() { return 10.0D; }
		@Override protected double speed() { return 0.30D; }

		@Override
		public void func_70014_b(NBTTagCompound compound)
		{
			super.func_70014_b(compound);
			// Saved under "Sleeping" so a reloaded fox keeps its state until the next 40-tick
			// recheck.
			compound.func_74757_a("Sleeping", isSleeping());
		}

		@Override
		public void func_70037_a(NBTTagCompound compound)
		{
			super.func_70037_a(compound);
			field_70180_af.func_187227_b(SLEEPING, compound.func_74767_n("Sleeping"));
		}
	}
	// --- Panda
	public static class Panda extends Varied
	{
		/**
		 * Index order matches pickVariant and the sound choice: 2 is worried and 6 is aggressive.
		 */
		public static final String[] VARIANTS = { "normal", "lazy", "worried", "playful", "brown", "weak", "aggressive" };
		public Panda(World w) { super(w, 1.3F, 1.25F); }

		@Override
		protected int pickVariant(Biome biome)
		{
			// The biome argument is ignored; one roll of 16 decides. 0–8 → 0 (9 in 16), 9–10 → 1,
			// 11 → 2, 12 → 3, 13 → 6, 14 → 5, 15 → 4, so each variant apart from 0 and 1 has a
			// 1-in-16 chance.
			int roll = field_70146_Z.nextInt(16);
			return roll < 9 ? 0 : roll < 11 ? 1 : roll < 12 ? 2 : roll < 13 ? 3 : roll < 14 ? 6 : roll < 15 ? 5 : 4;
		}

		@Override
		protected void func_184651_r()
		{
			super.func_184651_r();
			// The melee goal is always added but only starts while the variant is 6, so a later
			// setVariant or loaded variant takes effect.
			field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.2D, true)
			{
				@Override
				public boolean func_75250_a() { return getVariant() == 6 && super.func_75250_a(); }
			});
			// Retaliation: whatever hurts the panda becomes its target, whatever its variant.
			field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
		}

		@Override
		protected void func_110147_ax()
		{
			super.func_110147_ax();
			// The attack attribute is 6, matching the literal damage in func_70652_k.
			func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(6.0D);
		}

		@Override
		public boolean func_70652_k(net.minecraft.entity.Entity entity)
		{
			func_184185_a(ModernMob.sound("panda", "bite"), 1.0F, 1.0F);
			return entity.func_70097_a(net.minecraft.util.DamageSource.func_76358_a(this), 6.0F);
		}

		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			// Server only, and only while func_70631_g_() is true, with 1 chance in 6000 per tick:
			// on average one sneeze, dropping one Items.field_151123_aH, every 6000 ticks.
			if (!field_70170_p.field_72995_K && func_70631_g_() && field_70146_Z.nextInt(6000) == 0)
			{
				func_184185_a(ModernMob.sound("panda", "sneeze"), 1.0F, 1.0F);
				func_70099_a(new ItemStack(Items.field_151123_aH), 0.0F);
			}
		}

		@Override protected net.minecraft.item.crafting.Ingredient food()
		{
			Item bamboo = com.bratenex.init.ModModernItems.BAMBOO;
			// A null ModModernItems.BAMBOO falls back to Items.field_151102_aT as the breeding
			// item.
			return ModernMob.items(bamboo != null ? bamboo : Items.field_151102_aT);
		}
		@Override protected double health() { return 20.0D; }
		@Override protected double speed() { return 0.15D; }

		@Override @Nullable
		protected net.minecraft.util.SoundEvent func_184639_G()
		{
			int variant = getVariant();
			// Variant 6 takes precedence, then 2; every other variant uses the plain "ambient"
			// key.
			return ModernMob.sound("panda", variant == 6 ? "aggressive_ambient" : variant == 2 ? "worried_ambient" : "ambient");
		}
	}

	// --- Goat (rams the nearest player; can be milked)
	public static class Goat extends ModernMob.Animal
	{
		/**
		 * Ticks left before the next ram attempt. It is not written to NBT, so a reloaded goat
		 * starts again at 600.
		 */
		private int ramCooldown = 600;
		public Goat(World w) { super(w, 0.9F, 1.3F); }

		@Override
		protected void func_110147_ax()
		{
			super.func_110147_ax();
			func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(2.0D);
		}

		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			// Pre-decrement on the server only: starting from 600, the first attempt falls on the
			// 600th server tick.
			if (field_70170_p.field_72995_K || --ramCooldown > 0) return;
			// The timer is rearmed to 600–2399 before the target lookup, so an attempt that finds
			// nobody still waits the full delay.
			ramCooldown = 600 + field_70146_Z.nextInt(1800);

			// The lookup uses 8.0 for both ranges; no target, or a goat whose func_70631_g_() is
			// true, ends the attempt after the rearm.
			EntityLivingBase target = field_70170_p.func_184142_a(this, 8.0D, 8.0D);
			if (target == null || func_70631_g_()) return;

			// Wind up, then charge.
			func_184185_a(ModernMob.sound("goat", "prepare_ram"), 1.0F, 1.0F);
			// The horizontal direction to the target is scaled to length 1.2 and set as the goat's
			// motion. Example: target 3 east and 4 south gives d = 5 and motion (0.72, 0.96).
			double dx = target.field_70165_t - field_70165_t, dz = target.field_70161_v - field_70161_v;
			// Flooring d at 0.1 keeps the division finite when the target stands directly on the
			// goat.
			double d = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));
			field_70159_w = dx / d * 1.2D;
			field_70179_y = dz / d * 1.2D;

			// Damage and knockback happen only if the target is already within 3 blocks when the
			// charge starts; otherwise the goat just lunges.
			if (d < 3.0D && target.func_70097_a(net.minecraft.util.DamageSource.func_76358_a(this), 2.0F))
			{
				// Knock them back along the charge.
				target.func_70653_a(this, 2.5F, -dx / d, -dz / d);
				func_184185_a(ModernMob.sound("goat", "ram_impact"), 1.0F, 1.0F);
			}
		}

		@Override
		public boolean func_184645_a(net.minecraft.entity.player.EntityPlayer player, net.minecraft.util.EnumHand hand)
		{
			ItemStack held = player.func_184586_b(hand);

			// A goat whose func_70631_g_() is true is never milked. The branch runs on whichever
			// side calls it and returns true, so the parent's interaction is skipped.
			if (held.func_77973_b() == Items.field_151133_ar && !func_70631_g_())
			{
				func_184185_a(ModernMob.sound("goat", "milk"), 1.0F, 1.0F);
				// One Items.field_151133_ar is used up; if the hand is then empty it receives the
				// milk, otherwise the milk goes into the inventory, or is dropped beside the
				// player when it does not fit.
				held.func_190918_g(1);
				ItemStack milk = new ItemStack(Items.field_151117_aB);
				if (held.func_190926_b()) player.func_184611_a(hand, milk);
				else if (!player.field_71071_by.func_70441_a(milk)) player.func_71019_a(milk, false);
				return true;
			}

			return super.func_184645_a(player, hand);
		}

		@Override protected net.minecraft.item.crafting.Ingredient food() { return ModernMob.items(Items.field_151015_O); }
		@Override protected double health() { return 10.0D; }
		@Override protected double speed() { return 0.20D; }

		// The first 10 blocks of a fall do no damage.
		@Override public void func_180430_e(float distance, float damageMultiplier) { super.func_180430_e(distance - 10.0F, damageMultiplier); }
	}

	// --- Armadillo (rolls into itself; drops scutes)
	public static class Armadillo extends ModernMob.Animal
	{
		/**
		 * A synced flag, set on the server and read on both sides by the damage override and
		 * navigation clearing.
		 */
		private static final DataParameter<Boolean> ROLLED =
			EntityDataManager.func_187226_a(Armadillo.class, DataSerializers.field_187198_h);

		/**
		 * Ticks until the next scute, 6000–11999, rerolled the same way after each drop; it is not
		 * saved, so a reload rolls it again.
		 */
		private int scuteTime = 6000 + field_70146_Z.nextInt(6000);

		public Armadillo(World w) { super(w, 0.7F, 0.65F); }

		@Override
		protected void func_70088_a()
		{
			super.func_70088_a();
			field_70180_af.func_187214_a(ROLLED, false);
		}

		public boolean isRolled() { return field_70180_af.func_187225_a(ROLLED); }

		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			if (field_70170_p.field_72995_K) return;

			// && binds before ||. The mob feels threatened if func_142015_aE() is non-zero and
			// less than 100 ticks old, or if any player within the bounding box grown by 5 has
			// func_70051_ag() or func_184218_aH() true.
			boolean threat = func_142015_aE() > 0 && field_70173_aa - func_142015_aE() < 100
				|| !field_70170_p.func_175647_a(EntityPlayer.class, func_174813_aQ().func_186662_g(5.0D),
					player -> player != null && (player.func_70051_ag() || player.func_184218_aH())).isEmpty();
			// The flag is written and the sound played only on a change, so each roll or unroll is
			// heard once.
			if (threat != isRolled())
			{
				field_70180_af.func_187227_b(ROLLED, threat);
				func_184185_a(ModernMob.sound("armadillo", threat ? "roll" : "unroll_finish"), 1.0F, 1.0F);
			}
			// Navigation is cleared every tick while rolled, so no path survives into the rolled
			// state.
			if (isRolled()) func_70661_as().func_75499_g();

			// Only counts down while func_70631_g_() is false; each drop is one
			// ModModernItems.ARMADILLO_SCUTE and sets a fresh 6000–11999 delay.
			if (!func_70631_g_() && --scuteTime <= 0)
			{
				scuteTime = 6000 + field_70146_Z.nextInt(6000);
				func_70099_a(new ItemStack(com.bratenex.init.ModModernItems.ARMADILLO_SCUTE), 0.0F);
				func_184185_a(ModernMob.sound("armadillo", "scute_drop"), 1.0F, 1.0F);
			}
		}

		@Override
		public boolean func_70097_a(net.minecraft.util.DamageSource source, float amount)
			// Rolled up, most of the damage bounces off the shell.
			{ return super.func_70097_a(source, isRolled() ? (amount - 1.0F) / 2.0F : amount); }

		@Override protected net.minecraft.item.crafting.Ingredient food() { return ModernMob.items(Items.field_151070_bp); }
		@Override protected double health() { return 12.0D; }
		@Override protected double speed() { return 0.14D; }
	}

	// --- Camel (rideable)
	public static class Camel extends ModernMob.Animal
	{
		/**
		 * field_70138_W is set to 1.5 after super, so it overrides the parent's value.
		 */
		public Camel(World w) { super(w, 1.7F, 2.375F); this.field_70138_W = 1.5F; }

		@Override
		public boolean func_184645_a(EntityPlayer player, net.minecraft.util.EnumHand hand)
		{
			// A player can mount only when the camel has func_70631_g_() false and no
			// func_184207_aI(), the player is not func_70093_af(), and the held item is not the
			// breeding item, so feeding still reaches super.
			if (!func_70631_g_() && !func_184207_aI() && !player.func_70093_af() && !func_70877_b(player.func_184586_b(hand)))
			{
				// Mounting happens on the server only, but true is returned on both sides so the
				// parent interaction is skipped.
				if (!field_70170_p.field_72995_K) player.func_184220_m(this);
				return true;
			}
			return super.func_184645_a(player, hand);
		}
		/**
		 * Only a player in the first passenger slot makes this return true.
		 */
		@Override public boolean func_82171_bF() { return func_184179_bs() instanceof EntityPlayer; }
		// The first passenger steers.
		@Override @Nullable public Entity func_184179_bs()
			{ return func_184188_bt().isEmpty() ? null : func_184188_bt().get(0); }

		@Override
		public void func_191986_a(float sx, float sy, float sz)
		{
			Entity rider = func_184179_bs();
			// With a living rider, the camel copies the rider's yaw into its body and head, halves
			// the pitch, and takes its speed from its own movement attribute.
			if (func_184207_aI() && rider instanceof EntityLivingBase)
			{
				EntityLivingBase driver = (EntityLivingBase) rider;
				field_70177_z = driver.field_70177_z;
				field_70126_B = field_70177_z;
				field_70125_A = driver.field_70125_A * 0.5F;
				func_70101_b(field_70177_z, field_70125_A);
				field_70761_aq = field_70177_z;
				field_70759_as = field_70177_z;
				func_70659_e((float) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
				// Sideways input is halved.
				super.func_191986_a(driver.field_70702_br * 0.5F, sy, driver.field_191988_bg);
			}
			else super.func_191986_a(sx, sy, sz);
		}

		/**
		 * The passenger offset is the camel's height less 0.3.
		 */
		@Override public double func_70042_X() { return field_70131_O - 0.3D; }

		@Override protected net.minecraft.item.crafting.Ingredient food() { return ModernMob.items(Item.func_150898_a(Blocks.field_150434_aF)); }
		@Override protected double health() { return 32.0D; }
		@Override protected double speed() { return 0.144D; }
	}

	// --- Camel husk (undead camel)
	public static class CamelHusk extends Camel
	{
		public CamelHusk(World w) { super(w); }

		/**
		 * Reports EnumCreatureAttribute.UNDEAD; everything else, including riding, comes from
		 * Camel.
		 */
		@Override public EnumCreatureAttribute func_70668_bt() { return EnumCreatureAttribute.UNDEAD; }

		/**
		 * The only other change from Camel is the breeding item, Items.field_151078_bh.
		 */
		@Override protected net.minecraft.item.crafting.Ingredient food() { return ModernMob.items(Items.field_151078_bh); }
	}

	// --- Sniffer
	public static class Sniffer extends ModernMob.Animal
	{
		/**
		 * Ticks until the next dig; the first dig comes after 1200, later ones after 2400–4799. It
		 * is not saved.
		 */
		private int digTime = 1200;

		public Sniffer(World w) { super(w, 1.9F, 1.75F); }

		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			// Client side, func_70631_g_() true, or a timer still running ends the tick; the timer
			// is rearmed before the block check, so a dig over the wrong block still costs the
			// full delay.
			if (field_70170_p.field_72995_K || func_70631_g_() || --digTime > 0) return;
			digTime = 2400 + field_70146_Z.nextInt(2400);

			// Digs a seed out of grass, dirt, rooted dirt or moss.
			Block sod = field_70170_p.func_180495_p(new BlockPos(this).func_177977_b()).func_177230_c();
			// The null check runs before the path is read; any block whose registry path contains
			// "moss" qualifies, alongside the three named blocks.
			if (sod == Blocks.field_150349_c || sod == Blocks.field_150346_d || sod == com.bratenex.init.ModNatureBlocks.ROOTED_DIRT
				|| sod.getRegistryName() != null && sod.getRegistryName().func_110623_a().contains("moss"))
			{
				func_184185_a(ModernMob.sound("sniffer", "digging"), 1.0F, 1.0F);
				// A coin flip picks between one TORCHFLOWER_SEEDS and one PITCHER_POD.
				func_70099_a(new ItemStack(field_70146_Z.nextBoolean()
					? com.bratenex.init.ModModernItems.TORCHFLOWER_SEEDS
					: com.bratenex.init.ModModernItems.PITCHER_POD), 0.0F);
				func_184185_a(ModernMob.sound("sniffer", "drop_seed"), 1.0F, 1.0F);
			}
		}

		/**
		 * Sound name hook for ModernMob.Animal, giving the same "sniffer" prefix used in the calls
		 * above.
		 */
		@Override protected String soundName() { return "sniffer"; }
		// Breeding lays an egg instead of spawning a baby.
		@Override @Nullable
		public EntityAgeable func_90011_a(EntityAgeable mate)
		{
			// The server calls layEgg and ignores its result; nothing is laid on the client, and
			// no baby is returned on either side.
			if (!field_70170_p.field_72995_K) ModernMob.layEgg(this, com.bratenex.init.ModNatureBlocks.SNIFFER_EGG);
			return null;
		}
		@Override @Nullable
		protected net.minecraft.util.SoundEvent func_184639_G()
		{ return ModernMob.sound("sniffer", "idle"); }
		@Override protected net.minecraft.item.crafting.Ingredient food() { return ModernMob.items(com.bratenex.init.ModModernItems.TORCHFLOWER_SEEDS); }
		@Override protected double health() { return 14.0D; }
		@Override protected double speed() { return 0.10D; }
	}

	/*
	 * Strider: walks on lava. A saddled strider can be ridden and is steered
	 * with a warped fungus on a stick.
	 */
	public static class Strider extends ModernMob.Animal
	{
		/**
		 * Synced so the client sees the saddle; it is also saved under "Saddle".
		 */
		private static final DataParameter<Boolean> SADDLED =
			EntityDataManager.func_187226_a(Strider.class, DataSerializers.field_187198_h);
		/**
		 * Carries a boost's total length to clients. Each side then tracks progress in its own
		 * boosting, boostTime and totalBoostTime, which are not saved.
		 */
		private static final DataParameter<Integer> BOOST_TIME =
			EntityDataManager.func_187226_a(Strider.class, DataSerializers.field_187192_b);

		private boolean boosting;
		private int boostTime;
		private int totalBoostTime;

		public Strider(World w)
		{
			super(w, 0.9F, 1.7F);
			// field_70178_ae is set, and the three path node types get a cost of 0, so the
			// navigator does not steer around lava and fire.
			field_70178_ae = true;
			func_184644_a(PathNodeType.LAVA, 0.0F);
			func_184644_a(PathNodeType.DANGER_FIRE, 0.0F);
			func_184644_a(PathNodeType.DAMAGE_FIRE, 0.0F);
		}

		// Spawns in lava with air above; vanilla has no such placement type.
		public static void registerSpawnPlacement()
		{
			// Adds a Forge placement type named "BRATENEX_IN_LAVA": a position qualifies when its
			// block material is lava and the block above it is air.
			EntityLiving.SpawnPlacementType inLava = net.minecraftforge.common.util.EnumHelper.addSpawnPlacementType(
				"BRATENEX_IN_LAVA",
				(world, pos) -> world.func_180495_p(pos).func_185904_a() == Material.field_151587_i
					&& world.func_180495_p(pos.func_177984_a()).func_185904_a() == Material.field_151579_a);
			EntitySpawnPlacementRegistry.setPlacementType(Strider.class, inLava);
		}

		@Override
		protected void func_70088_a()
		{
			super.func_70088_a();
			field_70180_af.func_187214_a(SADDLED, false);
			field_70180_af.func_187214_a(BOOST_TIME, 0);
		}

		@Override
		public void func_184206_a(DataParameter<?> key)
		{
			// On the client, a change to BOOST_TIME restarts the local boost with the synced
			// total, matching what boost() does on the server; super still runs afterwards.
			if (BOOST_TIME.equals(key) && field_70170_p.field_72995_K)
			{
				boosting = true;
				boostTime = 0;
				totalBoostTime = field_70180_af.func_187225_a(BOOST_TIME);
			}
			super.func_184206_a(key);
		}

		public boolean isSaddled() { return field_70180_af.func_187225_a(SADDLED); }

		@Override
		public boolean func_184645_a(net.minecraft.entity.player.EntityPlayer player, net.minecraft.util.EnumHand hand)
		{
			ItemStack held = player.func_184586_b(hand);

			// Saddling: the server sets the flag, plays the sound and uses up the saddle unless
			// field_75098_d is set; both sides return true so nothing else runs.
			if (!func_70631_g_() && !isSaddled() && held.func_77973_b() == Items.field_151141_av)
			{
				if (!field_70170_p.field_72995_K)
				{
					field_70180_af.func_187227_b(SADDLED, true);
					field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, ModernMob.sound("strider", "saddle"),
						func_184176_by(), 0.5F, 1.0F);
					if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
				}
				return true;
			}

			// Mounting follows the Camel rules but also needs a saddle.
			if (isSaddled() && !func_184207_aI() && !player.func_70093_af() && !func_70877_b(held))
			{
				if (!field_70170_p.field_72995_K) player.func_184220_m(this);
				return true;
			}

			return super.func_184645_a(player, hand);
		}

		public boolean func_82171_bF()
		{
			Entity rider = func_184179_bs();
			if (!(rider instanceof EntityPlayer)) return false;
			EntityPlayer player = (EntityPlayer) rider;
			// Either hand, func_184614_ca() or func_184592_cb(), may hold
			// ModModernItems.WARPED_FUNGUS_ON_A_STICK.
			return player.func_184614_ca().func_77973_b() == com.bratenex.init.ModModernItems.WARPED_FUNGUS_ON_A_STICK
				|| player.func_184592_cb().func_77973_b() == com.bratenex.init.ModModernItems.WARPED_FUNGUS_ON_A_STICK;
		}

		@Nullable
		public Entity func_184179_bs()
		{
			return func_184188_bt().isEmpty() ? null : func_184188_bt().get(0);
		}

		public boolean boost()
		{
			// A boost already running is never restarted, and false tells the caller so.
			if (boosting) return false;
			boosting = true;
			boostTime = 0;
			// nextInt(841) + 140 gives 140–980 ticks; writing BOOST_TIME makes clients start the
			// same boost through func_184206_a.
			totalBoostTime = func_70681_au().nextInt(841) + 140;
			field_70180_af.func_187227_b(BOOST_TIME, totalBoostTime);
			return true;
		}

		private void standOnLava()
		{
			// Skipped while moving upward, so a jump or the lava float is not cut short.
			if (field_70181_x > 0.0D) return;
			// The feet block is found 0.01 above the position, then the block under it is tried;
			// the first lava block with no lava above it is the surface.
			BlockPos feet = new BlockPos(field_70165_t, field_70163_u + 0.01D, field_70161_v);
			for (BlockPos check : new BlockPos[] { feet, feet.func_177977_b() })
			{
				if (field_70170_p.func_180495_p(check).func_185904_a() == Material.field_151587_i
					&& field_70170_p.func_180495_p(check.func_177984_a()).func_185904_a() != Material.field_151587_i)
				{
					// Example: lava at y 63 puts the top at 64.0. A strider at 63.5 is lifted to
					// 64.0 and grounded; one at 64.2 is 0.2 above, more than 0.05, so it is left
					// airborne.
					double top = check.func_177956_o() + 1.0D;
					if (field_70163_u < top) func_70107_b(field_70165_t, top, field_70161_v);
					if (field_70163_u - top < 0.05D) { field_70181_x = 0.0D; field_70122_E = true; field_70143_R = 0.0F; }
					return;
				}
			}
		}

		@Override
		public void func_191986_a(float sx, float sy, float sz)
		{
			standOnLava();

			Entity rider = func_184179_bs();
			// Ridden control applies only while func_82171_bF() is true, that is, while the player
			// holds the fungus stick.
			if (func_184207_aI() && func_82171_bF())
			{
				field_70177_z = rider.field_70177_z;
				field_70126_B = field_70177_z;
				field_70125_A = rider.field_70125_A * 0.5F;
				func_70101_b(field_70177_z, field_70125_A);
				field_70761_aq = field_70177_z;
				field_70759_as = field_70177_z;
				// field_70138_W and field_70747_aH change while ridden and go back to 0.6 and 0.02
				// in the other branch.
				field_70138_W = 1.0F;
				field_70747_aH = func_70689_ay() * 0.1F;
				// The post-increment compares the old value, and the boost ends on the first tick
				// it exceeds totalBoostTime.
				if (boosting && boostTime++ > totalBoostTime) boosting = false;

				// When func_184186_bw() is false, all motion is zeroed for this tick instead of
				// moving.
				if (func_184186_bw())
				{
					// Example: attribute 0.175 off lava gives 0.175 × 0.55 = 0.09625; on lava
					// without func_180799_ab(), isCold is false too, so 0.55 still applies.
					float speed = (float) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()
						* (isCold() ? 0.35F : 0.55F);
					// The boost follows a sine arc over its length; halfway through it adds 1.15 ×
					// speed, so 0.09625 becomes about 0.207. totalBoostTime is at least 140 when
					// boost() starts a boost.
					if (boosting) speed += speed * 1.15F * MathHelper.func_76126_a((float) boostTime / totalBoostTime * (float) Math.PI);
					func_70659_e(speed);
					super.func_191986_a(0.0F, 0.0F, 1.0F);  // forward is automatic; the player only steers
				}
				else
				{
					field_70159_w = 0.0D;
					field_70181_x = 0.0D;
					field_70179_y = 0.0D;
				}
			}
			else
			{
				field_70138_W = 0.6F;
				field_70747_aH = 0.02F;
				super.func_191986_a(sx, sy, sz);
			}
		}

		@Override public double func_70042_X() { return field_70131_O - 0.15D; }

		@Override
		public void func_70645_a(net.minecraft.util.DamageSource cause)
		{
			super.func_70645_a(cause);
			// Server only, when saddled: the saddle drops as one item after the parent's death
			// handling.
			if (!field_70170_p.field_72995_K && isSaddled()) func_145779_a(Items.field_151141_av, 1);
		}

		// --- Save/load
		@Override
		public void func_70014_b(NBTTagCompound compound)
		{
			super.func_70014_b(compound);
			compound.func_74757_a("Saddle", isSaddled());
		}

		@Override
		public void func_70037_a(NBTTagCompound compound)
		{
			super.func_70037_a(compound);
			// Restores the saddle from "Saddle", matching the key written in func_70014_b.
			field_70180_af.func_187227_b(SADDLED, compound.func_74767_n("Saddle"));
		}

		public boolean isCold()
		{
			// Cold means not func_180799_ab() and no lava in the block directly below; this gives
			// the 0.35 speed factor while ridden.
			return !func_180799_ab() && field_70170_p.func_180495_p(new BlockPos(this).func_177977_b()).func_185904_a() != Material.field_151587_i;
		}

		@Override
		public void func_70636_d()
		{
			super.func_70636_d();

			// Float up while in lava.
			if (func_180799_ab()) field_70181_x = Math.max(field_70181_x, 0.1D);
		}

		@Override protected net.minecraft.item.crafting.Ingredient food()
		{
			// The breeding item is the item form of ModNatureBlocks.WARPED_FUNGUS.
			Item fungus = Item.func_150898_a(com.bratenex.init.ModNatureBlocks.WARPED_FUNGUS);
			return ModernMob.items(fungus);
		}
		@Override protected double health() { return 20.0D; }
		@Override protected double speed() { return 0.175D; }

		// Only spawns in the Nether, in or on lava.
		@Override
		public boolean func_70601_bi()
		{
			BlockPos pos = new BlockPos(this);
			// Replaces the parent's spawn check completely; lava must be in the strider's own
			// block or the one beneath, in dimension -1.
			return field_70170_p.field_73011_w.getDimension() == -1 && (field_70170_p.func_180495_p(pos).func_185904_a() == Material.field_151587_i
				|| field_70170_p.func_180495_p(pos.func_177977_b()).func_185904_a() == Material.field_151587_i);
		}
	}

	// --- Cat: a tameable companion
	public static class Cat extends EntityTameable
	{
		/**
		 * Index order used by VARIANT, for saves and breeding.
		 */
		public static final String[] VARIANTS = { "tabby", "black", "red", "siamese", "british_shorthair",
			"calico", "persian", "ragdoll", "white", "jellie", "all_black" };
		private static final DataParameter<Integer> VARIANT =
			EntityDataManager.func_187226_a(Cat.class, DataSerializers.field_187192_b);

		public Cat(World w) { super(w); this.func_70105_a(0.6F, 0.7F); }

		@Override
		protected void func_70088_a()
		{
			super.func_70088_a();
			field_70180_af.func_187214_a(VARIANT, 0);
		}

		public int getVariant() { return field_70180_af.func_187225_a(VARIANT); }

		@Override
		protected void func_184651_r()
		{
			// field_70911_d must be assigned here before func_184645_a toggles sitting; super is
			// not called, so only the goals listed here run.
			this.field_70911_d = new net.minecraft.entity.ai.EntityAISit(this);
			field_70714_bg.func_75776_a(1, new net.minecraft.entity.ai.EntityAISwimming(this));
			field_70714_bg.func_75776_a(2, this.field_70911_d);
			field_70714_bg.func_75776_a(3, new net.minecraft.entity.ai.EntityAITempt(this, 0.6D, Items.field_151115_aP, true));
			field_70714_bg.func_75776_a(5, new net.minecraft.entity.ai.EntityAIFollowOwner(this, 1.0D, 10.0F, 5.0F));
			field_70714_bg.func_75776_a(8, new net.minecraft.entity.ai.EntityAIOcelotAttack(this));
			field_70714_bg.func_75776_a(9, new net.minecraft.entity.ai.EntityAIMate(this, 0.8D));
			field_70714_bg.func_75776_a(10, new net.minecraft.entity.ai.EntityAIWanderAvoidWater(this, 0.8D, 1.0E-5F));
			field_70714_bg.func_75776_a(11, new net.minecraft.entity.ai.EntityAIWatchClosest(this, EntityPlayer.class, 10.0F));
			// Rabbits are targeted only while the cat is untamed.
			field_70715_bh.func_75776_a(1, new net.minecraft.entity.ai.EntityAITargetNonTamed<>(this, EntityRabbit.class, false, null));
		}

		@Override
		protected void func_110147_ax()
		{
			super.func_110147_ax();
			// Health 10, movement 0.3 and attack 3; the attack literal in func_70652_k is 3 as
			// well.
			func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
			func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
			func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
		}

		@Override
		@Nullable
		public IEntityLivingData func_180482_a(DifficultyInstance d, @Nullable IEntityLivingData data)
		{
			// nextInt(10) gives a variant from 0 to 9 on spawn.
			field_70180_af.func_187227_b(VARIANT, field_70146_Z.nextInt(10));
			return super.func_180482_a(d, data);
		}

		@Override
		public boolean func_70652_k(Entity entity)
		{
			return entity.func_70097_a(net.minecraft.util.DamageSource.func_76358_a(this), 3.0F);
		}

		@Override
		public boolean func_184645_a(net.minecraft.entity.player.EntityPlayer player, net.minecraft.util.EnumHand hand)
		{
			ItemStack held = player.func_184586_b(hand);
			if (func_70909_n())
			{
				// A tamed cat toggles sitting when its owner uses a non-breeding item on the
				// server. This branch has no return, so super's interaction runs too.
				if (func_152114_e(player) && !field_70170_p.field_72995_K && !func_70877_b(held)) field_70911_d.func_75270_a(!func_70906_o());
			}
			else if (held.func_77973_b() == Items.field_151115_aP && player.func_70068_e(this) < 9.0D)
			{
				// The item is used up on both sides unless field_75098_d is set, whether or not
				// taming succeeds.
				if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
				if (!field_70170_p.field_72995_K)
				{
					// 1-in-3 chance to tame.
					if (field_70146_Z.nextInt(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player))
					{
						func_193101_c(player);
						field_70911_d.func_75270_a(true);
						func_70908_e(true);
						field_70170_p.func_72960_a(this, (byte) 7);
					}
					else
					{
						func_70908_e(false);
						field_70170_p.func_72960_a(this, (byte) 6);
					}
				}
				return true;
			}
			return super.func_184645_a(player, hand);
		}

		@Override
		public boolean func_70877_b(ItemStack stack) { return stack.func_77973_b() == Items.field_151115_aP; }

		@Override @Nullable
		public EntityAgeable func_90011_a(EntityAgeable mate)
		{
			Cat kitten = new Cat(field_70170_p);
			// Assumes the mate is a Cat; the kitten takes one parent's variant at even odds.
			kitten.field_70180_af.func_187227_b(VARIANT, field_70146_Z.nextBoolean() ? getVariant() : ((Cat) mate).getVariant());
			// Ownership copies only from this parent, and only when it is tamed.
			if (func_70909_n()) { kitten.func_184754_b(func_184753_b()); kitten.func_70903_f(true); }
			return kitten;
		}

		@Override
		protected net.minecraft.util.SoundEvent func_184639_G()
		{
			// Tamed cats purr when func_70880_s() is true, otherwise "purreow" 1 time in 4; strays
			// always use "stray_ambient".
			if (func_70909_n()) return func_70880_s() ? ModernMob.sound("cat", "purr")
				: field_70146_Z.nextInt(4) == 0 ? ModernMob.sound("cat", "purreow")
				: ModernMob.sound("cat", "ambient");
			return ModernMob.sound("cat", "stray_ambient");
		}

		@Override
		protected net.minecraft.util.SoundEvent func_184601_bQ(net.minecraft.util.DamageSource src)
			{ return ModernMob.sound("cat", "hurt"); }
		@Override
		protected net.minecraft.util.SoundEvent func_184615_bR() { return ModernMob.sound("cat", "death"); }

		@Override @Nullable
		protected ResourceLocation func_184647_J() { return ModernMob.loot("cat"); }

		@Override
		public void func_70014_b(NBTTagCompound compound)
		{
			super.func_70014_b(compound);
			compound.func_74768_a("Variant", getVariant());
		}

		@Override
		public void func_70037_a(NBTTagCompound compound)
		{
			super.func_70037_a(compound);
			// Restores the variant from "Variant", the key written above.
			field_70180_af.func_187227_b(VARIANT, compound.func_74762_e("Variant"));
		}

	}

	// --- Trader llama and wandering trader

	public static class TraderLlama extends net.minecraft.entity.passive.EntityLlama
	{
		public TraderLlama(World w) { super(w); }
		// Can only be leashed while not already on a lead.
		@Override public boolean func_184652_a(EntityPlayer player) { return func_110166_bE() == null; }
	}
	public static class WanderingTrader extends EntityVillager
	{
		/**
		 * Ticks left before the trader leaves; counted down on the server and saved as
		 * "DespawnDelay".
		 */
		private int despawnDelay = 48000;
		/**
		 * Stays null until the first trade lookup or a load that finds "Offers"; once filled it is
		 * reused, not rolled again.
		 */
		private net.minecraft.village.MerchantRecipeList offers;

		public WanderingTrader(World w) { super(w); }

		// Offers are rolled once, on first use.
		@Override
		public net.minecraft.village.MerchantRecipeList func_70934_b(EntityPlayer player)
		{
			if (offers == null)
			{
				offers = new net.minecraft.village.MerchantRecipeList();
				fillTrades(offers);
			}
			return offers;
		}

		private void fillTrades(net.minecraft.village.MerchantRecipeList list)
		{
			// Each row holds the item, how many Items.field_151166_bC it costs, how many of the
			// item are sold, and the maximum uses passed to MerchantRecipe.
			Object[][] common = {
				{ Item.func_150898_a(com.bratenex.init.ModNatureBlocks.PALE_MOSS_BLOCK), 2, 1, 5 },
				{ Item.func_150898_a(com.bratenex.init.ModNatureBlocks.POINTED_DRIPSTONE), 2, 1, 5 },
				{ Item.func_150898_a(com.bratenex.init.ModNatureBlocks.CORAL_BLOCKS[0]), 3, 1, 8 },
				{ Item.func_150898_a(com.bratenex.init.ModNatureBlocks.SMALL_DRIPLEAF), 1, 2, 5 },
				{ Item.func_150898_a(Blocks.field_150395_bd), 1, 3, 4 },
				{ Item.func_150898_a(Blocks.field_150354_m), 1, 8, 8 },
				{ Item.func_150898_a(Blocks.field_150403_cj), 3, 1, 6 },
				{ Item.func_150898_a(com.bratenex.init.ModNatureBlocks.GLOW_LICHEN), 1, 3, 4 },
				{ com.bratenex.init.ModModernItems.GLOW_BERRIES, 1, 5, 4 },
				{ Items.field_151120_aE, 1, 1, 8 },
				{ Item.func_150898_a(Blocks.field_150434_aF), 3, 1, 8 },
				{ Item.func_150898_a(com.bratenex.init.ModNatureBlocks.PINK_PETALS), 1, 3, 4 },
			};
			// Five rows are drawn with replacement, so one offer can appear more than once.
			for (int i = 0; i < 5; i++)
			{
				Object[] t = common[field_70146_Z.nextInt(common.length)];
				list.add(new net.minecraft.village.MerchantRecipe(new ItemStack(Items.field_151166_bC, (int) t[1]),
					net.minecraft.item.ItemStack.field_190927_a,
					new ItemStack((Item) t[0], (int) t[2]), 0, (int) t[3]));
			}
			// A sixth, fixed offer sells one Blocks.field_150403_cj for 5, alongside the pooled
			// row for the same block at 3.
			list.add(new net.minecraft.village.MerchantRecipe(new ItemStack(Items.field_151166_bC, 5),
				net.minecraft.item.ItemStack.field_190927_a, new ItemStack(Item.func_150898_a(Blocks.field_150403_cj)), 0, 6));
		}

		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			// Leaves once the delay runs out, unless mid-trade.
			if (!field_70170_p.field_72995_K && --despawnDelay <= 0 && !func_70940_q()) func_70106_y();
		}

		@Override
		protected boolean func_70692_ba() { return false; }
		@Override
		public EntityVillager func_90011_a(EntityAgeable mate) { return null; }

		@Override
		protected net.minecraft.util.SoundEvent func_184639_G()
		{
			// Switches to the "trade" sound while func_70940_q() is true.
			return func_70940_q() ? ModernMob.sound("wandering_trader", "trade")
				: ModernMob.sound("wandering_trader", "ambient");
		}

		@Override
		protected net.minecraft.util.SoundEvent func_184601_bQ(net.minecraft.util.DamageSource src)
			{ return ModernMob.sound("wandering_trader", "hurt"); }
		@Override
		protected net.minecraft.util.SoundEvent func_184615_bR()
			{ return ModernMob.sound("wandering_trader", "death"); }

		@Override
		public void func_70014_b(NBTTagCompound compound)
		{
			super.func_70014_b(compound);
			compound.func_74768_a("DespawnDelay", despawnDelay);
			// Offers are written only once rolled; an unrolled trader saves none and rolls fresh
			// offers on first use after loading.
			if (offers != null) compound.func_74782_a("Offers", offers.func_77202_a());
		}

		@Override
		public void func_70037_a(NBTTagCompound compound)
		{
			super.func_70037_a(compound);
			despawnDelay = compound.func_74762_e("DespawnDelay");
			// Without "Offers", the field stays as it was, null for a newly constructed trader.
			if (compound.func_74764_b("Offers"))
				offers = new net.minecraft.village.MerchantRecipeList(compound.func_74775_l("Offers"));
		}
	}
}
