/*
 * Defines the mod's water mobs. Cod and Salmon only set size, health and bucket item. TropicalFish
 * and Axolotl keep a synced variant int that is also saved to NBT under "Variant". Pufferfish
 * raises and lowers a synced puff level based on who is nearby. Tadpole counts up to 24000 and
 * then spawns a LandMobs.Frog and calls func_70106_y on itself. The Swimmer subclasses steer
 * through SwimMoveHelper and keep 90% of their velocity per tick in water; ZombieNautilus repeats
 * that wiring on an EntityMob base. Optional items come from the registry helper, and callers fall
 * back to vanilla items when a lookup returns null.
 */
package com.bratenex.entity.mob;

import com.bratenex.effect.ModernEffects;
import com.bratenex.init.ModModernItems;
import com.bratenex.init.ModNatureBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.pathfinding.PathNavigateSwimmer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * All aquatic mobs and their shared swimming AI. Item references are looked up through the
 * registry by id and may be null.
 */
public final class AquaticMobs {

    /**
     * The private constructor keeps this holder from being instantiated; it only groups nested
     * types and the static item helper.
     */
    private AquaticMobs() {
    }

    /**
     * Resolves a path inside the "bratenex" namespace. Because the result is marked nullable, each
     * caller that needs an item, such as Turtle.food and Axolotl.food, checks for null and
     * substitutes a vanilla item.
     */
    @Nullable
    static Item item(final String path) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("bratenex", path));
    }

    // ---- simple fish --------------------------------------------------------------------------

    public static class Cod extends ModernMob.Fish {
        public Cod(final World world) { super(world, 0.5F, 0.3F); }

        @Override protected double health() { return 3.0; }
        @Nullable @Override protected Item getBucket() { return item("cod_bucket"); }
    }

    public static class Salmon extends ModernMob.Fish {
        public Salmon(final World world) { super(world, 0.7F, 0.4F); }

        @Override protected double health() { return 3.0; }
        @Nullable @Override protected Item getBucket() { return item("salmon_bucket"); }
    }

    public static class TropicalFish extends ModernMob.Fish {
        /**
         * Holds four small random numbers packed into one int, one per byte, so a single synced
         * entry carries the whole pattern.
         */
        private static final DataParameter<Integer> VARIANT = EntityDataManager.func_187226_a(TropicalFish.class, DataSerializers.field_187192_b);

        public TropicalFish(final World world) { super(world, 0.5F, 0.4F); }

        @Override
        protected void func_70088_a() {
            super.func_70088_a();
            // Registers the entry with default 0 after the parent's entries. A fish that never
            // goes through func_180482_a and has no saved tag therefore reads variant 0.
            this.field_70180_af.func_187214_a(VARIANT, 0);
        }

        public int getVariant() { return this.field_70180_af.func_187225_a(VARIANT); }

        @Nullable @Override
        public IEntityLivingData func_180482_a(final DifficultyInstance difficulty, @Nullable final IEntityLivingData data) {
            // Shifts bind tighter than |, so each draw lands in its own byte: bit 0 gets 0..1,
            // byte 1 gets 0..5, byte 2 gets 0..15 and byte 3 gets 0..15. For example, draws 1, 3,
            // 10 and 5 give 1 + 768 + 655360 + 83886080 = 84542209. The top byte stays below 16,
            // so the value is never negative.
            this.field_70180_af.func_187227_b(VARIANT, this.field_70146_Z.nextInt(2) | this.field_70146_Z.nextInt(6) << 8 | this.field_70146_Z.nextInt(16) << 16 | this.field_70146_Z.nextInt(16) << 24);
            return super.func_180482_a(difficulty, data);
        }

        @Override
        public void func_70014_b(final NBTTagCompound compound) {
            super.func_70014_b(compound);
            // The whole packed int is stored under "Variant", and func_70037_a writes the same key
            // straight back into the synced entry, so the pattern survives a reload.
            compound.func_74768_a("Variant", this.getVariant());
        }

        @Override
        public void func_70037_a(final NBTTagCompound compound) {
            super.func_70037_a(compound);
            this.field_70180_af.func_187227_b(VARIANT, compound.func_74762_e("Variant"));
        }

        @Override protected String soundName() { return "tropical_fish"; }
        @Override protected double health() { return 3.0; }
        @Nullable @Override protected Item getBucket() { return item("tropical_fish_bucket"); }
    }

    // ---- the defensive pufferfish -----------------------------------------------------------

    public static class Pufferfish extends ModernMob.Fish {
        /**
         * Puff level kept in the synced data so every side sees it. It starts at 0, inflation only
         * steps it up while it is below 2, and deflation steps it down to 0.
         */
        private static final DataParameter<Integer> PUFF = EntityDataManager.func_187226_a(Pufferfish.class, DataSerializers.field_187192_b);

        /**
         * Tick counter shared by the inflate and deflate paths and reset to 0 after each change.
         * The field is private and not written to NBT, so it restarts at 0 when the entity is
         * rebuilt.
         */
        private int puffTimer;

        public Pufferfish(final World world) { super(world, 0.7F, 0.7F); }

        @Override
        protected void func_70088_a() {
            super.func_70088_a();
            this.field_70180_af.func_187214_a(PUFF, 0);
        }

        public int getPuffState() { return this.field_70180_af.func_187225_a(PUFF); }

        @Override protected String soundName() { return "puffer_fish"; }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // Skips sensing, puffing and stinging when the world's field_72995_K flag is true, so
            // the synced level is only ever changed on the other side.
            if (this.field_70170_p.field_72995_K) return;

            // Gathers living entities inside a box made from its own with func_186662_g(2.0D). The
            // filter drops itself, every Pufferfish, and any player whose
            // field_71075_bZ.field_75098_d flag is set.
            final List<EntityLivingBase> near = this.field_70170_p.func_175647_a(EntityLivingBase.class,
                this.func_174813_aQ().func_186662_g(2.0D), e -> e != this && !(e instanceof Pufferfish)
                    && !(e instanceof EntityPlayer && ((EntityPlayer) e).field_71075_bZ.field_75098_d));

            // Reads the level once, so stinging this tick uses the value from before any
            // increment. A fish going from 0 to 1 this tick does not sting until the next tick.
            final int puff = this.getPuffState();
            if (!near.isEmpty()) {
                // Because && short-circuits, the timer only advances while puff is below 2. The
                // pre-increment means the 11th tick with neighbours raises the level, so going
                // from 0 to 2 takes 22 such ticks.
                if (puff < 2 && ++this.puffTimer > 10) {
                    this.puffTimer = 0;
                    this.field_70180_af.func_187227_b(PUFF, puff + 1);
                    this.func_184185_a(ModernMob.sound("puffer_fish", "blow_up"), 1.0F, 1.0F);
                }
                // Only an already-puffed fish stings, and only entities whose boxes touch a much
                // tighter box, func_186662_g(0.3D), rather than the 2.0 search box.
                if (puff > 0) {
                    for (final EntityLivingBase e : near) {
                        // Damage is 1 + puff, so 2 at level 1 and 3 at level 2. The effect and the
                        // sting sound follow only when func_70097_a reports the hit as landed.
                        if (this.func_174813_aQ().func_186662_g(0.3D).func_72326_a(e.func_174813_aQ())
                            && e.func_70097_a(DamageSource.func_76358_a(this), 1 + puff)) {
                            // Effect duration scales with the level: 60 ticks at level 1 and 120
                            // at level 2, always at amplifier 0.
                            e.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 60 * puff, 0));
                            this.func_184185_a(ModernMob.sound("puffer_fish", "sting"), 1.0F, 1.0F);
                        }
                    }
                }
            } else if (puff > 0 && ++this.puffTimer > 60) {
                // Deflating is slower: with nobody near, each step down needs more than 60 ticks,
                // so going from 2 to 0 takes 122 ticks. Any count left in puffTimer from the
                // inflate branch carries over into this one.
                this.puffTimer = 0;
                this.field_70180_af.func_187227_b(PUFF, puff - 1);
                this.func_184185_a(ModernMob.sound("puffer_fish", "blow_out"), 1.0F, 1.0F);
            }
        }

        @Override protected double health() { return 3.0; }
        @Nullable @Override protected Item getBucket() { return item("pufferfish_bucket"); }
    }

    // ---- tadpole ----------------------------------------------------------------------------

    public static class Tadpole extends ModernMob.Fish {
        /**
         * Growth counter toward the 24000 threshold. It is saved under "Age", and feeding adds
         * 2400 to it.
         */
        private int age;

        public Tadpole(final World world) { super(world, 0.4F, 0.3F); }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // The increment sits on the right of &&, so age only advances when field_72995_K is
            // false. At 24000 ticks, which is 10 feedings' worth, the tadpole hands over to a
            // frog.
            if (!this.field_70170_p.field_72995_K && ++this.age >= 24000) {
                // The frog gets the tadpole's own position and rotation fields and runs its spawn
                // initializer with the local difficulty and no prior data. It is added before the
                // sound plays and before func_70106_y is called on the tadpole.
                final LandMobs.Frog frog = new LandMobs.Frog(this.field_70170_p);
                frog.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70177_z, this.field_70125_A);
                frog.func_180482_a(this.field_70170_p.func_175649_E(new BlockPos(this)), null);
                this.field_70170_p.func_72838_d(frog);
                this.func_184185_a(ModernMob.sound("tadpole", "grow_up"), 1.0F, 1.0F);
                this.func_70106_y();
            }
        }

        @Override
        public boolean func_184645_a(final EntityPlayer player, final EnumHand hand) {
            final ItemStack held = player.func_184586_b(hand);
            // Each item of Items.field_151123_aH adds 2400 to age. The stack shrinks by one unless
            // the player's field_75098_d flag is set. Returning true here means the parent
            // interaction never runs for that item.
            if (held.func_77973_b() == Items.field_151123_aH) {
                this.age += 2400;
                if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
                return true;
            }
            return super.func_184645_a(player, hand);
        }

        @Override
        public void func_70014_b(final NBTTagCompound compound) {
            super.func_70014_b(compound);
            // Persisting age keeps growth progress across reloads; func_70037_a restores it from
            // the same key.
            compound.func_74768_a("Age", this.age);
        }

        @Override
        public void func_70037_a(final NBTTagCompound compound) {
            super.func_70037_a(compound);
            this.age = compound.func_74762_e("Age");
        }

        @Override protected double health() { return 6.0; }
        @Nullable @Override protected Item getBucket() { return item("tadpole_bucket"); }
    }

    // ================= full-3D swimmers =========================================================

    /** Shared swimming wiring. */
    public abstract static class Swimmer extends ModernMob.Animal {
        /**
         * Replaces the inherited move helper right after super. Every subclass therefore steers
         * through SwimMoveHelper, including Turtle, which swaps only the navigator.
         */
        protected Swimmer(final World world, final float width, final float height) {
            super(world, width, height);
            this.field_70765_h = new SwimMoveHelper(this);
        }

        @Override
        protected PathNavigate func_175447_b(final World world) {
            // The swimmer navigator pairs with SwimMoveHelper's 3D steering; Turtle overrides this
            // with PathNavigateGround.
            return new PathNavigateSwimmer(this, world);
        }

        @Override
        protected void func_184651_r() {
            // Lower priority numbers run first. Dolphin replaces this whole set without calling
            // super, Turtle adds EntityAISwimming at 0 before calling super, and Axolotl adds
            // attack and targeting after calling super.
            this.field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.4D));
            this.field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
            // The lambda calls food() on every check rather than caching it, so the registry
            // fallbacks in Turtle and Axolotl are resolved each time.
            this.field_70714_bg.func_75776_a(3, new ModernMob.Tempt(this, 1.1D, s -> this.food().apply(s)));
            this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 1.0D, 40));
            this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
        }

        @Override public boolean func_70648_aU() { return true; }

        @Override
        public void func_191986_a(final float strafe, final float vertical, final float forward) {
            // In water, and when func_70613_aW is true, the input is applied with factor 0.1 and
            // the mob moves by its own velocity. It then keeps 90% per axis each tick, so a
            // velocity of 1.0 falls to about 0.59 after five ticks. Out of water the parent
            // movement runs instead.
            if (this.func_70613_aW() && this.func_70090_H()) {
                this.func_191958_b(strafe, vertical, forward, 0.1F);
                this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
                this.field_70159_w *= 0.9D;
                this.field_70181_x *= 0.9D;
                this.field_70179_y *= 0.9D;
            } else {
                super.func_191986_a(strafe, vertical, forward);
            }
        }

        @Override
        public boolean func_70601_bi() {
            // Spawning is allowed only when the block at the mob's own position has
            // Material.field_151586_h.
            return this.field_70170_p.func_180495_p(new BlockPos(this)).func_185904_a() == Material.field_151586_h;
        }

        @Override
        public boolean func_70058_J() {
            // Delegates the check to the world's func_72917_a over the mob's current bounding box.
            return this.field_70170_p.func_72917_a(this.func_174813_aQ(), this);
        }
    }

    /**
     * Steers toward the move target in three dimensions while in water. It turns yaw toward the
     * target, eases speed toward the requested speed, and pushes vertical velocity along the
     * normalised height difference.
     */
    static class SwimMoveHelper extends EntityMoveHelper {
        SwimMoveHelper(final EntityLiving entity) { super(entity); }

        @Override
        public void func_75641_c() {
            // The 3D branch needs all three conditions: a pending MOVE_TO, func_75500_f false on
            // the navigator, and the mob in water.
            if (this.field_188491_h == EntityMoveHelper.Action.MOVE_TO && !this.field_75648_a.func_70661_as().func_75500_f() && this.field_75648_a.func_70090_H()) {
                double dx = this.field_75646_b - this.field_75648_a.field_70165_t;
                double dy = this.field_75647_c - this.field_75648_a.field_70163_u;
                double dz = this.field_75644_d - this.field_75648_a.field_70161_v;
                // Distance to the target in three dimensions; for example, dx 3, dy 4 and dz 0
                // give dist 5.
                final double dist = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
                // Turns dy into the vertical part of the unit direction, so the example above
                // gives 0.8.
                dy /= dist;
                // func_181159_b(dz, dx) scaled by 180/π gives degrees, and subtracting 90 aligns
                // it with yaw. A result of 90 gives a yaw of 0.
                final float yaw = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
                // Turns from the current yaw toward the target yaw with 90.0F as the limit passed
                // to func_75639_a. Body yaw then copies the result so both face the same way.
                this.field_75648_a.field_70177_z = this.func_75639_a(this.field_75648_a.field_70177_z, yaw, 90.0F);
                this.field_75648_a.field_70761_aq = this.field_75648_a.field_70177_z;
                final float speed = (float) (this.field_75645_e * this.field_75648_a.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
                // Target speed is the requested speed factor times the speed attribute, and
                // current speed closes an eighth of the gap each tick. With a target of 0.8, speed
                // goes from 0 to 0.1 and then to 0.1875.
                this.field_75648_a.func_70659_e(this.field_75648_a.func_70689_ay() + (speed - this.field_75648_a.func_70689_ay()) * 0.125F);
                // Vertical push is speed × dy × 0.1. For example, speed 0.5 with dy 0.8 adds 0.04
                // to vertical velocity this tick.
                this.field_75648_a.field_70181_x += this.field_75648_a.func_70689_ay() * dy * 0.1D;
            } else if (!this.field_75648_a.func_70090_H()) {
                // Out of water, the default controller handles the move.
                super.func_75641_c();
            } else {
                // In water without an active move, speed drops to 0, and the velocity damping in
                // func_191986_a lets the mob drift to a stop.
                this.field_75648_a.func_70659_e(0.0F);
            }
        }
    }

    // ---- dolphin -------------------------------------------------------------------------------

    public static class Dolphin extends Swimmer {
        public Dolphin(final World world) { super(world, 0.9F, 0.6F); }

        @Override protected Ingredient food() { return ModernMob.items(Items.field_151115_aP); }
        @Override protected double health() { return 10.0; }
        @Override protected double speed() { return 1.2; }

        @Override
        protected void func_184651_r() {
            // Builds its goals without super, so it has no panic, mate or tempt goal. Its wander
            // chance is 10 instead of 40, and it fights back against whatever hurt it.
            this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.2D, true));
            this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 1.0D, 10));
            this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
            this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        }

        /**
         * Answers false for every stack, regardless of what food() returns.
         */
        @Override public boolean func_70877_b(final ItemStack stack) { return false; }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            // Gives the attack attribute a base of 3.0, the same value func_70652_k hard-codes as
            // its damage.
            this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0);
        }

        /**
         * Damage is a fixed 3.0F from a mob damage source and does not read the attribute.
         */
        @Override public boolean func_70652_k(final Entity target) {
            return target.func_70097_a(DamageSource.func_76358_a(this), 3.0F);
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // dolphin's grace for players in water close to the dolphin
            if (!this.field_70170_p.field_72995_K && this.func_70090_H() && this.field_70173_aa % 20 == 0) {
                // Runs every 20 ticks while the dolphin is in water. It gives 100 ticks of
                // ModernEffects.DOLPHINS_GRACE to each player in water inside its box grown by 10,
                // so each refresh lands with 80 ticks still left.
                for (final EntityPlayer p : this.field_70170_p.func_72872_a(EntityPlayer.class, this.func_174813_aQ().func_186662_g(10.0D))) {
                    if (p.func_70090_H()) p.func_70690_d(new PotionEffect(ModernEffects.DOLPHINS_GRACE, 100));
                }
            }
        }

        @Override public boolean func_70648_aU() { return true; }
    }

    // ---- glow squid ----------------------------------------------------------------------------

    public static class GlowSquid extends EntitySquid {
        public GlowSquid(final World world) { super(world); }

        @Nullable @Override protected ResourceLocation func_184647_J() { return ModernMob.loot("glow_squid"); }

        @Override protected SoundEvent func_184639_G() { return ModernMob.sound("glow_squid", "ambient"); }
        @Override protected SoundEvent func_184601_bQ(final DamageSource source) { return ModernMob.sound("glow_squid", "hurt"); }
        @Override protected SoundEvent func_184615_bR() { return ModernMob.sound("glow_squid", "death"); }

        @Override
        public boolean func_70601_bi() {
            // Requires a height below 50 and func_175699_k at its block below 8, and also the
            // squid's own spawn check. The cheap comparisons run first and short-circuit that
            // check.
            return this.field_70163_u < 50.0D && this.field_70170_p.func_175699_k(new BlockPos(this)) < 8 && super.func_70601_bi();
        }
    }

    // ---- sea turtle ----------------------------------------------------------------------------

    public static class Turtle extends Swimmer {
        public Turtle(final World world) { super(world, 1.2F, 0.4F); }

        @Override protected Ingredient food() {
            // Prefers the registered seagrass item and uses Items.field_151014_N when that id is
            // absent.
            final Item seagrass = item("seagrass");
            return seagrass != null ? ModernMob.items(seagrass) : ModernMob.items(Items.field_151014_N);
        }

        @Override protected double health() { return 30.0; }
        @Override protected double speed() { return 0.25; }

        /**
         * Ground navigation replaces the swimmer navigator, but SwimMoveHelper from Swimmer's
         * constructor still does the steering.
         */
        @Override
        protected PathNavigate func_175447_b(final World world) { return new PathNavigateGround(this, world); }

        @Override
        protected void func_184651_r() {
            // Put at priority 0 before super adds the rest, so this goal is considered ahead of
            // panic, mate, tempt, wander and watch.
            this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
            super.func_184651_r();
        }

        @Nullable @Override
        public EntityAgeable func_90011_a(final EntityAgeable mate) {
            // Breeding never returns a child entity. It tries ModernMob.layEgg with the turtle egg
            // block and plays lay_egg only when that call returns true.
            if (!this.field_70170_p.field_72995_K && ModernMob.layEgg(this, ModNatureBlocks.TURTLE_EGG)) {
                this.func_184185_a(ModernMob.sound("turtle", "lay_egg"), 1.0F, 1.0F);
            }
            return null;
        }

        @Override protected void func_175500_n() {
            super.func_175500_n();
            // Adds one TURTLE_SCUTE drop after the parent's func_175500_n logic, skipped when
            // field_72995_K is set.
            if (!this.field_70170_p.field_72995_K) this.func_70099_a(new ItemStack(ModModernItems.TURTLE_SCUTE), 0.0F);
        }

        @Override protected String soundName() { return "turtle"; }
        @Nullable @Override protected SoundEvent func_184639_G() {
            // No ambient sound while in water; the land sound plays otherwise.
            return this.func_70090_H() ? null : ModernMob.sound("turtle", "ambient_land");
        }

        @Override
        public boolean func_70601_bi() {
            // Spawns only where the block directly below its position is Blocks.field_150354_m.
            return this.field_70170_p.func_180495_p(new BlockPos(this).func_177977_b()).func_177230_c() == Blocks.field_150354_m;
        }
    }

    // ---- axolotl --------------------------------------------------------------------------------

    public static class Axolotl extends Swimmer {
        private static final DataParameter<Integer> VARIANT = EntityDataManager.func_187226_a(Axolotl.class, DataSerializers.field_187192_b);
        /**
         * Indexed by the synced variant. Index 4 is the rare one, produced only by the 1-in-1200
         * draws.
         */
        public static final String[] VARIANTS = {"lucy", "wild", "gold", "cyan", "blue"};

        public Axolotl(final World world) { super(world, 0.75F, 0.42F); }

        @Override
        protected void func_70088_a() {
            super.func_70088_a();
            this.field_70180_af.func_187214_a(VARIANT, 0);
        }

        public int getVariant() { return this.field_70180_af.func_187225_a(VARIANT); }

        @Nullable @Override
        public IEntityLivingData func_180482_a(final DifficultyInstance difficulty, @Nullable final IEntityLivingData data) {
            // A 1-in-1200 roll picks 4; otherwise nextInt(4) gives 0 to 3 evenly, so 4 comes only
            // from the rare roll.
            this.field_70180_af.func_187227_b(VARIANT, this.field_70146_Z.nextInt(1200) == 0 ? 4 : this.field_70146_Z.nextInt(4));
            return super.func_180482_a(difficulty, data);
        }

        @Override
        protected void func_184651_r() {
            super.func_184651_r();
            // Added after Swimmer's goals, sharing priority 2 with EntityAIMate. Targeting prefers
            // any ModernMob.Fish over EntitySquid, and EntitySquid includes GlowSquid.
            this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.2D, true));
            this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<>(this, ModernMob.Fish.class, true));
            this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntitySquid.class, true));
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            // Base of 2.0, matching the fixed 2.0F damage in func_70652_k.
            this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(2.0);
        }

        @Override public boolean func_70652_k(final Entity target) {
            return target.func_70097_a(DamageSource.func_76358_a(this), 2.0F);
        }

        @Override protected Ingredient food() {
            // Tempts with the tropical fish bucket when it is registered, and otherwise with
            // Items.field_151115_aP.
            final Item bucket = item("tropical_fish_bucket");
            return bucket != null ? ModernMob.items(bucket) : ModernMob.items(Items.field_151115_aP);
        }
        @Override protected double health() { return 14.0; }
        @Override protected double speed() { return 1.0; }
        @Override public boolean func_70648_aU() { return true; }
        @Override protected String soundName() { return "axolotl"; }
        @Nullable @Override protected SoundEvent func_184639_G() {
            return ModernMob.sound("axolotl", this.func_70090_H() ? "idle_water" : "idle_air");
        }

        @Nullable @Override
        public EntityAgeable func_90011_a(final EntityAgeable mate) {
            final Axolotl child = new Axolotl(this.field_70170_p);
            // The child gets variant 4 at 1 in 1200; otherwise a coin flip picks this parent's or
            // the mate's variant. The cast requires the mate to be an Axolotl.
            child.field_70180_af.func_187227_b(VARIANT, this.field_70146_Z.nextInt(1200) == 0 ? 4
                : this.field_70146_Z.nextBoolean() ? this.getVariant() : ((Axolotl) mate).getVariant());
            return child;
        }

        @Override
        public void func_70014_b(final NBTTagCompound compound) {
            super.func_70014_b(compound);
            compound.func_74768_a("Variant", this.getVariant());
        }

        @Override
        public void func_70037_a(final NBTTagCompound compound) {
            super.func_70037_a(compound);
            this.field_70180_af.func_187227_b(VARIANT, compound.func_74762_e("Variant"));
        }
    }

    // ---- nautilus --------------------------------------------------------------------------------

    public static class Nautilus extends Swimmer {
        public Nautilus(final World world) { super(world, 0.875F, 0.95F); }

        @Override protected Ingredient food() { return ModernMob.items(Items.field_151115_aP); }
        @Override protected double health() { return 15.0; }
        @Override protected double speed() { return 0.8; }

        @Nullable @Override
        protected SoundEvent func_184639_G() {
            // Chooses between ambient and ambient_land by water state, under whatever soundName()
            // the base class supplies, since Nautilus does not override it.
            return ModernMob.sound(this.soundName(), this.func_70090_H() ? "ambient" : "ambient_land");
        }
    }

    // ---- zombie nautilus --------------------------------------------------------------------------

    public static class ZombieNautilus extends EntityMob {
        /**
         * Built on EntityMob rather than Swimmer, so it sets its own size and installs
         * SwimMoveHelper the same way Swimmer's constructor does.
         */
        public ZombieNautilus(final World world) {
            super(world);
            this.func_70105_a(0.875F, 0.95F);
            this.field_70765_h = new SwimMoveHelper(this);
        }

        @Override
        protected PathNavigate func_175447_b(final World world) { return new PathNavigateSwimmer(this, world); }

        @Override
        protected void func_184651_r() {
            // Attacks at 1.2 speed and wanders with chance 40. Retaliation against attackers takes
            // target priority over the player search.
            this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.2D, true));
            this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 1.0D, 40));
            this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
            // targets players that are in the water
            this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this,
                EntityPlayer.class, 10, true, false, p -> p != null && p.func_70090_H()));
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            // Sets base values after super so they replace the parent's: 15.0 for field_111267_a,
            // 0.8 for field_111263_d and 4.0 for field_111264_e.
            this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(15.0);
            this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.8);
            this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4.0);
        }

        @Override public boolean func_70648_aU() { return true; }

        @Override public EnumCreatureAttribute func_70668_bt() {
            // Reports the UNDEAD creature attribute in place of whatever the parent returns.
            return EnumCreatureAttribute.UNDEAD;
        }

        @Override
        public void func_191986_a(final float strafe, final float vertical, final float forward) {
            // Same water movement as Swimmer.func_191986_a: an input factor of 0.1 and 90%
            // velocity kept on each axis per tick.
            if (this.func_70613_aW() && this.func_70090_H()) {
                this.func_191958_b(strafe, vertical, forward, 0.1F);
                this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
                this.field_70159_w *= 0.9D;
                this.field_70181_x *= 0.9D;
                this.field_70179_y *= 0.9D;
            } else {
                super.func_191986_a(strafe, vertical, forward);
            }
        }

        @Override protected SoundEvent func_184639_G() {
            return ModernMob.sound("zombie_nautilus", this.func_70090_H() ? "ambient" : "ambient_land");
        }
        @Override protected SoundEvent func_184601_bQ(final DamageSource source) {
            return ModernMob.sound("zombie_nautilus", "hurt");
        }
        @Override protected SoundEvent func_184615_bR() {
            return ModernMob.sound("zombie_nautilus", "death");
        }
        @Nullable @Override protected ResourceLocation func_184647_J() {
            // Loot comes from ModernMob.loot under the zombie_nautilus name, alongside its own
            // ambient, hurt and death sounds.
            return ModernMob.loot("zombie_nautilus");
        }
    }
}
