/*
 * A see-through block, broken instantly, whose box is inset 1/16 from each side and from the top.
 * It cuts fall damage, slows entities standing on it, caps how fast entities fall against its
 * sides, and halves jumps made from it. func_180634_a decides between the on-top case and the side
 * case, and uses isSliding for the side test. The static onLivingJump is put on the Forge event
 * bus by @Mod.EventBusSubscriber and checks the block just under the jumping entity.
 */
package com.bratenex.blocks;

import com.bratenex.ModCreativeTab;
import com.bratenex.BrateNex;

import javax.annotation.Nullable;

import net.minecraft.block.BlockBreakable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = "bratenex")
public class BlockHoney extends BlockBreakable {

    /**
     * The box spans 0.0625 to 0.9375 on x and z, and 0 to 0.9375 on y. The 0.9375 top is used
     * again in func_180634_a, and the 0.4375 half-width in isSliding, so any change here must be
     * matched there.
     */
    private static final AxisAlignedBB COLLISION_AABB =
            new AxisAlignedBB(0.0625, 0.0, 0.0625, 0.9375, 0.9375, 0.9375);
    /** Terminal velocity while sliding down a wall. */
    private static final double SLIDE_SPEED = -0.05;

    public BlockHoney(String name) {
        super(Material.field_151571_B, false, MapColor.field_151676_q);
        func_149663_c("bratenex." + name);
        setRegistryName(BrateNex.MODID, name);
        func_149672_a(SoundType.field_185859_l); // Slime
        func_149711_c(0.0F); // breaks instantly
        func_149647_a(ModCreativeTab.INSTANCE);
    }

    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return COLLISION_AABB;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    // Not a full cube, since the collision box is smaller than one.
    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    /** Takes a fifth of the usual fall damage. */
    @Override
    public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance) {
        entity.func_180430_e(fallDistance, 0.2F);
    }

    /** Slows entities walking on top, and caps the fall speed of entities sliding down its sides. */
    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        // The 1.0E-7 slack lets an entity resting exactly on the top count as on it: at pos y 64
        // the threshold is 64.9375. Only field_70159_w and field_70179_y are scaled, so vertical
        // motion is kept.
        if (entity.field_70163_u >= pos.func_177956_o() + 0.9375 - 1.0E-7) {
            entity.field_70159_w *= 0.4;
            entity.field_70179_y *= 0.4;
        } else if (isSliding(pos, entity)) {
            // Math.max keeps slower or upward motion, so -0.3 becomes -0.05 while -0.02 is left as
            // it is.
            entity.field_70181_x = Math.max(entity.field_70181_x, SLIDE_SPEED);
            entity.field_70143_R = 0.0F; // sliding doesn't pile up fall damage
        }
    }

    /** True while an airborne, falling entity touches one of the block's sides. */
    private static boolean isSliding(BlockPos pos, Entity entity) {
        // Grounded entities, and those whose field_70181_x is -0.08 or more, are not treated as
        // sliding.
        if (entity.field_70122_E || entity.field_70181_x >= -0.08) {
            return false;
        }
        double dx = Math.abs(pos.func_177958_n() + 0.5 - entity.field_70165_t);
        double dz = Math.abs(pos.func_177952_p() + 0.5 - entity.field_70161_v);
        // The centre distance at which the entity touches a side is half its field_70130_N plus
        // 0.4375. A width of 0.6 gives 0.7375, and the 1.0E-7 slack lets a dx of exactly 0.7375
        // pass.
        double contact = 0.4375 + entity.field_70130_N / 2.0;
        return dx + 1.0E-7 > contact || dz + 1.0E-7 > contact;
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        // Entities standing on honey jump half as high.
        BlockPos below = new BlockPos(entity.field_70165_t, entity.field_70163_u - 0.001, entity.field_70161_v);
        if (entity.field_70170_p.func_180495_p(below).func_177230_c() instanceof BlockHoney) {
            // This halves whatever field_70181_x holds when the event fires.
            entity.field_70181_x *= 0.5;
        }
    }

    public ItemBlock createItemBlock() {
        ItemBlock item = new ItemBlock(this);
        // This reuses the block's registry name, which the constructor has already set.
        item.setRegistryName(getRegistryName());
        return item;
    }
}
