/*
 * Client-to-server request carrying only the position of the controller whose configuration menu
 * the player wants opened.
 */
package com.prirazo.fmdmod.network;

import com.prirazo.fmdmod.MFDMOD;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FixedControllerConfigPayload(BlockPos controllerPos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<FixedControllerConfigPayload> TYPE =
            new CustomPacketPayload.Type<>(MFDMOD.id("open_fixed_controller_config"));

    /**
     * The wire form is a single BlockPos, decoded straight into the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FixedControllerConfigPayload> STREAM_CODEC =
            StreamCodec.composite(BlockPos.STREAM_CODEC, FixedControllerConfigPayload::controllerPos,
                    FixedControllerConfigPayload::new);

    /**
     * Stores an immutable copy so a mutable position passed in cannot change the packet after
     * construction.
     */
    public FixedControllerConfigPayload {
        controllerPos = controllerPos.immutable();
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
