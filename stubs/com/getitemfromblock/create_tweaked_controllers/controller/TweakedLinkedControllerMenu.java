// Stand-in for Create Tweaked Controllers' TweakedLinkedControllerMenu: small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers.controller;

import com.getitemfromblock.create_tweaked_controllers.item.ModDataComponents;
import com.simibubi.create.foundation.gui.menu.MenuBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Edits the frequency items of a controller stack. The ghost inventory is loaded from the stack's
 * TWEAKED_CONTROLLER_ITEMS and written back by saveData (when the menu closes).
 */
public class TweakedLinkedControllerMenu extends MenuBase<ItemStack> {
    /** Two frequency items for each of the 15 buttons and the 10 axis directions. */
    private static final int FREQUENCY_SLOTS = 2 * (15 + 10);

    /** The frequency items being edited; a player placing a ghost item writes here. */
    public final ItemStackHandler ghostInventory = new ItemStackHandler(FREQUENCY_SLOTS);

    public TweakedLinkedControllerMenu(MenuType<?> type, int id, Inventory inv, ItemStack controller) {
        super(type, id, inv, controller);
        ItemContainerContents contents = controller.getOrDefault(
                ModDataComponents.TWEAKED_CONTROLLER_ITEMS, ItemContainerContents.EMPTY);
        for (int slot = 0; slot < Math.min(contents.getSlots(), FREQUENCY_SLOTS); slot++) {
            ghostInventory.setStackInSlot(slot, contents.getStackInSlot(slot).copy());
        }
    }

    /** Client side: the controller stack comes from the buffer the server wrote when opening the menu. */
    public TweakedLinkedControllerMenu(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(type, id, inv, ItemStack.STREAM_CODEC.decode(extraData));
    }

    @Override
    protected void saveData(ItemStack contentHolder) {
        List<ItemStack> items = new ArrayList<>(FREQUENCY_SLOTS);
        for (int slot = 0; slot < FREQUENCY_SLOTS; slot++) {
            items.add(ghostInventory.getStackInSlot(slot).copy());
        }
        contentHolder.set(ModDataComponents.TWEAKED_CONTROLLER_ITEMS, ItemContainerContents.fromItems(items));
    }

    @Override
    public boolean stillValid(Player player) {
        return !contentHolder.isEmpty();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }
}
