/*
 * Defines the large variant of the fixed controller block, built with lectern properties. It
 * creates the large block entity and, when broken, drops the large controller item carrying the
 * frequency contents stored in the block entity's controller stack.
 */
package com.prirazo.fmdmod.block;

import com.getitemfromblock.create_tweaked_controllers.item.ModDataComponents;
import com.prirazo.fmdmod.MFDMOD;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class LargeFixedTweakedControllerBlock extends FixedTweakedControllerBlock {
    public LargeFixedTweakedControllerBlock() {
        super(Blocks.LECTERN.properties());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LargeFixedTweakedControllerBlockEntity(pos, state);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Exactly one item is always returned. It starts as a default instance and only gains
        // contents from the block entity below.
        ItemStack dropped = MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get()
                .getDefaultInstance();
        // The loot context may lack a block entity. In that case the item drops with its default
        // components.
        BlockEntity blockEntity = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (blockEntity instanceof FixedTweakedControllerBlockEntity controller) {
            // A controller stack without the component yields ItemContainerContents.EMPTY, so the
            // dropped item always has the component set whenever a controller entity is present.
            ItemContainerContents frequencies = controller.getController().getOrDefault(
                    ModDataComponents.TWEAKED_CONTROLLER_ITEMS,
                    ItemContainerContents.EMPTY
            );
            dropped.set(ModDataComponents.TWEAKED_CONTROLLER_ITEMS, frequencies);
        }
        return List.of(dropped);
    }
}
