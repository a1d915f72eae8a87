// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.init;

import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla items the mod names, registered under minecraft: names; every vanilla block also gets its ItemBlock. */
public class Items {
    static {
        // Vanilla Items only looks up items that bootstrap has registered; here, loading Blocks
        // first fills the block registry that the ItemBlock loop below reads.
        Objects.requireNonNull(Blocks.field_150350_a); // the vanilla blocks register before the items
    }

    /**
     * air is a plain Item here, while vanilla registers ItemAir tied to the air block; because the
     * name is already taken, the loop below gives air no ItemBlock.
     */
    public static final Item field_190931_a = reg("air", new Item());
    /**
     * Many entries, such as bow, flint_and_steel and the buckets, are plain Item with only stack
     * size and durability set, in place of vanilla classes like ItemBow and ItemBucket.
     */
    public static final Item field_151031_f = reg("bow", new Item().func_77625_d(1).func_77656_e(384));
    public static final Item field_151032_g = reg("arrow", new ItemArrow());
    public static final Item field_185167_i = reg("tipped_arrow", new ItemArrow());
    public static final Item field_151033_d = reg("flint_and_steel", new Item().func_77625_d(1).func_77656_e(64));
    public static final Item field_151034_e = reg("apple", new ItemFood(4, 0.3F, false));
    public static final Item field_151040_l = reg("iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    public static final Item field_151048_u = reg("diamond_sword", new ItemSword(Item.ToolMaterial.DIAMOND));
    public static final Item field_151010_B = reg("golden_sword", new ItemSword(Item.ToolMaterial.GOLD));
    public static final Item field_151046_w = reg("diamond_pickaxe", new ItemPickaxe(Item.ToolMaterial.DIAMOND) { });
    public static final Item field_151047_v = reg("diamond_shovel", new ItemSpade(Item.ToolMaterial.DIAMOND));
    public static final Item field_151056_x = reg("diamond_axe", new ItemAxe(Item.ToolMaterial.DIAMOND, 8.0F, -3.0F) { });
    public static final Item field_151006_E = reg("golden_axe", new ItemAxe(Item.ToolMaterial.GOLD, 6.0F, -3.0F) { });
    public static final Item field_151012_L = reg("diamond_hoe", new ItemHoe(Item.ToolMaterial.DIAMOND));
    public static final Item field_151042_j = reg("iron_ingot", new Item());
    public static final Item field_151043_k = reg("gold_ingot", new Item());
    public static final Item field_151044_h = reg("coal", new Item().func_77627_a(true));
    public static final Item field_151045_i = reg("diamond", new Item());
    public static final Item field_151054_z = reg("bowl", new Item());
    public static final Item field_151007_F = reg("string", new Item());
    public static final Item field_151014_N = reg("wheat_seeds", new Item());
    public static final Item field_151015_O = reg("wheat", new Item());
    public static final Item field_151025_P = reg("bread", new ItemFood(5, 0.6F, false));
    public static final ItemArmor field_151020_U = reg("chainmail_helmet", new ItemArmor(ItemArmor.ArmorMaterial.CHAIN, 1, EntityEquipmentSlot.HEAD));
    public static final ItemArmor field_151023_V = reg("chainmail_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.CHAIN, 1, EntityEquipmentSlot.CHEST));
    public static final ItemArmor field_151167_ab = reg("iron_boots", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, EntityEquipmentSlot.FEET));
    public static final ItemArmor field_151161_ac = reg("diamond_helmet", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 3, EntityEquipmentSlot.HEAD));
    public static final ItemArmor field_151163_ad = reg("diamond_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 3, EntityEquipmentSlot.CHEST));
    public static final ItemArmor field_151173_ae = reg("diamond_leggings", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 3, EntityEquipmentSlot.LEGS));
    public static final ItemArmor field_151175_af = reg("diamond_boots", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 3, EntityEquipmentSlot.FEET));
    public static final Item field_151145_ak = reg("flint", new Item());
    public static final Item field_151159_an = reg("painting", new Item());
    public static final Item field_151155_ap = reg("sign", new Item().func_77625_d(16));
    public static final Item field_151133_ar = reg("bucket", new Item().func_77625_d(16));
    public static final Item field_151131_as = reg("water_bucket", new Item().func_77625_d(1));
    public static final Item field_151117_aB = reg("milk_bucket", new Item().func_77625_d(1));
    public static final Item field_151141_av = reg("saddle", new Item().func_77625_d(1));
    public static final Item field_151137_ax = reg("redstone", new Item());
    public static final Item field_151126_ay = reg("snowball", new Item().func_77625_d(16));
    public static final Item field_151116_aA = reg("leather", new Item());
    public static final Item field_151118_aC = reg("brick", new Item());
    public static final Item field_151120_aE = reg("reeds", new Item());
    public static final Item field_151121_aF = reg("paper", new Item());
    public static final Item field_151122_aG = reg("book", new Item());
    public static final Item field_151123_aH = reg("slime_ball", new Item());
    public static final Item field_151111_aL = reg("compass", new Item());
    public static final Item field_151112_aM = reg("fishing_rod", new Item().func_77625_d(1).func_77656_e(64));
    public static final Item field_151114_aO = reg("glowstone_dust", new Item());
    public static final Item field_151115_aP = reg("fish", new ItemFood(2, 0.1F, false).func_77627_a(true));
    public static final Item field_151100_aR = reg("dye", new net.minecraft.item.ItemDye());
    public static final Item field_151102_aT = reg("sugar", new Item());
    public static final Item field_151105_aU = reg("cake", new Item().func_77625_d(1));
    public static final Item field_151106_aX = reg("cookie", new ItemFood(2, 0.1F, false));
    public static final ItemMap field_151098_aY = reg("filled_map", new ItemMap());
    public static final Item field_151097_aZ = reg("shears", new net.minecraft.item.ItemShears());
    public static final Item field_151127_ba = reg("melon", new ItemFood(2, 0.3F, false));
    public static final Item field_151080_bb = reg("pumpkin_seeds", new Item());
    public static final Item field_151081_bc = reg("melon_seeds", new Item());
    public static final Item field_151078_bh = reg("rotten_flesh", new ItemFood(4, 0.1F, true));
    public static final Item field_151079_bi = reg("ender_pearl", new Item().func_77625_d(16));
    public static final Item field_151074_bl = reg("gold_nugget", new Item());
    public static final Item field_151075_bm = reg("nether_wart", new Item());
    public static final Item field_151068_bn = reg("potion", new Item().func_77625_d(1));
    public static final Item field_151069_bo = reg("glass_bottle", new Item());
    public static final Item field_151070_bp = reg("spider_eye", new ItemFood(2, 0.8F, false));
    public static final Item field_151064_bs = reg("magma_cream", new Item());
    public static final Item field_151063_bx = reg("spawn_egg", new ItemMonsterPlacer());
    public static final Item field_151059_bz = reg("fire_charge", new Item());
    public static final Item field_151099_bA = reg("writable_book", new Item().func_77625_d(1));
    public static final Item field_151164_bB = reg("written_book", new Item().func_77625_d(16));
    public static final Item field_151166_bC = reg("emerald", new Item());
    public static final Item field_151160_bD = reg("item_frame", new Item());
    public static final Item field_151172_bF = reg("carrot", new ItemFood(3, 0.6F, false));
    public static final Item field_151174_bG = reg("potato", new ItemFood(1, 0.3F, false));
    public static final Item field_151168_bH = reg("baked_potato", new ItemFood(5, 0.6F, false));
    public static final Item field_151148_bJ = reg("map", new Item());
    public static final Item field_151158_bO = reg("pumpkin_pie", new ItemFood(8, 0.3F, false));
    public static final ItemEnchantedBook field_151134_bR = reg("enchanted_book", new ItemEnchantedBook());
    public static final Item field_151128_bU = reg("quartz", new Item());
    public static final Item field_179564_cE = reg("banner", new ItemBanner());
    public static final Item field_185155_bH = reg("splash_potion", new Item().func_77625_d(1));
    public static final Item field_185156_bI = reg("lingering_potion", new Item().func_77625_d(1));
    public static final Item field_185163_cU = reg("beetroot_seeds", new Item());
    public static final Item field_185164_cV = reg("beetroot", new ItemFood(1, 0.6F, false));
    public static final Item field_191525_da = reg("iron_nugget", new Item());
    public static final Item field_192397_db = reg("knowledge_book", new Item().func_77625_d(1));
    public static final Item field_151055_y = reg("stick", new Item());
    public static final Item field_151124_az = reg("boat", new Item().func_77625_d(1));
    public static final Item field_151072_bj = reg("blaze_rod", new Item());
    public static final Item field_151129_at = reg("lava_bucket", new Item().func_77625_d(1));
    public static final Item field_151144_bL = reg("skull", new Item().func_77627_a(true));
    public static final Item field_151153_ao = reg("golden_apple", new ItemFood(4, 1.2F, false).func_77627_a(true));

    static {
        // Every minecraft block without an item of the same name gets an ItemBlock, including fire
        // and the liquids, which have none in vanilla; blocks registered after this class loads
        // get none.
        for (Block block : ForgeRegistries.BLOCKS.getValuesCollection()) {
            ResourceLocation name = block.getRegistryName();
            if (name == null || !"minecraft".equals(name.func_110624_b()) || ForgeRegistries.ITEMS.containsKey(name)) continue;
            // Every such ItemBlock has subtypes and places its damage as metadata, whereas a
            // vanilla ItemBlock places metadata 0 unless a subclass such as ItemCloth overrides
            // it.
            ItemBlock item = new ItemBlock(block) {
                @Override public int func_77647_b(int damage) { return damage; } // variants place by metadata
            };
            item.func_77627_a(true);
            item.setRegistryName(name);
            ForgeRegistries.ITEMS.register(item);
        }
    }

    /**
     * The translation key is the registry path, so iron_ingot gets iron_ingot where vanilla uses
     * ingotIron.
     */
    private static <T extends Item> T reg(String name, T item) {
        item.setRegistryName(new ResourceLocation("minecraft", name));
        item.func_77655_b(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
