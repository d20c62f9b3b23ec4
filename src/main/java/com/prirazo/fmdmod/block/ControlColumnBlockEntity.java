/*
 * Client-side animation state for the control column, easing two angles toward targets published
 * per block position by ControlColumnAnimationClient. clientTick must run once per client tick to
 * advance the easing. The renderer then reads smoothed angles through the two accessors, which
 * interpolate with the frame's partial tick.
 */
package com.prirazo.fmdmod.block;

import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.network.ControlColumnAnimationClient;

import net.createmod.catnip.animation.LerpedFloat;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ControlColumnBlockEntity extends BlockEntity {

    /**
     * Fraction of the remaining gap covered each tick by the exponential chaser: from 0 toward a
     * target of 40 the angle becomes 10, then 17.5, then about 23.1.
     */
    private static final double CHASE_SPEED = 0.25D;

    /**
     * Angular LerpedFloat, so values are treated as angles while chasing.
     */
    private final LerpedFloat animatedBone11 =
            LerpedFloat.angular();

    private final LerpedFloat animatedBone2 =
            LerpedFloat.angular();

    public ControlColumnBlockEntity(
            BlockPos pos,
            BlockState state
    ) {
        super(
                MFDMOD.CONTROL_COLUMN_BLOCK_ENTITY.get(),
                pos,
                state
        );
    }

    /**
     * The target is reset on every call, so a new published state takes effect on the next tick.
     */
    public void clientTick() {
        ControlColumnAnimationClient.State state =
                ControlColumnAnimationClient.stateFor(
                        getBlockPos()
                );

        // With no state for this position both targets are 0, so the bones ease back to rest
        // rather than holding their last angle.
        float bone11Target =
                state == null
                        ? 0.0F
                        : state.bone11Angle();

        float bone2Target =
                state == null
                        ? 0.0F
                        : state.bone2Angle();

        animatedBone11.chase(
                bone11Target,
                CHASE_SPEED,
                LerpedFloat.Chaser.EXP
        );

        animatedBone2.chase(
                bone2Target,
                CHASE_SPEED,
                LerpedFloat.Chaser.EXP
        );

        // tickChaser moves the value one step and keeps the previous one, which
        // getValue(partialTick) interpolates between.
        animatedBone11.tickChaser();
        animatedBone2.tickChaser();
    }

    public float animatedBone11(
            float partialTick
    ) {
        return animatedBone11.getValue(partialTick);
    }

    public float animatedBone2(
            float partialTick
    ) {
        return animatedBone2.getValue(partialTick);
    }
}
