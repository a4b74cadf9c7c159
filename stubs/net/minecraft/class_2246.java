// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks the mod and its tests use, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2246 {
    static final Map<String, class_2248> REGISTRY = new HashMap<>();

    public static final class_2248 field_10124 = new class_2248("minecraft:air", false);
    /**
     * Lacks the waterlogged property Minecraft's slabs have.
     */
    public static final class_2248 field_10131 = new class_2248("minecraft:stone_brick_slab", false, class_2741.field_12485);
    public static final class_2248 field_10183 = new class_2248("minecraft:cake", false);
    public static final class_2248 field_10369 = new class_2248("minecraft:structure_void", false);
    public static final class_2248 field_10034 = new class_2248("minecraft:chest", true);
}
