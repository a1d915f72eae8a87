/*
 * Implements a campfire block with a TileEntityCampfire that holds items being cooked, where a
 * soul flag switches light, damage and drops. Its state packs a horizontal FACING and a LIT flag
 * into three metadata bits. Right-click handling checks, in order: lighting an unlit fire with the
 * flint item, putting out a lit one with a shovel-class tool (which also drops the held items),
 * then giving a cookable stack to the tile entity. Contact with a lit fire damages living
 * entities, and removal drops the tile entity's items before the superclass runs. The client-side
 * random-effects method adds crackles, smoke and pops only while the fire is lit.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;
import com.bratenex.init.ModFunctionalBlocks;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Campfire. Lit with flint and steel, put out with a shovel, and cooks items
 * placed on it. The soul version gives off less light, deals more fire
 * damage and drops different items.
 */
@SuppressWarnings("deprecation")
public class BlockCampfire extends BlockContainer {

    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    public static final PropertyBool LIT = PropertyBool.func_177716_a("lit");

    private static final AxisAlignedBB SHAPE = new AxisAlignedBB(0, 0, 0, 1, 7.0 / 16.0, 1);

    /**
     * Fixed at construction, this flag selects light 10 versus 15, damage 2 versus 1, the dropped
     * item, func_180651_a 0 versus 1, and a count of 1 versus 2.
     */
    private final boolean soul;

    public BlockCampfire(String name, boolean soul) {
        super(Material.field_151575_d);
        this.soul = soul;
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.0f);
        func_149647_a(ModCreativeTab.DECORATION);
        // Both the default state and every placed campfire start lit.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(LIT, true));
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityCampfire();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        // For example, a lit soul campfire gives 10 and a lit normal one 15, while any unlit one
        // gives 0.
        return state.func_177229_b(LIT) ? soul ? 10 : 15 : 0;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                    EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack held = player.func_184586_b(hand);
        // Whether the fire is lit is read from the block state, not from the tile entity.
        boolean lit = state.func_177229_b(LIT);

        // Lights the fire, damages the flint
        if (!lit && held.func_77973_b() == Items.field_151033_d) {
            // The sound plays on both sides with a pitch between 0.8 and 1.2; the state change and
            // the tool damage happen only on the server.
            world.func_184133_a(player, pos, SoundEvents.field_187649_bu, SoundCategory.BLOCKS, 1.0f, world.field_73012_v.nextFloat() * 0.4f + 0.8f);
            if (!world.field_72995_K) {
                world.func_180501_a(pos, state.func_177226_a(LIT, true), 11);
                held.func_77972_a(1, player);
            }

            return true;
        }

        // Extinguishes the fire, damages the shovel.
        else if (lit && held.func_77973_b().getToolClasses(held).contains("shovel")) {
            // extinguish is called on both sides and does its own server check before changing
            // state or dropping items.
            extinguish(world, pos, state);
            if (!world.field_72995_K) {
                held.func_77972_a(1, player);
            }

            return true;
        }

        // Places a cookable item on the fire.
        TileEntity te = world.func_175625_s(pos);
        // An empty cookedResult means the stack cannot be cooked here; the client returns true for
        // any cookable stack, even though the server's addItem may refuse it.
        if (te instanceof TileEntityCampfire && !TileEntityCampfire.cookedResult(held).func_190926_b()) {
            if (!world.field_72995_K && ((TileEntityCampfire) te).addItem(held)) {
                // The held stack shrinks by one only when addItem accepted the item and
                // player.field_71075_bZ.field_75098_d is false.
                if (!player.field_71075_bZ.field_75098_d) {
                    held.func_190918_g(1);
                }
            }

            return true;
        }

        return false;
    }

    private void extinguish(World world, BlockPos pos, IBlockState state) {
        // The sound plays with a null player on both sides; on the server, LIT is cleared first
        // and then any held items drop.
        world.func_184133_a(null, pos, SoundEvents.field_187646_bt, SoundCategory.BLOCKS, 1.0f, 1.0f);
        if (!world.field_72995_K) {
            world.func_180501_a(pos, state.func_177226_a(LIT, false), 11);

            // Drops items.
            TileEntity te = world.func_175625_s(pos);
            // The instanceof test skips a missing tile entity, so clearing LIT still happens
            // without one.
            if (te instanceof TileEntityCampfire) {
                ((TileEntityCampfire) te).dropItems();
            }
        }
    }

    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        // Damage needs the fire to be lit, a living entity and func_70045_F false; func_70093_af
        // is only checked for players, so a player for whom it is true is spared.
        if (state.func_177229_b(LIT) && entity instanceof EntityLivingBase && !entity.func_70045_F() &&
                (!(entity instanceof EntityPlayer) || !entity.func_70093_af())) {
            // For example, a soul fire deals 2.0 per contact and a normal fire 1.0.
            entity.func_70097_a(DamageSource.field_76372_a, soul ? 2.0f : 1.0f);
        }
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY,
                                            float hitZ, int meta, EntityLivingBase placer) {
        // The facing comes from the placer, and the fire is always placed lit.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO()).func_177226_a(LIT, true);
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // Drops items in the inventory if broken by any method.
        TileEntity te = world.func_175625_s(pos);
        // Items drop before the superclass call so the tile entity is still there to drop them.
        if (te instanceof TileEntityCampfire) {
            ((TileEntityCampfire) te).dropItems();
        }

        super.func_180663_b(world, pos, state);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // The soul fire drops the item form of ModFunctionalBlocks.soulSoil(), while the normal
        // fire drops Items.field_151044_h with func_180651_a giving 1.
        return soul ? Item.func_150898_a(ModFunctionalBlocks.soulSoil()) : Items.field_151044_h;
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return soul ? 0 : 1;
    }

    @Override
    public int func_149745_a(Random random) {
        // For example, a normal campfire yields 2 and a soul campfire 1.
        return soul ? 1 : 2;
    }

    @Override
    protected boolean func_149700_E() {
        return true;
    }

    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        // Unlike the drop methods above, these return this block itself as a stack, for soul and
        // normal fires alike.
        return new ItemStack(this);
    }

    @Override
    protected ItemStack func_180643_i(IBlockState state) {
        return new ItemStack(this);
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // Every state uses a full-width footprint that stands 7/16 of a block tall.
        return SHAPE;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // Only the bottom face reports SOLID; every other face is UNDEFINED.
        return face == EnumFacing.DOWN ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
        // An unlit fire produces no sound or particles at all.
        if (!state.func_177229_b(LIT)) {
            return;
        }

        // Occasional crackle.
        if (rand.nextInt(10) == 0) {
            // This has a one-in-ten chance per call, with volume between 0.5 and 1.5 and pitch
            // between 0.6 and 1.3.
            world.func_184134_a((double) pos.func_177958_n() + 0.5, (double) pos.func_177956_o() + 0.5, (double) pos.func_177952_p() + 0.5, ModFunctionalBlocks.CAMPFIRE_CRACKLE, SoundCategory.BLOCKS, 0.5f + rand.nextFloat(), rand.nextFloat() * 0.7f + 0.6f, false);
        }

        // Stacks with hay block to make thick smoke.
        boolean signal = world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150407_cf;

        // Puffs of smoke.
        int puffs = signal ? 3 : 1;
        // Over Blocks.field_150407_cf there are three puffs rising at 0.15, otherwise one at 0.07;
        // each starts within 0.15 of the centre horizontally and 0.5–1.0 above the base.
        for (int i = 0; i < puffs; i++) {
            world.func_175688_a(EnumParticleTypes.SMOKE_LARGE, (double) pos.func_177958_n() + 0.5 + (rand.nextDouble() - 0.5) * 0.3, (double) pos.func_177956_o() + 0.5 + rand.nextDouble() * 0.5, (double) pos.func_177952_p() + 0.5 + (rand.nextDouble() - 0.5) * 0.3, 0.0, signal ? 0.15 : 0.07, 0.0);
        }

        // Pop.
        if (rand.nextInt(5) == 0) {
            // This has a one-in-five chance per call and spawns at the block centre with zero
            // motion.
            world.func_175688_a(EnumParticleTypes.LAVA, (double) pos.func_177958_n() + 0.5, (double) pos.func_177956_o() + 0.5, (double) pos.func_177952_p() + 0.5, 0, 0, 0, new int[0]);
        }
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // For example, meta 6 (binary 110) gives horizontal index 2 with LIT true, since bit 4 is
        // set.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3)).func_177226_a(LIT, ((meta & 4) != 0));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // This is the inverse of func_176203_a: horizontal index 2 while lit gives 2 | 4 = 6.
        return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(LIT) ? 4 : 0);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { FACING, LIT });
    }

    public ItemBlock createItemBlock() {
        // The item takes the block's registry name, so this relies on the constructor having set
        // it.
        ItemBlock ib = new ItemBlock(this);
        ib.setRegistryName(getRegistryName());
        return ib;
    }

}
