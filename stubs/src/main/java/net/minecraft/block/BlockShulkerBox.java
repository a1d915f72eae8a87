// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockShulkerBox extends BlockContainer {
    public static final PropertyEnum<EnumFacing> field_190957_a = PropertyDirection.func_177714_a("facing");
    private final EnumDyeColor field_190958_b;

    public BlockShulkerBox(EnumDyeColor color) {
        super(Material.field_151576_e, net.minecraft.block.material.MapColor.field_151678_z);
        this.field_190958_b = color;
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_190957_a, EnumFacing.UP));
    }

    public TileEntity func_149915_a(World world, int meta) { return new TileEntityShulkerBox(); }

    /** No plain drops: breakBlock drops the box itself, carrying its contents and name. */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {}

    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityShulkerBox) {
            TileEntityShulkerBox box = (TileEntityShulkerBox) te;
            // This stub drops the box whenever the tile entity is a shulker box, whereas
            // Minecraft's first checks that the box is not cleared and should drop, so some boxes
            // broken by a creative-mode player give no item there.
            ItemStack stack = new ItemStack(Item.func_150898_a(this));
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74782_a("BlockEntityTag", box.func_190580_f(new NBTTagCompound()));
            stack.func_77982_d(tag);
            if (box.func_145818_k_()) stack.func_151001_c(box.func_70005_c_());
            func_180635_a(world, pos, stack);
            world.func_175666_e(pos, state.func_177230_c());
        }
        super.func_180663_b(world, pos, state);
    }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.ENTITYBLOCK_ANIMATED; }
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176223_P().func_177226_a(field_190957_a, facing);
    }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_190957_a, EnumFacing.func_82600_a(meta)); }
    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_190957_a).func_176745_a(); }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_190957_a); }
}
