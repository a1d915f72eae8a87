/*
 * Runs a furnace restricted by input type: it acts as a smoker for food or as a blast furnace for
 * metals and gear, chosen by the saved Blast flag. accepts decides what may go in slot 0 and what
 * canCook will process. The update loop follows the vanilla furnace, but each item takes 100 ticks
 * and fuel burns for half as long. When burning starts or stops, it switches the block's lit
 * state.
 */
package com.bratenex.blocks.functional;

import com.bratenex.init.ModItems;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class TileEntitySpecialFurnace extends TileEntityFurnace {

    /**
     * Indices into the furnace's field array, read and written through the inherited field
     * accessors.
     */
    private static final int BURN_TIME = 0;
    private static final int CURRENT_ITEM_BURN_TIME = 1;
    private static final int COOK_TIME = 2;
    private static final int TOTAL_COOK_TIME = 3;

    /** True for a blast furnace, false for a smoker. */
    private boolean blast;

    /**
     * Needed when the tile entity is created without arguments; blast stays false until the saved
     * Blast flag is read.
     */
    public TileEntitySpecialFurnace() {

    }

    public TileEntitySpecialFurnace(boolean blast) {
        this.blast = blast;
    }

    public boolean isBlast() {
        return this.blast;
    }

    /**
     * A smoker roasts whatever furnace cooking makes edible. The blast furnace
     * takes raw metals, tools, armour, swords, hoes, ores, and anything that
     * smelts into ingots or nuggets.
     */
    public boolean accepts(ItemStack input) {
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        if (result.func_190926_b()) {
            return false;
        }
        if (!this.blast) {
            return result.func_77973_b() instanceof ItemFood;
        }
        Item item = input.func_77973_b();
        if (item == ModItems.RAW_IRON || item == ModItems.RAW_GOLD || item == ModItems.RAW_COPPER
                || item instanceof ItemTool || item instanceof ItemArmor || item instanceof ItemSword
                || item instanceof ItemHoe) {
            return true;
        }
        // For example, an input listed under an ore name, or one whose result is listed under an
        // ingot name, is accepted.
        return hasOrePrefix(input, "ore")
                || hasOrePrefix(result, "ingot") || hasOrePrefix(result, "nugget");
    }

    private static boolean hasOrePrefix(ItemStack stack, String prefix) {
        for (int id : OreDictionary.getOreIDs(stack)) {
            if (OreDictionary.getOreName(id).startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Fixed cook time: these furnaces always burn at double speed. */
    @Override
    public int func_174904_a(ItemStack stack) {
        // Half the vanilla furnace's 200 ticks per item.
        return 100;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Only the input slot, index 0, is filtered; the fuel and output slots keep the vanilla
        // rules.
        return index == 0 ? accepts(stack) : super.func_94041_b(index, stack);
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? super.func_70005_c_()
                : this.blast ? "container.blast_furnace" : "container.smoker";
    }

    /**
     * The output must be empty or hold the same item with room left. For example, 63 items plus a
     * result of 1 make 64, which fits when the stack limit is 64.
     */
    private boolean canCook() {
        ItemStack input = this.func_70301_a(0);
        if (input.func_190926_b() || !accepts(input)) {
            return false;
        }
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        ItemStack output = this.func_70301_a(2);
        if (output.func_190926_b()) {
            return true;
        }
        if (!output.func_77969_a(result)) {
            return false;
        }
        int total = output.func_190916_E() + result.func_190916_E();
        return total <= this.func_70297_j_() && total <= output.func_77976_d();
    }

    @Override
    public void func_73660_a() {
        boolean wasBurning = this.func_145950_i();
        boolean dirty = false;

        if (this.func_145950_i()) {
            // Burn time counts down on both client and server.
            this.func_174885_b(BURN_TIME, this.func_174887_a_(BURN_TIME) - 1);
        }

        if (!this.field_145850_b.field_72995_K) {
            ItemStack fuel = this.func_70301_a(1);

            if (this.func_145950_i() || (!fuel.func_190926_b() && !this.func_70301_a(0).func_190926_b())) {
                if (!this.func_145950_i() && this.canCook()) {
                    // Burn time halved: fuel feeds double-speed cooking
                    int burn = TileEntityFurnace.func_145952_a(fuel) / 2;
                    this.func_174885_b(BURN_TIME, burn);
                    this.func_174885_b(CURRENT_ITEM_BURN_TIME, burn);

                    // Fuel with zero burn time leaves the furnace unlit and is not consumed.
                    if (this.func_145950_i()) {
                        dirty = true;

                        if (!fuel.func_190926_b()) {
                            Item fuelItem = fuel.func_77973_b();
                            fuel.func_190918_g(1);

                            if (fuel.func_190926_b()) {
                                // A used-up fuel leaves its container item, such as an empty
                                // bucket, in the fuel slot.
                                this.func_70299_a(1, fuelItem.getContainerItem(new ItemStack(fuelItem)));
                            }
                        }
                    }
                }

                if (this.func_145950_i() && this.canCook()) {
                    this.func_174885_b(COOK_TIME, this.func_174887_a_(COOK_TIME) + 1);

                    if (this.func_174887_a_(COOK_TIME) >= this.func_174887_a_(TOTAL_COOK_TIME)) {
                        this.func_174885_b(COOK_TIME, 0);
                        // The total is reset to 100 for the next item.
                        this.func_174885_b(TOTAL_COOK_TIME, this.func_174904_a(this.func_70301_a(0)));
                        // Produces the output for the item in slot 0.
                        this.func_145949_j();
                        dirty = true;
                    }
                } else {
                    // Without fire or a valid recipe, progress resets at once.
                    this.func_174885_b(COOK_TIME, 0);
                }
            } else if (!this.func_145950_i() && this.func_174887_a_(COOK_TIME) > 0) {
                // Partial cook progress drains while the furnace sits idle
                this.func_174885_b(COOK_TIME, MathHelper.func_76125_a(this.func_174887_a_(COOK_TIME) - 2, 0, this.func_174887_a_(TOTAL_COOK_TIME)));
            }

            // Only a change between burning and not burning updates the block, so it isn't
            // rewritten every tick.
            if (wasBurning != this.func_145950_i()) {
                dirty = true;
                BlockSpecialFurnace.setLit(this.field_145850_b, this.field_174879_c, this.func_145950_i());
            }
        }

        if (dirty) {
            this.func_70296_d();
        }
    }

    /** Keeps the tile entity when only the lit state changes. */
    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Restores which kind of furnace this is, since the no-argument constructor leaves it
        // false.
        this.blast = compound.func_74767_n("Blast");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("Blast", this.blast);
        return compound;
    }
}
