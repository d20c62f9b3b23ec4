/*
 * Feeds left-stick values for the user of a placed controller block through
 * TweakControllerServerRecorder and checks what one host tick produces. It covers two things: a
 * control chair on the block's facing side, and two control columns flanking the block opposite
 * its facing. Each test takes the controller with tryStartUsing, records input, ticks, and reads
 * the client-side state maps, which must clear once the block is unlinked or broken. The column
 * test also traces the eased bone angles tick by tick.
 */
package com.prirazo.fmdmod.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.ControlColumnBlockEntity;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.example.Host;
import com.verr1.synaxis.content.blocks.controlchair.ControlChairBlockEntity;
import com.verr1.synaxis.foundation.input.tweak.TweakControllerServerRecorder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.LecternBlock;

import org.junit.jupiter.api.Test;

/** The chair handle and the control columns follow the left stick. */
class ChairAndColumnTest {
    private final Host host = new Host("Pilot");

    /**
     * Makes the pilot the controller's user, so recorded input for that UUID reaches it.
     */
    private FixedTweakedControllerBlockEntity placeAndTake(BlockPos pos, net.minecraft.world.item.BlockItem item) {
        host.moveTo(pos.getX() + 0.5, 64, pos.getZ() + 2.5);
        host.place(item, pos);
        FixedTweakedControllerBlockEntity controller = (FixedTweakedControllerBlockEntity) host.serverLevel.getBlockEntity(pos);
        controller.tryStartUsing(host.serverPlayer);
        return controller;
    }

    private void record(double lx, double ly) {
        // lx and ly fill the first two of the six axes; the other four axes and all 15 buttons
        // stay at rest.
        TweakControllerServerRecorder.record(host.serverPlayer.getUUID(), new double[] {lx, ly, 0, 0, 0, 0}, new boolean[15]);
    }

    @Test
    void linkedControllerDrivesTheChairAtItsSeatUntilUnlinked() {
        BlockPos pos = new BlockPos(0, 64, 0);
        FixedTweakedControllerBlockEntity controller = placeAndTake(pos, MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get());
        // The chair is the neighbour on the side the block faces; setBlockEntity adds a chair
        // block entity on whatever block state is already there.
        BlockPos chair = pos.relative(controller.getBlockState().getValue(LecternBlock.FACING));
        host.serverLevel.setBlockEntity(new ControlChairBlockEntity(chair, host.serverLevel.getBlockState(chair)));
        // lx 0.5 is expected to give roll 15, and ly 2.0, outside the -1..1 stick range, is
        // expected to give pitch -30.
        record(0.5D, 2.0D);
        host.tick();
        FixedControllerChairHandleClient.State state = FixedControllerChairHandleClient.stateFor(chair);
        assertEquals(15.0F, state.roll());
        assertEquals(-30.0F, state.pitch());

        controller.tryStopUsing(host.serverPlayer);
        host.tick();
        assertNull(FixedControllerChairHandleClient.stateFor(chair));
    }

    @Test
    void largeControllerDrivesBothFrontColumnsWhichEaseTowardTheirAngles() {
        BlockPos pos = new BlockPos(10, 64, 0);
        FixedTweakedControllerBlockEntity controller = placeAndTake(pos, MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get());
        Direction facing = controller.getBlockState().getValue(LecternBlock.FACING);
        // front is the block on the side opposite the facing; the two columns sit one block to
        // either side of it.
        BlockPos front = pos.relative(facing.getOpposite());
        BlockPos right = front.relative(facing.getClockWise());
        BlockPos left = front.relative(facing.getCounterClockWise());
        // The columns are placed from farther back, then the player returns to the seat position
        // placeAndTake used.
        host.moveTo(10.5, 64, 4.5);
        host.place(MFDMOD.CONTROL_COLUMN_ITEM.get(), right);
        host.place(MFDMOD.CONTROL_COLUMN_ITEM.get(), left);
        host.moveTo(10.5, 64, 2.5);
        host.tick();
        // The left column's vertices at rest, kept to show that the pose changes once input
        // arrives.
        var rest = host.render(left, 1.0F).vertices();
        record(-1.0D, 0.4D);
        host.tick();
        // Both columns get the same target of bone11 4 and bone2 -25 from input (-1, 0.4).
        assertEquals(new ControlColumnAnimationClient.State(4.0F, -25.0F), ControlColumnAnimationClient.stateFor(right));
        assertEquals(new ControlColumnAnimationClient.State(4.0F, -25.0F), ControlColumnAnimationClient.stateFor(left));

        ControlColumnBlockEntity column = (ControlColumnBlockEntity) host.clientLevel.getBlockEntity(left);
        // One tick after the input each bone covers a quarter of the way from 0: 0.25 × 4 = 1 and
        // 0.25 × -25 = -6.25.
        assertEquals(1.0F, column.animatedBone11(1.0F), 1e-4);
        assertEquals(-6.25F, column.animatedBone2(1.0F), 1e-4);
        assertNotEquals(rest, host.render(left, 1.0F).vertices());
        host.tick();
        // The next tick covers a quarter of the remaining 18.75 to -25, giving -10.9375. With a
        // partial tick of 0.5 only half that step shows, giving -8.59375.
        assertEquals(-6.25F - 0.25F * 18.75F, column.animatedBone2(1.0F), 1e-4);
        assertEquals(-6.25F - 0.125F * 18.75F, column.animatedBone2(0.5F), 1e-4);

        // Breaking one column clears only its own state; the left one keeps its state until the
        // controller is unlinked.
        host.breakBlock(right);
        host.tick();
        assertNull(ControlColumnAnimationClient.stateFor(right));
        controller.tryStopUsing(host.serverPlayer);
        host.tick();
        assertNull(ControlColumnAnimationClient.stateFor(left));
        // Without a target the bone eases back toward 0, keeping 0.75 of its angle each tick.
        float before = column.animatedBone2(1.0F);
        host.tick();
        assertEquals(before * 0.75F, column.animatedBone2(1.0F), 1e-3);
    }
}
