// Stand-in for Synaxis' Cimulink GameThreadPlantPort: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.body;

import com.verr1.synaxis.foundation.cimulink.core.signal.SignalValue;

import org.jetbrains.annotations.Nullable;

/** A plant port read and written on the game thread. */
public interface GameThreadPlantPort extends PlantPort {
    void applyInput(String inputName, SignalValue value);

    /** The value of an output port, or null for an unknown port. */
    @Nullable
    SignalValue readOutput(String portName);
}
