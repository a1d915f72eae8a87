/*
 * Generates trees on WorldGenAbstractTree: Base holds one log and one leaf state and supplies the
 * placement and check helpers, and the four subclasses PaleOak, Cherry, Poplar and Mangrove each
 * implement func_180709_b. Each generator first rolls its sizes, then returns false before placing
 * anything if hasSoil or hasRoom fails. Otherwise it places logs through placeLog and leaves
 * through placeLeaf, then returns true. Both helpers silently skip y 256 and above and any
 * position whose current block fails their test, so a tree can end up partial rather than failing.
 */
package com.bratenex.world;

import java.util.Random;

import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;

/**
 * World-generated trees. Each extends {@link WorldGenAbstractTree} and places
 * the log and leaf states it is given.
 */
public final class ModTrees {

    private ModTrees() {}

    /** Shared placement helpers for all BrateNex trees. */
    abstract static class Base extends WorldGenAbstractTree {

        protected final IBlockState log;
        protected final IBlockState leaves;

        Base(IBlockState log, IBlockState leaves) {
            super(true); // notify neighbours when placing blocks
            this.log = log;
            // When the leaf state has BlockLeaves.field_176236_b, the constructor sets it to false
            // once, so every leaf placed carries that value. Leaf states without the property are
            // used as given.
            this.leaves = leaves.func_177227_a().contains(BlockLeaves.field_176236_b)
                    ? leaves.func_177226_a(BlockLeaves.field_176236_b, false) : leaves;
        }

        /** Place a log, oriented along the axis, where a tree may grow into. */
        protected void placeLog(World world, BlockPos pos, EnumFacing.Axis axis) {
            // A skipped position leaves a gap in the trunk; generation carries on.
            if (pos.func_177956_o() >= 256 || !func_150523_a(world.func_180495_p(pos).func_177230_c())) return;
            // The axis is applied only when the log state has BlockRotatedPillar.field_176298_M;
            // otherwise the state is placed unchanged and the axis is ignored.
            IBlockState state = log.func_177227_a().contains(BlockRotatedPillar.field_176298_M)
                    ? log.func_177226_a(BlockRotatedPillar.field_176298_M, axis) : log;
            func_175903_a(world, pos, state);
        }

        /** Place leaves only over air or existing leaves. */
        protected void placeLeaf(World world, BlockPos pos) {
            IBlockState state = world.func_180495_p(pos);
            // Existing leaves pass this test, so overlapping blobs just rewrite them.
            if (pos.func_177956_o() >= 256 || !(state.func_177230_c().isAir(state, world, pos)
                    || state.func_177230_c().isLeaves(state, world, pos))) return;
            func_175903_a(world, pos, leaves);
        }

        /** Fill a rounded leaf ball around {@code center}; corners appear only at random. */
        protected void leafBlob(World world, BlockPos center, int radius, int flatness, Random rand) {
            for (int y = -flatness; y <= flatness; ++y) {
                // The top and bottom layers shrink by one. With radius 3 and flatness 1, layers -1
                // and 1 span -2..2 and the middle layer spans -3..3.
                int r = (y == flatness || y == -flatness) ? radius - 1 : radius;
                for (int x = -r; x <= r; ++x) {
                    for (int z = -r; z <= r; ++z) {
                        // Each of a layer's four corner cells is kept only when nextInt(3) is 0, a
                        // one-in-three chance, which rounds the ball.
                        if (Math.abs(x) == r && Math.abs(z) == r && rand.nextInt(3) != 0) continue;
                        placeLeaf(world, center.func_177982_a(x, y, z));
                    }
                }
            }
        }

        protected boolean hasSoil(World world, BlockPos pos) {
            BlockPos below = pos.func_177977_b();
            IBlockState state = world.func_180495_p(below);
            // The test is asked of the block under pos, not pos itself, with Blocks.field_150345_g
            // cast to BlockSapling.
            return state.func_177230_c().canSustainPlant(state, world, below,
                    EnumFacing.UP, (BlockSapling) Blocks.field_150345_g);
        }

        /** Check clearance above the trunk base, widening to the radius near the top. */
        protected boolean hasRoom(World world, BlockPos pos, int height, int yMargin) {
            // Rejects bases below y 1 and any base where y + height + 2 reaches 256. For example,
            // base 250 with height 4 gives 256 and fails.
            if (pos.func_177956_o() < 1 || pos.func_177956_o() + height + 2 >= 256) return false;
            for (int y = 1; y <= height; ++y) {
                // With height 8, layers 1..5 check only the trunk column, and layers 6..8 check a
                // square of side 2 * yMargin + 1. Layer 0, the base itself, is never checked.
                int radius = y < height - 2 ? 0 : yMargin;
                for (int x = -radius; x <= radius; ++x) {
                    for (int z = -radius; z <= radius; ++z) {
                        if (!isReplaceable(world, pos.func_177982_a(x, y, z))) return false;
                    }
                }
            }
            return true;
        }
    }

    /** Pale Oak: 2x2 trunk that may lean near the top, with a dense leafy crown. */
    public static class PaleOak extends Base {

        public PaleOak(IBlockState log, IBlockState leaves) {
            super(log, leaves);
        }

        @Override
        public boolean func_180709_b(World world, Random rand, BlockPos position) {
            // Height ranges over 6..8: nextInt(3) gives 0..2 and nextInt(2) gives 0..1.
            int height = rand.nextInt(3) + rand.nextInt(2) + 6;
            int x0 = position.func_177958_n();
            int y = position.func_177956_o();
            int z0 = position.func_177952_p();

            // Both checks run before any placement, so a false return leaves the world untouched.
            if (!hasSoil(world, position) || !hasRoom(world, position, height, 2)) return false;

            EnumFacing lean = EnumFacing.Plane.HORIZONTAL.func_179518_a(rand);
            // leanStart is height-3..height and leanSteps is 0..2. With height 7, leanStart 5 and
            // leanSteps 2, layers 5 and 6 each shift one block. With leanStart equal to height, no
            // layer shifts.
            int leanStart = height - rand.nextInt(4);
            int leanSteps = 2 - rand.nextInt(3);
            int x = x0;
            int z = z0;

            // 2x2 trunk, shifting towards the lean direction near the top
            for (int i = 0; i < height; ++i) {
                if (i >= leanStart && leanSteps > 0) {
                    x += lean.func_82601_c();
                    z += lean.func_82599_e();
                    leanSteps--;
                }
                BlockPos p = new BlockPos(x, y + i, z);
                placeLog(world, p, EnumFacing.Axis.Y);
                placeLog(world, p.func_177974_f(), EnumFacing.Axis.Y);
                placeLog(world, p.func_177968_d(), EnumFacing.Axis.Y);
                placeLog(world, p.func_177974_f().func_177968_d(), EnumFacing.Axis.Y);
            }

            // Here x and z hold the trunk corner after any lean, and the crown offsets are taken
            // from them.
            int topY = y + height - 1;
            for (int i = -2; i <= 0; ++i) {
                for (int j = -2; j <= 0; ++j) {
                    // With i and j in -2..0, placeLeafQuad covers x-2..x+3 and z-2..z+3, a 6x6
                    // square one layer below the top.
                    placeLeafQuad(world, x, topY - 1, z, i, j);
                    // Together the two tests skip (i, j) = (-2,-2), (-2,-1) and (-1,-2), each
                    // mirrored four ways, trimming the corners of the layer two above the one
                    // below.
                    if (i > -2 || j > -1) {
                        if (i != -1 || j != -2) {
                            placeLeafQuad(world, x, topY + 1, z, i, j);
                        }
                    }
                }
            }

            if (rand.nextBoolean()) {
                placeLeaf(world, new BlockPos(x, topY + 2, z));
                placeLeaf(world, new BlockPos(x + 1, topY + 2, z));
                placeLeaf(world, new BlockPos(x + 1, topY + 2, z + 1));
                placeLeaf(world, new BlockPos(x, topY + 2, z + 1));
            }

            // The layer at topY spans x-3..x+4 and z-3..z+4. Together the two tests drop every
            // cell where both |i| and |j| are 3 or more, such as (3,3), (-3,4) or (4,-3).
            for (int i = -3; i <= 4; ++i) {
                for (int j = -3; j <= 4; ++j) {
                    if ((i == -3 || i == 4) && (j == -3 || j == 4)) continue;
                    if (Math.abs(i) >= 3 && Math.abs(j) >= 3) continue;
                    placeLeaf(world, new BlockPos(x + i, topY, z + j));
                }
            }

            // Decorative hanging logs below the crown, each with its own leaf cluster.
            for (int i = -1; i <= 2; ++i) {
                for (int j = -1; j <= 2; ++j) {
                    // Only the 12 cells of the 4x4 ring around the 2x2 trunk qualify, each with a
                    // one-in-three chance.
                    if (i < 0 || i > 1 || j < 0 || j > 1) {
                        if (rand.nextInt(3) == 0) {
                            // len is 2..4; the logs run down from topY - 1 at x0 + i and z0 + j,
                            // so len 3 fills topY-1..topY-3.
                            int len = rand.nextInt(3) + 2;
                            for (int k = 0; k < len; ++k) {
                                placeLog(world, new BlockPos(x0 + i, topY - k - 1, z0 + j), EnumFacing.Axis.Y);
                            }
                            // A 3x3 patch at topY and a 5x5 patch without its corners at topY - 1,
                            // both offset by i and j from x and z.
                            for (int lx = -1; lx <= 1; ++lx) {
                                for (int lz = -1; lz <= 1; ++lz) {
                                    placeLeaf(world, new BlockPos(x + i + lx, topY, z + j + lz));
                                }
                            }
                            for (int lx = -2; lx <= 2; ++lx) {
                                for (int lz = -2; lz <= 2; ++lz) {
                                    if (Math.abs(lx) == 2 && Math.abs(lz) == 2) continue;
                                    placeLeaf(world, new BlockPos(x + i + lx, topY - 1, z + j + lz));
                                }
                            }
                        }
                    }
                }
            }

            return true;
        }

        /**
         * Mirrors (i, j) about the centre of the 2x2 block from (x, z) to (x+1, z+1). For example,
         * i = -1 gives x-1 and x+2.
         */
        private void placeLeafQuad(World world, int x, int y, int z, int i, int j) {
            placeLeaf(world, new BlockPos(x + i, y, z + j));
            placeLeaf(world, new BlockPos(1 + x - i, y, z + j));
            placeLeaf(world, new BlockPos(x + i, y, 1 + z - j));
            placeLeaf(world, new BlockPos(1 + x - i, y, 1 + z - j));
        }
    }

    /** Cherry: short trunk with a wide blob crown. */
    public static class Cherry extends Base {

        public Cherry(IBlockState log, IBlockState leaves) {
            super(log, leaves);
        }

        @Override
        public boolean func_180709_b(World world, Random rand, BlockPos pos) {
            // trunkHeight is 3..4; room is checked over trunkHeight + 5 layers with margin 3 near
            // the top.
            int trunkHeight = 3 + rand.nextInt(2);
            if (!hasSoil(world, pos) || !hasRoom(world, pos, trunkHeight + 5, 3)) return false;

            for (int i = 0; i < trunkHeight; ++i) {
                placeLog(world, pos.func_177981_b(i), EnumFacing.Axis.Y);
            }

            // Two diagonal lateral branches at the top of the trunk.
            EnumFacing dir = EnumFacing.Plane.HORIZONTAL.func_179518_a(rand);
            for (EnumFacing side : new EnumFacing[]{dir, dir.func_176734_d()}) {
                // Both branches start at the top trunk log. Each step moves one block sideways,
                // with the log along side's axis, then one up, so len 3 ends 3 out and 3 up.
                BlockPos branchBase = pos.func_177981_b(trunkHeight - 1);
                BlockPos branch = branchBase;
                int len = 2 + rand.nextInt(2);
                for (int i = 0; i < len; ++i) {
                    branch = branch.func_177972_a(side);
                    placeLog(world, branch, side.func_176740_k());
                    branch = branch.func_177984_a();
                    placeLog(world, branch, EnumFacing.Axis.Y);
                }
                // The blob centred one above the branch end spans branch..branch+2, so the single
                // leaf three above caps it.
                leafBlob(world, branch.func_177984_a(), 3, 1, rand);
                placeLeaf(world, branch.func_177981_b(3));
            }

            // Center crown.
            BlockPos top = pos.func_177981_b(trunkHeight);
            for (int i = 0; i < 2; ++i) {
                placeLog(world, top.func_177981_b(i), EnumFacing.Axis.Y);
            }
            // The two stem logs sit at trunkHeight and trunkHeight + 1, and this radius 2 blob
            // centred two above top spans top+1..top+3.
            leafBlob(world, top.func_177981_b(2), 2, 1, rand);
            return true;
        }
    }

    /** Poplar: tall and slim with a narrow column of leaves. */
    public static class Poplar extends Base {

        public Poplar(IBlockState log, IBlockState leaves) {
            super(log, leaves);
        }

        @Override
        public boolean func_180709_b(World world, Random rand, BlockPos pos) {
            // height is 8..12; room is checked over height + 1 layers with margin 1.
            int height = 8 + rand.nextInt(5);
            if (!hasSoil(world, pos) || !hasRoom(world, pos, height + 1, 1)) return false;

            int cluster = 3 + rand.nextInt(2);
            for (int i = 0; i < height; ++i) {
                placeLog(world, pos.func_177981_b(i), EnumFacing.Axis.Y);
            }

            for (int y = cluster; y <= height + 1; ++y) {
                // With height 8 and cluster 3, layer 3 has radius 1, layers 4..7 have radius 2,
                // and layers 8..9 have radius 1.
                int radius = (y == cluster || y >= height) ? 1 : 2;
                for (int x = -radius; x <= radius; ++x) {
                    for (int z = -radius; z <= radius; ++z) {
                        // Corners are always skipped at radius 2; at radius 1 each corner is kept
                        // when nextInt(2) is 0, half the time.
                        if (Math.abs(x) == radius && Math.abs(z) == radius && !(radius == 1 && rand.nextInt(2) == 0)) continue;
                        placeLeaf(world, pos.func_177982_a(x, y, z));
                    }
                }
            }

            // One leaf one above the last leaf layer tops the column.
            placeLeaf(world, pos.func_177981_b(height + 2));
            return true;
        }
    }

    /** Mangrove: short trunk on stilt roots with a flat rounded crown. */
    public static class Mangrove extends Base {

        public Mangrove(IBlockState log, IBlockState leaves) {
            super(log, leaves);
        }

        @Override
        public boolean func_180709_b(World world, Random rand, BlockPos pos) {
            int height = 5 + rand.nextInt(3);
            int rootHeight = 2;
            // Room covers rootHeight + height + 2 layers, because the trunk starts rootHeight
            // above pos.
            if (!hasSoil(world, pos) || !hasRoom(world, pos, rootHeight + height + 2, 3)) return false;

            // Stilt roots splaying out to the sides.
            BlockPos base = pos.func_177981_b(rootHeight);
            for (EnumFacing dir : EnumFacing.Plane.HORIZONTAL) {
                // Each of the four horizontal sides gets a root three times in four.
                if (rand.nextInt(4) == 0) continue;
                // The root starts one below base and one to the side, which is pos + 1 when
                // rootHeight is 2. It places up to rootHeight + 1 logs going down.
                BlockPos root = base.func_177977_b().func_177972_a(dir);
                for (int i = 0; i < rootHeight + 1; ++i) {
                    placeLog(world, root, EnumFacing.Axis.Y);
                    root = root.func_177977_b();
                    // Stop the root at solid ground.
                    IBlockState below = world.func_180495_p(root);
                    // The loop stops once the block under the last log is neither air nor
                    // func_76222_j material, so that log rests on it.
                    if (!below.func_177230_c().isAir(below, world, root) && !below.func_185904_a().func_76222_j()) break;
                }
            }

            // Main trunk.
            placeLog(world, pos, EnumFacing.Axis.Y);
            // pos and pos + 1 fill the gap under base (pos + 2), so the trunk runs unbroken from
            // pos to base + height - 1.
            placeLog(world, pos.func_177984_a(), EnumFacing.Axis.Y);
            for (int i = 0; i < height; ++i) {
                placeLog(world, base.func_177981_b(i), EnumFacing.Axis.Y);
            }

            // Flat crown.
            BlockPos top = base.func_177981_b(height - 1);
            // top is the highest trunk log, and this blob covers top-1..top+1 at radius 3. The
            // next blob has flatness 0, so its only layer counts as both top and bottom and
            // shrinks to radius 1: a 3x3 at top+2 with random corners.
            leafBlob(world, top, 3, 1, rand);
            leafBlob(world, top.func_177981_b(2), 2, 0, rand);
            return true;
        }
    }
}
