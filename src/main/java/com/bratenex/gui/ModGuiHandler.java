/*
 * Maps numeric GUI ids to server-side containers for the block at x, y, z, and hands client
 * requests to the proxy so that screens are built only there. The same ids are used by ModScreens,
 * which builds the screen for each one.
 */
package com.bratenex.gui;

import com.bratenex.BrateNex;
import com.bratenex.blocks.modern.BlockCrafter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/** Server-side container factory; client screens are created through the proxy. */
public class ModGuiHandler implements IGuiHandler {
    /**
     * Ids 0-5; each one needs a case both in getServerGuiElement and in ModScreens.create.
     */
    public static final int GRINDSTONE = 0;
    public static final int STONECUTTER = 1;
    public static final int LOOM = 2;
    public static final int SMITHING_TABLE = 3;
    public static final int CARTOGRAPHY_TABLE = 4;
    public static final int CRAFTER = 5;

    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        switch (id) {
            case GRINDSTONE:
                return new ContainerGrindstone(player.field_71071_by, world, pos);
            case STONECUTTER:
                return new ContainerStonecutter(player.field_71071_by, world, pos);
            case LOOM:
                return new ContainerLoom(player.field_71071_by, world, pos);
            case SMITHING_TABLE:
                return new ContainerSmithing(player.field_71071_by, world, pos);
            case CARTOGRAPHY_TABLE:
                return new ContainerCartography(player.field_71071_by, world, pos);
            case CRAFTER:
                // The crafter container needs the block's tile entity; if it is missing or of
                // another type, null is returned.
                TileEntity te = world.func_175625_s(pos);
                return te instanceof BlockCrafter.Tile
                        ? new ContainerCrafter(player.field_71071_by, (BlockCrafter.Tile) te) : null;
            default:
                // Unknown ids return null.
                return null;
        }
    }

    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The position is rebuilt from the raw coordinates, as on the server path.
        return BrateNex.proxy.createClientGui(id, player, world, new BlockPos(x, y, z));
    }
}
