/*
 * Plays one scripted session through Host and prints what each step produced. It first counts what
 * the mod registered. It then places the small controller, opens its menu and its settings page,
 * and sets a step rate, relative mode and a frequency pair that matches a LinkReceiver joined to
 * Create's link network. Next it seats the player, toggles input, feeds ten ticks of recorded axes
 * and buttons, and reads the wire channels, the plant outputs and one rendered frame. The large
 * controller follows with a chair and two columns, then item renders and a break. Each read comes
 * after the ticks that produce its value.
 */
package com.prirazo.fmdmod.example;

import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.ControlColumnBlockEntity;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.menu.FixedTweakedControllerMenu;
import com.prirazo.fmdmod.network.FixedControllerChairHandleClient;
import com.simibubi.create.Create;
import com.simibubi.create.foundation.gui.menu.MenuBase;
import com.verr1.synaxis.content.blocks.controlchair.ControlChairBlockEntity;
import com.verr1.synaxis.foundation.cimulink.game.runtime.CimulinkWorldRuntimes;
import com.verr1.synaxis.foundation.controllerwire.ControllerWireNetworkManager;
import com.verr1.synaxis.foundation.input.tweak.TweakControllerServerRecorder;
import com.verr1.synaxis.foundation.ui.UiPage;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.CollectingBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LecternBlock;

/**
 * The example: boots the mod on the stand-in host and plays a short session with one player:
 * place, open the menus, sit, take the controller, feed input, tick, print what came out, render
 * one frame and break.
 */
public final class ExampleSession {
    private ExampleSession() {
    }

    public static void main(String[] args) {
        Host host = new Host("Pilot");
        // Counts only ids in the mod's namespace. The tab item count relies on Host.boot having
        // built every tab's contents.
        System.out.println("Registered " + MFDMOD.MODID + " blocks: " + registered(BuiltInRegistries.BLOCK.keySet())
                + ", block entity types: " + registered(BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet())
                + ", tab items: " + MFDMOD.FIXED_CONTROLLER_TAB.get().getDisplayItems().size()
                + ", key mappings: " + Host.KEY_MAPPINGS.getKeyMappings().size());

        // The player stands south of the spot, looking north; the controller faces him.
        BlockPos small = new BlockPos(0, 64, 0);
        host.moveTo(0.5, 64, 2.5);
        // Sets the player's yaw before placing, because placement takes its facing from the
        // player, and the seat position below is derived from that FACING.
        host.serverPlayer.setYRot(180.0F);
        host.place(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(), small);
        FixedTweakedControllerBlockEntity controller = (FixedTweakedControllerBlockEntity) host.serverLevel.getBlockEntity(small);
        System.out.println("Placed " + host.serverLevel.getBlockState(small));

        host.use(small);
        // The client menu was built from the server's extra data by the listener Host installs, so
        // its content holder is the marked stack. The cast only holds for this menu.
        ItemStack marked = (ItemStack) ((MenuBase<?>) host.player.containerMenu).contentHolder;
        System.out.println("Controller menu opened for " + FixedTweakedControllerMenu.getMarkedPosition(marked));
        // Closes the server side of the menu before the next click.
        host.serverPlayer.containerMenu.removed(host.serverPlayer);

        // The crouch is held for this one use only, which opens the settings instead of the
        // controller menu.
        host.serverPlayer.setShiftKeyDown(true);
        host.use(small);
        host.serverPlayer.setShiftKeyDown(false);
        System.out.println("Settings pages: " + controller.uiSchema().pages().stream().map(UiPage::name).toList());
        // Commands go by id through the same handler that network payloads reach, here a step rate
        // of 10.0 and relative mode on.
        controller.networkSupport().handleCommand(host.serverPlayer, FixedTweakedControllerBlockEntity.SET_RELATIVE_STEP_RATE.id(), 10.0D);
        controller.networkSupport().handleCommand(host.serverPlayer, FixedTweakedControllerBlockEntity.SET_RELATIVE_ENABLED.id(), true);
        // Slots 0 and 1 form the frequency pair. The receiver uses the same redstone and diamond
        // pair, so it shares the controller's link network.
        controller.wirelessFrequency().setStackInSlot(0, new ItemStack(Items.REDSTONE));
        controller.wirelessFrequency().setStackInSlot(1, new ItemStack(Items.DIAMOND));
        LinkReceiver receiver = new LinkReceiver(new ItemStack(Items.REDSTONE), new ItemStack(Items.DIAMOND), new BlockPos(5, 64, 5));
        // No link block is placed, so the receiver joins the network directly through Create's
        // handler.
        Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(host.serverLevel, receiver);
        System.out.println("Step rate " + controller.relativeStepRate() + ", relative mode " + controller.relativeEnabled());

        // The seat is one block from the controller in the direction of its FACING.
        BlockPos seat = small.relative(host.serverLevel.getBlockState(small).getValue(LecternBlock.FACING));
        host.sit(seat);
        // press already runs one tick while the key is down. The two extra ticks let the toggle
        // message reach the client.
        host.press(host.key("key.fixed_tweaked_controller.toggle_input"));
        host.tick(2);
        System.out.println("Seated at " + seat + ": " + host.player.lastClientMessage().getString());

        for (int tick = 0; tick < 10; tick++) {
            // Input is recorded before each tick so that tick's server step uses it: six axis
            // values and button 0 held.
            TweakControllerServerRecorder.record(host.serverPlayer.getUUID(),
                    new double[] {0.5D, -0.25D, 0.0D, 0.0D, 0.0D, 1.0D}, buttons(0));
            host.tick();
        }
        System.out.println("Wire: " + List.of("lx+", "ly-", "rt", "relative", "linked", "b0").stream()
                .map(channel -> channel + "=" + ControllerWireNetworkManager.getSignal(host.serverLevel, small, channel))
                .collect(Collectors.joining(" ")));
        System.out.println("Relative axis " + controller.relativeAxis() + ", wireless receiver " + receiver.received());
        // The plant port is looked up in this level's runtime by the controller's endpoint id.
        var plant = CimulinkWorldRuntimes.forLevel(host.serverLevel).plantPort(controller.plantEndpointId());
        System.out.println("Plant outputs: " + List.of("lx", "ly", "rt", "relative", "linked", "b0").stream()
                .map(port -> port + "=" + plant.readOutput(port))
                .collect(Collectors.joining(" ")));

        // A partial tick of 0.5 renders halfway between two ticks.
        CollectingBufferSource frame = host.render(small, 0.5F);
        System.out.println("Small controller frame: " + counts(frame));

        // The large controller: chair at its seat (clockwise of FACING), columns at its front.
        host.standUp();
        host.moveTo(10.5, 64, 2.5);
        BlockPos large = new BlockPos(10, 64, 0);
        host.place(MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get(), large);
        // Walking out of reach ends the session at the small controller.
        host.moveTo(20.5, 64, 20.5);
        host.tick(2);
        Direction facing = host.serverLevel.getBlockState(large).getValue(LecternBlock.FACING);
        BlockPos chair = large.relative(facing.getClockWise());
        BlockPos front = large.relative(facing.getOpposite());
        // The chair block entity is set directly, clockwise of FACING. The two columns go on
        // either side of the block in front.
        host.serverLevel.setBlockEntity(new ControlChairBlockEntity(chair, host.serverLevel.getBlockState(chair)));
        host.place(MFDMOD.CONTROL_COLUMN_ITEM.get(), front.relative(facing.getClockWise()));
        host.place(MFDMOD.CONTROL_COLUMN_ITEM.get(), front.relative(facing.getCounterClockWise()));
        host.sit(chair);
        host.press(host.key("key.fixed_tweaked_controller.toggle_input"));
        for (int tick = 0; tick < 8; tick++) {
            TweakControllerServerRecorder.record(host.serverPlayer.getUUID(),
                    new double[] {1.0D, -0.5D, 0.0D, 0.0D, 0.0D, 0.0D}, buttons(-1));
            host.tick();
        }
        FixedControllerChairHandleClient.State handle = FixedControllerChairHandleClient.stateFor(chair);
        System.out.println("Chair handle roll " + handle.roll() + ", pitch " + handle.pitch());
        // Read from the client level, because the column's block entity only ticks there.
        ControlColumnBlockEntity column = (ControlColumnBlockEntity) host.clientLevel.getBlockEntity(front.relative(facing.getClockWise()));
        System.out.println("Column angles " + column.animatedBone11(1.0F) + ", " + column.animatedBone2(1.0F));
        System.out.println("Large controller frame: " + counts(host.render(large, 0.5F)));
        System.out.println("Column frame: " + counts(host.render(front.relative(facing.getClockWise()), 0.5F)));
        for (var item : List.of(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(), MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get(),
                MFDMOD.CONTROL_COLUMN_ITEM.get())) {
            System.out.println("Item " + BuiltInRegistries.ITEM.getKey(item) + ": " + counts(host.renderItem(new ItemStack(item))));
        }

        // Stands up before breaking. breakBlock returns the stacks of every item entity left in
        // the level and discards those entities.
        host.standUp();
        System.out.println("Broke the large controller, drops: " + host.breakBlock(large));
    }

    /**
     * For example, a set holding two of the mod's ids and one vanilla id gives 2.
     */
    private static long registered(java.util.Set<net.minecraft.resources.ResourceLocation> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals(MFDMOD.MODID)).count();
    }

    /**
     * Gives 15 released buttons. A negative index leaves all of them up, and an index of 15 or
     * more throws.
     */
    private static boolean[] buttons(int pressed) {
        boolean[] buttons = new boolean[15];
        if (pressed >= 0) {
            buttons[pressed] = true;
        }
        return buttons;
    }

    /**
     * Lists each render type with its vertex count, joined by commas. An empty buffer source gives
     * an empty string.
     */
    private static String counts(CollectingBufferSource buffers) {
        return buffers.vertices().entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue().size())
                .collect(Collectors.joining(", "));
    }
}
