/*
 * Checks the menu opened by using a placed fixed controller block. It checks four things: an
 * empty-handed use in reach returns SUCCESS and opens a menu of the tweaked controller menu type;
 * the client's copy of the controller stack carries the block position while the block's own stack
 * does not; the menu stays valid out to between 8 and 9 blocks and ends once the block is gone;
 * closing it writes the ghost frequency items onto the block's controller. A second test shows
 * that a held item, or standing too far away, opens nothing.
 */
package com.prirazo.fmdmod.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.getitemfromblock.create_tweaked_controllers.CreateTweakedControllers;
import com.getitemfromblock.create_tweaked_controllers.item.ModDataComponents;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.example.Host;
import com.simibubi.create.foundation.gui.menu.MenuBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.Test;

/** The controller menu opens on a marked copy, saves back, and stays valid within 8 blocks. */
class ControllerMenuTest {
    private final Host host = new Host("Pilot");
    private final BlockPos pos = new BlockPos(0, 64, 0);

    /**
     * Stands the player 2 blocks along z from the block before placing it, close enough for the
     * use in the test to count as in reach.
     */
    private FixedTweakedControllerBlockEntity placeController() {
        host.moveTo(0.5, 64, 2.5);
        host.place(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(), pos);
        return (FixedTweakedControllerBlockEntity) host.serverLevel.getBlockEntity(pos);
    }

    @Test
    void emptyHandInReachOpensTheMenuOnAMarkedCopyAndSavingLandsOnTheBlock() {
        FixedTweakedControllerBlockEntity controller = placeController();
        assertEquals(InteractionResult.SUCCESS, host.use(pos));

        FixedTweakedControllerMenu menu = assertInstanceOf(FixedTweakedControllerMenu.class, host.serverPlayer.containerMenu);
        assertSame(CreateTweakedControllers.TWEAKED_LINKED_CONTROLLER_MENU, menu.getType());
        // The stack is read from the client player's menu, so the mark checked next is the one the
        // client sees, while the block's own stack checked after it must stay unmarked.
        ItemStack clientCopy = (ItemStack) ((MenuBase<?>) host.player.containerMenu).contentHolder;
        assertEquals(pos, FixedTweakedControllerMenu.getMarkedPosition(clientCopy));
        assertNull(FixedTweakedControllerMenu.getMarkedPosition(controller.getController()));

        // At z 8.0 and 9.0 the player is 7.5 and 8.5 blocks from the block's z centre, bracketing
        // the 8-block limit from both sides.
        host.moveTo(0.5, 64, 8.0);
        assertTrue(menu.stillValid(host.serverPlayer));
        host.moveTo(0.5, 64, 9.0);
        assertFalse(menu.stillValid(host.serverPlayer));

        // Closing the menu saves the edited frequencies onto the controller of the block entity.
        menu.ghostInventory.setStackInSlot(0, new ItemStack(Items.DIAMOND));
        // removed is the close path; the DIAMOND set in slot 0 must then appear in the block's
        // TWEAKED_CONTROLLER_ITEMS.
        menu.removed(host.serverPlayer);
        ItemContainerContents saved = controller.getController().get(ModDataComponents.TWEAKED_CONTROLLER_ITEMS);
        assertEquals(Items.DIAMOND, saved.getStackInSlot(0).getItem());

        host.breakBlock(pos);
        assertFalse(menu.stillValid(host.serverPlayer));
    }

    @Test
    void heldItemOrOutOfReachOpensNothing() {
        placeController();
        // A non-empty main hand must make the use PASS and leave containerMenu null.
        host.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.REDSTONE));
        assertEquals(InteractionResult.PASS, host.use(pos));
        assertNull(host.serverPlayer.containerMenu);

        host.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With an empty hand again, 5.5 blocks from the block's z centre is already out of use
        // reach, even though an open menu would still be valid there.
        host.moveTo(0.5, 64, 6.0);
        assertEquals(InteractionResult.PASS, host.use(pos));
        assertNull(host.serverPlayer.containerMenu);
    }
}
