/*
 * Drives a placed small controller on the server through the tweaked-controller input recorder.
 * After each tick it checks what the controller publishes: wire channels, the signal store, the
 * wire network's sinks, the wireless link and the plant port. Each test gets a fresh host, with
 * the controller at 0, 64, 0 and the player 2.5 blocks south of its centre. Wire values are 0 to
 * 15 strengths scaled from axis values, while the plant port returns the raw reals and booleans.
 */
package com.prirazo.fmdmod.block;

import static com.verr1.synaxis.foundation.controllerwire.ControllerWireNetworkManager.getSignal;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.example.Host;
import com.prirazo.fmdmod.example.LinkReceiver;
import com.simibubi.create.Create;
import com.verr1.synaxis.foundation.cimulink.core.signal.PortDef;
import com.verr1.synaxis.foundation.cimulink.core.signal.SignalType;
import com.verr1.synaxis.foundation.cimulink.core.signal.SignalValue;
import com.verr1.synaxis.foundation.cimulink.game.body.GameThreadPlantPort;
import com.verr1.synaxis.foundation.cimulink.game.body.adapter.TweakerminalPlantPort;
import com.verr1.synaxis.foundation.cimulink.game.runtime.CimulinkWorldRuntimes;
import com.verr1.synaxis.foundation.input.tweak.TweakControllerServerRecorder;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import edn.stratodonut.drivebywire.compat.ControllerSignalStore;
import edn.stratodonut.drivebywire.compat.TweakedControllerWireServerHandler;
import edn.stratodonut.drivebywire.wire.WireNetworkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** What a used controller publishes every server tick. */
class ControllerOutputsTest {
    private final Host host = new Host("Pilot");
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final FixedTweakedControllerBlockEntity controller;

    ControllerOutputsTest() {
        host.moveTo(0.5, 64, 2.5);
        host.place(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(), pos);
        controller = (FixedTweakedControllerBlockEntity) host.serverLevel.getBlockEntity(pos);
    }

    /**
     * The six axes are left X, left Y, two zeros, then the left and right triggers. Button is an
     * index into fifteen flags, and a negative value leaves them all released. The input is stored
     * under the player's UUID and is read by the controller on later ticks.
     */
    private void record(double lx, double ly, double lt, double rt, int button) {
        boolean[] buttons = new boolean[15];
        if (button >= 0) {
            buttons[button] = true;
        }
        TweakControllerServerRecorder.record(host.serverPlayer.getUUID(), new double[] {lx, ly, 0.0D, 0.0D, lt, rt}, buttons);
    }

    private int wire(String channel) {
        return getSignal(host.serverLevel, pos, channel);
    }

    @Test
    void linkedControllerPublishesMergedInputEverywhereAndRemovalClearsIt() {
        host.tick();
        assertEquals(0, wire("linked"));
        controller.tryStartUsing(host.serverPlayer);
        record(0.5D, 0.0D, 0.0D, 0.2D, 3);
        // The lectern's own input: left X at -0.4 (lost to the recorded 0.5), left Y at -0.4, button 7.
        controller.receiveInput(host.serverPlayer, (16 | 6) | (16 | 6) << 5, (short) (1 << 7));
        host.tick();

        // Strengths are the axis times 15, rounded. Recorded X of 0.5 gives 7.5 and so 8. The
        // lectern's -0.4 on Y gives 6 on the minus channel. A right trigger of 0.2 gives 3. The
        // recorded X wins over the lectern's, so lx- stays 0.
        assertEquals(8, wire("lx+"));
        assertEquals(0, wire("lx-"));
        assertEquals(6, wire("ly-"));
        assertEquals(3, wire("rt"));
        assertEquals(0, wire("lt"));
        assertEquals(15, wire("linked"));
        // Buttons merge from both sources: 3 comes from the recorder and 7 from the lectern input.
        assertEquals(15, wire("b3"));
        assertEquals(15, wire("b7"));
        assertEquals(0, wire("b0"));
        // With relative mode off by default, the store holds only the relative channel, at 0.
        assertEquals(Map.of("relative", 0), ControllerSignalStore.getSignals(host.serverLevel, pos));
        Map<String, ?> sinks = WireNetworkManager.get(host.serverLevel).getNetwork().get(pos.asLong());
        assertEquals(FixedTweakedControllerBlock.WIRE_CHANNELS.size(), sinks.size());

        // Breaking the block must undo every output: wire strengths, the store entry, the network
        // node and the plant port registration.
        host.breakBlock(pos);
        assertEquals(0, wire("lx+"));
        assertEquals(0, wire("linked"));
        assertTrue(ControllerSignalStore.getSignals(host.serverLevel, pos).isEmpty());
        assertNull(WireNetworkManager.get(host.serverLevel).getNetwork().get(pos.asLong()));
        assertNull(CimulinkWorldRuntimes.forLevel(host.serverLevel).plantPort(controller.plantEndpointId()));
    }

    @Test
    void relativeAxisFollowsTheTriggersAtTheStepRateAndResetsOnDisconnect() {
        // Each tick changes the axis by the right trigger minus the left, times the step rate over
        // 20. With rate 4 and a full right trigger that is 0.2 a tick, so three ticks give 0.6,
        // and 0.6 times 15 is a strength of 9.
        controller.setRelativeEnabled(true);
        controller.setRelativeStepRate(4.0D);
        controller.tryStartUsing(host.serverPlayer);
        record(0.0D, 0.0D, 0.0D, 1.0D, -1);
        host.tick(3);
        assertEquals(0.6D, controller.relativeAxis(), 1e-9);
        assertEquals(9, wire("relative"));
        // A half left trigger moves the axis back by 0.5 times 0.2, to 0.5.
        record(0.0D, 0.0D, 0.5D, 0.0D, -1);
        host.tick();
        assertEquals(0.5D, controller.relativeAxis(), 1e-9);
        record(0.0D, 0.0D, 0.0D, 1.0D, -1);
        // Five more full ticks would reach 1.5, but the axis is clamped at 1.0.
        host.tick(5);
        assertEquals(1.0D, controller.relativeAxis());

        // Without reset on disconnect, stopping keeps the last value.
        controller.tryStopUsing(host.serverPlayer);
        host.tick();
        assertEquals(1.0D, controller.relativeAxis());
        controller.setRelativeResetOnDisconnect(true);
        controller.tryStartUsing(host.serverPlayer);
        host.tick();
        controller.tryStopUsing(host.serverPlayer);
        host.tick();
        assertEquals(0.0D, controller.relativeAxis());

        controller.tryStartUsing(host.serverPlayer);
        host.tick(2);
        // Turning relative mode off zeroes the axis, its wire channel and its plant port output,
        // even while the controller is in use.
        controller.setRelativeEnabled(false);
        host.tick();
        assertEquals(0.0D, controller.relativeAxis());
        assertEquals(0, wire("relative"));
        assertEquals(new SignalValue.Real(0.0D), plantPort().readOutput("relative"));
    }

    @Test
    void wirelessLinkTransmitsTheRelativeStrengthOnItsFrequencyPairOnly() {
        // The two receivers hold the same two items in swapped slots, so only same matches the
        // pair set below.
        LinkReceiver same = new LinkReceiver(new ItemStack(Items.REDSTONE), new ItemStack(Items.DIAMOND), new BlockPos(9, 64, 9));
        LinkReceiver other = new LinkReceiver(new ItemStack(Items.DIAMOND), new ItemStack(Items.REDSTONE), new BlockPos(9, 64, 8));
        Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(host.serverLevel, same);
        Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(host.serverLevel, other);
        controller.setRelativeEnabled(true);
        // At rate 100, one tick of full trigger moves the axis by 5, which is clamped to 1.0.
        controller.setRelativeStepRate(100.0D);
        controller.tryStartUsing(host.serverPlayer);
        record(0.0D, 0.0D, 0.0D, 1.0D, -1);
        host.tick();
        // The controller's frequency slots are still empty, so nothing is transmitted yet.
        assertEquals(0, same.received());

        controller.wirelessFrequency().setStackInSlot(0, new ItemStack(Items.REDSTONE));
        controller.wirelessFrequency().setStackInSlot(1, new ItemStack(Items.DIAMOND));
        host.tick();
        // Full strength reaches only the matching pair; other shows that slot order matters.
        assertEquals(15, same.received());
        assertEquals(0, other.received());

        controller.setRelativeEnabled(false);
        host.tick();
        assertEquals(0, same.received());
    }

    private GameThreadPlantPort plantPort() {
        return CimulinkWorldRuntimes.forLevel(host.serverLevel).plantPort(controller.plantEndpointId());
    }

    @Test
    void plantPortReadsNamedOutputsAndReportsItsSchemaAndAddress() {
        // The sub-level spans the blocks around pos, so the controller sits inside it and its
        // address reports that body.
        SubLevel ship = Sable.HELPER.createSubLevel(host.serverLevel, new BlockPos(-1, 63, -1), new BlockPos(1, 65, 1));
        controller.tryStartUsing(host.serverPlayer);
        record(0.25D, -1.0D, 0.0D, 0.0D, 14);
        host.tick();
        GameThreadPlantPort port = plantPort();
        assertEquals(new SignalValue.Real(0.25D), port.readOutput("lx"));
        assertEquals(new SignalValue.Real(-1.0D), port.readOutput("ly"));
        assertEquals(new SignalValue.Bool(true), port.readOutput("linked"));
        assertEquals(new SignalValue.Bool(true), port.readOutput("b14"));
        assertEquals(new SignalValue.Bool(false), port.readOutput("b0"));
        // Button names only resolve as b followed by an index from 0 to 14. Any other name, null
        // included, reads as null.
        for (String name : Arrays.asList("b15", "b-1", "b", "bx", " ", null, "pitch")) {
            assertNull(port.readOutput(name));
        }

        // The schema is the Tweakerminal outputs in their order, with relative appended last.
        List<PortDef> expected = new ArrayList<>(TweakerminalPlantPort.SCHEMA.outputs());
        expected.add(PortDef.output("relative", SignalType.REAL));
        assertEquals(expected, port.schema().outputs());
        assertEquals(pos, port.address().pos());
        assertSame(ship, port.address().body());
    }

    @Test
    void wireChannelsListAxesButtonsThenRelativeAndCycleBothWays() {
        FixedTweakedControllerBlock block = MFDMOD.FIXED_TWEAKED_CONTROLLER.get();
        List<String> channels = Stream.of(Stream.of(TweakedControllerWireServerHandler.AXIS_TO_CHANNEL),
                Stream.of(TweakedControllerWireServerHandler.BUTTON_TO_CHANNEL), Stream.of("relative")).flatMap(s -> s).toList();
        assertEquals(channels, block.wire$getChannels());
        // Cycling wraps at both ends. Back from the first channel gives relative, forward from
        // relative gives the first, and an unknown channel restarts at the first in either
        // direction.
        assertEquals(channels.get(1), block.wire$nextChannel(channels.get(0), true));
        assertEquals("relative", block.wire$nextChannel(channels.get(0), false));
        assertEquals(channels.get(0), block.wire$nextChannel("relative", true));
        assertEquals(channels.get(0), block.wire$nextChannel("unknown", false));
    }
}
