/*
 * Links a controller block to the seat that drives it. The seat is one block from the controller
 * along its facing, turned clockwise for the large variant. canUseFromSeat checks a given
 * controller against the player's seat. findControllerAtSeat works the other way, searching the
 * seat's four horizontal neighbours for a controller whose seat position matches.
 */
package com.prirazo.fmdmod.block;

import com.prirazo.fmdmod.MFDMOD;
import com.simibubi.create.content.contraptions.actors.seat.SeatEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class FixedTweakedControllerSeatUse {
    private FixedTweakedControllerSeatUse() {
    }

    public static BlockPos seatPos(BlockPos controllerPos, BlockState controllerState) {
        // For example, a small controller facing north has its seat one block north, while a large
        // one facing north has it one block east.
        return controllerPos.relative(seatDirection(controllerState));
    }

    public static Direction seatDirection(BlockState controllerState) {
        Direction facing = controllerState.getValue(LecternBlock.FACING);
        return controllerState.is(MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER.get()) ? facing.getClockWise() : facing;
    }

    public static boolean canUseFromSeat(Player player, BlockPos controllerPos, BlockState controllerState) {
        // Only a player riding a Create SeatEntity counts as seated, so any other vehicle is
        // refused.
        if (player == null || !player.isPassenger() || !(player.getVehicle() instanceof SeatEntity)) {
            return false;
        }
        return player.getVehicle().blockPosition().equals(seatPos(controllerPos, controllerState));
    }

    public static BlockPos findControllerAtSeat(Level level, Player player) {
        if (player == null || !player.isPassenger() || !(player.getVehicle() instanceof SeatEntity)) {
            return null;
        }

        BlockPos seat = player.getVehicle().blockPosition();
        // Each neighbour is tried in plane order and the first controller whose computed seat
        // equals this seat is returned. A controller beside the seat that faces elsewhere is
        // skipped.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos controllerPos = seat.relative(direction);
            BlockState controllerState = level.getBlockState(controllerPos);
            if (!isController(controllerState)) {
                continue;
            }
            if (seat.equals(seatPos(controllerPos, controllerState))) {
                return controllerPos.immutable();
            }
        }
        return null;
    }

    public static boolean isController(BlockState state) {
        return state.is(MFDMOD.FIXED_TWEAKED_CONTROLLER.get())
                || state.is(MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER.get());
    }
}
