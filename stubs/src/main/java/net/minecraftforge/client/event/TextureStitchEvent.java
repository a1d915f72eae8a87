// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Around the stitching of a texture atlas; Pre is the moment to add sprites. */
public class TextureStitchEvent extends Event {
    private final TextureMap map;

    public TextureStitchEvent(TextureMap map) {
        this.map = map;
    }

    public TextureMap getMap() { return map; }

    public static class Pre extends TextureStitchEvent {
        public Pre(TextureMap map) { super(map); }
    }

    public static class Post extends TextureStitchEvent {
        public Post(TextureMap map) { super(map); }
    }
}
