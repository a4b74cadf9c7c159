// Stand-in for Minecraft's NbtReadView (intermediary class_11352): a read view over one compound.
package net.minecraft;

public record class_11352(class_2487 nbt) {

    public static class_11352 method_71417(class_8942 reporter, class_5455 registries, class_2487 nbt) {
        // Reporter and registries are ignored here.
        return new class_11352(nbt);
    }
}
