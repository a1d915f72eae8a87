/*
 * Client-side proxy that adds rendering and screen setup on top of the shared lifecycle hooks of
 * CommonProxy. construct installs the texture pack. preInit runs the shared setup first, then
 * registers client event handlers, entity renderers and tile entity special renderers. init runs
 * the shared setup, then registers block and item colour handlers and item renderers. The
 * remaining overrides replace the base class's null or empty client hooks with real screens, the
 * local player and the book reader.
 */
package com.bratenex.proxy;

import com.bratenex.blocks.functional.TileEntityBell;
import com.bratenex.blocks.functional.TileEntityCampfire;
import com.bratenex.blocks.functional.TileEntityLectern;
import com.bratenex.blocks.modern.BlockCopperChest;
import com.bratenex.blocks.modern.BlockDecoratedPot;
import com.bratenex.blocks.modern.BlockUndyedShulkerBox;
import com.bratenex.blocks.modern.TileEntitySlots;
import com.bratenex.blocks.sign.TileEntityModSign;
import com.bratenex.client.CreativeTabFilters;
import com.bratenex.client.DevAutoWorld;
import com.bratenex.client.ModernMobRenders;
import com.bratenex.client.ModernPlantColors;
import com.bratenex.client.ModernSpawnEggs;
import com.bratenex.client.ModernTexturesPack;
import com.bratenex.client.ModernWater;
import com.bratenex.client.RenderCopperChest;
import com.bratenex.client.RenderCushion;
import com.bratenex.client.RenderDecoratedPot;
import com.bratenex.client.RenderFunctionalBlocks;
import com.bratenex.client.RenderModSignText;
import com.bratenex.client.RenderModernProjectiles;
import com.bratenex.client.RenderSlots;
import com.bratenex.client.RenderTrialBlocks;
import com.bratenex.client.RenderUndyedShulkerBox;
import com.bratenex.entity.EntityCushion;
import com.bratenex.entity.EntityThrownTrident;
import com.bratenex.entity.EntityWindCharge;
import com.bratenex.gui.ModScreens;
import com.bratenex.init.ModModernItems;
import com.bratenex.init.ModNatureBlocks;
import com.bratenex.init.ModWoodBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderSnowball;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ClientProxy extends CommonProxy
{
    /**
     * There is no super call, but the base construct is empty, so the texture pack install is the
     * only work done here.
     */
    @Override
    public void construct()
    {
        ModernTexturesPack.install();
    }

    @Override
    public void preInit(FMLPreInitializationEvent event)
    {
        // The base preInit registers the world generator, and calling it first keeps that
        // registration on the client side too.
        super.preInit(event);
        // Client event handlers
        MinecraftForge.EVENT_BUS.register(new CreativeTabFilters());
        MinecraftForge.EVENT_BUS.register(new ModernWater());

        // Entities and their renderers
        DevAutoWorld.registerIfRequested();
        // Entity renderers are registered as factories that take the render manager, so each
        // renderer is built later, not at this point.
        RenderingRegistry.registerEntityRenderingHandler(EntityCushion.class, RenderCushion::new);
        ModernMobRenders.register();
        RenderingRegistry.registerEntityRenderingHandler(EntityThrownTrident.class, RenderModernProjectiles::new);
        // The wind charge is drawn as a flat sprite of the wind charge item, the way snowballs are
        // drawn. The raw cast lets the generic snowball renderer fit the factory's return type.
        RenderingRegistry.registerEntityRenderingHandler(EntityWindCharge.class, m ->
            (Render) new RenderSnowball(m, ModModernItems.WIND_CHARGE, Minecraft.func_71410_x().func_175599_af()));

        // Tile entity renderers
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityModSign.class, new RenderModSignText());
        // Each binding pairs one tile entity class with a single renderer instance, and every tile
        // of that class shares it.
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCampfire.class, new RenderFunctionalBlocks.Campfire());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityLectern.class, new RenderFunctionalBlocks.Lectern());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityBell.class, new RenderFunctionalBlocks.Bell());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntitySlots.Shelf.class, new RenderSlots());
        ClientRegistry.bindTileEntitySpecialRenderer(BlockCopperChest.Tile.class,
                new RenderCopperChest());
        ClientRegistry.bindTileEntitySpecialRenderer(BlockDecoratedPot.Tile.class,
                new RenderDecoratedPot());
        ClientRegistry.bindTileEntitySpecialRenderer(
                BlockUndyedShulkerBox.Tile.class, new RenderUndyedShulkerBox());
        RenderTrialBlocks.register();
    }

    @Override
    public void init(FMLInitializationEvent event)
    {
        super.init(event);
        Minecraft mc = Minecraft.func_71410_x();

        // Palette and plant block tints
        mc.func_184125_al().func_186722_a((state, world, pos, tint) -> MANGROVE_LEAVES, ModWoodBlocks.MANGROVE_LEAVES);
        // The item form of mangrove leaves gets the same fixed colour as the block. Both handlers
        // ignore position and tint index, so the leaves look the same in every biome.
        mc.getItemColors().func_186731_a((stack, tint) -> MANGROVE_LEAVES, ModWoodBlocks.MANGROVE_LEAVES);
        ModernWater.registerColors(mc.func_184125_al());
        ModernSpawnEggs.registerColors();
        ModernPlantColors.register();

        // The leather horse armour is tinted on its first layer only
        mc.getItemColors().func_186730_a((stack, tint) -> tint == 0 ? 0xA06540 : -1,
                ModModernItems.LEATHER_HORSE_ARMOR);
        RenderCopperChest.registerItems();
        RenderDecoratedPot.registerItems();
        RenderUndyedShulkerBox.registerItem(ModNatureBlocks.SHULKER_BOX);
    }

    /** Builds the client-side screen for a GUI id. */
    @Override
    public Object createClientGui(int id, EntityPlayer player, World world, BlockPos pos)
    {
        // CommonProxy returns null for this call, so only the client turns a GUI id into a screen.
        // ModScreens decides which screen each id maps to.
        return ModScreens.create(id, player, world, pos);
    }

    @Override
    public EntityPlayer getClientPlayer()
    {
        // The base declaration is marked @Nullable, and this field can be unset while no world is
        // loaded, so callers must still check for null.
        return Minecraft.func_71410_x().field_71439_g;
    }

    /** Opens the book-reading GUI. */
    @Override
    public void openBook(EntityPlayer player, ItemStack book)
    {
        // The false flag opens the book for reading rather than for writing.
        Minecraft.func_71410_x().func_147108_a(new GuiScreenBook(player, book, false));
    }

    /** The mangrove leaves' flat colour */
    private static final int MANGROVE_LEAVES = 0x92C648;
}
