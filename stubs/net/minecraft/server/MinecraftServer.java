// Stand-in for Minecraft's MinecraftServer: hands out its registries.
package net.minecraft.server;

import net.minecraft.class_5455;

public class MinecraftServer {
    final class_5455 registries = new class_5455();

    public class_5455 method_30611() {
        return registries;
    }
}
