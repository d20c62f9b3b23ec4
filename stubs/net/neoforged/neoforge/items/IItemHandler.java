// Stand-in for NeoForge's net.neoforged.neoforge.items.IItemHandler (host stand-in; not the real loader).
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

/** A slotted item inventory. Insert/extract return what is left over / what was taken. */
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
