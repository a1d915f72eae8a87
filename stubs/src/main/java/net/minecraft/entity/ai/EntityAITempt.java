// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class EntityAITempt extends EntityAIBase {
    private final EntityCreature temptedEntity;
    private final double speed;
    private final Item temptItem;
    private final boolean scaredByPlayerMovement;
    private EntityPlayer temptingPlayer;
    private int delayTemptCounter;

    public EntityAITempt(EntityCreature creature, double speed, Item item, boolean scared) {
        this.temptedEntity = creature; this.speed = speed; this.temptItem = item; this.scaredByPlayerMovement = scared; func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        if (delayTemptCounter > 0) { --delayTemptCounter; return false; }
        temptingPlayer = temptedEntity.field_70170_p.func_72890_a(temptedEntity, 10.0D);
        return temptingPlayer != null && (isTempting(temptingPlayer.func_184614_ca()) || isTempting(temptingPlayer.func_184592_cb()));
    }

    private boolean isTempting(ItemStack stack) { return stack.func_77973_b() == temptItem; }

    @Override
    public boolean func_75253_b() {
        // Uses the player's motion; Minecraft instead compares position and rotation with the
        // values saved last tick, so turning alone also scares the creature there.
        if (scaredByPlayerMovement && temptingPlayer != null && temptedEntity.func_70068_e(temptingPlayer) < 36.0D
            && (temptingPlayer.field_70159_w * temptingPlayer.field_70159_w + temptingPlayer.field_70179_y * temptingPlayer.field_70179_y) > 0.01D) {
            return false;
        }
        return func_75250_a();
    }

    @Override
    public void func_75251_c() {
        temptingPlayer = null;
        temptedEntity.func_70661_as().func_75499_g();
        delayTemptCounter = 100;
    }

    @Override
    public void func_75246_d() {
        temptedEntity.func_70671_ap().func_75651_a(temptingPlayer, temptedEntity.func_184649_cE() + 20, temptedEntity.func_70646_bf());
        if (temptedEntity.func_70068_e(temptingPlayer) < 6.25D) temptedEntity.func_70661_as().func_75499_g();
        else temptedEntity.func_70661_as().func_75497_a(temptingPlayer, speed);
    }
}
