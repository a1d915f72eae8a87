// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.storage.loot;

import javax.annotation.Nullable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.WorldServer;

/** What a loot roll knows: the world, the player and luck. */
public class LootContext {
    final float luck;
    final WorldServer world;
    final LootTableManager manager;
    @Nullable final EntityPlayer player;

    LootContext(float luck, WorldServer world, LootTableManager manager, @Nullable EntityPlayer player) {
        this.luck = luck;
        this.world = world;
        this.manager = manager;
        this.player = player;
    }

    public static class Builder {
        private final WorldServer world;
        private float luck;
        private EntityPlayer player;

        public Builder(WorldServer world) { this.world = world; }

        public Builder func_186469_a(float luck) { this.luck = luck; return this; }

        public Builder func_186470_a(EntityPlayer player) { this.player = player; return this; }

        /**
         * Minecraft's context also carries the looted entity and damage source, but this stub
         * builds without them.
         */
        public LootContext func_186471_a() { return new LootContext(luck, world, world.func_184146_ak(), player); }
    }
}
