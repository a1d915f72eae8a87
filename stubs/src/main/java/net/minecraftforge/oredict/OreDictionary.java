// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
    private static final List<String> idToName = new ArrayList<>();
    private static final Map<String, Integer> nameToId = new HashMap<>();
    private static final List<NonNullList<ItemStack>> idToStack = new ArrayList<>();

    /** Forge's vanilla entries (those whose blocks and items the stand-in has). */
    static {
        block("logWood", "log");
        block("logWood", "log2");
        block("plankWood", "planks");
        block("slabWood", "wooden_slab");
        block("treeSapling", "sapling");
        block("treeLeaves", "leaves");
        block("cobblestone", "cobblestone");
        block("stone", "stone");
        block("sand", "sand");
        block("sandstone", "sandstone");
        block("blockWool", "wool");
        block("blockIron", "iron_block");
        registerOre("stickWood", Items.field_151055_y);
        registerOre("ingotIron", Items.field_151042_j);
        registerOre("ingotGold", Items.field_151043_k);
        registerOre("nuggetGold", Items.field_151074_bl);
        registerOre("nuggetIron", Items.field_191525_da);
        registerOre("gemDiamond", Items.field_151045_i);
        registerOre("gemEmerald", Items.field_151166_bC);
        registerOre("gemQuartz", Items.field_151128_bU);
        registerOre("dustRedstone", Items.field_151137_ax);
        registerOre("dustGlowstone", Items.field_151114_aO);
        registerOre("string", Items.field_151007_F);
        registerOre("leather", Items.field_151116_aA);
        registerOre("paper", Items.field_151121_aF);
        registerOre("slimeball", Items.field_151123_aH);
        String[] dyes = {"Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray", "Gray", "Pink",
                "Lime", "Yellow", "LightBlue", "Magenta", "Orange", "White"};
        for (int i = 0; i < 16; i++) {
            registerOre("dye" + dyes[i], new ItemStack(Items.field_151100_aR, 1, i));
            registerOre("dye", new ItemStack(Items.field_151100_aR, 1, i));
        }
    }

    private static void block(String ore, String name) {
        Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", name));
        if (b != null) registerOre(ore, new ItemStack(b, 1, WILDCARD_VALUE));
    }

    public static int getOreID(String name) {
        Integer id = nameToId.get(name);
        if (id == null) {
            id = idToName.size();
            idToName.add(name);
            nameToId.put(name, id);
            idToStack.add(NonNullList.func_191196_a());
        }
        return id;
    }

    public static String getOreName(int id) { return id >= 0 && id < idToName.size() ? idToName.get(id) : "Unknown"; }

    /**
     * This returns the live list that registerOre adds to, so callers can change it; Forge returns
     * an unmodifiable view.
     */
    public static NonNullList<ItemStack> getOres(String name) { return idToStack.get(getOreID(name)); }

    public static void registerOre(String name, Item ore) { registerOre(name, new ItemStack(ore)); }

    public static void registerOre(String name, Block ore) { registerOre(name, new ItemStack(ore)); }

    public static void registerOre(String name, ItemStack ore) {
        // A null, empty or empty-stack registration is dropped without the warning Forge logs for
        // empty stacks, and no ore registration event is posted.
        if (name == null || name.isEmpty() || ore.func_190926_b()) return;
        idToStack.get(getOreID(name)).add(ore.func_77946_l());
    }

    /** Ids of every ore name one of whose stacks matches the given stack. */
    public static int[] getOreIDs(ItemStack stack) {
        // An empty stack gives an empty array here; Forge throws an IllegalArgumentException for
        // it.
        if (stack.func_190926_b()) return new int[0];
        List<Integer> ids = new ArrayList<>();
        for (int id = 0; id < idToStack.size(); id++)
            for (ItemStack ore : idToStack.get(id))
                if (itemMatches(ore, stack, false)) { ids.add(id); break; }
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; i++) out[i] = ids.get(i);
        return out;
    }

    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (input.func_190926_b() && !target.func_190926_b() || !input.func_190926_b() && target.func_190926_b()) return false;
        return target.func_77973_b() == input.func_77973_b() && (target.func_77960_j() == WILDCARD_VALUE && !strict
                || target.func_77960_j() == input.func_77960_j());
    }

}
