package com.bratenex.init;

/**
 * The shapes whose blocks share one blockstate file per shape (see client/SharedModels). A
 * block of a shape points at that file with a variant built from its state and its type.
 */
public enum ModelShape {
    CUBE, PILLAR, STAIRS, SLAB, VERTICAL_SLAB, WALL, FENCE, FENCE_GATE, DOOR, TRAPDOOR, BUTTON,
    PRESSURE_PLATE, LEAVES, CROSS, SIGN, WALL_SIGN, HANGING_SIGN, WALL_HANGING_SIGN;

    /** The shared blockstate file under "bratenex", e.g. "shared_vertical_slab", named like SharedModels.ITEM_FILE. */
    public String file() {
        return "shared_" + name().toLowerCase(java.util.Locale.ROOT);
    }

    /** A block's shape and the type that picks its variant in the shared file. */
    public static final class Entry {
        public final ModelShape shape;
        public final String type;

        public Entry(ModelShape shape, String type) {
            this.shape = shape;
            this.type = type;
        }
    }
}
