/*
 * Runs spear combat on the server: a single jab when the client sends a Jab message, and repeated
 * kinetic hits while a spear is held in use, with Stab, KineticHit and Impulse messages sent back
 * for client feedback. Both paths find targets with hitEntitiesAlong, a segment cast from the eye
 * along the look vector, and resolve each target through stabAttack. Kinetic hits compare the
 * attacker's forward speed, taken from per-tick position deltas recorded in onPlayerTick, with the
 * target's, and test the results against per-material Params from forName. The static flags
 * stabbing and hurting link stabAttack to the event handlers that cancel other spear attacks and
 * knockback.
 */
package com.bratenex.item;

import com.bratenex.effect.ModernEnchantments;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketEntityVelocity;
import net.minecraft.stats.StatList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.commons.lang3.StringUtils;

@Mod.EventBusSubscriber(modid = "bratenex")
public final class SpearMechanics {
	public static final SoundEvent SPEAR_USE = ModernSounds.create("item.spear.use");
	public static final SoundEvent SPEAR_HIT = ModernSounds.create("item.spear.hit");
	public static final SoundEvent SPEAR_ATTACK = ModernSounds.create("item.spear.attack");

	public static final SoundEvent SPEAR_WOOD_USE = ModernSounds.create("item.spear_wood.use");
	public static final SoundEvent SPEAR_WOOD_HIT = ModernSounds.create("item.spear_wood.hit");
	public static final SoundEvent SPEAR_WOOD_ATTACK = ModernSounds.create("item.spear_wood.attack");

	/**
	 * Picked in postPiercingAttack by lunge level minus one, so levels above three reuse the last
	 * sound.
	 */
	public static final SoundEvent[] SPEAR_LUNGE = {
		ModernSounds.create("item.spear.lunge_1"),
		ModernSounds.create("item.spear.lunge_2"),
		ModernSounds.create("item.spear.lunge_3")
	};

	/**
	 * Reach in blocks from the eye along the look vector; MAX_REACH works out to 4.5 and
	 * MAX_CREATIVE_REACH to 6.5.
	 */
	public static final float MIN_REACH = 2f;
	public static final float MAX_REACH = 3f+3f/2f;
	public static final float MIN_CREATIVE_REACH = 2f;
	public static final float MAX_CREATIVE_REACH = 4f+5f/2f;
	/**
	 * Used twice in hitEntitiesAlong: half of it on each side of the start point for the search
	 * box, and in full to grow entity boxes for near misses.
	 */
	public static final float HITBOX_MARGIN = 1/8f;

	public static final float FORWARD_MOVEMENT = .38f;

	/**
	 * Counted in world time; a target touched at time 100 is skipped until time 110 within the
	 * same charge.
	 */
	public static final int CONTACT_COOLDOWN_TICKS = 10;
	public static final int HIT_FEEDBACK_TICKS = 10;
	/**
	 * damageEntities gets ticks elapsed as USE_DURATION minus the remaining use ticks.
	 */
	public static final int USE_DURATION = 72000;

	public static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("bratenex_spear");

	static {
		// The ids 0 to 3 and this order must match on both sides; Jab travels to the server, and
		// the other three travel to clients.
		CHANNEL.registerMessage(Jab.Handler.class, Jab.class, 0, Side.SERVER);
		CHANNEL.registerMessage(Stab.Handler.class, Stab.class, 1, Side.CLIENT);
		CHANNEL.registerMessage(KineticHit.Handler.class, KineticHit.class, 2, Side.CLIENT);
		CHANNEL.registerMessage(Impulse.Handler.class, Impulse.class, 3, Side.CLIENT);
	}

	/**
	 * Client-side reactions to the server messages, called on the world thread by the handlers
	 * below; the default does nothing, so the handlers can run when no client code replaces it.
	 */
	public interface ClientHooks {
		void stab(int id, int duration);
		void kineticHit(int id);
		void impulse(double x, double y, double z);
	}

	public static ClientHooks client = new ClientHooks() {
		public void stab(int id, int duration) {}
		public void kineticHit(int id) {}
		public void impulse(double x, double y, double z) {}
	};

	/**
	 * All three limits must pass at once: ticks within the window, and both speeds at or above
	 * their minimum times the multiplier.
	 */
	public static final class Condition {
		public final int maxDurationTicks;
		public final float minSpeed;
		public final float minRelativeSpeed;

		Condition(int maxDurationTicks, float minSpeed, float minRelativeSpeed) {
			this.maxDurationTicks = maxDurationTicks;
			this.minSpeed = minSpeed;
			this.minRelativeSpeed = minRelativeSpeed;
		}

		/**
		 * With multiplier 1, the iron damage condition passes for ticksUsed up to 225 with a
		 * relative speed of 4.6 or more, whatever the attacker's own speed.
		 */
		public boolean test(int ticksUsed, double speed, double relativeSpeed, double multiplier) {
			return ticksUsed <= maxDurationTicks
					&& speed >= minSpeed*multiplier
					&& relativeSpeed >= minRelativeSpeed*multiplier;
		}
	}

	public static final class Params {
		public final boolean wood;

		public final float attackDuration;

		public final float damageMultiplier;

		public final int delayTicks;

		public final Condition dismount;
		public final Condition knockback;
		public final Condition damage;

		/**
		 * Times are in seconds and become ticks by multiplying by 20 and truncating; for iron,
		 * animationTime .6 gives 12 delay ticks, and dismountTime 2.5 gives 50. Dismount and
		 * knockback test only the attacker's speed, with a relative minimum of 0, while damage
		 * tests only relative speed, with a speed minimum of 0.
		 */
		Params(boolean wood, float attackDuration, float damageMultiplier,
				float animationTime,
				float dismountTime, float dismountSpeed,
				float knockbackTime, float knockbackSpeed,
				float damageTime, float damageSpeed) {
			this.wood = wood;
			this.attackDuration = attackDuration;
			this.damageMultiplier = damageMultiplier;
			this.delayTicks = (int)(animationTime*20f);
			this.dismount = new Condition((int)(dismountTime*20f), dismountSpeed, 0);
			this.knockback = new Condition((int)(knockbackTime*20f), knockbackSpeed, 0);
			this.damage = new Condition((int)(damageTime*20f), 0, damageSpeed);
		}

		/**
		 * Truncated ticks; iron's .95 seconds gives 19.
		 */
		public int swingDuration() {
			return (int)(attackDuration*20f);
		}

		/**
		 * For iron, 1/.95 - 4 gives about -2.947.
		 */
		public double attackSpeedModifier() {
			return 1f/attackDuration-4d;
		}

		public SoundEvent useSound() {
			return wood ? SPEAR_WOOD_USE : SPEAR_USE;
		}

		public SoundEvent hitSound() {
			return wood ? SPEAR_WOOD_HIT : SPEAR_HIT;
		}

		public SoundEvent attackSound() {
			return wood ? SPEAR_WOOD_ATTACK : SPEAR_ATTACK;
		}
	}

	/**
	 * The material is the text before the first underscore, so "iron_spear" maps to "iron"; a name
	 * without an underscore makes substring throw before the switch is reached. Arguments follow
	 * the constructor order: wood, attack duration, damage multiplier, then delay, dismount,
	 * knockback and damage times paired with their speeds.
	 */
	public static Params forName(String name) {
		String material = name.substring(0, name.indexOf('_'));
		switch (material) {
			case "wooden": return new Params(true, .65f, .7f, .75f, 5f, 14f, 10f, 5.1f, 15f, 4.6f);
			case "stone": return new Params(false, .75f, .82f, .7f, 4.5f, 13f, 9f, 5.1f, 13.75f, 4.6f);
			case "copper": return new Params(false, .85f, .82f, .65f, 4f, 12f, 8.25f, 5.1f, 12.5f, 4.6f);
			case "iron": return new Params(false, .95f, .95f, .6f, 2.5f, 11f, 6.75f, 5.1f, 11.25f, 4.6f);
			case "golden": return new Params(false, .95f, .7f, .7f, 3.5f, 13f, 8.5f, 5.1f, 13.75f, 4.6f);
			case "diamond": return new Params(false, 1.05f, 1.075f, .5f, 3f, 10f, 6.5f, 5.1f, 10f, 4.6f);
			case "netherite": return new Params(false, 1.15f, 1.2f, .4f, 2.5f, 9f, 5.5f, 5.1f, 8.75f, 4.6f);
			default: throw new IllegalArgumentException("Unknown spear material "+name);
		}
	}

	/**
	 * Returns null for any item that is not a spear, and every caller here checks for that.
	 */
	public static Params params(ItemStack stack) {
		return stack.func_77973_b() instanceof ModernWeapons.Spear ? ((ModernWeapons.Spear)stack.func_77973_b()).params : null;
	}

	/**
	 * Only one branch applies, and the first effect wins if both are present; an iron spear at 19
	 * ticks with the first effect whose value is 1 gives 19 - (1+1) = 17.
	 */
	public static int swingDuration(EntityLivingBase entity, Params params) {
		int animationTime = params.swingDuration();
		if (entity.func_70644_a(MobEffects.field_76422_e)) {
			animationTime -= 1+entity.func_70660_b(MobEffects.field_76422_e).func_76458_c();
		} else if (entity.func_70644_a(MobEffects.field_76419_f)) {
			animationTime += (1+entity.func_70660_b(MobEffects.field_76419_f).func_76458_c())*2;
		}
		return animationTime;
	}

	public static boolean acceptsEnchantment(Item spear, Enchantment enchantment) {
		// Weapon-type enchantments are all accepted except field_191530_r; other types defer to
		// their own item check, and a null type is refused.
		if (enchantment.field_77351_y == EnumEnchantmentType.WEAPON) return enchantment != Enchantments.field_191530_r;
		return enchantment.field_77351_y != null && enchantment.field_77351_y.func_77557_a(spear);
	}

	private SpearMechanics() {}

	/**
	 * Weak keys let entries lapse with their players. Slots 0 to 2 hold the last sampled position
	 * and slots 3 to 5 the delta since the previous sample.
	 */
	private static final Map<EntityPlayer, double[]> KNOWN_MOVEMENT = new WeakHashMap<>();
	/**
	 * For each charging entity, maps a struck entity to the world time of its last contact in this
	 * charge.
	 */
	private static final Map<EntityLivingBase, Map<Entity, Long>> RECENT_KINETIC_ENEMIES = new WeakHashMap<>();

	/**
	 * Set only around the attack hook in stabAttack, so that onAttackEntity lets that one event
	 * through.
	 */
	private static boolean stabbing;
	/**
	 * Set only around the damage call in stabAttack, so that onKnockBack cancels the knockback
	 * raised by that damage.
	 */
	private static boolean hurting;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		EntityPlayer player = event.player;
		// Samples once per tick on the server only, at the start phase.
		if (event.phase != TickEvent.Phase.START || player.field_70170_p.field_72995_K) return;

		double[] known = KNOWN_MOVEMENT.get(player);
		// The first sample has nothing to compare against, so it stores the position with a zero
		// delta.
		if (known == null) {
			KNOWN_MOVEMENT.put(player, new double[] {player.field_70165_t, player.field_70163_u, player.field_70161_v, 0, 0, 0});
			return;
		}

		// What we assume is the player's velocity, used for kinetic damage.
		known[3] = player.field_70165_t-known[0];
		known[4] = player.field_70163_u-known[1];
		known[5] = player.field_70161_v-known[2];
		// The delta has to be computed before the stored position is overwritten, or it would
		// always be zero.
		known[0] = player.field_70165_t;
		known[1] = player.field_70163_u;
		known[2] = player.field_70161_v;
	}

	/**
	 * A living entity controlled by a player reports that player's movement. A player with a
	 * recorded sample uses its delta, and anything else falls back to the current coordinates
	 * minus the older ones it stores, all in blocks per tick.
	 */
	public static Vec3d knownMovement(Entity entity) {
		Entity controller = entity.func_184179_bs();
		if (controller instanceof EntityPlayer && entity.func_70089_S()) return knownMovement(controller);

		if (entity instanceof EntityPlayer) {
			double[] known = KNOWN_MOVEMENT.get(entity);
			if (known != null) return new Vec3d(known[3], known[4], known[5]);
		}
		return new Vec3d(entity.field_70165_t-entity.field_70169_q, entity.field_70163_u-entity.field_70167_r, entity.field_70161_v-entity.field_70166_s);
	}

	public static Vec3d motion(Entity entity) {
		// A non-player entity that is riding is swapped for func_184208_bv before sampling; the
		// factor of 20 turns blocks per tick into blocks per second, so 0.3 becomes 6.
		if (!(entity instanceof EntityPlayer) && entity.func_184218_aH()) entity = entity.func_184208_bv();
		return knownMovement(entity).func_186678_a(20d);
	}

	/**
	 * A fresh map per charge means cooldowns never carry over; if no charge was started,
	 * damageEntities finds no map and applies no cooldown.
	 */
	static void startCharge(EntityLivingBase entity) {
		RECENT_KINETIC_ENEMIES.put(entity, new HashMap<>());
	}

	static void stopCharge(EntityLivingBase entity) {
		RECENT_KINETIC_ENEMIES.remove(entity);
	}

	/**
	 * Player-on-player hits defer to the jabber's func_96122_a check; all other targets only need
	 * to pass the three flag checks here.
	 */
	public static boolean canHitEntity(Entity jabber, Entity target) {
		if (!target.func_190530_aW() && target.func_70089_S()) {
			if (!target.func_70067_L()) return false;
			if (target instanceof EntityPlayer && jabber instanceof EntityPlayer && !((EntityPlayer)jabber).func_96122_a((EntityPlayer)target)) return false;
			return !jabber.func_184223_x(target);
		}
		return false;
	}

	/**
	 * The segment starts minRange along the look vector and ends maxRange beyond the eye, plus any
	 * positive forward movement; a survival player moving 0.5 blocks per tick along the look
	 * vector sweeps from 2 to 5 blocks.
	 */
	public static List<Entity> hitEntitiesAlong(EntityLivingBase attacker, Predicate<Entity> matching) {
		boolean player = attacker instanceof EntityPlayer;
		boolean creative = player && ((EntityPlayer)attacker).field_71075_bZ.field_75098_d;

		float minRange = player ? (creative ? MIN_CREATIVE_REACH : MIN_REACH) : 1f;
		float maxRange = player ? (creative ? MAX_CREATIVE_REACH : MAX_REACH) : 2.25f;

		Vec3d look = attacker.func_70676_i(1f);
		Vec3d eye = attacker.func_174824_e(1f);
		Vec3d from = eye.func_178787_e(look.func_186678_a(minRange));
		double movementComponent = knownMovement(attacker).func_72430_b(look);
		Vec3d to = eye.func_178787_e(look.func_186678_a(maxRange+Math.max(0, movementComponent)));

		RayTraceResult blockHit = attacker.field_70170_p.func_147447_a(eye, to, false, true, false);
		if (blockHit != null && blockHit.field_72313_a != RayTraceResult.Type.MISS) {
			to = blockHit.field_72307_f;
			// Squared distances are compared; a block nearer than the segment's start leaves
			// nothing reachable.
			if (eye.func_72436_e(to) < eye.func_72436_e(from)) return Collections.emptyList();
		}

		float effectiveHitboxMargin = HITBOX_MARGIN;

		// A small cube around the start, stretched to the end and grown by one block on every
		// side, so that the coarse entity query cannot miss boxes that the exact tests below would
		// accept.
		AxisAlignedBB searchArea = new AxisAlignedBB(
				from.field_72450_a-effectiveHitboxMargin/2, from.field_72448_b-effectiveHitboxMargin/2, from.field_72449_c-effectiveHitboxMargin/2,
				from.field_72450_a+effectiveHitboxMargin/2, from.field_72448_b+effectiveHitboxMargin/2, from.field_72449_c+effectiveHitboxMargin/2
				).func_72321_a(to.field_72450_a-from.field_72450_a, to.field_72448_b-from.field_72448_b, to.field_72449_c-from.field_72449_c).func_186662_g(1);

		List<Entity> hits = new ArrayList<>();
		for (Entity entity : attacker.field_70170_p.func_175674_a(attacker, searchArea, e -> e != null && matching.test(e))) {
			AxisAlignedBB box = entity.func_174813_aQ();
			// A direct hit is a box containing the start point or crossed by the segment.
			if (box.func_72318_a(from) || box.func_72327_a(from, to) != null) {
				hits.add(entity);
				continue;
			}
			// For a near miss, the segment only touches the box grown by the margin; a second
			// trace from that touch point toward the box centre, cut short at any block, must
			// still reach the real box, so margins cannot reach through walls.
			RayTraceResult outside = box.func_186662_g(effectiveHitboxMargin).func_72327_a(from, to);
			if (outside != null) {
				Vec3d towards = new Vec3d((box.field_72336_d+box.field_72340_a)/2, (box.field_72337_e+box.field_72338_b)/2, (box.field_72334_f+box.field_72339_c)/2);
				RayTraceResult wall = attacker.field_70170_p.func_147447_a(outside.field_72307_f, towards, false, true, false);
				if (wall != null && wall.field_72313_a != RayTraceResult.Type.MISS) towards = wall.field_72307_f;

				if (box.func_72327_a(outside.field_72307_f, towards) != null) {
					hits.add(entity);
				}
			}
		}
		return hits;
	}

	/**
	 * Jabs need a spear in the main hand and a func_184825_o(.5f) value of at least 1; damage
	 * comes from func_111126_e, whereas kinetic hits start from func_111125_b.
	 */
	static void jab(EntityPlayerMP player) {
		if (player.func_175149_v()) return;

		ItemStack stack = player.func_184614_ca();
		Params params = params(stack);
		if (params == null) return;

		if (player.func_184825_o(.5f) < 1f) return;

		float damage = (float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
		boolean hitSomething = false;

		for (Entity target : hitEntitiesAlong(player, e -> canHitEntity(player, e))) {
			// Jabs always request damage and knockback but never dismount.
			hitSomething |= stabAttack(player, EnumHand.MAIN_HAND, target,
					damage,
					true, true, false);
		}

		// The lunge runs once per jab, whether or not anything was hit.
		player.func_184821_cY();
		postPiercingAttack(player);

		if (hitSomething) {
			player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, params.hitSound(), player.func_184176_by(), 1f, 1f);
		}

		player.field_70170_p.func_184148_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, params.attackSound(), player.func_184176_by(), 1f, 1f);

		// Only tracking players get Stab here; damageEntities also sends its message straight to
		// the player, but jab does not.
		CHANNEL.sendToAllTracking(new Stab(player.func_145782_y(), swingDuration(player, params)), player);
	}

	/**
	 * Called with the remaining use ticks. For iron at 71900 remaining, ticksUsed is 100, or 88
	 * after the 12-tick delay: past dismount's 50 but within knockback's 135 and damage's 225.
	 */
	static void damageEntities(EntityPlayer player, ItemStack stack, int ticksRemaining) {
		Params params = params(stack);
		if (params == null || player.field_70170_p.field_72995_K) return;

		int ticksUsed = USE_DURATION-ticksRemaining;
		if (ticksUsed < params.delayTicks) return;

		ticksUsed = ticksUsed-params.delayTicks;

		Vec3d look = player.func_70040_Z();
		// Forward speed in blocks per second along the look vector; it can be negative when moving
		// backwards.
		double attackerSpeed = look.func_72430_b(motion(player));
		float actionFactor = 1f;

		double baseDamage = player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b();
		EnumHand hand = player.func_184600_cs();
		boolean affected = false;

		Map<Entity, Long> recent = RECENT_KINETIC_ENEMIES.get(player);
		long now = player.field_70170_p.func_82737_E();
		for (Entity hit : hitEntitiesAlong(player, e -> canHitEntity(player, e))) {
			// Parts of multipart entities resolve to their parent, so the cooldown and the hit
			// apply to the whole entity.
			Entity other = hit instanceof MultiPartEntityPart && ((MultiPartEntityPart)hit).parent instanceof Entity
					? (Entity)((MultiPartEntityPart)hit).parent
					: hit;

			Long last = recent==null ? null : recent.get(other);
			if (last != null && now-last < CONTACT_COOLDOWN_TICKS) continue;
			// The time is recorded before the conditions are tested, so a target that was too slow
			// for every effect still waits out the cooldown.
			if (recent != null) recent.put(other, now);

			double targetSpeed = look.func_72430_b(motion(other));
			// A target pulling away faster than the attacker gives 0, not a negative value.
			double relativeSpeed = Math.max(0, attackerSpeed-targetSpeed);

			boolean dealsDismount = params.dismount.test(ticksUsed, attackerSpeed, relativeSpeed, actionFactor);
			boolean dealsKnockback = params.knockback.test(ticksUsed, attackerSpeed, relativeSpeed, actionFactor);
			boolean dealsDamage = params.damage.test(ticksUsed, attackerSpeed, relativeSpeed, actionFactor);

			if (!dealsDismount && !dealsKnockback && !dealsDamage) continue;

			// With base 6, relative speed 8 and iron's .95, the bonus is floor(7.6) = 7, for 13
			// damage.
			float damage = (float)baseDamage+MathHelper.func_76128_c(relativeSpeed*params.damageMultiplier);

			affected |= stabAttack(player, hand, other, damage, dealsDamage, dealsKnockback, dealsDismount);
		}

		if (affected) {
			KineticHit message = new KineticHit(player.func_145782_y());
			CHANNEL.sendToAllTracking(message, player);
			if (player instanceof EntityPlayerMP) CHANNEL.sendTo(message, (EntityPlayerMP)player);
		}
	}

	static boolean stabAttack(EntityPlayer player, EnumHand hand, Entity target,
			float baseDamage, boolean dealsDamage, boolean dealsKnockback, boolean dismount) {
		// Returns false on the client, and for targets that fail either check on the target.
		if (player.field_70170_p.field_72995_K || !target.func_70075_an() || target.func_85031_j(player)) return false;

		stabbing = true;
		try {
			// The flag is cleared in finally, so an exception from a listener cannot leave other
			// spear attacks allowed.
			if (!ForgeHooks.onPlayerAttackTarget(player, target)) return false;
		} finally {
			stabbing = false;
		}

		ItemStack weapon = player.func_184586_b(hand);
		// Armor stands get the source from func_76365_a; everything else takes a custom "spear"
		// source from the player.
		DamageSource source = target instanceof EntityArmorStand
				? DamageSource.func_76365_a(player)
				: new EntityDamageSource("spear", player);

		EnumCreatureAttribute attribute = target instanceof EntityLivingBase ? ((EntityLivingBase)target).func_70668_bt() : EnumCreatureAttribute.UNDEFINED;
		// The enchantment bonus always reads the main-hand item, even when hand is the off hand.
		float magicBoost = EnchantmentHelper.func_152377_a(player.func_184614_ca(), attribute);

		if (player.func_184587_cr() && player.func_184600_cs() == hand) {
			// The weapon is being held in use: no attack cooldown scaling.
		} else {
			float strength = player.func_184825_o(.5f);
			magicBoost *= strength;
			// Strength s scales base damage by .2 + .8s²; at s = .5 the factor is .4.
			baseDamage *= .2f+strength*strength*.8f;
		}

		float totalDamage = dealsDamage ? baseDamage+magicBoost : 0;

		float oldHealth = target instanceof EntityLivingBase ? ((EntityLivingBase)target).func_110143_aJ() : 0;
		// Kept so that extraKnockback can restore a player target's velocity after sending it.
		double oldX = target.field_70159_w, oldY = target.field_70181_x, oldZ = target.field_70179_y;

		boolean hurt = false;
		if (dealsDamage) {
			// Cancelling knockback during the damage call leaves extraKnockback as the only push.
			hurting = true;
			try {
				hurt = target.func_70097_a(source, totalDamage);
			} finally {
				hurting = false;
			}
		}

		if (dealsKnockback) {
			// A fixed .4 plus half the knockback enchantment level, in one push, as a player
			// target's client takes only the last velocity sent.
			extraKnockback(player, target, .4f+EnchantmentHelper.func_77501_a(player)/2f, oldX, oldY, oldZ);
		}

		boolean dismounted = false;
		if (dismount) {
			if (target.func_184218_aH()) {
				dismounted = true;
				target.func_184210_p();
			}
		}

		// Follow-up effects run for any landed effect, knockback or dismount alone included.
		if (hurt || dealsKnockback || dismounted) {
			if (magicBoost > 0f) player.func_71047_c(target);
			player.func_130011_c(target);

			Entity hurtTarget = target instanceof MultiPartEntityPart && ((MultiPartEntityPart)target).parent instanceof Entity
						? (Entity)((MultiPartEntityPart)target).parent
						: target;

			// The copy feeds the destroy event and postAttackEffects, which still see the
			// enchantments if the weapon breaks below.
			ItemStack before = weapon.func_77946_l();
			if (hurtTarget instanceof EntityLivingBase && !weapon.func_190926_b()) {
				weapon.func_77961_a((EntityLivingBase)hurtTarget, player);
				if (weapon.func_190926_b()) {
					ForgeEventFactory.onPlayerDestroyItem(player, before, hand);
					player.func_184611_a(hand, ItemStack.field_190927_a);
				}
			}

			if (hurt) {
				postAttackEffects(player, target, before);
			}

			if (target instanceof EntityLivingBase) {
				// The stat counts tenths of health, and particles appear above 2 health: a
				// 7-health hit adds 70 and spawns 3 particles.
				float dealt = oldHealth-((EntityLivingBase)target).func_110143_aJ();
				player.func_71064_a(StatList.field_188111_y, Math.round(dealt*10f));
				if (dealt > 2f && player.field_70170_p instanceof WorldServer) {
					((WorldServer)player.field_70170_p).func_175739_a(EnumParticleTypes.DAMAGE_INDICATOR,
							target.field_70165_t,
							target.field_70163_u+(double)(target.field_70131_O*.5f),
							target.field_70161_v,
							(int)((double)dealt*.5D),
							0.1D, 0, 0.1D, .2);
				}
			}
			player.func_71020_j(.1f);
			return true;
		}
		return false;
	}

	private static void postAttackEffects(EntityPlayer player, Entity target, ItemStack weapon) {
		// The value passed is four times the level, so level 2 gives 8.
		int fire = EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, weapon);
		if (fire > 0) target.func_70015_d(fire*4);

		if (target instanceof EntityLivingBase) EnchantmentHelper.func_151384_a((EntityLivingBase)target, player);

		EnchantmentHelper.func_151385_b(player, target);
	}

	private static void extraKnockback(EntityPlayer player, Entity target, float amount, double oldX, double oldY, double oldZ) {
		// Yaw is in degrees; 0.017453292 converts it to radians.
		float sin = MathHelper.func_76126_a(player.field_70177_z*0.017453292F);
		float cos = MathHelper.func_76134_b(player.field_70177_z*0.017453292F);

		if (target instanceof EntityLivingBase) {
			((EntityLivingBase)target).func_70653_a(player, amount, sin, -cos);
		} else {
			// Entities that are not living get the push added straight to their motion, with a
			// fixed 0.1 upward.
			target.func_70024_g(-sin*amount, .1, cos*amount);
		}

		player.field_70159_w *= 0.6D;
		player.field_70179_y *= 0.6D;
		player.func_70031_b(false);

		// A player target is sent its new velocity at once, then its old motion is restored and
		// the flag cleared, so the normal sync does not send a second velocity; other targets are
		// flagged for that sync.
		if (target instanceof EntityPlayerMP) {
			((EntityPlayerMP)target).field_71135_a.func_147359_a(new SPacketEntityVelocity(target));
			target.field_70133_I = false;
			target.field_70159_w = oldX;
			target.field_70181_x = oldY;
			target.field_70179_y = oldZ;
		} else {
			target.field_70133_I = true;
		}
	}

	private static void postPiercingAttack(EntityPlayerMP player) {
		ItemStack stack = player.func_184614_ca();
		int level = EnchantmentHelper.func_77506_a(ModernEnchantments.LUNGE, stack);
		// No lunge without the enchantment, or when func_184218_aH, func_184613_cA or func_70090_H
		// holds.
		if (level <= 0 || player.func_184218_aH() || player.func_184613_cA() || player.func_70090_H()) return;

		// Outside creative, func_71024_bL().func_75116_a() must be at least 7.
		if (!player.field_71075_bZ.field_75098_d && player.func_71024_bL().func_75116_a() < 7) return;

		stack.func_77972_a(1, player);
		player.func_71020_j(4f*level);

		Vec3d look = player.func_70040_Z();
		// Horizontal only: level 2 sends .916 times the look x and z, with y fixed at 0, and only
		// to this player's client.
		double magnitude = .458*level;
		CHANNEL.sendTo(new Impulse(look.field_72450_a*magnitude, 0, look.field_72449_c*magnitude), player);

		if (!player.func_174814_R()) {
			player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SPEAR_LUNGE[Math.min(level, SPEAR_LUNGE.length)-1], player.func_184176_by(), 1, 1);
		}
	}

	@SubscribeEvent
	public static void onKnockBack(LivingKnockBackEvent event) {
		if (hurting) event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onAttackEntity(AttackEntityEvent event) {
		// High priority; every attack event with a spear in the main hand is cancelled unless
		// stabAttack raised it, so spears only deal damage through stabAttack.
		if (!stabbing && event.getEntityPlayer().func_184614_ca().func_77973_b() instanceof ModernWeapons.Spear) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onAnvilUpdate(AnvilUpdateEvent event) {
		ItemStack left = event.getLeft();
		ItemStack right = event.getRight();
		if (!(left.func_77973_b() instanceof ModernWeapons.Spear) || right.func_190926_b()) return;

		// A book only counts if its stored enchantment list is not empty; otherwise the right item
		// must be the same spear item.
		boolean book = right.func_77973_b() == Items.field_151134_bR && !ItemEnchantedBook.func_92110_g(right).func_82582_d();
		if (!book && right.func_77973_b() != left.func_77973_b()) return;

		Map<Enchantment, Integer> incoming = EnchantmentHelper.func_82781_a(right);
		boolean needed = false;
		for (Enchantment enchantment : incoming.keySet()) {
			// The handler acts only if some incoming enchantment passes acceptsEnchantment while
			// func_92089_a(left) is false; otherwise the event is left as it was.
			if (enchantment != null && acceptsEnchantment(left.func_77973_b(), enchantment) && !enchantment.func_92089_a(left)) {
				needed = true;
			}
		}
		if (!needed) return;

		ItemStack output = left.func_77946_l();
		Map<Enchantment, Integer> current = EnchantmentHelper.func_82781_a(output);
		int baseCost = left.func_82838_A()+right.func_82838_A();
		int cost = 0;

		if (!book && output.func_77984_f()) {
			// Combined durability plus 12% of the maximum: max 250, left damage 100 and right
			// damage 200 give 150 + 50 + 30 = 230, so damage becomes 20 and costs 2.
			int durability = left.func_77958_k()-left.func_77952_i()
					+right.func_77958_k()-right.func_77952_i()
					+output.func_77958_k()*12/100;
			int damage = Math.max(0, output.func_77958_k()-durability);
			if (damage < output.func_77952_i()) {
				output.func_77964_b(damage);
				cost += 2;
			}
		}

		boolean applied = false;
		boolean rejected = false;

		for (Enchantment enchantment : incoming.keySet()) {
			if (enchantment == null) continue;

			int had = current.containsKey(enchantment) ? current.get(enchantment) : 0;
			int level = incoming.get(enchantment);
			level = had == level ? level+1 : Math.max(level, had);

			boolean ok = acceptsEnchantment(left.func_77973_b(), enchantment);

			// Each incompatible enchantment already on the output adds 1 to the cost and rejects
			// the incoming one.
			for (Enchantment other : current.keySet()) {
				if (other != enchantment && !enchantment.func_191560_c(other)) {
					ok = false;
					cost++;
				}
			}

			if (!ok) {
				rejected = true;
				continue;
			}

			applied = true;
			current.put(enchantment, Math.min(level, enchantment.func_77325_b()));

			int rarity;
			switch (enchantment.func_77324_c()) {
				case COMMON: rarity = 1; break;
				case UNCOMMON: rarity = 2; break;
				case RARE: rarity = 4; break;
				default: rarity = 8;
			}
			// A book halves the weight but keeps at least 1, so a rare level 3 from a book costs 2
			// × 3 = 6.
			if (book) rarity = Math.max(1, rarity/2);
			cost += rarity*Math.min(level, enchantment.func_77325_b());
		}

		// The result goes ahead if at least one enchantment applied, even when others were
		// rejected.
		if (rejected && !applied) return;

		int renameCost = 0;
		String name = event.getName();
		if (StringUtils.isBlank(name)) {
			if (left.func_82837_s()) {
				renameCost = 1;
				output.func_135074_t();
			}
		} else if (!name.equals(left.func_82833_r())) {
			renameCost = 1;
			output.func_151001_c(name);
		}
		cost += renameCost;

		int total = baseCost+cost;
		// A zero cost, or a total of 40 or more, produces no result.
		if (cost <= 0 || total >= 40) return;

		int repairCost = Math.max(output.func_82838_A(), right.func_82838_A());
		// Unless renaming was the only cost, the larger repair cost doubles plus one, so 3 becomes
		// 7.
		if (renameCost != cost || renameCost == 0) repairCost = repairCost*2+1;
		output.func_82841_c(repairCost);

		EnchantmentHelper.func_82782_a(current, output);

		event.setOutput(output);
		event.setCost(total);
	}

	/**
	 * Calling this loads the class, which runs the static block that registers the messages.
	 */
	@SuppressWarnings("unused")
	static void init() {}

	public static class Jab implements IMessage {
		int slot;

		@SuppressWarnings("unused")
		public Jab() {
		}

		public Jab(int slot) {
			this.slot = slot;
		}

		public void fromBytes(ByteBuf buf) {
			// The slot travels as one signed byte.
			slot = buf.readByte();
		}

		public void toBytes(ByteBuf buf) {
			buf.writeByte(slot);
		}

		public static class Handler implements IMessageHandler<Jab, IMessage> {
			public IMessage onMessage(Jab message, MessageContext ctx) {
				EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
				// Packets arrive off the server thread, so the work is scheduled onto the world's
				// thread.
				player.func_71121_q().func_152344_a(() -> {
			player.func_143004_u();
			// Only hotbar slots 0 to 8 are applied, before jab reads the main hand; other values
			// keep the current selection.
			if (message.slot >= 0 && message.slot < 9) player.field_71071_by.field_70461_c = message.slot;
			jab(player);
		});
				return null;
			}
		}
	}

	public static class Stab implements IMessage {
		int entityId;
		int duration;

		@SuppressWarnings("unused")
		public Stab() {
		}

		public Stab(int entityId, int duration) {
			this.entityId = entityId;
			this.duration = duration;
		}

		public void fromBytes(ByteBuf buf) {
			entityId = buf.readInt();
			// The duration travels as a short and is cut to 16 bits.
			duration = buf.readShort();
		}

		public void toBytes(ByteBuf buf) {
			buf.writeInt(entityId);
			buf.writeShort(duration);
		}

		public static class Handler implements IMessageHandler<Stab, IMessage> {
			public IMessage onMessage(Stab message, MessageContext ctx) {
				// Scheduled on the client's world thread so that client.stab can touch world
				// state.
				FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() ->
				client.stab(message.entityId, message.duration));
				return null;
			}
		}
	}

	public static class KineticHit implements IMessage {
		int entityId;

		@SuppressWarnings("unused")
		public KineticHit() {
		}

		public KineticHit(int entityId) {
			this.entityId = entityId;
		}

		public void fromBytes(ByteBuf buf) {
			entityId = buf.readInt();
		}

		public void toBytes(ByteBuf buf) {
			buf.writeInt(entityId);
		}

		public static class Handler implements IMessageHandler<KineticHit, IMessage> {
			public IMessage onMessage(KineticHit message, MessageContext ctx) {
				FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() ->
				client.kineticHit(message.entityId));
				return null;
			}
		}
	}

	public static class Impulse implements IMessage {

		double x, y, z;
		@SuppressWarnings("unused")
		public Impulse() {}

		public Impulse(double x, double y, double z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		@Override
		public void fromBytes(ByteBuf buf) {
			x = buf.readDouble();
			y = buf.readDouble();
			z = buf.readDouble();
		}

		@Override
		public void toBytes(ByteBuf buf) {
			buf.writeDouble(x);
			buf.writeDouble(y);
			buf.writeDouble(z);
		}

		public static class Handler implements IMessageHandler<Impulse, IMessage> {
			@Override
			public IMessage onMessage(Impulse message, MessageContext ctx) {
				FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() ->
					client.impulse(message.x, message.y, message.z));
				return null;
			}
		}
	}
}
