package com.prirazo.fmdmod.block;

import com.prirazo.fmdmod.MFDMOD;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Control column driven by a large fixed controller. Its block entity only animates on the
 * client, easing toward the angles that ControlColumnAnimationClient holds for it.
 */
public class ControlColumnBlock extends Block implements EntityBlock {
    /**
     * One shared shape, since the result never depends on state or position.
     */
    private static final VoxelShape EMPTY_OCCLUSION_SHAPE = Shapes.empty();

    public ControlColumnBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The column is drawn by its renderer, not as a full cube, so it must not hide its neighbours'
     * faces or darken itself.
     */
    @Override
    protected VoxelShape getOcclusionShape(
            BlockState state,
            BlockGetter world,
            BlockPos pos
    ) {
        return EMPTY_OCCLUSION_SHAPE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each column gets its own block entity, which holds its eased angles.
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

        // The cast holds because the type was checked above. This ticker only runs in client
        // levels.
        return (w, p, s, be) -> ((ControlColumnBlockEntity) be).clientTick();
    }
}
