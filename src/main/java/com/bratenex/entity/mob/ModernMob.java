/*
 * Shared helpers and abstract mob bases. The static helpers look up an entity's registry name,
 * build sound and loot-table keys from it, create offspring by reflection, place an egg block
 * after a breeding cooldown, and set speed. Fish, Monster and Animal each take their sound keys
 * and loot table from name(), through sound() and loot(), so a mob's assets follow from how it is
 * registered. Animal adds the Tempt task with its own food() and breeds through create(), so each
 * concrete subclass needs a public constructor that takes only a World. Fish replaces normal
 * movement with motion it steers itself on each living update, and it counts its air by hand.
 */
package com.bratenex.entity.mob;

import com.bratenex.item.ModernSounds;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityWaterMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/** Shared AI, egg-laying and sound logic for Modern Blocks mobs. */
public final class ModernMob {

    private ModernMob() {}

    static String name(EntityLiving entity) {
        // With no registry key this returns an empty string rather than null, so the string joins
        // in sound() and loot() never meet a null.
        ResourceLocation key = EntityList.func_191301_a(entity);
        return key == null ? "" : key.func_110623_a();
    }

    /**
     * Resolve "entity.<name>.<suffix>" to a registered sound, or null if no sound
     * was configured for this mob.
     */
    @Nullable static SoundEvent sound(String name, String suffix) {
        return ModernSounds.mob("entity." + name + "." + suffix);
    }

    /**
     * For a mob registered as "crab" this gives bratenex:entities/crab, so the table has to sit at
     * that path.
     */
    static ResourceLocation loot(String name) {
        return new ResourceLocation("bratenex", "entities/" + name);
    }

    /**
     * Class.getConstructor finds only public constructors, so a subclass that lacks a public
     * (World) constructor, or is abstract, or whose constructor throws, ends up in the catch and
     * yields null with no offspring.
     */
    @Nullable static EntityAgeable create(EntityAgeable parent) {
        try {
            return parent.getClass()
                .getConstructor(World.class)
                .newInstance(parent.field_70170_p);
        }
        catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Egg laying: the mob and same-type animals in love within 8 blocks get a
     * 6000-tick breeding cooldown and leave love mode, then the egg block is
     * placed at the first valid spot near the mob. Returns false if there's no
     * room to place it.
     */
    static boolean layEgg(EntityLiving mob, Block egg) {
        BlockPos center = new BlockPos(mob);
        if (mob instanceof EntityAnimal) {
            EntityAnimal self = (EntityAnimal)mob;
            // The cooldown and the exit from love mode happen before the block search, so they
            // still apply when no spot is found and the method returns false.
            self.func_70873_a(6000);
            self.func_70875_t();
            for (EntityAnimal mate :
                mob.field_70170_p.func_175647_a(EntityAnimal.class,
                    mob.func_174813_aQ().func_186662_g(8.0),
                    a -> a != null && a.getClass() == mob.getClass())) {
                if (mate.func_70880_s()) {
                    mate.func_70873_a(6000);
                    mate.func_70875_t();
                }
            }
        }
        // The scan covers 7 x 5 x 7 = 245 positions around the mob, and the first one that
        // egg.func_176196_c accepts gets the egg.
        for (BlockPos p : BlockPos.func_177975_b(center.func_177982_a(-3, -2, -3),
            center.func_177982_a(3, 2, 3))) {
            if (egg.func_176196_c(mob.field_70170_p, p)) {
                mob.field_70170_p.func_180501_a(p.func_185334_h(),
                    egg.func_176223_P(), 3);
                return true;
            }
        }
        return false;
    }

    static Ingredient items(Item... items) {
        return Ingredient.func_193368_a(items);
    }

    /**
     * This writes the same attribute that Monster and Animal set from speed() in func_110147_ax,
     * so calling it afterwards replaces that base value.
     */
    static void setSpeed(EntityLiving entity, double speed) {
        entity.func_110148_a(SharedMonsterAttributes.field_111263_d)
            .func_111128_a(speed);
    }

    /**
     * Follows the closest player within 10 blocks who holds the configured food
     * in either hand; after stopping it waits 100 ticks before trying again.
     */
    public static class Tempt extends EntityAIBase {

        private final EntityCreature mob;
        private final double speed;
        private final Predicate<ItemStack> food;
        /**
         * Set on every func_75250_a check even when that check fails, so a stale player can remain
         * until func_75251_c clears it.
         */
        @Nullable private EntityPlayer player;
        /**
         * Counts down by one on each func_75250_a call; while it is positive the task refuses to
         * start and no player search happens.
         */
        private int delay;

        public Tempt(EntityCreature mob, double speed,
            Predicate<ItemStack> food) {
            this.mob = mob;
            this.speed = speed;
            this.food = food;
            this.func_75248_a(3);
        }

        @Override
        public boolean func_75250_a() {
            if (delay > 0) {
                delay--;
                return false;
            }
            // Only the single nearest player is considered, so a closer player without food hides
            // a farther one who holds it.
            player = mob.field_70170_p.func_72890_a(mob, 10.0);
            return holdsFood(player);
        }

        private boolean holdsFood(@Nullable EntityPlayer p) {
            // Both hands are tested with the same predicate, and a player for whom func_175149_v
            // is true never counts.
            return p != null && !p.func_175149_v()
                && (food.test(p.func_184614_ca())
                    || food.test(p.func_184592_cb()));
        }

        @Override
        public boolean func_75253_b() {
            // The call to holdsFood comes first so a null player fails before func_70089_S is
            // reached.
            return holdsFood(player) && player.func_70089_S()
                && mob.func_70068_e(player) < 144.0;
        }

        @Override
        public void func_75251_c() {
            player = null;
            // Navigation is cleared so the mob stops where it is instead of finishing a path to
            // the player it has dropped.
            mob.func_70661_as().func_75499_g();
            delay = 100;
        }

        @Override
        public void func_75246_d() {
            mob.func_70671_ap().func_75651_a(player,
                mob.func_184649_cE() + 20, mob.func_70646_bf());
            // Within this limit the mob stops moving and only turns to look, which keeps it from
            // pushing into the player; beyond it, it paths again at the configured speed each
            // update.
            if (mob.func_70068_e(player) < 6.25) {
                mob.func_70661_as().func_75499_g();
            }
            else {
                mob.func_70661_as().func_75497_a(player, speed);
            }
        }
    }

    /**
     * Shared behaviour for a swimming mob: idle drift in water, a flop hop on
     * land, losing air when dry, and right-click-with-water-bucket to scoop it.
     * Subclasses provide health and the bucket item.
     */
    public static abstract class Fish extends EntityWaterMob {

        /**
         * Steering targets for drift. All three start at 0, so the zero check below forces a
         * direction on the first update in water.
         */
        private float targetX;
        private float targetY;
        private float targetZ;

        protected Fish(World world, float width, float height) {
            super(world);
            func_70105_a(width, height);
        }

        protected String soundName() {
            return name(this);
        }

        protected abstract double health();

        /** Bucket item produced by right-clicking with a water bucket, if any. */
        @Nullable protected abstract Item getBucket();

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            func_110148_a(SharedMonsterAttributes.field_111267_a)
                .func_111128_a(health());
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            if (field_70170_p.field_72995_K) {
                return;
            }
            if (func_70090_H()) {
                // There is a 1 in 50 chance on each update to pick a new direction, so drift
                // changes course at random rather than on a timer.
                if (field_70146_Z.nextInt(50) == 0 || targetX == 0.0f
                    && targetZ == 0.0f) {
                    float angle = field_70146_Z.nextFloat()
                        * (float)Math.PI * 2.0f;
                    // These put a horizontal point on a circle of radius 0.1 at a random angle,
                    // and the vertical target falls in the range -0.025 to 0.025.
                    targetX = MathHelper.func_76134_b(angle) * 0.1f;
                    targetZ = MathHelper.func_76126_a(angle) * 0.1f;
                    targetY = (field_70146_Z.nextFloat() - 0.5f) * 0.05f;
                }
                // Each axis blends 80% of the old motion with 0.4 times the target, so held at
                // targetX = 0.1 it settles where m = 0.8m + 0.04, giving m = 0.2.
                field_70159_w = field_70159_w * 0.8 + targetX * 0.4;
                field_70181_x = field_70181_x * 0.8 + targetY * 0.4;
                field_70179_y = field_70179_y * 0.8 + targetZ * 0.4;
                // The heading is worked out from the horizontal motion, and 180/π turns the angle
                // from radians to degrees; copying it to field_70761_aq keeps the body turned the
                // same way.
                field_70177_z =
                    -(float)MathHelper.func_181159_b(field_70159_w, field_70179_y)
                        * (180.0f / (float)Math.PI);
                field_70761_aq = field_70177_z;
            }
            else {
                // Flop on land, with the mob's own sound.
                if (field_70122_E && field_70146_Z.nextInt(10) == 0) {
                    // An upward push of 0.4, plus a sideways nudge of at most ±0.05 on each
                    // horizontal axis, gives the hop; it only triggers when field_70122_E is set,
                    // on a 1 in 10 chance per update.
                    field_70181_x += 0.4;
                    field_70159_w += (field_70146_Z.nextFloat() * 2.0f
                        - 1.0f) * 0.05;
                    field_70179_y += (field_70146_Z.nextFloat() * 2.0f
                        - 1.0f) * 0.05;
                    SoundEvent flop = sound(soundName(), "flop");
                    if (flop != null) {
                        func_184185_a(flop, func_70599_aP(), func_70647_i());
                    }
                }
            }
        }

        @Override
        public void func_191986_a(float strafe, float vertical, float forward) {
            // Move by the motion set in the living update; gravity only out of water.
            func_70091_d(MoverType.SELF, field_70159_w, field_70181_x,
                field_70179_y);
            if (!func_70090_H()) {
                // Out of water, each call pulls the vertical motion down by 0.08 and then damps it
                // by 2%, so from rest the first call leaves it at -0.0784.
                field_70181_x -= 0.08;
                field_70181_x *= 0.98;
            }
        }

        @Override
        public void func_70030_z() {
            // Air is read before the superclass update, so while dry the stored value becomes the
            // old value minus one, whatever the superclass did to it.
            int air = func_70086_ai();
            super.func_70030_z();
            if (func_70089_S() && !func_70090_H()) {
                func_70050_g(air - 1);
                // Starting dry from 300, it takes 320 updates to reach -20; then air resets to 0
                // and 2 damage is dealt, so later damage repeats every 20 dry updates.
                if (func_70086_ai() == -20) {
                    func_70050_g(0);
                    func_70097_a(DamageSource.field_76369_e, 2.0f);
                }
            }
            else {
                // In water, or when func_70089_S is false, air is refilled to 300 on each update.
                func_70050_g(300);
            }
        }

        @Override
        protected boolean func_184645_a(
            EntityPlayer player, EnumHand hand) {
            ItemStack held = player.func_184586_b(hand);
            Item bucket = getBucket();
            // With a null getBucket() the interaction always falls through to the superclass, so
            // the mob can't be scooped.
            if (bucket != null && held.func_77973_b() == Items.field_151131_as
                && func_70089_S()) {
                func_184185_a(SoundEvents.field_187633_N, 1.0f, 1.0f);
                ItemStack filled = new ItemStack(bucket);
                // The custom name is carried over to the bucket item so it survives the scoop.
                if (func_145818_k_()) {
                    filled.func_151001_c(func_95999_t());
                }
                // One item is taken from the held stack; if that empties it, the filled bucket
                // takes its place in the hand; otherwise it goes into the inventory and is dropped
                // if the inventory refuses it.
                held.func_190918_g(1);
                if (held.func_190926_b()) {
                    player.func_184611_a(hand, filled);
                }
                else if (!player.field_71071_by.func_70441_a(filled)) {
                    player.func_71019_a(filled, false);
                }
                // The mob is removed only after the bucket has been handed out, and true marks the
                // interaction as handled.
                func_70106_y();
                return true;
            }
            return super.func_184645_a(player, hand);
        }

        @Nullable @Override
        protected SoundEvent func_184639_G() {
            // A null here means the mob makes no ambient sound, while hurt and death fall back to
            // built-in sounds.
            return sound(soundName(), "ambient");
        }

        @Override
        protected SoundEvent func_184601_bQ(DamageSource source) {
            SoundEvent s = sound(soundName(), "hurt");
            return s != null ? s : SoundEvents.field_187543_bD;
        }

        @Override
        protected SoundEvent func_184615_bR() {
            SoundEvent s = sound(soundName(), "death");
            return s != null ? s : SoundEvents.field_187661_by;
        }

        @Nullable @Override
        protected ResourceLocation func_184647_J() {
            return loot(name(this));
        }
    }

    /** Shared setup for hostile mobs: melee AI, player targeting, attributes, sounds. */
    public static abstract class Monster extends EntityMob {

        protected Monster(World world, float width, float height) {
            super(world);
            func_70105_a(width, height);
        }

        protected String soundName() {
            return name(this);
        }

        protected abstract double health();

        protected abstract double damage();

        /** Walking speed; subclasses may override. */
        protected double speed() {
            return 0.25;
        }

        @Override
        protected void func_184651_r() {
            // Lower numbers run first, so swimming (0) and melee (2) win over restriction,
            // wandering and looking whenever their task groups clash.
            field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
            field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0, false));
            field_70714_bg.func_75776_a(5, new EntityAIMoveTowardsRestriction(this, 1.0));
            field_70714_bg.func_75776_a(7, new EntityAIWanderAvoidWater(this, 1.0));
            field_70714_bg.func_75776_a(8, new EntityAIWatchClosest(this,
                EntityPlayer.class, 8.0f));
            field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
            // Retaliation at 1 comes before the nearest-player search at 2, and the empty class
            // array puts no extra entity type on the list.
            field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this,
                true, new Class[0]));
            field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this,
                EntityPlayer.class, true));
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            func_110148_a(SharedMonsterAttributes.field_111267_a)
                .func_111128_a(health());
            func_110148_a(SharedMonsterAttributes.field_111263_d)
                .func_111128_a(speed());
            // Writes the attribute from damage(), which EntityAIAttackMelee is left to use for its
            // hits.
            func_110148_a(SharedMonsterAttributes.field_111264_e)
                .func_111128_a(damage());
        }

        @Nullable @Override
        protected SoundEvent func_184639_G() {
            return sound(soundName(), "ambient");
        }

        @Override
        protected SoundEvent func_184601_bQ(DamageSource source) {
            SoundEvent s = sound(soundName(), "hurt");
            return s != null ? s : SoundEvents.field_187741_cz;
        }

        @Override
        protected SoundEvent func_184615_bR() {
            SoundEvent s = sound(soundName(), "death");
            return s != null ? s : SoundEvents.field_187738_cy;
        }

        @Override
        protected void func_180429_a(BlockPos pos, Block block) {
            // A configured step sound plays at volume 0.15; without one, the block's default
            // footstep from the superclass is used.
            SoundEvent step = sound(soundName(), "step");
            if (step != null) {
                func_184185_a(step, 0.15f, 1.0f);
            }
            else {
                super.func_180429_a(pos, block);
            }
        }

        @Nullable @Override
        protected ResourceLocation func_184647_J() {
            return loot(name(this));
        }
    }

    /** Shared setup for passive mobs: follower AI, baby cloning, entity sounds. */
    public static abstract class Animal extends EntityAnimal {

        protected Animal(World world, float width, float height) {
            super(world);
            func_70105_a(width, height);
        }

        protected String soundName() {
            return name(this);
        }

        /** Items this animal eats, for breeding and tempting. */
        protected abstract Ingredient food();

        protected abstract double health();

        /** Walking speed; subclasses may override. */
        protected double speed() {
            return 0.25;
        }

        @Override
        protected void func_184651_r() {
            field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
            // Panic at 1 comes before mating, tempting, following a parent and wandering, so a
            // hurt animal flees first.
            field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.4));
            field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0));
            // The lambda calls food() on every test rather than caching it, so tempting always
            // matches the current result of food().
            field_70714_bg.func_75776_a(3, new Tempt(this, 1.1,
                stack -> this.food().apply(stack)));
            field_70714_bg.func_75776_a(4, new EntityAIFollowParent(this, 1.1));
            field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 1.0));
            field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this,
                EntityPlayer.class, 6.0f));
            field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            func_110148_a(SharedMonsterAttributes.field_111267_a)
                .func_111128_a(health());
            func_110148_a(SharedMonsterAttributes.field_111263_d)
                .func_111128_a(speed());
        }

        @Override
        public boolean func_70877_b(ItemStack stack) {
            // The same food() decides breeding, so any item that tempts the animal can also be
            // used to breed it.
            return food().apply(stack);
        }

        @Nullable @Override
        public EntityAgeable func_90011_a(EntityAgeable mate) {
            // The mate is ignored and the baby is a new instance of this animal's own class; a
            // null from create() means no offspring.
            return create(this);
        }

        @Nullable @Override
        protected SoundEvent func_184639_G() {
            return sound(soundName(), "ambient");
        }

        @Override
        protected SoundEvent func_184601_bQ(DamageSource source) {
            SoundEvent s = sound(soundName(), "hurt");
            return s != null ? s : SoundEvents.field_187543_bD;
        }

        @Override
        protected SoundEvent func_184615_bR() {
            SoundEvent s = sound(soundName(), "death");
            return s != null ? s : SoundEvents.field_187661_by;
        }

        @Override
        protected void func_180429_a(BlockPos pos, Block block) {
            SoundEvent step = sound(soundName(), "step");
            if (step != null) {
                func_184185_a(step, 0.15f, 1.0f);
            }
            else {
                super.func_180429_a(pos, block);
            }
        }

        @Nullable @Override
        protected ResourceLocation func_184647_J() {
            // The loot table uses the registry name and not soundName(), so overriding soundName()
            // changes only the sounds.
            return loot(name(this));
        }
    }
}
