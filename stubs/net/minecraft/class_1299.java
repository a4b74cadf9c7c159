// Stand-in for Minecraft's EntityType (intermediary class_1299): entity types by id, each making its entities from data.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

public class class_1299<T extends class_1297> {
    static final Map<Object, class_1299<?>> REGISTRY = new HashMap<>();

    public static final class_1299<class_1308> field_6093 = new class_1299<>("minecraft:pig", class_1308::new);
    public static final class_1299<class_1297> field_6131 = new class_1299<>("minecraft:armor_stand", class_1297::new);

    final String id;
    final BiFunction<class_1299<?>, class_2487, T> factory;

    class_1299(String id, BiFunction<class_1299<?>, class_2487, T> factory) {
        this.id = id;
        this.factory = factory;
        REGISTRY.put(id, this);
    }

    public static Optional<class_1299<?>> method_17684(class_11352 view) {
        return Optional.ofNullable(REGISTRY.get(view.nbt().method_10580("id")));
    }

    /** The entity made from the data, passed through the function; null for an unknown id. */
    public static class_1297 method_71371(class_2487 nbt, class_3218 world, class_3730 reason, Function<class_1297, class_1297> function) {
        class_1299<?> type = REGISTRY.get(nbt.method_10580("id"));
        return type == null ? null : function.apply(type.factory.apply(type, nbt));
    }
}
