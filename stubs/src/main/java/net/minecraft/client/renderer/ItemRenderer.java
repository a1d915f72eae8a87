// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.ForgeHooksClient;

/** Draws held items (to nothing). */
public class ItemRenderer {
    private final Minecraft mc;

    public ItemRenderer(Minecraft mc) {
        this.mc = mc;
    }

    /** Draws the first-person hands; each goes through Forge's RenderSpecificHandEvent first, which may cancel it. */
    public void func_78440_a(float partialTicks) {
        EntityPlayerSP player = mc.field_71439_g;
        if (player == null) return;
        for (EnumHand hand : EnumHand.values()) {
            ItemStack stack = player.func_184586_b(hand);
            if (!ForgeHooksClient.renderSpecificFirstPersonHand(hand, partialTicks, player.field_70125_A, 0.0F, 0.0F, stack)) {
                boolean main = hand == EnumHand.MAIN_HAND;
                func_187462_a(player, stack, main ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND
                        : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, !main);
            }
        }
    }

    public void func_187462_a(EntityLivingBase entity, ItemStack stack, ItemCameraTransforms.TransformType type, boolean leftHanded) {}
}
