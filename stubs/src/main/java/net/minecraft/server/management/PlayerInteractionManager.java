// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.util.ActionResult;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

/** A server player's use and breaking of blocks and use of items, in the order the game (with Forge) runs them. */
public class PlayerInteractionManager {
    public EntityPlayerMP field_73090_b;

    public PlayerInteractionManager(EntityPlayerMP player) { this.field_73090_b = player; }

    private boolean creative() { return field_73090_b.func_184812_l_(); }

    /** Right click on a block: the interact event, the block's activation, then the item's use on the block. */
    public EnumActionResult func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (player.func_175149_v()) return EnumActionResult.PASS;
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, facing,
                new Vec3d(pos.func_177958_n() + hitX, pos.func_177956_o() + hitY, pos.func_177952_p() + hitZ));
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        EnumActionResult result = EnumActionResult.PASS;
        // Sneaking skips the block only when both hands are empty here; the game asks each held
        // stack whether it bypasses sneaking, and first gives the item its onItemUseFirst call.
        boolean bypass = player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b();
        if ((!player.func_70093_af() || bypass || event.getUseBlock() == Event.Result.ALLOW) && event.getUseBlock() != Event.Result.DENY) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ)) result = EnumActionResult.SUCCESS;
        }
        // The event's useItem result is never read: in the game, DENY skips the item's use and
        // ALLOW uses it even after the block was activated.
        if (stack.func_190926_b() || player.func_184811_cZ().func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        if (result == EnumActionResult.SUCCESS) return result;
        if (creative()) {
            int meta = stack.func_77960_j(), count = stack.func_190916_E();
            EnumActionResult r = stack.func_179546_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
            stack.func_77964_b(meta);
            stack.func_190920_e(count);
            return r;
        }
        return stack.func_179546_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    /** Right click in the air: the item's use; the stack it returns goes into the hand. */
    public EnumActionResult func_187250_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand) {
        // No RightClickItem event is posted before the use, unlike Forge, where canceling that
        // event returns its result here.
        if (player.func_175149_v() || stack.func_190926_b() || player.func_184811_cZ().func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        int count = stack.func_190916_E(), meta = stack.func_77960_j();
        ActionResult<ItemStack> r = stack.func_77957_a(world, player, hand);
        ItemStack out = r.func_188398_b();
        if (out == stack && out.func_190916_E() == count && out.func_77988_m() <= 0 && out.func_77960_j() == meta) return r.func_188397_a();
        if (r.func_188397_a() == EnumActionResult.FAIL && out.func_77988_m() > 0 && !player.func_184587_cr()) return r.func_188397_a();
        player.func_184611_a(hand, out);
        if (creative()) {
            out.func_190920_e(count);
            if (out.func_77984_f()) out.func_77964_b(meta);
        }
        if (out.func_190926_b()) player.func_184611_a(hand, ItemStack.field_190927_a);
        return r.func_188397_a();
    }

    /** Breaks a block as the player: the break event, the block's removal, its harvest drops and XP (none in creative). */
    public boolean func_180237_b(BlockPos pos) {
        EntityPlayerMP player = field_73090_b;
        World world = player.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        ItemStack stack = player.func_184614_ca();
        // Returns before any event; Forge instead posts the break event already canceled, so a
        // listener can still allow it.
        if (creative() && stack.func_77973_b() instanceof ItemSword) return false;
        boolean canHarvest = !creative() && player.func_184823_b(state);
        int exp = canHarvest && !(block.canSilkHarvest(world, pos, state, player) && EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack) > 0)
                ? block.getExpDrop(state, world, pos, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack)) : 0;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, player))) return false;
        // The held tool is never damaged and the listener's XP is ignored; the game calls the
        // stack's block-destroyed hook and drops the XP the break event ends with.
        if (!stack.func_190926_b() && stack.func_77973_b().onBlockStartBreak(stack, pos, player)) return false;
        TileEntity te = world.func_175625_s(pos);
        world.func_180498_a(player, 2001, pos, Block.func_176210_f(state));
        ItemStack tool = stack.func_77946_l();
        boolean removed = block.removedByPlayer(state, world, pos, player, canHarvest);
        if (removed && canHarvest) block.func_180657_a(world, player, pos, state, te, tool);
        if (removed && exp > 0) block.func_180637_b(world, pos, exp);
        return removed;
    }
}
