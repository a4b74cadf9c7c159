// Stand-in for Minecraft's Vec3i (intermediary class_2382): three int coordinates, equal by value.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Objects;

public class class_2382 {
    public static final class_2382 field_11176 = new class_2382(0, 0, 0);
    /**
     * Extra numbers are ignored and a short list throws; Minecraft's codec needs exactly three
     * ints.
     */
    public static final Codec<class_2382> field_25123 = Codec.of(v -> List.of(v.x, v.y, v.z), value -> {
        List<Integer> l = Codec.list(Codec.INT).decode(value);
        return new class_2382(l.get(0), l.get(1), l.get(2));
    });

    final int x;
    final int y;
    final int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
