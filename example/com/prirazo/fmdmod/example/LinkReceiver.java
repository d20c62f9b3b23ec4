/*
 * Acts as a receive-only Create link endpoint keyed on two frequency items. Create's network
 * handler finds it by getNetworkKey and hands it a strength through setReceivedStrength.
 * received() returns the last strength handed in.
 */
package com.prirazo.fmdmod.example;

import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/** A Create redstone link in receive mode, listening on a pair of frequency items. */
public final class LinkReceiver implements IRedstoneLinkable {
    private final Couple<RedstoneLinkNetworkHandler.Frequency> key;
    private final BlockPos location;
    /**
     * Last strength set by the network, 0 until the first call.
     */
    private int received;

    public LinkReceiver(ItemStack first, ItemStack second, BlockPos location) {
        this.key = Couple.create(RedstoneLinkNetworkHandler.Frequency.of(first), RedstoneLinkNetworkHandler.Frequency.of(second));
        this.location = location;
    }

    public int received() {
        return received;
    }

    @Override
    public int getTransmittedStrength() {
        // Transmits 0, so it adds no signal of its own to the frequency.
        return 0;
    }

    @Override
    public void setReceivedStrength(int power) {
        received = power;
    }

    @Override
    public boolean isListening() {
        // It reports itself as listening and alive at every call.
        return true;
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public Couple<RedstoneLinkNetworkHandler.Frequency> getNetworkKey() {
        return key;
    }

    @Override
    public BlockPos getLocation() {
        return location;
    }
}
