// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/** A world held in maps: block states by position (air elsewhere), tile entities, entities, scheduled ticks. */
public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public Random field_73012_v;
    public WorldProvider field_73011_w;
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    private final List<Entity> loadedEntities = new ArrayList<>();
    private final List<TileEntity> tickingTiles = new ArrayList<>();
    public final List<Entity> field_73007_j = new ArrayList<>();
    protected final WorldInfo info;
    protected MinecraftServer server;

    private final Map<Long, IBlockState> states = new HashMap<>();
    private final Map<Long, TileEntity> tiles = new LinkedHashMap<>();
    private final Map<Long, Integer> lights = new HashMap<>();
    private final Map<Long, Biome> biomes = new HashMap<>();
    private final Map<Integer, Entity> byId = new HashMap<>();
    private final TreeSet<TickEntry> pendingTicks = new TreeSet<>();
    private final ArrayDeque<Object[]> blockEvents = new ArrayDeque<>();
    private final GameRules gameRules = new GameRules();
    private final net.minecraft.world.border.WorldBorder border = new net.minecraft.world.border.WorldBorder();
    private LootTableManager lootTables;
    /** Forge: while a player's item use runs, the positions it sets and their states before (for PlaceEvent). */
    public boolean captureBlockSnapshots;
    public final Map<BlockPos, IBlockState> capturedBlockSnapshots = new LinkedHashMap<>();
    private long tickCounter;

    public World(boolean isRemote) {
        this(isRemote, new WorldInfo(), DimensionType.OVERWORLD);
    }

    public World(boolean isRemote, WorldInfo info, DimensionType dimension) {
        this.field_72995_K = isRemote;
        this.info = info;
        // Seeded from the world seed, so runs repeat, while Minecraft's World starts from an
        // unseeded new Random.
        this.field_73012_v = new Random(info.func_76063_b());
        this.field_73011_w = WorldProvider.create(dimension);
        this.field_73011_w.func_76558_a(this);
    }

    private static long key(BlockPos pos) { return key(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()); }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (y & 0xFFF) << 26) | (z & 0x3FFFFFF);
    }

    private static BlockPos pos(long k) {
        return new BlockPos((int) (k >> 38), (int) (k << 26 >> 52), (int) (k << 38 >> 38));
    }

    /**
     * Checks height only, while Minecraft's setter also refuses positions more than 30,000,000
     * blocks from the origin in x or z.
     */
    private static boolean outside(BlockPos pos) { return pos.func_177956_o() < 0 || pos.func_177956_o() >= 256; }

    private static IBlockState air() { return Blocks.field_150350_a.func_176223_P(); }

    // ---- blocks

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState s = states.get(key(pos));
        return s == null ? air() : s;
    }

    @Override
    public boolean func_175623_d(BlockPos pos) {
        IBlockState s = func_180495_p(pos);
        return s.func_177230_c().isAir(s, this, pos);
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, air(), 3); }

    /** Flags: 1 notifies neighbours, 2 sends the change to clients. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (outside(pos)) return false;
        pos = pos.func_185334_h();
        IBlockState old = func_180495_p(pos);
        if (old == state) return false;
        if (captureBlockSnapshots) capturedBlockSnapshots.putIfAbsent(pos, old);
        Block oldBlock = old.func_177230_c(), block = state.func_177230_c();
        long k = key(pos);
        // The new state is stored before the old block's breakBlock runs, as the host's chunk does.
        if (state.func_177230_c() == Blocks.field_150350_a) states.remove(k); else states.put(k, state);
        if (!field_72995_K && oldBlock != block) oldBlock.func_180663_b(this, pos, old);
        TileEntity oldTile = tiles.get(k);
        if (oldTile != null && (oldTile.func_145837_r() || oldTile.shouldRefresh(this, pos, old, state))) func_175713_t(pos);
        int light = block.getLightValue(state, this, pos);
        if (light > 0) lights.put(k, light); else lights.remove(k);
        // Runs onBlockAdded and the updates below even while snapshots are captured, while Forge
        // then skips onBlockAdded unless the block has a tile entity and holds back the
        // notifications.
        if (!field_72995_K && oldBlock != block) block.func_176213_c(this, pos, state);
        if (block.hasTileEntity(state) && func_180495_p(pos).func_177230_c() == block && !tiles.containsKey(k)) {
            TileEntity te = block.createTileEntity(this, state);
            if (te != null) func_175690_a(pos, te);
        }
        if ((flags & 2) != 0) func_184138_a(pos, old, state, flags);
        if ((flags & 1) != 0 && !field_72995_K) {
            func_175685_c(pos, oldBlock, true);
            if (block.func_149740_M(state)) func_175666_e(pos, block);
        }
        return true;
    }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block.isAir(state, this, pos)) return false;
        func_175718_b(2001, pos, Block.func_176210_f(state));
        if (dropBlock) block.func_176226_b(this, pos, state, 0);
        return func_180501_a(pos, air(), 3);
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        // No renderer or client connection here.
    }

    public void func_175704_b(BlockPos from, BlockPos to) {
    }

    /**
     * Visits neighbours in EnumFacing order, posts no NeighborNotifyEvent and ignores
     * updateObservers, while Minecraft goes west, east, down, up, north, south, posts that event
     * first and updates observers when asked.
     */
    public void func_175685_c(BlockPos pos, Block blockType, boolean updateObservers) {
        for (EnumFacing f : EnumFacing.values()) neighborChanged(pos.func_177972_a(f), blockType, pos);
    }

    private void neighborChanged(BlockPos pos, Block blockIn, BlockPos fromPos) {
        if (field_72995_K) return;
        IBlockState state = func_180495_p(pos);
        state.func_177230_c().func_189540_a(state, this, pos, blockIn, fromPos);
    }

    /**
     * Calls neighborChanged on the four side neighbours only, while Forge calls onNeighborChange
     * and, past a normal cube, also reaches the block behind it when that block wants weak
     * changes.
     */
    public void func_175666_e(BlockPos pos, Block blockIn) {
        for (EnumFacing f : EnumFacing.field_176754_o) {
            neighborChanged(pos.func_177972_a(f), blockIn, pos);
        }
    }

    public void func_175641_c(BlockPos pos, Block block, int id, int param) {
        if (field_72995_K) {
            IBlockState s = func_180495_p(pos);
            if (s.func_177230_c() == block) block.func_189539_a(s, this, pos, id, param);
        } else {
            // Queues repeats too, while Minecraft's server drops an event equal to one already
            // queued.
            blockEvents.add(new Object[] {pos.func_185334_h(), block, id, param});
        }
    }

    public boolean func_190527_a(Block block, BlockPos pos, boolean skipCollisionCheck, EnumFacing side, @Nullable Entity placer) {
        IBlockState here = func_180495_p(pos);
        AxisAlignedBB box = skipCollisionCheck ? null : block.func_176223_P().func_185890_d(this, pos);
        if (box != null && box != Block.field_185506_k && !func_72917_a(box.func_186670_a(pos), placer)) return false;
        return here.func_177230_c().func_176200_f(this, pos) && block.func_176198_a(this, pos, side);
    }

    public int func_72800_K() { return 256; }

    public BlockPos func_175645_m(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            // Counts any stored block, while Minecraft's height map skips blocks that let all
            // light through, such as flowers.
            if (states.containsKey(key(pos.func_177958_n(), y, pos.func_177952_p())))
                return new BlockPos(pos.func_177958_n(), y + 1, pos.func_177952_p());
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    public BlockPos func_175672_r(BlockPos pos) {
        BlockPos p = new BlockPos(pos.func_177958_n(), 256, pos.func_177952_p());
        for (; p.func_177956_o() >= 0; p = p.func_177977_b()) {
            IBlockState s = func_180495_p(p.func_177977_b());
            if (s.func_185904_a().func_76230_c() && !s.func_177230_c().isLeaves(s, this, p.func_177977_b())) break;
        }
        return p;
    }

    public boolean func_175667_e(BlockPos pos) { return !outside(pos); }

    public boolean func_175697_a(BlockPos center, int radius) { return !outside(center); }

    @Override
    public boolean isSideSolid(BlockPos pos, EnumFacing side, boolean _default) {
        if (outside(pos)) return _default;
        IBlockState s = func_180495_p(pos);
        return s.func_177230_c().isSideSolid(s, this, pos, side);
    }

    // ---- tile entities

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        if (outside(pos)) return null;
        TileEntity te = tiles.get(key(pos));
        if (te != null && !te.func_145837_r()) return te;
        IBlockState s = func_180495_p(pos);
        if (!s.func_177230_c().hasTileEntity(s)) return null;
        te = s.func_177230_c().createTileEntity(this, s);
        if (te != null) func_175690_a(pos, te);
        return te;
    }

    @Nullable
    TileEntity existingTile(BlockPos pos) { return tiles.get(key(pos)); }

    public void func_175690_a(BlockPos pos, @Nullable TileEntity te) {
        // Stores the tile entity whatever block stands here, while Minecraft's chunk keeps it only
        // if that block has a tile entity, and the world refuses one already invalidated.
        if (te == null || outside(pos)) return;
        pos = pos.func_185334_h();
        TileEntity old = tiles.remove(key(pos));
        if (old != null && old != te) { old.func_145843_s(); tickingTiles.remove(old); }
        te.func_145834_a(this);
        te.func_174878_a(pos);
        te.func_145829_t();
        te.onLoad();
        tiles.put(key(pos), te);
        if (!tickingTiles.contains(te)) tickingTiles.add(te);
    }

    public void func_175646_b(BlockPos pos, TileEntity unused) {
        // Nothing is saved to disk, so there is no chunk to mark.
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(key(pos));
        if (te != null) { te.func_145843_s(); tickingTiles.remove(te); }
    }

    // ---- entities

    public boolean func_72838_d(Entity entity) {
        // Posts no EntityJoinWorldEvent, which Forge fires here and through which a spawn can be
        // cancelled.
        if (entity == null || loadedEntities.contains(entity)) return false;
        entity.field_70170_p = this;
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        loadedEntities.add(entity);
        byId.put(entity.func_145782_y(), entity);
        return true;
    }

    public boolean func_72942_c(Entity entity) {
        entity.field_70170_p = this;
        field_73007_j.add(entity);
        return true;
    }

    public void func_72900_e(Entity entity) {
        // Drops the entity from every list at once and leaves riders attached, while Minecraft
        // first removes its passengers, dismounts it and keeps it loaded until the next entity
        // update.
        entity.func_70106_y();
        loadedEntities.remove(entity);
        field_73007_j.remove(entity);
        byId.remove(entity.func_145782_y());
        if (entity instanceof EntityPlayer) field_73010_i.remove(entity);
    }

    @Nullable
    public Entity func_73045_a(int id) {
        Entity e = byId.get(id);
        return e != null && !e.field_70128_L ? e : null;
    }

    @Nullable
    protected Entity findByUuid(UUID id) {
        for (Entity e : loadedEntities) if (!e.field_70128_L && e.func_110124_au().equals(id)) return e;
        return null;
    }

    @Nullable
    public EntityPlayer func_152378_a(UUID id) {
        for (EntityPlayer p : field_73010_i) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    public void func_72960_a(Entity entity, byte state) {
        // A server sends status bytes to its clients; none are connected to this world.
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(loadedEntities)) {
            if (e.field_70128_L || !type.isInstance(e) || !e.func_174813_aQ().func_72326_a(box)) continue;
            T t = type.cast(e);
            if (filter == null || filter.apply(t)) out.add(t);
        }
        return out;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, null);
    }

    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : func_175647_a(Entity.class, box, filter)) if (e != except) out.add(e);
        return out;
    }

    public List<Entity> func_72839_b(@Nullable Entity except, AxisAlignedBB box) { return func_175674_a(except, box, null); }

    public boolean func_72855_b(AxisAlignedBB box) { return func_72917_a(box, null); }

    public boolean func_72917_a(AxisAlignedBB box, @Nullable Entity except) {
        for (Entity e : func_72839_b(except, box)) {
            if (e.field_70156_m && (except == null || !e.func_184223_x(except))) return false;
        }
        return true;
    }

    /**
     * Scans only the cells the box covers, while Minecraft widens the scan by a block each way, so
     * taller shapes such as fences below are found, and also adds the world border.
     */
    public List<AxisAlignedBB> func_184144_a(@Nullable Entity entity, AxisAlignedBB box) {
        List<AxisAlignedBB> out = new ArrayList<>();
        forEachPos(box, p -> {
            IBlockState s = func_180495_p(p);
            s.func_177230_c().func_185477_a(s, this, p, box, out, entity, false);
        });
        for (Entity e : func_72839_b(entity, box.func_186662_g(0.25D))) {
            AxisAlignedBB b = e.func_70046_E();
            if (b != null && b.func_72326_a(box)) out.add(b);
        }
        return out;
    }

    public boolean func_72953_d(AxisAlignedBB box) {
        boolean[] found = {false};
        forEachPos(box, p -> { Material m = func_180495_p(p).func_185904_a(); if (m == Material.field_151586_h || m == Material.field_151587_i) found[0] = true; });
        return found[0];
    }

    private static void forEachPos(AxisAlignedBB box, java.util.function.Consumer<BlockPos> action) {
        int x0 = MathHelper.func_76128_c(box.field_72340_a), x1 = MathHelper.func_76143_f(box.field_72336_d);
        int y0 = MathHelper.func_76128_c(box.field_72338_b), y1 = MathHelper.func_76143_f(box.field_72337_e);
        int z0 = MathHelper.func_76128_c(box.field_72339_c), z1 = MathHelper.func_76143_f(box.field_72334_f);
        for (int x = x0; x < x1; x++) for (int y = Math.max(0, y0); y < Math.min(256, y1); y++)
            for (int z = z0; z < z1; z++) action.accept(new BlockPos(x, y, z));
    }

    @Nullable
    public EntityPlayer func_184137_a(double x, double y, double z, double distance, boolean spectators) {
        EntityPlayer best = null;
        double bestSq = -1;
        for (EntityPlayer p : field_73010_i) {
            if (p.field_70128_L || (!spectators && p.func_175149_v())) continue;
            double d = p.func_70092_e(x, y, z);
            if ((distance < 0 || d < distance * distance) && (bestSq < 0 || d < bestSq)) { best = p; bestSq = d; }
        }
        return best;
    }

    @Nullable
    public EntityPlayer func_72890_a(Entity entity, double distance) {
        return func_184137_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, distance, false);
    }

    @Nullable
    public EntityPlayer func_184142_a(Entity entity, double maxXZ, double maxY) {
        EntityPlayer best = null;
        double bestSq = -1;
        for (EntityPlayer p : field_73010_i) {
            if (p.field_70128_L || p.func_175149_v() || p.func_184812_l_() || p.field_71075_bZ.field_75102_a) continue;
            // Ignores sneaking and invisibility, which shorten the reach in Minecraft, and
            // compares the height gap with maxY itself where Minecraft compares it with maxY
            // squared.
            if (maxY >= 0 && Math.abs(p.field_70163_u - entity.field_70163_u) > maxY) continue;
            double d = p.func_70092_e(entity.field_70165_t, p.field_70163_u, entity.field_70161_v);
            if ((maxXZ < 0 || d < maxXZ * maxXZ) && (bestSq < 0 || d < bestSq)) { best = p; bestSq = d; }
        }
        return best;
    }

    // ---- ray tracing

    @Nullable
    public RayTraceResult func_72901_a(Vec3d start, Vec3d end, boolean stopOnLiquid) {
        return func_147447_a(start, end, stopOnLiquid, false, false);
    }

    /** Walks the segment in small steps and asks each block met for its hit. */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreNoBox, boolean lastUncollidable) {
        // Samples every 0.05 blocks, so a block clipped only at an edge can be missed, and tests
        // bounding boxes directly, so a block overriding collisionRayTrace is never asked;
        // lastUncollidable is ignored, while Minecraft then returns a miss instead of null.
        double len = start.func_72438_d(end);
        int steps = Math.max(1, (int) Math.ceil(len / 0.05D));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos p = new BlockPos(start.field_72450_a + (end.field_72450_a - start.field_72450_a) * t,
                    start.field_72448_b + (end.field_72448_b - start.field_72448_b) * t,
                    start.field_72449_c + (end.field_72449_c - start.field_72449_c) * t);
            if (p.equals(last)) continue;
            last = p;
            IBlockState s = func_180495_p(p);
            Block b = s.func_177230_c();
            if (ignoreNoBox && s.func_185890_d(this, p) == Block.field_185506_k) continue;
            if (!b.func_176209_a(s, stopOnLiquid)) continue;
            RayTraceResult hit = b.func_185496_a(s, this, p).func_186670_a(p).func_72327_a(start, end);
            if (hit != null) return new RayTraceResult(hit.field_72307_f, hit.field_178784_b, p);
        }
        return null;
    }

    // ---- ticks

    public void func_175684_a(BlockPos pos, Block block, int delay) {
        if (field_72995_K || outside(pos)) return;
        TickEntry e = new TickEntry(pos.func_185334_h(), block, func_82737_E() + delay, tickCounter++);
        for (TickEntry t : pendingTicks) if (t.pos.equals(e.pos) && t.block == block) return;
        pendingTicks.add(e);
    }

    public boolean func_184145_b(BlockPos pos, Block block) {
        for (TickEntry t : pendingTicks) if (t.pos.equals(pos) && t.block == block) return true;
        return false;
    }

    /** One game tick: time, scheduled and random block ticks, block events, entities and tile entities. */
    public void func_72835_b() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(field_72995_K ? Side.CLIENT : Side.SERVER, TickEvent.Phase.START, this));
        info.func_82572_b(info.func_82573_f() + 1L);
        if (gameRules.func_82766_b("doDaylightCycle")) info.func_76068_b(info.func_76073_f() + 1L);
        if (!field_72995_K) {
            runScheduledTicks();
            runRandomTicks();
            while (!blockEvents.isEmpty()) {
                Object[] ev = blockEvents.poll();
                BlockPos p = (BlockPos) ev[0];
                IBlockState s = func_180495_p(p);
                if (s.func_177230_c() == ev[1]) s.func_177230_c().func_189539_a(s, this, p, (Integer) ev[2], (Integer) ev[3]);
            }
        }
        updateEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(field_72995_K ? Side.CLIENT : Side.SERVER, TickEvent.Phase.END, this));
    }

    private void runScheduledTicks() {
        long now = func_82737_E();
        List<TickEntry> due = new ArrayList<>();
        for (Iterator<TickEntry> it = pendingTicks.iterator(); it.hasNext(); ) {
            TickEntry t = it.next();
            if (t.time > now) continue;
            due.add(t);
            it.remove();
        }
        for (TickEntry t : due) {
            IBlockState s = func_180495_p(t.pos);
            if (s.func_177230_c() == t.block) t.block.func_180650_b(this, t.pos, s, field_73012_v);
        }
    }

    /** Each 16x16x16 section holding blocks gets randomTickSpeed random positions. */
    private void runRandomTicks() {
        int speed = gameRules.func_180263_c("randomTickSpeed");
        if (speed <= 0 || states.isEmpty()) return;
        java.util.Set<Long> sections = new java.util.HashSet<>();
        for (long k : states.keySet()) {
            BlockPos p = pos(k);
            sections.add(key(p.func_177958_n() >> 4, p.func_177956_o() >> 4, p.func_177952_p() >> 4));
        }
        for (long sk : sections) {
            BlockPos s = pos(sk);
            for (int i = 0; i < speed; i++) {
                BlockPos p = new BlockPos((s.func_177958_n() << 4) + field_73012_v.nextInt(16),
                        (s.func_177956_o() << 4) + field_73012_v.nextInt(16), (s.func_177952_p() << 4) + field_73012_v.nextInt(16));
                IBlockState st = states.get(key(p));
                if (st != null && st.func_177230_c().func_149653_t()) st.func_177230_c().func_180645_a(this, p, st, field_73012_v);
            }
        }
    }

    /** Updates entities, weather effects and ticking tile entities, and drops the dead ones. */
    private void updateEntities() {
        for (Entity e : new ArrayList<>(field_73007_j)) {
            e.func_70071_h_();
            if (e.field_70128_L) field_73007_j.remove(e);
        }
        for (Entity e : new ArrayList<>(loadedEntities)) {
            if (!loadedEntities.contains(e)) continue;
            // Riders are ticked by their mount, after it, so they follow it.
            if (!e.field_70128_L && !e.func_184218_aH()) {
                tickEntity(e, false);
                // Ticks only direct riders, while Minecraft recurses to a rider's own passengers
                // and dismounts any that are dead or no longer ride this entity.
                for (Entity rider : e.func_184188_bt()) tickEntity(rider, true);
            }
            if (e.field_70128_L) {
                loadedEntities.remove(e);
                byId.remove(e.func_145782_y());
                if (e instanceof EntityPlayer) field_73010_i.remove(e);
            }
        }
        for (TileEntity te : new ArrayList<>(tickingTiles)) {
            if (te.func_145837_r()) { tickingTiles.remove(te); continue; }
            if (te instanceof ITickable) ((ITickable) te).func_73660_a();
        }
    }

    private static void tickEntity(Entity e, boolean riding) {
        e.field_70142_S = e.field_70165_t; e.field_70137_T = e.field_70163_u; e.field_70136_U = e.field_70161_v;
        e.field_70126_B = e.field_70177_z; e.field_70127_C = e.field_70125_A;
        e.field_70173_aa++;
        if (riding) e.func_70098_U(); else e.func_70071_h_();
    }

    private static final class TickEntry implements Comparable<TickEntry> {
        final BlockPos pos; final Block block; final long time; final long order;
        TickEntry(BlockPos pos, Block block, long time, long order) {
            this.pos = pos; this.block = block; this.time = time; this.order = order;
        }
        @Override
        public int compareTo(TickEntry o) {
            if (time != o.time) return Long.compare(time, o.time);
            return Long.compare(order, o.order);
        }
    }

    // ---- time, weather, difficulty, rules

    public long func_82737_E() { return info.func_82573_f(); }

    public long func_72820_D() { return info.func_76073_f(); }

    public float func_72826_c(float partialTicks) { return field_73011_w.func_76563_a(func_72820_D(), partialTicks); }

    /** How much darker the sky is now than at noon: 0 by day up to 11 at night. */
    public int func_72967_a(float partialTicks) {
        float angle = func_72826_c(partialTicks);
        float dark = 1.0F - (MathHelper.func_76134_b(angle * ((float) Math.PI * 2F)) * 2.0F + 0.5F);
        dark = MathHelper.func_76131_a(dark, 0.0F, 1.0F);
        dark = 1.0F - dark;
        // Applies full rain and thunder dimming at once, while Minecraft scales it by rain and
        // thunder strength, which fade in and out over ticks.
        if (func_72896_J()) dark *= 0.6875F;
        if (func_72911_I()) dark *= 0.6875F;
        return (int) ((1.0F - dark) * 11.0F);
    }

    public boolean func_72935_r() { return field_73011_w.isDaytime(); }

    public boolean func_72896_J() { return info.func_76059_o(); }

    public boolean func_72911_I() { return info.func_76061_m(); }

    public EnumDifficulty func_175659_aa() { return info.func_176130_y(); }

    public DifficultyInstance func_175649_E(BlockPos pos) {
        // Always passes zero inhabited time, while Minecraft passes the chunk's, so local
        // difficulty here never grows from time spent in a chunk.
        return new DifficultyInstance(func_175659_aa(), func_72820_D(), 0L, MOON_FACTOR[field_73011_w.func_76559_b(func_72820_D())]);
    }

    private static final float[] MOON_FACTOR = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    public GameRules func_82736_K() { return gameRules; }

    public net.minecraft.world.border.WorldBorder func_175723_af() { return border; }

    /** Whether the player may change the block here: on a server only inside the border. */
    public boolean func_175660_a(EntityPlayer player, BlockPos pos) { return field_72995_K || border.func_177746_a(pos); }

    public WorldInfo func_72912_H() { return info; }

    public long func_72905_C() { return info.func_76063_b(); }

    public LootTableManager func_184146_ak() {
        if (lootTables == null) lootTables = new LootTableManager();
        return lootTables;
    }

    @Nullable
    public MinecraftServer func_73046_m() { return server; }

    @Override
    public Biome func_180494_b(BlockPos pos) {
        Biome b = biomes.get(key(pos.func_177958_n(), 0, pos.func_177952_p()));
        return b != null ? b : Biomes.field_76772_c;
    }

    /** Sets the biome of a column (for world setup). */
    public void setBiome(BlockPos pos, Biome biome) { biomes.put(key(pos.func_177958_n(), 0, pos.func_177952_p()), biome); }

    // ---- light

    public boolean func_175678_i(BlockPos pos) {
        for (int y = Math.max(pos.func_177956_o() + 1, 0); y < 256; y++) {
            IBlockState s = states.get(key(pos.func_177958_n(), y, pos.func_177952_p()));
            if (s != null && s.func_185914_p()) return false;
        }
        return true;
    }

    /**
     * Gives 15 under open sky and 0 elsewhere, while Minecraft's sky light also spreads under
     * overhangs, dimming by one per block.
     */
    private int skyLight(BlockPos pos) { return field_73011_w.func_191066_m() && func_175678_i(pos) ? 15 : 0; }

    /** Block light: the brightest emitter, less one per block of distance. */
    private int blockLight(BlockPos pos) {
        // Ignores blocks in between, while Minecraft floods block light outward with opaque blocks
        // stopping it, so here light reaches through walls.
        int best = 0;
        for (Map.Entry<Long, Integer> e : lights.entrySet()) {
            BlockPos p = pos(e.getKey());
            int d = Math.abs(p.func_177958_n() - pos.func_177958_n()) + Math.abs(p.func_177956_o() - pos.func_177956_o())
                    + Math.abs(p.func_177952_p() - pos.func_177952_p());
            best = Math.max(best, e.getValue() - d);
        }
        return best;
    }

    public int func_175699_k(BlockPos pos) {
        if (outside(pos)) return pos.func_177956_o() < 0 ? 0 : 15;
        return Math.max(skyLight(pos), blockLight(pos));
    }

    public int func_175671_l(BlockPos pos) {
        if (outside(pos)) return pos.func_177956_o() < 0 ? 0 : 15 - func_72967_a(1.0F);
        return Math.max(skyLight(pos) - func_72967_a(1.0F), blockLight(pos));
    }

    @Override
    public int func_175626_b(BlockPos pos, int lightValue) {
        return skyLight(pos) << 20 | Math.max(blockLight(pos), lightValue) << 4;
    }

    public boolean func_175664_x(BlockPos pos) { return true; }

    // ---- redstone

    private int strongPower(BlockPos pos, EnumFacing direction) {
        IBlockState s = func_180495_p(pos);
        return s.func_177230_c().func_176211_b(s, this, pos, direction);
    }

    /** Power a block receives from its neighbour on the given side (weak, or strong through solid blocks). */
    private int powerFrom(BlockPos pos, EnumFacing facing) {
        IBlockState s = func_180495_p(pos);
        Block b = s.func_177230_c();
        int weak = b.func_180656_a(s, this, pos, facing);
        // Decides from the state alone, so a block's Forge shouldCheckWeakPower override is never
        // asked, and takes the larger of weak output and strong input where Minecraft takes only
        // the strong input.
        return s.func_185915_l() ? Math.max(weak, strongPowerInto(pos)) : weak;
    }

    private int strongPowerInto(BlockPos pos) {
        int best = 0;
        for (EnumFacing f : EnumFacing.values()) best = Math.max(best, strongPower(pos.func_177972_a(f), f));
        return best;
    }

    private int powerInto(BlockPos pos) {
        int best = 0;
        for (EnumFacing f : EnumFacing.values()) best = Math.max(best, powerFrom(pos.func_177972_a(f), f));
        return best;
    }

    public boolean func_175640_z(BlockPos pos) { return powerInto(pos) > 0; }

    // ---- effects (nothing is rendered or heard)

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
    }

    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
    }

    public void func_175718_b(int type, BlockPos pos, int data) {
        func_180498_a(null, type, pos, data);
    }

    public void func_180498_a(@Nullable EntityPlayer player, int type, BlockPos pos, int data) {
    }

    // ---- explosions

    public Explosion func_72885_a(@Nullable Entity exploder, double x, double y, double z, float strength, boolean flaming, boolean damagesTerrain) {
        // Posts no ExplosionEvent.Start first, while Forge does and returns the explosion unrun
        // when that event is cancelled.
        Explosion explosion = new Explosion(this, exploder, x, y, z, strength, flaming, damagesTerrain);
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }
}
