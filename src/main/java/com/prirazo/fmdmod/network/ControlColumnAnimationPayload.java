/*
 * Server-to-client packet saying whether a source block is animating a control column, carrying
 * the two bone angles to show. The network handler passes it to ControlColumnAnimationClient,
 * which keys its state by both positions.
 */
package com.prirazo.fmdmod.network;

import com.prirazo.fmdmod.MFDMOD;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ControlColumnAnimationPayload(
        BlockPos sourcePos,
        BlockPos columnPos,
        boolean active,
        float bone11Angle,
        float bone2Angle
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ControlColumnAnimationPayload> TYPE =
            new CustomPacketPayload.Type<>(MFDMOD.id("control_column_animation"));

    /**
     * Fields are encoded and decoded in exactly this order, and the constructor reference rebuilds
     * the record from the five decoded values. A new field therefore needs a codec and getter pair
     * here in matching position.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ControlColumnAnimationPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    ControlColumnAnimationPayload::sourcePos,
                    BlockPos.STREAM_CODEC,
                    ControlColumnAnimationPayload::columnPos,
                    ByteBufCodecs.BOOL,
                    ControlColumnAnimationPayload::active,
                    ByteBufCodecs.FLOAT,
                    ControlColumnAnimationPayload::bone11Angle,
                    ByteBufCodecs.FLOAT,
                    ControlColumnAnimationPayload::bone2Angle,
                    ControlColumnAnimationPayload::new
            );

    /**
     * Takes immutable copies so a mutable position passed by the sender cannot change the record
     * afterwards, since these positions become map keys on the client.
     */
    public ControlColumnAnimationPayload {
        sourcePos = sourcePos.immutable();
        columnPos = columnPos.immutable();
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
