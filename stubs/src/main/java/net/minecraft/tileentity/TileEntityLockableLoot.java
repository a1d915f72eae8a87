// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.tileentity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;

public abstract class TileEntityLockableLoot extends TileEntityLockable {
    protected ResourceLocation field_184284_m;
    protected long field_184285_n;
    protected String field_190577_o;

    protected boolean func_184283_b(NBTTagCompound compound) {
        if (compound.func_150297_b("LootTable", 8)) {
            field_184284_m = new ResourceLocation(compound.func_74779_i("LootTable"));
            field_184285_n = compound.func_74763_f("LootTableSeed");
            return true;
        }
        return false;
    }

    protected boolean func_184282_c(NBTTagCompound compound) {
        if (field_184284_m != null) {
            compound.func_74778_a("LootTable", field_184284_m.toString());
            if (field_184285_n != 0L) compound.func_74772_a("LootTableSeed", field_184285_n);
            return true;
        }
        return false;
    }

    /** Rolls the loot table once (server side) into random empty slots, then forgets it. */
    public void func_184281_d(@Nullable EntityPlayer player) {
        if (field_184284_m == null || field_145850_b == null || field_145850_b.field_72995_K) return;
        LootTable table = field_145850_b.func_184146_ak().func_186521_a(field_184284_m);
        field_184284_m = null;
        Random random = field_184285_n == 0L ? new Random() : new Random(field_184285_n);
        LootContext.Builder builder = new LootContext.Builder((WorldServer) field_145850_b);
        if (player != null) builder.func_186469_a(player.func_184817_da()).func_186470_a(player);
        List<ItemStack> loot = table.func_186462_a(random, builder.func_186471_a());
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < func_70302_i_(); i++) if (func_190576_q().get(i).func_190926_b()) empty.add(i);
        java.util.Collections.shuffle(empty, random);
        // Vanilla's LootTable.fillInventory also splits stacks across the spare empty slots; this
        // stub puts each rolled stack whole into one slot and skips any stack left when no empty
        // slot remains.
        for (ItemStack s : loot) {
            if (empty.isEmpty()) break;
            if (!s.func_190926_b()) func_190576_q().set(empty.remove(empty.size() - 1), s);
        }
    }

    @Override public boolean func_145818_k_() { return field_190577_o != null && !field_190577_o.isEmpty(); }
    public void func_190575_a(String name) { field_190577_o = name; }

    protected abstract NonNullList<ItemStack> func_190576_q();

    @Override public ItemStack func_70301_a(int index) { func_184281_d(null); return func_190576_q().get(index); }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        func_184281_d(null);
        ItemStack s = ItemStackHelper.func_188382_a(func_190576_q(), index, count);
        if (!s.func_190926_b()) func_70296_d();
        return s;
    }

    @Override public ItemStack func_70304_b(int index) { func_184281_d(null); return ItemStackHelper.func_188383_a(func_190576_q(), index); }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        func_184281_d(null);
        func_190576_q().set(index, stack);
        if (stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        if (field_145850_b.func_175625_s(field_174879_c) != this) return false;
        return player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5,
                field_174879_c.func_177952_p() + 0.5) <= 64.0;
    }

    @Override public void func_174889_b(EntityPlayer player) { }
    @Override public void func_174886_c(EntityPlayer player) { }
    @Override public boolean func_94041_b(int index, ItemStack stack) { return true; }
    @Override public int func_174887_a_(int id) { return 0; }
    @Override public void func_174885_b(int id, int value) { }
    @Override public int func_174890_g() { return 0; }
    @Override public void func_174888_l() { func_184281_d(null); func_190576_q().clear(); }
}
