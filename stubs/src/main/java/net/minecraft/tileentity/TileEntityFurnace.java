// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;

/** Slots: 0 input, 1 fuel, 2 output. Fields: 0 burn time, 1 current item burn time, 2 cook time, 3 total cook time. */
public class TileEntityFurnace extends TileEntityLockable implements ITickable {
    private NonNullList<ItemStack> furnaceItemStacks = NonNullList.func_191197_a(3, ItemStack.field_190927_a);
    private int furnaceBurnTime, currentItemBurnTime, cookTime, totalCookTime;
    private String furnaceCustomName;

    @Override public int func_70302_i_() { return furnaceItemStacks.size(); }
    @Override public boolean func_191420_l() {
        for (ItemStack s : furnaceItemStacks) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public ItemStack func_70301_a(int index) { return furnaceItemStacks.get(index); }
    @Override public ItemStack func_70298_a(int index, int count) { return ItemStackHelper.func_188382_a(furnaceItemStacks, index, count); }
    @Override public ItemStack func_70304_b(int index) { return ItemStackHelper.func_188383_a(furnaceItemStacks, index); }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        ItemStack old = furnaceItemStacks.get(index);
        boolean same = !stack.func_190926_b() && stack.func_77969_a(old) && ItemStack.func_77970_a(stack, old);
        furnaceItemStacks.set(index, stack);
        if (stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        if (index == 0 && !same) {
            totalCookTime = func_174904_a(stack);
            cookTime = 0;
            func_70296_d();
        }
    }

    @Override public String func_70005_c_() { return func_145818_k_() ? furnaceCustomName : "container.furnace"; }
    @Override public boolean func_145818_k_() { return furnaceCustomName != null && !furnaceCustomName.isEmpty(); }
    public void func_145951_a(String name) { furnaceCustomName = name; }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        furnaceItemStacks = NonNullList.func_191197_a(func_70302_i_(), ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(compound, furnaceItemStacks);
        furnaceBurnTime = compound.func_74762_e("BurnTime");
        cookTime = compound.func_74762_e("CookTime");
        totalCookTime = compound.func_74762_e("CookTimeTotal");
        currentItemBurnTime = func_145952_a(furnaceItemStacks.get(1));
        if (compound.func_150297_b("CustomName", 8)) furnaceCustomName = compound.func_74779_i("CustomName");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("BurnTime", furnaceBurnTime);
        compound.func_74768_a("CookTime", cookTime);
        compound.func_74768_a("CookTimeTotal", totalCookTime);
        ItemStackHelper.func_191282_a(compound, furnaceItemStacks);
        if (func_145818_k_()) compound.func_74778_a("CustomName", furnaceCustomName);
        return compound;
    }

    @Override public int func_70297_j_() { return 64; }
    public boolean func_145950_i() { return furnaceBurnTime > 0; }

    @Override
    public void func_73660_a() {
        boolean wasBurning = func_145950_i();
        boolean dirty = false;
        if (func_145950_i()) furnaceBurnTime--;
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            ItemStack fuel = furnaceItemStacks.get(1);
            if (func_145950_i() || !fuel.func_190926_b() && !furnaceItemStacks.get(0).func_190926_b()) {
                if (!func_145950_i() && canSmelt()) {
                    furnaceBurnTime = func_145952_a(fuel);
                    currentItemBurnTime = furnaceBurnTime;
                    if (func_145950_i()) {
                        dirty = true;
                        if (!fuel.func_190926_b()) {
                            Item item = fuel.func_77973_b();
                            fuel.func_190918_g(1);
                            if (fuel.func_190926_b()) furnaceItemStacks.set(1, item.getContainerItem(new ItemStack(item)));
                        }
                    }
                }
                if (func_145950_i() && canSmelt()) {
                    if (++cookTime == totalCookTime) {
                        cookTime = 0;
                        totalCookTime = func_174904_a(furnaceItemStacks.get(0));
                        func_145949_j();
                        dirty = true;
                    }
                } else {
                    cookTime = 0;
                }
            } else if (!func_145950_i() && cookTime > 0) {
                cookTime = Math.max(0, Math.min(cookTime - 2, totalCookTime));
            }
            // Vanilla also swaps the block between the lit and unlit furnace when the burning
            // state changes; this stub only marks the furnace dirty.
            if (wasBurning != func_145950_i()) dirty = true;
        }
        if (dirty) func_70296_d();
    }

    public int func_174904_a(ItemStack stack) { return 200; }

    private boolean canSmelt() {
        ItemStack input = furnaceItemStacks.get(0);
        if (input.func_190926_b()) return false;
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        if (result.func_190926_b()) return false;
        ItemStack output = furnaceItemStacks.get(2);
        if (output.func_190926_b()) return true;
        if (!output.func_77969_a(result)) return false;
        int total = output.func_190916_E() + result.func_190916_E();
        return total <= func_70297_j_() && total <= output.func_77976_d();
    }

    public void func_145949_j() {
        if (!canSmelt()) return;
        ItemStack input = furnaceItemStacks.get(0);
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        ItemStack output = furnaceItemStacks.get(2);
        if (output.func_190926_b()) furnaceItemStacks.set(2, result.func_77946_l());
        else if (output.func_77973_b() == result.func_77973_b()) output.func_190917_f(result.func_190916_E());
        // Vanilla also turns an empty bucket in the fuel slot into a water bucket when the smelted
        // input is a wet sponge; this stub skips that step.
        input.func_190918_g(1);
    }

    /** Ticks of burning a fuel stack gives: the item's own value if it sets one, else the vanilla table. */
    public static int func_145952_a(ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        Item item = stack.func_77973_b();
        int burn = item.getItemBurnTime(stack);
        if (burn >= 0) return burn;
        if (item instanceof ItemBlock) {
            Block block = ((ItemBlock) item).func_179223_d();
            if (block.func_176223_P().func_185904_a() == Material.field_151575_d) return 300;
        }
        if (item == Items.field_151044_h) return 1600;
        if (item == Items.field_151055_y) return 100;
        if (item == Items.field_151129_at) return 20000;
        if (item == Items.field_151072_bj) return 2400;
        // Vanilla asks the Forge fuel event first and knows many more fuels, such as wooden slabs,
        // coal blocks, saplings and wooden tools; each of those gives 0 in this stub.
        return 0;
    }

    public static boolean func_145954_b(ItemStack stack) { return func_145952_a(stack) > 0; }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        if (field_145850_b.func_175625_s(field_174879_c) != this) return false;
        return player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5,
                field_174879_c.func_177952_p() + 0.5) <= 64.0;
    }

    @Override public void func_174889_b(EntityPlayer player) { }
    @Override public void func_174886_c(EntityPlayer player) { }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        if (index == 2) return false;
        if (index != 1) return true;
        return func_145954_b(stack) || stack.func_77973_b() == Items.field_151133_ar && furnaceItemStacks.get(1).func_77973_b() != Items.field_151133_ar;
    }

    @Override public String func_174875_k() { return "minecraft:furnace"; }

    /** Input, fuel and output slots above the player's inventory. */
    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        IInventory furnace = this;
        // Vanilla returns a ContainerFurnace: its fuel slot takes only fuel or buckets, its output
        // slot gives experience when taken from, and it sends the four fields to the client. This
        // anonymous container does none of these things.
        return new Container() {
            {
                func_75146_a(new Slot(furnace, 0, 56, 17));
                func_75146_a(new Slot(furnace, 1, 56, 53));
                func_75146_a(new Slot(furnace, 2, 116, 35) {
                    @Override public boolean func_75214_a(ItemStack stack) { return false; }
                });
                for (int row = 0; row < 3; row++)
                    for (int col = 0; col < 9; col++)
                        func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
                for (int col = 0; col < 9; col++) func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 142));
            }

            @Override public boolean func_75145_c(EntityPlayer p) { return furnace.func_70300_a(p); }
        };
    }

    @Override
    public int func_174887_a_(int id) {
        switch (id) {
            case 0: return furnaceBurnTime;
            case 1: return currentItemBurnTime;
            case 2: return cookTime;
            case 3: return totalCookTime;
            default: return 0;
        }
    }

    @Override
    public void func_174885_b(int id, int value) {
        switch (id) {
            case 0: furnaceBurnTime = value; break;
            case 1: currentItemBurnTime = value; break;
            case 2: cookTime = value; break;
            case 3: totalCookTime = value; break;
            default: break;
        }
    }

    @Override public int func_174890_g() { return 4; }
    @Override public void func_174888_l() { furnaceItemStacks.clear(); }
}
