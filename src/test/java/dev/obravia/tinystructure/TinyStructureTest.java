package dev.obravia.tinystructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TinyStructureTest {
    static final class_2680 TOP_SLAB = class_2246.field_10131.method_9564().method_11657(class_2741.field_12485, class_2771.field_12679);
    static final class_2680 CAKE = class_2246.field_10183.method_9564();

    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = new class_3218(server);

    @Test
    void cakeStructurePlacesNineTopSlabsUnderACake() {
        SVTinyStructureMod.CAKE_STRUCTURE.compile(server).place(world, new class_2338(10, 64, 10));

        for (int x = 9; x <= 11; x++) {
            for (int z = 9; z <= 11; z++) {
                assertSame(TOP_SLAB, world.method_8320(new class_2338(x, 64, z)));
            }
        }
        assertSame(CAKE, world.method_8320(new class_2338(10, 65, 10)));
        assertEquals(10, world.blocks.size());
    }
}
