// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec of a record as a map of its fields, for three or four fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    final MapCodec<F> field;
    final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Result<O>> builder) {
        Result<O> result = builder.apply(new Instance<>());
        // Encodes to a LinkedHashMap of plain values and decodes by casting to Map, throwing on
        // bad input; DataFixerUpper's record codecs work through DynamicOps and report failures as
        // a DataResult.
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            result.fields.forEach(f -> f.encodeFrom(value, map));
            return map;
        }, value -> result.decoder.apply((Map<?, ?>) value));
    }

    void encodeFrom(O value, Map<String, Object> map) {
        field.encode(getter.apply(value), map);
    }

    F decode(Map<?, ?> map) {
        return field.decode(map);
    }

    public record Result<O>(List<RecordCodecBuilder<O, ?>> fields, Function<Map<?, ?>, O> decoder) {}

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public static class Instance<O> {
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(a, b, c, d);
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public Result<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return new Result<>(List.of(a, b, c), map -> constructor.apply(a.decode(map), b.decode(map), c.decode(map)));
        }
    }

    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        public Result<O> apply(Instance<O> instance, Function4<A, B, C, D, O> constructor) {
            return new Result<>(List.of(a, b, c, d), map -> constructor.apply(a.decode(map), b.decode(map), c.decode(map), d.decode(map)));
        }
    }
}
