// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class NoteBlockEvent extends BlockEvent {
    protected NoteBlockEvent(World world, BlockPos pos, IBlockState state, int note) { super(world, pos, state); }

    /** A note block is about to play; cancelling silences it. */
    @Event.Cancelable
    public static class Play extends NoteBlockEvent {
        public Play(World world, BlockPos pos, IBlockState state, int note) { super(world, pos, state, note); }
    }
}
