/*
 * Defines a horizontally facing shelf block whose six book slots are stored in a TileEntitySlots.
 * A click on the front face is mapped to a slot by slotAt. It then either moves the stored book to
 * the player or moves one book from the held stack into that slot. The tile entity is the only
 * store of slot contents: the boolean slot properties are recomputed from it when the state is
 * refreshed and are never kept in metadata. Breaking the block spills every stored stack, and the
 * comparator reading comes from the tile's getLastSlot.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Chiseled Bookshelf: a {@link Block} with a {@link TileEntitySlots} holding six books.
 * Right-clicking an empty slot on the front with a book fills it, right-clicking a
 * filled slot takes the book back. The comparator output is the last used slot + 1.
 */
public class BlockChiseledBookshelf extends Block implements ITileEntityProvider {

    /**
     * Only horizontal directions are allowed, so the facing fits in the two low metadata bits.
     */
    public static final PropertyDirection FACING =
            PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    /** One boolean blockstate per slot so the model can show books in place. */
    public static final PropertyBool[] SLOTS = new PropertyBool[6];

    static {
        // Names run from slot_0_occupied to slot_5_occupied, matching the indices slotAt returns.
        for (int i = 0; i < 6; i++) {
            SLOTS[i] = PropertyBool.func_177716_a("slot_" + i + "_occupied");
        }
    }

    public BlockChiseledBookshelf(String name) {
        super(Material.field_151575_d);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(1.5F);
        func_149647_a(ModCreativeTab.MAIN);

        // The default state faces north with all six flags false; the flags are filled in from the
        // tile entity only when the state is refreshed.
        IBlockState state = field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH);
        for (PropertyBool slot : SLOTS) {
            state = state.func_177226_a(slot, false);
        }
        func_180632_j(state);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Each of the six flags is listed one by one, so adding a slot means extending both SLOTS
        // and this list.
        return new BlockStateContainer(this,
                FACING, SLOTS[0], SLOTS[1], SLOTS[2], SLOTS[3], SLOTS[4], SLOTS[5]);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the facing is persisted, and meta & 3 keeps the two low bits, so meta 6 reads as 2;
        // the slot flags come back false until the tile entity refreshes them.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // A flag is true when the tile's stack at that index is non-empty; without a
        // TileEntitySlots the passed state is returned unchanged.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntitySlots) {
            for (int i = 0; i < 6; i++) {
                state = state.func_177226_a(SLOTS[i], !((TileEntitySlots) te).get(i).func_190926_b());
            }
        }
        return state;
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The front is set opposite to the placer's facing, so it turns toward whoever placed it.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    /**
     * Compares the stack's item against five fixed items; the stack size is not checked.
     */
    public static boolean isBook(ItemStack stack) {
        Item item = stack.func_77973_b();
        return item == Items.field_151122_aG || item == Items.field_151099_bA || item == Items.field_151164_bB
                || item == Items.field_151134_bR || item == Items.field_192397_db;
    }

    /** The slot (0-5, row-major) under a point on the given face. */
    private static int slotAt(EnumFacing facing, float hitX, float hitY, float hitZ) {
        // across measures position along the face from the viewer's left, so column 0 is leftmost
        // seen from the front. For example, NORTH with hitX 0.2 gives across 0.8 and column 2, and
        // hitY 0.7 picks the top row, giving slot 2. The clamp keeps a hit at exactly 1.0, which
        // scales to 3, in column 2.
        double across;
        switch (facing) {
            case NORTH: across = 1 - hitX; break;
            case SOUTH: across = hitX; break;
            case WEST: across = hitZ; break;
            default: across = 1 - hitZ; break;
        }
        int column = Math.max(0, Math.min(2, (int) (across * 3)));
        return (hitY >= 0.5F ? 0 : 3) + column;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
            EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (side != state.func_177229_b(FACING)) {
            return false; // books only live on the shelf front
        }
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntitySlots)) {
            return false;
        }
        TileEntitySlots shelf = (TileEntitySlots) te;
        int slot = slotAt(side, hitX, hitY, hitZ);
        ItemStack held = player.func_184586_b(hand);
        // occupied decides the direction: a filled slot is emptied whatever is held, and an empty
        // slot is filled only from a book.
        boolean occupied = !shelf.get(slot).func_190926_b();

        if (!occupied && !isBook(held)) {
            return false; // nothing to do
        }
        // The inventory change and sound run only when field_72995_K is false, but true is
        // returned on both sides so the click counts as handled.
        if (!world.field_72995_K) {
            if (occupied) {
                // swap returns the previous stack; if the player's inventory cannot take it, the
                // book is dropped instead.
                ItemStack book = shelf.swap(slot, ItemStack.field_190927_a);
                if (!player.field_71071_by.func_70441_a(book)) {
                    player.func_71019_a(book, false);
                }
            } else {
                // func_77979_a(1) splits one item off the held stack, so a hand of 3 books keeps
                // 2.
                shelf.swap(slot, held.func_77979_a(1));
            }
            world.func_184133_a(null, pos, SoundEvents.field_187620_cL, SoundCategory.BLOCKS, 1, 1);
        }
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntitySlots) {
            // Every stored stack is spilled before super runs, while the tile entity can still be
            // read.
            for (ItemStack stack : ((TileEntitySlots) te).getItems()) {
                InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                        stack);
            }
        }
        super.func_180663_b(world, pos, state);
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntitySlots.Bookshelf();
    }

    @Override
    public boolean func_149740_M(IBlockState state) {
        return true;
    }

    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        // The reading is getLastSlot() + 1, so slot 0 reads 1 and slot 5 reads 6; without the tile
        // entity it reads 0.
        return te instanceof TileEntitySlots ? ((TileEntitySlots) te).getLastSlot() + 1 : 0;
    }

    /**
     * Returns 0 however many books are shelved.
     */
    public float getEnchantPowerBonus(World world, BlockPos pos) {
        return 0.0F;
    }
}
