// Stand-in for Minecraft's Property (intermediary class_2769): a named block state property; its first value is the default.
package net.minecraft;

import java.util.List;

public class class_2769<T> {
    final String name;
    final List<T> values;

    @SafeVarargs
    class_2769(String name, T... values) {
        this.name = name;
        this.values = List.of(values);
    }

    T parse(String value) {
        return values.stream().filter(v -> v.toString().equals(value)).findFirst().orElseThrow();
    }
}
