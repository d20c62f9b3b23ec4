/*
 * Hooks the end of the tweaked controller's lectern button handling and republishes the decoded
 * buttons as named redstone signals at the block's position. It does this only when the lectern is
 * the fixed controller block and is held by the sending player. The packed button bits are read
 * through the shadowed field, expanded by ControllerRedstoneOutput, written channel by channel to
 * ControllerSignalStore, and then logged once. Being @Pseudo, the mixin is skipped rather than
 * failing when the target packet class is absent.
 */
package com.prirazo.fmdmod.mixin;

import com.getitemfromblock.create_tweaked_controllers.block.TweakedLecternControllerBlockEntity;
import com.getitemfromblock.create_tweaked_controllers.controller.ControllerRedstoneOutput;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;

import edn.stratodonut.drivebywire.compat.ControllerSignalStore;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.getitemfromblock.create_tweaked_controllers.packet.TweakedLinkedControllerButtonPacket", remap = false)
public abstract class TweakedLinkedControllerButtonPacketDebugMixin {
    /**
     * Entry i is paired with out.buttons[i], so reordering names changes which decoded button
     * drives each channel.
     */
    private static final String[] ADVANCED_BUTTON_CHANNELS = {
            "buttonA", "buttonB", "buttonX", "buttonY", "shoulderLeft", "shoulderRight",
            "buttonBack", "buttonStart", "buttonGuide", "leftJoyStickClick", "rightJoyStickClick",
            "dPadUp", "dPadRight", "dPadDown", "dPadLeft"
    };

    /**
     * Bound by name to the target packet's field holding the packed button bits.
     */
    @Shadow
    private short buttonStates;

    @Inject(method = "handleLectern", at = @At("RETURN"), remap = false)
    private void fixedTweakedController$logPacket(ServerPlayer player, TweakedLecternControllerBlockEntity lecternController, CallbackInfo callbackInfo) {
        // Only the fixed controller block gets its buttons published as signals, and only from
        // the player using it, as on the axis path; plain lecterns are left alone.
        if (lecternController instanceof FixedTweakedControllerBlockEntity fixedController && fixedController.isUsedBy(player)) {
            ControllerRedstoneOutput out = new ControllerRedstoneOutput();
            out.DecodeButtons(this.buttonStates);
            // Every channel is written on every packet, so a released button is actively cleared
            // rather than kept at its last value.
            for (int i = 0; i < ADVANCED_BUTTON_CHANNELS.length; i++) {
                // Only Boolean.TRUE gives 15; false or a null entry gives 0.
                ControllerSignalStore.setSignal(player.level(), fixedController.getBlockPos(),
                        ADVANCED_BUTTON_CHANNELS[i], Boolean.TRUE.equals(out.buttons[i]) ? 15 : 0);
            }
            MFDMOD.LOGGER.info("[MFD-FixedController] button packet handled pos={} player={} usedByPlayer={}",
                    fixedController.getBlockPos(), player.getUUID(), fixedController.isUsedBy(player));
        }
    }
}
