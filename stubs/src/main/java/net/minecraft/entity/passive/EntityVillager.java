// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;

public class EntityVillager extends EntityAgeable {
    private EntityPlayer customer;
    private MerchantRecipeList recipes;

    public EntityVillager(World w) {
        super(w);
        func_70105_a(0.6F, 1.95F);
    }

    public void func_70932_a_(EntityPlayer player) { this.customer = player; }

    public EntityPlayer func_70931_l_() { return customer; }

    public boolean func_70940_q() { return customer != null; }

    public MerchantRecipeList func_70934_b(EntityPlayer player) {
        if (recipes == null) recipes = new MerchantRecipeList();
        return recipes;
    }

    public EntityVillager func_90011_a(EntityAgeable mate) { return new EntityVillager(field_70170_p); }
}
