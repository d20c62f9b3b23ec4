// Stand-in for Minecraft's net.minecraft.world.level.block.LecternBlock (host stand-in; not the real game).
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import org.jetbrains.annotations.Nullable;

/** The lectern: facing, book and powered properties; placed facing the player. */
public class LecternBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING =
            DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final BooleanProperty HAS_BOOK = BooleanProperty.create("has_book");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    public LecternBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(new BlockState(this, Map.of(FACING, Direction.NORTH, HAS_BOOK, false, POWERED, false)));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /** The vanilla lectern's book entity is not part of the stand-in. */
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return null;
    }

    /**
     * getAnalogOutputSignal is inherited and gives 0 here; the game's lectern gives a signal from
     * the book's page when it holds one.
     */
    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }
}
