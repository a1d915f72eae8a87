package com.bratenex.client;

import com.bratenex.BrateNex;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityList;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.io.IOUtils;

/**
 * The textured spawn egg models of the modern textures pack.
 *
 * The mobs with a texture are listed in a resource of the mod. A textured model is
 * used while the modern textures pack is active and a texture exists for the mob of
 * the egg; the plain vanilla egg model, tinted with the vanilla egg colors, is used
 * otherwise.
 */
@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "bratenex", value = Side.CLIENT)
public final class ModernSpawnEggs {

    /**
     * Fallback model for every egg without a texture, and for all eggs while the pack is off.
     */
    private static final ModelResourceLocation VANILLA =
            new ModelResourceLocation("minecraft:spawn_egg", "inventory");

    // A spawn egg uses the name of the mob it creates, so these few mobs have a texture
    // under another name.
    private static final Map<String, String> RENAMED = new HashMap<>();
    static {
        // Keys are the mob names an egg holds, values are the names in the texture list.
        RENAMED.put("evocation_illager", "evoker");
        RENAMED.put("vindication_illager", "vindicator");
        RENAMED.put("zombie_pigman", "zombified_piglin");
        RENAMED.put("snowman", "snow_golem");
        RENAMED.put("villager_golem", "iron_golem");
    }

    private static final Set<String> TEXTURED = new HashSet<>();

    private ModernSpawnEggs() {}

    @SubscribeEvent
    public static void onModelRegister(ModelRegistryEvent event) {
        // Without the list, TEXTURED stays empty and no custom mesh is set, so eggs keep their
        // default model and tint.
        try (InputStream in = ModernSpawnEggs.class
                .getResourceAsStream("/assets/bratenex/spawn_eggs.txt")) {
            if (in == null) {
                BrateNex.LOGGER.warn("The list of the 26.3 spawn egg textures is missing");
                return;
            }
            // Trimming first avoids an empty leading token; an empty file still yields one empty
            // string, which the next line skips.
            for (String name : IOUtils.toString(in, StandardCharsets.UTF_8).trim().split("\\s+")) {
                if (!name.isEmpty()) TEXTURED.add(name);
            }
        } catch (IOException e) {
            BrateNex.LOGGER.error("Could not read the list of the 26.3 spawn egg textures", e);
            return;
        }

        // One slot for the vanilla model plus one per textured name, so every model the mesh can
        // return is registered and baked.
        ResourceLocation[] variants = new ResourceLocation[TEXTURED.size() + 1];
        int i = 0;
        variants[i++] = new ResourceLocation("minecraft:spawn_egg");
        for (String name : TEXTURED) variants[i++] = model(name);
        ModelBakery.registerItemVariants(Items.field_151063_bx, variants);

        // The model is picked per stack when it is drawn, so turning the pack on or off switches
        // eggs without registering again.
        ModelLoader.setCustomMeshDefinition(Items.field_151063_bx, stack -> {
            String textureName = textured(stack);
            return textureName == null ? VANILLA : new ModelResourceLocation(model(textureName), "inventory");
        });
    }

    public static void registerColors() {
        Minecraft.func_71410_x().getItemColors().func_186730_a((stack, tint) -> {
            // A textured model gets no tint, which keeps its own colors.
            if (textured(stack) != null) return -1;
            EntityList.EntityEggInfo info = EntityList.field_75627_a
                    .get(ItemMonsterPlacer.func_190908_h(stack));
            if (info == null) return -1;
            // Tint index 0 takes one color of the egg info, any other index takes the second.
            return tint == 0 ? info.field_75611_b : info.field_75612_c;
        }, Items.field_151063_bx);
    }

    private static ResourceLocation model(String name) {
        return new ResourceLocation("bratenex", "spawn_egg/" + name);
    }

    private static String textured(ItemStack stack) {
        // Null sends both the mesh and the color handler back to the vanilla egg.
        if (!ModernTexturesPack.isActive()) return null;
        ResourceLocation id = ItemMonsterPlacer.func_190908_h(stack);
        if (id == null) return null;
        // Old mob names are looked up under their texture name, for example "snowman" becomes
        // "snow_golem"; other names are used as they are.
        String name = RENAMED.getOrDefault(id.func_110623_a(), id.func_110623_a());
        return TEXTURED.contains(name) ? name : null;
    }
}
