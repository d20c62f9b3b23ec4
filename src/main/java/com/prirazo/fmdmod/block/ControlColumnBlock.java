package com.prirazo.fmdmod.block;

import com.prirazo.fmdmod.MFDMOD;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Control column driven by a large fixed controller. Its block entity only animates on the
 * client, easing toward the angles that ControlColumnAnimationClient holds for it.
 */
public class ControlColumnBlock extends Block implements EntityBlock {
    public ControlColumnBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ControlColumnBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level world,
            BlockState state,
            BlockEntityType<T> type
    ) {
        // The animation is client-side only; the server never ticks the column.
        if (!world.isClientSide() || type != MFDMOD.CONTROL_COLUMN_BLOCK_ENTITY.get()) {
            return null;
        }

        return (w, p, s, be) -> ((ControlColumnBlockEntity) be).clientTick();
    }
}
