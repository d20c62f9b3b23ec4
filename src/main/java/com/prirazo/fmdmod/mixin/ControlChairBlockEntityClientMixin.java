/*
 * Lets server-sent handle angles take over a control chair's handle. At the head of
 * updateTargetHandleAngles it looks up client state for the chair's position. If a state is found,
 * it writes that state's roll and pitch into the chair's target fields and cancels the method. If
 * none is found, the chair's own code runs unchanged.
 */
package com.prirazo.fmdmod.mixin;

import com.prirazo.fmdmod.network.FixedControllerChairHandleClient;
import com.verr1.synaxis.content.blocks.controlchair.ControlChairBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ControlChairBlockEntity.class, remap = false)
public abstract class ControlChairBlockEntityClientMixin {
    @Shadow
    private float targetHandleRoll;

    @Shadow
    private float targetHandlePitch;

    /**
     * HEAD injection with cancellable set is what lets this hook skip the whole original method
     * body once it has written the targets.
     */
    @Inject(method = "updateTargetHandleAngles", at = @At("HEAD"), cancellable = true)
    private void fixedTweakedController$applyRemoteHandleAngles(final CallbackInfo callback) {
        // The cast through Object is needed because the mixin class is not statically a
        // ControlChairBlockEntity, even though at runtime this is the chair.
        final var chairPos = ((ControlChairBlockEntity) (Object) this).getBlockPos();
        final var state = FixedControllerChairHandleClient.stateFor(chairPos);

        // A null state means no active remote state names this chair.
        if (state == null) {
            return;
        }

        // Angles sent by the server replace the chair's own calculation
        targetHandleRoll = state.roll();
        targetHandlePitch = state.pitch();
        // Without the cancel, the original method would run next and overwrite the two targets
        // just set.
        callback.cancel();
    }
}
