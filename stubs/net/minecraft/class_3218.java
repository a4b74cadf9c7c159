// Stand-in for Minecraft's ServerWorld (intermediary class_3218): blocks, block entities and entities held in memory.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 {
    final MinecraftServer server;
    public final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /**
     * Always stores and returns true, keeping any block entity; Minecraft returns false for an
     * unchanged state and removes a replaced block's block entity.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public void method_8544(class_2338 pos) {
        blockEntities.remove(pos);
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntities.put(blockEntity.pos(), blockEntity);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    /** False when an entity with the same UUID is already in the world. */
    public boolean method_30736(class_1297 entity) {
        if (entities.stream().anyMatch(e -> e.method_5667().equals(entity.method_5667()))) {
            return false;
        }
        return entities.add(entity);
    }
}
