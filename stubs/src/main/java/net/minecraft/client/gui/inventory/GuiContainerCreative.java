// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiTextField;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** The creative inventory: a tab's items in a scrollable 9x5 grid, with a search box. */
public class GuiContainerCreative extends GuiContainer {
    private static final InventoryBasic GRID = new InventoryBasic("tmp", true, 45);
    private static int field_147058_w = 0;
    private float field_147067_x;
    private GuiTextField field_147062_A;

    public GuiContainerCreative(EntityPlayer player) {
        super(new ContainerCreative(player));
        this.field_146999_f = 195;
        this.field_147000_g = 136;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147062_A = new GuiTextField(0, field_146289_q, field_147003_i + 82, field_147009_r + 6, 80, field_146289_q.field_78288_b);
        CreativeTabs tab = null;
        for (int i = 0; tab == null && i < CreativeTabs.field_78032_a.length; i++) {
            tab = CreativeTabs.field_78032_a[(field_147058_w + i) % CreativeTabs.field_78032_a.length];
        }
        if (tab != null) func_147050_b(tab);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }

    /** Shows a tab: its items fill the grid, scrolled to the top. */
    public void func_147050_b(CreativeTabs tab) {
        field_147058_w = tab.func_78021_a();
        ContainerCreative container = (ContainerCreative) field_147002_h;
        container.field_148330_a.clear();
        tab.func_78018_a(container.field_148330_a);
        field_147067_x = 0.0F;
        container.func_148329_a(0.0F);
    }

    /** On a tab with a search bar, keys go into the search box and the grid is filtered again. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws java.io.IOException {
        CreativeTabs tab = CreativeTabs.field_78032_a[field_147058_w];
        if (tab != null && tab.hasSearchBar() && field_147062_A.func_146201_a(typedChar, keyCode)) {
            func_147053_i();
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    /** Refills the grid with the tab's items whose name holds the search text. */
    private void func_147053_i() {
        ContainerCreative container = (ContainerCreative) field_147002_h;
        NonNullList<ItemStack> all = NonNullList.func_191196_a();
        CreativeTabs.field_78032_a[field_147058_w].func_78018_a(all);
        String search = field_147062_A.func_146179_b().toLowerCase(java.util.Locale.ROOT);
        container.field_148330_a.clear();
        for (ItemStack stack : all) {
            if (stack.func_82833_r().toLowerCase(java.util.Locale.ROOT).contains(search)) container.field_148330_a.add(stack);
        }
        field_147067_x = 0.0F;
        container.func_148329_a(0.0F);
    }

    public int func_147056_g() {
        return field_147058_w;
    }

    /** The creative grid: 45 slots showing a window of the item list, and the hotbar. */
    public static class ContainerCreative extends Container {
        public NonNullList<ItemStack> field_148330_a = NonNullList.func_191196_a();

        public ContainerCreative(EntityPlayer player) {
            for (int row = 0; row < 5; ++row)
                for (int col = 0; col < 9; ++col)
                    func_75146_a(new Slot(GRID, row * 9 + col, 9 + col * 18, 18 + row * 18));
            for (int col = 0; col < 9; ++col)
                func_75146_a(new Slot(player.field_71071_by, col, 9 + col * 18, 112));
            func_148329_a(0.0F);
        }

        @Override
        public boolean func_75145_c(EntityPlayer player) {
            return true;
        }

        /** Shows the rows at the scroll position (0 top, 1 bottom). */
        public void func_148329_a(float position) {
            int hidden = (field_148330_a.size() + 8) / 9 - 5;
            int first = Math.max(0, (int) (position * hidden + 0.5));
            for (int row = 0; row < 5; ++row)
                for (int col = 0; col < 9; ++col) {
                    int index = col + (row + first) * 9;
                    GRID.func_70299_a(col + row * 9, index >= 0 && index < field_148330_a.size() ? field_148330_a.get(index) : ItemStack.field_190927_a);
                }
        }
    }
}
