/*
 * Creates every item as a static constant in declaration order; each helper adds its item to
 * ITEMS, which onItemRegister later hands to Forge in one batch. The helpers flat and tool also
 * sort items into FLAT_MODELS or TOOL_MODELS. On the client only, onModelRegister passes those to
 * SharedModels, gives the sixteen cushions colour variants of one model, and gives every other
 * item a default inventory model named by its registry name. Declaration order matters: ITEMS and
 * the two model maps must exist before any helper writes to them, and the copper materials need
 * COPPER_INGOT as their repair item.
 */
package com.bratenex.init;

import com.google.common.collect.Multimap;
import com.bratenex.ModCreativeTab;
import com.bratenex.BrateNex;
import com.bratenex.client.SharedModels;
import com.bratenex.item.ItemCushion;
import com.bratenex.item.ItemHoneyBottle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registers modern items: netherite ingot, tools and armor, cushions,
 * copper ingot and nugget, raw ores, amethyst shard, honey items,
 * copper tool set and copper armor.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public class ModItems {

    /**
     * Declared first because every helper below appends to it during static initialization;
     * declaring it later would leave it null when the first item is built.
     */
    public static final List<Item> ITEMS = new ArrayList<>();

    // ─── Item fields ───────────────────────────────────────────────

    public static final SoundEvent NETHERITE_EQUIP_SOUND = createSound("item.armor.equip_netherite");
    /**
     * Durability factor 37, protection {3, 6, 8, 3} in the material's slot order (feet, legs,
     * chest, head), enchantability 15 and toughness 3.0. NETHERITE_EQUIP_SOUND must already be set
     * when this runs.
     */
    public static final ItemArmor.ArmorMaterial NETHERITE_ARMOR_MATERIAL = EnumHelper.addArmorMaterial(
        "bratenex:netherite", "bratenex:netherite", 37, new int[]{3, 6, 8, 3}, 15,
        NETHERITE_EQUIP_SOUND, 3.0f
    );
    /**
     * Harvest level 4, 2031 uses, efficiency 9.0, attack damage 4.0, enchantability 15.
     */
    public static final Item.ToolMaterial NETHERITE_TOOL_MATERIAL = EnumHelper.addToolMaterial(
        "bratenex:netherite", 4, 2031, 9.0f, 4.0f, 15
    );
    public static final Item NETHERITE_INGOT = newItem("netherite_ingot");
    public static final Item NETHERITE_SWORD = newTool(new ItemSword(NETHERITE_TOOL_MATERIAL), "netherite_sword");
    /**
     * The pickaxe and axe go through factory helpers, while the sword, shovel and hoe are built
     * directly. No netherite tool is put in TOOL_MODELS, so all of them get the default inventory
     * model.
     */
    public static final Item NETHERITE_PICKAXE = newTool(newPickaxe(NETHERITE_TOOL_MATERIAL), "netherite_pickaxe");
    public static final Item NETHERITE_AXE = newTool(newAxe(NETHERITE_TOOL_MATERIAL), "netherite_axe");
    public static final Item NETHERITE_SHOVEL = newTool(new ItemSpade(NETHERITE_TOOL_MATERIAL), "netherite_shovel");
    public static final Item NETHERITE_HOE = newTool(new ItemHoe(NETHERITE_TOOL_MATERIAL), "netherite_hoe");
    /**
     * Netherite armor goes through newArmor, which adds the extra attribute modifier; leggings
     * pass render index 2, the other pieces 1.
     */
    public static final ItemArmor NETHERITE_HELMET = newArmor("netherite_helmet", NETHERITE_ARMOR_MATERIAL, 1, EntityEquipmentSlot.HEAD);
    public static final ItemArmor NETHERITE_CHESTPLATE = newArmor("netherite_chestplate", NETHERITE_ARMOR_MATERIAL, 1, EntityEquipmentSlot.CHEST);
    public static final ItemArmor NETHERITE_LEGGINGS = newArmor("netherite_leggings", NETHERITE_ARMOR_MATERIAL, 2, EntityEquipmentSlot.LEGS);
    public static final ItemArmor NETHERITE_BOOTS = newArmor("netherite_boots", NETHERITE_ARMOR_MATERIAL, 1, EntityEquipmentSlot.FEET);

    /** Cushion items: one per color */
    public static final ItemCushion[] CUSHIONS = new ItemCushion[16];
    static {
        // Requires ModBlocks.COLORS to have at least 16 entries. Index i is both the colour
        // argument and the source of the name, as in COLORS[0] + "_cushion". Cushions skip the
        // model maps and are handled by their own loop in onModelRegister.
        for (int i = 0; i < 16; i++) {
            CUSHIONS[i] = new ItemCushion(
                ModBlocks.COLORS[i] + "_cushion", i);
            ITEMS.add(CUSHIONS[i]);
        }
    }

    /** Items registered with a flat item model */
    static final Map<Item, String> FLAT_MODELS = new LinkedHashMap<>();
    /** Items using handheld model path */
    static final Map<Item, String> TOOL_MODELS = new LinkedHashMap<>();

    // ─── Copper tier item fields ──────────────────────────────────

    public static final Item COPPER_INGOT = flat(newItem("copper_ingot"));
    /**
     * Wrapping newItem in flat both adds the item to ITEMS and records a flat model, so the item
     * skips the default inventory model.
     */
    public static final Item COPPER_NUGGET = flat(newItem("copper_nugget"));
    public static final Item RAW_COPPER = flat(newItem("raw_copper"));
    public static final Item RAW_IRON = flat(newItem("raw_iron"));
    public static final Item RAW_GOLD = flat(newItem("raw_gold"));
    public static final Item AMETHYST_SHARD = flat(newItem("amethyst_shard"));
    public static final Item HONEYCOMB = flat(newItem("honeycomb"));
    /**
     * ItemHoneyBottle is only added to ITEMS through register; its naming is left to its own
     * class, unlike newItem, which also applies the bratenex. prefix, the registry name and the
     * creative tab.
     */
    public static final Item HONEY_BOTTLE = flat(register(new ItemHoneyBottle("honey_bottle")));

    public static final SoundEvent COPPER_EQUIP_SOUND = createSound("item.armor.equip_copper");
    /**
     * Needs COPPER_INGOT already assigned because its stack becomes the repair item. Values:
     * harvest level 1, 190 uses, efficiency 5.0, damage 1.0, enchantability 13.
     */
    public static final Item.ToolMaterial COPPER_TOOL_MATERIAL = EnumHelper.addToolMaterial(
        "bratenex:copper", 1, 190, 5.0f, 1.0f, 13)
            .setRepairItem(new ItemStack(COPPER_INGOT));
    /**
     * Durability factor 11, protection {1, 3, 4, 2}, enchantability 8 and toughness 0.0, with the
     * same repair item.
     */
    public static final ItemArmor.ArmorMaterial COPPER_ARMOR_MATERIAL = EnumHelper.addArmorMaterial(
        "bratenex:copper", "bratenex:copper", 11,
        new int[]{1, 3, 4, 2}, 8, COPPER_EQUIP_SOUND, 0.0f)
            .setRepairItem(new ItemStack(COPPER_INGOT));

    /**
     * Copper tools are wrapped in tool(), so SharedModels gives them handheld models instead of
     * the default path.
     */
    public static final Item COPPER_SWORD = tool(newTool(
        new ItemSword(COPPER_TOOL_MATERIAL), "copper_sword"));
    public static final Item COPPER_PICKAXE = tool(newTool(
        newPickaxe(COPPER_TOOL_MATERIAL), "copper_pickaxe"));
    /**
     * Built inline with damage 8 and speed -3.2, instead of the 10 and -3.0 used by newAxe.
     */
    public static final Item COPPER_AXE = tool(newTool(
        new ItemAxe(COPPER_TOOL_MATERIAL, 8, -3.2f) {}, "copper_axe"));
    public static final Item COPPER_SHOVEL = tool(newTool(
        new ItemSpade(COPPER_TOOL_MATERIAL), "copper_shovel"));
    public static final Item COPPER_HOE = tool(newTool(
        new ItemHoe(COPPER_TOOL_MATERIAL), "copper_hoe"));
    /**
     * Copper armor goes through newPlainArmor, so it has no extra modifier, and it is recorded in
     * FLAT_MODELS.
     */
    public static final Item COPPER_HELMET = flat(newPlainArmor(
        "copper_helmet", COPPER_ARMOR_MATERIAL, 1, EntityEquipmentSlot.HEAD));
    public static final Item COPPER_CHESTPLATE = flat(newPlainArmor(
        "copper_chestplate", COPPER_ARMOR_MATERIAL, 1, EntityEquipmentSlot.CHEST));
    public static final Item COPPER_LEGGINGS = flat(newPlainArmor(
        "copper_leggings", COPPER_ARMOR_MATERIAL, 2, EntityEquipmentSlot.LEGS));
    public static final Item COPPER_BOOTS = flat(newPlainArmor(
        "copper_boots", COPPER_ARMOR_MATERIAL, 1, EntityEquipmentSlot.FEET));

    // ─── Helpers ───────────────────────────────────────────────────

    private static <T extends Item> T flat(T item) {
        // Keys the map by item identity and reads the value from the registry name, so the item
        // passed in must already have one; every call here wraps a builder that sets it or an item
        // whose own class does.
        FLAT_MODELS.put(item, item.getRegistryName().func_110623_a());
        return item;
    }

    /**
     * Same as flat, but the item goes into TOOL_MODELS for a handheld model.
     */
    private static <T extends Item> T tool(T item) {
        TOOL_MODELS.put(item, item.getRegistryName().func_110623_a());
        return item;
    }

    /**
     * Adds the item to ITEMS only and returns it unchanged, so it can sit inside other wrappers.
     */
    private static <T extends Item> T register(T item) {
        ITEMS.add(item);
        return item;
    }

    /**
     * The same setup steps as newItem, applied to armor that gets no extra modifiers.
     */
    private static ItemArmor newPlainArmor(String name, ItemArmor.ArmorMaterial material,
                                           int renderIndex, EntityEquipmentSlot slot) {
        ItemArmor item = new ItemArmor(material, renderIndex, slot);
        item.func_77655_b("bratenex." + name);
        item.setRegistryName("bratenex", name);
        item.func_77637_a(ModCreativeTab.ITEMS);
        ITEMS.add(item);
        return item;
    }

    private static Item newItem(String name) {
        Item item = new Item();
        item.func_77655_b("bratenex." + name);
        item.setRegistryName("bratenex", name);
        item.func_77637_a(ModCreativeTab.ITEMS);
        ITEMS.add(item);
        return item;
    }

    private static ItemArmor newArmor(String name, ItemArmor.ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        // Anonymous subclass whose getAttributeModifiers adds one modifier when asked about the
        // slot the piece is worn in; for any other slot it returns the parent result unchanged.
        ItemArmor item = new ItemArmor(material, renderIndex, slot) {
            @Override
            public Multimap<String, AttributeModifier> getAttributeModifiers(
                    EntityEquipmentSlot equipmentSlot, ItemStack stack) {
                Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers(equipmentSlot, stack);
                // slot is the captured parameter of newArmor, so the boots, for example, add the
                // modifier only when asked about FEET.
                if (equipmentSlot == slot) {
                    // Amount 0.1 with operation 0, which adds the value directly. The UUID comes
                    // from a fixed string plus the slot name, so each slot has the same UUID every
                    // run but a different one from the other slots, which lets all four pieces
                    // stack.
                    modifiers.put(
                        SharedMonsterAttributes.field_111266_c.func_111108_a(),
                        new AttributeModifier(
                            UUID.nameUUIDFromBytes(("bratenex:netherite_knockback_" + slot.name()).getBytes()),
                            "Netherite knockback resistance",
                            0.1,
                            0
                        )
                    );
                }
                return modifiers;
            }
        };
        item.func_77655_b("bratenex." + name);
        item.setRegistryName("bratenex", name);
        item.func_77637_a(ModCreativeTab.ITEMS);
        ITEMS.add(item);
        return item;
    }

    private static ItemPickaxe newPickaxe(Item.ToolMaterial material) {
        // The empty {} creates an anonymous subclass rather than a plain ItemPickaxe, so the call
        // compiles from this package even if the constructor is protected.
        return new ItemPickaxe(material) {};
    }

    private static ItemAxe newAxe(Item.ToolMaterial material) {
        // Netherite axe values: attack damage 10 and speed -3.0, in the same anonymous-subclass
        // form.
        return new ItemAxe(material, 10, -3.0F) {};
    }

    /**
     * Applies the bratenex.-prefixed name, the bratenex registry name and the ModCreativeTab.ITEMS
     * tab, then adds the item to ITEMS; newItem, newArmor and newPlainArmor repeat the same steps.
     */
    private static Item newTool(Item tool, String name) {
        tool.func_77655_b("bratenex." + name);
        tool.setRegistryName("bratenex", name);
        tool.func_77637_a(ModCreativeTab.ITEMS);
        ITEMS.add(tool);
        return tool;
    }

    private static SoundEvent createSound(String name) {
        ResourceLocation res = new ResourceLocation("bratenex", name);
        return new SoundEvent(res).setRegistryName(res);
    }

    @SubscribeEvent
    public static void onItemRegister(RegistryEvent.Register<Item> event) {
        // Registers the whole list in one call, in declaration order; an item that no helper or
        // cushion loop added to ITEMS is not registered here. The log reports the list's size,
        // cushions included.
        event.getRegistry().registerAll(ITEMS.toArray(new Item[0]));
        BrateNex.LOGGER.info("Registered {} mod items", ITEMS.size());
    }

    @SubscribeEvent
    public static void onSoundRegister(RegistryEvent.Register<SoundEvent> event) {
        // Only the two armor equip sounds belong to this class's registration.
        event.getRegistry().registerAll(NETHERITE_EQUIP_SOUND, COPPER_EQUIP_SOUND);
    }

    /**
     * Marked client-only, so this model setup does not exist on a dedicated server.
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void onModelRegister(ModelRegistryEvent event) {
        // Items with a plain inventory model named after their registry name
        for (Item item : ITEMS) {
            // The default path applies only to items that are neither cushions nor in either map,
            // so each item gets its model from exactly one branch of this method.
            if (!(item instanceof ItemCushion)
                && !FLAT_MODELS.containsKey(item)
                && !TOOL_MODELS.containsKey(item)) {
                ModelLoader.setCustomModelResourceLocation(item, 0,
                    new ModelResourceLocation(item.getRegistryName(), "inventory"));
            }
        }
        // Flat and handheld items
        for (Map.Entry<Item, String> e : FLAT_MODELS.entrySet()) {
            // Entries come out in insertion order because the maps are LinkedHashMaps, which
            // matches the declaration order of the fields.
            SharedModels.registerFlatItem(e.getKey(), e.getValue());
        }
        for (Map.Entry<Item, String> e : TOOL_MODELS.entrySet()) {
            SharedModels.registerToolItem(e.getKey(), e.getValue());
        }
        // Cushion items use the color variants of the shared cushion model
        ResourceLocation cushionFile = new ResourceLocation("bratenex", "cushion");
        // CUSHIONS[i] uses the variant color=COLORS[i] of bratenex:cushion, the same index pairing
        // as in the static loop that created the cushions.
        for (int i = 0; i < 16; i++) {
            ModelLoader.setCustomModelResourceLocation(CUSHIONS[i], 0,
                new ModelResourceLocation(cushionFile, "color=" + ModBlocks.COLORS[i]));
        }
    }
}
