/*
 * Gives code outside the handler access to its static lecternPos field and its static onReset
 * method through generated static accessors.
 */
package com.prirazo.fmdmod.mixin;

import com.getitemfromblock.create_tweaked_controllers.controller.TweakedLinkedControllerClientHandler;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = TweakedLinkedControllerClientHandler.class, remap = false)
public interface TweakedLinkedControllerClientHandlerAccessor {
    /**
     * Mixin generates this as a setter for the static lecternPos field. The body below is replaced
     * at runtime and throws only if the mixin was not applied.
     */
    @Accessor("lecternPos")
    static void fixedTweakedController$setLecternPos(final BlockPos pos) {
        throw new AssertionError();
    }

    /**
     * Mixin generates this as a call to the handler's static onReset method, under the same rule
     * for the placeholder body.
     */
    @Invoker("onReset")
    static void fixedTweakedController$invokeOnReset() {
        throw new AssertionError();
    }
}
