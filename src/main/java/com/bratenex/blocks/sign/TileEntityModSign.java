package com.bratenex.blocks.sign;

import net.minecraft.tileentity.TileEntitySign;

/**
 * Sign tile entity used by the mod's sign blocks.
 */
public class TileEntityModSign extends TileEntitySign {

}
