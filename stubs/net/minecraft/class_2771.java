// Stand-in for Minecraft's SlabType (intermediary class_2771).
package net.minecraft;

/**
 * Unlike Minecraft's SlabType, does not implement StringIdentifiable.
 */
public enum class_2771 {
    field_12679("top"), field_12681("bottom"), field_12682("double");

    final String name;

    class_2771(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
