/*
 * Defines a drinkable food that stacks to 16, restores 6 hunger, takes 40 ticks to drink, removes
 * poison on the server and gives back a glass bottle.
 */
package com.bratenex.item;

import com.bratenex.ModCreativeTab;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Honey bottle: drinking one removes poison and gives back the glass bottle.
 */
public class ItemHoneyBottle extends ItemFood {

    public ItemHoneyBottle(String name) {
        super(6, 0.1f, false);
        this.func_77655_b("bratenex." + name);
        this.setRegistryName("bratenex", name);
        this.func_77625_d(16);
        // Edible even when the player is not hungry.
        this.func_77848_i();
        this.func_77642_a(Items.field_151069_bo);
        this.func_77637_a(ModCreativeTab.MAIN);
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack,
            World worldIn, EntityLivingBase entityLiving) {
        // super consumes the item and applies the food. An emptied stack then becomes a glass
        // bottle; otherwise a non-creative player gets a bottle in the inventory, dropped at their
        // feet when the inventory is full.
        super.func_77654_b(stack, worldIn, entityLiving);
        if (!worldIn.field_72995_K) {
            entityLiving.func_184589_d(MobEffects.field_76436_u);
        }
        if (stack.func_190926_b()) {
            return new ItemStack(Items.field_151069_bo);
        }
        if (entityLiving instanceof EntityPlayer
                && !((EntityPlayer) entityLiving).field_71075_bZ.field_75098_d) {
            ItemStack bottle = new ItemStack(Items.field_151069_bo);
            if (!((EntityPlayer) entityLiving).field_71071_by.func_70441_a(bottle)) {
                ((EntityPlayer) entityLiving).func_71019_a(bottle, false);
            }
        }
        return stack;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 40;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.DRINK;
    }
}
