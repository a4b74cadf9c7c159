// Stand-in for Minecraft's Entity (intermediary class_1297): keeps its type, data, UUID and position.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final class_1299<?> type;
    public final class_2487 data;
    final UUID uuid;
    class_243 pos = new class_243(0, 0, 0);

    public class_1297(class_1299<?> type, class_2487 data) {
        this.type = type;
        this.data = data;
        // The UUID is read here from a string in the data; Minecraft stores it as an int array,
        // read on load.
        this.uuid = data.method_10545("UUID") ? UUID.fromString(data.method_10580("UUID").toString()) : UUID.randomUUID();
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352()), (int) Math.floor(pos.field_1351()), (int) Math.floor(pos.field_1350()));
    }

    public UUID method_5667() {
        return uuid;
    }

    @Override
    public String toString() {
        return type.id + " " + uuid + " at " + pos;
    }
}
