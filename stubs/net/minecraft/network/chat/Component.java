// Stand-in for Minecraft's net.minecraft.network.chat.Component (host stand-in; not the real game).
package net.minecraft.network.chat;

/** A chat text: literal, or a translation key with arguments (no language is loaded). */
public interface Component {
    /** Literal text, or for a translation the key followed by the arguments' text, e.g. "a.b[c.d]". */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
