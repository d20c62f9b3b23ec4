// Stand-in for LowDragLib2's ModularUI: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui;

import net.minecraft.world.entity.player.Player;

/** A UI opened for one player; building it binds every element (e.g. inventory slots) to the player. */
public final class ModularUI {
    private final UI ui;
    private final Player player;

    private ModularUI(UI ui, Player player) {
        this.ui = ui;
        this.player = player;
    }

    public static ModularUI of(UI ui, Player player) {
        ModularUI modularUI = new ModularUI(ui, player);
        ui.getRoot().bind(modularUI);
        return modularUI;
    }

    public UI getUI() {
        return ui;
    }

    public Player getPlayer() {
        return player;
    }
}
