// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(MapColor.field_151660_b).gas();
    public static final Material field_151577_b = new Material(MapColor.field_151661_c);
    public static final Material field_151578_c = new Material(MapColor.field_151664_l);
    public static final Material field_151575_d = new Material(MapColor.field_151663_o);
    public static final Material field_151576_e = new Material(MapColor.field_151665_m).toolRequired();
    public static final Material field_151573_f = new Material(MapColor.field_151668_h).toolRequired();
    public static final Material field_151586_h = new Material(MapColor.field_151662_n).liquid();
    public static final Material field_151587_i = new Material(MapColor.field_151656_f).liquid();
    public static final Material field_151584_j = new Material(MapColor.field_151669_i).translucent();
    public static final Material field_151585_k = new Material(MapColor.field_151669_i).logic();
    public static final Material field_151582_l = new Material(MapColor.field_151669_i).logic().replaceable();
    public static final Material field_151580_n = new Material(MapColor.field_151659_e);
    public static final Material field_151581_o = new Material(MapColor.field_151660_b).gas();
    public static final Material field_151595_p = new Material(MapColor.field_151658_d);
    public static final Material field_151594_q = new Material(MapColor.field_151660_b).logic();
    public static final Material field_151593_r = new Material(MapColor.field_151659_e).logic();
    public static final Material field_151592_s = new Material(MapColor.field_151660_b).translucent();
    public static final Material field_151598_x = new Material(MapColor.field_151657_g);
    public static final Material field_151570_A = new Material(MapColor.field_151669_i).translucent();
    public static final Material field_151571_B = new Material(MapColor.field_151667_k);
    public static final Material field_151572_C = new Material(MapColor.field_151669_i);
    public static final Material field_151566_D = new Material(MapColor.field_151669_i);
    /**
     * In Minecraft this material stays solid and keeps blocksLight, clearing only blocksMovement;
     * here logic() clears all three and also sets translucent.
     */
    public static final Material field_151569_G = new Material(MapColor.field_151659_e).logic().toolRequired();

    private final MapColor color;
    private boolean solid = true, blocksLight = true, blocksMovement = true, replaceable, translucent;
    private boolean requiresNoTool = true;

    public Material(MapColor color) { this.color = color; }

    private Material gas() { solid = false; blocksLight = false; blocksMovement = false; replaceable = true; return this; }
    /**
     * Unlike Minecraft, whose liquid materials keep blocksLight true, this stub also clears
     * blocksLight, so func_76228_b gives false for them.
     */
    private Material liquid() { solid = false; blocksLight = false; blocksMovement = false; replaceable = true; return this; }
    private Material logic() { solid = false; blocksLight = false; blocksMovement = false; translucent = true; return this; }
    private Material replaceable() { replaceable = true; return this; }
    private Material translucent() { translucent = true; return this; }
    private Material toolRequired() { requiresNoTool = false; return this; }

    public boolean func_76220_a() { return solid; }
    public boolean func_76228_b() { return blocksLight; }
    public boolean func_76230_c() { return blocksMovement; }
    public boolean func_76222_j() { return replaceable; }
    public boolean func_76218_k() { return !translucent && blocksMovement; }
    public boolean func_76229_l() { return requiresNoTool; }
    public MapColor func_151565_r() { return color; }
}
