/*
 * Network payload that carries one controller block position. It is registered under the
 * "toggle_fixed_controller_use" id and encoded as a single BlockPos.
 */
package com.prirazo.fmdmod.network;

import com.prirazo.fmdmod.MFDMOD;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FixedControllerUsePayload(BlockPos controllerPos) implements CustomPacketPayload {
    public static final Type<FixedControllerUsePayload> TYPE =
            new Type<>(MFDMOD.id("toggle_fixed_controller_use"));

    /**
     * With only one field, the wire format is just the encoded position.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FixedControllerUsePayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    FixedControllerUsePayload::controllerPos,
                    FixedControllerUsePayload::new
            );

    public FixedControllerUsePayload {
        // The position is stored as an immutable copy, so a mutable position passed in cannot
        // change the payload afterwards. A null position throws a NullPointerException.
        controllerPos = controllerPos.immutable();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
