/*
 * Exercises a small block structure type against in-memory world stubs: building it from entity
 * compounds, a state palette and blocks that index into that palette, compiling it for a server,
 * placing it at an origin, turning it back, saving it through its codec, and editing it through
 * the mutable form with base and modified snapshots. JUnit makes a new test instance per method,
 * so each test gets its own server and empty world from the instance fields. States are compared
 * with assertSame because the stub interns equal states as one instance.
 */
package dev.obravia.tinystructure;

import static org.junit.jupiter.api.Assertions.*;

import dev.obravia.tinystructure.TinyStructure.TinyBlock;
import dev.obravia.tinystructure.mutable.MutableTinyStructure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TinyStructureTest {
    static final class_2680 TOP_SLAB = class_2246.field_10131.method_9564().method_11657(class_2741.field_12485, class_2771.field_12679);
    static final class_2680 CAKE = class_2246.field_10183.method_9564();
    static final class_2680 AIR = class_2246.field_10124.method_9564();
    static final class_2680 VOID = class_2246.field_10369.method_9564();
    static final class_2680 CHEST = class_2246.field_10034.method_9564();
    static final class_2338 ORIGIN = new class_2338(10, 64, 10);

    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = new class_3218(server);

    /**
     * Arguments alternate key and value; an odd count throws on keysAndValues[i + 1], a non-String
     * key throws on the cast, and a repeated key keeps its last value.
     */
    static class_2487 nbt(Object... keysAndValues) {
        class_2487 nbt = new class_2487();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            nbt.method_10566((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return nbt;
    }

    static class_2499 list(Object... values) {
        class_2499 list = new class_2499();
        list.addAll(List.of(values));
        return list;
    }

    static class_2338 at(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    /**
     * Maps each block's position to the palette entry its index names; a repeated position keeps
     * the later block, and an index outside the palette throws from List.get.
     */
    static Map<class_2382, class_2680> states(TinyStructure structure) {
        Map<class_2382, class_2680> states = new HashMap<>();
        structure.blocks().forEach(block -> states.put(block.pos(), structure.palette().get(block.state())));
        return states;
    }

    @Test
    void cakeStructurePlacesNineTopSlabsUnderACake() {
        SVTinyStructureMod.CAKE_STRUCTURE.compile(server).place(world, ORIGIN);

        for (int x = 9; x <= 11; x++) {
            for (int z = 9; z <= 11; z++) {
                assertSame(TOP_SLAB, world.method_8320(at(x, 64, z)));
            }
        }
        assertSame(CAKE, world.method_8320(at(10, 65, 10)));
        // Ten entries means placing writes only the nine slabs and the cake, for instance no air
        // around them.
        assertEquals(10, world.blocks.size());
    }

    @Test
    void placeSetsPaletteStatesBlockDataAndEntities() {
        class_2487 items = nbt("Items", list(nbt("id", "minecraft:stone")));
        // Palette indexes 0, 1 and 2 are cake, structure void and chest, and -1 lies outside it;
        // the entity entries cover a full pig, a two-number pos, an unregistered id, an empty
        // compound and a missing nbt.
        TinyStructure structure = new TinyStructure(class_2382.field_11176,
                List.of(nbt("nbt", nbt("id", "minecraft:pig", "UUID", "00000000-0000-0000-0000-000000000001"), "pos", list(1.5, 0, -2)),
                        nbt("nbt", nbt("id", "minecraft:armor_stand"), "pos", list(1, 2)),
                        nbt("nbt", nbt("id", "minecraft:dragon")), nbt("nbt", nbt()), nbt("pos", list(1, 2, 3))),
                List.of(CAKE, VOID, CHEST),
                List.of(new TinyBlock(at(0, 0, 0), -1, null), new TinyBlock(at(0, 0, 1), 0, items),
                        new TinyBlock(at(0, 0, 2), 1, null), new TinyBlock(at(0, 0, 3), 2, items)));
        // These cakes show what placing does to existing blocks: index -1 at local (0, 0, 0)
        // should leave air at ORIGIN, while the void at local (0, 0, 2) keeps this cake.
        world.method_8501(ORIGIN, CAKE);
        world.method_8501(at(10, 64, 12), CAKE);

        TinyStructure.CompiledTinyStructure compiled = structure.compile(server);
        compiled.place(world, ORIGIN);
        compiled.place(world, ORIGIN);

        assertEquals(2, compiled.getEntities().size());
        assertSame(AIR, world.method_8320(ORIGIN));
        assertSame(CAKE, world.method_8320(at(10, 64, 11)));
        // The items on the cake give no block entity because the stub cake block has none, so
        // method_11005 returns null.
        assertNull(world.method_8321(at(10, 64, 11)));
        assertSame(CAKE, world.method_8320(at(10, 64, 12)));
        assertSame(CHEST, world.method_8320(at(10, 64, 13)));
        assertEquals(items, world.method_8321(at(10, 64, 13)).nbt());
        // Four are expected: the pig and the armor stand from each of the two placements.
        assertEquals(4, world.entities.size());
        for (class_1297 entity : world.entities) {
            if (entity instanceof class_1308 pig) {
                assertTrue(pig.initialized);
                // Offset (1.5, 0, -2) plus ORIGIN (10, 64, 10) gives (11.5, 64, 8); initialized is
                // set only by the stub's method_5943, so it must have been called on the pig.
                assertEquals(new class_243(11.5, 64, 8), entity.method_19538());
            } else {
                // The armor stand's two-number pos is expected to count as no offset, not as a
                // partial one.
                assertEquals(new class_243(ORIGIN), entity.method_19538());
            }
        }
    }

    @Test
    void decompileGivesBackTheCompiledStructure() {
        TinyStructure structure = new TinyStructure(new class_2382(3, 2, 3), List.of(nbt("nbt", nbt("id", "minecraft:pig"))),
                SVTinyStructureMod.CAKE_STRUCTURE.palette(), SVTinyStructureMod.CAKE_STRUCTURE.blocks());

        assertEquals(structure, structure.compile(server).decompile(server));
    }

    @Test
    void compiledSetBlockReplacesWhatGetBlockAndPlaceSee() {
        TinyStructure.CompiledTinyStructure compiled = SVTinyStructureMod.CAKE_STRUCTURE.compile(server);
        compiled.setBlock(at(0, 1, 0), TOP_SLAB);
        compiled.setBlock(at(0, 2, 0), CAKE);

        assertSame(TOP_SLAB, compiled.getBlock(at(0, 1, 0)).method_15442());
        assertSame(AIR, compiled.getBlock(at(0, 3, 0)).method_15442());
        // Eleven because the cake at local (0, 1, 0) is replaced in place and only (0, 2, 0) is
        // added to the cake structure's ten blocks.
        assertEquals(11, compiled.getBlocks().size());
        assertSame(TOP_SLAB, compiled.getBlocks().get(at(0, 1, 0)));
        compiled.place(world, ORIGIN);
        assertSame(TOP_SLAB, world.method_8320(at(10, 65, 10)));
    }

    @Test
    void codecSavesAndLoadsAStructure() {
        TinyStructure structure = new TinyStructure(new class_2382(1, 1, 2), List.of(nbt("nbt", nbt("id", "minecraft:pig"), "pos", list(0.5, 1, 0))),
                List.of(TOP_SLAB, CHEST),
                List.of(new TinyBlock(at(0, 0, 0), 0, new class_2487()), new TinyBlock(at(0, 0, 1), 1, nbt("Items", list(nbt("Count", 2))))));
        assertEquals(structure, TinyStructure.CODEC.decode(TinyStructure.CODEC.encode(structure)));

        // Plain maps as the codec reads them: no entities key, a palette entry with only a Name
        // and a block with no nbt, each expected to fall back to an empty or default value.
        TinyStructure loaded = TinyStructure.CODEC.decode(Map.of("size", List.of(1, 1, 1), "palette", List.of(Map.of("Name", "minecraft:cake")),
                "blocks", List.of(Map.of("pos", List.of(0, 0, 0), "state", 0))));
        assertEquals(List.of(), loaded.entities());
        assertEquals(List.of(CAKE), loaded.palette());
        assertEquals(new class_2487(), loaded.blocks().getFirst().nbt());
    }

    @Test
    void mutableStructureEditsAndPlaces() {
        MutableTinyStructure mutable = new TinyStructure(class_2382.field_11176, List.of(), List.of(TOP_SLAB, VOID),
                List.of(new TinyBlock(at(-1, 0, -1), 0, null), new TinyBlock(at(1, 1, 1), 0, null), new TinyBlock(at(0, 0, 0), 1, null))).toMutable();
        class_2487 items = nbt("Items", list());
        mutable.setBlock(at(0, 2, 0), CAKE);
        mutable.setBlock(at(0, 3, 0), CHEST, items);

        assertFalse(mutable.blocks.containsKey(at(0, 0, 0)));
        // Recomputed from the blocks, not the zero size given: x and z span -1 to 1, giving 3, and
        // y spans 0 to 3 once the chest is set, giving 4.
        assertEquals(new class_2382(3, 4, 3), mutable.size());
        TinyStructure immutable = mutable.toImmutable();
        assertEquals(Map.of(at(-1, 0, -1), TOP_SLAB, at(1, 1, 1), TOP_SLAB, at(0, 2, 0), CAKE, at(0, 3, 0), CHEST), states(immutable));
        mutable.place(world, ORIGIN);
        assertSame(CAKE, world.method_8320(at(10, 66, 10)));
        assertEquals(items, world.method_8321(at(10, 67, 10)).nbt());
    }

    /**
     * Counts calls to both hooks without running the parent versions; the size is not passed to
     * the parent constructor.
     */
    static class CountingStructure extends MutableTinyStructure {
        int hooks;

        CountingStructure(TinyStructure structure) {
            super(structure.entities(), structure.palette(), structure.blocks());
        }

        @Override
        public void processBlock(class_2338 pos, BlockRef block) {
            hooks++;
        }

        @Override
        public void processEntity(EntityRef entityRef) {
            hooks++;
        }
    }

    @Test
    void baseAndModifiedSnapshots() {
        TinyStructure cake = SVTinyStructureMod.CAKE_STRUCTURE;
        CountingStructure mutable = new CountingStructure(new TinyStructure(cake.size(), List.of(nbt("id", "minecraft:pig")), cake.palette(), cake.blocks()));
        class_2487 added = nbt("id", "minecraft:armor_stand");
        mutable.entities.add(new MutableTinyStructure.EntityRef(MutableTinyStructure.rR.of(added)));
        mutable.setBlock(at(0, 2, 0), CAKE);
        // The cake structure has a slab at local (1, 0, 1), so this edit replaces a base block
        // rather than adding one.
        mutable.setBlock(at(1, 0, 1), CAKE);

        assertTrue(mutable.isBlockInBaseStructure(at(0, 1, 0)));
        assertTrue(mutable.isBlockInBaseStructure(at(0, 1, 0), CAKE));
        // With a state argument the base block must also be that state; local (0, 1, 0) holds the
        // cake.
        assertFalse(mutable.isBlockInBaseStructure(at(0, 1, 0), TOP_SLAB));
        assertFalse(mutable.isBlockInBaseStructure(at(0, 2, 0)));
        TinyStructure modified = mutable.modifiedToImmutable(false);
        assertEquals(Map.of(at(0, 2, 0), CAKE, at(1, 0, 1), CAKE), states(modified));
        assertEquals(List.of(added), modified.entities());
        TinyStructure base = mutable.baseToImmutable(false);
        assertEquals(states(cake), states(base));
        assertEquals(1, base.entities().size());
        assertEquals(0, mutable.hooks);
        mutable.modifiedToImmutable(true);
        // True runs the hooks once per modified block and entity: two blocks plus the added armor
        // stand give 3.
        assertEquals(3, mutable.hooks);

        TinyStructure empty = new MutableTinyStructure().baseToImmutable(false);
        assertEquals(List.of(), empty.blocks());
        assertEquals(List.of(), empty.entities());
    }
}
