/*
 * Holds an editable copy of a TinyStructure: blocks maps positions to BlockRef holders whose state
 * and NBT can be swapped in place, and entities is a set of EntityRef holders. Building from a
 * structure also snapshots the starting blocks and entities, so baseToImmutable can rebuild that
 * start and modifiedToImmutable can emit only what differs from it. toImmutable converts the
 * current content after running the processBlock and processEntity hooks, and place compiles and
 * places that result. Size is recomputed from the current block positions each time it is needed.
 */
package dev.obravia.tinystructure.mutable;

import com.google.common.collect.ImmutableSet;

import dev.obravia.tinystructure.TinyStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MutableTinyStructure {

    public MutableTinyStructure() {
        structure_base_blocks = new HashMap<>();
        structure_base_entities = ImmutableSet.of();
    }

    public MutableTinyStructure(List<class_2487> entities, List<class_2680> palette, List<TinyStructure.TinyBlock> blocks) {
        this.entities = new HashSet<>(entities.stream().map(nbtCompound -> new EntityRef(rR.of(nbtCompound))).toList());
        this.structure_base_entities = ImmutableSet.copyOf(this.entities);
        for(var block : blocks) {
            // Blocks whose palette state matches the skipped type never enter the mutable map;
            // index -1 is the empty fallback state, as in compile, and any other index outside
            // the palette throws.
            var state = block.state() == -1 ? class_2246.field_10124.method_9564() : palette.get(block.state());
            if (state.method_27852(class_2246.field_10369)) {
                continue;
            }
            this.blocks.put(new class_2338(block.pos()),
                    new BlockRef(rR.of(state), oR.of(block.nbt())));
        }

        // This is a shallow copy: the map is separate, but the BlockRef holders are shared, so
        // setting a holder's state or data in place also changes what the base methods see, while
        // put and remove on blocks do not.
        this.structure_base_blocks = new HashMap<>(this.blocks);
    }

    public static class rR<T> extends AtomicReference<T> {

        rR(T r) {
            set(r);
        }

        public static <V> rR<V> of(@Nullable V r) {
            return new rR<>(r);
        }

        /**
         * Throws NullPointerException when the held value is null, for example after set(null).
         */
        public T getNotNull() {
            if(this.get() == null) {
                throw new NullPointerException();
            }
            return this.get();
        }
    }

    public static class oR<T> extends AtomicReference<Optional<T>> {
        oR(Optional<T> ref) {
            set(ref);
        }

        public static <V> oR<V> of(@Nullable V r) {
            return new oR<>(Optional.ofNullable(r));
        }
    }

    /**
     * rR extends AtomicReference, which keeps identity equality, so EntityRefs compare by holder
     * identity; the contains check in modifiedToImmutable therefore matches only the very holders
     * created in the constructor.
     */
    public record EntityRef(@NotNull rR<class_2487> entity) {}

    public HashMap<class_2338, BlockRef> blocks = new HashMap<>();
    HashMap<class_2338, BlockRef> structure_base_blocks;
    ImmutableSet<EntityRef> structure_base_entities;
    public HashSet<EntityRef> entities = new HashSet<>();

    static int stateAt(HashSet<BlockRef> masterList, class_2680 state) {
        int index = -1;
        for(var block : masterList) {
            if (block.state().getNotNull().equals(state)) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * This method is empty, public and non-final, so a subclass can override it; toImmutable runs
     * it over every current block, and the other two converters do so optionally over their
     * selection.
     */
    public void processBlock(class_2338 pos, BlockRef block) {
    }

    public void processEntity(EntityRef entityRef) {
    }

    public class_2382 size() {
        // The size is the maximum bounding box from the AABB minimum to maximum.
        Iterable<class_3341> boxes = blocks.keySet().stream().map(class_3341::new).toList();
        // Each position becomes a one-block box and the boxes are merged; with no blocks, the
        // fallback box built from class_2382.field_11176 is used.
        class_3341 box = class_3341.method_35413(boxes)
                .orElseGet(() -> class_3341.method_34390(class_2382.field_11176, class_2382.field_11176));
        return box.method_14659();
    }

    public TinyStructure toImmutable() {
        blocks.forEach(this::processBlock);
        entities.forEach(this::processEntity);

        // The state list holds one entry per block, duplicates included, and indexOf picks the
        // first match; e.g. states [A, B, A] give indices 0, 1, 0 while the palette keeps all
        // three entries. HashMap order makes the block order arbitrary.
        ArrayList<class_2680> states = new ArrayList<>(blocks.values().stream().map(ref -> ref.state().getNotNull()).toList());
        List<TinyStructure.TinyBlock> tinyBlocks = new ArrayList<>();
        for (var entry : blocks.entrySet()) {
            tinyBlocks.add(new TinyStructure.TinyBlock(entry.getKey(), states.indexOf(entry.getValue().state().getNotNull()), entry.getValue().data.get().orElse(null)));
        }
        return new TinyStructure(size(),
                entities.stream().map(ref -> ref.entity.getNotNull()).toList(),
                states.stream().toList(),
                tinyBlocks);
    }

    public TinyStructure baseToImmutable(boolean process /* Run processBlock or processEntity over the structure*/) {
        if (process) {
            structure_base_blocks.forEach(this::processBlock);
            structure_base_entities.forEach(this::processEntity);
        }

        // Size still comes from the current blocks, not from the base snapshot.
        ArrayList<class_2680> states = new ArrayList<>(structure_base_blocks.values().stream().map(ref -> ref.state().getNotNull()).toList());
        List<TinyStructure.TinyBlock> tinyBlocks = new ArrayList<>();
        for (var entry : structure_base_blocks.entrySet()) {
            tinyBlocks.add(new TinyStructure.TinyBlock(entry.getKey(), states.indexOf(entry.getValue().state().getNotNull()), entry.getValue().data.get().orElse(null)));
        }
        return new TinyStructure(size(),
                structure_base_entities.stream().map(ref -> ref.entity.getNotNull()).toList(),
                states.stream().toList(),
                tinyBlocks);
    }



    public TinyStructure modifiedToImmutable(boolean process) {
        // A block is kept when the base has no entry at its position or has a different state
        // there; base positions later removed from blocks leave no trace in the result.
        List<Map.Entry<class_2338, BlockRef>> vblocks = blocks.entrySet().stream().filter(blockPosBlockRefEntry -> {
            return !isBlockInBaseStructure(blockPosBlockRefEntry.getKey(), blockPosBlockRefEntry.getValue().state.getNotNull());
        }).toList();
        // Entities count as new by holder identity, so one added with equal NBT but a fresh
        // EntityRef is still included.
        List<MutableTinyStructure.EntityRef> ventities = entities.stream().filter(entityRef -> !structure_base_entities.contains(entityRef)).toList();
        if (process) {
            vblocks.forEach(blockPosBlockRefEntry -> processBlock(blockPosBlockRefEntry.getKey(), blockPosBlockRefEntry.getValue()));
            ventities.forEach(this::processEntity);
        }
        ArrayList<class_2680> states = new ArrayList<>(vblocks.stream().map(entry -> entry.getValue().state().getNotNull()).toList());
        List<TinyStructure.TinyBlock> tinyBlocks = new ArrayList<>();
        for (var entry : vblocks) {
            tinyBlocks.add(new TinyStructure.TinyBlock(entry.getKey(), states.indexOf(entry.getValue().state().getNotNull()), entry.getValue().data.get().orElse(null)));
        }
        return new TinyStructure(size(),
                ventities.stream().map(ref -> ref.entity.getNotNull()).toList(),
                states.stream().toList(),
                tinyBlocks);
    }

    public boolean isBlockInBaseStructure(class_2338 pos, @Nullable class_2680 state) {
        // A null state matches any state at the base position.
        var basePos = structure_base_blocks.keySet().stream().filter(blockPos -> pos.equals(blockPos)).findFirst();
        return basePos.isPresent() && (state == null || structure_base_blocks.get(basePos.get()).state.getNotNull().equals(state));
    }

    public boolean isBlockInBaseStructure(class_2338 pos) {
        return isBlockInBaseStructure(pos, null);
    }

    /**
     * Places the current structure in a world at the given position.
     */
    public void place(class_3218 world, class_2338 pos) {
        // Goes through toImmutable, so the hooks run first, then compiles with the world's server.
        toImmutable().compile(world.method_8503()).place(world, pos);
    }

    public record BlockRef(@NotNull rR<class_2680> state, @NotNull oR<class_2487> data) {
    }

    public BlockRef makeRef(class_2680 state) {
        return new BlockRef(rR.of(state), oR.of(null));
    }

    public BlockRef makeRef(class_2680 state, class_2487 compound) {
        return new BlockRef(rR.of(state), oR.of(compound));
    }

    /**
     * Installs a new holder, so the base snapshot keeps its old holder for this position; the
     * returned holder can still be changed in place later.
     */
    public BlockRef setBlock(class_2338 pos, class_2680 state) {
        var r = this.makeRef(state);
        blocks.put(pos, r);
        return r;
    }

    public BlockRef setBlock(class_2338 pos, class_2680 state, class_2487 data) {
        var r = this.makeRef(state, data);
        blocks.put(pos, r);
        return r;
    }


}
