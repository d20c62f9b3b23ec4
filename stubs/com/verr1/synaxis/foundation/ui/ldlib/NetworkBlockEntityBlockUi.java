// Stand-in for Synaxis' NetworkBlockEntityBlockUi: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui.ldlib;

import com.lowdragmc.lowdraglib2.gui.factory.BlockUIMenuType;
import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.verr1.synaxis.foundation.blockentity.NetworkBlockEntityAccess;

import org.jetbrains.annotations.Nullable;

/** Mixed into blocks whose block entity has a settings UI: bridges a block UI request to it. */
public interface NetworkBlockEntityBlockUi {
    /** The settings UI of the block entity at the holder's position, or null when there is none. */
    default @Nullable ModularUI createBlockUI(BlockUIMenuType.BlockUIHolder holder) {
        return holder.player().level().getBlockEntity(holder.pos()) instanceof NetworkBlockEntityAccess access
                ? access.networkSupport().createModularUI(holder)
                : null;
    }
}
