// Stand-in for Synaxis' CommandKey: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.command;

import com.verr1.synaxis.foundation.state.StateKey;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** A command id with the codec its value travels through from client to server. */
public final class CommandKey<T> {
    private final ResourceLocation id;
    private final StreamCodec<? super ByteBuf, T> codec;

    private CommandKey(ResourceLocation id, StreamCodec<? super ByteBuf, T> codec) {
        this.id = id;
        this.codec = codec;
    }

    /** A command carrying a value of the state field {@code key}. */
    public static <T> CommandKey<T> fromState(ResourceLocation id, StateKey<T> key) {
        return new CommandKey<>(id, key.codec());
    }

    public static <T> CommandKey<T> of(ResourceLocation id, StreamCodec<? super ByteBuf, T> codec) {
        return new CommandKey<>(id, codec);
    }

    public ResourceLocation id() {
        return id;
    }

    /**
     * Sends {@code raw} through the codec as the client would (encode, then decode on the other
     * side). Returns null when the value is not of this command's type (or is null).
     */
    @SuppressWarnings("unchecked")
    public @Nullable T transfer(@Nullable Object raw) {
        if (raw == null) {
            return null;
        }
        ByteBuf buf = Unpooled.buffer();
        try {
            codec.encode(buf, (T) raw);
            return codec.decode(buf);
        } catch (ClassCastException | NullPointerException e) {
            return null;
        } finally {
            buf.release();
        }
    }

    @Override
    public String toString() {
        return "CommandKey[" + id + "]";
    }
}
