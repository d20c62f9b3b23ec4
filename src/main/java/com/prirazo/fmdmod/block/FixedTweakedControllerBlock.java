/*
 * Defines a lectern-based block that stores a tweaked controller item in its block entity and
 * exposes that controller as a multi-channel wire source. Placing copies the placed stack into the
 * block entity. An empty-handed use within range opens the controller menu on the server, or the
 * settings screen when sneaking. Breaking drops an item carrying the stored controller contents
 * and, before the block entity is removed, resets wire outputs and releases the current user. The
 * ticker drives both the small and the large controller block entity types.
 */
package com.prirazo.fmdmod.block;

import com.getitemfromblock.create_tweaked_controllers.item.ModDataComponents;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.menu.FixedTweakedControllerMenu;
import com.verr1.synaxis.foundation.ui.ldlib.NetworkBlockEntityBlockUi;

import edn.stratodonut.drivebywire.compat.TweakedControllerWireServerHandler;
import edn.stratodonut.drivebywire.wire.MultiChannelWireSource;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class FixedTweakedControllerBlock extends LecternBlock
        implements MultiChannelWireSource, NetworkBlockEntityBlockUi {

    /**
     * Box in 1/16-block units: full width and depth, from 1 to 7 pixels high, used for both
     * outline and collision.
     */
    private static final VoxelShape HALF_SLAB_SHAPE = Block.box(
            0,
            1,
            0,
            16,
            7,
            16
    );

    /**
     * An empty occlusion shape means neighbouring faces are never culled against this block.
     */
    private static final VoxelShape EMPTY_OCCLUSION_SHAPE = Shapes.empty();

    /**
     * Channel order is axis channels, then button channels, then "relative"; wire$nextChannel
     * cycles through this order, and toList makes the list unmodifiable.
     */
    public static final List<String> WIRE_CHANNELS = Stream
            .concat(
                    Stream.concat(
                            Arrays.stream(TweakedControllerWireServerHandler.AXIS_TO_CHANNEL),
                            Arrays.stream(TweakedControllerWireServerHandler.BUTTON_TO_CHANNEL)
                    ),
                    Stream.of("relative")
            )
            .toList();

    /**
     * Every placed block starts with the inherited lectern HAS_BOOK property set to true.
     */
    public FixedTweakedControllerBlock(BlockBehaviour.Properties properties) {
        super(properties);

        registerDefaultState(
                defaultBlockState().setValue(
                        HAS_BOOK,
                        true
                )
        );
    }

    /**
     * True for both the small and the large controller block.
     */
    public static boolean isFixedControllerBlock(BlockState state) {
        return state.is(MFDMOD.FIXED_TWEAKED_CONTROLLER.get())
                || state.is(MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER.get());
    }

    @Override
    public BlockEntity newBlockEntity(
            BlockPos pos,
            BlockState state
    ) {
        return new FixedTweakedControllerBlockEntity(pos, state);
    }

    @Override
    protected VoxelShape getShape(
            BlockState state,
            BlockGetter world,
            BlockPos pos,
            CollisionContext context
    ) {
        return HALF_SLAB_SHAPE;
    }

    @Override
    protected VoxelShape getCollisionShape(
            BlockState state,
            BlockGetter world,
            BlockPos pos,
            CollisionContext context
    ) {
        return HALF_SLAB_SHAPE;
    }

    @Override
    protected VoxelShape getOcclusionShape(
            BlockState state,
            BlockGetter world,
            BlockPos pos
    ) {
        return EMPTY_OCCLUSION_SHAPE;
    }

    /**
     * Only the server copies the placed stack into the block entity; setChanged marks it dirty so
     * the controller is saved with the chunk.
     */
    @Override
    public void setPlacedBy(
            Level world,
            BlockPos pos,
            BlockState state,
            @Nullable LivingEntity placer,
            ItemStack stack
    ) {
        super.setPlacedBy(
                world,
                pos,
                state,
                placer,
                stack
        );

        if (!world.isClientSide
                && world.getBlockEntity(pos) instanceof FixedTweakedControllerBlockEntity be) {
            be.setController(stack);
            be.setChanged();
        }
    }

    /**
     * When the main hand holds an item this passes, so the off-hand round of an empty off hand
     * cannot open the menu while something is held.
     */
    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level world,
            BlockPos pos,
            Player player,
            BlockHitResult hit
    ) {
        if (!player.getMainHandItem().isEmpty()) {
            return InteractionResult.PASS;
        }

        return handleUse(
                state,
                world,
                pos,
                player
        );
    }

    /**
     * An empty hand falls through to useWithoutItem; any held item skips the block interaction and
     * goes to the item's own use.
     */
    @Override
    protected ItemInteractionResult useItemOn(
            ItemStack stack,
            BlockState state,
            Level world,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        return stack.isEmpty()
                ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
                : ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Out of range returns PASS on both sides. In range returns SUCCESS on both sides even when no
     * block entity is found, while only the server opens a screen.
     */
    private InteractionResult handleUse(
            BlockState state,
            Level world,
            BlockPos pos,
            Player player
    ) {
        if (!FixedTweakedControllerBlockEntity.playerInRange(
                player,
                world,
                pos
        )) {
            return InteractionResult.PASS;
        }

        if (!world.isClientSide
                && player instanceof ServerPlayer sp
                && world.getBlockEntity(pos)
                instanceof FixedTweakedControllerBlockEntity be) {
            if (player.isShiftKeyDown()) {
                be.openSettings(sp);
            } else {
                openControllerMenu(
                        sp,
                        be
                );
            }
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * The extra-data writer puts one ItemStack built by createClientData into the buffer sent with
     * the menu-open packet.
     */
    public static void openControllerMenu(
            ServerPlayer player,
            FixedTweakedControllerBlockEntity blockEntity
    ) {
        player.openMenu(
                new SimpleMenuProvider(
                        (id, inventory, ignored) ->
                                new FixedTweakedControllerMenu(
                                        id,
                                        inventory,
                                        blockEntity
                                ),
                        Component.translatable(
                                "block.fixed_tweaked_controller.fixed_tweaked_controller"
                        )
                ),
                buffer ->
                        ItemStack.STREAM_CODEC.encode(
                                buffer,
                                FixedTweakedControllerMenu.createClientData(
                                        blockEntity
                                )
                        )
        );
    }

    /**
     * The drop is always a single default fixed controller item; when the loot context carries
     * this block entity, the stored controller items are copied onto it, or the empty contents if
     * none are stored.
     */
    @Override
    public List<ItemStack> getDrops(
            BlockState state,
            LootParams.Builder builder
    ) {
        ItemStack stack =
                MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM
                        .get()
                        .getDefaultInstance();

        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY)
                instanceof FixedTweakedControllerBlockEntity be) {
            ItemContainerContents controllerData =
                    be.getController().getOrDefault(
                            ModDataComponents.TWEAKED_CONTROLLER_ITEMS,
                            ItemContainerContents.EMPTY
                    );

            stack.set(
                    ModDataComponents.TWEAKED_CONTROLLER_ITEMS,
                    controllerData
            );
        }

        return List.of(stack);
    }

    @Override
    public void onRemove(
            BlockState state,
            Level world,
            BlockPos pos,
            BlockState newState,
            boolean moved
    ) {
        // Runs only when the block is replaced by a different block, not on a state change of the
        // same block.
        if (!state.is(newState.getBlock())) {
            if (world instanceof ServerLevel sl) {
                // Clears the wire outputs for this position on the server.
                TweakedControllerWireServerHandler.reset(
                        sl,
                        pos
                );

                // The block entity must be read before super.onRemove, which removes it. Only a
                // loaded player entity whose UUID is recorded as the user is released.
                if (world.getBlockEntity(pos)
                        instanceof FixedTweakedControllerBlockEntity be
                        && be.getUserUUID() != null) {
                    Entity user = sl.getEntity(be.getUserUUID());

                    if (user instanceof Player player) {
                        be.tryStopUsing(player);
                    }
                }
            }
        }

        super.onRemove(
                state,
                world,
                pos,
                newState,
                moved
        );
    }

    @Override
    public List<String> wire$getChannels() {
        return WIRE_CHANNELS;
    }

    /**
     * Unknown or null channels restart at the first channel. Otherwise the index wraps both ways:
     * with N channels, index 0 going down gives floorMod(-1, N) = N - 1, the last channel.
     */
    @Override
    public String wire$nextChannel(
            String lastChannel,
            boolean goesUp
    ) {
        int index = WIRE_CHANNELS.indexOf(lastChannel);

        if (index == -1) {
            return WIRE_CHANNELS.getFirst();
        }

        return WIRE_CHANNELS.get(
                Math.floorMod(
                        index + (goesUp ? 1 : -1),
                        WIRE_CHANNELS.size()
                )
        );
    }

    @Override
    public int getAnalogOutputSignal(
            BlockState state,
            Level world,
            BlockPos pos
    ) {
        // Comparators always read full strength, whatever the block's state.
        return 15;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level world,
            BlockState state,
            BlockEntityType<T> type
    ) {
        // The ticker runs on client and server for both controller types; the cast below requires
        // both types to create FixedTweakedControllerBlockEntity instances.
        if (type != MFDMOD.FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY.get()
                && type != MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY.get()) {
            return null;
        }

        return (w, p, s, be) ->
                ((FixedTweakedControllerBlockEntity) be).tick();
    }
}
