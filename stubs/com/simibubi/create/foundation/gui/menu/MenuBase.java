// Stand-in for Create's MenuBase: small working replacement, not the real mod.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** A menu editing one content holder; the edits are saved back when the menu closes. */
public abstract class MenuBase<T> extends AbstractContainerMenu {
    public T contentHolder;

    protected MenuBase(MenuType<?> type, int id, Inventory inv, T contentHolder) {
        super(type, id);
        this.contentHolder = contentHolder;
    }

    protected abstract void saveData(T contentHolder);

    @Override
    public void removed(Player player) {
        super.removed(player);
        saveData(contentHolder);
    }
}
