/*
 * Implements a bundle item that keeps its contents as an Items NBT list on the stack, within a
 * weight budget of CAPACITY units. insert and removeOne read the list with contents, change the
 * copy and write the whole list back with setContents; weight recurses through nested bundles.
 * Right-clicking in the world drops the top stack, while clicks in a container reach the server as
 * Click messages. Click's handler runs apply on the server thread and then resyncs the container.
 * The message is registered in the static initialiser, so it exists as soon as this class is
 * loaded.
 */
package com.bratenex.item;

import com.bratenex.ModCreativeTab;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The bundle: stores items in its NBT, up to 64 units of weight. An item
 * weighs 64 divided by its max stack size; a nested bundle weighs 4 plus its
 * contents. Shulker boxes are refused.
 */
public class ItemBundle extends Item {

    /**
     * Weight units per bundle; an item costs CAPACITY divided by its max stack size, using integer
     * division.
     */
    public static final int CAPACITY = 64;

    /** Carries bundle clicks from client to server. */
    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("bratenex");

    static {
        // Discriminator 0 on the mod's channel; the message is handled only on the server side.
        CHANNEL.registerMessage(Click.Handler.class, Click.class, 0, Side.SERVER);
    }

    public ItemBundle(String name) {
        this.func_77655_b("bratenex." + name);
        this.setRegistryName("bratenex", name);
        this.func_77637_a(ModCreativeTab.MAIN);
        // Max stack size 1, so each bundle stack holds one bundle and its NBT belongs to that
        // bundle alone.
        this.func_77625_d(1);
    }

    /**
     * Weight of a whole stack: per-item weight times count. Ender pearls (max 16) cost 64/16 = 4
     * each, so three weigh 12, and a bundle holding them weighs (4 + 12) × 1 = 16. Math.max keeps
     * a max stack size of 0 from dividing by zero.
     */
    private static int weight(ItemStack stack) {
        int each = stack.func_77973_b() instanceof ItemBundle ? 4 + weight(stack, true)
                : CAPACITY / Math.max(1, stack.func_77976_d());
        return each * stack.func_190916_E();
    }

    /**
     * The boolean only selects this overload and is never read. Sums the weights of the stored
     * stacks.
     */
    private static int weight(ItemStack bundle, boolean contents) {
        int total = 0;
        for (ItemStack s : contents(bundle)) {
            total += weight(s);
        }
        return total;
    }

    /** The stored stacks, most recently inserted first. */
    public static List<ItemStack> contents(ItemStack bundle) {
        List<ItemStack> list = new ArrayList<>();
        NBTTagCompound tag = bundle.func_77978_p();
        if (tag != null) {
            // A missing Items key gives an empty list. Each call builds fresh stacks, so edits to
            // them change nothing until setContents writes them back.
            NBTTagList items = tag.func_150295_c("Items", 10);
            for (int i = 0; i < items.func_74745_c(); i++) {
                list.add(new ItemStack(items.func_150305_b(i)));
            }
        }
        return list;
    }

    private static void setContents(ItemStack bundle, List<ItemStack> list) {
        NBTTagList items = new NBTTagList();
        for (ItemStack s : list) {
            // Empty stacks are dropped, so an entry emptied elsewhere disappears from storage.
            if (!s.func_190926_b()) {
                items.func_74742_a(s.func_77955_b(new NBTTagCompound()));
            }
        }
        // Keep any other NBT the bundle already has.
        NBTTagCompound tag = bundle.func_77942_o() ? bundle.func_77978_p() : new NBTTagCompound();
        if (items.func_74745_c() == 0) {
            tag.func_82580_o("Items");
        } else {
            tag.func_74782_a("Items", items);
        }
        // An empty tag becomes null, so an empty bundle carries no NBT, the same as a new one.
        bundle.func_77982_d(tag.func_82582_d() ? null : tag);
    }

    /** @return how many items were moved out of {@code stack} into the bundle. */
    public static int insert(ItemStack bundle, ItemStack stack) {
        // Refuses empty stacks, any shulker box item, and the bundle being inserted into itself
        // (checked by instance only).
        if (stack.func_190926_b() || Block.func_149634_a(stack.func_77973_b())
                instanceof BlockShulkerBox || stack == bundle) {
            return 0;
        }
        // Per-item weight comes from a count-1 copy, but for a bundle it is recomputed from the
        // real stack, since the copy has no contents.
        int each = weight(new ItemStack(stack.func_77973_b(), 1, stack.func_77960_j()));
        if (stack.func_77973_b() instanceof ItemBundle) {
            each = 4 + weight(stack, true);
        }
        // Counts whole items only: with 40 units used and items of weight 16, room is 24 / 16 = 1.
        // An over-full bundle gives negative room and inserts nothing.
        int room = (CAPACITY - weight(bundle, true)) / Math.max(1, each);
        int count = Math.min(room, stack.func_190916_E());
        if (count <= 0) {
            return 0;
        }
        List<ItemStack> list = contents(bundle);
        // Splitting shrinks the caller's stack in place by count, which is how the moved items
        // leave their source.
        ItemStack moved = stack.func_77979_a(count);
        boolean merged = false;
        for (ItemStack s : list) {
            // Merges into the first stored stack with the same item, metadata and NBT that still
            // fits under its max stack size; failing that, the moved stack becomes a new entry.
            if (ItemStack.func_179545_c(s, moved) && ItemStack.func_77970_a(s, moved)
                    && s.func_190916_E() + moved.func_190916_E() <= s.func_77976_d()) {
                s.func_190917_f(moved.func_190916_E());
                merged = true;
                break;
            }
        }
        if (!merged) {
            // The most recently inserted stack goes on top.
            list.add(0, moved);
        }
        setContents(bundle, list);
        return count;
    }

    /** Removes and returns the top stack. */
    public static ItemStack removeOne(ItemStack bundle) {
        List<ItemStack> list = contents(bundle);
        if (list.isEmpty()) {
            return ItemStack.field_190927_a;
        }
        // Index 0 is the top because insert adds new entries at the front.
        ItemStack out = list.remove(0);
        setContents(bundle, list);
        return out;
    }

    /** Right-click in the world: empty out the top stack. */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world,
            EntityPlayer player, EnumHand hand) {
        ItemStack bundle = player.func_184586_b(hand);
        // removeOne runs on both client and server, so both copies change; only the server spawns
        // the dropped item.
        ItemStack out = removeOne(bundle);
        if (out.func_190926_b()) {
            return new ActionResult<>(EnumActionResult.FAIL, bundle);
        }
        if (!world.field_72995_K) {
            player.func_71019_a(out, true);
        }
        player.func_184185_a(ModernSounds.BUNDLE_DROP, 0.8f,
                0.8f + world.field_73012_v.nextFloat() * 0.4f);
        return new ActionResult<>(EnumActionResult.SUCCESS, bundle);
    }

    /** The fill bar. */
    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        // The bar shows while anything is stored. getDurabilityForDisplay gives the empty
        // fraction, so 48 of 64 used gives 0.25.
        return weight(stack, true) > 0;
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        return 1.0 - (double) weight(stack, true) / (double) CAPACITY;
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        return 0x7086FF;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world,
            List<String> tooltip, ITooltipFlag flag) {
        List<ItemStack> list = contents(stack);
        // Lists at most the first eight stacks, top first, then an ellipsis if there are more,
        // then the used weight over CAPACITY.
        for (int i = 0; i < Math.min(8, list.size()); i++) {
            tooltip.add(TextFormatting.GRAY + list.get(i).func_82833_r()
                    + " x" + list.get(i).func_190916_E());
        }
        if (list.size() > 8) {
            tooltip.add(TextFormatting.GRAY + "...");
        }
        tooltip.add(TextFormatting.GRAY.toString() + weight(stack, true)
                + "/" + CAPACITY);
    }

    /** A slot click over a bundle, sent client to server. */
    public static class Click implements IMessage {

        /**
         * Window id and slot index in that container, as sent by the client.
         */
        int windowId;
        int slot;

        public Click() {
        }

        public Click(int windowId, int slot) {
            this.windowId = windowId;
            this.slot = slot;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            windowId = buf.readInt();
            slot = buf.readInt();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(windowId);
            buf.writeInt(slot);
        }

        /** @return whether something happened, for the sound and resync. */
        public static boolean apply(EntityPlayer player,
                Container container, int slotNumber) {
            // The slot index comes from the client, so it is range-checked before the slot is
            // looked up.
            if (slotNumber < 0 || slotNumber >= container.field_75151_b.size()) {
                return false;
            }
            Slot slot = container.func_75139_a(slotNumber);
            ItemStack cursor = player.field_71071_by.func_70445_o();
            ItemStack inSlot = slot.func_75211_c();
            if (inSlot.func_77973_b() instanceof ItemBundle) {
                if (!cursor.func_190926_b()) {
                    // Bundle in the slot, stack on the cursor: add it.
                    int added = insert(inSlot, cursor);
                    slot.func_75218_e();
                    return added > 0;
                }
                // Bundle alone: take the top item out onto the cursor.
                ItemStack out = removeOne(inSlot);
                slot.func_75218_e();
                // The removed stack goes onto the cursor, which is empty in this branch.
                player.field_71071_by.func_70437_b(out);
                return !out.func_190926_b();
            }
            if (cursor.func_77973_b() instanceof ItemBundle) {
                if (!inSlot.func_190926_b() && slot.func_82869_a(player)) {
                    // Inserts from a copy so the slot's stack shrinks only through the slot's own
                    // removal call, after which the slot's take handling runs for the player.
                    int moved = insert(cursor, inSlot.func_77946_l());
                    if (moved > 0) {
                        ItemStack taken = slot.func_75209_a(moved);
                        slot.func_190901_a(player, taken);
                    }
                    slot.func_75218_e();
                    return moved > 0;
                }
                if (inSlot.func_190926_b()) {
                    ItemStack out = removeOne(cursor);
                    // Puts the top stack into the empty slot when the slot accepts it; otherwise
                    // it is inserted back into the bundle, where it may merge with another entry
                    // instead of returning to the top.
                    if (!out.func_190926_b() && slot.func_75214_a(out)) {
                        slot.func_75215_d(out);
                        return true;
                    }
                    if (!out.func_190926_b()) {
                        insert(cursor, out);
                    }
                }
            }
            return false;
        }

        public static class Handler implements IMessageHandler<Click, IMessage> {

            @Override
            public IMessage onMessage(Click message,
                    MessageContext ctx) {
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                // The network handler does not run on the server thread, so the work is scheduled
                // on the player's world and null is returned as the reply.
                player.func_71121_q().func_152344_a(() -> {
                    Container container = player.field_71070_bA;
                    // Ignores clicks aimed at a window the player no longer has open.
                    if (container.field_75152_c != message.windowId) {
                        return;
                    }
                    if (apply(player, container, message.slot)) {
                        // On success the container changes and the cursor are sent back to the
                        // client, and the insert sound plays at the player's position.
                        container.func_75142_b();
                        player.func_71113_k();
                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u,
                                player.field_70161_v, ModernSounds.BUNDLE_INSERT,
                                SoundCategory.PLAYERS, 0.8f,
                                0.8f + player.field_70170_p.field_73012_v.nextFloat() * 0.4f);
                    }
                });
                return null;
            }
        }
    }
}
