// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import java.util.Random;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;
    private boolean empty;

    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int count) { this(block, count, 0); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Item item, int count, int meta) { this(item, count, meta, null); }

    /**
     * capNBT is ignored here, whereas Forge's stack uses it to restore the item's capabilities.
     */
    public ItemStack(Item item, int count, int meta, @Nullable NBTTagCompound capNBT) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, meta);
        updateEmpty();
    }

    /** Reads a stack written by func_77955_b. */
    public ItemStack(NBTTagCompound nbt) {
        Item i = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        this.item = i == null ? Items.field_190931_a : i;
        this.count = nbt.func_74771_c("Count");
        this.damage = Math.max(0, nbt.func_74765_d("Damage"));
        // The game keeps the read "tag" compound itself rather than a copy, and also reads Forge
        // capability data, which this stub skips.
        if (nbt.func_150297_b("tag", 10)) this.tag = nbt.func_74775_l("tag").func_74737_b();
        updateEmpty();
    }

    private void updateEmpty() { empty = func_190926_b(); }

    public boolean func_190926_b() {
        if (this == field_190927_a) return true;
        if (item == null || item == Items.field_190931_a) return true;
        return count <= 0 || damage < -32768 || damage > 65535;
    }

    public Item func_77973_b() { return empty ? Items.field_190931_a : item; }
    public int func_190916_E() { return empty ? 0 : count; }
    public void func_190920_e(int size) { count = size; updateEmpty(); }
    public void func_190917_f(int n) { func_190920_e(count + n); }
    public void func_190918_g(int n) { func_190917_f(-n); }

    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, count);
        ItemStack split = func_77946_l();
        split.func_190920_e(n);
        func_190918_g(n);
        return split;
    }

    public ItemStack func_77946_l() {
        if (empty) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) count);
        nbt.func_74777_a("Damage", (short) damage);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    // Stack size and damage
    public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }
    public boolean func_77985_e() { return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h()); }
    public boolean func_77984_f() {
        if (empty || func_77973_b().getMaxDamage(this) <= 0) return false;
        return tag == null || !tag.func_74767_n("Unbreakable");
    }
    public boolean func_77981_g() { return func_77973_b().func_77614_k(); }
    public boolean func_77951_h() { return func_77984_f() && damage > 0; }
    /**
     * Both read the field directly here, whereas Forge's stack asks the item's getDamage and
     * getMetadata, which items may override.
     */
    public int func_77952_i() { return damage; }
    public int func_77960_j() { return damage; }
    public void func_77964_b(int meta) { damage = Math.max(0, meta); updateEmpty(); }
    public int func_77958_k() { return func_77973_b().getMaxDamage(this); }

    /** Adds damage; true when the stack broke. Unbreaking is read from the stack's enchantments. */
    public boolean func_96631_a(int amount, Random rand, @Nullable EntityPlayerMP player) {
        if (!func_77984_f()) return false;
        if (amount > 0) {
            int unbreaking = net.minecraft.enchantment.EnchantmentHelper.func_77506_a(
                    net.minecraft.init.Enchantments.field_185307_s, this);
            int kept = 0;
            // The game's Unbreaking roll first lets armour take the damage 60% of the time and
            // only then rolls on the level; this stub rolls nextInt(level + 1) for every item
            // alike.
            for (int i = 0; unbreaking > 0 && i < amount; i++)
                if (rand.nextInt(unbreaking + 1) > 0) kept++;
            amount -= kept;
            if (amount <= 0) return false;
        }
        func_77964_b(damage + amount);
        return damage > func_77958_k();
    }

    public void func_77972_a(int amount, EntityLivingBase entity) {
        boolean creative = entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d;
        if (creative || !func_77984_f()) return;
        if (func_96631_a(amount, entity.func_70681_au(),
                entity instanceof EntityPlayerMP ? (EntityPlayerMP) entity : null)) {
            entity.func_70669_a(this);
            func_190918_g(1);
            damage = 0;
        }
    }

    public void func_77961_a(EntityLivingBase target, EntityPlayer player) {
        func_77973_b().func_77644_a(this, target, player);
    }

    /** A player's use of this stack on a block; on the server through Forge's placement hook (PlaceEvent). */
    public EnumActionResult func_179546_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side,
            float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K) return net.minecraftforge.common.ForgeHooks.onPlaceItemIntoWorld(this, player, world, pos, side, hitX, hitY, hitZ, hand);
        return func_77973_b().func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ);
    }

    public ActionResult<ItemStack> func_77957_a(World world, EntityPlayer player, EnumHand hand) {
        return func_77973_b().func_77659_a(world, player, hand);
    }

    public int func_77988_m() { return func_77973_b().func_77626_a(this); }
    public EnumAction func_77975_n() { return func_77973_b().func_77661_b(this); }

    // NBT
    public boolean func_77942_o() { return !empty && tag != null; }
    @Nullable public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(@Nullable NBTTagCompound nbt) { tag = nbt; }
    public NBTTagCompound func_190925_c(String key) {
        if (tag != null && tag.func_150297_b(key, 10)) return tag.func_74775_l(key);
        NBTTagCompound sub = new NBTTagCompound();
        func_77983_a(key, sub);
        return sub;
    }
    @Nullable public NBTTagCompound func_179543_a(String key) {
        return tag != null && tag.func_150297_b(key, 10) ? tag.func_74775_l(key) : null;
    }
    public void func_77983_a(String key, net.minecraft.nbt.NBTBase value) {
        if (tag == null) tag = new NBTTagCompound();
        tag.func_74782_a(key, value);
    }

    // Names
    public String func_82833_r() {
        // The game falls back to a translated "LocName" entry in display when Name is absent; this
        // stub skips that key.
        NBTTagCompound display = func_179543_a("display");
        if (display != null && display.func_150297_b("Name", 8)) return display.func_74779_i("Name");
        return func_77973_b().func_77653_i(this);
    }
    public ItemStack func_151001_c(String name) { func_190925_c("display").func_74778_a("Name", name); return this; }
    public void func_135074_t() {
        NBTTagCompound display = func_179543_a("display");
        if (display == null) return;
        display.func_82580_o("Name");
        if (display.func_82582_d()) {
            tag.func_82580_o("display");
            if (tag.func_82582_d()) tag = null;
        }
    }
    public boolean func_82837_s() {
        NBTTagCompound display = func_179543_a("display");
        return display != null && display.func_150297_b("Name", 8);
    }

    // Enchantments and repair
    public NBTTagList func_77986_q() { return tag != null ? tag.func_150295_c("ench", 10) : new NBTTagList(); }
    public boolean func_77948_v() { return tag != null && tag.func_150297_b("ench", 9) && !tag.func_150295_c("ench", 10).func_82582_d(); }
    public boolean func_77962_s() { return func_77973_b().func_77636_d(this); }
    public void func_77966_a(Enchantment ench, int level) {
        if (tag == null) tag = new NBTTagCompound();
        if (!tag.func_150297_b("ench", 9)) tag.func_74782_a("ench", new NBTTagList());
        NBTTagList list = tag.func_150295_c("ench", 10);
        NBTTagCompound e = new NBTTagCompound();
        e.func_74777_a("id", (short) Enchantment.func_185258_b(ench));
        e.func_74777_a("lvl", (short) (byte) level);
        list.func_74742_a(e);
    }
    public int func_82838_A() { return tag != null && tag.func_150297_b("RepairCost", 3) ? tag.func_74762_e("RepairCost") : 0; }
    public void func_82841_c(int cost) {
        if (tag == null) tag = new NBTTagCompound();
        tag.func_74768_a("RepairCost", cost);
    }
    /**
     * Always false here; the game's version answers whether the stack is held in an item frame.
     */
    public boolean func_82836_z() { return false; }

    // Comparisons
    public boolean func_77969_a(@Nullable ItemStack other) {
        return other != null && !other.func_190926_b() && item == other.item && damage == other.damage;
    }
    public boolean func_185136_b(ItemStack other) {
        return !func_77984_f() ? func_77969_a(other) : !other.func_190926_b() && item == other.item;
    }
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b);
    }
    public static boolean func_185132_d(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_185136_b(b);
    }
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        // Forge's version also requires the two stacks' capabilities to match; only the tags are
        // compared here.
        if (a.tag == null) return b.tag == null;
        return a.tag.equals(b.tag);
    }
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.count == b.count && a.item == b.item && a.damage == b.damage && func_77970_a(a, b);
    }

    @Override
    public String toString() {
        return func_190916_E() + "x" + (empty ? "air" : func_77973_b().func_77658_a()) + "@" + damage;
    }
}
