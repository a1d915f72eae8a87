// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

public abstract class TileEntity {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, ResourceLocation> KEYS = new HashMap<>();

    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;
    private int field_145847_g = -1;
    protected Block field_145854_h;

    public static void func_190560_a(String id, Class<? extends TileEntity> clazz) {
        ResourceLocation key = new ResourceLocation(id);
        REGISTRY.put(key, clazz);
        KEYS.put(clazz, key);
    }

    public World func_145831_w() { return field_145850_b; }
    public void func_145834_a(World world) { field_145850_b = world; }
    public boolean func_145830_o() { return field_145850_b != null; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos pos) { field_174879_c = pos.func_185334_h(); }

    /**
     * Reads the position only; Forge's tile entities also restore the ForgeData tag and attached
     * capabilities from ForgeCaps.
     */
    public void func_145839_a(NBTTagCompound compound) {
        field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        ResourceLocation id = KEYS.get(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        // Forge also writes the ForgeData tag and ForgeCaps here; this stub writes the id and
        // position only.
        compound.func_74778_a("id", id.toString());
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public int func_145832_p() {
        if (field_145847_g == -1) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145847_g = state.func_177230_c().func_176201_c(state);
        }
        return field_145847_g;
    }

    public void func_70296_d() {
        if (field_145850_b == null) return;
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        field_145847_g = state.func_177230_c().func_176201_c(state);
        field_145850_b.func_175646_b(field_174879_c, this);
        if (func_145838_q() != Blocks.field_150350_a) field_145850_b.func_175666_e(field_174879_c, func_145838_q());
    }

    public Block func_145838_q() {
        if (field_145854_h == null && field_145850_b != null)
            field_145854_h = field_145850_b.func_180495_p(field_174879_c).func_177230_c();
        return field_145854_h;
    }

    @Nullable public SPacketUpdateTileEntity func_189518_D_() { return null; }
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) { }
    public void handleUpdateTag(NBTTagCompound tag) { func_145839_a(tag); }
    public void onLoad() { }

    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145829_t() { field_145846_f = false; }
    public boolean func_145842_c(int id, int type) { return false; }
    public boolean func_183000_F() { return false; }
    public double func_145833_n() { return 4096.0D; }
    @Nullable public ITextComponent func_145748_c_() { return null; }

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    /**
     * Always false or null here; in Forge these ask the capabilities attached through
     * AttachCapabilitiesEvent.
     */
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) { return false; }
    @Nullable public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) { return null; }
}
