/*
 * Runs after the tweaked controllers axis packet is handled for a lectern, but only when that
 * lectern is a fixed controller block entity used by the sending player. It decodes the packet's
 * packed axis value and writes one Drive By Wire signal per channel name at the block position.
 * Packets from players who aren't using the controller are logged and dropped; handled packets are
 * logged after their signals are set.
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
@Mixin(
        targets = "com.getitemfromblock.create_tweaked_controllers.packet.TweakedLinkedControllerAxisPacket",
        remap = false
)
public abstract class TweakedLinkedControllerAxisPacketDebugMixin
{
    private static final String[] ADVANCED_AXIS_CHANNELS = {
            "axisLeftX+", "axisLeftX-",
            "axisLeftY+", "axisLeftY-",
            "axisRightX+", "axisRightX-",
            "axisRightY+", "axisRightY-",
            "axisTriggerLeft", "axisTriggerRight"
    };

    @Shadow private int axis;

    @Inject(method = "handleLectern", at = @At("RETURN"), remap = false)
    private void fixedTweakedController$logPacket(ServerPlayer player, TweakedLecternControllerBlockEntity lecternController, CallbackInfo callbackInfo)
    {
        if (!(lecternController instanceof FixedTweakedControllerBlockEntity fixedController))
        {
            return;
        }

        boolean usedByPlayer = fixedController.isUsedBy(player);
        if (!usedByPlayer)
        {
            MFDMOD.LOGGER.info("[MFD-FixedController] axis packet ignored pos={} player={} usedByPlayer={}",
                    fixedController.getBlockPos(), player.getUUID(), false);
            return;
        }

        ControllerRedstoneOutput axisOutput = new ControllerRedstoneOutput();
        axisOutput.DecodeAxis(this.axis);
        for (int i = 0; i < ADVANCED_AXIS_CHANNELS.length; i++)
        {
            int axisValue = 0;
            // The first eight channels are stick axes in +/- pairs. axis[i / 2] holds a magnitude
            // in its low 4 bits and a negative flag in bit value 16, so only the half that matches
            // the flag gets the magnitude and the other stays 0. For example, a byte of 0x13 gives
            // axisLeftX- = 3 and axisLeftX+ = 0.
            if (i < 8)
            {
                boolean negativePart = (axisOutput.axis[i / 2].byteValue() & 16) != 0;
                if ((i % 2 == 1) == negativePart)
                {
                    axisValue = axisOutput.axis[i / 2].byteValue() & 15;
                }
            }
            else
            {
                // The two trigger channels, i = 8 and 9, read axis[4] and axis[5] as unsigned
                // bytes from 0 to 255.
                axisValue = Byte.toUnsignedInt(axisOutput.axis[i - 4].byteValue());
            }

            ControllerSignalStore.setSignal(player.level(), fixedController.getBlockPos(), ADVANCED_AXIS_CHANNELS[i], axisValue);
        }

        MFDMOD.LOGGER.info("[MFD-FixedController] axis packet handled pos={} player={} usedByPlayer={}",
                fixedController.getBlockPos(), player.getUUID(), usedByPlayer);
    }
}
