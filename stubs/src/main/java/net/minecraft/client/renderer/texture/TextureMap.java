// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;

/** A texture atlas: its sprites by name. A reload stitches it again, with TextureStitchEvent before and after. */
public class TextureMap implements IResourceManagerReloadListener {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

    private final String field_94254_c;
    private final Map<String, TextureAtlasSprite> field_110574_e = new LinkedHashMap<>();
    private final TextureAtlasSprite field_94249_f = new TextureAtlasSprite("missingno");

    public TextureMap(String basePath) {
        this.field_94254_c = basePath;
    }

    /** Adds a sprite to the atlas (or returns the one already under that name). */
    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        return field_110574_e.computeIfAbsent(location.toString(), TextureAtlasSprite::new);
    }

    /** The sprite of that name, or the missing sprite. */
    public TextureAtlasSprite func_110572_b(String name) {
        TextureAtlasSprite sprite = field_110574_e.get(new ResourceLocation(name).toString());
        return sprite != null ? sprite : field_94249_f;
    }

    @Override
    public void func_110549_a(IResourceManager manager) {
        field_110574_e.clear();
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(this));
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Post(this));
    }
}
