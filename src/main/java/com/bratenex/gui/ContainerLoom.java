/*
 * Runs a three-slot workstation where slot 0 takes ItemBanner items, slot 1 takes
 * Items.field_151100_aR, and slot 2 takes an item that patternForItem matches. updateResult
 * rebuilds the offered pattern list from slot 2 and adjusts the selection only when that list
 * changes. When a banner, a dye and a valid selection are present, it outputs a copy of the banner
 * with one more Patterns layer. The GUI reads the list and selection through the getters and
 * changes the selection with a button id via func_75140_a.
 */
package com.bratenex.gui;

import com.bratenex.init.ModFunctionalBlocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.BannerPattern;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Loom: apply a banner pattern to a banner with a dye and a pattern item. */
public class ContainerLoom extends ContainerWorkstation
{
    /**
     * Banners that already hold this many layers or more get no result.
     */
    public static final int MAX_LAYERS = 6;

    private List<BannerPattern> patterns = Collections.emptyList();
    /**
     * -1 means nothing is chosen; any other value is used only while it is below patterns.size().
     */
    private int selected = -1;

    public ContainerLoom(InventoryPlayer playerInv, World world, BlockPos pos)
    {
        super(playerInv, world, pos, ModFunctionalBlocks.LOOM,
                new int[][] { { 13, 26 }, { 33, 26 }, { 23, 45 } }, 143, 57);
    }

    @Override
    protected Slot createInputSlot(int index, int x, int y)
    {
        return new Slot(inputs, index, x, y)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                switch (getSlotIndex())
                {
                case 0:
                    return stack.func_77973_b() instanceof ItemBanner;
                case 1:
                    return stack.func_77973_b() == Items.field_151100_aR;
                default:
                    // Slot 2 accepts only stacks that patternForItem maps to a pattern.
                    return patternForItem(stack) != null;
                }
            }
        };
    }

    public List<BannerPattern> getPatterns()
    {
        return patterns;
    }

    public int getSelected()
    {
        return selected;
    }

    @Override
    public boolean func_75140_a(EntityPlayer playerIn, int id)
    {
        // An id outside the current list is rejected and leaves the selection unchanged. A valid
        // id re-runs updateResult at once so the output follows the choice.
        if (id >= 0 && id < patterns.size())
        {
            selected = id;
            updateResult();
            return true;
        }
        return false;
    }

    /**
     * With a matching item in slot 2, the list holds just that one pattern. Otherwise it holds
     * every pattern except BASE and the four named in needsItem, in BannerPattern.values() order.
     */
    private static List<BannerPattern> availablePatterns(ItemStack patternItem)
    {
        List<BannerPattern> list = new ArrayList<BannerPattern>();
        BannerPattern fromItem = patternForItem(patternItem);
        if (fromItem != null)
        {
            list.add(fromItem);
            return list;
        }
        for (BannerPattern p : BannerPattern.values())
        {
            if (p == BannerPattern.BASE || needsItem(p))
                continue;
            list.add(p);
        }
        return list;
    }

    private static boolean needsItem(BannerPattern p)
    {
        // These four patterns are offered only through their item in slot 2, never in the general
        // list.
        return p == BannerPattern.CREEPER || p == BannerPattern.SKULL
                || p == BannerPattern.FLOWER || p == BannerPattern.MOJANG;
    }

    private static BannerPattern patternForItem(ItemStack stack)
    {
        if (stack.func_190926_b())
            return null;
        for (BannerPattern p : BannerPattern.values())
        {
            // Only needsItem patterns with func_190999_e true are checked. A stack matches when
            // both its item and its func_77960_j value equal those of func_190998_f.
            if (!needsItem(p) || !p.func_190999_e())
                continue;
            ItemStack required = p.func_190998_f();
            if (required.func_77973_b() == stack.func_77973_b()
                    && required.func_77960_j() == stack.func_77960_j())
                return p;
        }
        return null;
    }

    @Override
    protected void updateResult()
    {
        List<BannerPattern> previous = patterns;
        patterns = availablePatterns(getInput(2));
        // The selection resets only when the list actually changes, so an ordinary slot update
        // keeps the player's choice. A one-entry list, for example after a matching item goes into
        // slot 2, auto-selects index 0; any other list clears the selection to -1.
        if (!patterns.equals(previous))
            selected = patterns.size() == 1 ? 0 : -1;

        ItemStack banner = getInput(0);
        ItemStack dye = getInput(1);
        // The bounds check against patterns.size() guards against a selection that is stale for
        // the current list.
        if (banner.func_190926_b() || dye.func_190926_b() || selected < 0
                || selected >= patterns.size() || layers(banner) >= MAX_LAYERS)
        {
            setResult(ItemStack.field_190927_a);
            return;
        }
        // The layer's color comes from slot 1's func_77960_j value, passed through
        // EnumDyeColor.func_176766_a.
        setResult(withPattern(banner, patterns.get(selected),
                EnumDyeColor.func_176766_a(dye.func_77960_j())));
    }

    public static ItemStack withPattern(ItemStack banner, BannerPattern pattern, EnumDyeColor color)
    {
        // The copy is cut to one item, so the result never carries the input banner's stack count.
        ItemStack out = banner.func_77946_l();
        out.func_190920_e(1);
        NBTTagCompound entityTag = out.func_190925_c("BlockEntityTag");
        // Type 9 checks for a list tag and 10 asks for its compound entries. An existing list is
        // appended to; otherwise a new list is started.
        NBTTagList layers = entityTag.func_150297_b("Patterns", 9)
                ? entityTag.func_150295_c("Patterns", 10) : new NBTTagList();
        NBTTagCompound layer = new NBTTagCompound();
        layer.func_74778_a("Pattern", pattern.func_190993_b());
        layer.func_74768_a("Color", color.func_176767_b());
        layers.func_74742_a(layer);
        // Writing the list back is what attaches a newly created list to the tag.
        entityTag.func_74782_a("Patterns", layers);
        return out;
    }

    private static int layers(ItemStack banner)
    {
        NBTTagCompound entityTag = banner.func_179543_a("BlockEntityTag");
        // Returns 0 when the banner has no BlockEntityTag or no Patterns list.
        return entityTag != null && entityTag.func_150297_b("Patterns", 9)
                ? entityTag.func_150295_c("Patterns", 10).func_74745_c() : 0;
    }

    @Override
    protected void onTakeResult(EntityPlayer taker, ItemStack stack)
    {
        // Only the banner and the dye are consumed; the slot-2 item stays in place.
        inputs.func_70298_a(0, 1);
        inputs.func_70298_a(1, 1);
        if (!world.field_72995_K)
            world.func_184133_a(null, pos, ModFunctionalBlocks.LOOM_TAKE_RESULT,
                    SoundCategory.BLOCKS, 1, 1);
    }
}
