/*
 * Declares one fixed structure as a static constant and registers a mod initializer whose body
 * does nothing. The structure has no entities, a two-entry palette and ten blocks placed relative
 * to an origin.
 */
package dev.obravia.tinystructure;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2741;
import net.minecraft.class_2771;

public class SVTinyStructureMod implements ModInitializer {

    /**
     * Blocks name palette entries by index: the nine at y=0 with x and z in -1..1 use entry 0, and
     * the one at (0,1,0) uses entry 1. A null nbt becomes an empty Optional in compile.
     */
    public static final TinyStructure CAKE_STRUCTURE = new TinyStructure(class_2382.field_11176,
            List.of(),
            List.of(class_2246.field_10131.method_9564().method_11657(class_2741.field_12485, class_2771.field_12679), class_2246.field_10183.method_9564()),
            List.of(
                    new TinyStructure.TinyBlock(new class_2338(-1,0,-1), 0, null),
                    new TinyStructure.TinyBlock(new class_2338(-1,0,0), 0, null),
                    new TinyStructure.TinyBlock(new class_2338(-1,0,1), 0, null),

                    new TinyStructure.TinyBlock(new class_2338(0,0,-1), 0, null),
                    new TinyStructure.TinyBlock(new class_2338(0,0,0), 0, null),
                    new TinyStructure.TinyBlock(new class_2338(0,0,1), 0, null),

                    new TinyStructure.TinyBlock(new class_2338(1,0,-1), 0, null),
                    new TinyStructure.TinyBlock(new class_2338(1,0,0), 0, null),
                    new TinyStructure.TinyBlock(new class_2338(1,0,1), 0, null),

                    new TinyStructure.TinyBlock(new class_2338(0,1,0), 1, null)
            ));


    @Override
    public void onInitialize() {


    }
}
