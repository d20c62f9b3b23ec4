// Stand-in for NeoForge's net.neoforged.neoforge.items.IItemHandlerModifiable (host stand-in; not the real loader).
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

/** An item handler whose slots can be overwritten directly. */
public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
