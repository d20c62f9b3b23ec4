/*
 * Cancels vanilla key handling while FixedControllerSeatInput reports input as captured and no
 * screen is open, so key presses don't reach the normal game bindings. Escape, the perspective
 * toggle and the keys FixedControllerSeatInput marks as reserved still get through.
 */
package com.prirazo.fmdmod.mixin;

import com.mojang.blaze3d.platform.InputConstants;
import com.prirazo.fmdmod.client.FixedControllerSeatInput;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
public abstract class FixedControllerKeyboardHandlerMixin
{
    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void fixedTweakedController$captureKeyboard(long windowPointer, int key, int scanCode, int action, int modifiers, CallbackInfo callbackInfo)
    {
        Minecraft minecraft = Minecraft.getInstance();
        // Events from another window, presses while capture is off, and presses while any screen
        // is open keep their normal handling.
        if (windowPointer != minecraft.getWindow().getWindow() || !FixedControllerSeatInput.isInputCaptured() || minecraft.screen != null)
        {
            return;
        }

        InputConstants.Key input = InputConstants.getKey(key, scanCode);
        boolean keepFunction = key == InputConstants.KEY_ESCAPE
                || minecraft.options.keyTogglePerspective.isActiveAndMatches(input)
                || FixedControllerSeatInput.isReservedKey(key, scanCode);
        if (!keepFunction)
        {
            callbackInfo.cancel();
        }
    }
}
