// Stand-in for the Fabric loader and a server: starts the mod's `main` entrypoints from fabric.mod.json, then places
// SVTinyStructureMod.CAKE_STRUCTURE in a world at the x y z given as arguments and prints the world's blocks and entities.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.obravia.tinystructure.SVTinyStructureMod;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class Start {

    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(Start.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Entries must be class-name strings; Fabric also accepts objects with a value field.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server);
        class_2338 pos = new class_2338(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        SVTinyStructureMod.CAKE_STRUCTURE.compile(server).place(world, pos);
        world.blocks.forEach((blockPos, state) -> System.out.println(blockPos + " " + state));
        world.entities.forEach(System.out::println);
    }
}
