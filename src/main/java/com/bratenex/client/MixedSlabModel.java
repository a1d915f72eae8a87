/*
 * Renders a block whose extended state carries two part states by concatenating the quads that
 * each part's own model gives for the requested side. Quad lists are built on first request and
 * memoized per part pair and side in a concurrent map, so later calls for the same pair and side
 * return the same unmodifiable list. States without the extended form go straight to the fallback
 * model, which also supplies the particle sprite and camera transforms.
 */
package com.bratenex.client;

import com.bratenex.blocks.BlockMixedSlab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Baked model for the mixed-slab block: combines the quads of the models of
 * the two part states carried in the extended state. Without an extended
 * state the fallback model is used.
 */
@SideOnly(Side.CLIENT)
public class MixedSlabModel implements IBakedModel {
    private final IBakedModel fallback;

    public MixedSlabModel(IBakedModel fallback) {
        this.fallback = fallback;
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        if (!(state instanceof IExtendedBlockState)) return fallback.func_188616_a(state, side, rand);
        IExtendedBlockState ext = (IExtendedBlockState) state;
        IBlockState partA = ext.getValue(BlockMixedSlab.PART_A);
        IBlockState partB = ext.getValue(BlockMixedSlab.PART_B);
        // One array per distinct pair; its slots fill one at a time as sides are requested.
        List<BakedQuad>[] sides = cache.computeIfAbsent(new Pair(partA, partB), pair -> new List[SIDES]);
        // A null side uses the extra last slot: with six facings SIDES is 7, so null maps to index
        // 6.
        int index = side == null ? SIDES - 1 : side.ordinal();
        List<BakedQuad> quads = sides[index];
        // Two threads missing the same slot may both build a list; the later write wins.
        if (quads == null) {
            // The rand of the first call for a slot is baked in; later calls with other rand
            // values get the cached quads.
            quads = buildQuads(partA, partB, side, rand);
            sides[index] = quads;
        }
        return quads;
    }

    private static List<BakedQuad> buildQuads(@Nullable IBlockState partA,
            @Nullable IBlockState partB, @Nullable EnumFacing side, long rand) {
        BlockModelShapes shapes = Minecraft.func_71410_x().func_175602_ab().func_175023_a();
        List<BakedQuad> quads = new ArrayList<>();
        for (IBlockState part : new IBlockState[] {partA, partB}) {
            // A null part adds no quads; with both parts null the cached list is empty.
            if (part == null) continue;
            // Part A's quads come before part B's in the combined list.
            quads.addAll(shapes.func_178125_b(part).func_188616_a(part, side, rand));
        }
        return Collections.unmodifiableList(quads);
    }

    /** Quads built lazily per (partA, partB) pair and side; the last slot holds the unculled quads. */
    private final Map<Pair, List<BakedQuad>[]> cache = new ConcurrentHashMap<>();
    /**
     * One slot per facing plus one for the null side.
     */
    private static final int SIDES = EnumFacing.values().length + 1;

    /** Pair key compared by identity of the two states. */
    private static final class Pair {
        private final IBlockState a, b;

        Pair(@Nullable IBlockState a, @Nullable IBlockState b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public boolean equals(Object o) {
            // Identity rather than equals(), so equal but distinct state objects get separate
            // cache entries.
            return o instanceof Pair && ((Pair) o).a == a && ((Pair) o).b == b;
        }

        @Override
        public int hashCode() {
            // For example, identity hashes 5 and 2 give 31 * 5 + 2 = 157.
            return 31 * System.identityHashCode(a) + System.identityHashCode(b);
        }
    }

    @Override
    public boolean func_177555_b() {
        return true;
    }

    @Override
    public boolean func_177556_c() {
        return true;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return fallback.func_177554_e();
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        return fallback.func_177552_f();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }
}
