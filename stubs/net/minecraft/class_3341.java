// Stand-in for Minecraft's BlockBox (intermediary class_3341): a box of block positions, both corners inside.
package net.minecraft;

import java.util.Optional;

public class class_3341 {
    final class_2382 min;
    final class_2382 max;

    public class_3341(class_2338 pos) {
        this(pos, pos);
    }

    class_3341(class_2382 min, class_2382 max) {
        this.min = min;
        this.max = max;
    }

    public static class_3341 method_34390(class_2382 a, class_2382 b) {
        return new class_3341(new class_2382(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z)),
                new class_2382(Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z)));
    }

    public static Optional<class_3341> method_35413(Iterable<class_3341> boxes) {
        class_3341 all = null;
        for (class_3341 box : boxes) {
            all = all == null ? box : method_34390(method_34390(all.min, box.min).min, method_34390(all.max, box.max).max);
        }
        return Optional.ofNullable(all);
    }

    /**
     * Adds one per axis, so one block gives (1, 1, 1); Minecraft's getDimensions returns the plain
     * differences.
     */
    public class_2382 method_14659() {
        return new class_2382(max.x - min.x + 1, max.y - min.y + 1, max.z - min.z + 1);
    }
}
