/*
 * Suspicious blocks that give up one loot item after being brushed. Each brush call on the server
 * raises the DUSTED value in the block state by one until it reaches 3. The next call rolls the
 * tile's loot table with its stored seed, drops the first item beside the brushed face and turns
 * the block into the plain state it was built with. Tile keeps the table id and seed in NBT, and
 * yields nothing until setLootTable or a saved table is loaded. Brush is the item that drives
 * this: while it is in use it brushes the looked-at block every 10 ticks, shows particles on the
 * client, and on the server loses one durability and stops once a block is finished.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;

public final class BlockSuspicious {
    private BlockSuspicious() {}

    /**
     * Range 0 to 3 fits in two bits, so the value round-trips through metadata unchanged.
     */
    public static final PropertyInteger DUSTED = PropertyInteger.func_177719_a("dusted", 0, 3);

    public static class SuspiciousBlock extends Block implements ITileEntityProvider {
        /**
         * State written in place of this block once brushing finishes; it is also passed to the
         * superclass constructor.
         */
        private final IBlockState plain;

        public SuspiciousBlock(String name, IBlockState plain, SoundType sound) {
            super(plain.func_185904_a());
            this.plain = plain;
            func_149663_c("bratenex." + name);
            setRegistryName("bratenex", name);
            func_149672_a(sound);
            func_149711_c(0.25F);
            func_149647_a(ModCreativeTab.MAIN);
            // Every suspicious block starts undusted, at 0.
            func_180632_j(field_176227_L.func_177621_b().func_177226_a(DUSTED, 0));
        }

        protected BlockStateContainer func_180661_e() {
            return new BlockStateContainer(this, DUSTED);
        }

        @Override
        public IBlockState func_176203_a(int meta) {
            // Masking keeps any meta in range, e.g. meta 6 gives 6 & 3 = 2.
            return func_176223_P().func_177226_a(DUSTED, meta & 3);
        }

        @Override
        public int func_176201_c(IBlockState state) {
            // Metadata is the DUSTED value itself, 0 to 3.
            return state.func_177229_b(DUSTED);
        }

        @Nullable
        public TileEntity func_149915_a(World world, int meta) {
            return new Tile();
        }

        public int func_149745_a(Random random) {
            return 0;
        }

        /** Called by the brush each progress tick. Returns true when finished. */
        boolean brush(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side) {
            TileEntity te = world.func_175625_s(pos);
            int dusted = state.func_177229_b(DUSTED);
            // Not yet fully dusted: advance one step and report unfinished.
            if (dusted < 3) {
                world.func_180501_a(pos, state.func_177226_a(DUSTED, dusted + 1), 2);
                return false;
            }
            // Without a Tile here there is no loot, but the block is still replaced and brushing
            // counts as done.
            if (te instanceof Tile) {
                ItemStack item = ((Tile) te).roll((WorldServer) world, player);
                if (!item.func_190926_b()) {
                    // The item appears in the block next to the brushed face, centred horizontally
                    // and 0.3 above its base, with its motion zeroed so it is not thrown.
                    BlockPos out = pos.func_177972_a(side);
                    EntityItem drop = new EntityItem(world, out.func_177958_n() + .5, out.func_177956_o() + .3, out.func_177952_p() + .5, item);
                    drop.field_70179_y = 0;
                    drop.field_70181_x = 0;
                    drop.field_70159_w = 0;
                    world.func_72838_d(drop);
                }
            }
            // The tile is read and rolled before this replacement.
            world.func_180501_a(pos, plain, 3);
            return true;
        }
    }

    public static class Tile extends TileEntity {
        /**
         * Stays null until setLootTable or readFromNBT supplies one; a null table makes roll
         * return an empty stack.
         */
        private ResourceLocation lootTable;
        private long seed;

        /**
         * The seed is kept with the table, so every roll of this tile with the same context gives
         * the same result.
         */
        public void setLootTable(ResourceLocation table, long seed) {
            this.lootTable = table;
            this.seed = seed;
            func_70296_d();
        }

        ItemStack roll(WorldServer world, EntityPlayer player) {
            if (lootTable == null) return net.minecraft.item.ItemStack.field_190927_a;
            LootTable table = world.func_184146_ak().func_186521_a(lootTable);
            LootContext context = new LootContext.Builder(world)
                    .func_186470_a(player)
                    .func_186469_a(player.func_184817_da())
                    .func_186471_a();
            // A new Random built from the stored seed on each call makes the outcome repeatable;
            // only the first generated item is returned and any others are discarded.
            List<ItemStack> items = table.func_186462_a(new Random(seed), context);
            return items.isEmpty() ? net.minecraft.item.ItemStack.field_190927_a : items.get(0);
        }

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound compound) {
            super.func_189515_b(compound);
            // Seed is written only together with a table, so a tile without a table saves neither
            // key.
            if (lootTable != null) {
                compound.func_74778_a("LootTable", lootTable.toString());
                compound.func_74772_a("LootTableSeed", seed);
            }
            return compound;
        }

        @Override
        public void func_145839_a(NBTTagCompound compound) {
            super.func_145839_a(compound);
            // A missing "LootTable" key restores the null, empty-loot state.
            lootTable = compound.func_74764_b("LootTable") ? new ResourceLocation(compound.func_74779_i("LootTable")) : null;
            seed = compound.func_74763_f("LootTableSeed");
        }
    }

    public static class Brush extends Item {
        public Brush(String name) {
            func_77655_b("bratenex." + name);
            setRegistryName("bratenex", name);
            func_77637_a(ModCreativeTab.MAIN);
            func_77625_d(1);
            func_77656_e(64);
        }

        @Override
        public int func_77626_a(net.minecraft.item.ItemStack stack) {
            // The 200-tick use duration must match the 200 used in onUsingTick to work out elapsed
            // ticks.
            return 200;
        }

        @Override
        public EnumAction func_77661_b(net.minecraft.item.ItemStack stack) {
            return EnumAction.BOW;
        }

        @Override
        public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float x, float y, float z) {
            // Use starts on any block click, and also in the air below; what is being looked at is
            // checked on each tick instead.
            player.func_184598_c(hand);
            return EnumActionResult.SUCCESS;
        }

        @Override
        public ActionResult<net.minecraft.item.ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
            player.func_184598_c(hand);
            return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(hand));
        }

        @Override
        public void onUsingTick(net.minecraft.item.ItemStack stack, EntityLivingBase entity, int count) {
            if (!(entity instanceof EntityPlayer)) return;
            // Brush once every 10 ticks of use
            if ((200 - count) % 10 != 9) return;
            EntityPlayer player = (EntityPlayer) entity;
            World world = player.field_70170_p;
            RayTraceResult hit = func_77621_a(world, player, false);
            // Looking away from any block ends the use.
            if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) {
                player.func_184602_cy();
                return;
            }
            BlockPos pos = hit.func_178782_a();
            IBlockState state = world.func_180495_p(pos);
            world.func_184133_a(player, pos, state.func_177230_c().getSoundType(state, world, pos, player).func_185846_f(), net.minecraft.util.SoundCategory.BLOCKS, .6F, 1);
            // The remote (client) side only plays particles and returns before brush, which needs
            // a WorldServer.
            if (world.field_72995_K) {
                for (int i = 0; i < 4; i++) {
                    world.func_175688_a(EnumParticleTypes.BLOCK_DUST, hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c, 0, .05, 0, Block.func_176210_f(state));
                }
                return;
            }
            // Only a finished block costs durability and ends use; unfinished brushing keeps the
            // item in use.
            if (state.func_177230_c() instanceof SuspiciousBlock && ((SuspiciousBlock) state.func_177230_c()).brush(world, pos, state, player, hit.field_178784_b)) {
                stack.func_77972_a(1, player);
                player.func_184602_cy();
            }
        }
    }
}
