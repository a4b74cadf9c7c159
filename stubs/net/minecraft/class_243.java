// Stand-in for Minecraft's Vec3d (intermediary class_243): three double coordinates.
package net.minecraft;

public record class_243(double field_1352, double field_1351, double field_1350) {

    public class_243(class_2382 v) {
        this(v.x, v.y, v.z);
    }

    public class_243 method_1019(class_243 v) {
        return new class_243(field_1352 + v.field_1352, field_1351 + v.field_1351, field_1350 + v.field_1350);
    }
}
