// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/** A baked model made of fixed quad lists: unculled ones and one list per face. */
public class SimpleBakedModel implements IBakedModel {
    private final List<BakedQuad> general;
    private final Map<EnumFacing, List<BakedQuad>> faces;
    private final TextureAtlasSprite particle;

    /** An empty model, as baked for a location without model data. */
    public SimpleBakedModel() {
        this(new ArrayList<>(), new EnumMap<>(EnumFacing.class), null);
    }

    public SimpleBakedModel(List<BakedQuad> general, Map<EnumFacing, List<BakedQuad>> faces, TextureAtlasSprite particle) {
        this.general = general;
        this.faces = faces;
        this.particle = particle;
    }

    @Override
    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
        if (side == null) return general;
        List<BakedQuad> quads = faces.get(side);
        return quads != null ? quads : Collections.emptyList();
    }

    @Override
    public boolean func_177555_b() { return true; }

    @Override
    public boolean func_177556_c() { return false; }

    @Override
    public boolean func_188618_c() { return false; }

    @Override
    public TextureAtlasSprite func_177554_e() { return particle; }

    @Override
    public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
}
