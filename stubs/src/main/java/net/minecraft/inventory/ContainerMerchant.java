// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.inventory;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.world.World;

/** The trade screen: payment slots 0 and 1, result 2, then the player's 36 slots. */
public class ContainerMerchant extends Container {
    private final IMerchant merchant;
    private final InventoryMerchant merchantInventory;
    private final World world;

    /**
     * This stub has no func_82846_b override, so shift-clicks use Container's default. Vanilla's
     * trade screen moves stacks between the trade slots and the player's slots.
     */
    public ContainerMerchant(InventoryPlayer playerInventory, IMerchant merchant, World world) {
        this.merchant = merchant; this.world = world;
        this.merchantInventory = new InventoryMerchant(playerInventory.field_70458_d, merchant);
        func_75146_a(new Slot(merchantInventory, 0, 36, 53));
        func_75146_a(new Slot(merchantInventory, 1, 62, 53));
        func_75146_a(new SlotMerchantResult(playerInventory.field_70458_d, merchant, merchantInventory, 2, 120, 53));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 142));
    }

    @Override public boolean func_75145_c(EntityPlayer player) { return merchant.func_70931_l_() == player; }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        merchant.func_70932_a_(null);
        if (!world.field_72995_K) {
            merchantInventory.func_70304_b(2);
            func_193327_a(player, world, merchantInventory);
        }
    }
}
