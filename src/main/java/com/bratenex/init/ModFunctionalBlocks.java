/*
 * Builds the functional blocks and their items as static constants when the class is first loaded,
 * which init() triggers, passing each block to ModBlocks.register and queuing its item in
 * ModBlocks.ITEMS. Most blocks go through withItem, which pairs the block with a plain ItemBlock
 * of the same registry name, while scaffolding is handled in a static block. Event handlers then
 * register the tile entity types, timed by block registration, and the thirteen sound events,
 * which are built the same way as static constants.
 */
package com.bratenex.init;

import com.bratenex.blocks.functional.BlockBarrel;
import com.bratenex.blocks.functional.BlockBell;
import com.bratenex.blocks.functional.BlockCampfire;
import com.bratenex.blocks.functional.BlockComposter;
import com.bratenex.blocks.functional.BlockGrindstone;
import com.bratenex.blocks.functional.BlockLectern;
import com.bratenex.blocks.functional.BlockScaffolding;
import com.bratenex.blocks.functional.BlockSpecialFurnace;
import com.bratenex.blocks.functional.BlockWorkstation;
import com.bratenex.blocks.functional.ItemScaffolding;
import com.bratenex.blocks.functional.TileEntityBarrel;
import com.bratenex.blocks.functional.TileEntityBell;
import com.bratenex.blocks.functional.TileEntityCampfire;
import com.bratenex.blocks.functional.TileEntityLectern;
import com.bratenex.blocks.functional.TileEntitySpecialFurnace;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Registers functional blocks: barrel, smoker, blast furnace,
 * campfires, lectern, composter, grindstone, bell, stonecutter, loom,
 * smithing table, cartography table, fletching table, scaffolding.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModFunctionalBlocks {

    // ─── Sounds ──────────────────────────────────────────────────────

    public static final SoundEvent BARREL_OPEN = sound("block.barrel.open");
    public static final SoundEvent BARREL_CLOSE = sound("block.barrel.close");
    public static final SoundEvent BELL_USE = sound("block.bell.use");
    public static final SoundEvent COMPOSTER_EMPTY = sound("block.composter.empty");
    public static final SoundEvent COMPOSTER_FILL = sound("block.composter.fill");
    public static final SoundEvent COMPOSTER_FILL_SUCCESS = sound("block.composter.fill_success");
    public static final SoundEvent COMPOSTER_READY = sound("block.composter.ready");
    public static final SoundEvent GRINDSTONE_USE = sound("block.grindstone.use");
    public static final SoundEvent SMITHING_TABLE_USE = sound("block.smithing_table.use");
    public static final SoundEvent CAMPFIRE_CRACKLE = sound("block.campfire.crackle");

    /**
     * These sounds live under the ui. prefix rather than block. but are registered in the same
     * handler as the block sounds.
     */
    public static final SoundEvent CARTOGRAPHY_TAKE_RESULT = sound("ui.cartography_table.take_result");
    public static final SoundEvent STONECUTTER_TAKE_RESULT = sound("ui.stonecutter.take_result");
    public static final SoundEvent LOOM_TAKE_RESULT = sound("ui.loom.take_result");

    /**
     * Private constructor: the class only holds static members.
     */
    private ModFunctionalBlocks() {
    }

    // ─── Functional Blocks ──────────────────────────────────────────

    public static final BlockBarrel BARREL = withItem(new BlockBarrel("barrel"));
    /**
     * Smoker and blast furnace are the same class and differ only by the boolean (false here, true
     * for the blast furnace); both map to the single special_furnace tile entity registered below.
     */
    public static final BlockSpecialFurnace SMOKER =
        withItem(new BlockSpecialFurnace("smoker", false));
    public static final BlockSpecialFurnace BLAST_FURNACE =
        withItem(new BlockSpecialFurnace("blast_furnace", true));
    /**
     * Plain and soul campfire are likewise one class split by the boolean.
     */
    public static final BlockCampfire CAMPFIRE =
        withItem(new BlockCampfire("campfire", false));
    public static final BlockCampfire SOUL_CAMPFIRE =
        withItem(new BlockCampfire("soul_campfire", true));
    public static final BlockLectern LECTERN =
        withItem(new BlockLectern("lectern"));
    public static final BlockComposter COMPOSTER =
        withItem(new BlockComposter("composter"));
    public static final BlockGrindstone GRINDSTONE =
        withItem(new BlockGrindstone("grindstone"));
    public static final BlockBell BELL =
        withItem(new BlockBell("bell"));

    // ─── Workstations ──────────────────────────────────────────────

    public static final BlockWorkstation STONECUTTER =
        withItem(new BlockWorkstation("stonecutter", Material.field_151576_e,
            SoundType.field_185851_d, 3.5f, 1,
            new AxisAlignedBB(0, 0, 0, 1, 0.5625, 1)));
    /**
     * The four tables share one Material field, one SoundType field and hardness 2.5, and pass
     * null bounds; only the int differs (2, 3, 4, -1). The stonecutter above differs in material
     * and sound, has hardness 3.5, and uses a box from y 0 to 0.5625, which is 9/16 of a block
     * tall.
     */
    public static final BlockWorkstation LOOM =
        withItem(new BlockWorkstation("loom", Material.field_151575_d,
            SoundType.field_185848_a, 2.5f, 2, null));
    public static final BlockWorkstation SMITHING_TABLE =
        withItem(new BlockWorkstation("smithing_table", Material.field_151575_d,
            SoundType.field_185848_a, 2.5f, 3, null));
    public static final BlockWorkstation CARTOGRAPHY_TABLE =
        withItem(new BlockWorkstation("cartography_table", Material.field_151575_d,
            SoundType.field_185848_a, 2.5f, 4, null));
    public static final BlockWorkstation FLETCHING_TABLE =
        withItem(new BlockWorkstation("fletching_table", Material.field_151575_d,
            SoundType.field_185848_a, 2.5f, -1, null));

    /**
     * A blank final field assigned exactly once in the static block below, which runs in textual
     * order after the workstation fields.
     */
    public static final BlockScaffolding SCAFFOLDING;

    // Scaffolding is registered with its own item class instead of a plain ItemBlock
    static {
        // The field holds whatever ModBlocks.register returns; the item is added by hand to the
        // same ModBlocks.ITEMS list that withItem uses.
        SCAFFOLDING = ModBlocks.register(new BlockScaffolding("scaffolding"));
        ModBlocks.ITEMS.add(new ItemScaffolding(SCAFFOLDING));
    }

    /** Forces the static block fields to be initialized. */
    static void init() {
    }

    /** Returns the soul soil block. */
    public static Block soulSoil() {
        // Reads ModBlocks.SOUL_SOIL at call time instead of copying it into a field, so callers
        // get whatever ModBlocks holds at that moment.
        return ModBlocks.SOUL_SOIL;
    }

    /**
     * Registers the block, then wraps it in an ItemBlock that takes the block's registry name, so
     * block and item share one id (for example bratenex:barrel). It returns the block with its
     * exact type, so each field keeps its concrete class.
     */
    private static <T extends Block> T withItem(T block) {
        ModBlocks.register(block);
        ItemBlock item = new ItemBlock(block);
        item.setRegistryName(block.getRegistryName());
        ModBlocks.ITEMS.add(item);
        return block;
    }

    /**
     * The id serves both as the sound's name and as its registry name, under the bratenex
     * namespace.
     */
    private static SoundEvent sound(String name) {
        ResourceLocation id = new ResourceLocation("bratenex", name);
        return new SoundEvent(id).setRegistryName(id);
    }

    // ─── Tile Entity Registration ──────────────────────────────────

    @SubscribeEvent
    public static void onBlockRegister(RegistryEvent.Register<Block> event) {
        // The block registry event is used only as a timing point and its argument is not read;
        // each name becomes bratenex:<name>.
        registerTile(TileEntityBarrel.class, "barrel");
        // One tile entity type serves both the smoker and the blast furnace.
        registerTile(TileEntitySpecialFurnace.class, "special_furnace");
        registerTile(TileEntityCampfire.class, "campfire");
        registerTile(TileEntityLectern.class, "lectern");
        registerTile(TileEntityBell.class, "bell");
    }

    private static void registerTile(
            Class<? extends TileEntity> type, String name) {
        GameRegistry.registerTileEntity(type,
            new ResourceLocation("bratenex", name));
    }

    // ─── Sound Registration ─────────────────────────────────────────

    @SubscribeEvent
    public static void onSoundRegister(RegistryEvent.Register<SoundEvent> event) {
        // Every sound constant must be listed here; a field left out still exists but is not
        // registered by this handler.
        event.getRegistry().registerAll(
            BARREL_OPEN, BARREL_CLOSE,
            BELL_USE,
            COMPOSTER_EMPTY, COMPOSTER_FILL, COMPOSTER_FILL_SUCCESS, COMPOSTER_READY,
            GRINDSTONE_USE,
            SMITHING_TABLE_USE,
            CAMPFIRE_CRACKLE,
            CARTOGRAPHY_TAKE_RESULT, STONECUTTER_TAKE_RESULT, LOOM_TAKE_RESULT
        );
    }
}
