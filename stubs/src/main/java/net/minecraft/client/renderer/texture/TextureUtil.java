// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureUtil {
    /** Reads an image resource as ARGB pixels, row by row. */
    public static int[] func_110986_a(IResourceManager manager, ResourceLocation location) throws IOException {
        try (IResource resource = manager.func_110536_a(location); InputStream in = resource.func_110527_b()) {
            BufferedImage image = ImageIO.read(in);
            if (image == null) throw new IOException("Not an image: " + location);
            int width = image.getWidth(), height = image.getHeight();
            return image.getRGB(0, 0, width, height, null, 0, width);
        }
    }
}
