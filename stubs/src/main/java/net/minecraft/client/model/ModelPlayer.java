// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.model;

/** The player model, with normal or slim arms. */
public class ModelPlayer extends ModelBiped {
    private final boolean field_178735_y;

    public ModelPlayer(float modelSize, boolean smallArms) {
        super(modelSize, 0.0F, 64, 64);
        this.field_178735_y = smallArms;
    }
}
