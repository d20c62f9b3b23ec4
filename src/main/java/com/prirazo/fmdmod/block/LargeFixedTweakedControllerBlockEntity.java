/*
 * Block entity for the large controller, identical to the base except that it registers under the
 * large controller's block entity type.
 */
package com.prirazo.fmdmod.block;

import com.prirazo.fmdmod.MFDMOD;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public final class LargeFixedTweakedControllerBlockEntity extends FixedTweakedControllerBlockEntity {
    public LargeFixedTweakedControllerBlockEntity(BlockPos pos, BlockState state) {
        super(MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY.get(), pos, state);
    }
}
