/*
 * A horizontally facing pot block keeps a one-stack store and four face names on its Tile, and
 * reads and writes both through block hooks, a crafting recipe and an item handler capability.
 * Crafting writes the face names into the item's Sherds NBT, placing copies them onto the Tile,
 * and harvesting either gives back a pot item with the same NBT or scatters one item per face.
 * Right-click inserts and the item handler both change the stored stack, then mark the Tile dirty
 * and refresh comparator output, which scales with how full the stack is. The server sends wobble
 * animations to clients as block events with a style parameter. Clients receive the face names
 * through the update tag, but never the stored item.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;
import com.bratenex.item.ModernSounds;
import com.bratenex.item.ModernWeapons;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Decorated Pot. A horizontally facing block that stores one stack of items and
 * keeps its four sherd faces on its tile entity.
 */
public class BlockDecoratedPot extends Block implements ITileEntityProvider {

    /**
     * Horizontal facing only, so the four values fit in the two low bits of the block metadata.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing",
            EnumFacing.Plane.HORIZONTAL);

    /**
     * Inset by one sixteenth on X and Z but full height, so the pot is narrower than a full block.
     */
    private static final AxisAlignedBB BOX = new AxisAlignedBB(1 / 16.0, 0, 1 / 16.0, 15 / 16.0, 1, 15 / 16.0);

    public BlockDecoratedPot(String name) {
        super(Material.field_151571_B);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(new SoundType(1.0F, 1.0F,
                snd("break"), snd("step"), snd("place"), snd("hit"), snd("fall")));
        func_149711_c(0.0F);
        func_149647_a(ModCreativeTab.MAIN);
        // The default state faces north; placement replaces it with the placer's facing.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    /**
     * Every sound used by the pot is looked up under the block.decorated_pot prefix, so "shatter"
     * becomes block.decorated_pot.shatter.
     */
    private static SoundEvent snd(String name) {
        return ModernSounds.block("block.decorated_pot." + name);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Masking with 3 keeps any metadata in the 0 to 3 horizontal index range, so higher bits
        // cannot select a vertical facing.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Inverse of the metadata lookup above: the horizontal index of FACING, 0 to 3.
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The pot takes the horizontal direction the placer is facing; the clicked side and hit
        // point are ignored.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO());
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state,
                              EntityLivingBase placer, ItemStack stack) {
        TileEntity te = world.func_175625_s(pos);
        // Only stacks with NBT carry faces; a plain pot item keeps the Tile's default four bricks.
        if (te instanceof Tile && stack.func_77942_o()) {
            ((Tile) te).sherds = sherds(stack);
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity te = world.func_175625_s(pos);
        ItemStack held = player.func_184586_b(hand);
        // With an empty hand nothing happens and the click passes on to normal handling.
        if (!(te instanceof Tile) || held.func_190926_b())
            return false;

        Tile pot = (Tile) te;
        // An insert fits when the pot is empty, or when the held stack is the same item with equal
        // tags and the stored stack is still below its max size.
        boolean fits = pot.item.func_190926_b()
                || (ItemStack.func_179545_c(pot.item, held)
                    && ItemStack.func_77970_a(pot.item, held)
                    && pot.item.func_190916_E() < pot.item.func_77976_d());
        // Only the server changes the store and plays effects; the client still returns true so
        // the click counts as handled on both sides.
        if (!world.field_72995_K) {
            if (fits) {
                if (pot.item.func_190926_b()) {
                    // Splitting one off the held stack both creates the stored copy and shrinks
                    // the hand by one.
                    pot.item = held.func_77979_a(1);
                } else {
                    pot.item.func_190917_f(1);
                    held.func_190918_g(1);
                }
                // A creative player gets the one item back after either branch, so the hand count
                // is unchanged.
                if (player.field_71075_bZ.field_75098_d)
                    held.func_190917_f(1); // creative: keep the item
                pot.func_70296_d();
                // Comparators next to the pot re-read its fill level after every insert.
                world.func_175666_e(pos, this);
            }
            // Pitch rises with how full the pot is after the insert: 32 of 64 gives 0.7 + 0.5 * 32
            // / 64 = 0.95, a full stack gives 1.2; a failed insert plays at 1.0.
            world.func_184133_a(null, pos, snd(fits ? "insert" : "insert_fail"),
                    SoundCategory.BLOCKS, 1.0F,
                    fits ? 0.7F + 0.5F * pot.item.func_190916_E() / pot.item.func_77976_d() : 1.0F);
            // block event: wobble style 1 on insert, 2 on a failed insert
            world.func_175641_c(pos, this, 1, fits ? 1 : 2);
        }
        // Returning true even on a failed insert keeps a held block from being placed against the
        // pot.
        return true;
    }

    /**
     * Receives the block event sent on insert and starts the Tile's wobble with the event's
     * parameter as style; the event id is not checked.
     */
    @Override
    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof Tile)
            ((Tile) te).wobble(param);
        return true;
    }

    @Override
    public boolean func_149740_M(IBlockState state) {
        return true;
    }

    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof Tile && !((Tile) te).item.func_190926_b()) {
            ItemStack item = ((Tile) te).item;
            // Comparator signal is 1 to 15 from the fill ratio with integer division, for example
            // 1 of 64 gives 1, 32 of 64 gives 8 and 64 of 64 gives 15; an empty pot gives 0.
            return 1 + 14 * item.func_190916_E() / item.func_77976_d();
        }
        return 0;
    }

    @Override
    @Nullable
    public TileEntity func_149915_a(World world, int meta) {
        return new Tile();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        // The pot's look comes from a tile entity renderer, not a baked block model.
        return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return BOX;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        // Not a full opaque cube, so neighbouring faces stay rendered and light passes through.
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos,
                                        EnumFacing face) {
        // UNDEFINED faces mean nothing that needs a solid side, such as a torch, can attach to the
        // pot.
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        TileEntity te = world.func_175625_s(pos);
        // Creative breaks skip this whole path, so a creative player gets neither the stored item
        // nor the pot from here.
        if (!world.field_72995_K && te instanceof Tile && !player.field_71075_bZ.field_75098_d) {
            // pop the stored item where the pot stood
            Tile pot = (Tile) te;
            func_180635_a(world, pos, pot.item);
            // Cleared after dropping so the stored-item drop in breakBlock does not spawn it a
            // second time.
            pot.item = ItemStack.field_190927_a;
            // The tool is read from the main hand only, whichever hand started the break.
            Item held = player.func_184614_ca().func_77973_b();
            // drops are handled here, so getDrops must add nothing
            pot.harvested = true;
            // tools and weapons without silk touch shatter the pot into its four faces
            boolean weapon = held instanceof ItemTool
                    || held instanceof ItemSword
                    || held instanceof ItemHoe
                    || held instanceof ModernWeapons.Trident
                    || held instanceof ModernWeapons.Mace;
            // Any level of silk touch turns a tool or weapon break back into a whole-pot drop.
            weapon &= EnchantmentHelper.func_77506_a(
                    Enchantments.field_185306_r, player.func_184614_ca()) == 0;
            if (weapon) {
                // One item per face in crafting-slot order: brick for "brick", the registered
                // sherd item otherwise.
                for (String s : pot.sherds)
                    func_180635_a(world, pos, sideItem(s));
            } else {
                func_180635_a(world, pos, pot.toItem()); // whole pot, faces kept in NBT
            }
            if (weapon)
                world.func_184133_a(null, pos, snd("shatter"), SoundCategory.BLOCKS, 1.0F, 1.0F);
        }
        // The parent is still called on every side and game mode.
        super.func_176208_a(world, pos, state, player);
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // drop whatever is still stored in the pot
        TileEntity te = world.func_175625_s(pos);
        // Catches the stored stack whenever the pot is removed without the survival harvest above,
        // for example a creative break.
        if (!world.field_72995_K && te instanceof Tile && !((Tile) te).item.func_190926_b()) {
            func_180635_a(world, pos, ((Tile) te).item);
            ((Tile) te).item = ItemStack.field_190927_a;
        }
        super.func_180663_b(world, pos, state);
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos,
                         IBlockState state, int fortune) {
        TileEntity te = world.func_175625_s(pos);
        // After a survival harvest this adds nothing, because the drops have already been spawned;
        // any other break yields the whole pot with its faces.
        if (te instanceof Tile && !((Tile) te).harvested) {
            drops.add(((Tile) te).toItem());
        }
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target,
                                  World world, BlockPos pos, EntityPlayer player) {
        TileEntity te = world.func_175625_s(pos);
        // Middle-click copies the faces too, so a picked pot matches the placed one.
        return te instanceof Tile ? ((Tile) te).toItem() : new ItemStack(this);
    }

    /**
     * The face name of a crafting ingredient: "brick" for a brick, the registry path
     * for an item whose path ends in _pottery_sherd, otherwise null.
     */
    static String sideName(ItemStack stack) {
        // Brick is checked first, because its registry path does not end in _pottery_sherd.
        if (stack.func_77973_b() == Items.field_151118_aC)
            return "brick";
        String path = stack.func_77973_b().getRegistryName().func_110623_a();
        return path.endsWith("_pottery_sherd") ? path : null;
    }

    /** The face item for a stored sherd name; unknown falls back to brick. */
    static ItemStack sideItem(String side) {
        if ("brick".equals(side))
            return new ItemStack(Items.field_151118_aC);
        // The lookup is only in the bratenex namespace, using the path returned by sideName.
        Item sherd = ForgeRegistries.ITEMS
                .getValue(new ResourceLocation("bratenex", side));
        return sherd == null ? new ItemStack(Items.field_151118_aC)
                : new ItemStack(sherd);
    }

    /**
     * Slots 1, 3, 5 and 7 are the middle of each edge of a 3x3 grid; their order here is the order
     * of the four face names.
     */
    private static final int[] SLOTS = {1, 3, 5, 7}; // crafting grid slots of the four faces

    /** Sides from a stack's Sherds NBT; missing or short lists read as brick. */
    public static String[] sherds(ItemStack stack) {
        // Starting from four bricks means a missing or short list still gives four names: a
        // two-entry list fills faces 0 and 1, and faces 2 and 3 stay brick.
        String[] out = {"brick", "brick", "brick", "brick"};
        NBTTagCompound tag = stack.func_77978_p();
        if (tag != null && tag.func_74764_b("Sherds")) {
            NBTTagList list = tag.func_150295_c("Sherds",
                    net.minecraftforge.common.util.Constants.NBT.TAG_STRING);
            // Entries past the fourth are ignored.
            for (int i = 0; i < Math.min(4, list.func_74745_c()); i++)
                out[i] = list.func_150307_f(i);
        }
        return out;
    }

    /** Crafting: four faces around an empty centre of a 3x3 grid. */
    public static class Recipe extends IForgeRegistryEntry.Impl<IRecipe>
            implements IRecipe {
        private final Block pot;

        public Recipe(Block pot) {
            this.pot = pot;
            // One registry name for the recipe, so only one pot recipe with this name can be
            // registered.
            setRegistryName("bratenex", "decorated_pot");
        }

        @Override
        public boolean func_77569_a(InventoryCrafting inv, World world) {
            // Only an exact 3x3 grid matches; the 2x2 player grid never does.
            if (inv.func_174922_i() != 3 || inv.func_174923_h() != 3)
                return false;
            for (int i = 0; i < 9; i++) {
                ItemStack s = inv.func_70301_a(i);
                boolean side = i == 1 || i == 3 || i == 5 || i == 7;
                // Edge slots must hold a brick or sherd, and every corner and the centre must be
                // empty, so any extra item blocks the match.
                if (side ? (s.func_190926_b() || sideName(s) == null) : !s.func_190926_b())
                    return false;
            }
            return true;
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting inv) {
            Tile tile = new Tile();
            // Face i comes from SLOTS[i], so grid slot 1 becomes face 0 and slot 7 becomes face 3.
            for (int i = 0; i < 4; i++)
                tile.sherds[i] = sideName(inv.func_70301_a(SLOTS[i]));
            ItemStack out = new ItemStack(pot);
            ItemStack withNbt = tileItem(tile);
            // An all-brick result carries no NBT, so it stacks with plain pots.
            if (withNbt.func_77942_o())
                out.func_77982_d(withNbt.func_77978_p());
            return out;
        }

        /**
         * Builds the same item as Tile.toItem, but for this recipe's block, because the Tile here
         * is not placed in a world.
         */
        private ItemStack tileItem(Tile tile) {
            boolean plain = true;
            for (String s : tile.sherds)
                plain &= "brick".equals(s);
            ItemStack stack = new ItemStack(pot);
            if (!plain) {
                NBTTagList list = new NBTTagList();
                for (String s : tile.sherds)
                    list.func_74742_a(new NBTTagString(s));
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74782_a("Sherds", list);
                stack.func_77982_d(tag);
            }
            return stack;
        }

        @Override
        public boolean func_194133_a(int width, int height) {
            // Any grid at least 3 by 3 can fit the recipe, although matching needs exactly 3 by 3.
            return width >= 3 && height >= 3;
        }

        @Override
        public ItemStack func_77571_b() {
            return new ItemStack(pot);
        }

        @Override
        public boolean func_192399_d() {
            // Returning true marks the recipe as dynamic, since its output depends on which faces
            // are used.
            return true;
        }
    }

    /** The pot's faces, stored stack and wobble state. */
    public static class Tile extends TileEntity {
        /** Face names, in crafting-slot order. */
        public String[] sherds = {"brick", "brick", "brick", "brick"};
        /**
         * Empty by default; the store holds at most one stack of a single item type.
         */
        public ItemStack item = ItemStack.field_190927_a;
        /**
         * Starts far enough before any world time that a newly loaded pot is not wobbling.
         */
        public long wobbleStart = -100L;
        public int wobbleStyle;
        /** Set when a survival player broke the pot and its drops were already spawned,
         *  so getDrops adds nothing. */
        boolean harvested;

        void wobble(int style) {
            wobbleStyle = style;
            // The wobble is timed by total world time, which keeps counting regardless of daytime
            // changes.
            wobbleStart = field_145850_b.func_82737_E();
        }

        /** The pot as an item, with its faces in NBT unless all of them are brick. */
        public ItemStack toItem() {
            ItemStack stack = new ItemStack(func_145838_q());
            boolean plain = true;
            for (String s : sherds)
                plain &= "brick".equals(s);
            // All-brick pots get no tag, matching the recipe's output, so broken plain pots stack
            // with crafted plain ones.
            if (!plain) {
                NBTTagList list = new NBTTagList();
                for (String s : sherds) list.func_74742_a(new NBTTagString(s));
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74782_a("Sherds", list);
                stack.func_77982_d(tag);
            }
            return stack;
        }

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound compound) { // func_189515_b = writeToNBT
            super.func_189515_b(compound);
            NBTTagList list = new NBTTagList();
            for (String s : sherds) list.func_74742_a(new NBTTagString(s));
            compound.func_74782_a("Sherds", list);
            // The stored stack is written only when non-empty, so reading treats a missing Item
            // key as empty.
            if (!item.func_190926_b()) compound.func_74782_a("Item", item.func_77955_b(new NBTTagCompound()));
            return compound;
        }

        @Override
        public void func_145839_a(NBTTagCompound compound) { // func_145839_a = readFromNBT
            super.func_145839_a(compound);
            // Type 8 is the NBT string tag, so entries of any other type are not returned in the
            // list.
            NBTTagList list = compound.func_150295_c("Sherds", 8);
            // Missing entries fall back to brick, so a tag with fewer than four names still fills
            // every face.
            for (int i = 0; i < 4; i++) sherds[i] = i < list.func_74745_c() ? list.func_150307_f(i) : "brick";
            item = compound.func_74764_b("Item") ? new ItemStack(compound.func_74775_l("Item")) : ItemStack.field_190927_a;
        }

        // -----------------------------------------------------------------
        // Sync: the sherds follow the block to the client in the update tag;
        // the stored item is left out.

        @Override
        public NBTTagCompound func_189517_E_() { // func_189517_E_ = getUpdateTag
            NBTTagCompound tag = func_189515_b(new NBTTagCompound());
            // Removing Item after the full write keeps the stored stack off clients; the client's
            // copy therefore reads as empty.
            tag.func_82580_o("Item");
            return tag;
        }

        @Override
        @Nullable
        public SPacketUpdateTileEntity func_189518_D_() { // func_189518_D_ = getUpdatePacket
            // Carries the same item-free tag as the initial chunk data, so updates after a change
            // follow the same rule.
            return new SPacketUpdateTileEntity(
                    field_174879_c, 0, func_189517_E_());
        }

        @Override
        public void onDataPacket(NetworkManager net,
                                 SPacketUpdateTileEntity pkt) {
            // Reading the item-free tag also clears the client's stored stack, since a missing
            // Item key resets it to empty.
            func_145839_a(pkt.func_148857_g());
        }

        // -----------------------------------------------------------------
        // Storage: one slot, exposed through the item handler capability.

        private final IItemHandler handler =
                new IItemHandler() {
                    // A single slot; the slot index is ignored by every method below.
                    @Override public int getSlots() { return 1; }

                    @Override public ItemStack getStackInSlot(int slot) {
                        // Returns the live stored stack, not a copy.
                        return item;
                    }

                    @Override
                    public ItemStack insertItem(int slot,
                            ItemStack stack, boolean simulate) {
                        if (stack.func_190926_b()) return stack;
                        // A different item, or the same item with different tags, is refused
                        // whole.
                        if (!item.func_190926_b() && (!ItemStack.func_179545_c(item, stack)
                                || !ItemStack.func_77970_a(item, stack))) return stack;
                        // The cap is the incoming stack's max size, at most 64.
                        int limit = Math.min(stack.func_77976_d(), 64);
                        int room = limit - item.func_190916_E();
                        if (room <= 0) return stack;
                        // Example: with 60 cobblestone stored and 10 offered, room is 4, four move
                        // and a stack of 6 comes back.
                        int moved = Math.min(room, stack.func_190916_E());
                        if (!simulate) {
                            if (item.func_190926_b()) {
                                // Copying before setting the count leaves the caller's stack
                                // untouched; the remainder below is a separate copy as well.
                                item = stack.func_77946_l();
                                item.func_190920_e(moved);
                            } else {
                                item.func_190917_f(moved);
                            }
                            // Only real inserts mark the Tile dirty and refresh comparators;
                            // simulated ones change nothing.
                            changed();
                        }
                        ItemStack rest = stack.func_77946_l();
                        rest.func_190918_g(moved);
                        return rest;
                    }

                    @Override
                    public ItemStack extractItem(int slot, int amount,
                            boolean simulate) {
                        // An empty pot or a zero or negative amount yields an empty stack and no
                        // change.
                        if (item.func_190926_b() || amount <= 0) return ItemStack.field_190927_a;
                        ItemStack out = item.func_77946_l();
                        // Asking for more than is stored returns what is there: 100 requested from
                        // 12 stored gives 12.
                        out.func_190920_e(Math.min(amount, item.func_190916_E()));
                        if (!simulate) {
                            item.func_190918_g(out.func_190916_E());
                            // A stack shrunk to zero is replaced by the shared empty stack, so
                            // later emptiness checks compare alike.
                            if (item.func_190926_b()) item = ItemStack.field_190927_a;
                            changed();
                        }
                        return out;
                    }

                    @Override public int getSlotLimit(int slot) { return 64; }
                };

        /**
         * Shared by insert and extract so every handler change both saves and updates comparators.
         */
        private void changed() {
            func_70296_d();
            // The world check guards a Tile that has not yet been placed in a world.
            if (field_145850_b != null)
                field_145850_b.func_175666_e(field_174879_c, func_145838_q());
        }

        @Override
        public boolean hasCapability(Capability<?> capability,
                                     @Nullable EnumFacing facing) {
            // The handler is offered for every side and for a null side alike.
            return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY
                    || super.hasCapability(capability, facing);
        }

        @Override
        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability,
                                   @Nullable EnumFacing facing) {
            if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
                return (T) CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(handler);
            return super.getCapability(capability, facing);
        }
    }
}
