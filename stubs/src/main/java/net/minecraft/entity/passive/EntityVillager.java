// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IMerchant;
import net.minecraft.util.EnumHand;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;

public class EntityVillager extends EntityAgeable implements IMerchant {
    private EntityPlayer customer;
    private MerchantRecipeList recipes;

    public EntityVillager(World w) {
        super(w);
        func_70105_a(0.6F, 1.95F);
    }

    public void func_70932_a_(EntityPlayer player) { this.customer = player; }

    public EntityPlayer func_70931_l_() { return customer; }

    public boolean func_70940_q() { return customer != null; }

    /**
     * Starts empty here, where the game fills it with trades for the villager's profession.
     */
    public MerchantRecipeList func_70934_b(EntityPlayer player) {
        if (recipes == null) recipes = new MerchantRecipeList();
        return recipes;
    }

    /** A right click by a player opens the trade screen when there is something to trade. */
    @Override
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        if (func_70089_S() && !func_70940_q() && !func_70631_g_() && !player.func_70093_af()) {
            MerchantRecipeList offers = func_70934_b(player);
            if (!field_70170_p.field_72995_K && offers != null && !offers.isEmpty()) {
                func_70932_a_(player);
                player.func_180472_a(this);
            }
            // Returned even with no offers, where the game falls back to the parent's handling.
            return true;
        }
        return super.func_184645_a(player, hand);
    }

    public void func_70933_a(MerchantRecipe recipe) { recipe.func_77399_f(); }

    public EntityVillager func_90011_a(EntityAgeable mate) { return new EntityVillager(field_70170_p); }
}
