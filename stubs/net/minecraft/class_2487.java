// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named values (strings, numbers, compounds, lists), equal by value.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    public static final Codec<class_2487> field_25128 = Codec.of(class_2487::toPlain, value -> (class_2487) fromPlain(value));

    final Map<String, Object> values = new LinkedHashMap<>();

    static Object toPlain(Object value) {
        if (value instanceof class_2487 compound) {
            Map<String, Object> map = new LinkedHashMap<>();
            compound.values.forEach((key, v) -> map.put(key, toPlain(v)));
            return map;
        }
        return value instanceof class_2499 list ? list.stream().map(class_2487::toPlain).toList() : value;
    }

    static Object fromPlain(Object value) {
        if (value instanceof Map<?, ?> map) {
            class_2487 compound = new class_2487();
            map.forEach((key, v) -> compound.values.put((String) key, fromPlain(v)));
            return compound;
        }
        if (value instanceof List<?> list) {
            class_2499 nbtList = new class_2499();
            list.forEach(v -> nbtList.add(fromPlain(v)));
            return nbtList;
        }
        return value;
    }

    /**
     * Stores any Java value as given, such as a String or Double, where Minecraft's compound holds
     * only NBT elements.
     */
    public Object method_10566(String key, Object value) {
        return values.put(key, value);
    }

    public Object method_10580(String key) {
        return values.get(key);
    }

    public Optional<class_2487> method_10562(String key) {
        return values.get(key) instanceof class_2487 compound ? Optional.of(compound) : Optional.empty();
    }

    public class_2487 method_68568(String key) {
        return method_10562(key).orElseGet(class_2487::new);
    }

    public class_2487 method_10553() {
        return (class_2487) fromPlain(toPlain(this));
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    public class_2499 method_68569(String key) {
        return values.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 compound && compound.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints the map's toString, not the SNBT text Minecraft's compound gives.
        return values.toString();
    }
}
