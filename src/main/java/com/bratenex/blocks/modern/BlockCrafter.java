/*
 * Runs a redstone-driven auto-crafter: the block fixes its orientation at placement, schedules a
 * craft when power rises, and performs the craft in the scheduled tick. The nested tile holds the
 * nine grid stacks, per-slot disabled flags and the triggered and crafting display flags. A
 * scheduled tick copies the grid into a crafting inventory and looks up a recipe. It then pushes
 * the result and leftovers out the front through dispenseItem and shrinks each occupied slot by
 * one. The tile's flags are read back into the block state for rendering, and setVisual sends
 * changes to clients through the update tag and data packet, while the tile's own tick clears the
 * crafting flag after a countdown.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;
import com.bratenex.BrateNex;
import com.bratenex.gui.ModGuiHandler;
import com.bratenex.item.ModernSounds;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.PositionImpl;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ITickable;
import net.minecraft.util.Mirror;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Rotation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.ChunkCache;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

/**
 * Crafter block with a 3x3 input grid.
 *
 * - When it receives a redstone signal it schedules a craft; the craft uses the
 *   recipe matching the grid and pushes the result and any leftover items out
 *   of its front face.
 * - Empty input slots can be disabled; automated insertion skips disabled slots.
 * - After a successful craft the {@code crafting} state is shown for
 *   {@link #MAX_CRAFTING_TICKS} ticks.
 * - The comparator output equals the number of occupied or disabled slots.
 */
public class BlockCrafter extends Block implements ITileEntityProvider
{
    /** Output direction and top side of the block. */
    public static final PropertyEnum<Orientation> ORIENTATION =
            PropertyEnum.func_177709_a("orientation", Orientation.class);
    /** Visual state shown while the block is powered. */
    public static final PropertyBool TRIGGERED = PropertyBool.func_177716_a("triggered");
    /** Visual state shown for a short time after a craft. */
    public static final PropertyBool CRAFTING = PropertyBool.func_177716_a("crafting");

    /** Delay in ticks between receiving power and crafting. */
    private static final int CRAFTING_TICK_DELAY = 4;
    /** Number of ticks the crafting state stays visible. */
    private static final int MAX_CRAFTING_TICKS = 6;

    /** GUI identifier passed to {@code IGuiHandler}. */
    public static final int GUI_ID = ModGuiHandler.CRAFTER;

    /**
     * Builds the crafter block.
     *
     * @param unlocalizedName name used for the translation key and the registry name
     */
    public BlockCrafter(String unlocalizedName)
    {
        super(Material.field_151576_e);
        func_149663_c("bratenex." + unlocalizedName);
        setRegistryName("bratenex", unlocalizedName);
        func_149672_a(SoundType.field_185851_d);
        func_149711_c(1.5F);
        func_149752_b(3.5F);
        setHarvestLevel("pickaxe", 0);
        func_149647_a(ModCreativeTab.MAIN);
        // The default state is NORTH_UP with both flags false; metadata stores only the
        // orientation, so any state rebuilt from metadata starts from these flag values.
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(ORIENTATION, Orientation.NORTH_UP)
                .func_177226_a(TRIGGERED, Boolean.FALSE)
                .func_177226_a(CRAFTING, Boolean.FALSE));
    }

    // ---- blockstate ----

    @Override
    protected BlockStateContainer func_180661_e()
    {
        // TRIGGERED and CRAFTING are listed here but never written to metadata; they are filled
        // from the tile each time the state is read for display.
        return new BlockStateContainer(this, ORIENTATION, TRIGGERED, CRAFTING);
    }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Metadata is the Orientation ordinal, so meta 10 gives NORTH_UP and any value past the
        // twelve constants, such as 13, falls back to NORTH_UP.
        Orientation[] values = Orientation.values();
        return func_176223_P().func_177226_a(ORIENTATION,
                meta < values.length ? values[meta] : Orientation.NORTH_UP);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        // Inverse of the metadata read above; reordering the enum constants would change the
        // orientation of every crafter already saved.
        return state.func_177229_b(ORIENTATION).ordinal();
    }

    /**
     * Fills in {@link #TRIGGERED} and {@link #CRAFTING} from the tile entity.
     * Through a {@link ChunkCache} the tile is looked up without creating it.
     */
    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        TileEntity tile = world instanceof ChunkCache
                ? ((ChunkCache) world).func_190300_a(pos, Chunk.EnumCreateEntityType.CHECK)
                : world.func_175625_s(pos);
        // With no crafter tile at the position, the state keeps whatever flag values it already
        // had.
        if (tile instanceof Tile)
        {
            Tile crafter = (Tile) tile;
            return state.func_177226_a(TRIGGERED, crafter.triggered)
                    .func_177226_a(CRAFTING, crafter.crafting);
        }
        return state;
    }

    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rotation)
    {
        Orientation orientation = state.func_177229_b(ORIENTATION);
        // Both axes are turned and the matching constant is looked up; a pair with no constant
        // makes Orientation.of return NORTH_UP.
        return state.func_177226_a(ORIENTATION, Orientation.of(
                rotation.func_185831_a(orientation.front),
                rotation.func_185831_a(orientation.top)));
    }

    @Override
    public IBlockState func_185471_a(IBlockState state, Mirror mirror)
    {
        Orientation orientation = state.func_177229_b(ORIENTATION);
        // Mirroring works like rotation: front and top are both mapped, with the same NORTH_UP
        // fallback for a pair that has no constant.
        return state.func_177226_a(ORIENTATION, Orientation.of(
                mirror.func_185803_b(orientation.front),
                mirror.func_185803_b(orientation.top)));
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state)
    {
        return EnumBlockRenderType.MODEL;
    }

    // ---- placement ----

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta,
                                     EntityLivingBase placer)
    {
        // The front is the opposite of the axis nearest the placer's look vector, so it faces back
        // toward the player; looking mostly east gives front WEST, top UP, which is WEST_UP.
        Vec3d look = placer.func_70676_i(1.0F);
        EnumFacing front = EnumFacing.func_176737_a(
                (float) look.field_72450_a, (float) look.field_72448_b, (float) look.field_72449_c)
                .func_176734_d();
        EnumFacing top;
        EnumFacing facingHorizontal = placer.func_174811_aO();
        // A vertical front has no natural up side, so the placer's horizontal facing is used as
        // top, reversed for DOWN; every pair chosen here matches one of the twelve constants.
        if (front == EnumFacing.DOWN)
        {
            top = facingHorizontal.func_176734_d();
        }
        else if (front == EnumFacing.UP)
        {
            top = facingHorizontal;
        }
        else
        {
            top = EnumFacing.UP;
        }
        return func_176223_P().func_177226_a(ORIENTATION, Orientation.of(front, top));
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state,
                              EntityLivingBase placer, ItemStack stack)
    {
        // Only a tile of this class is touched, so a failed tile creation leaves placement without
        // the name or the powered check.
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof Tile)
        {
            if (stack.func_82837_s())
            {
                ((Tile) tile).customName = stack.func_82833_r();
            }
            // A crafter placed while powered shows the triggered state and schedules a craft.
            if (!world.field_72995_K && world.func_175640_z(pos))
            {
                ((Tile) tile).setVisual(true, false);
                world.func_175684_a(pos, this, CRAFTING_TICK_DELAY);
            }
        }
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos,
                              Block neighborBlock, BlockPos neighborPos)
    {
        // Power changes are handled on the server only; clients learn of them through the tile's
        // update packet.
        if (world.field_72995_K)
        {
            return;
        }
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof Tile))
        {
            return;
        }
        Tile crafter = (Tile) tile;
        boolean powered = world.func_175640_z(pos);
        // Staying powered while already triggered does nothing, so a held signal crafts once and
        // another craft needs power to drop and rise again.
        if (powered && !crafter.triggered)
        {
            // Rising edge: schedule a craft and show the triggered state.
            world.func_175684_a(pos, this, CRAFTING_TICK_DELAY);
            // The current crafting flag is kept so that a crafting display still counting down is
            // not cut short.
            crafter.setVisual(true, crafter.crafting);
        }
        else if (!powered && crafter.triggered)
        {
            // Losing power clears the crafting flag too, while the countdown keeps running; when
            // it reaches zero its setVisual call changes nothing and returns early.
            crafter.setVisual(false, false);
        }
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
    {
        if (world.field_72995_K)
        {
            // Client worlds never craft; the scheduled tick acts on the server only.
            return;
        }
        dispenseFrom(world, pos, state);
    }

    // ---- crafting ----

    /**
     * One crafting attempt. Looks up the recipe matching the grid; if there is
     * none a fail sound plays. Otherwise the result and the recipe's leftover
     * items are pushed out the front face and one item is taken from each
     * occupied slot.
     */
    private void dispenseFrom(World world, BlockPos pos, IBlockState state)
    {
        TileEntity tileEntity = world.func_175625_s(pos);
        if (!(tileEntity instanceof Tile))
        {
            // The block may have been broken during the four-tick delay, in which case the tile is
            // gone and nothing happens.
            return;
        }
        Tile tile = (Tile) tileEntity;
        // The grid is copied, so recipe matching and the leftover calculation never touch the live
        // stacks; those are shrunk separately below.
        InventoryCrafting craftInput = tile.asCraftInput();

        IRecipe recipe = CraftingManager.func_192413_b(craftInput, world);
        ItemStack result = recipe == null
                ? ItemStack.field_190927_a
                : recipe.func_77572_b(craftInput);

        // No recipe and a recipe with an empty result are treated alike: the fail sound plays, the
        // grid is untouched and the crafting state is not shown.
        if (result.func_190926_b())
        {
            playSound(world, pos, "block.crafter.fail");
            return;
        }

        // The countdown is set before the flags so the tile's tick and the displayed crafting
        // state start together.
        tile.craftingTicksRemaining = MAX_CRAFTING_TICKS;
        tile.setVisual(tile.triggered, true);

        EnumFacing direction = state.func_177229_b(ORIENTATION).front;
        // The result is pushed out before the leftovers; each dispenseItem call that has to drop
        // items plays its own craft sound.
        dispenseItem(world, pos, tile, result, direction);

        // Leftovers such as containers come from the copied grid and are pushed out the front
        // rather than put back into the grid.
        NonNullList<ItemStack> remaining = recipe.func_179532_b(craftInput);
        for (ItemStack leftover : remaining)
        {
            if (!leftover.func_190926_b())
            {
                dispenseItem(world, pos, tile, leftover, direction);
            }
        }

        // Every occupied slot loses exactly one item, whatever the recipe used; because items is
        // the live list, this edits the tile directly before marking it dirty.
        for (ItemStack slot : tile.items)
        {
            if (!slot.func_190926_b())
            {
                slot.func_190918_g(1);
            }
        }
        tile.func_70296_d();
    }

    /**
     * Pushes an item stack out the crafter's front face. Inserts into an
     * adjacent item-handler capability or inventory on the facing side; whatever
     * is left is spawned as an item entity like a dispenser does.
     */
    private static void dispenseItem(World world, BlockPos pos, Tile tile,
                                     ItemStack results, EnumFacing direction)
    {
        // The target is the block in front, and targetSide is the target's face that touches the
        // crafter.
        final BlockPos targetPos = pos.func_177972_a(direction);
        final EnumFacing targetSide = direction.func_176734_d();
        // Copying leaves the caller's stack, such as a leftover from the recipe list, unchanged.
        ItemStack remaining = results.func_77946_l();

        TileEntity targetTile = world.func_175625_s(targetPos);
        // An item-handler capability on the touching face takes precedence; the plain inventory
        // lookup below is used only when there is none.
        IItemHandler handler = targetTile != null
                && targetTile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, targetSide)
                ? targetTile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, targetSide)
                : null;

        if (handler != null)
        {
            if (targetTile instanceof Tile)
            {
                // Another crafter takes one item at a time, so its slot rules
                // apply to each item; a refusal stops the loop.
                while (!remaining.func_190926_b())
                {
                    ItemStack oneItem = remaining.func_77946_l();
                    oneItem.func_190920_e(1);
                    // A non-empty return means the single item was refused; because the target
                    // wraps its inventory, the slot rule in func_94041_b is judged afresh for each
                    // item, which spreads items over its grid.
                    if (!ItemHandlerHelper.insertItemStacked(handler, oneItem, false).func_190926_b())
                    {
                        break;
                    }
                    remaining.func_190918_g(1);
                }
            }
            else
            {
                // Other handlers get the whole stack at once, and remaining becomes whatever they
                // refused.
                remaining = ItemHandlerHelper.insertItemStacked(handler, remaining, false);
            }
        }
        else
        {
            // Without the capability, a plain inventory at the target position is looked up
            // through the hopper helper; a null result sends everything to the drop below.
            IInventory inventory = TileEntityHopper.func_145893_b(world,
                    targetPos.func_177958_n(), targetPos.func_177956_o(), targetPos.func_177952_p());
            if (inventory != null)
            {
                // Decided once per call: with the target limit at 64, a stack of 64 goes in whole,
                // while a stack of 65 or more goes in one item per pass.
                boolean one = remaining.func_190916_E() > inventory.func_70297_j_();
                while (!remaining.func_190926_b())
                {
                    int beforeCount = remaining.func_190916_E();
                    ItemStack insertStack = remaining.func_77946_l();
                    if (one)
                    {
                        insertStack.func_190920_e(1);
                    }
                    int inserting = insertStack.func_190916_E();
                    insertStack = TileEntityHopper.func_174918_a(null, inventory, insertStack,
                            targetSide);
                    remaining.func_190918_g(inserting - insertStack.func_190916_E());
                    // Stopping when nothing moved or the attempt returned items keeps a full
                    // inventory from looping forever; inserting 10 with 4 accepted leaves 6, which
                    // are then dropped.
                    if (remaining.func_190916_E() == beforeCount || !insertStack.func_190926_b())
                    {
                        break;
                    }
                }
            }
        }

        // Items not inserted are dropped 0.7 blocks out from the block centre along the front;
        // front EAST at (0, 64, 0) spawns them at (1.2, 64.5, 0.5).
        if (!remaining.func_190926_b())
        {
            Vec3d spawn = new Vec3d(
                    pos.func_177958_n() + 0.5 + 0.7 * direction.func_82601_c(),
                    pos.func_177956_o() + 0.5 + 0.7 * direction.func_96559_d(),
                    pos.func_177952_p() + 0.5 + 0.7 * direction.func_82599_e());
            BehaviorDefaultDispenseItem.func_82486_a(world, remaining, 6, direction,
                    new PositionImpl(spawn.field_72450_a, spawn.field_72448_b, spawn.field_72449_c));
            // The craft sound and world event only happen when something is dropped; a result
            // fully inserted into a neighbour makes neither.
            playSound(world, pos, "block.crafter.craft");
            // The event data packs the direction as x + 1 + (z + 1) * 3, so EAST gives 2 + 3 = 5
            // and both UP and DOWN give 4.
            world.func_175718_b(2000, pos, direction.func_82601_c() + 1 + (direction.func_82599_e() + 1) * 3);
        }
    }

    private static void playSound(World world, BlockPos pos, String soundName)
    {
        // A sound name unknown to ModernSounds yields null, and the craft or fail stays silent.
        SoundEvent sound = ModernSounds.block(soundName);
        if (sound != null)
        {
            world.func_184133_a(null, pos, sound, SoundCategory.BLOCKS, 1.0F, 1.0F);
        }
    }

    /** The crafter provides a comparator signal. */
    @Override
    public boolean func_149740_M(IBlockState state)
    {
        return true;
    }

    /** Output signal strength equals the number of occupied or disabled slots. */
    @Override
    public int func_180641_l(IBlockState blockState, World world, BlockPos pos)
    {
        TileEntity tile = world.func_175625_s(pos);
        // Yields 0 to 9; a missing tile gives 0.
        return tile instanceof Tile ? ((Tile) tile).getRedstoneSignal() : 0;
    }

    // ---- interaction / breaking ----

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ)
    {
        // The GUI opens from the server side only; the method returns true on both sides even when
        // no GUI opens.
        if (!world.field_72995_K && world.func_175625_s(pos) instanceof Tile)
        {
            player.openGui(BrateNex.instance, GUI_ID,
                    world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state)
    {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof Tile)
        {
            // Grid contents are dropped while the tile still exists, before the superclass call at
            // the end.
            InventoryHelper.func_180175_a(world, pos, (IInventory) tile);
            world.func_175666_e(pos, this);
        }
        super.func_180663_b(world, pos, state);
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World world, int meta)
    {
        // Each crafter gets its own tile; metadata is not used here.
        return new Tile();
    }

    /**
     * Placement orientation of the crafter. {@link #front} is the output
     * direction; {@link #top} is the side the model treats as up.
     */
    public enum Orientation implements IStringSerializable
    {
        /**
         * Declaration order fixes the metadata values, from DOWN_EAST at 0 to SOUTH_UP at 11, so
         * constants must not be reordered or inserted.
         */
        DOWN_EAST(EnumFacing.DOWN, EnumFacing.EAST),
        DOWN_NORTH(EnumFacing.DOWN, EnumFacing.NORTH),
        DOWN_SOUTH(EnumFacing.DOWN, EnumFacing.SOUTH),
        DOWN_WEST(EnumFacing.DOWN, EnumFacing.WEST),
        UP_EAST(EnumFacing.UP, EnumFacing.EAST),
        UP_NORTH(EnumFacing.UP, EnumFacing.NORTH),
        UP_SOUTH(EnumFacing.UP, EnumFacing.SOUTH),
        UP_WEST(EnumFacing.UP, EnumFacing.WEST),
        WEST_UP(EnumFacing.WEST, EnumFacing.UP),
        EAST_UP(EnumFacing.EAST, EnumFacing.UP),
        NORTH_UP(EnumFacing.NORTH, EnumFacing.UP),
        SOUTH_UP(EnumFacing.SOUTH, EnumFacing.UP);

        public final EnumFacing front;
        public final EnumFacing top;

        Orientation(EnumFacing front, EnumFacing top)
        {
            this.front = front;
            this.top = top;
        }

        public static Orientation of(EnumFacing front, EnumFacing top)
        {
            // A linear search over twelve constants; a pair with none, such as front UP with top
            // UP, returns NORTH_UP.
            for (Orientation orientation : values())
            {
                if (orientation.front == front && orientation.top == top)
                {
                    return orientation;
                }
            }
            return NORTH_UP;
        }

        @Override
        public String func_176610_l()
        {
            // The serialized name is the lower-cased constant, for example north_up, which
            // blockstate model keys must match.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Crafter inventory: nine input slots exposed as an {@link ISidedInventory}
     * and item-handler capability, plus disabled-slot, triggered and crafting
     * state.
     */
    public static class Tile extends TileEntity implements ISidedInventory, ITickable
    {
        /**
         * One shared array is returned for every side, so callers must not modify it.
         */
        private static final int[] SLOTS = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

        private final NonNullList<ItemStack> items = NonNullList.func_191197_a(9, ItemStack.field_190927_a);
        /**
         * A disabled slot is always empty: it can only be set on an empty slot, and storing a
         * stack into it clears the flag.
         */
        private final boolean[] disabled = new boolean[9];
        /**
         * Package-private so the block class can read these flags directly; writes should go
         * through setVisual so clients are told.
         */
        boolean triggered;
        boolean crafting;
        int craftingTicksRemaining;
        String customName;
        /**
         * Capability insertions go through this wrapper and so through func_94041_b, unlike direct
         * slot writes.
         */
        private final IItemHandler itemHandler = new InvWrapper(this);

        @Override
        public void func_73660_a()
        {
            // The countdown runs on the server only; after a craft sets it to 6, the sixth update
            // reaches zero and clears only the crafting flag, keeping triggered.
            if (!field_145850_b.field_72995_K)
            {
                if (craftingTicksRemaining > 0)
                {
                    craftingTicksRemaining--;
                    if (craftingTicksRemaining == 0)
                    {
                        setVisual(triggered, false);
                    }
                }
            }
        }

        void setVisual(boolean triggered, boolean crafting)
        {
            // Returning early when nothing changed avoids marking the tile dirty and sending
            // client updates on every neighbour change.
            if (this.triggered == triggered && this.crafting == crafting)
            {
                return;
            }
            this.triggered = triggered;
            this.crafting = crafting;
            func_70296_d();
            // Guarded for a tile not yet in a world; on the server the block update with an
            // unchanged state is how new flags reach clients via the update packet.
            if (field_145850_b != null && !field_145850_b.field_72995_K)
            {
                IBlockState state = field_145850_b.func_180495_p(field_174879_c);
                field_145850_b.func_184138_a(field_174879_c, state, state, 3);
            }
        }

        public boolean isTriggered()
        {
            return triggered;
        }

        public boolean isSlotDisabled(int slot)
        {
            return slot >= 0 && slot < 9 && disabled[slot];
        }

        public void setSlotState(int slot, boolean enabled)
        {
            // Toggling needs an empty slot and a real change: disabled[slot] == enabled means the
            // current state is the opposite of the request, so disabling an enabled slot sets the
            // flag.
            if (slot >= 0 && slot < 9 && items.get(slot).func_190926_b() && disabled[slot] == enabled)
            {
                disabled[slot] = !enabled;
                func_70296_d();
            }
        }

        public int getRedstoneSignal()
        {
            int signal = 0;
            for (int slot = 0; slot < 9; slot++)
            {
                // Disabled slots count as filled, so a grid with three items and two disabled
                // slots gives a signal of 5.
                if (!items.get(slot).func_190926_b() || disabled[slot])
                {
                    signal++;
                }
            }
            return signal;
        }

        public InventoryCrafting asCraftInput()
        {
            // The stub container is never usable and ignores change notices, so the crafting
            // inventory can exist without an open GUI.
            InventoryCrafting crafting = new InventoryCrafting(new Container()
            {
                @Override
                public boolean func_75145_c(EntityPlayer playerIn)
                {
                    return false;
                }

                @Override
                public void func_75130_a(IInventory inventoryIn)
                {
                }
            }, 3, 3);
            for (int slot = 0; slot < 9; slot++)
            {
                // Copies are stored, so changes made during recipe matching cannot reach the
                // tile's stacks.
                crafting.func_70299_a(slot, items.get(slot).func_77946_l());
            }
            return crafting;
        }

        @Override
        public int func_70302_i_()
        {
            return 9;
        }

        @Override
        public boolean func_191420_l()
        {
            for (ItemStack stack : items)
            {
                if (!stack.func_190926_b())
                {
                    return false;
                }
            }
            return true;
        }

        @Override
        public ItemStack func_70301_a(int index)
        {
            return index >= 0 && index < 9 ? items.get(index) : ItemStack.field_190927_a;
        }

        @Override
        public ItemStack func_70298_a(int index, int count)
        {
            ItemStack itemstack = ItemStackHelper.func_188382_a(items, index, count);
            // The tile is marked dirty only when something was actually removed.
            if (!itemstack.func_190926_b())
            {
                func_70296_d();
            }
            return itemstack;
        }

        @Override
        public ItemStack func_70304_b(int index)
        {
            return ItemStackHelper.func_188383_a(items, index);
        }

        @Override
        public void func_70299_a(int index, ItemStack stack)
        {
            if (index < 0 || index >= 9)
            {
                return;
            }
            // Storing any non-empty stack re-enables a disabled slot, keeping the rule that
            // disabled slots are empty.
            if (disabled[index] && !stack.func_190926_b())
            {
                disabled[index] = false;
            }
            items.set(index, stack);
            // The stack is stored first and then trimmed, so the stored object itself ends up
            // capped at 64.
            if (stack.func_190916_E() > func_70297_j_())
            {
                stack.func_190920_e(func_70297_j_());
            }
            func_70296_d();
        }

        @Override
        public int func_70297_j_()
        {
            return 64;
        }

        @Override
        public boolean func_70300_a(EntityPlayer player)
        {
            // Only usable while this tile is still the one at its position and the player is
            // within 8 blocks, since 64 is compared against a squared distance.
            return field_145850_b.func_175625_s(field_174879_c) == this
                    && player.func_70092_e(field_174879_c.func_177958_n() + 0.5,
                                           field_174879_c.func_177956_o() + 0.5,
                                           field_174879_c.func_177952_p() + 0.5) <= 64.0D;
        }

        @Override
        public void func_174889_b(EntityPlayer player)
        {
        }

        @Override
        public void func_174886_c(EntityPlayer player)
        {
        }

        @Override
        public boolean func_94041_b(int index, ItemStack stack)
        {
            // Disabled slots and full slots refuse everything, whatever item is offered.
            if (index < 0 || index >= 9 || disabled[index])
            {
                return false;
            }
            ItemStack current = items.get(index);
            int size = current.func_190916_E();
            if (size >= current.func_77976_d())
            {
                return false;
            }
            // An empty slot always accepts; an occupied slot accepts only if no later enabled slot
            // is empty or holds a smaller stack of the same kind, so three items in slot 0 with
            // slot 1 empty sends the next item to slot 1.
            return current.func_190926_b() || !smallerStackExists(size, current, index);
        }

        /**
         * Only slots after index are scanned; with stacks of 2, 1, 1 in slots 0 to 2, slot 0
         * refuses because slot 1 is smaller, while slot 1 accepts because slot 2 is not.
         */
        private boolean smallerStackExists(int size, ItemStack current, int index)
        {
            for (int i = index + 1; i < 9; i++)
            {
                if (disabled[i])
                {
                    continue;
                }
                ItemStack next = items.get(i);
                if (next.func_190926_b()
                        || (next.func_190916_E() < size && ItemHandlerHelper.canItemStacksStack(next, current)))
                {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int func_174887_a_(int id)
        {
            return 0;
        }

        @Override
        public void func_174885_b(int id, int value)
        {
        }

        @Override
        public int func_174890_g()
        {
            return 0;
        }

        @Override
        public void func_174888_l()
        {
            items.clear();
        }

        @Override
        public int[] func_180463_a(EnumFacing side)
        {
            // Every side exposes all nine slots.
            return SLOTS;
        }

        @Override
        public boolean func_180462_a(int index, ItemStack stack, EnumFacing direction)
        {
            // Sided insertion uses the same slot rule regardless of face.
            return func_94041_b(index, stack);
        }

        @Override
        public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction)
        {
            // Extraction is allowed from any slot on any side.
            return true;
        }

        @Override
        public String func_70005_c_()
        {
            // With no custom name the translation key is returned.
            return customName != null ? customName : "container.crafter";
        }

        @Override
        public boolean func_145818_k_()
        {
            return customName != null && !customName.isEmpty();
        }

        @Override
        public ITextComponent func_145748_c_()
        {
            return func_145818_k_()
                    ? new TextComponentString(customName)
                    : new TextComponentTranslation("container.crafter");
        }

        @Override
        public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing)
        {
            // The capability is offered on every face, including a null face.
            return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY
                    || super.hasCapability(capability, facing);
        }

        @Nullable
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing)
        {
            if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            {
                return (T) CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(itemHandler);
            }
            return super.getCapability(capability, facing);
        }

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound compound)
        {
            super.func_189515_b(compound);
            ItemStackHelper.func_191282_a(compound, items);
            // Disabled slots are stored as a list of indices, so slots 2 and 5 disabled give [2,
            // 5].
            int disabledCount = 0;
            for (boolean slotDisabled : disabled)
            {
                if (slotDisabled)
                {
                    disabledCount++;
                }
            }
            int[] disabledSlots = new int[disabledCount];
            int output = 0;
            for (int slot = 0; slot < 9; slot++)
            {
                if (disabled[slot])
                {
                    disabledSlots[output++] = slot;
                }
            }
            compound.func_74783_a("disabled_slots", disabledSlots);
            compound.func_74768_a("triggered", triggered ? 1 : 0);
            // The crafting flag itself is not saved; it is rebuilt from the remaining ticks when
            // read.
            compound.func_74768_a("crafting_ticks_remaining", craftingTicksRemaining);
            if (func_145818_k_())
            {
                compound.func_74778_a("CustomName", customName);
            }
            return compound;
        }

        @Override
        public void func_145839_a(NBTTagCompound compound)
        {
            super.func_145839_a(compound);
            // Clearing first ensures slots missing from the tag end up empty rather than keeping
            // old stacks.
            items.clear();
            ItemStackHelper.func_191283_b(compound, items);
            Arrays.fill(disabled, false);
            for (int slot : compound.func_74759_k("disabled_slots"))
            {
                // Out-of-range indices and indices of occupied slots are ignored, so saved data
                // cannot disable a slot holding items.
                if (slot >= 0 && slot < 9 && items.get(slot).func_190926_b())
                {
                    disabled[slot] = true;
                }
            }
            triggered = compound.func_74762_e("triggered") == 1;
            craftingTicksRemaining = compound.func_74762_e("crafting_ticks_remaining");
            // A countdown saved mid-display resumes after loading with the crafting flag set.
            crafting = craftingTicksRemaining > 0;
            customName = compound.func_150297_b("CustomName", 8) ? compound.func_74779_i("CustomName") : null;
        }

        @Override
        public NBTTagCompound func_189517_E_()
        {
            // Built from the superclass write, so item stacks, disabled slots and the countdown
            // are not sent to clients.
            NBTTagCompound tag = super.func_189515_b(new NBTTagCompound());
            tag.func_74757_a("Triggered", triggered);
            tag.func_74757_a("Crafting", crafting);
            if (func_145818_k_())
            {
                tag.func_74778_a("CustomName", customName);
            }
            return tag;
        }

        @Override
        public void handleUpdateTag(NBTTagCompound tag)
        {
            // Only the superclass read runs, because this class's read would clear the items from
            // the reduced tag.
            super.func_145839_a(tag);
            triggered = tag.func_74767_n("Triggered");
            crafting = tag.func_74767_n("Crafting");
            customName = tag.func_150297_b("CustomName", 8) ? tag.func_74779_i("CustomName") : null;
        }

        @Nullable
        @Override
        public SPacketUpdateTileEntity func_189518_D_()
        {
            // The packet carries the same reduced tag as the update tag.
            return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
        }

        @Override
        public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
        {
            NBTTagCompound tag = pkt.func_148857_g();
            // Only the two flags are taken from the packet; the custom name in the tag is not
            // applied here.
            triggered = tag.func_74767_n("Triggered");
            crafting = tag.func_74767_n("Crafting");
            // The world is then called with this position as both corners of the range, so only
            // this block is affected and it picks up the new flags.
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }
}
