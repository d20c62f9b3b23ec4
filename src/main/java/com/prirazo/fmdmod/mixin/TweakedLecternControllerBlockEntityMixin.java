/*
 * Answers playerInRange itself only when a fixed controller block stands at the position, by
 * comparing squared distances against the player's interaction-range attribute. Every other
 * position falls through to the lectern controller's original check.
 */
package com.prirazo.fmdmod.mixin;

import com.getitemfromblock.create_tweaked_controllers.block.TweakedLecternControllerBlockEntity;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * For the fixed controller, the range check uses the player's block interaction range
 * instead of the lectern controller's own check.
 */
@Mixin(value = TweakedLecternControllerBlockEntity.class, remap = false)
public abstract class TweakedLecternControllerBlockEntityMixin
{
    @Inject(method = "playerInRange", at = @At("HEAD"), cancellable = true)
    private static void fixedTweakedController$useVanillaReach(Player player, Level level, BlockPos pos, CallbackInfoReturnable<Boolean> callbackInfo)
    {
        if (!FixedTweakedControllerBlock.isFixedControllerBlock(level.getBlockState(pos)))
        {
            return;
        }

        // Both sides are squared, so a range of 4.5 allows a squared distance below 20.25 from the
        // block centre. The limit is strict, unlike the menu's <= check.
        double vanillaDistance = player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE);
        callbackInfo.setReturnValue(player.distanceToSqr(Vec3.atCenterOf(pos)) < vanillaDistance * vanillaDistance);
    }
}
