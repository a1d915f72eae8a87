// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla sounds the mod names, as plain sound events under minecraft: names. */
public class SoundEvents {
    public static final SoundEvent field_187624_K = get("item.bucket.empty");
    public static final SoundEvent field_187633_N = get("item.bucket.fill_lava");
    public static final SoundEvent field_187716_o = get("item.armor.equip_diamond");
    public static final SoundEvent field_187731_t = get("entity.arrow.hit");
    public static final SoundEvent field_187543_bD = get("entity.generic.hurt");
    public static final SoundEvent field_187577_bU = get("block.grass.place");
    public static final SoundEvent field_187614_cJ = get("block.chest.close");
    public static final SoundEvent field_187617_cK = get("block.chest.open");
    public static final SoundEvent field_187620_cL = get("entity.itemframe.add_item");
    public static final SoundEvent field_187638_cR = get("entity.item.pickup");
    public static final SoundEvent field_187646_bt = get("block.fire.extinguish");
    public static final SoundEvent field_187649_bu = get("item.flintandsteel.use");
    public static final SoundEvent field_187652_bv = get("block.furnace.fire_crackle");
    public static final SoundEvent field_187661_by = get("entity.generic.death");
    public static final SoundEvent field_187693_cj = get("item.hoe.till");
    public static final SoundEvent field_187738_cy = get("entity.hostile.death");
    public static final SoundEvent field_187741_cz = get("entity.hostile.hurt");
    public static final SoundEvent field_187754_de = get("entity.lightning.thunder");
    public static final SoundEvent field_187694_dM = get("entity.painting.place");
    public static final SoundEvent field_187763_eJ = get("entity.sheep.shear");
    public static final SoundEvent field_187884_fr = get("block.slime.place");
    public static final SoundEvent field_187837_fU = get("block.stone_button.click_off");
    public static final SoundEvent field_187839_fV = get("block.stone_button.click_on");
    public static final SoundEvent field_187881_gQ = get("block.wood.break");
    public static final SoundEvent field_187883_gR = get("block.wood_button.click_off");
    public static final SoundEvent field_187885_gS = get("block.wood_button.click_on");
    public static final SoundEvent field_187887_gT = get("block.wood.fall");
    public static final SoundEvent field_187889_gU = get("block.wood.hit");
    public static final SoundEvent field_187891_gV = get("block.wood.place");
    public static final SoundEvent field_187897_gY = get("block.wood.step");
    public static final SoundEvent field_187909_gi = get("ui.button.click");

    /**
     * Builds and registers a new sound event when the class loads. Vanilla instead looks each name
     * up in the already filled sound registry, and it throws when a name is missing or the game
     * has not been bootstrapped.
     */
    private static SoundEvent get(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent sound = new SoundEvent(id).setRegistryName(id);
        ForgeRegistries.SOUND_EVENTS.register(sound);
        return sound;
    }
}
