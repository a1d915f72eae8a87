/*
 * Registers the mod's shaped, shapeless and smelting recipes from one handler for the recipe
 * registry event. onRecipeRegister first removes four vanilla recipes that take any planks and
 * re-adds oak-only versions. It then walks BlockFamily.ALL, the vanilla vertical-slab map and the
 * wood sets, and finally adds fixed groups of stone, cushion, material, copper-gear and
 * functional-block recipes. Most recipes go through the shaped helper, which names each recipe
 * after its result's registry name, so a second recipe for the same output gets its own name
 * through rl. The class holds only constant dye names and recipe-book groups; every table it walks
 * lives in other classes.
 */
package com.bratenex.init;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.OreIngredient;
import net.minecraftforge.registries.IForgeRegistryModifiable;

/**
 * All crafting recipes as procedural data, built in one place and registered via the Register event.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public class ModRecipes {

    /**
     * Ore-dictionary dye names, indexed in step with ModItems.CUSHIONS and ModBlocks.WOOL_SLABS:
     * entry i is the dye that produces cushion i, so reordering any one of the three arrays pairs
     * dyes with the wrong colours.
     */
    private static final String[] DYE_ORES = {
            "dyeWhite", "dyeOrange", "dyeMagenta", "dyeLightBlue", "dyeYellow", "dyeLime", "dyePink", "dyeGray",
            "dyeLightGray", "dyeCyan", "dyePurple", "dyeBlue", "dyeBrown", "dyeGreen", "dyeRed", "dyeBlack"
    };

    /**
     * Recipe-book groups shared by the sixteen cushion recipes and by the sixteen cushion re-dye
     * recipes respectively.
     */
    private static final ResourceLocation GROUP_CUSHION = rl("cushion");
    private static final ResourceLocation GROUP_CUSHION_DYE = rl("cushion_dye");

    /**
     * LOW priority makes this handler run after handlers subscribed at default or higher priority
     * for the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onRecipeRegister(RegistryEvent.Register<IRecipe> event) {
        // The cast is needed because removing recipes requires the modifiable registry interface;
        // a plain registry only supports adding.
        IForgeRegistryModifiable<IRecipe> registry = (IForgeRegistryModifiable<IRecipe>) event.getRegistry();
        // Runs before the wood sets are added, so the vanilla any-plank recipes are already gone
        // when each wood registers its own trapdoor, button, pressure plate and sign.
        replaceAnyPlankRecipes(registry);

        // Each family contributes stairs, slab, wall and vertical slab recipes for whichever of
        // those blocks it defines.
        for (BlockFamily family : BlockFamily.ALL) {
            addFamily(family);
        }
        // Vanilla slabs have no family here, so the map supplies each vertical slab together with
        // the slab stack it is built from.
        for (Map.Entry<Block, ItemStack> entry : ModStoneBlocks.VANILLA_VERTICAL_SLABS.entrySet()) {
            addVerticalSlab(entry.getKey(), entry.getValue());
        }

        for (ModWoodBlocks.WoodSet wood : ModWoodBlocks.WOODS.values()) {
            addWood(wood);
        }

        // slabOf, used inside this step, depends on BlockFamily.ALL containing families for the
        // named brick blocks and throws otherwise.
        addStoneVariants();
        addCushions();
        addMaterials();
        addCopperEquipment();
        addFunctionalBlocks();
    }

    /**
     * Strings in these patterns are ore-dictionary names, so any item registered under that name
     * is accepted; they are typed as Object only to sit in the varargs pattern beside items and
     * blocks.
     */
    private static void addFunctionalBlocks() {
        Object plankOre = "plankWood";
        Object slabOre = "slabWood";
        Object logOre = "logWood";
        Object stickOre = "stickWood";
        Object ingotIron = "ingotIron";

        shaped(ModFunctionalBlocks.BARREL, 1, "PSP", "P P", "PSP", 'P', plankOre, 'S', slabOre);
        shaped(ModFunctionalBlocks.SMOKER, 1, " L ", "LFL", " L ", 'L', logOre, 'F', Blocks.field_150460_al);
        shaped(ModFunctionalBlocks.BLAST_FURNACE, 1, "III", "IFI", "SSS", 'I', ingotIron, 'F', Blocks.field_150460_al, 'S', ModStoneBlocks.SMOOTH_STONE);
        // The wildcard metadata lets an item of any damage value fill the centre slot.
        shaped(ModFunctionalBlocks.CAMPFIRE, 1, " S ", "SCS", "LLL", 'S', stickOre, 'C', new ItemStack(Items.field_151044_h, 1, OreDictionary.WILDCARD_VALUE), 'L', logOre);
        shaped(ModFunctionalBlocks.SOUL_CAMPFIRE, 1, " S ", "SCS", "LLL", 'S', stickOre, 'C', Blocks.field_150425_aM, 'L', logOre);
        // Named explicitly because a second call through shaped would reuse SOUL_CAMPFIRE's
        // registry name, which the first campfire recipe already holds.
        GameRegistry.addShapedRecipe(rl("soul_campfire_from_soul_soil"), null, new ItemStack(ModFunctionalBlocks.SOUL_CAMPFIRE),
                " S ", "SCS", "LLL", 'S', stickOre, 'C', ModBlocks.SOUL_SOIL, 'L', logOre);
        shaped(ModFunctionalBlocks.LECTERN, 1, "SSS", " B ", " S ", 'S', slabOre, 'B', Blocks.field_150342_X);
        shaped(ModFunctionalBlocks.COMPOSTER, 1, "S S", "S S", "SSS", 'S', slabOre);
        shaped(ModFunctionalBlocks.GRINDSTONE, 1, "I-I", "P P", 'I', stickOre, '-', new ItemStack(Blocks.field_150333_U, 1, 0), 'P', plankOre);
        shaped(ModFunctionalBlocks.STONECUTTER, 1, " I ", "SSS", 'I', ingotIron, 'S', new ItemStack(Blocks.field_150348_b, 1, 0));
        shaped(ModFunctionalBlocks.LOOM, 1, "SS", "PP", 'S', Items.field_151007_F, 'P', plankOre);
        shaped(ModFunctionalBlocks.SMITHING_TABLE, 1, "II", "PP", "PP", 'I', ingotIron, 'P', plankOre);
        shaped(ModFunctionalBlocks.CARTOGRAPHY_TABLE, 1, "pp", "PP", "PP", 'p', Items.field_151121_aF, 'P', plankOre);
        shaped(ModFunctionalBlocks.FLETCHING_TABLE, 1, "FF", "PP", "PP", 'F', Items.field_151145_ak, 'P', plankOre);
        shaped(ModFunctionalBlocks.BELL, 1, " S ", "GGG", "G G", 'S', stickOre, 'G', "ingotGold");
        // Six scaffolding per craft, from six sticks and one string item.
        shaped(ModFunctionalBlocks.SCAFFOLDING, 6, "S~S", "S S", "S S", 'S', stickOre, '~', Items.field_151007_F);

        // The output block of this smelting recipe is also the bottom-row ingredient of the blast
        // furnace recipe above.
        GameRegistry.addSmelting(Blocks.field_150348_b, new ItemStack(ModStoneBlocks.SMOOTH_STONE), 0.1F);
    }

    /**
     * Storage blocks compress nine items and break back into nine; the nugget recipes follow the
     * same nine-to-one ratio for copper.
     */
    private static void addMaterials() {
        storage(ModItems.COPPER_INGOT, ModBlocks.COPPER_BLOCK, "copper_block");
        storage(ModItems.RAW_COPPER, ModBlocks.RAW_COPPER_BLOCK, "raw_copper_block");
        storage(ModItems.RAW_IRON, ModStoneBlocks.RAW_IRON_BLOCK, "raw_iron_block");
        storage(ModItems.RAW_GOLD, ModStoneBlocks.RAW_GOLD_BLOCK, "raw_gold_block");

        // Needs its own name since the ingot-from-nuggets recipe has no block result and cannot go
        // through shaped or storage.
        GameRegistry.addShapedRecipe(rl("copper_ingot_from_nuggets"), null, new ItemStack(ModItems.COPPER_INGOT),
                "###", "###", "###", '#', ModItems.COPPER_NUGGET);
        GameRegistry.addShapelessRecipe(rl("copper_nugget"), null, new ItemStack(ModItems.COPPER_NUGGET, 9),
                Ingredient.func_193367_a(ModItems.COPPER_INGOT));

        shaped(ModBlocks.AMETHYST_BLOCK, 1, "##", "##", '#', ModItems.AMETHYST_SHARD);
        shaped(ModBlocks.HONEYCOMB_BLOCK, 1, "##", "##", '#', ModItems.HONEYCOMB);
        shaped(ModBlocks.HONEY_BLOCK, 1, "##", "##", '#', ModItems.HONEY_BOTTLE);
        // One honey block plus four of the other ingredient gives four honey bottles, the same
        // count the two-by-two block recipe consumes.
        GameRegistry.addShapelessRecipe(rl("honey_bottle"), null, new ItemStack(ModItems.HONEY_BOTTLE, 4),
                Ingredient.func_193367_a(Item.func_150898_a(ModBlocks.HONEY_BLOCK)),
                Ingredient.func_193367_a(Items.field_151069_bo), Ingredient.func_193367_a(Items.field_151069_bo),
                Ingredient.func_193367_a(Items.field_151069_bo), Ingredient.func_193367_a(Items.field_151069_bo));

        // Four blocks of each copper stage give four cut blocks of the matching stage.
        twoByTwo(ModBlocks.CUT_COPPER, new ItemStack(ModBlocks.COPPER_BLOCK));
        twoByTwo(ModBlocks.EXPOSED_CUT_COPPER, new ItemStack(ModBlocks.EXPOSED_COPPER));
        twoByTwo(ModBlocks.WEATHERED_CUT_COPPER, new ItemStack(ModBlocks.WEATHERED_COPPER));
        twoByTwo(ModBlocks.OXIDIZED_CUT_COPPER, new ItemStack(ModBlocks.OXIDIZED_COPPER));

        // The float is the experience awarded per smelt, for example 0.7 for each raw copper.
        GameRegistry.addSmelting(ModItems.RAW_COPPER, new ItemStack(ModItems.COPPER_INGOT), 0.7F);
        GameRegistry.addSmelting(ModItems.RAW_IRON, new ItemStack(Items.field_151042_j), 0.7F);
        GameRegistry.addSmelting(ModItems.RAW_GOLD, new ItemStack(Items.field_151043_k), 1.0F);
        GameRegistry.addSmelting(ModStoneBlocks.COPPER_ORE, new ItemStack(ModItems.COPPER_INGOT), 0.7F);
        GameRegistry.addSmelting(ModStoneBlocks.DEEPSLATE_COPPER_ORE, new ItemStack(ModItems.COPPER_INGOT), 0.7F);
        GameRegistry.addSmelting(ModStoneBlocks.DEEPSLATE_IRON_ORE, new ItemStack(Items.field_151042_j), 0.7F);
        GameRegistry.addSmelting(ModStoneBlocks.DEEPSLATE_GOLD_ORE, new ItemStack(Items.field_151043_k), 1.0F);
        GameRegistry.addSmelting(ModStoneBlocks.DEEPSLATE_COAL_ORE, new ItemStack(Items.field_151044_h), 0.1F);
        GameRegistry.addSmelting(ModStoneBlocks.DEEPSLATE_LAPIS_ORE, new ItemStack(Items.field_151100_aR, 1, 4), 0.2F);
        GameRegistry.addSmelting(ModStoneBlocks.DEEPSLATE_REDSTONE_ORE, new ItemStack(Items.field_151137_ax), 0.7F);
        GameRegistry.addSmelting(ModStoneBlocks.DEEPSLATE_DIAMOND_ORE, new ItemStack(Items.field_151045_i), 1.0F);
        GameRegistry.addSmelting(ModStoneBlocks.DEEPSLATE_EMERALD_ORE, new ItemStack(Items.field_151166_bC), 1.0F);
    }

    /**
     * The block recipe takes the block's registry name; the reverse recipe is named name plus
     * "_to_items", so "copper_block" yields "copper_block_to_items".
     */
    private static void storage(Item item, Block block, String name) {
        shaped(block, 1, "###", "###", "###", '#', item);
        GameRegistry.addShapelessRecipe(rl(name + "_to_items"), null, new ItemStack(item, 9),
                Ingredient.func_193367_a(Item.func_150898_a(block)));
    }

    /**
     * Tools and armour use vanilla-shaped layouts with the copper ingot in place of the usual
     * material.
     */
    private static void addCopperEquipment() {
        Object copper = ModItems.COPPER_INGOT;
        Object stick = "stickWood";

        toolRecipe(ModItems.COPPER_SWORD, "#", "#", "S", '#', copper, 'S', stick);
        toolRecipe(ModItems.COPPER_PICKAXE, "###", " S ", " S ", '#', copper, 'S', stick);
        toolRecipe(ModItems.COPPER_AXE, "##", "#S", " S", '#', copper, 'S', stick);
        toolRecipe(ModItems.COPPER_SHOVEL, "#", "S", "S", '#', copper, 'S', stick);
        toolRecipe(ModItems.COPPER_HOE, "##", " S", " S", '#', copper, 'S', stick);

        toolRecipe(ModItems.COPPER_HELMET, "###", "# #", '#', copper);
        toolRecipe(ModItems.COPPER_CHESTPLATE, "# #", "###", "###", '#', copper);
        toolRecipe(ModItems.COPPER_LEGGINGS, "###", "# #", "# #", '#', copper);
        toolRecipe(ModItems.COPPER_BOOTS, "# #", "# #", '#', copper);

        // Each of the nine copper items smelts back into a single nugget for 0.1 experience.
        for (Item item : new Item[]{ModItems.COPPER_SWORD, ModItems.COPPER_PICKAXE, ModItems.COPPER_AXE,
                ModItems.COPPER_SHOVEL, ModItems.COPPER_HOE, ModItems.COPPER_HELMET, ModItems.COPPER_CHESTPLATE,
                ModItems.COPPER_LEGGINGS, ModItems.COPPER_BOOTS}) {
            GameRegistry.addSmelting(item, new ItemStack(ModItems.COPPER_NUGGET), 0.1F);
        }
    }

    /**
     * Same as shaped but for an Item result with a count of one, naming the recipe after the
     * item's registry name.
     */
    private static void toolRecipe(Item result, Object... pattern) {
        GameRegistry.addShapedRecipe(result.getRegistryName(), null, new ItemStack(result), pattern);
    }

    /**
     * base() is the full block the stairs, slab and wall are cut from.
     */
    private static void addFamily(BlockFamily f) {
        ItemStack base = f.base();
        // Plain stone already has vanilla's slab recipe, so its family skips the slab recipe.
        boolean clashesWithVanillaSlab = f.baseBlock == Blocks.field_150348_b && f.baseMeta == 0;
        // Standard cut ratios: six base blocks give four stairs, three give six slabs, and six
        // give six walls.
        if (f.stairs != null) shaped(f.stairs, 4, "#  ", "## ", "###", '#', base);
        if (f.slab != null && !clashesWithVanillaSlab) shaped(f.slab, 6, "###", '#', base);
        if (f.wall != null) shaped(f.wall, 6, "###", "###", '#', base);
        // The vertical slab is crafted from the family's slab, so a family without a slab gets no
        // vertical slab recipe even if it defines one.
        if (f.verticalSlab != null && f.slab != null) addVerticalSlab(f.verticalSlab, new ItemStack(f.slab));
    }

    /**
     * Shared by families and by the vanilla vertical-slab map so both produce the same pair of
     * recipes.
     */
    private static void addVerticalSlab(Block vertical, ItemStack slab) {
        // Three slabs stacked in a column give three vertical slabs, a one-for-one exchange.
        shaped(vertical, 3, "#", "#", "#", '#', slab);
        String name = vertical.getRegistryName().func_110623_a();
        // The reverse turns one vertical slab into one slab, named after the vertical slab's path
        // plus "_to_slab".
        GameRegistry.addShapelessRecipe(rl(name + "_to_slab"), null, copy(slab, 1),
                Ingredient.func_193369_a(new ItemStack(vertical)));
    }

    /**
     * planks holds a single plank stack used as the ingredient in every plank-based recipe below.
     */
    private static void addWood(ModWoodBlocks.WoodSet w) {
        ItemStack planks = w.planks(1);
        // When enabled, any one of the log, stripped log, wood or stripped wood gives planksPerLog
        // planks; null variants are left out of the accepted list, so a set with only a log
        // accepts just that log.
        if (w.planksRecipe) {
            List<ItemStack> logs = new ArrayList<>();
            logs.add(w.log());
            for (Block b : new Block[]{w.strippedLog, w.wood, w.strippedWood}) {
                if (b != null) {
                    logs.add(new ItemStack(b));
                }
            }
            GameRegistry.addShapelessRecipe(rl(w.name + "_planks"), rl("planks"), w.planks(w.planksPerLog),
                    Ingredient.func_193369_a(logs.toArray(new ItemStack[0])));
        } else if (w.wood != null && w.strippedWood != null) {
            // Without the log recipe, planks come from the wood and stripped variants instead.
            GameRegistry.addShapelessRecipe(rl(w.name + "_planks_from_wood"), rl("planks"), w.planks(4),
                    Ingredient.func_193369_a(new ItemStack(w.wood), new ItemStack(w.strippedWood), new ItemStack(w.strippedLog)));
        }
        // Four logs give three wood blocks, and four stripped logs give three stripped wood
        // blocks.
        if (w.wood != null) shaped(w.wood, 3, "##", "##", '#', w.log());
        if (w.strippedWood != null && w.strippedLog != null) shaped(w.strippedWood, 3, "##", "##", '#', w.strippedLog);
        // Four planks and two sticks give three fences; the same inputs in the gate layout give
        // one gate.
        if (w.fence != null) shaped(w.fence, 3, "#S#", "#S#", '#', planks, 'S', "stickWood");
        if (w.fenceGate != null) shaped(w.fenceGate, 1, "S#S", "S#S", '#', planks, 'S', "stickWood");
        if (w.trapdoor != null) shaped(w.trapdoor, 2, "###", "###", '#', planks);
        if (w.button != null) shaped(w.button, 1, "#", '#', planks);
        if (w.pressurePlate != null) shaped(w.pressurePlate, 1, "##", '#', planks);
        // The door item comes from ModBlocks.getDoorItem, and no recipe is added when it returns
        // null.
        if (w.door != null) {
            Item door = ModBlocks.getDoorItem(w.door);
            if (door != null) {
                GameRegistry.addShapedRecipe(door.getRegistryName(), null, new ItemStack(door, 3),
                        "##", "##", "##", '#', planks);
            }
        }
        // Shares the "sign" group with the oak sign re-added in replaceAnyPlankRecipes, so all
        // plank signs appear together in the recipe book.
        if (w.sign != null) {
            GameRegistry.addShapedRecipe(w.sign.getRegistryName(), rl("sign"), new ItemStack(w.sign, 3),
                    "###", "###", " S ", '#', planks, 'S', "stickWood");
        }
        // Six stripped logs and two chains give six hanging signs; sets without a stripped log get
        // none.
        if (w.hangingSign != null && w.strippedLog != null) {
            GameRegistry.addShapedRecipe(w.hangingSign.getRegistryName(), rl("hanging_sign"), new ItemStack(w.hangingSign, 6),
                    "C C", "###", "###", 'C', ModBlocks.CHAIN, '#', w.strippedLog);
        }
    }

    /**
     * Removes vanilla's trapdoor, wooden button, wooden pressure plate and sign recipes, which accept any planks,
     * and re-adds them so that they only accept oak planks, with vanilla's quantities.
     */
    private static void replaceAnyPlankRecipes(IForgeRegistryModifiable<IRecipe> registry) {
        // Metadata 0 means only that one variant of the plank block matches the re-added recipes.
        ItemStack oak = new ItemStack(Blocks.field_150344_f, 1, 0);
        String[] anyPlankRecipes = {"trapdoor", "wooden_button", "wooden_pressure_plate", "sign"};
        // Removes by vanilla's own names; the replacements are added under the bratenex namespace,
        // so they do not take those names back.
        for (String name : anyPlankRecipes) {
            registry.remove(new ResourceLocation("minecraft", name));
        }
        GameRegistry.addShapedRecipe(rl("oak_trapdoor"), null, new ItemStack(Blocks.field_150415_aT, 2),
                "###", "###", '#', oak);
        GameRegistry.addShapedRecipe(rl("oak_button"), null, new ItemStack(Blocks.field_150471_bO),
                "#", '#', oak);
        GameRegistry.addShapedRecipe(rl("oak_pressure_plate"), null, new ItemStack(Blocks.field_150452_aw),
                "##", '#', oak);
        GameRegistry.addShapedRecipe(rl("oak_sign"), rl("sign"), new ItemStack(Items.field_151155_ap, 3),
                "###", "###", " S ", '#', oak, 'S', "stickWood");
    }

    /**
     * Each polished block comes from four raw blocks and each brick block from four polished
     * blocks, for example four sulfur to four polished sulfur to four sulfur bricks.
     */
    private static void addStoneVariants() {
        twoByTwo(ModStoneBlocks.POLISHED_SULFUR, new ItemStack(ModStoneBlocks.SULFUR));
        twoByTwo(ModStoneBlocks.SULFUR_BRICKS, new ItemStack(ModStoneBlocks.POLISHED_SULFUR));
        twoByTwo(ModStoneBlocks.POLISHED_CINNABAR, new ItemStack(ModStoneBlocks.CINNABAR));
        twoByTwo(ModStoneBlocks.CINNABAR_BRICKS, new ItemStack(ModStoneBlocks.POLISHED_CINNABAR));
        twoByTwo(ModStoneBlocks.QUARTZ_BRICKS, new ItemStack(Blocks.field_150371_ca));

        // Chiseled blocks stack two slabs of the matching brick; slabOf finds that slab through
        // the block families.
        chiseled(ModStoneBlocks.CHISELED_SULFUR, slabOf(ModStoneBlocks.SULFUR_BRICKS));
        chiseled(ModStoneBlocks.CHISELED_CINNABAR, slabOf(ModStoneBlocks.CINNABAR_BRICKS));
        chiseled(ModStoneBlocks.CHISELED_RESIN_BRICKS, slabOf(ModStoneBlocks.RESIN_BRICKS));
        chiseled(ModStoneBlocks.CHISELED_NETHER_BRICKS, new ItemStack(Blocks.field_150333_U, 1, 6));
        chiseled(ModStoneBlocks.CHISELED_TUFF_BRICKS, new ItemStack(ModBlocks.TUFF_BRICK_SLAB));

        GameRegistry.addSmelting(Blocks.field_150385_bj, new ItemStack(ModStoneBlocks.CRACKED_NETHER_BRICKS), 0.1F);
    }

    /**
     * Returns the slab of the first family in BlockFamily.ALL whose base block is block and which
     * has a slab.
     */
    private static ItemStack slabOf(Block block) {
        for (BlockFamily f : BlockFamily.ALL) {
            if (f.slab != null && f.baseBlock == block) {
                return new ItemStack(f.slab);
            }
        }
        // Throwing here aborts the registration handler, so every block passed in must have a
        // family with a slab.
        throw new IllegalStateException("No slab family for " + block.getRegistryName());
    }

    /**
     * Four of input in a square give four of result.
     */
    private static void twoByTwo(Block result, ItemStack input) {
        shaped(result, 4, "##", "##", '#', input);
    }

    /**
     * Two stacked slabs give one chiseled block.
     */
    private static void chiseled(Block result, ItemStack slab) {
        shaped(result, 1, "#", "#", '#', slab);
    }

    /**
     * Index i selects the cushion, its wool slab and its dye; the loop bound of 16 requires each
     * array to have at least sixteen entries.
     */
    private static void addCushions() {
        for (int i = 0; i < 16; i++) {
            Item cushion = ModItems.CUSHIONS[i];
            GameRegistry.addShapedRecipe(cushion.getRegistryName(), GROUP_CUSHION, new ItemStack(cushion),
                    "###", '#', ModBlocks.WOOL_SLABS[i]);

            // Collects the fifteen other colours: excluding j == i keeps a recipe from dyeing a
            // cushion into its own colour.
            List<ItemStack> others = new ArrayList<>();
            for (int j = 0; j < 16; j++) {
                if (j != i) {
                    others.add(new ItemStack(ModItems.CUSHIONS[j]));
                }
            }
            // One matching dye plus any other cushion gives cushion i, e.g. i = 14 takes "dyeRed"
            // and any of the other fifteen cushions; the name is "dye_" plus the cushion's
            // registry path.
            GameRegistry.addShapelessRecipe(rl("dye_" + cushion.getRegistryName().func_110623_a()), GROUP_CUSHION_DYE,
                    new ItemStack(cushion),
                    new OreIngredient(DYE_ORES[i]),
                    Ingredient.func_193369_a(others.toArray(new ItemStack[0])));
        }
    }

    // Helpers -----------------------------------------------------------------

    private static void shaped(Block result, int count, Object... pattern) {
        // The recipe name is the result's registry name, so each block can go through this helper
        // only once per registration.
        GameRegistry.addShapedRecipe(result.getRegistryName(), null, new ItemStack(result, count), pattern);
    }

    /**
     * Returns a new stack derived from stack with the given count, leaving the caller's stack as
     * it was; addVerticalSlab calls it with a count of 1.
     */
    private static ItemStack copy(ItemStack stack, int count) {
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(count);
        return copy;
    }

    /**
     * Every explicit recipe name and group in this class is placed under the "bratenex" namespace.
     */
    private static ResourceLocation rl(String path) {
        return new ResourceLocation("bratenex", path);
    }
}
