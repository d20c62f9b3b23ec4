// Stand-in for Synaxis' ControlChairBlockEntity: small working replacement, not the real mod.
package com.verr1.synaxis.content.blocks.controlchair;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A pilot chair whose control handle leans to target roll and pitch angles (degrees). */
public class ControlChairBlockEntity extends BlockEntity {
    public static final BlockEntityType<ControlChairBlockEntity> TYPE =
            BlockEntityType.Builder.of(ControlChairBlockEntity::new).build(null);

    /** Share of the remaining angle the handle target loses per update when nobody steers it. */
    private static final float RETURN_RATE = 0.5F;

    private float targetHandleRoll;
    private float targetHandlePitch;

    public ControlChairBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    /** The chair's own handle logic: with no pilot input here, the targets ease back to rest. */
    public void updateTargetHandleAngles() {
        targetHandleRoll -= targetHandleRoll * RETURN_RATE;
        targetHandlePitch -= targetHandlePitch * RETURN_RATE;
    }
}
