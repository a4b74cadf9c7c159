// Stand-in for Minecraft's Block (intermediary class_2248): an id, its properties and whether it has a block entity.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class class_2248 {
    final String id;
    final boolean hasBlockEntity;
    final List<class_2769<?>> properties;

    class_2248(String id, boolean hasBlockEntity, class_2769<?>... properties) {
        this.id = id;
        this.hasBlockEntity = hasBlockEntity;
        this.properties = List.of(properties);
        class_2246.REGISTRY.put(id, this);
    }

    /** Each property at its first value. */
    public class_2680 method_9564() {
        Map<String, Object> values = new TreeMap<>();
        properties.forEach(p -> values.put(p.name, p.values.getFirst()));
        return class_2680.of(this, values);
    }
}
