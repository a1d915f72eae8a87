package com.bratenex.entity;

/**
 * A one-shot animation on its entity's clock: started at an entity tick, sampled by the renderer
 * at the entity's (partial) age in ticks.
 */
public class AnimationState {
    private boolean started;
    private int startTick;

    /** Starts (or restarts) the animation at the given entity tick. */
    public void start(int tick) {
        this.startTick = tick;
        this.started = true;
    }

    public void stop() {
        this.started = false;
    }

    public boolean isStarted() {
        return this.started;
    }

    /** Milliseconds since the start tick at this age in ticks (20 ticks a second). */
    public float getTimeInMillis(float ageInTicks) {
        return (ageInTicks - this.startTick) * 50.0F;
    }
}
