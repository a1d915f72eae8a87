/*
 * Acts as the mod's entry point and forwards each loader lifecycle event (construction, pre-init,
 * init, post-init) to the side-specific proxy, in the order the loader fires them. After post-init
 * it counts the registered blocks and logs how many of the 4096 block ids are used.
 */
package com.bratenex;

import com.bratenex.proxy.CommonProxy;

import net.minecraft.block.Block;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLConstructionEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = BrateNex.MODID, name = BrateNex.NAME, version = BrateNex.VERSION)
public class BrateNex {
    public static final String MODID = "bratenex";
    public static final String NAME = "Modern Blocks";
    public static final String VERSION = "3.1";

    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * Filled in by the loader with the single instance it creates for MODID.
     */
    @Mod.Instance(MODID)
    public static BrateNex instance;

    /**
     * The loader assigns ClientProxy on the client and CommonProxy on a dedicated server, so each
     * handler below reaches the matching side's code.
     */
    @SidedProxy(
            clientSide = "com.bratenex.proxy.ClientProxy",
            serverSide = "com.bratenex.proxy.CommonProxy"
    )
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void construct(FMLConstructionEvent event) {
        proxy.construct();
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER.info("Modern Blocks - PreInit");
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        LOGGER.info("Modern Blocks - Init");
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        LOGGER.info("Modern Blocks - PostInit");
        proxy.postInit(event);
        // Runs after the proxy's post-init, so blocks registered there are included in the count.
        logBlockIdUsage();
    }

    /**
     * Walks every registered block once, counting all of them and those for which func_110624_b of
     * the registry name equals MODID.
     */
    private static void logBlockIdUsage() {
        int total = 0;
        int ours = 0;
        for (Block block : ForgeRegistries.BLOCKS.getValuesCollection()) {
            total++;
            if (MODID.equals(block.getRegistryName().func_110624_b())) {
                ours++;
            }
        }
        LOGGER.info("Block ids: {} used by Modern Blocks, {} in total, out of 4096", ours, total);
        // The warning starts above 3600 ids in use. For example, 3700 registered blocks log 396
        // ids left, while 3600 log nothing.
        if (total > 3600) {
            LOGGER.warn("Only {} block ids left out of 4096: install RoughlyEnoughIDs to lift the limit", 4096 - total);
        }
    }
}
