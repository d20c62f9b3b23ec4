/*
 * Makes the stabilized turret mod's terminal checks return true when the block at the given
 * position is a fixed controller block; otherwise its own logic runs. isTerminal is answered here
 * only for the ADVANCED type, matched by its string form because the type arrives as Object.
 * isAnyTerminal is answered here for any fixed controller block.
 */
package com.prirazo.fmdmod.mixin;

import com.prirazo.fmdmod.block.FixedTweakedControllerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.hooya.stabilizedturret.content.controller.RemoteControllerCompat", remap = false)
public abstract class StabilizedTurretRemoteControllerCompatMixin
{
    @Inject(method = "isTerminal", at = @At("HEAD"), cancellable = true)
    private static void fixedTweakedController$recognizeTerminal(Level level, BlockPos pos, @Coerce Object type, CallbackInfoReturnable<Boolean> callbackInfo)
    {
        // Null arguments and non-ADVANCED types fall through to the original method.
        if (type == null || !"ADVANCED".equals(String.valueOf(type)) || level == null || pos == null)
        {
            return;
        }

        if (FixedTweakedControllerBlock.isFixedControllerBlock(level.getBlockState(pos)))
        {
            callbackInfo.setReturnValue(true);
        }
    }

    @Inject(method = "isAnyTerminal", at = @At("HEAD"), cancellable = true)
    private static void fixedTweakedController$recognizeAnyTerminal(Level level, BlockPos pos, CallbackInfoReturnable<Boolean> callbackInfo)
    {
        if (level == null || pos == null)
        {
            return;
        }

        if (FixedTweakedControllerBlock.isFixedControllerBlock(level.getBlockState(pos)))
        {
            callbackInfo.setReturnValue(true);
        }
    }
}
