/*
 * Holds the lifecycle hooks that run on both client and server. preInit registers the overworld
 * generator. init registers flammability, brewing recipes, the undyed shulker box dispenser
 * behaviour, the mod's archaeology, trial chamber and mob loot tables, and the GUI handler. The
 * client-only hooks at the end return null or do nothing here. ClientProxy overrides them, so
 * shared code can call them on either side.
 */
package com.bratenex.proxy;

import com.bratenex.BrateNex;
import com.bratenex.blocks.modern.BlockUndyedShulkerBox;
import com.bratenex.effect.ModernEffects;
import com.bratenex.gui.ModGuiHandler;
import com.bratenex.init.ModBlocks;
import com.bratenex.init.ModNatureBlocks;
import com.bratenex.init.ModWoodBlocks;
import com.bratenex.world.ModernWorldGen;

import javax.annotation.Nullable;

import net.minecraft.block.BlockDispenser;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class CommonProxy
{
    /**
     * Empty here; ClientProxy uses this hook to install its texture pack.
     */
    public void construct()
    {
    }

    public void preInit(FMLPreInitializationEvent event)
    {
        // One ModernWorldGen instance, which has no fields, serves every chunk. The value 10 is
        // the weight Forge uses to order it among other world generators.
        GameRegistry.registerWorldGenerator(new ModernWorldGen(), 10);
    }

    public void init(FMLInitializationEvent event)
    {
        ModBlocks.registerFlammability();
        ModWoodBlocks.registerFlammability();
        ModernEffects.registerBrewing();
        // Dispenser behaviour for the undyed shulker box
        BlockDispenser.field_149943_a.func_82595_a(Item.func_150898_a(ModNatureBlocks.SHULKER_BOX),
                new BlockUndyedShulkerBox.DispenseBehavior());
        // Archaeology loot tables
        for (String table : "desert_well desert_pyramid ocean_ruin_warm ocean_ruin_cold trail_ruins_common trail_ruins_rare".split(" "))
        {
            // Each name becomes a table under the archaeology folder; for example, desert_well
            // gives bratenex:archaeology/desert_well. This is the same path pattern ModernWorldGen
            // builds when it fills suspicious blocks.
            LootTableList.func_186375_a(new ResourceLocation("bratenex", "archaeology/" + table));
        }
        // Trial chamber spawner and reward chest loot tables
        for (String table : ("spawners/trial_chamber/consumables spawners/trial_chamber/key spawners/trial_chamber/items_to_drop_when_ominous"
                + " spawners/ominous/trial_chamber/consumables spawners/ominous/trial_chamber/key"
                + " chests/trial_chambers/reward chests/trial_chambers/reward_common chests/trial_chambers/reward_rare"
                + " chests/trial_chambers/reward_unique chests/trial_chambers/reward_ominous chests/trial_chambers/reward_ominous_common"
                + " chests/trial_chambers/reward_ominous_rare chests/trial_chambers/reward_ominous_unique").split(" "))
        {
            // These paths are used as given under the mod's namespace. Each concatenated piece
            // after the first starts with a space, so splitting on spaces keeps the last name of
            // one piece apart from the first name of the next.
            LootTableList.func_186375_a(new ResourceLocation("bratenex", table));
        }
        // Mob loot tables
        for (String mob : ("cod salmon tropical_fish pufferfish dolphin glow_squid turtle tadpole axolotl nautilus"
                + " zombie_nautilus frog fox panda goat armadillo camel camel_husk sniffer strider cat trader_llama"
                + " wandering_trader copper_golem bee allay happy_ghast phantom breeze drowned pillager ravager"
                + " piglin piglin_brute hoglin zoglin bogged parched warden creaking sulfur_cube").split(" "))
        {
            // Mob tables get an entities/ prefix, so cod becomes bratenex:entities/cod.
            LootTableList.func_186375_a(new ResourceLocation("bratenex", "entities/" + mob));
        }
        NetworkRegistry.INSTANCE.registerGuiHandler(BrateNex.instance, new ModGuiHandler());
    }

    public void postInit(FMLPostInitializationEvent event)
    {
    }

    /**
     * Opens a client GUI; only meaningful on the client, returns null here
     */
    public Object createClientGui(int id, EntityPlayer player, World world, BlockPos pos)
    {
        return null;
    }

    /**
     * Returns null on this side, because only ClientProxy supplies a player, so callers must
     * handle null.
     */
    @Nullable
    public EntityPlayer getClientPlayer()
    {
        return null;
    }

    /** Opens the book-reading GUI clientside; a no-op here */
    public void openBook(EntityPlayer player, ItemStack book)
    {
    }
}
