// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Before the first-person hands are drawn; canceling hides them. */
public class RenderHandEvent extends Event {
    private final float partialTicks;
    private final int renderPass;

    public RenderHandEvent(float partialTicks, int renderPass) {
        this.partialTicks = partialTicks;
        this.renderPass = renderPass;
    }

    @Override
    public boolean isCancelable() { return true; }

    public float getPartialTicks() { return partialTicks; }

    public int getRenderPass() { return renderPass; }
}
