/*
 * Exercises the seat flow of the small controller through the test host, which runs both client
 * and server. The toggle key and the chair handle request take or release the controller. The
 * client input handler switches between lectern capture and vanilla input. The config key opens
 * the controller menu. Every test places the controller with the player 2.5 blocks south at yaw
 * 180, then derives the seat from the block state.
 */
package com.prirazo.fmdmod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.getitemfromblock.create_tweaked_controllers.controller.TweakedLinkedControllerClientHandler;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.block.FixedTweakedControllerSeatUse;
import com.prirazo.fmdmod.example.Host;
import com.prirazo.fmdmod.menu.FixedTweakedControllerMenu;
import com.prirazo.fmdmod.network.FixedControllerChairHandleNetwork;

import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.Test;

/** Taking the controller from the seat with the toggle key, and the config key. */
class SeatInputTest {
    private final Host host = new Host("Pilot");
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final BlockPos seat;
    private final FixedTweakedControllerBlockEntity controller;
    private final KeyMapping toggle = host.key("key.fixed_tweaked_controller.toggle_input");

    SeatInputTest() {
        host.moveTo(0.5, 64, 2.5);
        host.serverPlayer.setYRot(180.0F);
        host.place(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(), pos);
        controller = (FixedTweakedControllerBlockEntity) host.serverLevel.getBlockEntity(pos);
        // The seat is computed from the placed state, so it follows the block's facing.
        seat = FixedTweakedControllerSeatUse.seatPos(pos, controller.getBlockState());
    }

    private String lastMessage() {
        // Messages compare as a translation key followed by its argument key in brackets.
        return host.player.lastClientMessage().getString();
    }

    @Test
    void seatedToggleTakesTheControllerAndCapturesThenStopsAndResumesLocally() {
        // For this placement the seat is the block directly south of the controller.
        assertEquals(pos.relative(Direction.SOUTH), seat);
        host.sit(seat);
        host.press(toggle);
        // The tick carries the request to the server, which takes the controller and syncs the
        // pilot name to the client's block entity.
        host.tick();
        assertTrue(controller.isUsedBy(host.serverPlayer));
        assertTrue(TweakedLinkedControllerClientHandler.inLectern());
        assertTrue(FixedControllerSeatInput.isInputCaptured());
        assertEquals("message.fixed_tweaked_controller.input[message.fixed_tweaked_controller.input.captured]", lastMessage());
        FixedTweakedControllerBlockEntity clientController = (FixedTweakedControllerBlockEntity) host.clientLevel.getBlockEntity(pos);
        assertEquals("Pilot", clientController.getState(FixedTweakedControllerBlockEntity.PILOT_NAME));

        // A second press with no tick only changes the client: it returns to vanilla input while
        // the server keeps the player as user.
        host.press(toggle);
        assertFalse(TweakedLinkedControllerClientHandler.inLectern());
        assertEquals("message.fixed_tweaked_controller.input[message.fixed_tweaked_controller.input.vanilla]", lastMessage());
        assertTrue(controller.isUsedBy(host.serverPlayer));

        // The next press, with a tick, captures input again without the server having let go.
        host.press(toggle);
        host.tick();
        assertTrue(TweakedLinkedControllerClientHandler.inLectern());

        // Leaving the seat and walking off ends the session on both sides.
        host.standUp();
        host.moveTo(0.5, 64, 12.0);
        // Walking off the seat to about 12 blocks south ends the use on the server and the session
        // on the client within two ticks.
        host.tick(2);
        assertFalse(controller.hasUser());
        assertFalse(FixedControllerSeatInput.isFixedControllerSessionActive());
        assertFalse(TweakedLinkedControllerClientHandler.inLectern());
    }

    @Test
    void onlyASeatedPlayerTakesAFreeController() {
        // A request from an unseated player is refused.
        FixedControllerChairHandleNetwork.requestToggleUse(pos);
        assertFalse(controller.hasUser());

        host.sit(seat);
        ServerPlayer other = new ServerPlayer(host.serverLevel, UUID.randomUUID(), "Other");
        host.server.getPlayerList().addPlayer(other);
        FixedControllerChairHandleNetwork.requestToggleUse(pos);
        // Later requests come from the other player, seated on the same vehicle. The host already
        // uses the controller, so the host keeps it.
        NetworkRegistry.serverPlayerForClient = () -> other;
        other.startRiding(host.serverPlayer.getVehicle());
        FixedControllerChairHandleNetwork.requestToggleUse(pos);
        assertTrue(controller.isUsedBy(host.serverPlayer));
    }

    @Test
    void configKeyOpensTheControllerMenuFromTheSeat() {
        host.sit(seat);
        host.press(host.key("key.fixed_tweaked_controller.open_config"));
        FixedTweakedControllerMenu menu = assertInstanceOf(FixedTweakedControllerMenu.class, host.serverPlayer.containerMenu);
        assertEquals(pos, FixedTweakedControllerMenu.getMarkedPosition(menu.contentHolder));
        // Opening the menu does not take the controller.
        assertNull(controller.getUserUUID());
    }
}
