// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

/** A pack read by entry name ("assets/<namespace>/<path>"). */
public abstract class AbstractResourcePack implements IResourcePack {
    protected final File field_110597_b;

    public AbstractResourcePack(File file) {
        this.field_110597_b = file;
    }

    private static String name(ResourceLocation location) {
        return "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
    }

    @Override
    public InputStream func_110590_a(ResourceLocation location) throws IOException {
        return func_110591_a(name(location));
    }

    @Override
    public boolean func_110589_b(ResourceLocation location) {
        return func_110593_b(name(location));
    }

    protected abstract InputStream func_110591_a(String name) throws IOException;

    protected abstract boolean func_110593_b(String name);

    @Override
    public String func_130077_b() {
        return field_110597_b.getName();
    }
}
