package com.bratenex.entity;

import com.bratenex.init.ModModernItems;

import net.minecraft.entity.item.EntityBoat;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

/** A boat (or chest boat) of one of the WOODS, which the host's boat types don't cover. */
public class EntityModernBoat extends EntityBoat
{
    /** The six vanilla woods first (they have host boats already), then the mod's own woods. */
    public static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak",
            "mangrove", "cherry", "bamboo", "pale_oak", "poplar"};

    private static final DataParameter<Integer> WOOD =
            EntityDataManager.func_187226_a(EntityModernBoat.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> CHEST =
            EntityDataManager.func_187226_a(EntityModernBoat.class, DataSerializers.field_187198_h);

    public EntityModernBoat(World world)
    {
        super(world);
    }

    public EntityModernBoat(World world, double x, double y, double z, int wood, boolean chest)
    {
        super(world, x, y, z);
        this.field_70180_af.func_187227_b(WOOD, wood);
        this.field_70180_af.func_187227_b(CHEST, chest);
    }

    /** The registry name of the boat item of a wood, e.g. "cherry_chest_boat". */
    public static String itemName(int wood, boolean chest)
    {
        return WOODS[wood] + (chest ? "_chest_boat" : "_boat");
    }

    public int getWood()
    {
        return this.field_70180_af.func_187225_a(WOOD);
    }

    public boolean hasChest()
    {
        return this.field_70180_af.func_187225_a(CHEST);
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(WOOD, 0);
        this.field_70180_af.func_187214_a(CHEST, false);
    }

    /** Breaking the boat gives back its own item; a wood with no plain item of ours falls back to the host's. */
    @Override
    public Item func_184455_j()
    {
        int wood = Math.max(0, Math.min(WOODS.length - 1, getWood()));
        Item item = hasChest() ? ModModernItems.CHEST_BOATS[wood] : ModModernItems.BOATS[wood];
        return item != null ? item : super.func_184455_j();
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("Wood", getWood());
        compound.func_74757_a("Chest", hasChest());
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        this.field_70180_af.func_187227_b(WOOD, compound.func_74762_e("Wood"));
        this.field_70180_af.func_187227_b(CHEST, compound.func_74767_n("Chest"));
    }
}
