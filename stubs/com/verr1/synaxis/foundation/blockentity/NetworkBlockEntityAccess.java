// Stand-in for Synaxis' NetworkBlockEntityAccess: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.blockentity;

import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.verr1.synaxis.foundation.state.StateKey;
import com.verr1.synaxis.foundation.ui.UiSchema;

import net.minecraft.world.entity.player.Player;

/** Implemented by block entities with schema-defined state, commands and a settings UI. */
public interface NetworkBlockEntityAccess {
    NetworkBlockEntitySupport networkSupport();

    ModularUI createModularUI(Player player);

    boolean canPlayerUse(Player player);

    /** The live value on the server, the synced replica on the client. */
    default <T> T getState(StateKey<T> key) {
        return networkSupport().getState(key);
    }

    default void markStateDirty(StateKey<?> key) {
        networkSupport().markStateDirty(key);
    }

    default UiSchema uiSchema() {
        return networkSupport().uiSchema();
    }

    default void ensureNetworkInfrastructure() {
        networkSupport().ensureBuilt();
    }
}
