/*
 * Runs FixedControllerSeatInput.tick after every client tick, on the client only.
 */
package com.prirazo.fmdmod.client;

import com.prirazo.fmdmod.MFDMOD;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = MFDMOD.MODID, value = Dist.CLIENT)
public final class FixedControllerClientEvents {
    private FixedControllerClientEvents() {
    }

    @SubscribeEvent
    public static void clientTick(final ClientTickEvent.Post event) {
        FixedControllerSeatInput.tick();
    }
}
