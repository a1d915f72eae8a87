// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private final BlockPos pos;
    private final EnumFacing face;
    private EnumActionResult cancellationResult = EnumActionResult.PASS;

    public PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public EnumHand getHand() { return hand; }

    public ItemStack getItemStack() { return getEntityPlayer().func_184586_b(hand); }

    public BlockPos getPos() { return pos; }

    public EnumFacing getFace() { return face; }

    public World getWorld() { return getEntityPlayer().field_70170_p; }

    /** What the host's use call returns when a handler cancels the event. */
    public EnumActionResult getCancellationResult() { return cancellationResult; }

    public void setCancellationResult(EnumActionResult result) { this.cancellationResult = result; }

    /** Right click on an entity, before the entity's own interaction. */
    @Event.Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(EntityPlayer player, EnumHand hand, Entity target) {
            super(player, hand, new BlockPos(target), null);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }

    /** Right click on a block; useBlock says whether the block's own activation still runs. */
    @Event.Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        private final Vec3d hitVec;
        /**
         * Cancelling leaves this value as it was, whereas Forge's setCanceled(true) also sets it
         * and a useItem result, which this stub lacks, to DENY.
         */
        private Event.Result useBlock = Event.Result.DEFAULT;

        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hitVec) {
            super(player, hand, pos, face);
            this.hitVec = hitVec;
        }

        public Vec3d getHitVec() { return hitVec; }

        public Event.Result getUseBlock() { return useBlock; }

        public void setUseBlock(Event.Result value) { this.useBlock = value; }
    }
}
