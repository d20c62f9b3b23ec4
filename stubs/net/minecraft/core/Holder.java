// Stand-in for Minecraft's net.minecraft.core.Holder (host stand-in; not the real game).
package net.minecraft.core;

/** A reference to a value. */
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
    }
}
