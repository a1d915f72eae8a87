// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.client.event;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Camera events, with the viewing entity and the block state at the camera. */
public class EntityViewRenderEvent extends Event {
    private final Entity entity;
    private final IBlockState state;
    private final double renderPartialTicks;

    /**
     * Unlike Forge, which also takes an EntityRenderer and exposes it through getRenderer, this
     * stub's events carry only the entity, the block state at the camera and the partial ticks.
     */
    public EntityViewRenderEvent(Entity entity, IBlockState state, double renderPartialTicks) {
        this.entity = entity;
        this.state = state;
        this.renderPartialTicks = renderPartialTicks;
    }

    public Entity getEntity() { return entity; }

    public IBlockState getState() { return state; }

    public double getRenderPartialTicks() { return renderPartialTicks; }

    /** The fog density; takes effect only when the event is canceled. */
    public static class FogDensity extends EntityViewRenderEvent {
        private float density;

        public FogDensity(Entity entity, IBlockState state, double renderPartialTicks, float density) {
            super(entity, state, renderPartialTicks);
            this.density = density;
        }

        @Override
        public boolean isCancelable() { return true; }

        public float getDensity() { return density; }

        public void setDensity(float density) { this.density = density; }
    }

    public static class FogColors extends EntityViewRenderEvent {
        private float red, green, blue;

        public FogColors(Entity entity, IBlockState state, double renderPartialTicks, float red, float green, float blue) {
            super(entity, state, renderPartialTicks);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }

        public void setRed(float red) { this.red = red; }

        public float getGreen() { return green; }

        public void setGreen(float green) { this.green = green; }

        public float getBlue() { return blue; }

        public void setBlue(float blue) { this.blue = blue; }
    }
}
