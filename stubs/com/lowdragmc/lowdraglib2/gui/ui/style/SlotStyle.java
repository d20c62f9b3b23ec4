// Stand-in for LowDragLib2's item slot style: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.style;

import com.lowdragmc.lowdraglib2.gui.texture.GuiTexture;

import org.jetbrains.annotations.Nullable;

/** How an item slot behaves for quick moves and what it overlays. */
public class SlotStyle {
    private boolean acceptQuickMove = true;
    private boolean playerSlot;
    private boolean overlayOnlyEmpty;
    private @Nullable GuiTexture overlay;

    public SlotStyle acceptQuickMove(boolean value) {
        acceptQuickMove = value;
        return this;
    }

    public SlotStyle slotOverlay(GuiTexture texture) {
        overlay = texture;
        return this;
    }

    public SlotStyle showSlotOverlayOnlyEmpty(boolean value) {
        overlayOnlyEmpty = value;
        return this;
    }

    public SlotStyle isPlayerSlot(boolean value) {
        playerSlot = value;
        return this;
    }

    public boolean acceptQuickMove() {
        return acceptQuickMove;
    }

    public boolean isPlayerSlot() {
        return playerSlot;
    }

    public boolean showSlotOverlayOnlyEmpty() {
        return overlayOnlyEmpty;
    }

    public @Nullable GuiTexture slotOverlay() {
        return overlay;
    }
}
