package net.minecraft.client.particle;

import java.util.List;

/** Stand-in for Minecraft's sprite set: the textures of a particle definition, one picked for each stage of life. */
public class SpriteSet {
    private final List<String> sprites;

    public SpriteSet(List<String> sprites) {
        this.sprites = sprites;
    }

    public String get(int age, int lifetime) {
        return sprites.get(age * (sprites.size() - 1) / lifetime);
    }
}
