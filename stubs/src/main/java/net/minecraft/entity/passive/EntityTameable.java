// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAISit;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAnimal {
    protected EntityAISit field_70911_d;
    private boolean tamed;
    private boolean sitting;
    private UUID ownerId;

    public EntityTameable(World w) { super(w); }

    public boolean func_70909_n() { return tamed; }

    public void func_70903_f(boolean tamed) { this.tamed = tamed; }

    public boolean func_70906_o() { return sitting; }

    public void func_70904_g(boolean sitting) { this.sitting = sitting; }

    public UUID func_184753_b() { return ownerId; }

    public void func_184754_b(UUID id) { this.ownerId = id; }

    public void func_193101_c(EntityPlayer player) {
        func_70903_f(true);
        func_184754_b(player.func_110124_au());
    }

    public EntityLivingBase func_70902_q() {
        return ownerId == null ? null : field_70170_p.func_152378_a(ownerId);
    }

    public boolean func_152114_e(EntityLivingBase entity) { return entity == func_70902_q(); }

    /**
     * Empty here, while the game spawns heart or smoke particles for the result.
     */
    protected void func_70908_e(boolean success) {}

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74778_a("OwnerUUID", ownerId == null ? "" : ownerId.toString());
        tag.func_74757_a("Sitting", sitting);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        String owner = tag.func_74779_i("OwnerUUID");
        if (!owner.isEmpty()) {
            // A malformed string throws here, while the game catches it and leaves the animal
            // untamed.
            ownerId = UUID.fromString(owner);
            tamed = true;
        }
        sitting = tag.func_74767_n("Sitting");
        if (field_70911_d != null) field_70911_d.func_75270_a(sitting);
    }
}
