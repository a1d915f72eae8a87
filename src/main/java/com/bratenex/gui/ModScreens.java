/*
 * Client-side counterpart of ModGuiHandler: it turns the same GUI ids into the screen for the
 * block at pos. The crafter screen needs that block's tile entity and builds its own
 * ContainerCrafter from it.
 */
package com.bratenex.gui;

import com.bratenex.blocks.modern.BlockCrafter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Builds client inventory screens from a GUI id.
 */
@SideOnly(Side.CLIENT)
public final class ModScreens {
    /**
     * Only the static factory method is used.
     */
    private ModScreens() {
    }

    public static Object create(int id, EntityPlayer player, World world, BlockPos pos) {
        switch (id) {
            case ModGuiHandler.GRINDSTONE:
                return new GuiSimpleWorkstations.Grindstone(player.field_71071_by, world, pos);
            case ModGuiHandler.STONECUTTER:
                return new GuiStonecutter(player.field_71071_by, world, pos);
            case ModGuiHandler.LOOM:
                return new GuiLoom(player.field_71071_by, world, pos);
            case ModGuiHandler.SMITHING_TABLE:
                return new GuiSimpleWorkstations.Smithing(player.field_71071_by, world, pos);
            case ModGuiHandler.CARTOGRAPHY_TABLE:
                return new GuiSimpleWorkstations.Cartography(player.field_71071_by, world, pos);
            case ModGuiHandler.CRAFTER:
                TileEntity te = world.func_175625_s(pos);
                // A missing tile entity, or one of another type, gives null, as on the server.
                return te instanceof BlockCrafter.Tile
                        ? new GuiCrafter(player.field_71071_by, (BlockCrafter.Tile) te) : null;
            default:
                // Unknown ids give null.
                return null;
        }
    }
}
