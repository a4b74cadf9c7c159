// Stand-in for DataFixerUpper's Codec: encodes to and decodes from plain Java values (maps, lists, numbers, strings).
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {

    Object encode(A value);

    A decode(Object value);

    Codec<Integer> INT = of(value -> value, value -> ((Number) value).intValue());

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object value) {
                return decoder.apply(value);
            }
        };
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return of(list -> list.stream().map(element::encode).toList(),
                value -> ((List<?>) value).stream().map(element::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return optionalFieldOf(name, null);
    }

    /** A missing field decodes as the fallback; a null or fallback value is left out. A null fallback makes the field required. */
    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        return new MapCodec<>() {
            public void encode(A value, Map<String, Object> map) {
                if (value != null && !value.equals(fallback)) {
                    map.put(name, Codec.this.encode(value));
                }
            }

            public A decode(Map<?, ?> map) {
                if (map.containsKey(name)) {
                    return Codec.this.decode(map.get(name));
                }
                if (fallback == null) {
                    // A missing required field throws here; DataFixerUpper reports it as an error
                    // DataResult instead.
                    throw new IllegalArgumentException("No key " + name + " in " + map);
                }
                return fallback;
            }
        };
    }
}
