package dev.obravia.tinystructure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.obravia.tinystructure.mutable.MutableTinyStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_11352;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3545;
import net.minecraft.class_3730;
import net.minecraft.class_8942;
import net.minecraft.server.MinecraftServer;

public record TinyStructure(class_2382 size, List<class_2487> entities, List<class_2680> palette, List<TinyBlock> blocks) {

    public static class CompiledTinyStructure {
        /**
         * Each entry pairs a position offset with its state and optional block NBT; place walks
         * the list in order, so a later entry at a repeated position overwrites an earlier one in
         * the world.
         */
        ArrayList<class_3545<class_2338, class_3545<class_2680, Optional<class_2487>>>> blocks;
        /**
         * Pairs a resolved entity type with the whole outer entry, not just its "nbt" compound, so
         * place can still read the "pos" offset.
         */
        Set<class_3545<class_1299<?>, class_2487>> entities;
        class_2382 size;

        /**
         * Returns the position of the item in the set's iteration order, compared by identity, so
         * it only finds the exact instance that was added; -1 if absent.
         */
        public static <T> int indexOf(HashSet<T> set, T item) {
            int index = 0;
            for (T element : set) {
                if (element == item) {
                    return index;
                }
                index++;
            }
            return -1;
        }

        public CompiledTinyStructure() {
            blocks = new ArrayList<>();
            entities = new HashSet<>();
            size = class_2382.field_11176;
        }

        /**
         * Palette entries are deduplicated through a set kept in insertion order, so each block's
         * id is its state's index in the final palette list.
         */
        public TinyStructure decompile(MinecraftServer server) {
            List<TinyBlock> blocks = new ArrayList<>();
            List<class_2487> entities = new ArrayList<>();
            HashSet<class_2680> palette = new LinkedHashSet<>();

            for (var block : this.blocks) {
                palette.add(block.method_15441().method_15442());
                int id = indexOf(palette, block.method_15441().method_15442());
                blocks.addLast(new TinyBlock(block.method_15442(), id, block.method_15441().method_15441().orElse(null)));
            }
            this.entities.forEach(entity -> entities.add(entity.method_15441()));

            // size is copied unchanged rather than recomputed from the block positions.
            return new TinyStructure(size, entities, palette.stream().toList(), blocks);
        }

        public void place(class_3218 world, class_2338 pos) {
            for(var block : blocks) {
                // Blocks of the class_2246.field_10369 type are not written, so the world keeps
                // whatever is already at that spot.
                if (block.method_15441().method_15442().method_27852(class_2246.field_10369)) {
                    continue;
                }
                world.method_8544(pos.method_10081(block.method_15442()));
                world.method_8501(pos.method_10081(block.method_15442()), block.method_15441().method_15442());
                // A block entity is built from the NBT only when the new state reports one via
                // method_31709; a null result is skipped.
                block.method_15441().method_15441().ifPresent(nbt -> {
                    if (block.method_15441().method_15442().method_31709()) {
                        var be = class_2586.method_11005(pos.method_10081(block.method_15442()), block.method_15441().method_15442(), nbt, world.method_8503().method_30611());
                        if (be != null) world.method_8438(be);
                    }
                });
            }
            for (var entity : entities) {
                // Each entity entry must hold an "nbt" compound, or this throws. The UUID is
                // removed from a copy so every placement spawns a fresh entity instead of colliding
                // with one already in the world, and the stored data stays as it is.
                var entityNbt = entity.method_15441().method_10562("nbt").orElseThrow().method_10553();
                entityNbt.method_10551("UUID");
                var e = class_1299.method_71371(entityNbt, world, class_3730.field_16472, entityToSpawn -> {
                    // The entity lands at the origin's coordinates plus the "pos" offset when that
                    // list has exactly three entries, otherwise at the origin itself; e.g. origin
                    // (10,64,10) with offset [0.5,0,0.5] gives (10.5,64,10.5).
                    var offset = entity.method_15441().method_68569("pos");
                    class_243 newPos = new class_243(pos);
                    if (offset.size() == 3) {
                        var relative = new class_243(offset.method_68574(0, 0.0), offset.method_68574(1, 0.0), offset.method_68574(2, 0.0));
                        newPos = newPos.method_1019(relative);
                    }
                    entityToSpawn.method_33574(newPos);
                    System.out.println(entityToSpawn);
                    return entityToSpawn;
                });
                // Run mob-specific initializers such as to set up the passive or hostile entity
                if (e == null) continue;
                if (e instanceof class_1308 me) {
                    me.method_5943(world, world.method_8404(e.method_24515()), class_3730.field_16472, null);
                }
                // A failed spawn is only logged, and the loop goes on with the next entity.
                if (!world.method_30736(e)) {
                    System.out.println("Failed to spawn entity: " + e);
                }
            }
        }

        /**
         * Returns the live set, so changes made by the caller show up in later placements.
         */
        public Set<class_3545<class_1299<?>, class_2487>> getEntities() {
            return entities;
        }

        public HashMap<class_2338, class_2680> getBlocks() {
            HashMap<class_2338, class_2680> s = new HashMap<>();
            // Builds a fresh map on each call; if a position occurs twice, the later list entry
            // wins here.
            blocks.forEach(blockPosPairPair -> s.put(blockPosPairPair.method_15442(), blockPosPairPair.method_15441().method_15442()));
            return s;
        }

        public void setBlock(class_2338 pos, class_2680 state) {
            // Replaces the position's entry, so getBlock, getBlocks and place agree.
            blocks.removeIf(block -> block.method_15442().equals(pos));
            // The new entry carries no NBT and goes to the end of the list.
            blocks.add(new class_3545<>(pos, new class_3545<>(state, Optional.empty())));
        }

        public class_3545<class_2680, Optional<class_2487>> getBlock(class_2338 pos) {
            // Positions with no entry report the default state of class_2246.field_10124 and no
            // NBT, the same state compile uses for index -1.
            return blocks.stream().filter(p -> p.method_15442().equals(pos)).findFirst().map(class_3545::method_15441).orElse(new class_3545<>(class_2246.field_10124.method_9564(), Optional.empty()));
        }

        public static final Codec<CompiledTinyStructure> CODEC = null;
    }

    /**
     * Palette indices become states through a lookup in which -1 maps to the default state of
     * class_2246.field_10124; any other index outside the palette yields a null state in the pair.
     */
    public CompiledTinyStructure compile(MinecraftServer server) {
        CompiledTinyStructure compiled = new CompiledTinyStructure();
        compiled.size = size;
        HashMap<Integer, class_2680> statesById = new HashMap<>();
        statesById.put(-1, class_2246.field_10124.method_9564());
        for (int i = 0; i < palette().size(); i++) {
            statesById.put(i, palette.get(i));
        }
        blocks().forEach(block -> {
            var bs = statesById.get(block.state());
            var bp = new class_2338(block.pos());
            compiled.blocks.add(new class_3545<>(bp, new class_3545<>(bs, Optional.ofNullable(block.nbt))));
        });
        entities.forEach(nbt -> {
            // Entries whose "nbt" compound lacks an "id" key are skipped, and entries whose type
            // can't be resolved from that compound are dropped through the empty Optional.
            if(!nbt.method_68568("nbt").method_10545("id")) return;
            var e = class_1299.method_17684(class_11352.method_71417(class_8942.field_60348, server.method_30611(), nbt.method_10562("nbt").orElseThrow()));
            e.ifPresent(entityType -> compiled.entities.add(new class_3545<>(entityType, nbt)));
        });
        return compiled;
    }

    /**
     * entities may be absent and then decodes to an empty list; size, palette and blocks are
     * required.
     */
    public static final Codec<TinyStructure> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_2382.field_25123.fieldOf("size").forGetter(TinyStructure::size),
            Codec.list(class_2487.field_25128).optionalFieldOf("entities", List.of()).forGetter(TinyStructure::entities),
            Codec.list(class_2680.field_24734).fieldOf("palette").forGetter(TinyStructure::palette),
            Codec.list(TinyBlock.CODEC).fieldOf("blocks").forGetter(TinyStructure::blocks)
            ).apply(i, TinyStructure::new));

    public record TinyBlock(class_2382 pos, int state, class_2487 nbt) {

        /**
         * A missing nbt decodes to an empty compound, so decoded blocks always carry non-null NBT,
         * while blocks built in code, as in the mod class, may carry null.
         */
        public static final Codec<TinyBlock> CODEC = RecordCodecBuilder.create(i -> i.group(
                class_2382.field_25123.fieldOf("pos").forGetter(TinyBlock::pos),
                Codec.INT.fieldOf("state").forGetter(TinyBlock::state),
                class_2487.field_25128.optionalFieldOf("nbt", new class_2487()).forGetter(TinyBlock::nbt)
                ).apply(i, TinyBlock::new));

    }

    /**
     * size is not passed on; the mutable form recomputes it from the block positions.
     */
    public MutableTinyStructure toMutable() {
        return new MutableTinyStructure(entities, palette, blocks);
    }
}
