// Stand-in for Minecraft's BlockEntity (intermediary class_2586): keeps its position, state and data.
package net.minecraft;

public record class_2586(class_2338 pos, class_2680 state, class_2487 nbt) {

    /** Null where the state has no block entity. */
    public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 nbt, class_5455 registries) {
        return state.method_31709() ? new class_2586(pos, state, nbt) : null;
    }
}
