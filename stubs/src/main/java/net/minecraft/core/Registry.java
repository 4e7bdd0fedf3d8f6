package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's registry. */
public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    public static <T> void register(Registry<T> registry, Identifier id, T value) {
        // Overwrites duplicates; Minecraft throws on duplicate ids and on frozen registries.
        registry.values.put(id, value);
        registry.keys.put(value, id);
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }
}
