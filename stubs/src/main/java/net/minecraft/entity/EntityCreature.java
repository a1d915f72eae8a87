// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
    private BlockPos homePosition = BlockPos.field_177992_a;
    private float maximumHomeDistance = -1.0F;

    public EntityCreature(World world) { super(world); }

    public float func_180484_a(BlockPos pos) { return 0.0F; }

    @Override
    public boolean func_70601_bi() { return super.func_70601_bi() && func_180484_a(new BlockPos(this)) >= 0.0F; }

    public boolean func_110173_bK() { return func_180485_d(new BlockPos(this)); }

    public boolean func_180485_d(BlockPos pos) {
        return maximumHomeDistance == -1.0F || homePosition.func_177951_i(pos) < maximumHomeDistance * maximumHomeDistance;
    }

    public void func_175449_a(BlockPos pos, int distance) { this.homePosition = pos; this.maximumHomeDistance = distance; }

    public BlockPos func_180486_cf() { return homePosition; }

    public boolean func_110175_bL() { return maximumHomeDistance != -1.0F; }
}
