/*
 * Redirects the client tick's read of the Drive By Wire network map so that some outputs of fixed
 * controller blocks are left out of what onClientTick sees. For each source whose block is a fixed
 * controller, sinks that FixedTweakedControllerBlockEntity.isVirtualWireOutput reports as virtual
 * are dropped. Channels left with no sinks are removed, and a source left with no channels
 * disappears; all other sources pass through unchanged. A new immutable map is built on each call,
 * and the manager's own map is not modified.
 */
package com.prirazo.fmdmod.mixin;

import com.prirazo.fmdmod.block.FixedTweakedControllerBlock;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;

import edn.stratodonut.drivebywire.wire.WireNetworkManager;
import edn.stratodonut.drivebywire.wire.graph.WireNetworkNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "edn.stratodonut.drivebywire.client.ClientWireNetworkHandler", remap = false)
public abstract class DriveByWireClientWireNetworkHandlerMixin
{
    @Redirect(
            method = "onClientTick",
            at = @At(
                    value = "INVOKE",
                    target = "Ledn/stratodonut/drivebywire/wire/WireNetworkManager;getNetwork()Ljava/util/Map;"
            ),
            remap = false
    )
    private static Map<Long, Map<String, Set<WireNetworkNode.WireNetworkSink>>> fixedTweakedController$hideVirtualOutputs(WireNetworkManager manager)
    {
        Map<Long, Map<String, Set<WireNetworkNode.WireNetworkSink>>> originalNetwork = manager.getNetwork();
        Level level = Minecraft.getInstance().level;
        // With no client level, block states can't be checked, so the unfiltered map is returned;
        // an empty map needs no filtering.
        if (level == null || originalNetwork.isEmpty())
        {
            return originalNetwork;
        }

        Map<Long, Map<String, Set<WireNetworkNode.WireNetworkSink>>> filteredNetwork = new HashMap<>();
        for (Map.Entry<Long, Map<String, Set<WireNetworkNode.WireNetworkSink>>> sourceEntry : originalNetwork.entrySet())
        {
            BlockPos sourcePos = BlockPos.of(sourceEntry.getKey());
            BlockState sourceState = level.getBlockState(sourcePos);
            // Only sources whose block is a fixed controller at the moment of the tick are
            // filtered.
            if (!FixedTweakedControllerBlock.isFixedControllerBlock(sourceState))
            {
                filteredNetwork.put(sourceEntry.getKey(), sourceEntry.getValue());
                continue;
            }

            Map<String, Set<WireNetworkNode.WireNetworkSink>> filteredChannels = new HashMap<>();
            for (Map.Entry<String, Set<WireNetworkNode.WireNetworkSink>> channelEntry : sourceEntry.getValue().entrySet())
            {
                Set<WireNetworkNode.WireNetworkSink> filteredSinks = new HashSet<>();
                for (WireNetworkNode.WireNetworkSink sink : channelEntry.getValue())
                {
                    // The sink's direction is stored as a 3D data value. A sink is skipped only
                    // when the block entity reports this source-to-sink edge in that direction as
                    // virtual.
                    Direction outputDirection = Direction.from3DDataValue(sink.direction());
                    if (outputDirection != null && FixedTweakedControllerBlockEntity.isVirtualWireOutput(sourcePos, BlockPos.of(sink.position()), outputDirection))
                    {
                        continue;
                    }

                    filteredSinks.add(sink);
                }

                if (!filteredSinks.isEmpty())
                {
                    // Set.copyOf and Map.copyOf make unmodifiable copies, so the caller can't
                    // alter the filtered result.
                    filteredChannels.put(channelEntry.getKey(), Set.copyOf(filteredSinks));
                }
            }

            if (!filteredChannels.isEmpty())
            {
                filteredNetwork.put(sourceEntry.getKey(), Map.copyOf(filteredChannels));
            }
        }

        return Map.copyOf(filteredNetwork);
    }
}
