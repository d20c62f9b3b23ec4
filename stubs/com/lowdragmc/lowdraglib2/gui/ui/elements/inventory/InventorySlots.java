// Stand-in for LowDragLib2's InventorySlots: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.elements.inventory;

import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.elements.ItemSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.inventory.Slot;

/**
 * The 36 player inventory slots: the 27 main slots (inventory 9..35), then the hotbar (0..8).
 * Each is bound to the player's inventory when a ModularUI is built for that player.
 */
public class InventorySlots extends UIElement {
    private final List<ItemSlot> slots = new ArrayList<>();

    public InventorySlots() {
        for (int i = 0; i < 36; i++) {
            ItemSlot slot = new ItemSlot(null);
            slots.add(slot);
            addChild(slot);
        }
    }

    public InventorySlots apply(Consumer<ItemSlot> edit) {
        slots.forEach(edit);
        return this;
    }

    @Override
    protected void onBound(ModularUI ui) {
        for (int i = 0; i < slots.size(); i++) {
            int inventoryIndex = i < 27 ? i + 9 : i - 27;
            slots.get(i).setSlot(new Slot(ui.getPlayer().getInventory(), inventoryIndex, 0, 0));
        }
    }
}
