/*
 * Decides once per client tick whether the local player's keys go to the tweaked controller
 * handler's lectern capture for a fixed controller they use, keeping that decision in static
 * fields across ticks. tick resolves the controller in use, waits up to
 * SERVER_CONFIRM_TIMEOUT_TICKS for the server to confirm a use or toggle request, and holds
 * capture back while the key that started it is down. handleToggle stops or resumes capture
 * locally, or asks the server to start using the controller; the action bar reports each change.
 * tick must run every client tick for these waits to advance.
 */
package com.prirazo.fmdmod.client;

import com.getitemfromblock.create_tweaked_controllers.controller.TweakedLinkedControllerClientHandler;
import com.mojang.blaze3d.platform.InputConstants;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.block.FixedTweakedControllerSeatUse;
import com.prirazo.fmdmod.mixin.TweakedLinkedControllerClientHandlerAccessor;
import com.prirazo.fmdmod.network.FixedControllerChairHandleNetwork;
import com.verr1.synaxis.foundation.input.ClientControlChairManager;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public final class FixedControllerSeatInput {
    /**
     * With the post-decrement in tick, a pending request keeps the session alive for 40 ticks
     * while the server has not yet marked the player as user.
     */
    private static final int SERVER_CONFIRM_TIMEOUT_TICKS = 40;
    private static final String INPUT_MESSAGE = "message.fixed_tweaked_controller.input";
    private static final String CAPTURED_MESSAGE = "message.fixed_tweaked_controller.input.captured";
    private static final String VANILLA_MESSAGE = "message.fixed_tweaked_controller.input.vanilla";
    /**
     * Both mappings start unbound and take effect only once registerKeyMapping has registered
     * them.
     */
    private static final KeyMapping TOGGLE_USE = new KeyMapping(
        "key.fixed_tweaked_controller.toggle_input",
        InputConstants.UNKNOWN.getValue(),
        "key.categories.fixed_tweaked_controller"
    );
    private static final KeyMapping OPEN_CONFIG = new KeyMapping(
        "key.fixed_tweaked_controller.open_config",
        InputConstants.UNKNOWN.getValue(),
        "key.categories.fixed_tweaked_controller"
    );

    private static BlockPos sessionController;
    private static BlockPos pendingUseController;
    private static int pendingUseTicks;
    private static boolean sessionUsing;
    /**
     * The wait flags keep capture off until the key that started or resumed it is released.
     */
    private static boolean waitForUseRelease;
    private static boolean waitForToggleRelease;
    /**
     * Set when capture was turned off while the player still uses the controller; tick stays idle
     * until a toggle or a new session clears it.
     */
    private static boolean localStopRequested;
    /**
     * inLectern as seen on the last tick, used to notice the handler leaving lectern mode by
     * itself.
     */
    private static boolean wasInLectern;
    private static boolean reportedCaptured;

    private FixedControllerSeatInput() {
    }

    public static void registerKeyMapping(final RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_USE);
        event.register(OPEN_CONFIG);
    }

    /**
     * Starts the same 40-tick server wait as a toggle request and holds capture until the use key
     * is released.
     */
    public static void markUsePressed(final BlockPos controllerPos) {
        pendingUseController = controllerPos.immutable();
        pendingUseTicks = SERVER_CONFIRM_TIMEOUT_TICKS;
        waitForUseRelease = true;
    }

    /** Asks the server to open the config screen of the given controller. */
    public static void requestOpenConfig(final BlockPos controllerPos) {
        FixedControllerChairHandleNetwork.requestOpenConfig(controllerPos);
    }

    public static boolean isFixedControllerSessionActive() {
        return sessionUsing && sessionController != null;
    }

    public static boolean isInputCaptured() {
        return isFixedControllerSessionActive() && TweakedLinkedControllerClientHandler.inLectern();
    }

    /**
     * Escape and both mappings of this class are always reserved; otherwise
     * ClientControlChairManager decides, and any Throwable from it, linkage errors included,
     * yields false.
     */
    public static boolean isReservedKey(final int key, final int scanCode) {
        if (key == GLFW.GLFW_KEY_ESCAPE || OPEN_CONFIG.matches(key, scanCode) || TOGGLE_USE.matches(key, scanCode)) {
            return true;
        }
        try {
            return ClientControlChairManager.isReservedKey(key, scanCode);
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void tick() {
        final Minecraft minecraft = Minecraft.getInstance();
        final LocalPlayer player = minecraft.player;
        if (player == null || minecraft.level == null) {
            resetClientState(false);
            return;
        }

        // Clicks are drained even with a screen open, so they don't fire once it closes; only
        // clicks with no screen act.
        while (TOGGLE_USE.consumeClick()) {
            if (minecraft.screen != null) {
                continue;
            }
            handleToggle(minecraft, player);
        }

        while (OPEN_CONFIG.consumeClick()) {
            if (minecraft.screen != null) {
                continue;
            }
            final BlockPos seatController = FixedTweakedControllerSeatUse.findControllerAtSeat(minecraft.level, player);
            if (seatController != null) {
                requestOpenConfig(seatController);
            }
        }

        // Seat first, then pending, then session; the last two count only if their block entity
        // reports this player as user, and the seat result is checked by the used test below.
        BlockPos activeController = FixedTweakedControllerSeatUse.findControllerAtSeat(minecraft.level, player);
        if (activeController == null && isUsedByLocalPlayer(minecraft, player, pendingUseController)) {
            activeController = pendingUseController;
        }
        if (activeController == null && isUsedByLocalPlayer(minecraft, player, sessionController)) {
            activeController = sessionController;
        }

        final boolean used = activeController != null && isUsedByLocalPlayer(minecraft, player, activeController);
        if (!used) {
            // While a request is pending and within the timeout, all state is left as is.
            if (pendingUseController != null && pendingUseTicks-- > 0) {
                return;
            }
            if (sessionUsing) {
                TweakedLinkedControllerClientHandler.deactivateInLectern();
                showInputState(false);
            }
            resetClientState(false);
            return;
        }

        final boolean active = TweakedLinkedControllerClientHandler.inLectern();
        // Every path here that ends capture also zeroes wasInLectern, so a drop seen here came
        // from the handler and counts as the player stopping.
        if (!waitForUseRelease && wasInLectern && !active) {
            localStopRequested = true;
        }
        wasInLectern = active;

        if (!sessionUsing || !activeController.equals(sessionController)) {
            sessionController = activeController.immutable();
            sessionUsing = true;
            localStopRequested = false;
        }

        if (localStopRequested) {
            return;
        }

        if (waitForUseRelease) {
            waitForUseRelease = minecraft.options.keyUse.isDown();
        }
        if (waitForToggleRelease) {
            waitForToggleRelease = TOGGLE_USE.isDown();
        }
        // If the handler is already capturing, drop it locally and zero wasInLectern so the next
        // tick doesn't read the drop as a player stop.
        if (waitForUseRelease || waitForToggleRelease) {
            if (active) {
                suspendCaptureLocally();
                wasInLectern = false;
            }
            return;
        }

        // The player is confirmed as user, so the pending request is done.
        pendingUseController = null;
        pendingUseTicks = 0;
        if (!active) {
            TweakedLinkedControllerClientHandler.activateInLectern(activeController);
            wasInLectern = true;
        }
        showInputState(true);
    }

    /**
     * If the player already uses the controller, the key flips localStopRequested: resuming waits
     * for the key's release, stopping ends capture at once. Otherwise it sends a use request and
     * starts the server wait.
     */
    private static void handleToggle(final Minecraft minecraft, final LocalPlayer player) {
        final BlockPos controllerPos = FixedTweakedControllerSeatUse.findControllerAtSeat(minecraft.level, player);
        if (controllerPos == null) {
            return;
        }
        final boolean active = minecraft.level.getBlockEntity(controllerPos) instanceof FixedTweakedControllerBlockEntity blockEntity
            && blockEntity.isUsedBy(player);

        if (active) {
            if (localStopRequested) {
                localStopRequested = false;
                waitForToggleRelease = true;
                return;
            }
            localStopRequested = true;
            TweakedLinkedControllerClientHandler.deactivateInLectern();
            wasInLectern = false;
            showInputState(false);
            return;
        }

        pendingUseController = controllerPos.immutable();
        pendingUseTicks = SERVER_CONFIRM_TIMEOUT_TICKS;
        waitForToggleRelease = true;
        FixedControllerChairHandleNetwork.requestToggleUse(controllerPos);
    }

    private static void showInputState(final boolean captured) {
        // Repeats are skipped, except that a non-captured report with no session is always shown;
        // true sends the message to the action bar instead of chat.
        if (reportedCaptured == captured && (captured || sessionUsing)) {
            return;
        }
        reportedCaptured = captured;
        final String stateKey = captured ? CAPTURED_MESSAGE : VANILLA_MESSAGE;
        Minecraft.getInstance().player.displayClientMessage(
            Component.translatable(
                    INPUT_MESSAGE,
                    Component.translatable(stateKey)
                        .withStyle(captured ? ChatFormatting.GREEN : ChatFormatting.GRAY)
                ),
            true
        );
    }

    /**
     * Ends capture by setting the handler's lectern position, mode and reset directly through the
     * mixin accessor instead of deactivateInLectern.
     */
    private static void suspendCaptureLocally() {
        TweakedLinkedControllerClientHandlerAccessor.fixedTweakedController$setLecternPos(null);
        TweakedLinkedControllerClientHandler.MODE = TweakedLinkedControllerClientHandler.Mode.IDLE;
        TweakedLinkedControllerClientHandlerAccessor.fixedTweakedController$invokeOnReset();
    }

    private static boolean isUsedByLocalPlayer(
        final Minecraft minecraft,
        final LocalPlayer player,
        final BlockPos controllerPos
    ) {
        // False for a null position, or when the block entity there is missing or of another type.
        return controllerPos != null
            && minecraft.level.getBlockEntity(controllerPos) instanceof FixedTweakedControllerBlockEntity blockEntity
            && blockEntity.isUsedBy(player);
    }

    /**
     * With keepMessage true nothing changes; with false every field returns to its starting value.
     */
    private static void resetClientState(final boolean keepMessage) {
        if (!keepMessage) {
            sessionController = null;
            pendingUseController = null;
            pendingUseTicks = 0;
            sessionUsing = false;
            waitForUseRelease = false;
            waitForToggleRelease = false;
            localStopRequested = false;
            wasInLectern = false;
            reportedCaptured = false;
        }
    }
}
