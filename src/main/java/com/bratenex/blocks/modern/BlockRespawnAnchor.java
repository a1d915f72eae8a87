/*
 * Keeps a charge count from 0 to 4 in the block state and reacts to use in three ways. Holding the
 * item of Blocks.field_150426_aN adds a charge. A charged anchor in any dimension other than -1 is
 * removed and replaced by an explosion. In dimension -1 the anchor's coordinates are written into
 * the player's "PlayerPersisted" compound. The charge count also drives both the light level and
 * the func_180641_l value through the same five-entry table, and the static useCharge lets other
 * code spend one charge at a known position. World changes in the use handler run only when
 * world.field_72995_K is false, while its return values are the same either way.
 */
package com.bratenex.blocks.modern;

import com.bratenex.blocks.base.BlockSimpleBase;
import com.bratenex.item.ModernSounds;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Respawn anchor: takes up to four glowstone charges. Using a charged anchor
 * outside the Nether makes it explode; inside the Nether it stores the anchor
 * position in the player's persisted NBT under {@link #TAG}.
 */
public class BlockRespawnAnchor extends BlockSimpleBase {

    /** Glowstone charges. */
    public static final PropertyInteger CHARGES
    = PropertyInteger.func_177719_a("charges", 0, 4);

    /**
     * Key under which the anchor's X, Y and Z integers are stored inside the player's
     * "PlayerPersisted" compound; any reader of that entry must use the same name.
     */
    public static final String TAG = "BrateNexAnchor";

    public BlockRespawnAnchor (final String name) {
        super(name, Material.field_151576_e, SoundType.field_185851_d, 50.0f, 1200.0f);
        setHarvestLevel("pickaxe", 3);
        // The default state has no charges, so a freshly placed anchor gives no light and returns
        // false from the use handler unless it is being charged.
        func_180632_j(field_176227_L.func_177621_b()
        .func_177226_a(CHARGES, Integer.valueOf(0)));
    }

    @Override
    protected BlockStateContainer func_180661_e () {
        return new BlockStateContainer(this, CHARGES);
    }

    @Override
    public IBlockState func_176203_a (final int meta) {
        // Meta is the charge count itself, with values above 4 clamped: meta 7 gives 4 charges, so
        // only metas 0 to 4 round-trip through func_176201_c.
        return func_176223_P().func_177226_a(CHARGES, Integer.valueOf(Math.min(4, meta)));
    }

    @Override
    public int func_176201_c (final IBlockState state) {
        return state.func_177229_b(CHARGES).intValue();
    }

    @Override
    public int getLightValue (final IBlockState state, final IBlockAccess world, final BlockPos pos) {
        // Indexed by the charge count, giving light 0, 3, 7, 11 and 15 for 0 to 4 charges; CHARGES
        // only allows 0 to 4, so the index stays inside the array.
        return new int[] { 0, 3, 7, 11, 15 } [state.func_177229_b(CHARGES).intValue()];
    }

    @Override
    public boolean func_149740_M (final IBlockState state) { return true; }

    @Override
    public int func_180641_l (final IBlockState state, final World world, final BlockPos pos) {
        // Uses the same table as the light value, so 2 charges yield 7.
        return new int[] { 0, 3, 7, 11, 15 } [state.func_177229_b(CHARGES).intValue()];
    }

    @Override
    public boolean func_180639_a (final World world, final BlockPos pos, final IBlockState state, final EntityPlayer player, final EnumHand hand, final EnumFacing facing, final float hitX, final float hitY, final float hitZ) {
        final ItemStack held = player.func_184586_b(hand);
        final int charges = state.func_177229_b(CHARGES).intValue();
        // Charging is checked before every other branch. A full anchor with 4 charges falls
        // through, so using the charging item on it acts like any other use.
        if (held.func_77973_b() == Item.func_150898_a(Blocks.field_150426_aN) && charges < 4) {
            if (!world.field_72995_K) {
                world.func_180501_a(pos,
                                    state.func_177226_a(CHARGES, Integer.valueOf(charges + 1)), 3);
                world.func_184133_a(null, pos,
                                    ModernSounds.RESPAWN_ANCHOR_CHARGE, SoundCategory.BLOCKS, 1.0f, 1.0f);
                // The stack shrinks by one unless field_75098_d of the player's field_71075_bZ is
                // set.
                if (!player.field_71075_bZ.field_75098_d) { held.func_190918_g(1); }
            }
            return true;
        }
        // With no charges and no charging done, the method returns false and leaves the
        // interaction unhandled.
        if (charges == 0) { return false; }
        if (world.field_73011_w.getDimension() != -1) {
            // Outside the Nether the anchor detonates, permanently. :)
            if (!world.field_72995_K) {
                // The block is removed first, then an explosion of strength 5.0 is created at the
                // block's centre (+0.5 on each axis).
                world.func_175698_g(pos);
                world.func_72885_a(null, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D,
                                   pos.func_177952_p() + 0.5D, 5.0f, true, true);
            }
            return true;
        }
        if (!world.field_72995_K) {
            final NBTTagCompound data
                = player.getEntityData().func_74775_l("PlayerPersisted");
            final NBTTagCompound anchor = new NBTTagCompound();
            anchor.func_74768_a("X", pos.func_177958_n());
            anchor.func_74768_a("Y", pos.func_177956_o());
            anchor.func_74768_a("Z", pos.func_177952_p());
            data.func_74782_a(TAG, anchor);
            // Puts the compound back under the same key so that the entity data holds the updated
            // entry.
            player.getEntityData().func_74782_a("PlayerPersisted", data);
            world.func_184133_a(null, pos,
                                ModernSounds.RESPAWN_ANCHOR_SET_SPAWN, SoundCategory.BLOCKS, 1.0f, 1.0f);
            player.func_146105_b(new TextComponentTranslation("block.minecraft.set_spawn"), true);
        }
        return true;
    }

    /** @return true if the anchor spent a charge */
    public static boolean useCharge (final World nether, final BlockPos pos) {
        // Returns false with no side effects when the block is no longer an anchor or is empty;
        // otherwise the count drops by one (3 becomes 2) and the deplete sound plays. Setting the
        // spawn does not spend a charge, so this method is the only code here that lowers the
        // count.
        final IBlockState state = nether.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof BlockRespawnAnchor)
                || state.func_177229_b(CHARGES).intValue() == 0) { return false; }
        nether.func_180501_a(pos,
                             state.func_177226_a(CHARGES, Integer.valueOf(state.func_177229_b(CHARGES).intValue() - 1)),
                             3);
        nether.func_184133_a(null, pos, ModernSounds.RESPAWN_ANCHOR_DEPLETE, SoundCategory.BLOCKS, 1.0f, 1.0f);
        return true;
    }
}
