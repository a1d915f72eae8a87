// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** A key with its code, held state and count of presses not yet consumed. */
public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final String description;
    private final String category;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /** Sets the held state of every binding on the key; a press also counts one click. */
    public static void func_74510_a(int keyCode, boolean pressed) {
        for (KeyBinding k : ALL) {
            if (k.keyCode == keyCode && keyCode != 0) {
                k.pressed = pressed;
            }
        }
    }

    /** Counts a press of the key (as the game does on a key event). */
    public static void func_74507_a(int keyCode) {
        for (KeyBinding k : ALL) if (k.keyCode == keyCode && keyCode != 0) ++k.pressTime;
    }

    /** Consumes one pending press. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        --pressTime;
        return true;
    }

    public boolean func_151470_d() { return pressed; }

    public int func_151463_i() { return keyCode; }
}
