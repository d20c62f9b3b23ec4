// Stand-in for LowDragLib2's ItemHandlerSlot: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.slot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

/** A menu slot over one slot of an item handler (taking and inserting go through get/set); change listeners run on every set. */
public class ItemHandlerSlot extends Slot {
    private final IItemHandlerModifiable handler;
    private final int handlerSlot;
    private final List<Runnable> changeListeners = new ArrayList<>();
    private Predicate<ItemStack> canPlace = stack -> true;
    private Predicate<Player> canTake = player -> true;

    public ItemHandlerSlot(IItemHandlerModifiable handler, int index) {
        super(new HandlerContainer(handler), index, 0, 0);
        this.handler = handler;
        this.handlerSlot = index;
    }

    public ItemHandlerSlot setCanPlace(Predicate<ItemStack> canPlace) {
        this.canPlace = canPlace;
        return this;
    }

    public ItemHandlerSlot setCanTake(Predicate<Player> canTake) {
        this.canTake = canTake;
        return this;
    }

    public ItemHandlerSlot addChangeListener(Runnable listener) {
        changeListeners.add(listener);
        return this;
    }

    @Override
    public ItemStack getItem() {
        return handler.getStackInSlot(handlerSlot);
    }

    @Override
    public void set(ItemStack stack) {
        handler.setStackInSlot(handlerSlot, stack);
        changeListeners.forEach(Runnable::run);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && canPlace.test(stack);
    }

    /** Lets the base slot reach the handler too. */
    private record HandlerContainer(IItemHandlerModifiable handler) implements Container {
        @Override
        public int getContainerSize() {
            return handler.getSlots();
        }

        @Override
        public ItemStack getItem(int slot) {
            return handler.getStackInSlot(slot);
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            handler.setStackInSlot(slot, stack);
        }

        @Override
        public void setChanged() {
        }
    }
}
