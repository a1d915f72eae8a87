/*
 * Groups three sculk blocks, a sensor tile entity and the block state properties they share. Every
 * fifth tick, a SensorTile looks for a moving living entity within 8 blocks and calls
 * Sensor.activate. That call stores a distance-based power in the tile, switches PHASE to ACTIVE
 * and schedules a tick; for a player source it also makes Shrieker.answer trigger every shrieker
 * within 8 blocks. The scheduled ticks then step PHASE through COOLDOWN back to INACTIVE, and the
 * tile only polls again once the sensor is INACTIVE. Catalyst.bloom is called with a charge and
 * the blocks to place, and it sets BLOOM until its own scheduled tick clears it. Shrieker.shriek
 * leaves the decision to WardenEvents.shriek and plays a sound only when that call returns true.
 */
package com.bratenex.blocks.modern;

import com.bratenex.blocks.base.BlockSimpleBase;
import com.bratenex.entity.mob.WardenEvents;
import com.bratenex.item.ModernSounds;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Sculk blocks: the sensor and its tile entity, the catalyst and the shrieker,
 * sharing their block state properties.
 */
public final class BlockSculk {

    /**
     * Holder class only; the private constructor keeps it from being instantiated.
     */
    private BlockSculk () {}

    public enum Phase implements IStringSerializable {
        INACTIVE, ACTIVE, COOLDOWN;

        /**
         * The lowercase enum name is the serialized value, so COOLDOWN becomes "cooldown". Sensor
         * also uses the ordinal as the low two meta bits, so the declaration order must stay
         * fixed.
         */
        @Override
        public String func_176610_l () { return name().toLowerCase(); }
    }

    public static final PropertyEnum<Phase> PHASE
    = PropertyEnum.func_177709_a("sculk_sensor_phase", Phase.class);
    /** Ignored by plain sensors. */
    public static final PropertyDirection FACING
    = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    /** Catalyst bloom flag, cleared on the next scheduled tick. */
    public static final PropertyBool BLOOM = PropertyBool.func_177716_a("bloom");
    /** Shrieker summoning switch. */
    public static final PropertyBool CAN_SUMMON = PropertyBool.func_177716_a("can_summon");

    /**
     * Half-height box shared by both sensor variants; Shrieker keeps its own box with the same
     * bounds.
     */
    private static final AxisAlignedBB SENSOR_BOX
    = new AxisAlignedBB(0, 0, 0, 1, 0.5D, 1);

    /**
     * Sculk catalyst: blooms and spreads sculk and veins around a given
     * position.
     */
    public static class Catalyst extends BlockSimpleBase {

        public Catalyst (final String name) {
            super(name, Material.field_151576_e, SoundType.field_185859_l, 3.0f, 3.0f);
            func_149715_a(0.4f);
            func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(BLOOM, Boolean.valueOf(false)));
        }

        @Override
        protected BlockStateContainer func_180661_e () {
            return new BlockStateContainer(this, BLOOM);
        }

        @Override
        public IBlockState func_176203_a (final int meta) {
            // Only bit 0 of meta is read, so meta 3 decodes to BLOOM true and is written back as
            // 1.
            return func_176223_P().func_177226_a(BLOOM, Boolean.valueOf((meta & 1) != 0));
        }

        @Override
        public int func_176201_c (final IBlockState state) {
            return state.func_177229_b(BLOOM).booleanValue() ? 1 : 0;
        }

        /** Blooms and spreads sculk around {@code where}, using up {@code charge}. */
        public void bloom (final World world, final BlockPos pos, final BlockPos where,
                           final int charge,
                           final Block sculk, final Block vein) {
            // Sets the default state with BLOOM true rather than editing the current state. The
            // func_175684_a call with delay 8 then arranges the tick that clears the flag.
            world.func_180501_a(pos, func_176223_P().func_177226_a(BLOOM, Boolean.valueOf(true)),
                                3);
            world.func_175684_a(pos, this, 8);
            world.func_184133_a(null, pos, ModernSounds.SCULK_CATALYST_BLOOM,
                                SoundCategory.BLOCKS, 2.0f, 0.6f + world.field_73012_v.nextFloat() * 0.4f);
            // Offsets range over -3..3 on x and z but only -3..1 on y, so spreading reaches
            // further below where than above it.
            final java.util.Random rand = world.field_73012_v;
            int charges = charge;
            // The loop bound shrinks as charges are spent. With charge 2 the loop starts out
            // allowing 6 attempts; after one conversion it allows only 3, so if that conversion
            // happens on the fourth attempt the loop ends there. A charge of 0 or less makes no
            // attempts.
            for (int i = 0; i < charges * 3 && charges > 0; ++i) {
                final BlockPos p = where.func_177982_a(rand.nextInt(7) - 3, rand.nextInt(5) - 3,
                                                       rand.nextInt(7) - 3);
                final IBlockState s = world.func_180495_p(p);
                // A block becomes sculk only if it passes both state checks, is not already sculk,
                // has no tile entity, has a func_185887_b value in [0, 10), and the position above
                // it passes func_175623_d. Each conversion uses one charge.
                if (s.func_185917_h() && s.func_185914_p()
                        && s.func_177230_c() != sculk
                        && !s.func_177230_c().hasTileEntity(s)
                        && s.func_185887_b(world, p) >= 0.0f && s.func_185887_b(world, p) < 10.0f
                        && world.func_175623_d(p.func_177984_a())) {
                    world.func_180501_a(p, sculk.func_176223_P(), 3);
                    --charges;
                } else if (world.func_175623_d(p) && vein.func_176196_c(world, p)
                           && rand.nextInt(3) == 0) {
                    world.func_180501_a(p, vein.func_176223_P(), 3);
                }
            }
        }

        @Override
        public void func_180650_b (final World world, final BlockPos pos, final IBlockState state,
                                   final Random rand) {
            // Only clears the flag; a state whose flag is already false is left untouched.
            if (state.func_177229_b(BLOOM).booleanValue()) {
                world.func_180501_a(pos, state.func_177226_a(BLOOM, Boolean.valueOf(false)), 3);
            }
        }

        @Override
        public int getExpDrop (final IBlockState state, final IBlockAccess world,
                               final BlockPos pos, final int fortune) {
            return 5;
        }

        @Override
        public Item func_180660_a (final IBlockState state, final Random rand,
                                   final int fortune) {
            return Items.field_190931_a;
        }

        @Override
        protected boolean func_149700_E () { return true; }
    }

    /**
     * Sculk shrieker: shrieks when a player steps on it or a nearby sensor
     * hears a player.
     */
    public static class Shrieker extends Block {

        private static final AxisAlignedBB BOX
        = new AxisAlignedBB(0, 0, 0, 1, 0.5D, 1);

        @SideOnly(Side.CLIENT)
        @Override
        public BlockRenderLayer func_180664_k () { return BlockRenderLayer.CUTOUT; }

        public Shrieker (final String name) {
            super(Material.field_151578_c);
            Copper.Named.name(this, name);
            func_149672_a(SoundType.field_185859_l);
            func_149711_c(3.0f);
            func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(CAN_SUMMON, Boolean.valueOf(false)));
        }

        @Override
        protected BlockStateContainer func_180661_e () {
            return new BlockStateContainer(this, CAN_SUMMON);
        }

        @Override
        public IBlockState func_176203_a (final int meta) {
            // Bit 0 of meta is CAN_SUMMON, and func_176201_c writes the same bit back.
            return func_176223_P().func_177226_a(CAN_SUMMON, Boolean.valueOf((meta & 1) != 0));
        }

        @Override
        public int func_176201_c (final IBlockState state) {
            return state.func_177229_b(CAN_SUMMON).booleanValue() ? 1 : 0;
        }

        static void answer (final World world, final BlockPos sensor, final EntityPlayer player) {
            // Scans the 17×17×17 cube around the sensor (4913 positions) and skips those whose
            // squared distance exceeds 64, which leaves a sphere of radius 8. Every shrieker found
            // shrieks for the same player.
            for (final BlockPos p : BlockPos.func_177975_b(sensor.func_177982_a(-8, -8, -8),
                    sensor.func_177982_a(8, 8, 8))) {
                if (p.func_177951_i(sensor) > 8.0D * 8.0D) { continue; }
                final IBlockState s = world.func_180495_p(p);
                if (s.func_177230_c() instanceof Shrieker) {
                    shriek(world, p.func_185334_h(), s, player);
                }
            }
        }

        private static void shriek (final World world, final BlockPos at,
                                    final IBlockState state, final EntityPlayer player) {
            // WardenEvents.shriek receives the CAN_SUMMON flag and decides whether the shriek
            // happens; the sound plays only when it returns true, so a refused shriek is silent.
            if (WardenEvents.shriek(world, at, player, state.func_177229_b(CAN_SUMMON).booleanValue())) {
                world.func_184133_a(null, at, ModernSounds.SCULK_SHRIEKER_SHRIEK, SoundCategory.BLOCKS,
                                    2.0f, 0.6f + world.field_73012_v.nextFloat() * 0.4f);
            }
        }

        @Override
        public void func_176199_a (final World world, final BlockPos pos, final Entity entity) {
            // Triggers only for players whose func_70093_af is false, and only when
            // world.field_72995_K is false. The state is read fresh from the world to get the
            // CAN_SUMMON flag.
            if (!world.field_72995_K && entity instanceof EntityPlayer && !entity.func_70093_af()) {
                shriek(world, pos, world.func_180495_p(pos), (EntityPlayer) entity);
            }
        }

        @Override
        public AxisAlignedBB func_185496_a (final IBlockState state, final IBlockAccess source,
                                            final BlockPos pos) {
            return BOX;
        }

        @Override
        public boolean func_149662_c (final IBlockState state)  { return false; }

        @Override
        public boolean func_149686_d (final IBlockState state) { return false; }

        @SuppressWarnings("deprecation")
        @Override
        public BlockFaceShape func_193383_a (final IBlockAccess world, final IBlockState state,
                                             final BlockPos pos, final EnumFacing face) {
            // Only the bottom face reports SOLID; every other face reports UNDEFINED.
            return face == EnumFacing.DOWN ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
        }

        @Override
        public int getExpDrop (final IBlockState state, final IBlockAccess world,
                               final BlockPos pos, final int fortune) {
            return 5;
        }

        @Override
        public Item func_180660_a (final IBlockState state, final Random rand,
                                   final int fortune) {
            return Items.field_190931_a;
        }

        @Override
        protected boolean func_149700_E () { return true; }
    }

    /**
     * Sculk sensor: activates when a nearby living entity moves and outputs
     * redstone power that falls off with distance.
     */
    public static class Sensor extends Block implements ITileEntityProvider {

        /**
         * True only for the Calibrated subclass; it selects the meta layout, the placement facing
         * and the active delay.
         */
        private final boolean calibrated;

        @SideOnly(Side.CLIENT)
        @Override
        public BlockRenderLayer func_180664_k () { return BlockRenderLayer.CUTOUT; }

        /** Creates a calibrated sensor, which has a facing and a shorter active phase. */
        public static Sensor calibrated (final String name) {
            // Returns a Calibrated instance; func_180661_e checks for that subclass rather than
            // for this field.
            return new Calibrated(name);
        }

        private static final class Calibrated extends Sensor {

            Calibrated (final String name) { super(name, true); }
        }

        public Sensor (final String name) { this(name, false); }

        private Sensor (final String name, final boolean calibrated) {
            super(Material.field_151578_c);
            this.calibrated = calibrated;
            Copper.Named.name(this, name);
            func_149672_a(SoundType.field_185859_l);
            func_149711_c(1.5f);
            func_149715_a(0.06666667f); // ~1/15
            IBlockState state = field_176227_L.func_177621_b()
                                .func_177226_a(PHASE, Phase.INACTIVE);
            // FACING exists only in the calibrated container, so it is set only on that variant.
            if (calibrated) {
                state = state.func_177226_a(FACING, EnumFacing.NORTH);
            }
            func_180632_j(state);
        }

        // Called from the Block constructor, before the calibrated field is set.
        @Override
        protected BlockStateContainer func_180661_e () {
            // Plain sensors have no FACING property, which is why every read or write of FACING in
            // this class sits behind a calibrated check.
            return this instanceof Calibrated ? new BlockStateContainer(this, FACING, PHASE)
                   : new BlockStateContainer(this, PHASE);
        }

        @Override
        public IBlockState func_176203_a (final int meta) {
            // The low two bits give the phase ordinal, with 3 clamped to COOLDOWN. For calibrated
            // sensors, bits 2 and 3 give the horizontal facing index: meta 14 decodes to COOLDOWN
            // with index 3.
            final IBlockState state = func_176223_P()
                                      .func_177226_a(PHASE, Phase.values()[Math.min(2, meta & 3)]);
            return calibrated
                   ? state.func_177226_a(FACING, EnumFacing.func_176731_b(meta >> 2 & 3))
                   : state;
        }

        @Override
        public int func_176201_c (final IBlockState state) {
            // Reverses func_176203_a: COOLDOWN (2) with horizontal index 3 encodes as 2 | 12 = 14.
            // Plain sensors only produce 0 to 2.
            return state.func_177229_b(PHASE).ordinal()
                   | (calibrated ? state.func_177229_b(FACING).func_176736_b() << 2 : 0);
        }

        @Override
        public IBlockState func_180642_a (final World world, final BlockPos pos,
                                          final EnumFacing facing, final float hitX, final float hitY, final float hitZ,
                                          final int meta, final EntityLivingBase placer) {
            // Calibrated sensors take FACING from func_176734_d of the placer's func_174811_aO;
            // the other placement inputs are ignored.
            return calibrated
                   ? func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d())
                   : func_176223_P();
        }

        /** Activates the sensor and lets nearby shriekers answer a player source. */
        void activate (final World world, final BlockPos pos, final IBlockState state,
                       final double distance, @Nullable final Entity source) {
            final TileEntity te = world.func_175625_s(pos);
            if (te instanceof SensorTile) {
                ((SensorTile) te).power = Math.max(1, 15 - (int) Math.floor(distance * 15.0D / 8.0D));
            }
            // The tile's power is written before this state change, so anything that reads the
            // output after the change sees the new value.
            world.func_180501_a(pos, state.func_177226_a(PHASE, Phase.ACTIVE), 3);
            // The active phase lasts 10 ticks for calibrated sensors and 30 for plain ones before
            // the scheduled tick moves it to COOLDOWN.
            world.func_175684_a(pos, this, calibrated ? 10 : 30);
            world.func_184133_a(null, pos, ModernSounds.SCULK_SENSOR_CLICKING,
                                SoundCategory.BLOCKS, 1.0f, world.field_73012_v.nextFloat() * 0.2f + 0.8f);
            // The block below receives the output through the UP side, so its neighbours are
            // notified as well.
            world.func_175685_c(pos.func_177977_b(), this, false);
            // Only player sources reach the shriekers; other living entities just activate the
            // sensor.
            if (source instanceof EntityPlayer) {
                Shrieker.answer(world, pos, (EntityPlayer) source);
            }
        }

        @Override
        public void func_180650_b (final World world, final BlockPos pos, final IBlockState state,
                                   final Random rand) {
            // Each scheduled tick advances one step. ACTIVE goes to COOLDOWN, schedules another
            // tick 10 later and notifies below so the output drops to 0. COOLDOWN goes to
            // INACTIVE, after which the tile may detect movement again. An INACTIVE state is left
            // unchanged.
            if (state.func_177229_b(PHASE) == Phase.ACTIVE) {
                world.func_180501_a(pos, state.func_177226_a(PHASE, Phase.COOLDOWN), 3);
                world.func_175684_a(pos, this, 10);
                world.func_184133_a(null, pos, ModernSounds.SCULK_SENSOR_CLICKING_STOP,
                                    SoundCategory.BLOCKS, 1.0f, 1.0f);
                world.func_175685_c(pos.func_177977_b(), this, false);
            } else if (state.func_177229_b(PHASE) == Phase.COOLDOWN) {
                world.func_180501_a(pos, state.func_177226_a(PHASE, Phase.INACTIVE), 3);
            }
        }

        @Override
        public boolean func_149744_f (final IBlockState state) { return true; }

        @Override
        public int func_180656_a (final IBlockState state, final IBlockAccess world,
                                  final BlockPos pos, final EnumFacing side) {
            // Output comes from the tile's power only while ACTIVE, so the value kept in the tile
            // after cooldown is not emitted; without a SensorTile the output is 0.
            if (state.func_177229_b(PHASE) != Phase.ACTIVE) { return 0; }
            final TileEntity te = world.func_175625_s(pos);
            return te instanceof SensorTile ? ((SensorTile) te).power : 0;
        }

        @Override
        public int func_176211_b (final IBlockState state, final IBlockAccess world,
                                  final BlockPos pos, final EnumFacing side) {
            // Gives the same value as func_180656_a, but only for EnumFacing.UP.
            return side == EnumFacing.UP ? func_180656_a(state, world, pos, side) : 0;
        }

        @Override
        public void func_180663_b (final World world, final BlockPos pos, final IBlockState state) {
            super.func_180663_b(world, pos, state);
            // An active sensor strongly powered the block below, so its neighbours are updated too.
            if (state.func_177229_b(PHASE) == Phase.ACTIVE) {
                world.func_175685_c(pos.func_177977_b(), this, false);
            }
        }

        @Nullable
        @Override
        public TileEntity func_149915_a (final World world, final int meta) {
            // Each sensor block gets a new SensorTile, which holds the power and runs the
            // detection.
            return new SensorTile();
        }

        @Override
        public AxisAlignedBB func_185496_a (final IBlockState state, final IBlockAccess source,
                                            final BlockPos pos) {
            return SENSOR_BOX;
        }

        @Override
        public boolean func_149662_c (final IBlockState state)  { return false; }

        @Override
        public boolean func_149686_d (final IBlockState state) { return false; }

        @SuppressWarnings("deprecation")
        @Override
        public BlockFaceShape func_193383_a (final IBlockAccess world, final IBlockState state,
                                             final BlockPos pos, final EnumFacing face) {
            return face == EnumFacing.DOWN ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
        }

        @Override
        public int getExpDrop (final IBlockState state, final IBlockAccess world,
                               final BlockPos pos, final int fortune) {
            return 5;
        }

        @Override
        public Item func_180660_a (final IBlockState state, final Random rand,
                                   final int fortune) {
            return Items.field_190931_a;
        }

        @Override
        protected boolean func_149700_E () { return true; }
    }

    /** Sculk sensor tile: listens for movement and holds the output power. */
    public static class SensorTile extends TileEntity implements ITickable {

        /**
         * Last computed output, from 1 to 15 after any activation. It is not cleared when the
         * phase ends and is only read while the sensor is ACTIVE.
         */
        int power;

        @Override
        public void func_73660_a () {
            // floorMod keeps the phase group in 0 to 4 even for a negative hash code. There, %
            // would give a negative value, which never equals func_82737_E() % 5L while that count
            // is non-negative.
            if (field_145850_b.field_72995_K
                    || field_145850_b.func_82737_E() % 5L != java.lang.Math.floorMod(field_174879_c.hashCode(), 5)) {
                return; // every fifth tick, in the tile's own phase group
            }
            final IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            // Sensors already ACTIVE or in COOLDOWN are not triggered again, and a tile whose
            // block is no longer a Sensor does nothing.
            if (!(state.func_177230_c() instanceof Sensor)
                    || state.func_177229_b(PHASE) != Phase.INACTIVE) { return; }
            // The box is the block grown by 8 in each direction, a cube whose corners reach beyond
            // 8 blocks; the distance check below trims it to a sphere.
            final List<EntityLivingBase> around = field_145850_b.func_72872_a(EntityLivingBase.class,
                                                  new AxisAlignedBB(field_174879_c).func_186662_g(8.0D));
            for (final EntityLivingBase entity : around) {
                // Movement is the sum of the absolute differences of three coordinate pairs; a
                // step of 0.2 on one axis alone gives 0.2, above the 0.01 threshold.
                final double moved = Math.abs(entity.field_70165_t - entity.field_70142_S)
                                     + Math.abs(entity.field_70163_u - entity.field_70137_T)
                                     + Math.abs(entity.field_70161_v - entity.field_70136_U);
                // Entities whose func_70093_af is true are ignored, and so are bats.
                if (moved > 0.01D && !entity.func_70093_af() && !(entity instanceof EntityBat)) {
                    // Takes the square root of func_174831_c, so the value compared with 8 and
                    // passed to activate is measured in blocks.
                    final double distance = Math.sqrt(entity.func_174831_c(field_174879_c));
                    if (distance <= 8.0D) {
                        ((Sensor) state.func_177230_c()).activate(field_145850_b, field_174879_c, state, distance, entity);
                        // Only the first qualifying entity in list order activates the sensor; the
                        // state is then ACTIVE, so the following polls return early.
                        break;
                    }
                }
            }
        }

        @Override
        public NBTTagCompound func_189515_b (final NBTTagCompound compound) {
            super.func_189515_b(compound);
            // Power is saved and restored so that an ACTIVE sensor keeps its output across
            // reloads.
            compound.func_74768_a("Power", power);
            return compound;
        }

        @Override
        public void func_145839_a (final NBTTagCompound compound) {
            super.func_145839_a(compound);
            power = compound.func_74762_e("Power");
        }
    }
}
