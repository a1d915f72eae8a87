/*
 * Groups airborne and air-themed mob types as nested classes. Flyer is the shared base for the
 * passive ones. It installs a fly helper and a flying navigator, a common task list that tempts
 * with each subclass's food(), and a flying-speed attribute taken from an overridable
 * flyingSpeed(). Bee, Allay and HappyGhast extend it with hive-and-flower work, item fetching and
 * riding. Phantom and Breeze extend EntityMob directly and steer themselves in their own update
 * code: the phantom circles and swoops, and the breeze hops and fires EntityWindCharge shots.
 */
package com.bratenex.entity.mob;

import com.bratenex.blocks.modern.BlockBeehive;
import com.bratenex.entity.EntityWindCharge;
import com.bratenex.init.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWanderAvoidWaterFlying;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.ai.EntityFlyHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityFlying;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateFlying;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

/**
 * Only a namespace for the nested mob classes; the private constructor stops it from being
 * instantiated.
 */
public final class FlyingMobs {
    private FlyingMobs() {
    }

    /**
     * Base for passive flyers; subclasses fill in the inherited food(), health() and speed() hooks
     * and may override flyingSpeed().
     */
    public abstract static class Flyer extends ModernMob.Animal implements EntityFlying {
        protected Flyer(World world, float width, float height) {
            super(world, width, height);
            // Assigned after the superclass constructor has run, so it replaces any move helper
            // set earlier in construction.
            this.field_70765_h = new EntityFlyHelper(this);
        }

        @Override
        protected PathNavigate func_175447_b(World world) {
            // Every Flyer paths with a PathNavigateFlying, configured by the three flag calls
            // before it is returned.
            PathNavigateFlying nav = new PathNavigateFlying(this, world);
            nav.func_192879_a(false);
            nav.func_192877_c(true);
            nav.func_192878_b(true);
            return nav;
        }

        @Override
        protected void func_184651_r() {
            // Lower numbers win. Panic outranks mating, tempting, following a parent, wandering
            // and watching players, and subclasses can slot tasks around these numbers (Bee adds
            // an attack at 0).
            this.field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.4D));
            this.field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
            // The predicate calls food() on every check, so the subclass's ingredient decides
            // which held items attract the mob.
            this.field_70714_bg.func_75776_a(3, new ModernMob.Tempt(this, 1.1D, stack -> food().apply(stack)));
            this.field_70714_bg.func_75776_a(4, new EntityAIFollowParent(this, 1.1D));
            this.field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWaterFlying(this, 1.0D));
            this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            // The attribute field_193334_e has to be registered before a base value can be set;
            // HappyGhast lowers it through flyingSpeed() to 0.05 from the default 0.6.
            this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_193334_e).func_111128_a(flyingSpeed());
        }

        protected double flyingSpeed() {
            return 0.6D;
        }

        /**
         * Left empty, so the inherited handling of a fall distance and damage multiplier never
         * runs for any Flyer.
         */
        @Override
        public void func_180430_e(float distance, float damageMultiplier) {
        }

        /**
         * Also empty, which suppresses the inherited response to vertical movement and ground
         * state.
         */
        @Override
        protected void func_184231_a(double y, boolean onGround, IBlockState state, BlockPos pos) {
        }
    }

    /**
     * While it has no target and has not stung, a Bee finds a hive and a flower, hovers at the
     * flower to gather nectar, and then flies back to enter the hive. After one successful sting
     * it calms down for good and later dies.
     */
    public static class Bee extends Flyer {
        /**
         * Both flags live in the entity data manager rather than in plain fields, so they must be
         * registered in func_70088_a before they are read or written.
         */
        private static final DataParameter<Boolean> ANGRY = EntityDataManager.<Boolean>func_187226_a(Bee.class, DataSerializers.field_187198_h);
        private static final DataParameter<Boolean> NECTAR = EntityDataManager.<Boolean>func_187226_a(Bee.class, DataSerializers.field_187198_h);

        /**
         * Chosen hive, or null when none is known; cleared when the block there stops holding a
         * BlockBeehive.Hive, and saved as HivePos.
         */
        @Nullable
        private BlockPos hive;

        /**
         * Current flower target; it is not saved, so a reloaded bee searches again.
         */
        @Nullable
        private BlockPos flower;
        /**
         * Updates spent within reach of the flower; a value above 60 turns into nectar.
         */
        private int pollinating;
        /**
         * Set on the first successful sting; from then on the bee deals no more damage and stops
         * doing hive and flower work.
         */
        private boolean stung;
        /**
         * Counts updates after stinging and drives the delayed death; it is not saved, so a reload
         * restarts the countdown.
         */
        private int stungTime;

        public Bee(World world) {
            super(world, 0.7F, 0.6F);
        }

        @Override
        protected void func_70088_a() {
            super.func_70088_a();
            // Both flags start false, so a new bee is calm and carries no nectar.
            this.field_70180_af.func_187214_a(ANGRY, Boolean.valueOf(false));
            this.field_70180_af.func_187214_a(NECTAR, Boolean.valueOf(false));
        }

        public boolean hasNectar() {
            return this.field_70180_af.func_187225_a(NECTAR).booleanValue();
        }

        public void setNectar(boolean nectar) {
            this.field_70180_af.func_187227_b(NECTAR, Boolean.valueOf(nectar));
        }

        /**
         * Passing null makes workTick search for a hive again on its next 20th-tick pass.
         */
        public void setHive(@Nullable BlockPos hive) {
            this.hive = hive;
        }

        public boolean isAngry() {
            return this.field_70180_af.func_187225_a(ANGRY).booleanValue();
        }

        @Override
        protected void func_184651_r() {
            super.func_184651_r();
            // The melee task sits at 0, above every inherited task including panic, and the target
            // task picks whoever hurt the bee.
            this.field_70714_bg.func_75776_a(0, new EntityAIAttackMelee(this, 1.4D, true));
            this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(2.0D);
        }

        @Override
        public void func_70624_b(@Nullable EntityLivingBase target) {
            super.func_70624_b(target);
            // Written only on the server. The flag is true only with a target and before any
            // sting, so clearing the target after a sting also clears it.
            if (!this.field_70170_p.field_72995_K) {
                this.field_70180_af.func_187227_b(ANGRY, Boolean.valueOf(target != null && !this.stung));
            }
        }

        @Override
        public boolean func_70652_k(Entity target) {
            // A bee that has already stung never attacks again.
            if (this.stung) {
                return false;
            }
            boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), 2.0F);
            if (hit && target instanceof EntityLivingBase) {
                // The effect's length depends on difficulty: 18 seconds on hard and 10 on normal,
                // converted to ticks by the multiply by 20 (360 and 200). Easy and peaceful apply
                // no effect.
                int seconds = this.field_70170_p.func_175659_aa() == EnumDifficulty.HARD ? 18 : (this.field_70170_p.func_175659_aa() == EnumDifficulty.NORMAL ? 10 : 0);
                if (seconds > 0) {
                    ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76436_u, seconds * 20, 0));
                }
                // stung is set before func_70624_b(null), so this call and any later retargeting
                // write ANGRY as false.
                this.stung = true;
                this.func_70624_b(null);
                this.func_184185_a(ModernMob.sound("bee", "sting"), 1.0F, 1.0F);
            }
            return hit;
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // Once the counter passes 1200 (one minute at 20 updates per second), each update has
            // a 1-in-5 chance to deal damage equal to the bee's current health.
            if (!this.field_70170_p.field_72995_K && this.stung && ++this.stungTime > 1200 && this.field_70146_Z.nextInt(5) == 0) {
                this.func_70097_a(DamageSource.field_76377_j, this.func_110143_aJ());
            }
            // Hive and flower work runs only on the server, only without a target, and only before
            // any sting.
            if (!this.field_70170_p.field_72995_K && this.func_70638_az() == null && !this.stung) {
                this.workTick();
            }
        }

        /**
         * Each call either heads home or gathers nectar. Going home is chosen when a hive is known
         * and the bee has nectar, func_72935_r is false, or func_72896_J is true. Gathering runs
         * only without nectar. A bee that has nectar but no known hive does nothing in this
         * method.
         */
        private void workTick() {
            boolean goHome;
            TileEntity te;

            // The search runs every 20th value of field_70173_aa, and only while no hive is known.
            // It scans a 21 x 11 x 21 box (offsets -10..10, -5..5, -10..10) and takes the first
            // non-full hive in iteration order.
            if (this.field_70173_aa % 20 == 0 && this.hive == null) {
                for (BlockPos p : BlockPos.func_177975_b(new BlockPos(this).func_177982_a(-10, -5, -10), new BlockPos(this).func_177982_a(10, 5, 10))) {
                    te = this.field_70170_p.func_175625_s(p);
                    if (te instanceof BlockBeehive.Hive && !((BlockBeehive.Hive) te).isFull()) {
                        // The found position is stored through func_185334_h rather than as the
                        // loop variable itself.
                        this.hive = p.func_185334_h();
                        break;
                    }
                }
            }
            goHome = this.hive != null && (this.hasNectar() || !this.field_70170_p.func_72935_r() || this.field_70170_p.func_72896_J());
            if (goHome) {
                te = this.field_70170_p.func_175625_s(this.hive);
                // If the stored spot no longer holds a hive tile entity, the bee forgets it and
                // stops for this update; the next 20th-tick pass may find another hive.
                if (!(te instanceof BlockBeehive.Hive)) {
                    this.hive = null;
                    return;
                }
                // The bee enters when func_174831_c is below 4.0 and the hive has room. A full
                // hive sends it to the else branch, so it keeps re-pathing to the hive until space
                // frees up.
                if (this.func_174831_c(this.hive) < 4.0D && !((BlockBeehive.Hive) te).isFull()) {
                    ((BlockBeehive.Hive) te).enter(this);
                } else if (this.field_70173_aa % 10 == 0) {
                    // Path requests are spaced to every 10th tick value and aim at the block
                    // centre, 0.5 in on each axis.
                    this.func_70661_as().func_75492_a(this.hive.func_177958_n() + 0.5D, this.hive.func_177956_o() + 0.5D, this.hive.func_177952_p() + 0.5D, 1.0D);
                }
            } else if (!this.hasNectar()) {
                // A remembered flower is dropped once its block no longer passes isFlower, for
                // example after it is broken.
                if (this.flower != null && !isFlower(this.field_70170_p.func_180495_p(this.flower))) {
                    this.flower = null;
                }
                // Every 40th tick value the bee scans a 21 x 9 x 21 box. Each matching block is
                // accepted on a 1-in-4 roll, which spreads choices across the box instead of
                // always taking the first match. If no roll succeeds, the bee waits for the next
                // 40th tick.
                if (this.flower == null && this.field_70173_aa % 40 == 0) {
                    for (BlockPos p : BlockPos.func_177975_b(new BlockPos(this).func_177982_a(-10, -4, -10), new BlockPos(this).func_177982_a(10, 4, 10))) {
                        if (isFlower(this.field_70170_p.func_180495_p(p)) && this.field_70146_Z.nextInt(4) == 0) {
                            this.flower = p.func_185334_h();
                            break;
                        }
                    }
                }
                if (this.flower != null) {
                    // Close to the flower (below 2.0), the bee stops its path and counts. On the
                    // 61st close update it gains nectar, resets the count and drops the flower, so
                    // the next workTick takes the go-home branch when a hive is known.
                    if (this.func_174831_c(this.flower) < 2.0D) {
                        this.func_70661_as().func_75499_g();
                        ++this.pollinating;
                        if (this.pollinating > 60) {
                            this.pollinating = 0;
                            this.setNectar(true);
                            this.flower = null;
                            this.func_184185_a(ModernMob.sound("bee", "pollinate"), 1.0F, 1.0F);
                        }
                    } else if (this.field_70173_aa % 10 == 0) {
                        // The bee aims 0.6 above the flower block's base, a little higher than the
                        // 0.5 used for the hive.
                        this.func_70661_as().func_75492_a(this.flower.func_177958_n() + 0.5D, this.flower.func_177956_o() + 0.6D, this.flower.func_177952_p() + 0.5D, 1.0D);
                    }
                }
            }
        }

        /**
         * Any BlockFlower matches. Otherwise the registry path is tested by substring, so blocks
         * from other namespaces match too, and any path containing flower_pot is excluded.
         * double_plant is the only exact match.
         */
        private static boolean isFlower(IBlockState state) {
            Block b = state.func_177230_c();
            if (b instanceof BlockFlower) {
                return true;
            }
            String name = b.getRegistryName() == null ? "" : b.getRegistryName().func_110623_a();
            return (name.contains("flower") && !name.contains("flower_pot")) || name.contains("petals") || name.contains("eyeblossom") || name.contains("azalea") || name.equals("double_plant");
        }

        @Override
        @Nullable
        protected SoundEvent func_184639_G() {
            // The aggressive loop follows the synced ANGRY flag.
            return ModernMob.sound("bee", this.isAngry() ? "loop_aggressive" : "loop");
        }

        @Override
        protected Ingredient food() {
            // Damage value 32767 is the wildcard metadata, so every variant of field_150328_O
            // matches, while field_150327_N is given with its default metadata only.
            return Ingredient.func_193369_a(new ItemStack(Blocks.field_150328_O, 1, 32767), new ItemStack(Blocks.field_150327_N));
        }

        @Override
        protected double health() {
            return 10.0D;
        }

        @Override
        protected double speed() {
            return 0.3D;
        }

        @Override
        public void func_70014_b(NBTTagCompound compound) {
            super.func_70014_b(compound);
            // HasStung and HasNectar are always written, and HivePos only when a hive is known,
            // packed into a long by func_177986_g.
            compound.func_74757_a("HasStung", this.stung);
            compound.func_74757_a("HasNectar", this.hasNectar());
            if (this.hive != null) {
                compound.func_74772_a("HivePos", this.hive.func_177986_g());
            }
        }

        @Override
        public void func_70037_a(NBTTagCompound compound) {
            super.func_70037_a(compound);
            this.stung = compound.func_74767_n("HasStung");
            this.setNectar(compound.func_74767_n("HasNectar"));
            // A missing HivePos key gives null, which leaves the bee to search again; the flower,
            // pollination count and sting timer are not restored.
            this.hive = compound.func_74764_b("HivePos") ? BlockPos.func_177969_a(compound.func_74763_f("HivePos")) : null;
        }
    }

    /**
     * Holds one sample item handed over by a player and, on the server, keeps fetching matching
     * dropped items to the nearest player.
     */
    public static class Allay extends Flyer {
        /**
         * The reference sample; a copy is shown in the main hand, and an empty stack means the
         * allay has nothing to fetch.
         */
        private ItemStack held = ItemStack.field_190927_a;

        public Allay(World world) {
            super(world, 0.35F, 0.6F);
        }

        @Override
        public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
            ItemStack stack = player.func_184586_b(hand);
            // Giving works only when the allay is empty-handed and the player is not; one item is
            // split off the player's stack with func_77979_a(1).
            if (this.held.func_190926_b() && !stack.func_190926_b()) {
                this.held = stack.func_77979_a(1);
                // The hand gets a copy, so the hand slot and held are separate stacks.
                this.func_184611_a(EnumHand.MAIN_HAND, this.held.func_77946_l());
                this.func_184185_a(ModernMob.sound("allay", "item_given"), 1.0F, 1.0F);
                return true;
            }
            // Taking back needs an empty player hand. The player receives the held stack itself,
            // and then both held and the main hand are cleared.
            if (!this.held.func_190926_b() && stack.func_190926_b()) {
                player.func_184611_a(hand, this.held);
                this.held = ItemStack.field_190927_a;
                this.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
                this.func_184185_a(ModernMob.sound("allay", "item_taken"), 1.0F, 1.0F);
                return true;
            }
            // When both hands are full or both are empty, the inherited interaction applies
            // instead.
            return super.func_184645_a(player, hand);
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // The search runs only on the server, only with a sample, and only on every 10th tick
            // value.
            if (this.field_70170_p.field_72995_K || this.held.func_190926_b() || this.field_70173_aa % 10 != 0) {
                return;
            }
            // Candidates are item entities inside the bounding box grown by 16, whose stack
            // matches held under ItemStack.func_179545_c. The first one in the returned list is
            // chased, which is not necessarily the closest.
            List<EntityItem> items = this.field_70170_p.func_175647_a(EntityItem.class, this.func_174813_aQ().func_186662_g(16.0D), item -> item != null && ItemStack.func_179545_c(item.func_92059_d(), this.held));
            if (!items.isEmpty()) {
                EntityItem target = items.get(0);
                // Below 2.0 the allay delivers the item; otherwise it paths toward it at speed
                // 1.2.
                if (this.func_70068_e(target) < 2.0D) {
                    ItemStack picked = target.func_92059_d();
                    // Delivery goes to the player nearest the allay within 64, not necessarily the
                    // one who gave the sample. With no player in range the item stays put, and the
                    // allay keeps hovering at it.
                    EntityPlayer owner = this.field_70170_p.func_72890_a(this, 64.0D);
                    if (owner != null) {
                        // A copy of the whole picked stack spawns one block above that player's
                        // position and the original entity is removed, so the item count is kept.
                        EntityItem moved = new EntityItem(this.field_70170_p, owner.field_70165_t, owner.field_70163_u + 1.0D, owner.field_70161_v, picked.func_77946_l());
                        this.field_70170_p.func_72838_d(moved);
                        target.func_70106_y();
                        this.func_184185_a(ModernMob.sound("allay", "item_thrown"), 1.0F, 1.0F);
                    }
                } else {
                    this.func_70661_as().func_75497_a(target, 1.2D);
                }
            }
        }

        @Override
        @Nullable
        protected SoundEvent func_184639_G() {
            // The ambient sound reflects whether a sample is held.
            return ModernMob.sound("allay", this.held.func_190926_b() ? "ambient_without_item" : "ambient_with_item");
        }

        @Override
        protected Ingredient food() {
            // Amethyst shards drive the inherited tempt task only; the breeding check below
            // rejects every stack.
            return Ingredient.func_193368_a(ModItems.AMETHYST_SHARD);
        }

        @Override
        protected double health() {
            return 20.0D;
        }

        @Override
        public boolean func_70877_b(ItemStack stack) {
            // Rejects every stack, so no item counts for this check, whatever food() returns.
            return false;
        }

        @Override
        public void func_70014_b(NBTTagCompound compound) {
            super.func_70014_b(compound);
            // The sample is saved under Item even when it is empty.
            compound.func_74782_a("Item", this.held.func_77955_b(new NBTTagCompound()));
        }

        @Override
        public void func_70037_a(NBTTagCompound compound) {
            super.func_70037_a(compound);
            // Only held is rebuilt from the Item tag.
            this.held = new ItemStack(compound.func_74775_l("Item"));
        }
    }

    /**
     * Large rideable flyer. An adult seats up to four passengers, and the first passenger, if it
     * is a player, steers it along the look direction.
     */
    public static class HappyGhast extends Flyer {
        public HappyGhast(World world) {
            super(world, 4.0F, 4.0F);
        }

        @Override
        public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
            // Seating needs func_70631_g_ false, func_70093_af false for the player, fewer than
            // four riders, and a hand item that func_70877_b rejects, so holding food falls
            // through to the inherited interaction. The client returns true without mounting; only
            // the server seats the player.
            if (!this.func_70631_g_() && !player.func_70093_af() && this.func_184188_bt().size() < 4 && !this.func_70877_b(player.func_184586_b(hand))) {
                if (!this.field_70170_p.field_72995_K) {
                    player.func_184220_m(this);
                }
                return true;
            }
            return super.func_184645_a(player, hand);
        }

        @Override
        @Nullable
        public Entity func_184179_bs() {
            // The first passenger in the list is the controller.
            return this.func_184188_bt().isEmpty() ? null : this.func_184188_bt().get(0);
        }

        @Override
        public boolean func_82171_bF() {
            // The ghast is steerable only while a player holds the front seat.
            return this.func_184179_bs() instanceof EntityPlayer;
        }

        @Override
        public void func_191986_a(float strafe, float vertical, float forward) {
            Entity rider = this.func_184179_bs();
            // With a living controller, all four yaw fields copy the driver's yaw, and velocity
            // gains 0.05 times the driver's field_191988_bg along its look vector, vertical part
            // included. At an input of 1.0 and a 0.91 decay, the moved speed settles near 0.556
            // per update: 0.0455 / 0.09 ≈ 0.506 kept, plus 0.05 added.
            if (this.func_184207_aI() && rider instanceof EntityLivingBase) {
                EntityLivingBase driver = (EntityLivingBase)rider;
                this.field_70177_z = driver.field_70177_z;
                this.field_70126_B = this.field_70177_z;
                this.field_70761_aq = this.field_70177_z;
                this.field_70759_as = this.field_70177_z;
                Vec3d look = driver.func_70040_Z();
                double speed = 0.05D * driver.field_191988_bg;
                this.field_70159_w += look.field_72450_a * speed;
                this.field_70181_x += look.field_72448_b * speed;
                this.field_70179_y += look.field_72449_c * speed;
                this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
                this.field_70159_w *= 0.91D;
                this.field_70181_x *= 0.91D;
                this.field_70179_y *= 0.91D;
                // The return skips the inherited movement while the ghast is being steered.
                return;
            }
            super.func_191986_a(strafe, vertical, forward);
        }

        @Override
        public double func_70042_X() {
            // Returns field_70131_O, so the riders' offset follows the size this mob was built
            // with.
            return this.field_70131_O;
        }

        @Override
        protected boolean func_184228_n(Entity passenger) {
            // Capped at four, matching the limit in the interaction check.
            return this.func_184188_bt().size() < 4;
        }

        @Override
        protected String soundName() {
            // A separate sound set is used while func_70631_g_ is true.
            return this.func_70631_g_() ? "ghastling" : "happy_ghast";
        }

        @Override
        protected Ingredient food() {
            return Ingredient.func_193368_a(Items.field_151126_ay);
        }

        @Override
        protected double health() {
            return 20.0D;
        }

        @Override
        protected double flyingSpeed() {
            return 0.05D;
        }
    }

    /**
     * Hostile flyer that steers itself. It circles a centre point, and once a live target has held
     * for more than 100 updates it dives straight at the target.
     */
    public static class Phantom extends EntityMob implements EntityFlying {
        /**
         * Circle centre used without a target; fixed at the first server update's position and not
         * saved.
         */
        private Vec3d anchor;
        /**
         * Counts updates with a live target; it is neither reset nor advanced while there is none,
         * so a later target can trigger an immediate dive.
         */
        private int swoopTime;

        public Phantom(World world) {
            super(world);
            this.func_70105_a(0.9F, 0.5F);
            this.field_70765_h = new EntityFlyHelper(this);
            this.func_189654_d(true);
        }

        @Override
        protected void func_184651_r() {
            // The phantom has only a targeting task; all of its flight is done in the living
            // update. It searches as far up and down as sideways, since it circles high above.
            this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<EntityPlayer>(this, EntityPlayer.class, true) {
                @Override
                protected AxisAlignedBB func_188511_a(double distance) {
                    return this.field_75299_d.func_174813_aQ().func_186662_g(distance);
                }
            });
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
            this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(6.0D);
            // It spawns up to 34 blocks above a player and circles 20 above its target.
            this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(64.0D);
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // This runs before the client return, but its own client test keeps it server-only;
            // qualifying updates have a 1-in-20 chance to call func_70015_d(8).
            if (this.field_70170_p.func_72935_r() && !this.field_70170_p.field_72995_K && this.field_70170_p.func_175678_i(new BlockPos(this)) && this.field_70146_Z.nextInt(20) == 0) {
                this.func_70015_d(8);
            }
            if (this.field_70170_p.field_72995_K) {
                return;
            }
            EntityLivingBase target = this.func_70638_az();
            // The anchor is set lazily here, not in the constructor, so it records the position
            // the phantom has at its first server update.
            if (this.anchor == null) {
                this.anchor = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
            }
            Vec3d goal;
            // The dive starts once the counter passes 100, aiming at the target's mid-height.
            // Contact within a 0.2 margin attacks and resets the counter to 0, which sends the
            // phantom back to circling for another 100 updates.
            if (target != null && target.func_70089_S() && ++this.swoopTime > 100) {
                goal = new Vec3d(target.field_70165_t, target.field_70163_u + target.field_70131_O / 2.0F, target.field_70161_v);
                if (this.func_174813_aQ().func_186662_g(0.2D).func_72326_a(target.func_174813_aQ())) {
                    this.func_70652_k(target);
                    this.func_184185_a(ModernMob.sound("phantom", "bite"), 1.0F, 1.0F);
                    this.swoopTime = 0;
                }
                // 101 is the first dive update after circling, so the swoop sound plays once per
                // dive.
                if (this.swoopTime == 101) {
                    this.func_184185_a(ModernMob.sound("phantom", "swoop"), 10.0F, 1.0F);
                }
            } else {
                // The circle is centred 20 above the target, or on the anchor, with a 12-block
                // radius. The angle grows by 0.05 rad per tick, so one lap takes about 126 ticks
                // (2π / 0.05).
                Vec3d center = target != null ? new Vec3d(target.field_70165_t, target.field_70163_u + 20.0D, target.field_70161_v) : this.anchor;
                double angle = (double)this.field_70173_aa * 0.05D;
                goal = center.func_72441_c(Math.cos(angle) * 12.0D, 0.0D, Math.sin(angle) * 12.0D);
            }
            Vec3d to = goal.func_178786_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
            // Within 0.01 of the goal the direction is the zero vector, so a near-zero length is
            // never normalised.
            Vec3d dir = to.func_72433_c() < 0.01D ? Vec3d.field_186680_a : to.func_72432_b();
            // Each component keeps 90% and adds 0.08 toward the goal, so a steady chase settles at
            // 0.08 / 0.1 = 0.8 per update.
            this.field_70159_w = this.field_70159_w * 0.9D + dir.field_72450_a * 0.08D;
            this.field_70181_x = this.field_70181_x * 0.9D + dir.field_72448_b * 0.08D;
            this.field_70179_y = this.field_70179_y * 0.9D + dir.field_72449_c * 0.08D;
            // Yaw comes from the horizontal velocity, converted to degrees by 57.295776 and
            // negated, and the body yaw copies it.
            this.field_70177_z = -((float)MathHelper.func_181159_b(this.field_70159_w, this.field_70179_y)) * 57.295776F;
            this.field_70761_aq = this.field_70177_z;
        }

        @Override
        public void func_191986_a(float strafe, float vertical, float forward) {
            // This replaces the inherited movement: it only applies the velocity set in the
            // update, and all decay happens in the update.
            this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        }

        @Override
        public void func_180430_e(float distance, float damageMultiplier) {
        }

        @Override
        public EnumCreatureAttribute func_70668_bt() {
            return EnumCreatureAttribute.UNDEAD;
        }

        @Override
        protected SoundEvent func_184639_G() {
            return ModernMob.sound("phantom", "ambient");
        }

        @Override
        protected SoundEvent func_184601_bQ(DamageSource source) {
            return ModernMob.sound("phantom", "hurt");
        }

        @Override
        protected SoundEvent func_184615_bR() {
            return ModernMob.sound("phantom", "death");
        }

        @Nullable
        @Override
        protected ResourceLocation func_184647_J() {
            return ModernMob.loot("phantom");
        }
    }

    /**
     * Ground mob that hops around its target at intervals and fires wind charges at it.
     */
    public static class Breeze extends EntityMob {
        private int shootTime;
        private int jumpTime;

        public Breeze(World world) {
            super(world);
            this.func_70105_a(0.6F, 1.77F);
        }

        @Override
        protected void func_184651_r() {
            this.field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 0.6D));
            this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
            this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
            this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, true));
        }

        @Override
        protected void func_110147_ax() {
            super.func_110147_ax();
            this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30.0D);
            this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.63D);
            this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0D);
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            EntityLivingBase target = this.func_70638_az();
            // All jumping and shooting happens on the server and needs a live target.
            if (this.field_70170_p.field_72995_K || target == null || !target.func_70089_S()) {
                return;
            }
            this.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
            // It jumps once the counter passes 60 while on the ground. The counter then restarts
            // at 0..19, so the next jump comes 42 to 61 updates later, or later still if the
            // breeze is airborne then.
            if (++this.jumpTime > 60 && this.field_70122_E) {
                this.jumpTime = this.field_70146_Z.nextInt(20);
                // The horizontal direction to the target is normalised and turned by func_178785_b
                // with a random value in [-1, 1), then scaled to 0.6 sideways with 0.9 upward.
                Vec3d side = new Vec3d(target.field_70165_t - this.field_70165_t, 0.0D, target.field_70161_v - this.field_70161_v).func_72432_b().func_178785_b((this.field_70146_Z.nextFloat() - 0.5F) * 2.0F);
                this.field_70159_w = side.field_72450_a * 0.6D;
                this.field_70179_y = side.field_72449_c * 0.6D;
                this.field_70181_x = 0.9D;
                this.func_184185_a(ModernMob.sound("breeze", "jump"), 1.0F, 1.0F);
            }
            // It shoots once the counter passes 40, func_70068_e is below 400.0 and func_70685_l
            // passes. The counter resets only on a shot, so after a long wait the breeze fires as
            // soon as the checks pass.
            if (++this.shootTime > 40 && this.func_70068_e(target) < 400.0D && this.func_70685_l(target)) {
                this.shootTime = 0;
                EntityWindCharge charge = new EntityWindCharge(this.field_70170_p, this);
                double dx = target.field_70165_t - this.field_70165_t;
                // Aim runs from 1.5 above the breeze's base to the target's mid-height; 0.7 and
                // 5.0 are the last two arguments to func_70186_c.
                double dy = target.field_70163_u + target.field_70131_O / 2.0F - (this.field_70163_u + 1.5D);
                double dz = target.field_70161_v - this.field_70161_v;
                charge.func_70186_c(dx, dy, dz, 0.7F, 5.0F);
                this.field_70170_p.func_72838_d(charge);
                this.func_184185_a(ModernMob.sound("breeze", "shoot"), 1.5F, 1.0F);
            }
        }

        @Override
        public void func_180430_e(float distance, float damageMultiplier) {
        }

        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            // Sources flagged by func_76352_a are refused with a deflect sound unless their
            // func_76364_f is an EntityWindCharge. Other damage goes through as usual.
            if (source.func_76352_a() && !(source.func_76364_f() instanceof EntityWindCharge)) {
                this.func_184185_a(ModernMob.sound("breeze", "deflect"), 1.0F, 1.0F);
                return false;
            }
            return super.func_70097_a(source, amount);
        }

        @Override
        protected SoundEvent func_184639_G() {
            // The idle sound depends on field_70122_E, the same ground test that gates jumping.
            return ModernMob.sound("breeze", this.field_70122_E ? "idle_ground" : "idle_air");
        }

        @Override
        protected SoundEvent func_184601_bQ(DamageSource source) {
            return ModernMob.sound("breeze", "hurt");
        }

        @Override
        protected SoundEvent func_184615_bR() {
            return ModernMob.sound("breeze", "death");
        }

        @Nullable
        @Override
        protected ResourceLocation func_184647_J() {
            return ModernMob.loot("breeze");
        }
    }
}
