/*
 * Places each controller block from its item through the test host and breaks it again. It checks
 * that the tweaked-controller contents component travels from the placed stack into the block
 * entity and back onto a single drop. Both fixed controllers report a comparator strength of 15
 * after placing, with stored contents or without.
 */
package com.prirazo.fmdmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.getitemfromblock.create_tweaked_controllers.item.ModDataComponents;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.example.Host;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.Test;

/** Placing copies the stack into the block entity, breaking drops one item of its kind. */
class PlaceAndBreakTest {
    private final Host host = new Host("Builder");

    @Test
    void placedControllerKeepsItsContentsAndDropsThemWhenBroken() {
        BlockPos pos = new BlockPos(0, 64, 0);
        // One redstone is enough to tell copied contents apart from the empty default.
        ItemContainerContents frequencies = ItemContainerContents.fromItems(List.of(new ItemStack(Items.REDSTONE)));
        ItemStack stack = new ItemStack(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get());
        stack.set(ModDataComponents.TWEAKED_CONTROLLER_ITEMS, frequencies);
        host.place(stack, pos);

        FixedTweakedControllerBlockEntity controller =
                assertInstanceOf(FixedTweakedControllerBlockEntity.class, host.serverLevel.getBlockEntity(pos));
        // The block entity keeps the contents on its controller stack, under the same component.
        assertEquals(frequencies, controller.getController().get(ModDataComponents.TWEAKED_CONTROLLER_ITEMS));
        assertEquals(15, host.serverLevel.getBlockState(pos).getAnalogOutputSignal(host.serverLevel, pos));

        List<ItemStack> drops = host.breakBlock(pos);
        // Breaking yields exactly one stack, and it carries the same contents that went in.
        assertEquals(1, drops.size());
        assertEquals(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(), drops.getFirst().getItem());
        assertEquals(frequencies, drops.getFirst().get(ModDataComponents.TWEAKED_CONTROLLER_ITEMS));
        // The old block entity object is marked removed, and the position holds no block entity
        // afterwards.
        assertTrue(controller.isRemoved());
        assertNull(host.serverLevel.getBlockEntity(pos));
    }

    @Test
    void eachBlockDropsItsOwnItemWithEmptyContentsByDefault() {
        BlockPos large = new BlockPos(4, 64, 0);
        host.place(MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get(), large);
        assertInstanceOf(LargeFixedTweakedControllerBlockEntity.class, host.serverLevel.getBlockEntity(large));
        assertEquals(15, host.serverLevel.getBlockState(large).getAnalogOutputSignal(host.serverLevel, large));
        List<ItemStack> drops = host.breakBlock(large);
        assertEquals(1, drops.size());
        assertEquals(MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get(), drops.getFirst().getItem());
        // An unfilled item still drops with the component set, holding empty contents rather than
        // nothing.
        assertEquals(ItemContainerContents.EMPTY, drops.getFirst().get(ModDataComponents.TWEAKED_CONTROLLER_ITEMS));

        BlockPos column = new BlockPos(8, 64, 0);
        host.place(MFDMOD.CONTROL_COLUMN_ITEM.get(), column);
        // The column is only checked for its block entity type and its drop.
        assertInstanceOf(ControlColumnBlockEntity.class, host.serverLevel.getBlockEntity(column));
        drops = host.breakBlock(column);
        assertEquals(1, drops.size());
        assertEquals(MFDMOD.CONTROL_COLUMN_ITEM.get(), drops.getFirst().getItem());
        assertNull(host.serverLevel.getBlockEntity(column));
    }
}
