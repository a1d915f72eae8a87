// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.creativetab;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class CreativeTabs {
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];
    /**
     * Only the search tab is made here, at index 5, so slots 0 to 4 stay null until other tabs
     * claim them; the game fills all twelve built-in tabs.
     */
    public static final CreativeTabs field_78027_g = new CreativeTabs(5, "search") {
        @Override public ItemStack func_78016_d() { return new ItemStack(Items.field_151111_aL); }
    }.func_78025_a("item_search.png");

    private final int index;
    private final String tabLabel;
    private String backgroundTexture = "items.png";
    private ItemStack iconItemStack = ItemStack.field_190927_a;

    public CreativeTabs(String label) { this(-1, label); }

    public CreativeTabs(int index, String label) {
        synchronized (CreativeTabs.class) {
            if (index < 0) index = field_78032_a.length;
            if (index >= field_78032_a.length) field_78032_a = java.util.Arrays.copyOf(field_78032_a, index + 1);
            field_78032_a[index] = this;
        }
        this.index = index;
        this.tabLabel = label;
    }

    public int func_78021_a() { return index; }

    public abstract ItemStack func_78016_d();

    public CreativeTabs func_78025_a(String texture) { backgroundTexture = texture; return this; }
    public ResourceLocation getBackgroundImage() {
        return new ResourceLocation("textures/gui/container/creative_inventory/tab_" + backgroundTexture);
    }
    public boolean hasSearchBar() { return index == field_78027_g.index; }

    /** Every registered item's stacks for this tab. */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) item.func_150895_a(this, items);
    }
}
