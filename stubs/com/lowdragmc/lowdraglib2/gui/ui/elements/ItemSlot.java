// Stand-in for LowDragLib2's ItemSlot: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.elements;

import com.lowdragmc.lowdraglib2.gui.texture.GuiTexture;
import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.style.SlotStyle;

import java.util.function.Consumer;

import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;

/** An element over one menu slot; items are moved through {@link #getSlot()}. */
public class ItemSlot extends UIElement {
    public static final GuiTexture ITEM_SLOT_TEXTURE = new GuiTexture("ldlib2:item_slot");

    private final SlotStyle slotStyle = new SlotStyle();
    private @Nullable Slot slot;

    /** {@code slot} may be null until a ModularUI binds it (player inventory slots). */
    public ItemSlot(@Nullable Slot slot) {
        this.slot = slot;
    }

    public @Nullable Slot getSlot() {
        return slot;
    }

    public void setSlot(Slot slot) {
        this.slot = slot;
    }

    public ItemSlot slotStyle(Consumer<SlotStyle> edit) {
        edit.accept(slotStyle);
        return this;
    }
}
