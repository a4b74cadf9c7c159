// Stand-in for Minecraft's BlockState (intermediary class_2680): a block with property values; equal states are one instance.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class class_2680 {
    static final Map<String, class_2680> STATES = new HashMap<>();

    public static final Codec<class_2680> field_24734 = Codec.of(state -> {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("Name", state.block.id);
        Map<String, String> properties = new TreeMap<>();
        state.values.forEach((name, value) -> properties.put(name, value.toString()));
        if (!properties.isEmpty()) map.put("Properties", properties);
        return map;
    }, value -> {
        Map<?, ?> map = (Map<?, ?>) value;
        // An unknown Name gives a null block and a NullPointerException on the next line;
        // Minecraft's codec returns an error result for an unknown block.
        class_2248 block = class_2246.REGISTRY.get((String) map.get("Name"));
        Map<String, Object> values = new TreeMap<>(block.method_9564().values);
        Map<?, ?> properties = map.get("Properties") instanceof Map<?, ?> m ? m : Map.of();
        block.properties.stream().filter(p -> properties.containsKey(p.name))
                .forEach(p -> values.put(p.name, p.parse((String) properties.get(p.name))));
        return of(block, values);
    });

    final class_2248 block;
    final Map<String, Object> values;

    private class_2680(class_2248 block, Map<String, Object> values) {
        this.block = block;
        this.values = values;
    }

    static class_2680 of(class_2248 block, Map<String, Object> values) {
        return STATES.computeIfAbsent(block.id + values, key -> new class_2680(block, values));
    }

    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        Map<String, Object> changed = new TreeMap<>(values);
        changed.put(property.name, value);
        return of(block, changed);
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_31709() {
        return block.hasBlockEntity;
    }

    @Override
    public String toString() {
        // Prints the id and values; Minecraft's state prints Block{id} before the bracketed
        // values.
        return block.id + (values.isEmpty() ? "" : values.toString().replace('{', '[').replace('}', ']'));
    }
}
