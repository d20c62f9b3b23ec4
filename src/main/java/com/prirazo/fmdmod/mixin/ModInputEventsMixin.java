/*
 * Cancels the tweaked-controller mod's onClickInput handler at its head while a fixed controller
 * session is active on the client, so that handler does nothing for interaction key events during
 * the session.
 */
package com.prirazo.fmdmod.mixin;

import com.getitemfromblock.create_tweaked_controllers.input.ModInputEvents;
import com.prirazo.fmdmod.client.FixedControllerSeatInput;

import net.neoforged.neoforge.client.event.InputEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModInputEvents.class, remap = false)
public abstract class ModInputEventsMixin {
    @Inject(method = "onClickInput", at = @At("HEAD"), cancellable = true)
    private static void fixedTweakedController$keepCapturingMouseInputs(
            final InputEvent.InteractionKeyMappingTriggered event,
            final CallbackInfo callback
    ) {
        // The check runs on every event, and the handler is skipped only while the session flag is
        // set.
        if (FixedControllerSeatInput.isFixedControllerSessionActive()) {
            callback.cancel();
        }
    }
}
