// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common.registry;

import java.util.function.Consumer;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Only these eight registries exist in this stub; Forge's class also holds others, such as BIOMES.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("blocks", Block.class);
    public static final IForgeRegistry<Item> ITEMS = make("items", Item.class);
    public static final IForgeRegistry<Potion> POTIONS = make("potions", Potion.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("soundevents", SoundEvent.class);
    public static final IForgeRegistry<PotionType> POTION_TYPES = make("potiontypes", PotionType.class);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantments", Enchantment.class);
    public static final IForgeRegistry<EntityEntry> ENTITIES = make("entities", EntityEntry.class, EntityEntry::registered);
    public static final IForgeRegistry<IRecipe> RECIPES = make("recipes", IRecipe.class);

    private static <V extends IForgeRegistryEntry<V>> IForgeRegistry<V> make(String name, Class<V> type) {
        return make(name, type, null);
    }

    private static <V extends IForgeRegistryEntry<V>> IForgeRegistry<V> make(String name, Class<V> type, Consumer<V> onAdd) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name), type, onAdd);
    }
}
