// Stand-in for Synaxis' Cimulink PhysicsSafePlantPort: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.body;

import com.verr1.synaxis.foundation.cimulink.core.signal.SignalValue;

import org.jetbrains.annotations.Nullable;

/** A plant port that may also be used from physics substeps. */
public interface PhysicsSafePlantPort extends PlantPort {
    void writePhysicsInput(String inputName, SignalValue value, long sequence);

    @Nullable
    SignalValue readPhysicsOutput(String portName);
}
