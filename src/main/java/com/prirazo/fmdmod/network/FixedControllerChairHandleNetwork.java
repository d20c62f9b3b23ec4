/*
 * Registers and handles four custom packets under version "1". Two go server to client, and their
 * handlers pass the payload to client-side stores. Two go client to server, letting a player start
 * using a fixed controller from a seat or open its configuration menu. Clients call the request
 * helpers, and the server broadcasts through send. Each handler defers its work with enqueueWork
 * to the game thread. The server handlers re-check chunk, block, block entity and player position
 * themselves, because the only input is a client-supplied position.
 */
package com.prirazo.fmdmod.network;

import com.prirazo.fmdmod.block.FixedTweakedControllerBlock;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.block.FixedTweakedControllerSeatUse;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class FixedControllerChairHandleNetwork {
    private FixedControllerChairHandleNetwork() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                FixedControllerChairHandlePayload.TYPE,
                FixedControllerChairHandlePayload.STREAM_CODEC,
                FixedControllerChairHandleNetwork::handleChairHandle
        );
        registrar.playToClient(
                ControlColumnAnimationPayload.TYPE,
                ControlColumnAnimationPayload.STREAM_CODEC,
                FixedControllerChairHandleNetwork::handleControlColumnAnimation
        );
        registrar.playToServer(
                FixedControllerUsePayload.TYPE,
                FixedControllerUsePayload.STREAM_CODEC,
                FixedControllerChairHandleNetwork::handleToggleUse
        );
        registrar.playToServer(
                FixedControllerConfigPayload.TYPE,
                FixedControllerConfigPayload.STREAM_CODEC,
                FixedControllerChairHandleNetwork::handleOpenConfig
        );
    }

    public static void send(ServerLevel level, CustomPacketPayload payload) {
        // Reaches every player in the level's dimension, not only those near the block.
        PacketDistributor.sendToPlayersInDimension(level, payload);
    }

    public static void requestToggleUse(BlockPos controllerPos) {
        PacketDistributor.sendToServer(new FixedControllerUsePayload(controllerPos));
    }

    public static void requestOpenConfig(BlockPos controllerPos) {
        PacketDistributor.sendToServer(new FixedControllerConfigPayload(controllerPos));
    }

    private static void handleOpenConfig(FixedControllerConfigPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Anything but a server player is ignored.
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            BlockPos controllerPos = payload.controllerPos();
            // The chunk is checked first so an unloaded position is rejected before the block is
            // looked up.
            if (!player.serverLevel().hasChunkAt(controllerPos)
                    || !FixedTweakedControllerSeatUse.isController(player.serverLevel().getBlockState(controllerPos))) {
                return;
            }

            if (player.serverLevel().getBlockEntity(controllerPos) instanceof FixedTweakedControllerBlockEntity controller) {
                // Either condition is enough: seated where this controller can be used, or in
                // reach of the block as the block entity defines it.
                if (FixedTweakedControllerSeatUse.canUseFromSeat(player, controllerPos, player.serverLevel().getBlockState(controllerPos))
                        || FixedTweakedControllerBlockEntity.playerInRange(player, player.serverLevel(), controllerPos)) {
                    FixedTweakedControllerBlock.openControllerMenu(player, controller);
                }
            }
        });
    }

    private static void handleChairHandle(FixedControllerChairHandlePayload payload, IPayloadContext context) {
        // Deferred to the client game thread before the payload is handed to the client-side
        // store.
        context.enqueueWork(() -> FixedControllerChairHandleClient.accept(payload));
    }

    private static void handleControlColumnAnimation(ControlColumnAnimationPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ControlColumnAnimationClient.accept(payload));
    }

    private static void handleToggleUse(FixedControllerUsePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            BlockPos controllerPos = payload.controllerPos();
            if (!player.serverLevel().hasChunkAt(controllerPos)) {
                return;
            }

            BlockState state = player.serverLevel().getBlockState(controllerPos);
            if (!FixedTweakedControllerSeatUse.isController(state)) {
                return;
            }

            // Unlike the config request, only seat use counts here, with no range fallback.
            if (player.serverLevel().getBlockEntity(controllerPos) instanceof FixedTweakedControllerBlockEntity controller
                    && FixedTweakedControllerSeatUse.canUseFromSeat(player, controllerPos, state)) {
                // Only ever starts use: if the controller already has a user, nothing changes, so
                // another player cannot take it over and a repeated request does not release it.
                if (!controller.hasUser()) {
                    controller.tryStartUsing(player);
                }
            }
        });
    }
}
