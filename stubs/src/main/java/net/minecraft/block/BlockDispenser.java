// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBehaviorDispenseItem;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryDefaulted;
import net.minecraft.world.World;
import java.util.Random;

/**
 * Unlike the game's dispenser, right-clicking opens no screen and there is no comparator output.
 * Breaking it only goes through BlockContainer's handler, which removes the tile entity, so the
 * stored stacks are not dropped as they are in the game.
 */
public class BlockDispenser extends BlockContainer {
    public static final PropertyDirection field_176441_a = BlockDirectional.field_176387_N;
    public static final PropertyBool field_176440_b = PropertyBool.func_177716_a("triggered");
    public static final RegistryDefaulted<Item, IBehaviorDispenseItem> field_149943_a = new RegistryDefaulted<>(new BehaviorDefaultDispenseItem());

    protected BlockDispenser() {
        super(Material.field_151576_e);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176441_a, EnumFacing.NORTH).func_177226_a(field_176440_b, false));
    }

    public TileEntity func_149915_a(World world, int meta) { return new TileEntityDispenser(); }

    /** A rising redstone edge (at the block or the one above) dispenses 4 ticks later. */
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        boolean powered = world.func_175640_z(pos) || world.func_175640_z(pos.func_177984_a());
        boolean triggered = state.func_177229_b(field_176440_b);
        if (powered && !triggered) {
            world.func_175684_a(pos, this, 4);
            world.func_180501_a(pos, state.func_177226_a(field_176440_b, true), 4);
        } else if (!powered && triggered) {
            world.func_180501_a(pos, state.func_177226_a(field_176440_b, false), 4);
        }
    }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (!world.field_72995_K) func_176439_d(world, pos);
    }

    /** Hands a random stack to the behaviour registered for its item; what the behaviour returns stays in the slot. */
    protected void func_176439_d(World world, BlockPos pos) {
        BlockSourceImpl source = new BlockSourceImpl(world, pos);
        TileEntity te = source.func_150835_j();
        if (!(te instanceof TileEntityDispenser)) return;
        TileEntityDispenser dispenser = (TileEntityDispenser) te;
        int slot = dispenser.func_146017_i();
        if (slot < 0) {
            world.func_175718_b(1001, pos, 0);
            return;
        }
        ItemStack stack = dispenser.func_70301_a(slot);
        dispenser.func_70299_a(slot, field_149943_a.func_82594_a(stack.func_77973_b()).func_82482_a(source, stack));
    }
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176223_P().func_177226_a(field_176441_a, EnumFacing.func_190914_a(pos, placer)).func_177226_a(field_176440_b, false);
    }
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176441_a, EnumFacing.func_82600_a(meta & 7)).func_177226_a(field_176440_b, (meta & 8) > 0);
    }
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176441_a).func_176745_a() | (state.func_177229_b(field_176440_b) ? 8 : 0);
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176441_a, field_176440_b); }
}
