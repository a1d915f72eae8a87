// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.network.datasync;

public class DataSerializers {
    public static final DataSerializer<Byte> field_187191_a = new Simple<>();
    public static final DataSerializer<Integer> field_187192_b = new Simple<>();
    public static final DataSerializer<Float> field_187193_c = new Simple<>();
    public static final DataSerializer<Boolean> field_187198_h = new Simple<>();

    /**
     * Unlike the game's serializers, these have no network buffer read or write.
     */
    private static final class Simple<T> implements DataSerializer<T> {
        @Override public DataParameter<T> func_187161_a(int id) { return new DataParameter<>(id, this); }

        @Override public T func_192717_a(T value) { return value; }
    }
}
