// Stand-in for LowDragLib2's BlockUIMenuType: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.factory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

/** Menu type of UIs opened on a block. */
public final class BlockUIMenuType {
    private BlockUIMenuType() {
    }

    /** Who opens a block UI, and on which block. */
    public record BlockUIHolder(Player player, BlockPos pos) {
    }
}
