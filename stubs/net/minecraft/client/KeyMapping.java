package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's KeyMapping: a named key that counts its presses until they are consumed. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final int key;
    private int clickCount;

    /**
     * The name is dropped here, though Minecraft keeps its mappings by that name.
     */
    public KeyMapping(String name, int key, Category category) {
        this.key = key;
        ALL.add(this);
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The host's key press: each mapping bound to that key counts one press. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
