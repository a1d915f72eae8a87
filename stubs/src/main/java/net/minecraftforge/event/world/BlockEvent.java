// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    private final World world;
    private final BlockPos pos;
    private final IBlockState state;

    public BlockEvent(World world, BlockPos pos, IBlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public World getWorld() { return world; }

    public BlockPos getPos() { return pos; }

    public IBlockState getState() { return state; }

    /** A player is about to break a block; cancelling keeps it. */
    @Event.Cancelable
    public static class BreakEvent extends BlockEvent {
        private final EntityPlayer player;

        /**
         * This stub works out no experience drop, whereas Forge sets one that handlers can read or
         * change.
         */
        public BreakEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
            super(world, pos, state);
            this.player = player;
        }

        public EntityPlayer getPlayer() { return player; }
    }

    /** A player has placed a block (already in the world); cancelling undoes the placement. */
    @Event.Cancelable
    public static class PlaceEvent extends BlockEvent {
        private final EntityPlayer player;
        private final EnumHand hand;

        /**
         * The placedAgainst state is dropped here, whereas Forge keeps it for getPlacedAgainst.
         */
        public PlaceEvent(World world, BlockPos pos, IBlockState placed, IBlockState placedAgainst,
                EntityPlayer player, EnumHand hand) {
            super(world, pos, placed);
            this.player = player;
            this.hand = hand;
        }

        public EntityPlayer getPlayer() { return player; }

        public IBlockState getPlacedBlock() { return getState(); }

        public EnumHand getHand() { return hand; }
    }
}
