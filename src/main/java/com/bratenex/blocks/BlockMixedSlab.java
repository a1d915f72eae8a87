/*
 * Implements one block space that holds two slab states, part A and part B, which are stored in a
 * TileEntityMixedSlab. Almost every behaviour looks up the tile first, falls back to plain Block
 * behaviour when none is present, and otherwise acts per part. Mining speed, breaking, pick-block,
 * sound and particles choose a part with isPartA, which uses the hit point's offset within the
 * block, either from a fresh ray trace from the player's eyes or from the given hit result.
 * Hardness and explosion resistance take the larger value of the two parts. Drops combine both
 * parts, and the extended state exposes both parts to rendering.
 */
package com.bratenex.blocks;

import com.bratenex.BrateNex;
import com.bratenex.blocks.base.BlockVerticalSlabBase;
import com.bratenex.tileentity.TileEntityMixedSlab;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleDigging;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.ChunkCache;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockMixedSlab extends Block {

    /**
     * Unlisted properties that carry the two stored states into the extended block state. They are
     * not saved in metadata.
     */
    public static final IUnlistedProperty<IBlockState> PART_A = new StateProperty("part_a");
    public static final IUnlistedProperty<IBlockState> PART_B = new StateProperty("part_b");

    public BlockMixedSlab() {
        super(Material.field_151576_e);
        func_149663_c("bratenex.mixed_slab");
        setRegistryName(BrateNex.MODID, "mixed_slab");
        // This hardness is only used by the hardness method below when no tile entity is present.
        func_149711_c(1.5F);
    }

    @Nullable
    public static TileEntityMixedSlab getTile(IBlockAccess world, BlockPos pos) {
        TileEntity tileEntity = world instanceof ChunkCache
                ? ((ChunkCache)world).func_190300_a(pos, Chunk.EnumCreateEntityType.CHECK)
                : world.func_175625_s(pos);
        return tileEntity instanceof TileEntityMixedSlab ? (TileEntityMixedSlab)tileEntity : null;
    }

    /**
     * For a vertical slab in part A, the hit's offset from pos along the facing axis decides the
     * part. With a positive facing, an offset of 0.7 gives true (part A). With a negative facing,
     * the same 0.7 gives false (part B). Otherwise an offset below 0.5 on the remaining coordinate
     * selects part A.
     */
    public static boolean isPartA(TileEntityMixedSlab tile, BlockPos pos, Vec3d hit) {
        IBlockState partA = tile.getPartA();
        if (partA != null && partA.func_177230_c() instanceof BlockVerticalSlabBase) {
            EnumFacing facing = partA.func_177229_b(BlockVerticalSlabBase.FACING);
            double coord = facing.func_176740_k() == EnumFacing.Axis.X
                    ? hit.field_72450_a - pos.func_177958_n()
                    : hit.field_72449_c - pos.func_177952_p();
            return coord >= 0.5 == (facing.func_176743_c() == EnumFacing.AxisDirection.POSITIVE);
        } else {
            return hit.field_72448_b - pos.func_177956_o() < 0.5;
        }
    }

    @Nullable
    private static IBlockState getTargetedPart(TileEntityMixedSlab tile, BlockPos pos, EntityPlayer player) {
        // Reach is the player's REACH_DISTANCE attribute plus one block, so the ray can reach the
        // block the player is mining.
        double reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e() + 1.0;
        RayTraceResult hit = ForgeHooks.rayTraceEyes(player, reach);
        // Part B is chosen only when the ray actually hits this position on B's side. A miss or a
        // hit elsewhere defaults to part A, which may be null.
        if (hit != null && pos.equals(hit.func_178782_a()) && !isPartA(tile, pos, hit.field_72307_f)) {
            return tile.getPartB();
        }
        return tile.getPartA();
    }

    @Nullable
    private static IBlockState getAnyPart(IBlockAccess world, BlockPos pos) {
        TileEntityMixedSlab tile = getTile(world, pos);
        if (tile == null) {
            return null;
        }
        // Prefers part A and returns part B only when A is null. Used where any one part is
        // enough, such as map colour.
        return tile.getPartA() != null ? tile.getPartA() : tile.getPartB();
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityMixedSlab();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Declares no listed properties and two unlisted ones, so the block has a single metadata
        // state, and all variation comes from the tile entity.
        return new ExtendedBlockState(this, new IProperty[0], new IUnlistedProperty[]{PART_A, PART_B});
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntityMixedSlab tile = getTile(world, pos);
        if (tile != null && state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState)state;
            // A null part leaves its property unset rather than storing null.
            if (tile.getPartA() != null) {
                ext = ext.withProperty(PART_A, tile.getPartA());
            }
            if (tile.getPartB() != null) {
                ext = ext.withProperty(PART_B, tile.getPartB());
            }
            return ext;
        }
        return state;
    }

    @Override
    public float func_180647_a(IBlockState state, EntityPlayer player, World world, BlockPos pos) {
        TileEntityMixedSlab tile = getTile(world, pos);
        IBlockState part = tile == null ? null : getTargetedPart(tile, pos, player);
        if (part == null) {
            return super.func_180647_a(state, player, world, pos);
        }
        // Uses the hardness and harvest rules of the targeted part, not of this block.
        float hardness = part.func_185887_b(world, pos);
        // A negative hardness makes that part unbreakable, so the progress is zero.
        if (hardness < 0.0F) {
            return 0.0F;
        }
        // Progress per tick is dig speed divided by hardness, then by 30 when
        // player.func_184823_b(part) holds and by 100 otherwise. For example, speed 1 and hardness
        // 1.5 give about 0.022, so the part breaks after about 45 ticks.
        return player.getDigSpeed(part, pos) / hardness
                / (player.func_184823_b(part) ? 30.0F : 100.0F);
    }

    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        TileEntityMixedSlab tile = getTile(world, pos);
        if (tile == null) {
            return super.removedByPlayer(state, world, pos, player, willHarvest);
        }
        IBlockState broken = getTargetedPart(tile, pos, player);
        // Comparison is by reference. If both parts are the same state object, remaining equals
        // broken, which is still the correct state to leave behind.
        IBlockState remaining = broken == tile.getPartA() ? tile.getPartB() : tile.getPartA();
        // Only the broken part drops here. Drops are skipped when field_72995_K is true, when the
        // player's field_75098_d capability is set, or when func_184823_b fails for that part.
        if (!world.field_72995_K && broken != null && !player.field_71075_bZ.field_75098_d && player.func_184823_b(broken)) {
            NonNullList<ItemStack> drops = NonNullList.func_191196_a();
            broken.func_177230_c().getDrops(drops, world, pos, broken, 0);
            for (ItemStack drop : drops) {
                func_180635_a(world, pos, drop);
            }
        }
        // Replaces the mixed block with the surviving plain slab state, or with the default state
        // of Blocks.field_150350_a when nothing remains. The flag is 11 when field_72995_K is true
        // and 3 otherwise.
        world.func_180501_a(pos,
                remaining != null ? remaining : Blocks.field_150350_a.func_176223_P(),
                world.field_72995_K ? 11 : 3);
        // Returning false tells the caller the block was not removed, so it does not harvest the
        // whole mixed block again after the drops and replacement above.
        return false;
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        TileEntityMixedSlab tile = getTile(world, pos);
        if (tile == null) {
            return;
        }
        // Collects the drops of both parts, e.g. for removals that do not go through
        // removedByPlayer, which drops only one part.
        for (IBlockState part : new IBlockState[]{tile.getPartA(), tile.getPartB()}) {
            if (part != null) {
                part.func_177230_c().getDrops(drops, world, pos, part, fortune);
            }
        }
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        TileEntityMixedSlab tile = getTile(world, pos);
        if (tile == null) {
            return ItemStack.field_190927_a;
        }
        // Picks the part on the side of the hit point, and gives an empty stack when that part is
        // absent.
        IBlockState part = isPartA(tile, pos, target.field_72307_f) ? tile.getPartA() : tile.getPartB();
        return part == null ? ItemStack.field_190927_a
                : part.func_177230_c().getPickBlock(part, target, world, pos, player);
    }

    /**
     * Takes the larger hardness of the two parts, e.g. parts of 1.5 and 2.0 give 2.0. With no tile
     * it returns field_149782_v, which the constructor set to 1.5.
     */
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        TileEntityMixedSlab tile = getTile(world, pos);
        float hardness = 0.0F;
        if (tile != null) {
            for (IBlockState part : new IBlockState[]{tile.getPartA(), tile.getPartB()}) {
                if (part != null) {
                    hardness = Math.max(hardness, part.func_185887_b(world, pos));
                }
            }
        }
        return tile == null ? field_149782_v : hardness;
    }

    /**
     * Uses the more resistant part, so an explosion is judged by the stronger half.
     */
    @Override
    public float getExplosionResistance(World world, BlockPos pos, @Nullable Entity exploder, Explosion explosion) {
        TileEntityMixedSlab tile = getTile(world, pos);
        float resistance = 0.0F;
        if (tile != null) {
            for (IBlockState part : new IBlockState[]{tile.getPartA(), tile.getPartB()}) {
                if (part != null) {
                    resistance = Math.max(resistance, part.func_177230_c().getExplosionResistance(world, pos, exploder, explosion));
                }
            }
        }
        return tile == null ? super.getExplosionResistance(world, pos, exploder, explosion) : resistance;
    }

    @Override
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, @Nullable Entity entity) {
        TileEntityMixedSlab tile = getTile(world, pos);
        if (tile == null) {
            return super.getSoundType(state, world, pos, entity);
        }
        // A non-player entity gives no player. A null entity while field_72995_K is true uses the
        // client player from the proxy, so sounds can still follow what that player is aiming at.
        EntityPlayer player = entity instanceof EntityPlayer ? (EntityPlayer)entity
                : entity == null && world.field_72995_K ? BrateNex.proxy.getClientPlayer() : null;
        IBlockState part = null;
        if (player != null) {
            double reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e() + 1.0;
            RayTraceResult hit = ForgeHooks.rayTraceEyes(player, reach);
            if (hit != null && pos.equals(hit.func_178782_a())) {
                part = isPartA(tile, pos, hit.field_72307_f) ? tile.getPartA() : tile.getPartB();
            }
        }
        if (part == null) {
            // Without an aimed part, horizontal pairs prefer part B and vertical pairs prefer part
            // A, each falling back to the other part when it is null.
            boolean vertical = tile.getPartA() != null && tile.getPartA().func_177230_c() instanceof BlockVerticalSlabBase;
            part = !vertical && tile.getPartB() != null ? tile.getPartB() : tile.getPartA();
        }
        return part == null ? super.getSoundType(state, world, pos, entity)
                : part.func_177230_c().getSoundType(part, world, pos, entity);
    }

    @Override
    public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos) {
        IBlockState part = getAnyPart(world, pos);
        return part == null ? super.func_180659_g(state, world, pos) : part.func_185909_g(world, pos);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean addHitEffects(IBlockState state, World world, RayTraceResult target, ParticleManager manager) {
        BlockPos pos = target.func_178782_a();
        TileEntityMixedSlab tile = getTile(world, pos);
        if (tile == null) {
            return false;
        }
        IBlockState part = isPartA(tile, pos, target.field_72307_f) ? tile.getPartA() : tile.getPartB();
        if (part != null) {
            Vec3d hit = target.field_72307_f;
            ParticleDigging particle = (ParticleDigging)(new ParticleDigging.Factory()
                    .func_178902_a(0, world, hit.field_72450_a, hit.field_72448_b, hit.field_72449_c,
                            0.0, 0.0, 0.0, Block.func_176210_f(part)));
            if (particle != null) {
                manager.func_78873_a(particle.func_174846_a(pos).func_70543_e(0.2F).func_70541_f(0.6F));
            }
        }
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean addDestroyEffects(World world, BlockPos pos, ParticleManager manager) {
        TileEntityMixedSlab tile = getTile(world, pos);
        if (tile == null) {
            return false;
        }
        // Uses the client's current block target. If it is this position, only the part being
        // looked at bursts into particles. Otherwise both parts do.
        RayTraceResult over = Minecraft.func_71410_x().field_71476_x;
        if (over != null && over.field_72313_a == RayTraceResult.Type.BLOCK && pos.equals(over.func_178782_a())) {
            IBlockState part = isPartA(tile, pos, over.field_72307_f) ? tile.getPartA() : tile.getPartB();
            if (part != null) {
                manager.func_180533_a(pos, part);
            }
        } else {
            for (IBlockState part : new IBlockState[]{tile.getPartA(), tile.getPartB()}) {
                if (part != null) {
                    manager.func_180533_a(pos, part);
                }
            }
        }
        return true;
    }

    /**
     * A value holder for the two unlisted properties. Every state is accepted as valid, and its
     * text form comes from the state's own toString.
     */
    private static class StateProperty implements IUnlistedProperty<IBlockState> {
        private final String name;

        StateProperty(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isValid(IBlockState value) {
            return true;
        }

        @Override
        public Class<IBlockState> getType() {
            return IBlockState.class;
        }

        @Override
        public String valueToString(IBlockState value) {
            return value.toString();
        }
    }
}
