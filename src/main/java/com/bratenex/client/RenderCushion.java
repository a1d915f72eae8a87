/*
 * Draws a cushion entity as one flat textured box. The constructor builds the box once, and each
 * frame the render method moves and turns it to the entity, binds the texture chosen by the
 * entity's colour and draws it. The texture table is filled once when the class loads and is
 * shared by every cushion.
 */
package com.bratenex.client;

import com.bratenex.entity.EntityCushion;
import com.bratenex.init.ModBlocks;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Cushion rendering for {@link com.bratenex.entity.EntityCushion}: a flat box textured
 * by the cushion's colour, one texture per wool colour.
 */
@SideOnly(Side.CLIENT)
public class RenderCushion extends Render<EntityCushion>
{
    /**
     * Indexed by the cushion's colour, so getColor has to return 0 to 15; any other value throws
     * when the texture is looked up.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[16];

    static
    {
        for (int i = 0; i < 16; i++)
            TEXTURES[i] = new ResourceLocation("bratenex",
                "textures/entity/cushion/" + ModBlocks.COLORS[i] + "_cushion.png");
    }

    private final ModelRenderer cushion;

    public RenderCushion(RenderManager renderManager)
    {
        super(renderManager);
        // Shadow radius of half a block.
        this.field_76989_e = 0.5F;

        ModelBase model = new ModelBase() {};
        model.field_78090_t = 64;
        model.field_78089_u = 64;
        this.cushion = new ModelRenderer(model, 0, 0);

        // 16 x 4 x 16 units, i.e. a 1 x 0.25 x 1 m cushion top
        this.cushion.func_78789_a(-8.0F, -4.0F, -8.0F, 16, 4, 16);
    }

    @Override
    public void func_76986_a(EntityCushion entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179114_b(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
        // Flips X and Y, so the box spanning -4 to 0 model units ends up from the entity's
        // position up to a quarter block above it.
        GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);

        this.func_180548_c(entity);
        this.cushion.func_78785_a(0.0625F);

        GlStateManager.func_179121_F();
        // Runs after the matrix is popped, so the base renderer draws with the transform
        // unchanged.
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityCushion cushion)
    {
        return TEXTURES[cushion.getColor()];
    }
}
