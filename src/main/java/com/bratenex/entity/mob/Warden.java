/*
 * Implements a hostile mob that hears movement as vibrations, builds anger per suspect, and moves
 * through emerge, dig, roar, fight, investigate, sniff and idle activities. On each server AI
 * tick, tickBrain ages the countdown memories, senses the nearest attackable entity, and starts or
 * advances behaviours for the current activity; anger then decays every 20 ticks, and
 * updateActivity picks the next activity by priority. Vibrations come from listen, which compares
 * each nearby entity with its last snapshot, and from the static vibration entry point. They are
 * queued as a candidate, travel about one tick per block, and then raise anger or mark a place to
 * investigate. AngerManagement holds the per-entity anger that drives targeting, roaring and the
 * synced anger level, while synced data keys carry pose, anger and sonic boom hits to the client
 * for animations, heartbeat and particles.
 */
package com.bratenex.entity.mob;

import com.bratenex.effect.ModernEffects;
import com.bratenex.entity.AnimationState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.RandomPositionGenerator;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.entity.projectile.EntityLlamaSpit;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class Warden extends ModernMob.Monster {
	private static final int VIBRATION_COOLDOWN_TICKS = 40;
	/**
	 * Darkness is renewed only when a player's remaining effect drops below this many ticks. Each
	 * renewal grants DARKNESS_DURATION (260), and checks come every 120 ticks, so at the second
	 * check the effect has 140 ticks left and is renewed before it runs out.
	 */
	private static final int DARKNESS_DISPLAY_LIMIT = 200;
	private static final int DARKNESS_DURATION = 260;
	private static final int DARKNESS_RADIUS = 20;
	private static final int DARKNESS_INTERVAL = 120;
	private static final int ANGERMANAGEMENT_TICK_DELAY = 20;
	/**
	 * Anger added per ordinary disturbance (vibration, touch, sniff). Three of them give 105, past
	 * the ANGRY threshold of 80, while two give 70 and leave the warden AGITATED.
	 */
	private static final int DEFAULT_ANGER = 35;
	/**
	 * Anger for a lone projectile vibration; a further projectile within
	 * RECENT_PROJECTILE_TICK_THRESHOLD ticks adds DEFAULT_ANGER instead.
	 */
	private static final int PROJECTILE_ANGER = 10;
	/** Added on top of the ANGRY threshold when the warden is hurt. */
	private static final int ON_HURT_ANGER_BOOST = 20;
	private static final int RECENT_PROJECTILE_TICK_THRESHOLD = 100;
	private static final int TOUCH_COOLDOWN_TICKS = 20;
	private static final int DIGGING_PARTICLES_AMOUNT = 30;
	/**
	 * 4.5 seconds; clientDiggingParticles compares against the same span expressed as 4500 ms.
	 */
	private static final float DIGGING_PARTICLES_DURATION = 4.5F;
	private static final float DIGGING_PARTICLES_OFFSET = 0.7F;
	private static final int PROJECTILE_ANGER_DISTANCE = 30;
	/**
	 * Vibrations farther than this from the warden's eye position are dropped in handleVibration.
	 * The box searches in vibration and listen add small margins on top of it.
	 */
	private static final int LISTENER_RADIUS = 16;
	private static final double ATTACK_KNOCKBACK = 1.5D;
	private static final float SPEED_WHEN_IDLING = 0.5F;
	private static final float SPEED_WHEN_INVESTIGATING = 0.7F;
	private static final float SPEED_WHEN_FIGHTING = 1.2F;
	private static final int MELEE_ATTACK_COOLDOWN = 18;
	private static final int DIGGING_DURATION = 100;
	public static final int EMERGE_DURATION = 134;
	public static final int ROAR_DURATION = 84;
	private static final int SNIFFING_DURATION = 84;
	public static final int DIGGING_COOLDOWN = 1200;
	private static final int DISTURBANCE_LOCATION_EXPIRY_TIME = 100;
	private static final int TICKS_BEFORE_PLAYING_ROAR_SOUND = 25;
	private static final int ROAR_ANGER_INCREASE = 20;
	private static final int SONIC_BOOM_DURATION = 60;
	private static final int TICKS_BEFORE_SONIC_BOOM = 34;
	private static final int SONIC_BOOM_COOLDOWN = 40;
	private static final double SONIC_BOOM_DISTANCE_XZ = 15.0D;
	private static final double SONIC_BOOM_DISTANCE_Y = 20.0D;
	private static final double ANGER_FROM_SNIFFING_MAX_DISTANCE_XZ = 6.0D;
	private static final double ANGER_FROM_SNIFFING_MAX_DISTANCE_Y = 20.0D;
	/**
	 * sqrt(2.04) ≈ 1.428 minus 0.6 gives about 0.83 blocks, by which the bounding box grows on x
	 * and z only for the melee range test.
	 */
	private static final double ATTACK_REACH = Math.sqrt(2.04F) - 0.6F;

	/**
	 * Pose values are stored in the synced POSE byte: setPose narrows them to a byte and hasPose
	 * compares them back.
	 */
	public static final int STANDING = 0;
	public static final int EMERGING = 1;
	public static final int DIGGING = 2;
	public static final int ROARING = 3;
	public static final int SNIFFING = 4;

	/**
	 * POSE drives the hitbox and client animations, and CLIENT_ANGER_LEVEL carries server anger
	 * for sounds and the heartbeat. SONIC_BOOM_TARGET with SONIC_BOOM_COUNT tell clients whom a
	 * boom hit; the count changes on every boom, so the change callback fires even when the same
	 * target is hit twice.
	 */
	private static final DataParameter<Byte> POSE = EntityDataManager.<Byte>func_187226_a(Warden.class,
			DataSerializers.field_187191_a);
	private static final DataParameter<Integer> CLIENT_ANGER_LEVEL = EntityDataManager
			.<Integer>func_187226_a(Warden.class, DataSerializers.field_187192_b);
	private static final DataParameter<Integer> SONIC_BOOM_TARGET = EntityDataManager
			.<Integer>func_187226_a(Warden.class, DataSerializers.field_187192_b);
	private static final DataParameter<Byte> SONIC_BOOM_COUNT = EntityDataManager.<Byte>func_187226_a(Warden.class,
			DataSerializers.field_187191_a);

	/**
	 * Used through the sonicBoomParticle field; drawSonicBoom calls it once per point along the
	 * beam, with world coordinates.
	 */
	public interface ParticleSpawner {
		void spawn(World world, double x, double y, double z);
	}

	/** Spawns one sonic boom particle on the client; does nothing by default. */
	public static ParticleSpawner sonicBoomParticle = (world, x, y, z) -> {
	};

	/** Client-side tendril and heartbeat animation counters. */
	private int tendrilAnimation;
	/**
	 * The O fields keep the previous tick's value, so the getters can interpolate with
	 * partialTicks.
	 */
	private int tendrilAnimationO;
	private int heartAnimation;
	private int heartAnimationO;

	/**
	 * Started from the client pose-change callback (roar, sniff, emerge, digging) or from entity
	 * status bytes 4 and 62 (attack, sonic boom).
	 */
	public final AnimationState roarAnimationState = new AnimationState();
	public final AnimationState sniffAnimationState = new AnimationState();
	public final AnimationState emergeAnimationState = new AnimationState();
	public final AnimationState diggingAnimationState = new AnimationState();
	public final AnimationState attackAnimationState = new AnimationState();
	public final AnimationState sonicBoomAnimationState = new AnimationState();

	/**
	 * Per-suspect anger table whose filter, canTargetEntity, decides which suspect counts as
	 * active. A fresh instance replaces it when NBT is read.
	 */
	private AngerManagement angerManagement = new AngerManagement(this::canTargetEntity);
	/**
	 * Counts down once per server AI tick. When it reaches zero with no roar target,
	 * updateActivity picks DIG and the warden removes itself; setDigCooldown refills it only while
	 * it is still above zero.
	 */
	private int digCooldown = DIGGING_COOLDOWN;
	private int vibrationCooldown;
	/**
	 * Ticks left in which a further projectile vibration counts as a repeat.
	 */
	private int recentProjectile;
	private int touchCooldown;
	private int sniffCooldown;
	/**
	 * While above zero, updateActivity keeps the EMERGE activity; it is set on spawn.
	 */
	private int emergeMemoryTicks;
	/**
	 * Set by tryToSniff and cleared when sniffing ends or the SNIFF activity is left.
	 */
	private boolean isSniffing;
	@Nullable
	private BlockPos disturbanceLocation;
	/**
	 * disturbanceLocation is cleared when this reaches zero in forgetOutdatedMemories, giving it a
	 * lifetime of DISTURBANCE_LOCATION_EXPIRY_TIME ticks.
	 */
	private int disturbanceTicks;
	@Nullable
	private Object lookTarget; // BlockPos or Entity
	/**
	 * lookTarget is dropped when this counts down to zero. Most callers pass 2, so a look target
	 * must be renewed every tick to persist.
	 */
	private int lookTicks;
	@Nullable
	private EntityLivingBase roarTarget;
	private int roarSoundDelay;
	private int roarSoundCooldown;
	private int sonicBoomCooldown;
	private int sonicBoomSoundDelay;
	private int sonicBoomSoundCooldown;
	private int attackCoolingDown;
	@Nullable
	private EntityLivingBase nearestAttackable;
	private int sensorTimer;
	/**
	 * Ticks between path recomputations while chasing in fight.
	 */
	private int chaseDelay;
	/** Ticks to wait before trying a new path after one failed. */
	private int pathRetry;
	/**
	 * Remaining ticks of the running behaviours, where zero means not running.
	 * tickRunningBehaviors counts them down, and reaching zero runs the matching stop step.
	 */
	private int emergingLeft;
	private int diggingLeft;
	private int roarLeft;
	private int sniffingLeft;
	private int sonicBoomLeft;
	private int doNothingLeft;

	/**
	 * Top-level mode chosen each AI tick by updateActivity, with the same priority as the
	 * declaration order; startBehaviors dispatches on it.
	 */
	private enum Activity {
		EMERGE, DIG, ROAR, FIGHT, INVESTIGATE, SNIFF, IDLE
	}

	private Activity activity = Activity.IDLE;
	@Nullable
	private Vibration currentVibration;
	/**
	 * Set to the floored distance and first decremented in the call that promotes the vibration. A
	 * vibration 12.7 blocks away is therefore delivered on the 12th tickVibration call, counting
	 * the promoting one.
	 */
	private int travelTimeInTicks;
	/**
	 * Best vibration heard but not yet travelling. Among vibrations from the same world tick the
	 * nearest wins, and it is promoted only on a later tick.
	 */
	@Nullable
	private Vibration candidate;
	/**
	 * Per-entity snapshot from the previous listen call: floored field_82151_R, field_70122_E as 1
	 * or 0, field_70143_R, and the water flag as 1 or 0. Weak keys let entries go once entities
	 * are no longer referenced elsewhere.
	 */
	private final Map<Entity, float[]> heard = new WeakHashMap<Entity, float[]>();

	/**
	 * Record of one heard vibration. tick is the world time when it was heard, compared so a
	 * candidate is promoted only on a later tick.
	 */
	private static final class Vibration {
		final Vec3d pos;
		final float distance;
		@Nullable
		final Entity source;
		@Nullable
		final Entity projectileOwner;
		final long tick;

		Vibration(Vec3d pos, float distance, @Nullable Entity source, @Nullable Entity projectileOwner, long tick) {
			this.pos = pos;
			this.distance = distance;
			this.source = source;
			this.projectileOwner = projectileOwner;
			this.tick = tick;
		}
	}

	/**
	 * sensorTimer starts at a random 0..19, so wardens created in the same tick do not all scan on
	 * the same tick.
	 */
	public Warden(World world) {
		super(world, 0.9F, 2.9F);
		this.field_70178_ae = true;
		this.field_70728_aV = 5;
		this.sensorTimer = this.field_70146_Z.nextInt(20);
		this.func_184644_a(PathNodeType.DAMAGE_OTHER, 8.0F);
		this.func_184644_a(PathNodeType.LAVA, 8.0F);
		this.func_184644_a(PathNodeType.DAMAGE_FIRE, 0.0F);
		this.func_184644_a(PathNodeType.DANGER_FIRE, 0.0F);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(POSE, Byte.valueOf((byte) 0));
		this.field_70180_af.func_187214_a(CLIENT_ANGER_LEVEL, Integer.valueOf(0));
		this.field_70180_af.func_187214_a(SONIC_BOOM_TARGET, Integer.valueOf(-1));
		this.field_70180_af.func_187214_a(SONIC_BOOM_COUNT, Byte.valueOf((byte) 0));
	}

	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
	}

	@Override
	protected double health() {
		return 500.0;
	}

	@Override
	protected double damage() {
		return 30.0;
	}

	@Override
	protected double speed() {
		return 0.3;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0D);
	}

	public int getPose() {
		return this.field_70180_af.func_187225_a(POSE).byteValue();
	}

	public boolean hasPose(int pose) {
		return getPose() == pose;
	}

	private void setPose(int pose) {
		this.field_70180_af.func_187227_b(POSE, Byte.valueOf((byte) pose));
	}

	/**
	 * These two poses shrink the hitbox and block most damage, collision and vibrations.
	 */
	public boolean isDiggingOrEmerging() {
		int pose = getPose();
		return pose == DIGGING || pose == EMERGING;
	}

	@Override
	public void func_184206_a(DataParameter<?> key) {
		if (POSE.equals(key)) {
			func_70105_a(0.9F, isDiggingOrEmerging() ? 1.0F : 2.9F);
			if (this.field_70170_p.field_72995_K) {
				switch (getPose()) {
				case EMERGING:
					this.emergeAnimationState.start(this.field_70173_aa);
					break;
				case DIGGING:
					this.diggingAnimationState.start(this.field_70173_aa);
					break;
				case ROARING:
					this.roarAnimationState.start(this.field_70173_aa);
					break;
				case SNIFFING:
					this.sniffAnimationState.start(this.field_70173_aa);
					break;
				default:
					break;
				}
			}
		} else if (SONIC_BOOM_COUNT.equals(key) && this.field_70170_p.field_72995_K && this.field_70173_aa > 0) {
			Entity target = this.field_70170_p
					.func_73045_a(this.field_70180_af.func_187225_a(SONIC_BOOM_TARGET).intValue());
			if (target != null) {
				drawSonicBoom(target);
			}
		}
		super.func_184206_a(key);
	}

	@Override
	public boolean func_180431_b(DamageSource source) {
		// The warden cannot be hurt while digging or emerging, unless func_76357_e holds for the
		// source.
		return (isDiggingOrEmerging() && !source.func_76357_e()) || super.func_180431_b(source);
	}

	public boolean func_180427_aV() {
		return isDiggingOrEmerging();
	}

	public boolean func_184205_a(Entity entity, boolean force) {
		return false;
	}

	@Override
	public boolean func_70104_M() {
		return !isDiggingOrEmerging() && super.func_70104_M();
	}

	public float func_180484_a(BlockPos pos) {
		return 0.0F;
	}

	protected boolean func_70692_ba() {
		return false;
	}

	@Override
	public boolean func_70601_bi() {
		return false;
	}

	protected float func_70599_aP() {
		return 4.0F;
	}

	@Override
	@Nullable
	protected SoundEvent func_184639_G() {
		// No ambient sound while roaring, digging or emerging; otherwise the sound follows the
		// current anger level.
		return hasPose(ROARING) || isDiggingOrEmerging() ? null : getAngerLevel().ambient();
	}

	@Override
	protected void func_180429_a(BlockPos pos, Block block) {
		func_184185_a(ModernMob.sound("warden", "step"), 10.0F, 1.0F);
	}

	private static SoundEvent sound(String kind) {
		return ModernMob.sound("warden", kind);
	}

	@Override
	public void func_70071_h_() {
		if (!this.field_70170_p.field_72995_K && !this.field_70128_L) {
			listen();
			tickVibration();
			if (func_104002_bU()) {
				setDigCooldown();
			}
		}
		super.func_70071_h_();
		if (this.field_70170_p.field_72995_K) {
			if (this.field_70173_aa % getHeartBeatDelay() == 0) {
				this.heartAnimation = 10;
				if (!func_174814_R()) {
					this.field_70170_p.func_184134_a(this.field_70165_t, this.field_70163_u, this.field_70161_v,
							sound("heartbeat"), func_184176_by(), 5.0F, func_70647_i(), false);
				}
			}
			this.tendrilAnimationO = this.tendrilAnimation;
			if (this.tendrilAnimation > 0) {
				this.tendrilAnimation--;
			}
			this.heartAnimationO = this.heartAnimation;
			if (this.heartAnimation > 0) {
				this.heartAnimation--;
			}
			if (hasPose(EMERGING)) {
				clientDiggingParticles(this.emergeAnimationState);
			} else if (hasPose(DIGGING)) {
				clientDiggingParticles(this.diggingAnimationState);
			}
		}
	}

	@Override
	protected void func_70619_bc() {
		// Order matters: tickBrain acts on the activity chosen last tick, anger then decays, and
		// updateActivity picks the next activity from the memories just updated, clearing the
		// memory of the activity it leaves.
		super.func_70619_bc();
		tickBrain();
		// Adding the entity id staggers wardens.
		if ((this.field_70173_aa + func_145782_y()) % DARKNESS_INTERVAL == 0) {
			applyDarknessAround(this.field_70170_p, new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v),
					this, DARKNESS_RADIUS);
		}
		// Anger decays and the synced level updates once per ANGERMANAGEMENT_TICK_DELAY ticks.
		if (this.field_70173_aa % ANGERMANAGEMENT_TICK_DELAY == 0) {
			this.angerManagement.tick((WorldServer) this.field_70170_p, this::canTargetEntity);
			syncClientAngerLevel();
		}
		updateActivity();
	}

	@Override
	public void func_70103_a(byte id) {
		// Status bytes from the server: 4 is sent by func_70652_k and swaps the roar animation for
		// the attack; 61 comes from onReceiveVibration and twitches the tendrils for 10 ticks; 62
		// comes from startSonicBoom.
		if (id == 4) {
			this.roarAnimationState.stop();
			this.attackAnimationState.start(this.field_70173_aa);
		} else if (id == 61) {
			this.tendrilAnimation = 10;
		} else if (id == 62) {
			this.sonicBoomAnimationState.start(this.field_70173_aa);
		} else {
			super.func_70103_a(id);
		}
	}

	/**
	 * The synced anger is divided by ANGRY's 80, bounded to 0..1 and scaled by 30. Anger 0 gives a
	 * beat every 40 ticks, anger 40 gives 0.5 × 30 = 15 and so 25 ticks, and 80 or more gives 10
	 * ticks.
	 */
	private int getHeartBeatDelay() {
		float anger = (float) getClientAngerLevel() / (float) AngerLevel.ANGRY.minimumAnger;
		return 40 - MathHelper.func_76141_d(MathHelper.func_76131_a(anger, 0.0F, 1.0F) * 30.0F);
	}

	public int getClientAngerLevel() {
		return this.field_70180_af.func_187225_a(CLIENT_ANGER_LEVEL).intValue();
	}

	private void syncClientAngerLevel() {
		this.field_70180_af.func_187227_b(CLIENT_ANGER_LEVEL, Integer.valueOf(getActiveAnger()));
	}

	/**
	 * Interpolates between the last and current counter and divides by 10, so the value is 1.0
	 * just after a vibration and falls to 0 over ten ticks.
	 */
	public float getTendrilAnimation(float partialTicks) {
		return (this.tendrilAnimationO + (this.tendrilAnimation - this.tendrilAnimationO) * partialTicks) / 10.0F;
	}

	public float getHeartAnimation(float partialTicks) {
		return (this.heartAnimationO + (this.heartAnimation - this.heartAnimationO) * partialTicks) / 10.0F;
	}

	/**
	 * Spawns 30 block-crack particles per tick from the block just below the feet, spread up to
	 * 0.7 blocks on x and z, for the first 4500 ms of the animation. Blocks with INVISIBLE render
	 * type give none.
	 */
	private void clientDiggingParticles(AnimationState state) {
		if (state.getTimeInMillis(this.field_70173_aa) < 4500.0F) {
			IBlockState below = this.field_70170_p
					.func_180495_p(new BlockPos(this.field_70165_t, this.field_70163_u - 0.2D, this.field_70161_v));
			if (below.func_185901_i() != EnumBlockRenderType.INVISIBLE) {
				int id = Block.func_176210_f(below);
				for (int i = 0; i < DIGGING_PARTICLES_AMOUNT; i++) {
					double x = this.field_70165_t
							+ (this.field_70146_Z.nextFloat() * 2.0F - 1.0F) * DIGGING_PARTICLES_OFFSET;
					double z = this.field_70161_v
							+ (this.field_70146_Z.nextFloat() * 2.0F - 1.0F) * DIGGING_PARTICLES_OFFSET;
					this.field_70170_p.func_175688_a(EnumParticleTypes.BLOCK_CRACK, x, this.field_70163_u, z, 0.0D, 0.0D,
							0.0D, new int[] { id });
				}
			}
		}
	}

	/**
	 * The beam starts 1.6 above the feet and aims at the target's eye point. Points are one block
	 * apart, for floor(length) + 7 steps from i = 1, so a target 10.4 blocks away gives 16 points,
	 * reaching about six blocks past it.
	 */
	private void drawSonicBoom(Entity target) {
		Vec3d source = new Vec3d(this.field_70165_t, this.field_70163_u + 1.6D, this.field_70161_v);
		Vec3d delta = target.func_174824_e(1.0F).func_178788_d(source);
		Vec3d dir = delta.func_72432_b();
		int steps = MathHelper.func_76128_c(delta.func_72433_c()) + 7;
		for (int i = 1; i < steps; i++) {
			sonicBoomParticle.spawn(this.field_70170_p, source.field_72450_a + dir.field_72450_a * i,
					source.field_72448_b + dir.field_72448_b * i, source.field_72449_c + dir.field_72449_c * i);
		}
	}

	@Override
	@Nullable
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData data) {
		this.digCooldown = DIGGING_COOLDOWN;
		setPose(EMERGING);
		this.emergeMemoryTicks = EMERGE_DURATION;
		this.activity = Activity.EMERGE;
		func_184185_a(sound("agitated"), 5.0F, 1.0F);
		return super.func_180482_a(difficulty, data);
	}

	/**
	 * Only living entities in the same world qualify. Excluded are players with func_184812_l_ or
	 * func_175149_v, team members per func_184191_r, armor stands, other wardens, entities with
	 * func_190530_aW, dead or zero-health entities, and any whose box fails the func_175723_af()
	 * check.
	 */
	public boolean canTargetEntity(@Nullable Entity entity) {
		if (!(entity instanceof EntityLivingBase) || entity.field_70170_p != this.field_70170_p) {
			return false;
		}
		EntityLivingBase living = (EntityLivingBase) entity;
		if (entity instanceof EntityPlayer
				&& (((EntityPlayer) entity).func_184812_l_() || ((EntityPlayer) entity).func_175149_v())) {
			return false;
		}
		return !func_184191_r(entity) && !(entity instanceof EntityArmorStand) && !(entity instanceof Warden)
				&& !entity.func_190530_aW() && !living.field_70128_L && living.func_110143_aJ() > 0.0F
				&& this.field_70170_p.func_175723_af().func_177743_a(entity.func_174813_aQ());
	}

	/**
	 * The client reads the synced value, which is refreshed only every ANGERMANAGEMENT_TICK_DELAY
	 * ticks and on load; the server computes anger live.
	 */
	public AngerLevel getAngerLevel() {
		return AngerLevel.byAnger(this.field_70170_p.field_72995_K ? getClientAngerLevel() : getActiveAnger());
	}

	private int getActiveAnger() {
		return this.angerManagement.getActiveAnger(func_70638_az());
	}

	public void clearAnger(Entity entity) {
		this.angerManagement.clearAnger(entity);
	}

	public void increaseAngerAt(@Nullable Entity entity) {
		increaseAngerAt(entity, DEFAULT_ANGER, true);
	}

	/**
	 * Ignored when func_175446_cd() holds or the entity fails canTargetEntity, so null and
	 * non-living entities add nothing. If a player crosses into ANGRY while the current target is
	 * not a player, the target is cleared, so setRoarTarget can then pick that player, who sorts
	 * first among angry suspects.
	 */
	public void increaseAngerAt(@Nullable Entity entity, int amount, boolean playSound) {
		if (!func_175446_cd() && canTargetEntity(entity)) {
			setDigCooldown();
			boolean maybeSwitchTarget = !(func_70638_az() instanceof EntityPlayer);
			int newAnger = this.angerManagement.increaseAnger(entity, amount);
			if (entity instanceof EntityPlayer && maybeSwitchTarget && AngerLevel.byAnger(newAnger).isAngry()) {
				func_70624_b(null);
			}
			if (playSound) {
				playListeningSound();
			}
		}
	}

	private void playListeningSound() {
		if (!hasPose(ROARING)) {
			func_184185_a(getAngerLevel().listening(), 10.0F, func_70647_i());
		}
	}

	@Nullable
	public EntityLivingBase getEntityAngryAt() {
		return getAngerLevel().isAngry() ? this.angerManagement.getActiveEntity() : null;
	}

	/**
	 * Clears roarTarget and makes the entity the target. The 200-tick sonic boom cooldown means
	 * fight relies on melee at first.
	 */
	public void engage(EntityLivingBase target) {
		this.roarTarget = null;
		func_70624_b(target);
		this.sonicBoomCooldown = 200;
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		boolean hurt = super.func_70097_a(source, amount);
		if (!this.field_70170_p.field_72995_K && !func_175446_cd() && !isDiggingOrEmerging()) {
			Entity attacker = source.func_76346_g();
			increaseAngerAt(attacker, AngerLevel.ANGRY.minimumAnger + ON_HURT_ANGER_BOOST, false);
			if (func_70638_az() == null && attacker instanceof EntityLivingBase
					&& (source.func_76364_f() == attacker || func_70032_d(attacker) < 5.0F)) {
				engage((EntityLivingBase) attacker);
			}
		}
		return hurt;
	}

	@Override
	protected void func_82167_n(Entity entity) {
		if (!this.field_70170_p.field_72995_K && !func_175446_cd() && this.touchCooldown <= 0) {
			this.touchCooldown = TOUCH_COOLDOWN_TICKS;
			increaseAngerAt(entity);
			setDisturbanceLocation(new BlockPos(entity));
		}
		super.func_82167_n(entity);
	}

	@Override
	public boolean func_70652_k(Entity target) {
		this.field_70170_p.func_72960_a(this, (byte) 4);
		func_184185_a(sound("attack_impact"), 10.0F, func_70647_i());
		this.sonicBoomCooldown = SONIC_BOOM_COOLDOWN;
		float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
		boolean blocking = target instanceof EntityPlayer && ((EntityPlayer) target).func_184585_cz();
		boolean hurt = target.func_70097_a(DamageSource.func_76358_a(this), damage);
		if (hurt) {
			if (target instanceof EntityLivingBase) {
				((EntityLivingBase) target).func_70653_a(this, 0.75F,
						MathHelper.func_76126_a(this.field_70177_z * 0.017453292F),
						-MathHelper.func_76134_b(this.field_70177_z * 0.017453292F));
				this.field_70159_w *= 0.6D;
				this.field_70179_y *= 0.6D;
			}
			func_174815_a(this, target);
			func_130011_c(target);
		} else if (blocking && ((EntityPlayer) target).func_184585_cz()) {
			((EntityPlayer) target).func_190777_m(true);
		}
		return hurt;
	}

	/**
	 * The box grows by ATTACK_REACH (about 0.83) on x and z only, so the target must also overlap
	 * in height.
	 */
	private boolean isWithinMeleeAttackRange(EntityLivingBase target) {
		return func_174813_aQ().func_72314_b(ATTACK_REACH, 0.0D, ATTACK_REACH).func_72326_a(target.func_174813_aQ());
	}

	/**
	 * Cylinder test on feet positions using squared values, strict on both axes. With dx 9 and dz
	 * 12 the sum is 225, which is not under 15² = 225, so a target exactly 15 blocks away
	 * horizontally is out of sonic boom range.
	 */
	private boolean closerThan(Entity other, double xz, double y) {
		double dx = other.field_70165_t - this.field_70165_t;
		double dy = other.field_70163_u - this.field_70163_u;
		double dz = other.field_70161_v - this.field_70161_v;
		return dx * dx + dz * dz < xz * xz && dy * dy < y * y;
	}

	/** Refreshed only when absent or nearly expired. */
	public static void applyDarknessAround(World world, Vec3d pos, @Nullable Entity source, int radius) {
		// Skips players with func_184812_l_ or func_175149_v and teammates of the source, and
		// reaches only players strictly within radius by squared distance. An existing effect with
		// a negative func_76458_c() is replaced as well.
		for (EntityPlayer player : world.field_73010_i) {
			if (!player.func_184812_l_() && !player.func_175149_v() && (source == null || !source.func_184191_r(player))
					&& !(player.func_70092_e(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c) >= radius * radius)) {
				PotionEffect current = player.func_70660_b(ModernEffects.DARKNESS);
				if (current == null || current.func_76458_c() < 0 || current.func_76459_b() < DARKNESS_DISPLAY_LIMIT) {
					player.func_70690_d(new PotionEffect(ModernEffects.DARKNESS, DARKNESS_DURATION, 0, false, false));
				}
			}
		}
	}

	private boolean hasWalkTarget() {
		return !func_70661_as().func_75500_f();
	}

	private void eraseWalkTarget() {
		func_70661_as().func_75499_g();
	}

	private void setLookTarget(Object target, int ticks) {
		this.lookTarget = target;
		this.lookTicks = ticks;
	}

	/**
	 * Refills only while above zero, so once the cooldown has run out, later anger or disturbances
	 * no longer postpone digging.
	 */
	private void setDigCooldown() {
		if (this.digCooldown > 0) {
			this.digCooldown = DIGGING_COOLDOWN;
		}
	}

	/**
	 * Accepted only when the position passes the func_175723_af() check and the warden has neither
	 * an angry suspect nor a target. It sets location, look and sniff cooldown for 100 ticks, and
	 * drops the current path so INVESTIGATE can plan a new one.
	 */
	void setDisturbanceLocation(BlockPos pos) {
		if (this.field_70170_p.func_175723_af().func_177746_a(pos) && getEntityAngryAt() == null
				&& func_70638_az() == null) {
			setDigCooldown();
			this.sniffCooldown = DISTURBANCE_LOCATION_EXPIRY_TIME;
			setLookTarget(pos, DISTURBANCE_LOCATION_EXPIRY_TIME);
			this.disturbanceLocation = pos;
			this.disturbanceTicks = DISTURBANCE_LOCATION_EXPIRY_TIME;
			eraseWalkTarget();
		}
	}

	/**
	 * Memories are aged first, so starts see this tick's cooldowns. Starts run before running
	 * behaviours, so a behaviour begun now also gets its first countdown step this tick, which is
	 * why durations are stored plus one.
	 */
	private void tickBrain() {
		forgetOutdatedMemories();
		if (--this.sensorTimer <= 0) {
			this.sensorTimer = 20;
			senseNearestAttackable();
		}
		startBehaviors();
		tickRunningBehaviors();
	}

	/**
	 * Every countdown falls by one and stops at zero. Disturbance and look targets are cleared on
	 * the step that reaches zero, and a roar target flagged field_70128_L or in another world is
	 * dropped.
	 */
	private void forgetOutdatedMemories() {
		if (this.digCooldown > 0) {
			this.digCooldown--;
		}
		if (this.vibrationCooldown > 0) {
			this.vibrationCooldown--;
		}
		if (this.recentProjectile > 0) {
			this.recentProjectile--;
		}
		if (this.touchCooldown > 0) {
			this.touchCooldown--;
		}
		if (this.sniffCooldown > 0) {
			this.sniffCooldown--;
		}
		if (this.emergeMemoryTicks > 0) {
			this.emergeMemoryTicks--;
		}
		if (this.roarSoundDelay > 0) {
			this.roarSoundDelay--;
		}
		if (this.roarSoundCooldown > 0) {
			this.roarSoundCooldown--;
		}
		if (this.sonicBoomCooldown > 0) {
			this.sonicBoomCooldown--;
		}
		if (this.sonicBoomSoundDelay > 0) {
			this.sonicBoomSoundDelay--;
		}
		if (this.sonicBoomSoundCooldown > 0) {
			this.sonicBoomSoundCooldown--;
		}
		if (this.attackCoolingDown > 0) {
			this.attackCoolingDown--;
		}
		if (this.pathRetry > 0) {
			this.pathRetry--;
		}
		if (this.disturbanceTicks > 0 && --this.disturbanceTicks == 0) {
			this.disturbanceLocation = null;
		}
		if (this.lookTicks > 0 && --this.lookTicks == 0) {
			this.lookTarget = null;
		}
		if (this.roarTarget != null && (this.roarTarget.field_70128_L || this.roarTarget.field_70170_p != this.field_70170_p)) {
			this.roarTarget = null;
		}
	}

	/**
	 * Scans the box grown by the field_111265_b value (24) and keeps the nearest player and the
	 * nearest other entity. Any player in range wins over a closer non-player; squared distances
	 * keep the same ordering.
	 */
	private void senseNearestAttackable() {
		double range = func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e();
		EntityLivingBase player = null;
		EntityLivingBase other = null;
		double playerDist = Double.MAX_VALUE;
		double otherDist = Double.MAX_VALUE;
		for (EntityLivingBase e : this.field_70170_p.func_72872_a(EntityLivingBase.class,
				func_174813_aQ().func_186662_g(range))) {
			if (e == this || !e.func_70089_S() || !canTargetEntity(e)) {
				continue;
			}
			double d = func_70068_e(e);
			if (e instanceof EntityPlayer) {
				if (d < playerDist) {
					playerDist = d;
					player = e;
				}
			} else if (d < otherDist) {
				otherDist = d;
				other = e;
			}
		}
		this.nearestAttackable = player != null ? player : other;
	}

	private void startBehaviors() {
		EntityLivingBase target = func_70638_az();
		// Without a target, the warden looks at the roar target or else the disturbance for two
		// ticks, renewed every tick while they exist.
		if (target == null) {
			BlockPos look = this.roarTarget != null ? new BlockPos(this.roarTarget) : this.disturbanceLocation;
			if (look != null) {
				setLookTarget(look, 2);
			}
		}
		// Each case starts a behaviour only when its countdown is idle, so reaching it every tick
		// does not restart a running one.
		switch (this.activity) {
		case EMERGE:
			if (this.emergingLeft <= 0 && this.emergeMemoryTicks > 0 && !hasWalkTarget()) {
				startEmerging();
			}
			break;
		case DIG:
			if (func_184218_aH()) {
				func_184210_p();
			}
			// Digging needs no target and no path, plus func_70122_E, water or lava; startDigging
			// then still checks func_70122_E.
			if (this.diggingLeft <= 0 && target == null && !hasWalkTarget()
					&& (this.field_70122_E || func_70090_H() || func_180799_ab())) {
				startDigging();
			}
			break;
		case ROAR:
			if (this.roarLeft <= 0 && this.roarTarget != null && target == null) {
				startRoar();
			}
			break;
		case FIGHT:
			if (target != null) {
				fight(target);
			}
			break;
		case INVESTIGATE:
			// Lets an ANGRY suspect interrupt investigation: once roarTarget is set,
			// updateActivity switches to ROAR.
			setRoarTarget();
			// Walk to a random spot next to the disturbance.
			if (this.disturbanceLocation != null && func_70638_az() == null && !hasWalkTarget() && this.pathRetry <= 0
					&& this.disturbanceLocation.func_177951_i(new BlockPos(this)) >= 4.0D) {
				// Aims at one of the 9 blocks around the disturbance at its height. The walk
				// starts only when the warden is at least 2 blocks away (squared distance 4), and
				// a failed path waits 10 ticks.
				BlockPos near = this.disturbanceLocation.func_177982_a(this.field_70146_Z.nextInt(3) - 1, 0,
						this.field_70146_Z.nextInt(3) - 1);
				if (!func_70661_as().func_75492_a(near.func_177958_n() + 0.5D, near.func_177956_o(),
						near.func_177952_p() + 0.5D, SPEED_WHEN_INVESTIGATING)) {
					this.pathRetry = 10;
				}
				setLookTarget(near, 2);
			}
			break;
		case SNIFF:
			setRoarTarget();
			if (this.sniffingLeft <= 0 && this.isSniffing && func_70638_az() == null && !hasWalkTarget()) {
				startSniffing();
			}
			break;
		default:
			setRoarTarget();
			// If no walk is running, two times in three the warden tries a random spot from
			// RandomPositionGenerator with 10 and 7. Otherwise, or while already walking, it
			// pauses 30..60 ticks; a failed attempt waits 10 ticks in pathRetry.
			tryToSniff();
			if (!this.isSniffing && this.doNothingLeft <= 0) {
				if (!hasWalkTarget() && this.field_70146_Z.nextInt(3) < 2) {
					if (this.pathRetry <= 0) {
						Vec3d pos = RandomPositionGenerator.func_75463_a(this, 10, 7);
						if (pos != null
								&& func_70661_as().func_75492_a(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c,
										SPEED_WHEN_IDLING)) {
							break;
						}
						this.pathRetry = 10;
					}
				} else {
					this.doNothingLeft = 30 + this.field_70146_Z.nextInt(31);
				}
			}
			break;
		}
		// The look target is applied last each tick, after any case that replaced it.
		if (this.lookTarget instanceof Entity) {
			func_70671_ap().func_75651_a((Entity) this.lookTarget, func_184649_cE(), func_70646_bf());
		} else if (this.lookTarget instanceof BlockPos) {
			BlockPos p = (BlockPos) this.lookTarget;
			func_70671_ap().func_75650_a(p.func_177958_n() + 0.5D, p.func_177956_o() + 0.5D, p.func_177952_p() + 0.5D,
					func_184649_cE(), func_70646_bf());
		}
	}

	/**
	 * Each nonzero countdown steps once, and reaching zero runs the stop step. With a stored 85,
	 * tickRoar runs on the first 84 steps and stopRoar on the 85th.
	 */
	private void tickRunningBehaviors() {
		if (this.emergingLeft > 0 && --this.emergingLeft == 0) {
			stopEmerging();
		}
		if (this.diggingLeft > 0) {
			// A digging warden already flagged field_70128_L just ends the countdown.
			if (this.field_70128_L) {
				this.diggingLeft = 0;
			} else if (--this.diggingLeft == 0) {
				stopDigging();
			}
		}
		if (this.roarLeft > 0) {
			if (--this.roarLeft == 0) {
				stopRoar();
			} else {
				tickRoar();
			}
		}
		if (this.sniffingLeft > 0 && --this.sniffingLeft == 0) {
			stopSniffing();
		}
		if (this.sonicBoomLeft > 0) {
			if (--this.sonicBoomLeft == 0) {
				// When the boom finishes, a fresh 40-tick cooldown starts.
				this.sonicBoomCooldown = SONIC_BOOM_COOLDOWN;
			} else {
				tickSonicBoom();
			}
		}
		if (this.doNothingLeft > 0) {
			this.doNothingLeft--;
		}
	}

	/**
	 * DIG outranks an existing target but not a roar target. On a change, the memory tied to the
	 * old activity is cleared (leaving FIGHT clears the target, leaving INVESTIGATE drops the
	 * disturbance), so re-entry needs fresh input.
	 */
	private void updateActivity() {
		Activity next;
		if (this.emergeMemoryTicks > 0) {
			next = Activity.EMERGE;
		} else if (this.roarTarget == null && this.digCooldown <= 0) {
			next = Activity.DIG;
		} else if (this.roarTarget != null) {
			next = Activity.ROAR;
		} else if (func_70638_az() != null) {
			next = Activity.FIGHT;
		} else if (this.disturbanceLocation != null) {
			next = Activity.INVESTIGATE;
		} else if (this.isSniffing) {
			next = Activity.SNIFF;
		} else {
			next = Activity.IDLE;
		}
		if (next != this.activity) {
			switch (this.activity) {
			case EMERGE:
				this.emergeMemoryTicks = 0;
				break;
			case ROAR:
				this.roarTarget = null;
				break;
			case FIGHT:
				func_70624_b(null);
				break;
			case INVESTIGATE:
				this.disturbanceLocation = null;
				this.disturbanceTicks = 0;
				break;
			case SNIFF:
				this.isSniffing = false;
				break;
			default:
				break;
			}
			this.activity = next;
		}
	}

	/**
	 * Picks the ANGRY suspect only when there is neither a roar target nor a target.
	 */
	private void setRoarTarget() {
		if (this.roarTarget == null && func_70638_az() == null) {
			EntityLivingBase target = getEntityAngryAt();
			if (target != null && canTargetEntity(target)) {
				this.roarTarget = target;
			}
		}
	}

	/**
	 * Needs an expired sniff cooldown, a sensed attackable entity and no disturbance. It sets the
	 * pose and a new 100..200-tick cooldown now; the SNIFF activity then starts the timed part.
	 */
	private void tryToSniff() {
		if (this.sniffCooldown <= 0 && this.nearestAttackable != null && this.disturbanceLocation == null) {
			this.isSniffing = true;
			this.sniffCooldown = 100 + this.field_70146_Z.nextInt(101);
			eraseWalkTarget();
			setPose(SNIFFING);
		}
	}

	private void startEmerging() {
		this.emergingLeft = EMERGE_DURATION + 1;
		setPose(EMERGING);
		func_184185_a(sound("emerge"), 5.0F, 1.0F);
	}

	private void stopEmerging() {
		if (hasPose(EMERGING)) {
			setPose(STANDING);
		}
	}

	/**
	 * Off the ground, in water or lava, the warden plays the agitated sound and stopDigging
	 * removes it at once instead of running the 100-tick dig.
	 */
	private void startDigging() {
		if (this.field_70122_E) {
			this.diggingLeft = DIGGING_DURATION + 1;
			setPose(DIGGING);
			func_184185_a(sound("dig"), 5.0F, 1.0F);
		} else {
			func_184185_a(sound("agitated"), 5.0F, 1.0F);
			stopDigging();
		}
	}

	/**
	 * Runs when the dig countdown ends; removal is skipped if the warden is already flagged
	 * field_70128_L.
	 */
	private void stopDigging() {
		if (!this.field_70128_L) {
			func_70106_y(); // vanished underground
		}
	}

	/**
	 * Stops walking, faces the roar target for the whole roar and adds ROAR_ANGER_INCREASE; the
	 * roar sound waits 25 ticks.
	 */
	private void startRoar() {
		this.roarLeft = ROAR_DURATION + 1;
		this.roarSoundDelay = TICKS_BEFORE_PLAYING_ROAR_SOUND;
		eraseWalkTarget();
		setLookTarget(this.roarTarget, ROAR_DURATION);
		setPose(ROARING);
		increaseAngerAt(this.roarTarget, ROAR_ANGER_INCREASE, false);
	}

	/**
	 * The cooldown of 84 − 25 = 59 covers the rest of the roar, so the sound plays once per roar.
	 */
	private void tickRoar() {
		if (this.roarSoundDelay <= 0 && this.roarSoundCooldown <= 0) {
			this.roarSoundCooldown = ROAR_DURATION - TICKS_BEFORE_PLAYING_ROAR_SOUND;
			func_184185_a(sound("roar"), 3.0F, 1.0F);
		}
	}

	/**
	 * A roar target still set at the end becomes the target through engage. If it was dropped
	 * earlier, the warden just stands.
	 */
	private void stopRoar() {
		if (hasPose(ROARING)) {
			setPose(STANDING);
		}
		if (this.roarTarget != null) {
			engage(this.roarTarget);
		}
		this.roarTarget = null;
	}

	/**
	 * The pose was already set by tryToSniff; this only times the sniff and plays its sound.
	 */
	private void startSniffing() {
		this.sniffingLeft = SNIFFING_DURATION + 1;
		func_184185_a(sound("sniff"), 5.0F, 1.0F);
	}

	/**
	 * An entity within 6 blocks horizontally and 20 vertically gets DEFAULT_ANGER. Either way, its
	 * block is offered as the disturbance if none exists, which can send the warden to
	 * INVESTIGATE.
	 */
	private void stopSniffing() {
		if (hasPose(SNIFFING)) {
			setPose(STANDING);
		}
		this.isSniffing = false;
		EntityLivingBase entity = this.nearestAttackable;
		if (entity != null && canTargetEntity(entity)) {
			if (closerThan(entity, ANGER_FROM_SNIFFING_MAX_DISTANCE_XZ, ANGER_FROM_SNIFFING_MAX_DISTANCE_Y)) {
				increaseAngerAt(entity);
			}
			if (this.disturbanceLocation == null) {
				setDisturbanceLocation(new BlockPos(entity));
			}
		}
	}

	/**
	 * Gives up when the target can no longer be targeted, is not alive, has changed world, or the
	 * level is no longer ANGRY; anger is cleared only in the first case. Otherwise it chases,
	 * repathing every 4..10 ticks unless visible and in reach. It starts a boom when off cooldown
	 * within 15 blocks horizontally and 20 vertically, and swings when visible, in reach and past
	 * the 18-tick melee cooldown.
	 */
	private void fight(EntityLivingBase target) {
		setDigCooldown();
		if (!canTargetEntity(target) || !target.func_70089_S() || target.field_70170_p != this.field_70170_p
				|| !getAngerLevel().isAngry()) {
			if (!canTargetEntity(target)) {
				clearAnger(target);
			}
			setDigCooldown();
			func_70624_b(null);
			eraseWalkTarget();
			return;
		}
		setLookTarget(target, 2);
		boolean visible = func_70635_at().func_75522_a(target);
		if (visible && isWithinMeleeAttackRange(target)) {
			eraseWalkTarget();
		} else if (--this.chaseDelay <= 0) {
			this.chaseDelay = 4 + this.field_70146_Z.nextInt(7);
			func_70661_as().func_75497_a(target, SPEED_WHEN_FIGHTING);
		}
		if (this.sonicBoomLeft <= 0 && this.sonicBoomCooldown <= 0 && closerThan(target, SONIC_BOOM_DISTANCE_XZ, SONIC_BOOM_DISTANCE_Y)) {
			startSonicBoom();
		}
		if (this.attackCoolingDown <= 0 && isWithinMeleeAttackRange(target) && visible) {
			func_184609_a(EnumHand.MAIN_HAND);
			func_70652_k(target);
			this.attackCoolingDown = MELEE_ATTACK_COOLDOWN;
		}
	}

	/**
	 * Blocks melee for the boom's 60 ticks through attackCoolingDown, starts the client animation
	 * with status 62 and times the hit for 34 ticks later.
	 */
	private void startSonicBoom() {
		this.sonicBoomLeft = SONIC_BOOM_DURATION + 1;
		this.attackCoolingDown = SONIC_BOOM_DURATION;
		this.sonicBoomSoundDelay = TICKS_BEFORE_SONIC_BOOM;
		this.field_70170_p.func_72960_a(this, (byte) 62);
		func_184185_a(sound("sonic_charge"), 3.0F, 1.0F);
	}

	/**
	 * Keeps facing the target. When the delay runs out the hit fires once (a cooldown of 60 − 34 =
	 * 26 covers the rest), and only if the target is still valid and in range. For knockback,
	 * resistance 0 pushes 2.5 horizontally and 0.5 vertically along the aim, 0.4 gives 1.5 and
	 * 0.3, and 1.0 gives none.
	 */
	private void tickSonicBoom() {
		EntityLivingBase target = func_70638_az();
		if (target != null) {
			func_70671_ap().func_75650_a(target.field_70165_t, target.field_70163_u, target.field_70161_v,
					func_184649_cE(), func_70646_bf());
		}
		if (this.sonicBoomSoundDelay <= 0 && this.sonicBoomSoundCooldown <= 0) {
			this.sonicBoomSoundCooldown = SONIC_BOOM_DURATION - TICKS_BEFORE_SONIC_BOOM;
			if (target != null && canTargetEntity(target) && closerThan(target, SONIC_BOOM_DISTANCE_XZ, SONIC_BOOM_DISTANCE_Y)) {
				Vec3d source = new Vec3d(this.field_70165_t, this.field_70163_u + 1.6D, this.field_70161_v);
				Vec3d dir = target.func_174824_e(1.0F).func_178788_d(source).func_72432_b();
				this.field_70180_af.func_187227_b(SONIC_BOOM_TARGET, Integer.valueOf(target.func_145782_y()));
				this.field_70180_af.func_187227_b(SONIC_BOOM_COUNT, Byte
						.valueOf((byte) (this.field_70180_af.func_187225_a(SONIC_BOOM_COUNT).byteValue() + 1)));
				func_184185_a(sound("sonic_boom"), 3.0F, 1.0F);
				DamageSource damage = new EntityDamageSource("sonic_boom", this).func_76348_h().func_76359_i();
				if (target.func_70097_a(damage, 10.0F)) {
					double resistance = target.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e();
					double vertical = 0.5D * (1.0D - resistance);
					double horizontal = 2.5D * (1.0D - resistance);
					target.func_70024_g(dir.field_72450_a * horizontal, dir.field_72448_b * vertical,
							dir.field_72449_c * horizontal);
					target.field_70133_I = true;
				}
			}
		}
	}

	/** Owner of a projectile, or null if the source is not a known projectile. */
	@Nullable
	static Entity projectileOwner(@Nullable Entity source) {
		if (source instanceof EntityArrow) {
			return ((EntityArrow) source).field_70250_c;
		}
		if (source instanceof EntityThrowable) {
			return ((EntityThrowable) source).func_85052_h();
		}
		if (source instanceof EntityFireball) {
			return ((EntityFireball) source).field_70235_a;
		}
		if (source instanceof EntityFishHook) {
			return ((EntityFishHook) source).func_190619_l();
		}
		if (source instanceof EntityLlamaSpit) {
			return ((EntityLlamaSpit) source).field_190539_a;
		}
		return null;
	}

	/** Sends a vibration at pos to every warden in range. */
	public static void vibration(World world, Vec3d pos, @Nullable Entity source, boolean sneakSensitive,
			@Nullable IBlockState affected) {
		// Only the server processes vibrations. Wardens, players with func_175149_v, and, when
		// sneakSensitive, sources with func_70093_af() make none, and a vibration whose affected
		// block passes dampens is dropped.
		if (world.field_72995_K) {
			return;
		}
		if (source != null
				&& (source instanceof Warden || source instanceof EntityPlayer && ((EntityPlayer) source).func_175149_v()
						|| (sneakSensitive && source.func_70093_af()))) {
			return;
		}
		if (affected != null && dampens(affected)) {
			return;
		}
		// The search box reaches LISTENER_RADIUS + 3 on each axis; each warden still applies its
		// own exact 16-block sphere test from its eyes.
		double r = LISTENER_RADIUS + 3;
		List<Warden> wardens = world.func_72872_a(Warden.class,
				new AxisAlignedBB(pos.field_72450_a - r, pos.field_72448_b - r, pos.field_72449_c - r,
						pos.field_72450_a + r, pos.field_72448_b + r, pos.field_72449_c + r));
		for (Warden warden : wardens) {
			warden.handleVibration(pos, source);
		}
	}

	/**
	 * Two specific block types stop vibrations at the source; isOccluded checks only the first of
	 * them along the path.
	 */
	private static boolean dampens(IBlockState state) {
		return state.func_177230_c() == Blocks.field_150325_L || state.func_177230_c() == Blocks.field_150404_cg;
	}

	private void handleVibration(Vec3d pos, @Nullable Entity source) {
		// Ignored while another vibration travels. A vibration within the sphere and unblocked
		// becomes the candidate if none is queued, or replaces a same-tick candidate when nearer.
		// A candidate from an earlier tick is kept, and newer vibrations are dropped until
		// tickVibration promotes it.
		if (this.currentVibration != null || !canReceiveVibration(new BlockPos(pos), source)) {
			return;
		}
		Vec3d listener = new Vec3d(this.field_70165_t, this.field_70163_u + func_70047_e(), this.field_70161_v);
		double distSq = listener.func_72436_e(pos);
		if (distSq > LISTENER_RADIUS * LISTENER_RADIUS || isOccluded(pos, listener)) {
			return;
		}
		long time = this.field_70170_p.func_82737_E();
		float distance = (float) Math.sqrt(distSq);
		if (this.candidate == null || (this.candidate.tick == time && distance < this.candidate.distance)) {
			this.candidate = new Vibration(pos, distance, source, projectileOwner(source), time);
		}
	}

	private boolean canReceiveVibration(BlockPos pos, @Nullable Entity source) {
		// Rejects during the 40-tick cooldown after each delivery, while digging or emerging, when
		// dead, when func_175446_cd holds, when the position fails the func_175723_af() check, and
		// when a living source fails canTargetEntity.
		return !func_175446_cd() && !this.field_70128_L && !(func_110143_aJ() <= 0.0F) && this.vibrationCooldown <= 0
				&& !isDiggingOrEmerging()
				&& this.field_70170_p.func_175723_af().func_177746_a(pos)
				&& (!(source instanceof EntityLivingBase) || canTargetEntity(source));
	}

	/** True if wool lies on the line between the centres of the two blocks. */
	private boolean isOccluded(Vec3d from, Vec3d to) {
		// Samples four points per block of distance between block centres, both ends included, and
		// tests each new block once. Centres 10 blocks apart give 40 steps and 41 samples; the
		// same block gives zero steps and one sample.
		Vec3d a = new Vec3d(Math.floor(from.field_72450_a) + 0.5D, Math.floor(from.field_72448_b) + 0.5D,
				Math.floor(from.field_72449_c) + 0.5D);
		Vec3d b = new Vec3d(Math.floor(to.field_72450_a) + 0.5D, Math.floor(to.field_72448_b) + 0.5D,
				Math.floor(to.field_72449_c) + 0.5D);
		Vec3d d = b.func_178788_d(a);
		double length = d.func_72433_c();
		int steps = (int) Math.ceil(length * 4.0D);
		BlockPos last = null;
		for (int i = 0; i <= steps; i++) {
			double t = steps == 0 ? 0.0D : (double) i / (double) steps;
			BlockPos p = new BlockPos(a.field_72450_a + d.field_72450_a * t, a.field_72448_b + d.field_72448_b * t,
					a.field_72449_c + d.field_72449_c * t);
			if (!p.equals(last)) {
				last = p;
				if (this.field_70170_p.func_180495_p(p).func_177230_c() == Blocks.field_150325_L) {
					return true;
				}
			}
		}
		return false;
	}

	private void tickVibration() {
		// Promotion waits until the candidate's world tick has passed, so the nearest vibration of
		// that tick wins. The first countdown step happens in the promoting call, so a vibration
		// under one block away arrives in that same call. Sources or owners flagged field_70128_L
		// by delivery are passed as null.
		long time = this.field_70170_p.func_82737_E();
		if (this.currentVibration == null && this.candidate != null && this.candidate.tick < time) {
			this.currentVibration = this.candidate;
			this.candidate = null;
			this.travelTimeInTicks = MathHelper.func_76141_d(this.currentVibration.distance);
		}
		if (this.currentVibration != null && --this.travelTimeInTicks <= 0) {
			Vibration v = this.currentVibration;
			this.currentVibration = null;
			onReceiveVibration(new BlockPos(v.pos), v.source != null && v.source.field_70128_L ? null : v.source,
					v.projectileOwner != null && v.projectileOwner.field_70128_L ? null : v.projectileOwner);
		}
	}

	private void onReceiveVibration(BlockPos pos, @Nullable Entity source, @Nullable Entity projectileOwner) {
		if (this.field_70128_L || func_110143_aJ() <= 0.0F) {
			return;
		}
		// Starts the 40-tick cooldown, tells clients to twitch the tendrils with status 61, and
		// plays the clicks.
		this.vibrationCooldown = VIBRATION_COOLDOWN_TICKS;
		this.field_70170_p.func_72960_a(this, (byte) 61);
		func_184185_a(sound("tendril_clicks"), 5.0F, func_70647_i());
		BlockPos suspiciousPos = pos;
		// A projectile owner within 30 blocks gets 10 anger for a lone shot. If another projectile
		// arrived in the last 100 ticks, the owner gets DEFAULT_ANGER instead and, if targetable,
		// its own block replaces the impact point. The window restarts on every projectile, near
		// or far.
		if (projectileOwner != null) {
			if (func_70032_d(projectileOwner) < PROJECTILE_ANGER_DISTANCE) {
				if (this.recentProjectile > 0) {
					if (canTargetEntity(projectileOwner)) {
						suspiciousPos = new BlockPos(projectileOwner);
					}
					increaseAngerAt(projectileOwner);
				} else {
					increaseAngerAt(projectileOwner, PROJECTILE_ANGER, true);
				}
			}
			this.recentProjectile = RECENT_PROJECTILE_TICK_THRESHOLD;
		} else {
			increaseAngerAt(source);
		}
		// Only a warden that is not ANGRY investigates. A non-projectile vibration from anyone
		// other than the active suspect leaves the disturbance unchanged.
		if (!getAngerLevel().isAngry()) {
			EntityLivingBase active = this.angerManagement.getActiveEntity();
			if (projectileOwner == null && active != null && active != source) {
				return; // another suspect is being tracked
			}
			setDisturbanceLocation(suspiciousPos);
		}
	}

	/** Polls entities around the warden each tick for movement that causes vibrations. */
	private void listen() {
		// Each entity is compared with its snapshot from the previous call, so nothing fires the
		// first time it is seen. The triggers, in order: a living entity whose floored
		// field_82151_R changed while in water, or on field_70122_E or func_70617_f_;
		// field_70122_E newly set after a positive field_70143_R; and entering water with
		// |field_70181_x| above 0.05, which is not sneak-sensitive.
		double r = LISTENER_RADIUS + 1;
		for (Entity e : this.field_70170_p.func_72839_b(this, func_174813_aQ().func_186662_g(r))) {
			if (e instanceof Warden) {
				continue;
			}
			float[] last = this.heard.get(e);
			boolean inWater = e.func_70090_H();
			float steps = (float) Math.floor(e.field_82151_R);
			if (last != null) {
				Vec3d pos = new Vec3d(e.field_70165_t, e.field_70163_u, e.field_70161_v);
				if (e instanceof EntityLivingBase && steps != last[0]) {
					if (inWater) {
						vibration(this.field_70170_p, pos, e, true, null);
					} else if (e.field_70122_E || ((EntityLivingBase) e).func_70617_f_()) {
						vibration(this.field_70170_p, pos, e, true,
								this.field_70170_p.func_180495_p(
										new BlockPos(e.field_70165_t, e.field_70163_u - 0.2D, e.field_70161_v)));
					}
				} else if (e.field_70122_E && last[1] == 0.0F && last[2] > 0.0F) {
					vibration(this.field_70170_p, pos, e, true,
							this.field_70170_p.func_180495_p(
									new BlockPos(e.field_70165_t, e.field_70163_u - 0.2D, e.field_70161_v)));
				} else if (inWater && last[3] == 0.0F && Math.abs(e.field_70181_x) > 0.05D) {
					vibration(this.field_70170_p, pos, e, false, null);
				}
			}
			this.heard.put(e,
					new float[] { steps, e.field_70122_E ? 1.0F : 0.0F, e.field_70143_R, inWater ? 1.0F : 0.0F });
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74782_a("anger", this.angerManagement.write());
		nbt.func_74768_a("DigCooldown", this.digCooldown);
		nbt.func_74768_a("SniffCooldown", this.sniffCooldown);
		nbt.func_74768_a("VibrationCooldown", this.vibrationCooldown);
	}

	@Override
	public void func_70037_a(NBTTagCompound nbt) {
		// The anger list is read only if it is tag type 9 holding compounds (type 10), and loaded
		// entries wait as UUIDs until AngerManagement.tick finds the entities. A missing
		// DigCooldown restores the full 1200, while the other two cooldowns are read without a
		// presence check.
		super.func_70037_a(nbt);
		this.angerManagement = new AngerManagement(this::canTargetEntity);
		if (nbt.func_150297_b("anger", 9)) {
			this.angerManagement.read(nbt.func_150295_c("anger", 10));
		}
		this.digCooldown = nbt.func_74764_b("DigCooldown") ? nbt.func_74762_e("DigCooldown") : DIGGING_COOLDOWN;
		this.sniffCooldown = nbt.func_74762_e("SniffCooldown");
		this.vibrationCooldown = nbt.func_74762_e("VibrationCooldown");
		if (!this.field_70170_p.field_72995_K) {
			syncClientAngerLevel();
		}
	}

	/**
	 * Thresholds are 0, 40 and 80: anger 39 is CALM, 40 is AGITATED, and 80 and up is ANGRY. Only
	 * ANGRY counts for isAngry, and each level names its ambient and listening sound suffixes.
	 */
	public enum AngerLevel {
		CALM(0, "ambient", "listening"), AGITATED(40, "agitated", "listening_angry"), ANGRY(80, "angry", "listening_angry");

		public final int minimumAnger;
		private final String ambient;
		private final String listening;

		AngerLevel(int minimumAnger, String ambient, String listening) {
			this.minimumAnger = minimumAnger;
			this.ambient = ambient;
			this.listening = listening;
		}

		public SoundEvent ambient() {
			return sound(this.ambient);
		}

		public SoundEvent listening() {
			return sound(this.listening);
		}

		public static AngerLevel byAnger(int anger) {
			return anger >= ANGRY.minimumAnger ? ANGRY : (anger >= AGITATED.minimumAnger ? AGITATED : CALM);
		}

		public boolean isAngry() {
			return this == ANGRY;
		}
	}

	/**
	 * Live suspects are kept in angerBySuspect and a sorted suspects list, and entities that left
	 * without dying are kept in angerByUuid until found again. Warden ticks this every 20 ticks,
	 * so each point of anger lasts 20 ticks.
	 */
	static final class AngerManagement {
		private static final int MAX_ANGER = 150;
		/**
		 * A random start of 0..2 offsets the UUID lookups; after that they run on every second
		 * tick call.
		 */
		private int conversionDelay = (int) (Math.random() * 3.0D);
		private int highestAnger;
		private final List<Entity> suspects = new ArrayList<Entity>();
		private final Map<Entity, Integer> angerBySuspect = new HashMap<Entity, Integer>();
		private final Map<UUID, Integer> angerByUuid = new HashMap<UUID, Integer>();
		private final Predicate<Entity> filter;

		AngerManagement(Predicate<Entity> filter) {
			this.filter = filter;
		}

		/**
		 * Both tables lose one per call, and entries at 1 or below are removed; 100 anger needs 21
		 * calls, or 420 warden ticks, to fall to 79 and leave ANGRY. A suspect dropped while
		 * flagged field_70128_L with health above zero keeps anger − 1 under its UUID; one failing
		 * valid, or one that was killed, is forgotten.
		 */
		void tick(WorldServer world, Predicate<Entity> valid) {
			if (--this.conversionDelay <= 0) {
				convertFromUuids(world);
				this.conversionDelay = 2;
			}
			Iterator<Map.Entry<UUID, Integer>> it = this.angerByUuid.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<UUID, Integer> e = it.next();
				if (e.getValue().intValue() <= 1) {
					it.remove();
					continue;
				}
				e.setValue(Integer.valueOf(e.getValue().intValue() - 1));
			}
			Iterator<Map.Entry<Entity, Integer>> it2 = this.angerBySuspect.entrySet().iterator();
			while (it2.hasNext()) {
				Map.Entry<Entity, Integer> e = it2.next();
				int anger = e.getValue().intValue();
				Entity entity = e.getKey();
				if (anger <= 1 || !valid.test(entity) || entity.field_70128_L) {
					this.suspects.remove(entity);
					it2.remove();
					boolean killed = entity instanceof EntityLivingBase
							&& ((EntityLivingBase) entity).func_110143_aJ() <= 0.0F;
					if (anger > 1 && entity.field_70128_L && !killed) {
						this.angerByUuid.put(entity.func_110124_au(), Integer.valueOf(anger - 1));
					}
				} else {
					e.setValue(Integer.valueOf(anger - 1));
				}
			}
			sortAndUpdateHighestAnger();
		}

		/**
		 * Sorts ANGRY before not ANGRY, then players before others, then higher anger first;
		 * getActiveEntity walks this order.
		 */
		private void sortAndUpdateHighestAnger() {
			this.highestAnger = 0;
			for (Integer integer : this.angerBySuspect.values()) {
				int anger = integer.intValue();
				this.highestAnger = Math.max(this.highestAnger, anger);
			}
			this.suspects.sort(new Comparator<Entity>() {
				public int compare(Entity a, Entity b) {
					if (a.equals(b)) {
						return 0;
					}
					int angerA = AngerManagement.this.angerBySuspect.getOrDefault(a, Integer.valueOf(0)).intValue();
					int angerB = AngerManagement.this.angerBySuspect.getOrDefault(b, Integer.valueOf(0)).intValue();
					boolean angryA = AngerLevel.byAnger(angerA).isAngry();
					boolean angryB = AngerLevel.byAnger(angerB).isAngry();
					if (angryA != angryB) {
						return angryA ? -1 : 1;
					}
					boolean playerA = a instanceof EntityPlayer;
					boolean playerB = b instanceof EntityPlayer;
					if (playerA != playerB) {
						return playerA ? -1 : 1;
					}
					return Integer.compare(angerB, angerA);
				}
			});
		}

		/**
		 * Entities found in the world and not flagged field_70128_L return to live tracking with
		 * their saved anger.
		 */
		private void convertFromUuids(WorldServer world) {
			Iterator<Map.Entry<UUID, Integer>> it = this.angerByUuid.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<UUID, Integer> e = it.next();
				Entity entity = world.func_175733_a(e.getKey());
				if (entity != null && !entity.field_70128_L) {
					this.angerBySuspect.put(entity, e.getValue());
					this.suspects.add(entity);
					it.remove();
				}
			}
		}

		/**
		 * The 150 cap applies before restored UUID anger is added. A returning suspect with 50
		 * saved and an increment of 35 gets 85, while an existing suspect at 140 plus 35 becomes
		 * 150.
		 */
		int increaseAnger(Entity entity, int increment) {
			boolean newSuspect = !this.angerBySuspect.containsKey(entity);
			int current = Math.min(MAX_ANGER, this.angerBySuspect.getOrDefault(entity, Integer.valueOf(0)).intValue() + increment);
			if (newSuspect) {
				Integer serialized = this.angerByUuid.remove(entity.func_110124_au());
				if (serialized != null) {
					current += serialized.intValue();
				}
				this.suspects.add(entity);
			}
			this.angerBySuspect.put(entity, Integer.valueOf(current));
			sortAndUpdateHighestAnger();
			return current;
		}

		void clearAnger(Entity entity) {
			this.angerBySuspect.remove(entity);
			this.suspects.remove(entity);
			sortAndUpdateHighestAnger();
		}

		/**
		 * With a target, this is the anger toward that target, or 0 if it is not a suspect;
		 * otherwise it is the highest anger, refreshed on every change and tick.
		 */
		int getActiveAnger(@Nullable Entity currentTarget) {
			return currentTarget == null ? this.highestAnger : this.angerBySuspect.getOrDefault(currentTarget, Integer.valueOf(0)).intValue();
		}

		@Nullable
		EntityLivingBase getActiveEntity() {
			for (Entity e : this.suspects) {
				if (this.filter.test(e)) {
					return e instanceof EntityLivingBase ? (EntityLivingBase) e : null;
				}
			}
			return null;
		}

		/**
		 * Writes live suspects first, then UUID-only entries, each as a uuid and anger pair.
		 */
		NBTTagList write() {
			NBTTagList list = new NBTTagList();
			for (Entity e : this.suspects) {
				list.func_74742_a(pair(e.func_110124_au(), this.angerBySuspect.getOrDefault(e, Integer.valueOf(0)).intValue()));
			}
			for (Map.Entry<UUID, Integer> e : this.angerByUuid.entrySet()) {
				list.func_74742_a(pair(e.getKey(), e.getValue().intValue()));
			}
			return list;
		}

		private static NBTTagCompound pair(UUID uuid, int anger) {
			NBTTagCompound tag = new NBTTagCompound();
			tag.func_186854_a("uuid", uuid);
			tag.func_74768_a("anger", anger);
			return tag;
		}

		/**
		 * Every entry goes to angerByUuid with negative anger raised to 0, and tags without a uuid
		 * are skipped. Entries of 0 or 1 are gone after the first tick.
		 */
		void read(NBTTagList list) {
			for (int i = 0; i < list.func_74745_c(); i++) {
				NBTTagCompound tag = list.func_150305_b(i);
				if (tag.func_186855_b("uuid")) {
					this.angerByUuid.put(tag.func_186857_a("uuid"), Integer.valueOf(Math.max(0, tag.func_74762_e("anger"))));
				}
			}
		}
	}
}
