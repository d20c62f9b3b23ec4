// Stand-in for Synaxis' StateKey: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.state;

import io.netty.buffer.ByteBuf;

import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/** A typed state field id with its default, its network codec and its NBT form. */
public final class StateKey<T> {
    private final ResourceLocation id;
    private final T defaultValue;
    private final StreamCodec<ByteBuf, T> codec;
    private final int tagType;
    private final TagWriter<T> writer;
    private final BiFunction<CompoundTag, String, T> reader;

    private StateKey(ResourceLocation id, T defaultValue, StreamCodec<ByteBuf, T> codec, int tagType,
            TagWriter<T> writer, BiFunction<CompoundTag, String, T> reader) {
        this.id = id;
        this.defaultValue = defaultValue;
        this.codec = codec;
        this.tagType = tagType;
        this.writer = writer;
        this.reader = reader;
    }

    public static StateKey<String> string(ResourceLocation id, String defaultValue) {
        return new StateKey<>(id, defaultValue, ByteBufCodecs.STRING_UTF8, 8, CompoundTag::putString, CompoundTag::getString);
    }

    public static StateKey<Boolean> bool(ResourceLocation id, boolean defaultValue) {
        return new StateKey<>(id, defaultValue, ByteBufCodecs.BOOL, 1, CompoundTag::putBoolean, CompoundTag::getBoolean);
    }

    public static StateKey<Double> doubleKey(ResourceLocation id, double defaultValue) {
        return new StateKey<>(id, defaultValue, ByteBufCodecs.DOUBLE, 6, CompoundTag::putDouble, CompoundTag::getDouble);
    }

    public ResourceLocation id() {
        return id;
    }

    public T defaultValue() {
        return defaultValue;
    }

    public StreamCodec<ByteBuf, T> codec() {
        return codec;
    }

    /** Writes the value under this key's id; a null value writes nothing. */
    public void write(CompoundTag tag, T value) {
        if (value != null) {
            writer.write(tag, id.toString(), value);
        }
    }

    public boolean isIn(CompoundTag tag) {
        return tag.contains(id.toString(), tagType);
    }

    /** The value stored under this key's id, or the default when absent. */
    public T read(CompoundTag tag) {
        return isIn(tag) ? reader.apply(tag, id.toString()) : defaultValue;
    }

    @Override
    public String toString() {
        return "StateKey[" + id + "]";
    }

    @FunctionalInterface
    private interface TagWriter<T> {
        void write(CompoundTag tag, String name, T value);
    }
}
