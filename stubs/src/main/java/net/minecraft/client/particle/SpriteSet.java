package net.minecraft.client.particle;

import java.util.List;

/** Stand-in for Minecraft's sprite set: a texture for each stage of life. */
public record SpriteSet(List<String> sprites) {
    public String get(int age, int lifetime) {
        return sprites.get(age * (sprites.size() - 1) / lifetime);
    }
}
