/*
 * Replaces the tweaked controller menu's stillValid result whenever the menu's item carries a
 * marked block position. A menu opened from a fixed controller block then stays open only while
 * that block is still a fixed controller and the player stays near it. Unmarked menus keep the
 * original check.
 */
package com.prirazo.fmdmod.mixin;

import com.getitemfromblock.create_tweaked_controllers.controller.TweakedLinkedControllerMenu;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlock;
import com.prirazo.fmdmod.menu.FixedTweakedControllerMenu;
import com.simibubi.create.foundation.gui.menu.MenuBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TweakedLinkedControllerMenu.class, remap = false)
public abstract class TweakedLinkedControllerMenuMixin {
    @Inject(method = "stillValid", at = @At("HEAD"), cancellable = true)
    private void fixedTweakedController$validateBlockMenu(
            Player player,
            CallbackInfoReturnable<Boolean> cir
    ) {
        ItemStack stack = (ItemStack) ((MenuBase) (Object) this).contentHolder;
        BlockPos marked = FixedTweakedControllerMenu.getMarkedPosition(stack);
        // Returning without setting a value lets the original stillValid run.
        if (marked == null) {
            return;
        }

        // The limit is 64, which is 8 squared, measured to the block centre: a player 8 blocks
        // away passes (64 ≤ 64), but one 9 blocks away fails (81).
        cir.setReturnValue(FixedTweakedControllerBlock.isFixedControllerBlock(player.level().getBlockState(marked))
                && player.distanceToSqr(Vec3.atCenterOf(marked)) <= 64.0D);
    }
}
