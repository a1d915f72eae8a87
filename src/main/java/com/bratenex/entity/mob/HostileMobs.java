/*
 * Defines the mod's mob entities as nested static classes inside a holder that cannot be
 * instantiated. Most mobs extend ModernMob bases or vanilla mob classes and fetch their sounds and
 * loot tables through ModernMob.sound and ModernMob.loot, keyed by a mob name string. The Creaking
 * can be bound to a creaking heart tile through a stored block position; that binding controls how
 * it takes damage, when it dies and how its death plays out. Piglins turn picked-up items into
 * random drops through the weighted Barter table, and Drowned and Pillagers fire projectiles built
 * in their own ranged-attack methods.
 */
package com.bratenex.entity.mob;

import com.bratenex.init.ModModernItems;

import javax.annotation.Nullable;

/**
 * Container for the mod's hostile and other mob entity classes.
 */
public final class HostileMobs {
    /**
     * Private constructor, so only the nested classes are ever used.
     */
    private HostileMobs() {}

    /** Skeleton whose tipped arrows carry an extra effect; sounds and loot are looked up by name. */
    public static class EffectSkeleton extends net.minecraft.entity.monster.AbstractSkeleton {
        /**
         * Effect added to each tipped arrow this skeleton fires; set once by the subclass
         * constructor.
         */
        private final net.minecraft.potion.Potion arrowEffect;
        /**
         * Mob name used both as the sound group and as the loot table name.
         */
        private final String sounds;

        /**
         * Protected, so concrete skeletons such as Bogged and Parched supply the effect and name.
         */
        protected EffectSkeleton(net.minecraft.world.World world, net.minecraft.potion.Potion effect, String sounds) {
            super(world);
            arrowEffect = effect;
            this.sounds = sounds;
        }

        /**
         * Builds the arrow through the base class and, only when it is a tipped arrow, adds the
         * stored effect for 100 ticks; other arrow types are returned unchanged.
         */
        @Override
        protected net.minecraft.entity.projectile.EntityArrow func_190726_a(float distanceFactor) {
            net.minecraft.entity.projectile.EntityArrow arrow = super.func_190726_a(distanceFactor);
            if (arrow instanceof net.minecraft.entity.projectile.EntityTippedArrow) {
                ((net.minecraft.entity.projectile.EntityTippedArrow) arrow).func_184558_a(
                        new net.minecraft.potion.PotionEffect(arrowEffect, 100));
            }
            return arrow;
        }

        /**
         * Each sound method passes the stored name and a fixed event suffix to ModernMob.sound, so
         * adding a skeleton needs only new sound entries under its name.
         */
        protected net.minecraft.util.SoundEvent func_184639_G() {
            return ModernMob.sound(sounds, "ambient");
        }
        protected net.minecraft.util.SoundEvent func_184601_bQ(net.minecraft.util.DamageSource source) {
            return ModernMob.sound(sounds, "hurt");
        }
        protected net.minecraft.util.SoundEvent func_184615_bR() {
            return ModernMob.sound(sounds, "death");
        }
        protected net.minecraft.util.SoundEvent func_190727_o() {
            return ModernMob.sound(sounds, "step");
        }
        /**
         * Loot table is looked up with the same name string as the sounds.
         */
        @Nullable
        @Override protected net.minecraft.util.ResourceLocation func_184647_J() { return ModernMob.loot(sounds); }
    }

    /** Skeleton whose arrows poison. */
    public static class Bogged extends EffectSkeleton {
        /**
         * Passes effect field_76436_u and the name "bogged", which keys both its sounds and its
         * loot.
         */
        public Bogged(net.minecraft.world.World world) { super(world, net.minecraft.init.MobEffects.field_76436_u, "bogged"); }
    }

    /** Skeleton whose arrows weaken. */
    public static class Parched extends EffectSkeleton {
        /**
         * Passes effect field_76437_t and the name "parched" for sounds and loot.
         */
        public Parched(net.minecraft.world.World world) { super(world, net.minecraft.init.MobEffects.field_76437_t, "parched"); }
    }

    /**
     * Same-named wrapper that only forwards the world to the Warden class in this package.
     */
    public static class Warden extends com.bratenex.entity.mob.Warden {
        public Warden(net.minecraft.world.World world) { super(world); }
    }

    /**
     * Creaking: freezes while a player looks at it. When bound to a creaking heart it
     * cannot be hurt directly and dies once the heart no longer protects it.
     */
    public static class Creaking extends ModernMob.Monster {
        /**
         * Position of the heart this creaking is bound to; null means unbound. It is set through
         * setTransient, including when a saved tag is read back.
         */
        @Nullable
        private net.minecraft.util.math.BlockPos homePos;
        /**
         * Ticks left during which a bound creaking ignores further hits; set to 8 per accepted hit
         * and counted down once per update.
         */
        private int invulnerableTicks;
        /**
         * Set only by heartBroken; together with a bound heart it switches the death animation to
         * the tear-down path.
         */
        private boolean tearingDown;

        /**
         * Passes width 0.9 and height 2.7 to the base constructor.
         */
        public Creaking(net.minecraft.world.World world) { super(world, 0.9F, 2.7F); }

        /**
         * Health of 1.0 means any damage that reaches the base damage path kills an unbound
         * creaking at once.
         */
        @Override protected double health() { return 1.0; }
        @Override protected double damage() { return 3.0; }
        @Override protected double speed() { return 0.4; }

        /** True when a nearby non-spectator, non-creative player looks at it with a clear line of sight. */
        public boolean isWatched() {
            // Gathers every player inside the creaking's bounding box grown by 24 blocks on each
            // side; spectators and players with the field_75098_d capability flag are skipped.
            for (net.minecraft.entity.player.EntityPlayer p : field_70170_p.func_72872_a(
                    net.minecraft.entity.player.EntityPlayer.class, func_174813_aQ().func_186662_g(24.0))) {
                if (!p.func_175149_v() && !p.field_71075_bZ.field_75098_d) {
                    net.minecraft.util.math.Vec3d look = p.func_70676_i(1.0F).func_72432_b();
                    net.minecraft.util.math.Vec3d eye = p.func_174824_e(1.0F);
                    // Check eye height, feet and the middle of the body.
                    for (double y : new double[]{field_70163_u + func_70047_e(), field_70163_u,
                            field_70163_u + field_70131_O / 2.0F}) {
                        // Target point sits on the creaking's vertical axis at the current test
                        // height.
                        net.minecraft.util.math.Vec3d point = new net.minecraft.util.math.Vec3d(field_70165_t, y, field_70161_v);
                        net.minecraft.util.math.Vec3d to = point.func_178788_d(eye).func_72432_b();
                        // Both vectors are normalised, so the dot product is the cosine of the
                        // angle between the look and the direction to the point. A point 45
                        // degrees off gaze gives about 0.71 and counts; one at 90 degrees gives 0
                        // and does not. The block ray trace must also return null, meaning nothing
                        // blocks the line.
                        if (look.func_72430_b(to) > 0.5
                                && field_70170_p.func_147447_a(eye, point, false, true, false) == null) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * The freeze runs only when field_72995_K is false. Clearing navigation and horizontal
         * motion before calling the base method leaves only the vertical input, so gravity still
         * acts.
         */
        @Override
        public void func_191986_a(float strafe, float vertical, float forward) {
            // Stand still while watched: path, walk and sideways motion are dropped before the
            // host's move of this tick, so no step is taken (it still falls).
            if (!field_70170_p.field_72995_K && isWatched()) {
                func_70661_as().func_75499_g();
                field_70159_w = 0.0;
                field_70179_y = 0.0;
                strafe = forward = 0.0F;
            }
            super.func_191986_a(strafe, vertical, forward);
        }

        @Override
        public boolean func_70652_k(net.minecraft.entity.Entity target) {
            // isWatched is checked first, so the base attack never runs while a player looks and
            // the call returns false.
            return !isWatched() && super.func_70652_k(target);
        }

        /**
         * Bound creakings never take real damage from sources that fail the func_76357_e check;
         * those sources go through the heart logic below. Unbound creakings, and any source
         * passing that check, fall through to the normal damage path.
         */
        @Override
        public boolean func_70097_a(net.minecraft.util.DamageSource source, float amount) {
            // Heart-bound: hits only alert the heart and never lower health.
            if (homePos != null && !source.func_76357_e()) {
                // Hits are handled only when field_72995_K is false, the source is not blocked by
                // func_180431_b, the 8-tick window has run out and health is still above zero;
                // otherwise the hit is refused.
                if (!field_70170_p.field_72995_K && !func_180431_b(source) && invulnerableTicks <= 0
                        && !(func_110143_aJ() <= 0.0F)) {
                    net.minecraft.entity.Entity direct = source.func_76364_f();
                    net.minecraft.entity.Entity cause = source.func_76346_g();
                    net.minecraft.entity.player.EntityPlayer player = cause instanceof net.minecraft.entity.player.EntityPlayer
                            ? (net.minecraft.entity.player.EntityPlayer) cause : null;
                    // Hits with no living or projectile direct entity and no player cause, such as
                    // environmental damage, are refused without starting the invulnerable window.
                    if (!(direct instanceof net.minecraft.entity.EntityLivingBase)
                            && !(direct instanceof net.minecraft.entity.IProjectile) && player == null) {
                        return false;
                    }
                    // Starts the window; at one decrement per update, the next accepted hit needs
                    // about 8 more updates.
                    invulnerableTicks = 8;
                    // Any living cause becomes the revenge target even though no health is lost.
                    if (cause instanceof net.minecraft.entity.EntityLivingBase) {
                        func_70604_c((net.minecraft.entity.EntityLivingBase) cause);
                    }
                    com.bratenex.blocks.modern.BlockCreakingHeart.Tile heart = heart();
                    // Only the heart's current protector plays the hurt sound, and only a player
                    // cause calls creakingHurt on the heart. If the heart is missing the hit still
                    // counts as accepted.
                    if (heart != null && heart.isProtector(this)) {
                        if (player != null) {
                            heart.creakingHurt();
                        }
                        func_184185_a(func_184601_bQ(source), 1.0F, 1.0F);
                    }
                    // Reports the hit as landed so the attacker sees a normal hit, yet health
                    // stays unchanged.
                    return true;
                }
                return false;
            }
            // Unbound path: the twitch sound plays on every damage call, before the base class
            // decides whether the damage applies.
            func_184185_a(ModernMob.sound("creaking", "twitch"), 1.0F, 1.0F);
            return super.func_70097_a(source, amount);
        }

        /**
         * Never passes the natural spawn check, so creakings appear only through code that creates
         * them.
         */
        @Override public boolean func_70601_bi() { return false; }

        /**
         * Binds the creaking to a heart: stores the position, passes it with a range of 32 to
         * func_175449_a, and sets field_70178_ae. It is called again on load, so all three
         * settings come back with the saved position.
         */
        public void setTransient(net.minecraft.util.math.BlockPos pos) {
            homePos = pos;
            func_175449_a(pos, 32);
            field_70178_ae = true;
        }

        @Nullable
        public net.minecraft.util.math.BlockPos getHeartPos() {
            return homePos;
        }

        @Nullable
        private com.bratenex.blocks.modern.BlockCreakingHeart.Tile heart() {
            // Returns null when unbound, when the func_175667_e check fails for the position, when
            // no tile entity is there, or when the tile is not a creaking heart tile. Callers
            // treat every null the same way.
            if (homePos != null && field_70170_p.func_175667_e(homePos)) {
                net.minecraft.tileentity.TileEntity te = field_70170_p.func_175625_s(homePos);
                return te instanceof com.bratenex.blocks.modern.BlockCreakingHeart.Tile
                        ? (com.bratenex.blocks.modern.BlockCreakingHeart.Tile) te : null;
            }
            return null;
        }

        @Override
        public void func_70071_h_() {
            // Die once the heart is gone or no longer protects this creaking.
            if (!field_70170_p.field_72995_K && homePos != null && func_110143_aJ() > 0.0F) {
                // A null heart or one that no longer names this creaking as protector sets health
                // to 0 on the server, so a heart that cannot be looked up also kills it.
                com.bratenex.blocks.modern.BlockCreakingHeart.Tile heart = heart();
                if (heart == null || !heart.isProtector(this)) {
                    func_70606_j(0.0F);
                }
            }
            // Decrements before the base update, so the invulnerable window counts down even while
            // the creaking is frozen.
            if (invulnerableTicks > 0) {
                invulnerableTicks--;
            }
            super.func_70071_h_();
        }

        /**
         * Runs the death handling first, plays the twitch sound, then sets tearingDown before
         * zeroing health so the death animation picks the tear-down path.
         */
        public void heartBroken(net.minecraft.util.DamageSource cause) {
            func_70645_a(cause);
            func_184185_a(ModernMob.sound("creaking", "twitch"), 1.0F, 1.0F);
            tearingDown = true;
            func_70606_j(0.0F);
        }

        /** Bursts into wood and heart particles and is removed. */
        public void tearDown() {
            // Particles are spawned only in a server world; the death sound and removal below run
            // in every case.
            if (field_70170_p instanceof net.minecraft.world.WorldServer) {
                net.minecraft.world.WorldServer server = (net.minecraft.world.WorldServer) field_70170_p;
                double cy = field_70163_u + field_70131_O / 2.0;
                // Blocks are looked up by registry name; if one is not registered the lookup gives
                // null and that particle burst is skipped.
                net.minecraft.block.Block wood = net.minecraft.block.Block.func_149684_b("bratenex:pale_oak_wood");
                if (wood != null) {
                    // Spawns 100 block-dust particles at mid-height, spread over 0.3 of the width
                    // and height, with speed 0; the block state id tells the particle which
                    // texture to show.
                    server.func_175739_a(net.minecraft.util.EnumParticleTypes.BLOCK_DUST, field_70165_t, cy, field_70161_v, 100,
                            field_70130_N * 0.3, field_70131_O * 0.3, field_70130_N * 0.3, 0.0,
                            new int[]{net.minecraft.block.Block.func_176210_f(wood.func_176223_P())});
                }
                net.minecraft.block.Block heart = net.minecraft.block.Block.func_149684_b("bratenex:creaking_heart");
                if (heart != null) {
                    server.func_175739_a(net.minecraft.util.EnumParticleTypes.BLOCK_DUST, field_70165_t, cy, field_70161_v, 10,
                            field_70130_N * 0.3, field_70131_O * 0.3, field_70130_N * 0.3, 0.0,
                            new int[]{net.minecraft.block.Block.func_176210_f(heart.func_176223_P())});
                }
            }
            func_184185_a(func_184615_bR(), 1.0F, 1.0F);
            func_70106_y();
        }

        @Override
        protected void func_70609_aI() {
            // Only a bound creaking broken through heartBroken uses this path; creakings killed by
            // the tick check or unbound ones use the base animation.
            if (homePos != null && tearingDown) {
                // Counts death ticks up to 20 before tearing down; the field_70128_L check stops a
                // second tearDown once the entity has been removed.
                if (++field_70725_aQ >= 20 && !field_70170_p.field_72995_K && !field_70128_L) {
                    tearDown();
                }
            } else {
                super.func_70609_aI();
            }
        }

        @Override
        protected net.minecraft.util.SoundEvent func_184601_bQ(net.minecraft.util.DamageSource source) {
            // Bound creakings use the sway sound, falling back to the base hurt sound when that
            // lookup returns null.
            net.minecraft.util.SoundEvent sway = homePos != null ? ModernMob.sound("creaking", "sway") : null;
            return sway != null ? sway : super.func_184601_bQ(source);
        }

        @Override
        public void func_181015_d(net.minecraft.util.math.BlockPos pos) {
            // While bound, outside calls cannot move the home position; only setTransient changes
            // it.
            if (homePos == null) {
                super.func_181015_d(pos);
            }
        }

        @Override
        public void func_70014_b(net.minecraft.nbt.NBTTagCompound tag) {
            super.func_70014_b(tag);
            if (homePos != null) {
                // The position is written as a compound only when bound, so unbound creakings save
                // no home_pos tag.
                tag.func_74782_a("home_pos", net.minecraft.nbt.NBTUtil.func_186859_a(homePos));
            }
        }

        @Override
        public void func_70037_a(net.minecraft.nbt.NBTTagCompound tag) {
            super.func_70037_a(tag);
            // Type 10 is the NBT compound type; a missing or wrongly typed tag leaves the creaking
            // unbound.
            if (tag.func_150297_b("home_pos", 10)) {
                setTransient(net.minecraft.nbt.NBTUtil.func_186861_c(tag.func_74775_l("home_pos")));
            }
        }
    }

    /** Nether beast that runs away from warped fungus. */
    public static class Hoglin extends ModernMob.Monster {
        /**
         * Passes width and height of 1.4 to the base constructor.
         */
        public Hoglin(net.minecraft.world.World world) { super(world, 1.4F, 1.4F); }

        @Override protected double health() { return 40.0; }
        @Override protected double damage() { return 6.0; }
        @Override protected double speed() { return 0.3; }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            // Raises attribute field_111266_c to 0.6 after the base attributes are registered.
            func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111266_c).func_111128_a(0.6);
        }

        @Override
        public boolean func_70652_k(net.minecraft.entity.Entity target) {
            boolean hit = super.func_70652_k(target);
            if (hit) {
                // After a successful hit, adds 0.5 to the target's field_70181_x velocity and
                // plays the attack sound for this mob's sound name.
                target.field_70181_x += 0.5;
                func_184185_a(ModernMob.sound(soundName(), "attack"), 1.0F, 1.0F);
            }
            return hit;
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // Flee from the first warped fungus found nearby.
            if (!field_70170_p.field_72995_K && getClass() == Hoglin.class && field_70173_aa % 20 == 0) {
                // Runs only when field_72995_K is false, on every 20th value of field_70173_aa,
                // and only for exactly Hoglin: the getClass test excludes subclasses such as
                // Zoglin. The scan covers 15 by 5 by 15 blocks, 1125 positions, and stops at the
                // first fungus.
                for (net.minecraft.util.math.BlockPos p : net.minecraft.util.math.BlockPos.func_177975_b(
                        new net.minecraft.util.math.BlockPos(this).func_177982_a(-7, -2, -7),
                        new net.minecraft.util.math.BlockPos(this).func_177982_a(7, 2, 7))) {
                    if (field_70170_p.func_180495_p(p).func_177230_c()
                            == com.bratenex.init.ModNatureBlocks.WARPED_FUNGUS) {
                        func_70624_b(null);
                        // Moves toward the point mirrored through the hoglin at speed 1.3 after
                        // dropping its attack target. Example: hoglin at x 10, fungus at x 13
                        // gives 2 times 10 minus 13 equals 7, three blocks on the far side.
                        func_70661_as().func_75492_a(2 * field_70165_t - p.func_177958_n(), field_70163_u,
                                2 * field_70161_v - p.func_177952_p(), 1.3);
                        break;
                    }
                }
            }
        }

        /**
         * Spawns naturally only when the world provider's dimension is -1 and the base spawn check
         * also passes.
         */
        @Override public boolean func_70601_bi() { return field_70170_p.field_73011_w.getDimension() == -1 && super.func_70601_bi(); }
        @Override protected boolean func_70814_o() { return true; }
    }

    /** Undead hoglin that never spawns naturally. */
    public static class Zoglin extends Hoglin {
        /**
         * Inherits Hoglin's stats, attack and attribute changes but not the fungus fleeing, which
         * tests for exactly Hoglin.
         */
        public Zoglin(net.minecraft.world.World world) { super(world); }
        @Override public net.minecraft.entity.EnumCreatureAttribute func_70668_bt() {
            return net.minecraft.entity.EnumCreatureAttribute.UNDEAD;
        }
        /**
         * Overrides Hoglin's dimension check so it never passes the natural spawn check.
         */
        @Override public boolean func_70601_bi() { return false; }
    }

    /** Copper golem: passive mob that cannot be bred. */
    public static class CopperGolem extends ModernMob.Animal {
        public CopperGolem(net.minecraft.world.World world) { super(world, 0.49F, 0.98F); }
        /**
         * Empty ingredient, so no item counts as food.
         */
        @Override protected net.minecraft.item.crafting.Ingredient food() { return net.minecraft.item.crafting.Ingredient.field_193370_a; }
        /**
         * Rejects every stack in this check, so breeding never starts.
         */
        @Override public boolean func_70877_b(net.minecraft.item.ItemStack stack) { return false; }
        @Override protected double health() { return 12.0; }
        @Override protected double speed() { return 0.2; }
    }

    /** Sulfur cube: a slime with its own sounds; only the smallest size drops loot. */
    public static class SulfurCube extends net.minecraft.entity.monster.EntitySlime {
        public SulfurCube(net.minecraft.world.World world) { super(world); }
        /**
         * Returns a new SulfurCube in the same world instead of a base slime.
         */
        @Override protected net.minecraft.entity.monster.EntitySlime func_70802_j() {
            return new SulfurCube(field_70170_p);
        }
        @Override protected net.minecraft.util.SoundEvent func_184601_bQ(net.minecraft.util.DamageSource source) {
            return ModernMob.sound("sulfur_cube", "hurt");
        }
        @Override protected net.minecraft.util.SoundEvent func_184615_bR() {
            return ModernMob.sound("sulfur_cube", "death");
        }
        @Override protected net.minecraft.util.SoundEvent func_184710_cZ() {
            return ModernMob.sound("sulfur_cube", "jump");
        }
        @Override protected net.minecraft.util.SoundEvent func_184709_cY() {
            return ModernMob.sound("sulfur_cube", "squish");
        }
        @Nullable
        @Override protected net.minecraft.util.ResourceLocation func_184647_J() {
            // Only size 1 gets a loot table; larger sizes return null and drop no table loot.
            return func_70809_q() == 1 ? ModernMob.loot("sulfur_cube") : null;
        }
    }

    public static class Ravager extends ModernMob.Monster {
        /**
         * Sets field_70138_W to 1.0 after the base constructor sets the size.
         */
        public Ravager(net.minecraft.world.World world) { super(world, 1.95F, 2.2F); field_70138_W = 1.0F; }
        @Override protected double health() { return 100.0; }
        @Override protected double damage() { return 12.0; }
        @Override protected double speed() { return 0.3; }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            // Raises attribute field_111266_c to 0.75.
            func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111266_c).func_111128_a(0.75);
        }

        @Override
        public boolean func_70652_k(net.minecraft.entity.Entity target) {
            boolean hit = super.func_70652_k(target);
            // Living targets are knocked back with strength 2.0 using the offset from target to
            // ravager, then the attack sound plays; non-living targets get no knockback or sound.
            if (hit && target instanceof net.minecraft.entity.EntityLivingBase) {
                ((net.minecraft.entity.EntityLivingBase) target).func_70653_a(this, 2.0F,
                        field_70165_t - target.field_70165_t, field_70161_v - target.field_70161_v);
                func_184185_a(ModernMob.sound("ravager", "attack"), 1.0F, 1.0F);
            }
            return hit;
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // Break leaves and crops it bumps into.
            if (!field_70170_p.field_72995_K && field_70123_F
                    && net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(field_70170_p, this)) {
                // Covers the bounding box grown 0.2 sideways, from the feet up to y + height, so the
                // block it bumps into is found on every side.
                net.minecraft.util.math.AxisAlignedBB box = func_174813_aQ().func_186662_g(0.2);
                // Example: width 1.95 at x 0 gives a box from -0.975 to 0.975, grown to -1.175 to
                // 1.175; the block positions floor to -2 and 1, so four columns are checked. The
                // scan runs only after a horizontal collision and when the mob griefing event
                // allows.
                for (net.minecraft.util.math.BlockPos p : net.minecraft.util.math.BlockPos.func_177980_a(
                        new net.minecraft.util.math.BlockPos(box.field_72340_a, field_70163_u, box.field_72339_c),
                        new net.minecraft.util.math.BlockPos(box.field_72336_d, field_70163_u + field_70131_O, box.field_72334_f))) {
                    net.minecraft.block.state.IBlockState s = field_70170_p.func_180495_p(p);
                    if (s.func_177230_c() instanceof net.minecraft.block.BlockLeaves
                            || s.func_177230_c() instanceof net.minecraft.block.BlockCrops) {
                        // Breaks each leaf or crop block with drops enabled; every other block is
                        // left alone.
                        field_70170_p.func_175655_b(p, true);
                    }
                }
            }
        }
    }

    /**
     * Piglin: attacks players who wear no gold armour and barters gold ingots
     * picked up from the ground. Spawns naturally only in the Nether.
     */
    public static class Piglin extends ModernMob.Monster {
        public Piglin(net.minecraft.world.World world) {
            super(world, 0.6F, 1.95F);
            // Clears field_70178_ae after the base constructor runs.
            field_70178_ae = false;
        }

        @Override
        protected void func_184651_r() {
            // Replaces the base goal setup: swimming first, melee second, then wandering and
            // watching players within 8 blocks.
            this.field_70714_bg.func_75776_a(0, new net.minecraft.entity.ai.EntityAISwimming(this));
            this.field_70714_bg.func_75776_a(2, new net.minecraft.entity.ai.EntityAIAttackMelee(this, 1.0D, false));
            this.field_70714_bg.func_75776_a(7, new net.minecraft.entity.ai.EntityAIWanderAvoidWater(this, 0.6D));
            this.field_70714_bg.func_75776_a(8, new net.minecraft.entity.ai.EntityAIWatchClosest(this, net.minecraft.entity.player.EntityPlayer.class, 8.0F));
            this.field_70715_bh.func_75776_a(1, new net.minecraft.entity.ai.EntityAIHurtByTarget(this, true, new Class[0]));
            // Targets the nearest player checked every 10 ticks with sight required, but the
            // predicate skips anyone wearing a gold armour piece; a player who hurts the piglin is
            // still targeted by the hurt-by goal.
            this.field_70715_bh.func_75776_a(2, new net.minecraft.entity.ai.EntityAINearestAttackableTarget<>(
                    this, net.minecraft.entity.player.EntityPlayer.class, 10, true, false,
                    p -> p != null && !wearsGold(p)));
        }

        /**
         * Checks every armour slot stack; a single piece of GOLD material is enough to return
         * true, and empty or non-armour stacks are skipped.
         */
        static boolean wearsGold(net.minecraft.entity.EntityLivingBase entity) {
            for (net.minecraft.item.ItemStack armor : entity.func_184193_aE()) {
                if (armor.func_77973_b() instanceof net.minecraft.item.ItemArmor
                        && ((net.minecraft.item.ItemArmor) armor.func_77973_b()).func_82812_d()
                        == net.minecraft.item.ItemArmor.ArmorMaterial.GOLD) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Health, damage and speed values handed to the ModernMob.Monster base.
         */
        @Override protected double health() { return 16.0; }
        @Override protected double damage() { return 5.0; }
        @Override protected double speed() { return 0.35; }

        /**
         * The weapon is set before calling the base, with a coin flip between item field_151010_B
         * and the mod crossbow.
         */
        @Override
        @Nullable
        public net.minecraft.entity.IEntityLivingData func_180482_a(net.minecraft.world.DifficultyInstance difficulty,
                                                                    @Nullable net.minecraft.entity.IEntityLivingData data) {
            // Hold one of two randomly chosen weapons.
            func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, new net.minecraft.item.ItemStack(
                    field_70146_Z.nextBoolean() ? net.minecraft.init.Items.field_151010_B : ModModernItems.CROSSBOW));
            return super.func_180482_a(difficulty, data);
        }

        /**
         * Ticks left in the current admiring phase; 0 means idle and ready to pick up an item.
         */
        private int admireTime;

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // Admiring and pickup run only when field_72995_K is false.
            if (field_70170_p.field_72995_K) return;
            // Mid-admire: stand still, then produce a trade once done.
            if (admireTime > 0) {
                // Navigation is cleared on every tick of the phase, so the piglin stays put for
                // the whole 120 ticks.
                func_70661_as().func_75499_g();
                // On reaching 0 the off hand is emptied and one rolled barter stack is dropped 1.0
                // above the piglin. The early return means no new item is picked up during the
                // phase.
                if (--admireTime == 0) {
                    func_184611_a(net.minecraft.util.EnumHand.OFF_HAND, net.minecraft.item.ItemStack.field_190927_a);
                    net.minecraft.item.ItemStack loot = Barter.roll(field_70146_Z);
                    func_70099_a(loot, 1.0F);
                }
                return;
            }
            // Admire a gold ingot lying on the ground.
            for (net.minecraft.entity.item.EntityItem item : field_70170_p.func_72872_a(
                    net.minecraft.entity.item.EntityItem.class, func_174813_aQ().func_186662_g(1.0D))) {
                // Only stacks of item field_151043_k in the box grown by 1.0 count; others are
                // skipped.
                if (item.func_92059_d().func_77973_b() != net.minecraft.init.Items.field_151043_k) continue;
                // Takes one item from the ground stack and removes the item entity when that
                // empties it, so a stack of five lasts five barters.
                item.func_92059_d().func_190918_g(1);
                if (item.func_92059_d().func_190926_b()) item.func_70106_y();
                func_184611_a(net.minecraft.util.EnumHand.OFF_HAND, new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151043_k));
                // Shows one item in the off hand and starts a 120-tick phase; the break limits
                // each tick to one pickup.
                admireTime = 120;
                func_184185_a(ModernMob.sound("piglin", "admiring_item"), 1.0F, 1.0F);
                break;
            }
        }

        /**
         * Natural spawning passes only in dimension -1 and when the base check passes.
         */
        @Override public boolean func_70601_bi() { return field_70170_p.field_73011_w.getDimension() == -1 && super.func_70601_bi(); }
        @Override protected boolean func_70814_o() { return true; }
    }

    /** Piglin brute: tougher piglin that never despawns. */
    public static class PiglinBrute extends ModernMob.Monster {
        public PiglinBrute(net.minecraft.world.World world) { super(world, 0.6F, 1.95F); }
        /**
         * Returns false, so the brute is never despawned.
         */
        @Override protected boolean func_70692_ba() { return false; }
        @Override protected double health() { return 50.0; }
        @Override protected double damage() { return 7.0; }
        @Override protected double speed() { return 0.35; }

        @Override
        @Nullable
        public net.minecraft.entity.IEntityLivingData func_180482_a(net.minecraft.world.DifficultyInstance d,
                                                                    @Nullable net.minecraft.entity.IEntityLivingData data) {
            // Always equips item field_151006_E in the main hand before the base setup runs.
            func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND,
                    new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151006_E));
            return super.func_180482_a(d, data);
        }
    }

    /**
     * Barter table for piglins.
     * Each entry: item, weight, minimum count, maximum count.
     */
    static final class Barter {
        /**
         * Rows of item, weight, min and max count. Weights sum to 403, so an entry's chance is its
         * weight over 403: obsidian at 40 is about 9.9 percent, the first entry at 5 about 1.2
         * percent.
         */
        private static final Object[][] TABLE = {
                {net.minecraft.init.Items.field_151134_bR, 5, 1, 1},
                {net.minecraft.init.Items.field_151167_ab, 8, 1, 1},
                {net.minecraft.init.Items.field_151068_bn, 10, 1, 1},
                {net.minecraft.init.Items.field_191525_da, 10, 10, 36},
                {net.minecraft.init.Items.field_151128_bU, 20, 8, 16},
                {net.minecraft.init.Items.field_151114_aO, 20, 5, 12},
                {net.minecraft.init.Items.field_151064_bs, 20, 2, 6},
                {net.minecraft.init.Items.field_151079_bi, 10, 2, 4},
                {net.minecraft.init.Items.field_151007_F, 20, 3, 9},
                {net.minecraft.init.Items.field_151059_bz, 40, 1, 5},
                {net.minecraft.init.Items.field_151145_ak, 40, 1, 1},
                {net.minecraft.init.Items.field_151116_aA, 40, 2, 4},
                {net.minecraft.item.Item.func_150898_a(net.minecraft.init.Blocks.field_150425_aM), 40, 2, 8},
                {net.minecraft.item.Item.func_150898_a(net.minecraft.init.Blocks.field_150424_aL), 40, 2, 8},
                {net.minecraft.item.Item.func_150898_a(net.minecraft.init.Blocks.field_150343_Z), 40, 1, 1},  // obsidian
                {net.minecraft.init.Items.field_151032_g, 40, 6, 12},       // arrows
        };

        /** One full barter: roll weights, then a count. */
        static net.minecraft.item.ItemStack roll(java.util.Random rand) {
            // Sums the weights on each call, so editing TABLE needs no other change; every weight
            // must be positive for nextInt.
            int total = 0;
            for (Object[] e : TABLE) total += (Integer) e[1];
            // r falls in 0 to total minus 1, and subtracting weights walks the entries in order.
            // Example: r 4 minus 5 is below zero, giving the first entry; r 5 gives 0 after the
            // first and -8 after the second, giving the second.
            int r = rand.nextInt(total);
            for (Object[] e : TABLE) {
                r -= (Integer) e[1];
                if (r < 0) {
                    // Count is uniform from min to max inclusive. Example: min 10, max 36 gives
                    // nextInt(27), 0 to 26, so 10 to 36.
                    int min = (Integer) e[2], max = (Integer) e[3];
                    return new net.minecraft.item.ItemStack((net.minecraft.item.Item) e[0],
                            min + rand.nextInt(max - min + 1));
                }
            }
            // Returned only if the loop selects no entry.
            return net.minecraft.item.ItemStack.field_190927_a;
        }
    }

    /** Drowned: swimming zombie that throws a trident at range when holding one. */
    public static class Drowned extends net.minecraft.entity.monster.EntityZombie implements net.minecraft.entity.IRangedAttackMob {
        public Drowned(net.minecraft.world.World world) { super(world); }

        @Override
        protected void func_184651_r() {
            super.func_184651_r();
            // Ranged goal at priority 1, with 40 ticks between shots and a 10-block range; the
            // subclass gates it so it only starts while the main hand holds the mod trident.
            this.field_70714_bg.func_75776_a(1, new net.minecraft.entity.ai.EntityAIAttackRanged(this, 1.0D, 40, 10.0F) {
                @Override
                public boolean func_75250_a() {
                    return Drowned.this.func_184614_ca().func_77973_b() == ModModernItems.TRIDENT && super.func_75250_a();
                }
            });
        }

        @Override
        protected void func_180481_a(net.minecraft.world.DifficultyInstance difficulty) {
            // One roll picks the main hand: below 0.0625 the trident, 6.25 percent; 0.0625 up to
            // 0.1 item field_151112_aM, 3.75 percent; otherwise the hand is left as is.
            float r = field_70146_Z.nextFloat();
            if (r < 0.0625F) func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND,
                    new net.minecraft.item.ItemStack(ModModernItems.TRIDENT));
            else if (r < 0.1F) func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND,
                    new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151112_aM));
            // A separate roll gives a 3 percent chance of the nautilus shell in the off hand.
            if (field_70146_Z.nextFloat() < 0.03F) {
                func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.OFFHAND,
                        new net.minecraft.item.ItemStack(ModModernItems.NAUTILUS_SHELL));
            }
        }

        @Override
        public void func_82196_d(net.minecraft.entity.EntityLivingBase target, float distanceFactor) {
            // Each throw spawns a new trident from a new stack, so the held trident is never used
            // up.
            com.bratenex.entity.EntityThrownTrident trident =
                    new com.bratenex.entity.EntityThrownTrident(field_70170_p, this,
                            new net.minecraft.item.ItemStack(ModModernItems.TRIDENT));
            double dx = target.field_70165_t - field_70165_t;
            // Aims at one third of the target's height above its feet, measured from the trident's
            // spawn height.
            double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F - trident.field_70163_u;
            double dz = target.field_70161_v - field_70161_v;
            // Adds 0.2 of the horizontal distance to the vertical aim to make an arc: 10 blocks
            // away raises it by 2. Speed is 1.6, and inaccuracy drops by 4 per step of the
            // difficulty value, 14 at 0 and 2 at 3.
            trident.func_70186_c(dx, dy + net.minecraft.util.math.MathHelper.func_76133_a(dx * dx + dz * dz) * 0.2D,
                    dz, 1.6F, 14 - field_70170_p.func_175659_aa().func_151525_a() * 4);
            // Thrown tridents cannot be picked up, so this attack gives players no free tridents.
            trident.field_70251_a = net.minecraft.entity.projectile.EntityArrow.PickupStatus.DISALLOWED;
            field_70170_p.func_72838_d(trident);
            func_184185_a(ModernMob.sound("drowned", "shoot"), 1.0F, 1.0F);
        }

        /**
         * Arm-swing state is ignored.
         */
        @Override public void func_184724_a(boolean swingingArms) {}
        @Override public boolean func_70648_aU() { return true; }
        /**
         * Returns the inverse of func_70090_H, so this check reports false while in water.
         */
        @Override protected boolean func_190730_o() { return !func_70090_H(); }

        @Override
        protected net.minecraft.util.SoundEvent func_184639_G() {
            // Ambient, hurt and death sounds switch to their water variants while func_70090_H is
            // true.
            return ModernMob.sound("drowned", func_70090_H() ? "ambient_water" : "ambient");
        }
        @Override
        protected net.minecraft.util.SoundEvent func_184601_bQ(net.minecraft.util.DamageSource source) {
            return ModernMob.sound("drowned", func_70090_H() ? "hurt_water" : "hurt");
        }
        @Override
        protected net.minecraft.util.SoundEvent func_184615_bR() {
            return ModernMob.sound("drowned", func_70090_H() ? "death_water" : "death");
        }
        @Override
        protected net.minecraft.util.SoundEvent func_190731_di() {
            return ModernMob.sound("drowned", "step");
        }

        @Nullable
        @Override
        protected net.minecraft.util.ResourceLocation func_184647_J() {
            return ModernMob.loot("drowned");
        }

        @Override
        protected net.minecraft.item.ItemStack func_190732_dj() {
            // Returns the empty stack instead of the base class's item.
            return net.minecraft.item.ItemStack.field_190927_a;
        }
    }

    /** Pillager raider: shoots crossbow bolts at range. */
    public static class Pillager extends net.minecraft.entity.monster.EntityMob implements net.minecraft.entity.IRangedAttackMob {
        public Pillager(net.minecraft.world.World world) {
            super(world);
            // Sets width 0.6 and height 1.95 after the base constructor.
            func_70105_a(0.6F, 1.95F);
        }

        @Override
        protected void func_184651_r() {
            // Builds its goals from scratch: swimming, ranged fire every 30 ticks within 8 blocks,
            // wandering, and watching players within 15 blocks.
            this.field_70714_bg.func_75776_a(0, new net.minecraft.entity.ai.EntityAISwimming(this));
            this.field_70714_bg.func_75776_a(3, new net.minecraft.entity.ai.EntityAIAttackRanged(this, 1.0D, 30, 8.0F));
            this.field_70714_bg.func_75776_a(8, new net.minecraft.entity.ai.EntityAIWanderAvoidWater(this, 0.6D));
            this.field_70714_bg.func_75776_a(9, new net.minecraft.entity.ai.EntityAIWatchClosest(this, net.minecraft.entity.player.EntityPlayer.class, 15.0F));
            this.field_70715_bh.func_75776_a(1, new net.minecraft.entity.ai.EntityAIHurtByTarget(this, true, new Class[0]));
            this.field_70715_bh.func_75776_a(2, new net.minecraft.entity.ai.EntityAINearestAttackableTarget<>(this, net.minecraft.entity.player.EntityPlayer.class, true));
            // Villagers and iron golems share priority 3 behind players; the villager goal does
            // not require sight, the other two do.
            this.field_70715_bh.func_75776_a(3, new net.minecraft.entity.ai.EntityAINearestAttackableTarget<>(this, net.minecraft.entity.passive.EntityVillager.class, false));
            this.field_70715_bh.func_75776_a(3, new net.minecraft.entity.ai.EntityAINearestAttackableTarget<>(this, net.minecraft.entity.monster.EntityIronGolem.class, true));
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            // Sets the four attributes field_111267_a, field_111263_d, field_111265_b and
            // field_111264_e to 24, 0.35, 32 and 5 after the base registers them.
            func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a).func_111128_a(24.0D);
            func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111263_d).func_111128_a(0.35D);
            func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111265_b).func_111128_a(32.0D);
            func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111264_e).func_111128_a(5.0D);
        }

        @Override
        @Nullable
        public net.minecraft.entity.IEntityLivingData func_180482_a(net.minecraft.world.DifficultyInstance difficulty,
                @Nullable net.minecraft.entity.IEntityLivingData data) {
            // Always equips the mod crossbow in the main hand before the base setup runs.
            func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND,
                    new net.minecraft.item.ItemStack(ModModernItems.CROSSBOW));
            return super.func_180482_a(difficulty, data);
        }

        @Override
        public void func_82196_d(net.minecraft.entity.EntityLivingBase target, float distanceFactor) {
            // Fires a plain tipped arrow as the bolt; no effect is added.
            net.minecraft.entity.projectile.EntityTippedArrow arrow =
                    new net.minecraft.entity.projectile.EntityTippedArrow(field_70170_p, this);
            double dx = target.field_70165_t - field_70165_t;
            double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F - arrow.field_70163_u;
            double dz = target.field_70161_v - field_70161_v;
            // Same arc and difficulty spread as the Drowned trident but at speed 3.15, so bolts
            // fly much flatter and faster.
            arrow.func_70186_c(dx, dy + net.minecraft.util.math.MathHelper.func_76133_a(dx * dx + dz * dz) * 0.2D,
                    dz, 3.15F, 14 - field_70170_p.func_175659_aa().func_151525_a() * 4);
            // Adds 1.5 on top of the arrow's current damage, so raising the base arrow damage
            // raises bolts as well.
            arrow.func_70239_b(arrow.func_70242_d() + 1.5D);   // bolts hit harder
            field_70170_p.func_72838_d(arrow);
            // Plays the mod's crossbow sound, not a mob-specific one from ModernMob.sound.
            func_184185_a(com.bratenex.item.ModernSounds.CROSSBOW_SHOOT, 1.0F, 1.0F);
        }

        @Override public void func_184724_a(boolean swingingArms) {}
        @Override protected net.minecraft.util.SoundEvent func_184639_G() { return ModernMob.sound("pillager", "ambient"); }
        @Override protected net.minecraft.util.SoundEvent func_184601_bQ(net.minecraft.util.DamageSource source) { return ModernMob.sound("pillager", "hurt"); }
        @Override protected net.minecraft.util.SoundEvent func_184615_bR() { return ModernMob.sound("pillager", "death"); }
        @Nullable
        @Override protected net.minecraft.util.ResourceLocation func_184647_J() { return ModernMob.loot("pillager"); }
    }
}
