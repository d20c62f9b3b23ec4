/*
 * Network payload that reports a handle's state for one chair: which source sent it, which chair
 * it is for, whether it is active, and the roll and pitch.
 */
package com.prirazo.fmdmod.network;

import com.prirazo.fmdmod.MFDMOD;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FixedControllerChairHandlePayload(
        BlockPos sourcePos,
        BlockPos chairPos,
        boolean active,
        float roll,
        float pitch
) implements CustomPacketPayload {
    /**
     * This id tells the networking layer which handler and codec to use for the payload.
     */
    public static final Type<FixedControllerChairHandlePayload> TYPE =
            new Type<>(MFDMOD.id("fixed_controller_chair_handle"));

    /**
     * The argument order sets the wire order: source position, chair position, boolean, then roll
     * and pitch as floats. Encode and decode both follow it, so any reordering must stay paired
     * getter-with-codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FixedControllerChairHandlePayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    FixedControllerChairHandlePayload::sourcePos,
                    BlockPos.STREAM_CODEC,
                    FixedControllerChairHandlePayload::chairPos,
                    ByteBufCodecs.BOOL,
                    FixedControllerChairHandlePayload::active,
                    ByteBufCodecs.FLOAT,
                    FixedControllerChairHandlePayload::roll,
                    ByteBufCodecs.FLOAT,
                    FixedControllerChairHandlePayload::pitch,
                    FixedControllerChairHandlePayload::new
            );

    public FixedControllerChairHandlePayload {
        // immutable() turns a mutable position into a fixed copy, so the stored positions cannot
        // change later. That matters because sourcePos becomes a HashMap key on the client. A null
        // argument throws a NullPointerException here.
        sourcePos = sourcePos.immutable();
        chairPos = chairPos.immutable();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
