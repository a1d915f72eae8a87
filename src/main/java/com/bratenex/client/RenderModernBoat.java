/*
 * Draws a boat entity using one of two prebuilt model sets, plain boats or chest boats, each
 * holding one model per wood and indexed by the boat's wood clamped into range. The render method
 * places and turns the model, adds a rocking tilt while the hurt value is positive, and poses both
 * paddles through paddle and lerp. It then draws the whole model tree from its root. func_110775_a
 * picks the texture folder from chest presence and uses the same clamped wood, so the texture and
 * the model always agree.
 */
package com.bratenex.client;

import com.bratenex.client.model.ModernModel;
import com.bratenex.client.model.RenderModern;
import com.bratenex.entity.EntityModernBoat;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Renders Modern Boats and Chest Boats with their woods' textures. */
@SideOnly(Side.CLIENT)
public class RenderModernBoat extends Render<EntityModernBoat> {

    // One ModernModel per wood, for plain boats and chest boats.
    private final ModernModel[] boats = new ModernModel[EntityModernBoat.WOODS.length];
    /**
     * Runs parallel to boats: index i in both arrays is the same entry of EntityModernBoat.WOODS,
     * so one clamped index serves either array.
     */
    private final ModernModel[] chestBoats = new ModernModel[EntityModernBoat.WOODS.length];

    public RenderModernBoat(RenderManager manager) {
        super(manager);
        this.field_76989_e = 0.5F;
        for (int i = 0; i < boats.length; i++) {
            boats[i] = new ModernModel("boat_" + EntityModernBoat.WOODS[i]);
            chestBoats[i] = new ModernModel("chest_boat_" + EntityModernBoat.WOODS[i]);
        }
    }

    @Override
    public void func_76986_a(EntityModernBoat boat, double x, double y, double z, float yaw, float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y + 0.375F, (float) z);
        GlStateManager.func_179114_b(180.0F - yaw, 0.0F, 1.0F, 0.0F);

        // The tilt is applied only while hurt is above zero, and damage is floored at 0 so it
        // cannot flip the sign. Example: hurt 2, damage 5 and a func_70267_i value of 1 give
        // sin(2)*2*5/10 ≈ 0.909 degrees about X.
        float hurt = (float) boat.func_70268_h() - partialTicks;
        float damage = Math.max(0.0F, boat.func_70271_g() - partialTicks);
        if (hurt > 0.0F)
            GlStateManager.func_179114_b(MathHelper.func_76126_a(hurt) * hurt * damage / 10.0F * (float) boat.func_70267_i(),
                    1.0F, 0.0F, 0.0F);

        // The flip and the 90 degree turn come after the yaw, so they act in the boat's own frame
        // and not in world axes.
        GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
        GlStateManager.func_179114_b(90.0F, 0.0F, 1.0F, 0.0F);
        this.func_180548_c(boat);
        // Clamping means a negative wood draws entry 0 and a too-large one draws the last entry,
        // so the array lookup cannot throw. If WOODS had 9 entries, getWood() 12 would give 8.
        int wood = Math.max(0, Math.min(boats.length - 1, boat.getWood()));
        ModernModel model = boat.hasChest() ? chestBoats[wood] : boats[wood];
        // The model object is shared by every boat of this wood, and the paddle angles set below
        // stay on it, so the pose is reset before each boat is posed.
        model.resetPose();
        paddle(boat.func_184448_a(0, partialTicks), 0, model.part("left_paddle"));
        paddle(boat.func_184448_a(1, partialTicks), 1, model.part("right_paddle"));
        // This block is paired with the one after the draw call, and both test the same flag, so
        // state changed here is restored after drawing.
        if (this.field_188301_f) {
            GlStateManager.func_179142_g();
            GlStateManager.func_187431_e(this.func_188298_c(boat));
        }
        model.root().func_78785_a(0.0625F);
        if (this.field_188301_f) {
            GlStateManager.func_187417_n();
            GlStateManager.func_179119_h();
        }
        GlStateManager.func_179121_F();
        super.func_76986_a(boat, x, y, z, yaw, partialTicks);
    }

    /**
     * Animates one paddle. The right paddle ({@code side == 1}) has its yaw mirrored
     * so the two paddles sweep symmetrically.
     */
    private static void paddle(float time, int side, ModelRenderer paddle) {
        // sin(-time) is mapped from -1..1 to 0..1 to pick an X angle between -60 and -15 degrees.
        // The Y angle uses a phase shifted by 1 radian and sweeps from -45 to 45 degrees. Example:
        // time 0 gives t 0.5 for X, which is -37.5 degrees.
        paddle.field_78795_f = lerp((MathHelper.func_76126_a(-time) + 1.0F) / 2.0F, -1.0471976F, -0.2617994F);
        paddle.field_78796_g = lerp((MathHelper.func_76126_a(-time + 1.0F) + 1.0F) / 2.0F, -0.7853982F, 0.7853982F);
        // Mirroring is done as PI minus the angle, so a yaw of -45 degrees on the left becomes 225
        // degrees on the right.
        if (side == 1) paddle.field_78796_g = (float) Math.PI - paddle.field_78796_g;
    }

    private static float lerp(float t, float a, float b) {
        // t is clamped to 0..1 so the result always lies between a and b, whatever t is passed.
        t = MathHelper.func_76131_a(t, 0.0F, 1.0F);
        return a + t * (b - a);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityModernBoat boat) {
        // Uses the same clamp as the render method, so the bound texture names the same wood as
        // the model that was drawn.
        String wood = EntityModernBoat.WOODS[Math.max(0, Math.min(EntityModernBoat.WOODS.length - 1, boat.getWood()))];
        return RenderModern.texture((boat.hasChest() ? "chest_boat/" : "boat/") + wood);
    }
}
