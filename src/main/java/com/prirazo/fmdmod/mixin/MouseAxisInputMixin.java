/*
 * Clamps the shared MouseCursorHandler.delta on one axis to that axis's bounds, just before the
 * tweaked controllers mouse axis reads its value during a fixed controller session. It applies
 * only to position-based axes, not velocity ones, and only when the input is valid. It writes back
 * only when clamping changed the value, and the other component of the vector keeps its value.
 */
package com.prirazo.fmdmod.mixin;

import com.getitemfromblock.create_tweaked_controllers.input.MouseAxisInput;
import com.getitemfromblock.create_tweaked_controllers.input.MouseCursorHandler;
import com.prirazo.fmdmod.client.FixedControllerSeatInput;

import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MouseAxisInput.class, remap = false)
public abstract class MouseAxisInputMixin
{
    @Inject(method = "GetAxisValue", at = @At("HEAD"))
    private void fixedTweakedController$clampAccumulatedDelta(CallbackInfoReturnable<Float> callbackInfo)
    {
        if (!FixedControllerSeatInput.isFixedControllerSessionActive())
        {
            return;
        }

        MouseAxisInput input = (MouseAxisInput) (Object) this;
        if (input.useVelocity || !input.IsInputValid())
        {
            return;
        }

        Vec2 currentDelta = MouseCursorHandler.delta;
        if (currentDelta == null)
        {
            return;
        }

        float unclampedDelta = input.isYAxis ? currentDelta.y : currentDelta.x;
        float lowerBound = Math.min(input.minBound, input.maxBound);
        float upperBound = Math.max(input.minBound, input.maxBound);
        float clampedDelta = unclampedDelta;
        // When both bounds are zero or positive, only the upper limit applies: bounds 0 and 50
        // turn 80 into 50 but leave -30 as it is. When both are zero or negative, only values
        // below the lower bound are raised.
        if (input.minBound >= 0.0f && input.maxBound >= 0.0f)
        {
            if (unclampedDelta > upperBound)
            {
                clampedDelta = upperBound;
            }
        }
        else if (input.minBound <= 0.0f && input.maxBound <= 0.0f)
        {
            if (unclampedDelta < lowerBound)
            {
                clampedDelta = lowerBound;
            }
        }
        else
        {
            // Bounds of opposite sign clamp on both sides, so -20 and 20 turn 35 into 20.
            clampedDelta = Math.max(lowerBound, Math.min(upperBound, unclampedDelta));
        }

        if (clampedDelta == unclampedDelta)
        {
            return;
        }

        MouseCursorHandler.delta = input.isYAxis ? new Vec2(currentDelta.x, clampedDelta) : new Vec2(clampedDelta, currentDelta.y);
    }
}
