// Stand-in for Minecraft's MobEntity (intermediary class_1308): an entity that is initialized when spawned.
package net.minecraft;

public class class_1308 extends class_1297 {
    public boolean initialized;

    public class_1308(class_1299<?> type, class_2487 data) {
        super(type, data);
    }

    public Object method_5943(class_3218 world, class_1266 difficulty, class_3730 reason, Object data) {
        // Only marks the mob initialized.
        initialized = true;
        return data;
    }
}
